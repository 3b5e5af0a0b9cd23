/*
 * Shows a fixed process screen of three images, using the English image set when the stored
 * language is en-US and the default set otherwise; the back arrow in the title bar closes it.
 */
package com.cytanex.user.farmerzai;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyTabbar;

public class TungNameProcessActivity extends MyActivity {

    private ImageView titlebar_back;
    private TextView titlebar_title;
    private ImageView tung_name_img1;
    private ImageView tung_name_img2;
    private ImageView tung_name_img3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removeActivity call in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_tung_name_process);
        init();
    }

    private void init(){
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.farmer_details_processtitle));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);

        tung_name_img1 = (ImageView)findViewById(R.id.tung_name_img1);
        tung_name_img2 = (ImageView)findViewById(R.id.tung_name_img2);
        tung_name_img3 = (ImageView)findViewById(R.id.tung_name_img3);

        // The returned string is compared with equals on the exact text en-US. Any other value,
        // including a different casing, gets the default images.
        String language = MyTabbar.getLanguage(TungNameProcessActivity.this);
        if(language.equals("en-US")){
            tung_name_img1.setImageResource(R.mipmap.processenone);
            tung_name_img2.setImageResource(R.mipmap.processentwo);
            tung_name_img3.setImageResource(R.mipmap.processenthree);
        }else{
            tung_name_img1.setImageResource(R.mipmap.processone);
            tung_name_img2.setImageResource(R.mipmap.processtwo);
            tung_name_img3.setImageResource(R.mipmap.processthree);
        }


    }
    /**
     * Only the back arrow is registered with this listener, so the switch has a single case.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        ActivityCollector.removeActivity(this);
    }

}
