/*
 * Displays the activity_qrcode layout; it adds no listeners, data loading or ActivityCollector
 * registration.
 */
package com.cytanex.user.farmerzai;

import android.os.Bundle;

public class QRCodeActivity extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
    }

}
