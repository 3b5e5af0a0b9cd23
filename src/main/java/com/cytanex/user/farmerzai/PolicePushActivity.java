/*
 * Lets the user switch two alert channels on or off for a rule and sends the choice back to the
 * calling screen. init reads the current id list from the "policeadd_pushid" extra and sets each
 * switch from it. Each tap flips a flag and its icon together. The keep button turns the two flags
 * into a comma-joined label string and id string, returns them with result code 2 and closes the
 * screen.
 */
package com.cytanex.user.farmerzai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;

public class PolicePushActivity extends MyActivity {
    private ImageView titlebar_back,police_information,police_email;
    private TextView titlebar_title,police_keep;

    /**
     * These flags mirror the two switch icons: init sets them, taps flip them, and the keep button
     * reads them.
     */
    private boolean selectinformation,selectemail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_police_push);
        init();
    }
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.police_information:
                    // The flag and the icon change in the same branch, so the picture always
                    // matches the state that will be saved.
                    if(selectinformation){
                        selectinformation=false;
                        police_information.setImageResource(R.mipmap.switchno);
                    }else{
                        selectinformation=true;
                        police_information.setImageResource(R.mipmap.switchyes2);
                    }
                    break;
                case R.id.police_email:
                    if(selectemail){
                        selectemail=false;
                        police_email.setImageResource(R.mipmap.switchno);
                    }else{
                        selectemail=true;
                        police_email.setImageResource(R.mipmap.switchyes2);
                    }
                    break;
                case R.id.police_keep:
                    // The information channel is added first, so with both on the ids come out as
                    // "2,1". With only email on, the strings start as ",label" and ",1", and the
                    // leading comma is then cut off, giving "1". With neither on, both stay "".
                    String pushtext="";
                    String pushid="";
                    if(selectinformation){
                        pushtext=getResources().getString(R.string.police_information);
                        pushid="2";
                    }
                    if(selectemail){
                        pushtext=pushtext+","+getResources().getString(R.string.police_email);
                        pushid=pushid+",1";
                    }
                    // The "" case skips the substring calls, because substring(0,1) on an empty
                    // string would throw.
                    if(!pushtext.equals("")){
                        if(pushtext.substring(0,1).equals(",")){
                            pushtext=pushtext.substring(1);
                        }

                        // The id string is checked on its own, but it gains a comma under the same
                        // conditions as the label, so both strings either start with one or not.
                        if(pushid.substring(0,1).equals(",")){
                            pushid=pushid.substring(1);
                        }
                    }
                    MyLog.i("wang","pushtext:"+pushtext+"   "+pushid);
                    Intent intent=new Intent();
                    intent.putExtra("pushtext",pushtext);
                    intent.putExtra("policeadd_pushid",pushid);
                    // The caller has to look for result code 2 and read the "pushtext" and
                    // "policeadd_pushid" extras.
                    setResult(2,intent);
                    PolicePushActivity.this.finish();
                    break;
            }
        }
    };
    private void init() {
        // The id list, such as "2,1". The caller must supply it, because a null extra would throw
        // at indexOf below.
        String pushid=getIntent().getStringExtra("policeadd_pushid");
        titlebar_back=(ImageView)findViewById(R.id.titlebar_back);
        titlebar_title=(TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.policepush_title));
        police_information=(ImageView)findViewById(R.id.police_information);
        police_email=(ImageView) findViewById(R.id.police_email);
        police_keep=(TextView) findViewById(R.id.police_keep);

        titlebar_back.setOnClickListener(onclick);
        police_information.setOnClickListener(onclick);
        police_email.setOnClickListener(onclick);
        police_keep.setOnClickListener(onclick);

        // This looks for a digit anywhere in the string. For example, "2,1" turns both switches
        // on, "1" turns on only email, and "" leaves both off.
        if(pushid.indexOf("2")!=-1){
            police_information.setImageResource(R.mipmap.switchyes2);
            selectinformation=true;
        }else{
            police_information.setImageResource(R.mipmap.switchno);
            selectinformation=false;
        }
        if(pushid.indexOf("1")!=-1){
            police_email.setImageResource(R.mipmap.switchyes2);
            selectemail=true;
        }else{
            police_email.setImageResource(R.mipmap.switchno);
            selectemail=false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
