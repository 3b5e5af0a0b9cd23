/*
 * Base activity that passes the incoming context through Utils.wrap before attaching it, so
 * subclasses resolve resources through the wrapped context.
 */
package com.cytanex.user.farmerzai;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.cytanex.user.farmerzai.util.Utils;

public class MyActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utils.wrap(newBase));
    }
}
