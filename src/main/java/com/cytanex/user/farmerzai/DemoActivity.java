/*
 * Test screen that gives an auto-complete field ten suggestions, each "123" followed by a digit
 * from 0 to 9.
 */
package com.cytanex.user.farmerzai;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import java.util.ArrayList;

public class DemoActivity extends MyActivity {//测试类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        ImageView demo_mipmap = (ImageView) findViewById(R.id.demo_mipmap);
        ImageView demo_mipmap2 = (ImageView) findViewById(R.id.demo_mipmap2);
        AutoCompleteTextView demo_auto = (AutoCompleteTextView) findViewById(R.id.demo_auto);
        ArrayList data = new ArrayList<>();
        for (int i =0;i<10 ;i++) {
            data.add("123"+i);
        }
        // ArrayAdapter's filter matches the typed text against the start of each entry, so typing
        // "123" offers all ten.
        demo_auto.setAdapter(new ArrayAdapter<String>(this, R.layout.aa_demo_bba, data));
    }
}
