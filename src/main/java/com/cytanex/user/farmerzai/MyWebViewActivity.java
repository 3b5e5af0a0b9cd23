package com.cytanex.user.farmerzai;

import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;

/**
 * Shows the web page named by the String extra "myurl".
 */
public class MyWebViewActivity extends MyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("myurl"));
    }
}
