/*
 * Builds a menu screen whose rows each start another screen, with one shared click listener
 * dispatching on the clicked view's id. The farm id read from the launching intent in init is
 * passed on only to the formula screen. The list rows go through getMessage, which sends a numeric
 * code and a fixed animal type instead. The activity registers with ActivityCollector in onCreate
 * and unregisters in onDestroy, so the collector can close it together with the other registered
 * screens.
 */
package com.cytanex.user.farmerzai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.ProductManage.MainListActivity;
import com.cytanex.user.farmerzai.ProductManage.ProposalActivity;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyTabbar;

/**
 * Settings menu with seven entries. Entry 1 opens formula settings for the farm, entries 2 to 6
 * open the shared master-data list, each with its own value code, and entry 7 the feedback form.
 */
public class MainManageActivity extends AppCompatActivity {

    private ImageView titlebar_back;
    private TextView titlebar_title;

    private LinearLayout main_manage_line1;
    private LinearLayout main_manage_line2;
    private LinearLayout main_manage_line3;
    private LinearLayout main_manage_line4;

    private String farmerid;
    /**
     * Shared by the back arrow and all seven rows. The codes passed to getMessage do not follow
     * row order: row 2 sends 5, row 3 sends 6 and row 4 sends 4. A change to a row must therefore
     * keep its code rather than renumber it.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back:{
                    finish();
                }break;
                case R.id.main_manage_line1:{
                    Intent intent=new Intent();
                    intent.setClass(MainManageActivity.this,FormulaSettingActivity.class);
                    // Forwards whatever init read. If the launching intent had no "farmerid"
                    // extra, getStringExtra returned null and null is passed on here.
                    intent.putExtra("farmerid",farmerid);
                    startActivity(intent);
                }break;
                case R.id.main_manage_line2:{
                   getMessage(5);
                }break;
                case R.id.main_manage_line3:{
                   getMessage(6);
                }break;
                case R.id.main_manage_line4:{
                    getMessage(4);
                }break;
                case R.id.main_manage_line5:{//药品
                    getMessage(7);
                }break;
                case R.id.main_manage_line6:{//饲料添加剂
                    getMessage(8);
                }break;
                case R.id.main_manage_line7:{//意见反馈
                    startActivity(new Intent(MainManageActivity.this, ProposalActivity.class));
                }break;
            }
        }
    };



    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //将该Activity加入到活动管理器中
        ActivityCollector.addActivity(MainManageActivity.this);
        MyTabbar.setStatusBarColor(MainManageActivity.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_main_setting);
        // init must run after setContentView, because its findViewById calls need the inflated
        // layout.
        init();
    }
    //将该Activity从活动管理器中删除
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(MainManageActivity.this);
    }

    private void init() {
        farmerid=getIntent().getStringExtra("farmerid");
        titlebar_back=(ImageView)findViewById(R.id.titlebar_back);
        titlebar_title=(TextView)findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.main_setting));

        titlebar_back.setOnClickListener(onclick);

        main_manage_line1=(LinearLayout)findViewById(R.id.main_manage_line1);
        main_manage_line2=(LinearLayout)findViewById(R.id.main_manage_line2);
        main_manage_line3=(LinearLayout)findViewById(R.id.main_manage_line3);
        main_manage_line4=(LinearLayout)findViewById(R.id.main_manage_line4);

        main_manage_line1.setOnClickListener(onclick);
        main_manage_line2.setOnClickListener(onclick);
        main_manage_line3.setOnClickListener(onclick);
        main_manage_line4.setOnClickListener(onclick);
        // Rows 5 to 7 are not kept in fields, since nothing but the listener is ever attached to
        // them.
        findViewById(R.id.main_manage_line5).setOnClickListener(onclick);
        findViewById(R.id.main_manage_line6).setOnClickListener(onclick);
        findViewById(R.id.main_manage_line7).setOnClickListener(onclick);
    }

    /**
     * Opens MainListActivity with the row's code as the int extra "value" and the string "18" as
     * "animaltype". Unlike row 1, the farm id is not forwarded here.
     */
    private void getMessage(int value){
        Intent intent=new Intent();
        intent.setClass(MainManageActivity.this,MainListActivity.class);
        intent.putExtra("value",value);
        intent.putExtra("animaltype","18");
        startActivity(intent);
    }
}
