/*
 * Displays one web page in an X5 WebView inside this screen. onCreate sets up JavaScript, DOM
 * storage and both clients, then loads the URL from the intent. The Chrome client copies each page
 * title into the title bar. The back key steps through page history before leaving. onDestroy
 * stops and destroys the WebView, then removes the activity from ActivityCollector.
 */
package com.cytanex.user.farmerzai;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页: shows the page named by the String extra "myurl" in the Tencent X5 WebView (registered in
 * PageActivity.initX5WebView; without the X5 core it runs on the system WebView). The title bar
 * shows the page's title.
 */
public class MyWebViewActivity extends MyActivity {
    private WebView mywebview_web;
    private TextView titlebar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers here and unregisters in onDestroy, so these two calls must stay
        // paired.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_my_web_view);
        ImageView titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        titlebar_title = findViewById(R.id.titlebar_title);
        mywebview_web = findViewById(R.id.mywebview_web);
        WebSettings settings = mywebview_web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //链接在本页面打开
        mywebview_web.setWebViewClient(new WebViewClient());
        mywebview_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called each time a page reports its title, including pages reached by following
                // links.
                titlebar_title.setText(title);
            }
        });
        String myurl = getIntent().getStringExtra("myurl");
        MyLog.i("applog", "myurl:" + myurl);
        mywebview_web.loadUrl(myurl);
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the title-bar back button uses this listener. It closes the screen at once and
            // skips the page history that the back key walks.
            switch (v.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
            }
        }
    };

    //返回键先在网页里后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mywebview_web.canGoBack()) {
            mywebview_web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped, then the WebView is destroyed. After this, mywebview_web must not be
        // used.
        mywebview_web.stopLoading();
        mywebview_web.destroy();
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
