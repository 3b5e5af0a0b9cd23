/*
 * Shows the device and product navigation grid. It first asks MyPermission for this user's
 * permission list under code "496", and only in that success callback does init look up the tiles
 * and attach listeners, so no tile responds until permissions arrive. Most tiles open
 * ControllerListActivity with a "type" extra that picks the list it shows. The gateway and device
 * tiles and the two table entries check the permission list first and show a no-permission toast
 * otherwise. The activity registers with ActivityCollector on create, removes itself on destroy
 * and applies the saved language again on restart.
 */
package com.cytanex.user.farmerzai;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.Controller.ControllerListActivity;
import com.cytanex.user.farmerzai.Controller.DeviceWeightListActivity;
import com.cytanex.user.farmerzai.MyView.MyPermission;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyStringView;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.ArrayList;

/*产品界面*/
public class ProductNavigationActivity extends MyActivity {
    /**
     * Tiles of the grid; each is looked up and given a listener only in init, so they stay null
     * until the permission callback has run.
     */
    private LinearLayout device_add, device_list, camera_list,device_controller,device_weight,device_drink,device_total_drink,
        device_pagoda,device_feeding_tool,device_boiler,device_robot,device_pregnant,device_SensorHub;//设备登录，设备列表，视频列表,控制器
    private ImageView titlebar_back;//返回键
    private TextView titlebar_title;
    private SharedPreferences preferences;
    private String userid;
    private ImageView titlebar_right;
    /**
     * Passed unchanged from the launching intent to the camera screen; either is null if the
     * caller did not supply it.
     */
    private String farmerid,tungid;
    /**
     * Permission list from MyPermission.getPermission, queried by key names such as
     * "Device_GatewayList"; init assigns it before attaching any listener that reads it.
     */
    private ArrayList list;
    /**
     * Shared handler for the title bar back button and every tile except the two table entries; it
     * dispatches on the clicked view's id, so a new tile needs both a case here and a
     * setOnClickListener call in init.
     */
    View.OnClickListener onclick=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()){
                case R.id.device_SensorHub:
                    intent=new Intent();
                    intent.setClass(ProductNavigationActivity.this,ControllerListActivity.class);
                    // The type string picks which list ControllerListActivity shows: "12" for
                    // SensorHub here, while other tiles pass "1", "3", "5", "9", "10" and "11".
                    intent.putExtra("type","12");
                    startActivity(intent);
                    break;
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.device_add://设备里面增加设备按钮
                    // Gateway list is gated by "Device_GatewayList", the same key tableclick
                    // checks for the gateway table, so the two entries grant access together.
                    if(MyPermission.getvalue(list,"Device_GatewayList")==true){
                        intent=new Intent();
                        intent.setClass(ProductNavigationActivity.this, com.cytanex.user.farmerzai.Controller.ControllerListActivity.class);
                        intent.putExtra("type","3");
                        startActivity(intent);
                    }else {
                        Utils.MyToast(ProductNavigationActivity.this, getResources().getString(R.string.usually_nopermission));
                    }
                    break;
                case R.id.device_list:
                    // Device list is gated by "Device_Index", the key tableclick checks for the
                    // device table.
                    if(MyPermission.getvalue(list,"Device_Index")==true){
                        Intent intent1=new Intent();
                        intent1.setClass(ProductNavigationActivity.this, com.cytanex.user.farmerzai.Controller.ControllerListActivity.class);
                        intent1.putExtra("type","1");
                        startActivity(intent1);
                    }else {
                        Utils.MyToast(ProductNavigationActivity.this, getResources().getString(R.string.usually_nopermission));
                    }

                    break;
                case R.id.camera_list:
                    intent=new Intent();
                    intent.setClass(ProductNavigationActivity.this, CameraDeviceActivity.class);
                    // Only the camera tile forwards the farm and building ids; the other screens
                    // get no extras beyond "type".
                    intent.putExtra("farmerid",farmerid);
                    intent.putExtra("tungid",tungid);
                    startActivity(intent);
                    break;
                case R.id.device_controller:
                    intent=new Intent();
                    intent.setClass(ProductNavigationActivity.this, com.cytanex.user.farmerzai.Controller.ControllerListActivity.class);
                    intent.putExtra("type","5");
                    startActivity(intent);
                    break;
                case R.id.device_weight:
                    intent=new Intent();
                    // Weight, drink and total drink screens are opened with no extras and no
                    // permission check.
                    intent.setClass(ProductNavigationActivity.this, com.cytanex.user.farmerzai.Controller.DeviceWeightListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.device_drink:
                    intent=new Intent();
                    intent.setClass(ProductNavigationActivity.this, com.cytanex.user.farmerzai.DrinkListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.device_total_drink:
                    intent=new Intent();
                    intent.setClass(ProductNavigationActivity.this, com.cytanex.user.farmerzai.DrinkTotalListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.device_pagoda:
                    intent=new Intent();
                    intent.setClass(ProductNavigationActivity.this, com.cytanex.user.farmerzai.Controller.ControllerListActivity.class);
                    intent.putExtra("type","9");
                    startActivity(intent);
                    break;
                case R.id.device_feeding_tool:
                    intent=new Intent();
                    intent.setClass(ProductNavigationActivity.this, com.cytanex.user.farmerzai.Controller.ControllerListActivity.class);
                    intent.putExtra("type","10");
                    startActivity(intent);
                    break;
                case R.id.device_boiler:
                    intent=new Intent();
                    intent.setClass(ProductNavigationActivity.this, com.cytanex.user.farmerzai.Controller.ControllerListActivity.class);
                    intent.putExtra("type","11");
                    startActivity(intent);
                    break;
                case R.id.device_robot:
                    // Robot and pregnancy detection tiles open nothing; they only show a notice
                    // string.
                    Utils.MyToast(ProductNavigationActivity.this,getResources().getString(R.string.device_product_toast_robot));
                    break;
                case R.id.device_pregnant:
                    Utils.MyToast(ProductNavigationActivity.this,getResources().getString(R.string.device_product_toast_Backfat));

                    break;
            }
        }
    };

    /**
     * 网关表、设备表入口：打开网关/设备表 DeviceListActivity（gatewayordevice "1" 网关，"0" 设备），
     * 权限与网关、设备磁贴相同。
     */
    View.OnClickListener tableclick=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // Any view other than the gateway table counts as the device table, so this listener
            // must stay attached only to those two views. For example, a click on
            // device_device_table gives gateway=false, checks "Device_Index" and sends "0".
            boolean gateway=view.getId()==R.id.device_gateway_table;
            if(MyPermission.getvalue(list,gateway?"Device_GatewayList":"Device_Index")){
                Intent intent=new Intent(ProductNavigationActivity.this,DeviceListActivity.class);
                intent.putExtra("gatewayordevice",gateway?"1":"0");
                startActivity(intent);
            }else {
                Utils.MyToast(ProductNavigationActivity.this, getResources().getString(R.string.usually_nopermission));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(ProductNavigationActivity.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_product_navigation);

        ViewGroup mRootView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.activity_product_navigation, null);
        MyStringView myStringView = new MyStringView(this);
        //调用方法实现View里所有控件
        myStringView.function(mRootView);

        // User id is read from the "language" preferences file under key "Id"; if it was never
        // saved, an empty string is sent to the permission request.
        preferences = getSharedPreferences("language", Context.MODE_PRIVATE);
        userid = preferences.getString("Id", "");//用户Id
        // init runs only from the success callback; if it never fires, the tiles keep no listeners
        // and the title text is never set.
        MyPermission.getPermission(userid, "496", ProductNavigationActivity.this, new MyPermission.HuiDiao() {
            @Override
            public void success(ArrayList list) {
                init(list);
            }
        });
    }

    private void init(final ArrayList list) {//初始化控件
        MyLog.i("wang","language:"+MyTabbar.getLanguage(this));

        // Read when permissions arrive rather than at creation; the camera tile later sends these
        // values on.
        farmerid=getIntent().getStringExtra("farmerid");
        tungid=getIntent().getStringExtra("tungid");
        titlebar_title= (TextView) findViewById(R.id.titlebar_title);
        this.list=list;
        titlebar_back= (ImageView) findViewById(R.id.titlebar_back);
        titlebar_right= (ImageView) findViewById(R.id.titlebar_right);//标题右边的图标
        titlebar_right.setImageResource(R.mipmap.shear_blue);//分享图标
        titlebar_title.setText(getResources().getString(R.string.device_product_name13));
        titlebar_back.setOnClickListener(onclick);

        device_add = (LinearLayout) findViewById(R.id.device_add);//设备登录
        device_list = (LinearLayout) findViewById(R.id.device_list);//设备列表
        camera_list = (LinearLayout) findViewById(R.id.camera_list);//视频
        device_controller = (LinearLayout) findViewById(R.id.device_controller);//控制器
        device_weight = (LinearLayout) findViewById(R.id.device_weight);//体重采集
        device_drink = (LinearLayout) findViewById(R.id.device_drink);//饮水采集
        device_total_drink = (LinearLayout) findViewById(R.id.device_total_drink);//总用水
        device_pagoda = (LinearLayout) findViewById(R.id.device_pagoda);//塔
        device_feeding_tool = (LinearLayout) findViewById(R.id.device_feeding_tool);//饲料工具
        device_boiler = (LinearLayout) findViewById(R.id.device_boiler);//锅炉
        device_robot = (LinearLayout) findViewById(R.id.device_robot);//机械人
        device_pregnant = (LinearLayout) findViewById(R.id.device_pregnant);//妊娠识别

        device_SensorHub = (LinearLayout) findViewById(R.id.device_SensorHub);//SensorHub

        device_pagoda.setOnClickListener(onclick);
        device_feeding_tool.setOnClickListener(onclick);
        device_boiler.setOnClickListener(onclick);
        device_robot.setOnClickListener(onclick);
        device_pregnant.setOnClickListener(onclick);
        device_SensorHub.setOnClickListener(onclick);

        device_total_drink.setOnClickListener(onclick);
        device_add.setOnClickListener(onclick);
        device_list.setOnClickListener(onclick);
        findViewById(R.id.device_gateway_table).setOnClickListener(tableclick);
        findViewById(R.id.device_device_table).setOnClickListener(tableclick);
        camera_list.setOnClickListener(onclick);
        device_controller.setOnClickListener(onclick);
        device_weight.setOnClickListener(onclick);
        device_drink.setOnClickListener(onclick);


    }

    private void setEnglish() {
        // Only the exact string "en-US" selects language 1; any other value, including other
        // English tags, selects 0.
        if (MyTabbar.getLanguage(this).equals("en-US")) {
            MyLog.i("wang", "运行了onrestart1");
            Utils.selectLanguage(this, 1);
        }else{
            MyLog.i("wang", "运行了onrestart2");
            Utils.selectLanguage(this, 0);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back key finishes the activity and still passes the event on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setEnglish();//设置语言
    }
}
