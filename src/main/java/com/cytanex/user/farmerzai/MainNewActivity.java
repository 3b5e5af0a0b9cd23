/*
 * Hosts a three-tab bottom bar that swaps one of three fragments into the main_new_fragment
 * container. It marks the chosen tab by giving it the "b" icon variant and the other two their
 * plain icons. The starting tab comes from the "mainaddress" intent extra: "1" shows the first
 * fragment, "2" the second, and any other value the third. When tabs two and three are clicked,
 * MainNewFragmentOne's static Datatype is checked first, and "-1" or "-5" shows a toast instead of
 * switching; tab two also waits for an asynchronous MyPermission check on "Production". The back
 * key finishes every activity held by ActivityCollector, and the UI language is applied again on
 * create and on each resume.
 */
package com.cytanex.user.farmerzai;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyFragment.MainNewFragmentOne;
import com.cytanex.user.farmerzai.MyFragment.MainNewFragmentThree;
import com.cytanex.user.farmerzai.MyFragment.MainNewFragmentTwo;
import com.cytanex.user.farmerzai.MyView.MyPermission;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;

public class MainNewActivity extends MyActivity {
    private LinearLayout main_new_fragment;
    private ImageView main_new_page1_img;
    private ImageView main_new_page2_img;
    private ImageView main_new_page3_img;
    private TextView main_new_page1_text;
    private TextView main_new_page2_text;
    private TextView main_new_page3_text;
    private LinearLayout main_new_page1_layout;
    private LinearLayout main_new_page2_layout;
    private LinearLayout main_new_page3_layout;
    private String mainaddress;
    /**
     * Every branch that switches sets all three icons before replacing the fragment, so exactly
     * one tab looks selected. A new fragment instance is created on each click, even when that tab
     * is already showing.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
               case R.id.main_new_page1_layout:{
                main_new_page1_img.setImageResource(R.mipmap.mainnew_bottom_imgb1);
                main_new_page2_img.setImageResource(R.mipmap.mainnew_bottom_img2);
                main_new_page3_img.setImageResource(R.mipmap.mainnew_bottom_img3);
                MainNewFragmentOne one = new MainNewFragmentOne();
                getSupportFragmentManager().beginTransaction().replace(R.id.main_new_fragment, one).commit();
            }break;
                case R.id.main_new_page2_layout:{
                    // This try block wraps only the second tab's branch. Any exception from the
                    // Datatype check or the permission call is caught and dropped, leaving the
                    // current tab as it was.
                    try {
                        MyLog.i("wang","Datatype:"+MainNewFragmentOne.Datatype);
                        if (MainNewFragmentOne.Datatype.equals("-1")){
                            Utils.MyToast(MainNewActivity.this,getResources().getString(R.string.main_toast_name_examine));
                        }else if (MainNewFragmentOne.Datatype.equals("-5")){
                            Utils.MyToast(MainNewActivity.this,getResources().getString(R.string.main_toast_name_authentication));
                        }else {
                            // The icons and fragment change only inside the callback, so the
                            // screen stays on the previous tab until success is reported. A false
                            // result shows the toast and leaves the current tab in place.
                            MyPermission.getModePermission("Production", MainNewActivity.this, new MyPermission.HuiDiao2() {
                                @Override
                                public void success(boolean isSuccess) {
                                    if (isSuccess){
                                        main_new_page1_img.setImageResource(R.mipmap.mainnew_bottom_img1);
                                        main_new_page2_img.setImageResource(R.mipmap.mainnew_bottom_imgb2);
                                        main_new_page3_img.setImageResource(R.mipmap.mainnew_bottom_img3);
                                        MainNewFragmentTwo two = new MainNewFragmentTwo();
                                        getSupportFragmentManager().beginTransaction().replace(R.id.main_new_fragment, two).commit();
                                    }else {
                                        Utils.MyToast(MainNewActivity.this,getResources().getString(R.string.scalelist_list));
                                    }
                                }
                            });
                        }
                    }catch (Exception e){

                    }


            }break;
                case R.id.main_new_page3_layout:{

                    // Uses the same Datatype gate as tab two but without the permission check, so
                    // an allowed click switches immediately.
                    if (MainNewFragmentOne.Datatype.equals("-1")){
                        Utils.MyToast(MainNewActivity.this,getResources().getString(R.string.main_toast_name_examine));
                    }else if (MainNewFragmentOne.Datatype.equals("-5")){
                        Utils.MyToast(MainNewActivity.this,getResources().getString(R.string.main_toast_name_authentication));
                    }else {
                        main_new_page1_img.setImageResource(R.mipmap.mainnew_bottom_img1);
                        main_new_page2_img.setImageResource(R.mipmap.mainnew_bottom_img2);
                        main_new_page3_img.setImageResource(R.mipmap.mainnew_bottom_imgb3);
                        MainNewFragmentThree three = new MainNewFragmentThree();
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_new_fragment, three).commit();
                    }

            }break;

            }
        }
    };

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //将该Activity加入到活动管理器中
        ActivityCollector.addActivity(MainNewActivity.this);
        MyTabbar.setStatusBarColor(MainNewActivity.this, getResources().getColor(R.color.myblue));
        // Called before setContentView, so any configuration this call changes is already in place
        // when the layout inflates.
        Utils.setContextLanguage(MainNewActivity.this);
        setContentView(R.layout.activity_main_new);
        init();
    }

    private void init() {
        main_new_fragment = (LinearLayout) findViewById(R.id.main_new_fragment);
        main_new_page1_img = (ImageView) findViewById(R.id.main_new_page1_img);
        main_new_page2_img = (ImageView) findViewById(R.id.main_new_page2_img);
        main_new_page3_img = (ImageView) findViewById(R.id.main_new_page3_img);
        main_new_page1_text = (TextView) findViewById(R.id.main_new_page1_text);
        main_new_page2_text = (TextView) findViewById(R.id.main_new_page2_text);
        main_new_page3_text = (TextView) findViewById(R.id.main_new_page3_text);
        main_new_page1_layout = (LinearLayout) findViewById(R.id.main_new_page1_layout);
        main_new_page2_layout = (LinearLayout) findViewById(R.id.main_new_page2_layout);
        main_new_page3_layout = (LinearLayout) findViewById(R.id.main_new_page3_layout);

        main_new_page1_layout.setOnClickListener(onclick);
        main_new_page2_layout.setOnClickListener(onclick);
        main_new_page3_layout.setOnClickListener(onclick);
        // The launching intent must supply "mainaddress". getStringExtra returns null when it is
        // absent, and the equals call below would then throw.
        mainaddress = getIntent().getStringExtra("mainaddress");

        if (mainaddress.equals("1")) {//按页面选择显示页面
            main_new_page1_img.setImageResource(R.mipmap.mainnew_bottom_imgb1);
            main_new_page2_img.setImageResource(R.mipmap.mainnew_bottom_img2);
            main_new_page3_img.setImageResource(R.mipmap.mainnew_bottom_img3);
            MainNewFragmentOne one = new MainNewFragmentOne();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_new_fragment, one).commit();

        } else if (mainaddress.equals("2")) {
            // When starting on tab "2", the permission result alone decides. On failure the toast
            // shows and no fragment is added, so the container keeps only what the layout itself
            // holds.
            MyPermission.getModePermission("Production", MainNewActivity.this, new MyPermission.HuiDiao2() {
                @Override
                public void success(boolean isSuccess) {
                    if (isSuccess) {
                        main_new_page1_img.setImageResource(R.mipmap.mainnew_bottom_img1);
                        main_new_page2_img.setImageResource(R.mipmap.mainnew_bottom_imgb2);
                        main_new_page3_img.setImageResource(R.mipmap.mainnew_bottom_img3);
                        MainNewFragmentTwo two = new MainNewFragmentTwo();
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_new_fragment, two).commit();
                    } else {
                        Utils.MyToast(MainNewActivity.this, getResources().getString(R.string.scalelist_list));
                    }
                }
            });
        } else {
            // Any value other than "1" or "2", for example "3", lands here. It opens the third tab
            // without the Datatype gate that a click on that tab goes through.
            main_new_page1_img.setImageResource(R.mipmap.mainnew_bottom_img1);
            main_new_page2_img.setImageResource(R.mipmap.mainnew_bottom_img2);
            main_new_page3_img.setImageResource(R.mipmap.mainnew_bottom_imgb3);
            MainNewFragmentThree three = new MainNewFragmentThree();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_new_fragment, three).commit();
        }
    }

    //将该Activity从活动管理器中删除
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(MainNewActivity.this);
    }

    public boolean onKeyDown(int keyCode,KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // Runs before the default back handling, so leaving this screen closes every
            // registered activity, not only this one.
            ActivityCollector.finishAll();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on every resume, not only in onCreate, so the language setting current at
        // the time the screen returns is used.
        Utils.setContextLanguage(MainNewActivity.this);
    }
}
