/*
 * Lets the user create a new farm record by choosing an animal type, a name, a map location and
 * address, a director, optional custom tags, cage, area and house dimensions and a room layout,
 * then posting it to the server. init binds the views and starts two requests: one asks for a
 * generated farm id, which is shown in add_farmer_id, and the other loads the people who can be
 * director. The type, room layout, address and director come from a dialog or a child screen, and
 * their results are kept in fields, with child screens returning through onActivityResult. keep
 * reads those fields, checks them in a fixed order and passes everything to setkeep, which posts
 * the payload and closes the screen on success.
 */
package com.cytanex.user.farmerzai;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.PersonUserAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.PersonUserEmpty;
import com.cytanex.user.farmerzai.empty.ScaleTwoEmpty;
import com.cytanex.user.farmerzai.empty.ScaleTwoListEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建牧场
 */
public class AddFarmerActivity extends MyActivity {
    private SharedPreferences preferences;//登陆信息存储
    private TextView titlebar_title;//标题
    private ImageView titlebar_back;//返回按钮
    private LinearLayout add_farmer_customlin;//自定义条码标签
    private LinearLayout add_farmer_customlin1;//自定义条码标签第一行按钮（可能包含两个标签）
    private LinearLayout add_farmer_customlin2;//自定义条码标签第2行按钮（可能包含两个标签）
    private LinearLayout add_farmer_customlin3;//自定义条码标签第3行按钮（包含两个输入框）
    private LinearLayout add_farmer_type;//牧场类型
    private TextView add_farmer_txttype;//牧场类型文本
    private EditText add_farmer_ediname;//牧场名称
    private TextView add_farmer_select_address;//选择地址
    private EditText add_farmer_ediaddress;//详细地址
    private LinearLayout add_farmer_region;//地区
    private ImageView add_farmer_rightimg;//自定义标签右侧图片
    private TextView add_farmer_submit;//提交按钮
    private EditText add_farmer_customedi1;//自定义标签1
    private EditText add_farmer_customedi2;//自定义标签1
    private EditText add_farmer_customedi3;//自定义标签2
    private EditText add_farmer_customedi4;//自定义标签2
    private Button add_farmer_custombtn1;//自定义标签1
    private Button add_farmer_custombtn2;//自定义标签2
    /**
     * Sent as AnimalTypeId and FarmType. The type dialog sets 18 for the birds label, 19 for swine
     * and 20 for ruminants. A value of 18 also makes the format row open the house list instead of
     * the scale editor.
     */
    private int add_farmer_typeid = 18; //牧场的类型ID 连接外面的
    private LinearLayout add_farmer_mode;//选择方式
    private TextView add_farmer_modetext;//格式内容
    private LinearLayout add_farmer_person;//选择负责人view
    private LinearLayout add_farmer_mode1_l;//长宽高模式1
    private LinearLayout add_farmer_mode2_l;//长宽高模式2
    private LinearLayout add_farmer_mode1;//长宽高模式1
    private LinearLayout add_farmer_mode2;//长宽高模式2
    private TextView add_farmer_personname;//负责人名字
    private Switch add_farmer_switch;//默认牧场
    private EditText add_farmer_mode1_long;//长宽高模式1长
    private EditText add_farmer_mode1_width;//长宽高模式1宽
    private EditText add_farmer_mode1_high;//长宽高模式1长高
    private EditText add_farmer_mode2_long;//长宽高模式2长
    private EditText add_farmer_mode2_width;//长宽高模式2宽
    private LinearLayout add_farmer_mode3;//育肥间模块
    private LinearLayout add_farmer_mode3_l;//育肥间模块
    private EditText add_farmer_mode3_long;//育肥间模式
    private EditText add_farmer_mode3_width;//育肥间模式
    private EditText add_farmer_mode3_high;//育肥间模式
    /**
     * People who can be director, parsed by getPersonuser. It stays null until that response
     * arrives, and the director dialog uses an empty list until then.
     */
    private ArrayList PersonList;
    /**
     * Sent as IsActive: 1 while the default-farm switch is on and 0 otherwise. It starts at 0.
     */
    private int switch_select;//是否选中牧场
    private Boolean custom_select = false;//判断自定义标签 是否被点开
    /**
     * Room groups (ScaleTwoEmpty) returned by the format screen. keep turns them into
     * FarmRoomTotalInfo and will not submit while the list is null or empty.
     */
    private ArrayList scalelist = new ArrayList();
    /**
     * Holds "0" until GenerateFarmID answers, then holds the id the server issued. That id is sent
     * back with every later id request.
     */
    private String FarmID = "0";//生成牧场id
    /**
     * Id of the chosen director. 0 means no director, and then setkeep leaves FK_User_Director
     * out.
     */
    private int fk_user = 0;//负责人
    /**
     * Logged-in user id, sent as SuId and as FK_User_Creator. It stays 0 if the stored "Id" is
     * missing or is not a number.
     */
    private int userId;
    /**
     * Set to "longitude,latitude" by the address picker; null until an address is chosen.
     */
    private String Location ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the collector only lists screens that are
        // still alive.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_main);
        init();
    }
    private void init(){
        preferences = getSharedPreferences("language",MODE_PRIVATE);
        // The stored default is "", and Integer.parseInt throws on it; the empty catch then leaves
        // userId at 0.
        try {
            userId = Integer.parseInt(preferences.getString("Id",""));
        }catch (Exception e){
        }
        titlebar_title = (TextView)findViewById(R.id.titlebar_title);
        titlebar_back = (ImageView)findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.add_farmer));
        add_farmer_customlin = (LinearLayout) findViewById(R.id.add_farmer_customlin);
        add_farmer_customlin1 = (LinearLayout) findViewById(R.id.add_farmer_customlin1);
        add_farmer_customlin2 = (LinearLayout) findViewById(R.id.add_farmer_customlin2);
        add_farmer_customlin3 = (LinearLayout) findViewById(R.id.add_farmer_customlin3);
        add_farmer_type = (LinearLayout) findViewById(R.id.add_farmer_type);
        add_farmer_txttype = (TextView) findViewById(R.id.add_farmer_txttype);
        add_farmer_ediname = (EditText) findViewById(R.id.add_farmer_ediname);
        add_farmer_select_address = (TextView) findViewById(R.id.add_farmer_select_address);
        add_farmer_ediaddress = (EditText) findViewById(R.id.add_farmer_ediaddress);
        add_farmer_region = (LinearLayout) findViewById(R.id.add_farmer_region);
        add_farmer_rightimg = (ImageView) findViewById(R.id.add_farmer_rightimg);
        add_farmer_submit = (TextView) findViewById(R.id.add_farmer_submit);
        add_farmer_customedi1 = (EditText) findViewById(R.id.add_farmer_customedi1);
        add_farmer_customedi2 = (EditText) findViewById(R.id.add_farmer_customedi2);
        add_farmer_customedi3 = (EditText) findViewById(R.id.add_farmer_customedi3);
        add_farmer_customedi4 = (EditText) findViewById(R.id.add_farmer_customedi4);
        add_farmer_custombtn1 = (Button) findViewById(R.id.add_farmer_custombtn1);
        add_farmer_custombtn2 = (Button) findViewById(R.id.add_farmer_custombtn2);
        add_farmer_mode1 = (LinearLayout) findViewById(R.id.add_farmer_mode1);
        add_farmer_mode2 = (LinearLayout) findViewById(R.id.add_farmer_mode2);
        add_farmer_mode1_l = (LinearLayout) findViewById(R.id.add_farmer_mode1_l);
        add_farmer_mode2_l = (LinearLayout) findViewById(R.id.add_farmer_mode2_l);
        add_farmer_mode = (LinearLayout) findViewById(R.id.add_farmer_mode);
        add_farmer_modetext = (TextView) findViewById(R.id.add_farmer_modetext);
        add_farmer_person = (LinearLayout) findViewById(R.id.add_farmer_person);
        add_farmer_personname = (TextView) findViewById(R.id.add_farmer_personname);
        add_farmer_switch = (Switch) findViewById(R.id.add_farmer_switch);

        add_farmer_mode1_long = (EditText) findViewById(R.id.add_farmer_mode1_long);
        add_farmer_mode1_width = (EditText) findViewById(R.id.add_farmer_mode1_width);
        add_farmer_mode1_high  = (EditText) findViewById(R.id.add_farmer_mode1_high);
        add_farmer_mode2_long = (EditText) findViewById(R.id.add_farmer_mode2_long);
        add_farmer_mode2_width = (EditText) findViewById(R.id.add_farmer_mode2_width);

        add_farmer_mode3 = (LinearLayout) findViewById(R.id.add_farmer_mode3);
        add_farmer_mode3_l = (LinearLayout) findViewById(R.id.add_farmer_mode3_l);
        add_farmer_mode3_long = (EditText) findViewById(R.id.add_farmer_mode3_long);
        add_farmer_mode3_width  = (EditText) findViewById(R.id.add_farmer_mode3_width);
        add_farmer_mode3_high = (EditText) findViewById(R.id.add_farmer_mode3_high);

        // The switch only copies its state into switch_select; nothing is sent until submit.
        add_farmer_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    switch_select = 1;
                }else {
                    switch_select = 0;
                }
            }
        });
        // The screen starts on the birds label to match the initial type 18, so the first id
        // request is for that type with FarmID "0".
        add_farmer_txttype.setText(getResources().getString(R.string.add_farmer_birds));
        add_farmer_mode.setVisibility(View.VISIBLE);
        getFarmerId(add_farmer_typeid+"",FarmID);
        // This TextView is bound right after the id request is sent. The response handler writes
        // the generated id into it, and keep reads the id back from its text.
        add_farmer_id = (TextView)findViewById(R.id.add_farmer_id);
        add_farmer_custombtn1.setOnClickListener(onclick);
        add_farmer_custombtn2.setOnClickListener(onclick);
        add_farmer_customlin.setOnClickListener(onclick);
        add_farmer_region.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        add_farmer_submit.setOnClickListener(onclick);
        add_farmer_person.setOnClickListener(onclick);
        add_farmer_mode.setOnClickListener(onclick);
        add_farmer_type.setOnClickListener(onclick);

        // Loaded once, here. The director dialog shows whatever PersonList holds at the moment it
        // opens.
        getPersonuser(userId);
    }
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                // Shows or hides the three custom-tag rows. custom_select records whether they are
                // shown, and the arrow image follows it. Opening the rows also moves focus to the
                // third row.
                case R.id.add_farmer_customlin:
                    if(custom_select){
                        custom_select = false;
                        add_farmer_customlin1.setVisibility(View.GONE);
                        add_farmer_customlin2.setVisibility(View.GONE);
                        add_farmer_customlin3.setVisibility(View.GONE);
                        add_farmer_rightimg.setImageResource(R.mipmap.rightimg);
                    }else {
                        custom_select = true;
                        add_farmer_customlin1.setVisibility(View.VISIBLE);
                        add_farmer_customlin2.setVisibility(View.VISIBLE);
                        add_farmer_customlin3.setVisibility(View.VISIBLE);
                        add_farmer_rightimg.setImageResource(R.mipmap.bottomselect);
                        add_farmer_customlin3.setFocusable(true);
                        add_farmer_customlin3.setFocusableInTouchMode(true);
                        add_farmer_customlin3.requestFocus();
                    }
                    break;
                case R.id.add_farmer_mode:
                    //格式
                    Intent intent = new Intent();
                    // 鸡鸭鹅用栋舍列表；猪、牛羊用规模（每栋数量）
                    intent.setClass(AddFarmerActivity.this,add_farmer_typeid == 18 ? TungListActivity.class : FarmerScaleTwoActivity.class);
                    // The current room groups and animal count go along so the chosen screen can
                    // edit them. Request 1000 is handled in onActivityResult when the screen
                    // returns result code 1001.
                    intent.putExtra("TotalAnimalCnt",TotalAnimalCnt);
                    intent.putExtra("address","0");
                    intent.putExtra("farmerid","0");
                    intent.putExtra("farmername","");
                    intent.putExtra("scalelist",scalelist);
                    intent.putExtra("see_farmer_typeid",add_farmer_typeid);
                    intent.putExtra("editOrno","1");
                    MyLog.i("farmlog","add_farmer_typeid:"+add_farmer_typeid);
                    startActivityForResult(intent,1000);
                    break;
                case R.id.add_farmer_person:
                    getDialogCountry();
                    break;
                // Both tag buttons use setcustom, each with its own pair of name and value fields.
                case R.id.add_farmer_custombtn1:
                    setcustom(add_farmer_custombtn1,add_farmer_customedi1,add_farmer_customedi2);
                    break;
                case R.id.add_farmer_custombtn2://保存按钮
                    setcustom(add_farmer_custombtn2,add_farmer_customedi3,add_farmer_customedi4);
                    break;
                case R.id.add_farmer_region://地区搜索
                    // From Android 6 on, coarse location must be granted at runtime. Without it, a
                    // request with code 16 is made and the picker opens from
                    // onRequestPermissionsResult instead. Older versions open the picker directly
                    // with request 1002.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(AddFarmerActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AddFarmerActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 16);
                        }else {
                            Intent is = new Intent();
                            is.setClass(AddFarmerActivity.this,AddAdressActivity.class);
                            is.putExtra("address","1");
                            startActivityForResult(is,1002);
                        }
                    }else {
                        Intent is = new Intent();
                        is.setClass(AddFarmerActivity.this,AddAdressActivity.class);
                        is.putExtra("address","1");
                        startActivityForResult(is,1002);
                    }
                    break;
                case R.id.add_farmer_submit:  //点击提交
                    keep();
                    break;
                case R.id.add_farmer_type:
                    dialog_type();
                    break;
            }
        }
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 16 is used only by the region click. Here it opens the same address picker with
        // request 1002.
        switch (requestCode) {
            case 16:
                Intent is = new Intent();
                is.setClass(AddFarmerActivity.this,AddAdressActivity.class);
                is.putExtra("address","1");
                startActivityForResult(is,1002);
                break;

        }
    }
    /**
     * The button text holds the state of one tag pair. Example: with fields "color" and "red" and
     * the button showing the keep text, both fields lock and the button turns gray and shows the
     * cancel text. Pressing it again unlocks and clears both fields and restores the keep text.
     * setcustom() later includes a pair only when its button shows the cancel text.
     */
    private void setcustom(Button btn,EditText ed1,EditText ed2){
        String buttonText = btn.getText().toString().trim();
        if(buttonText.equals(getResources().getString(R.string.add_farmer_custom_keep))){
            String tagName = ed1.getText().toString().trim();
            String tagValue = ed2.getText().toString().trim();
            // The name is checked first, so when both fields are empty only the name toast
            // appears.
            if(tagName.equals("")){
                Utils.MyToast(AddFarmerActivity.this,getResources().getString(R.string.add_farmer_toast_custom));
            }else if(tagValue.equals("")){
                Utils.MyToast(AddFarmerActivity.this,getResources().getString(R.string.add_farmer_toast_custom2));
            }else {
                // Disabling both fields stops a saved pair from changing before submit.
                ed1.setEnabled(false);
                ed2.setEnabled(false);
                btn.setBackgroundResource(R.color.mygray);
                btn.setText(getResources().getString(R.string.add_farmer_custom_cancel));
            }
        }else {
            ed1.setFocusable(true);
            ed1.setFocusableInTouchMode(true);
            ed1.requestFocus();
            ed1.setEnabled(true);
            ed2.setEnabled(true);
            ed1.setText("");
            ed2.setText("");
            btn.setBackgroundResource(R.color.myblue);
            btn.setText(getResources().getString(R.string.add_farmer_custom_keep));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by result code first: 1001 comes from the format screen (request
        // 1000) and 1003 from the address picker (request 1002). Any other code, such as the
        // cancel code from a plain back press, changes nothing.
        if(resultCode == 1001){
            if(requestCode == 1000){
                // The returned list replaces scalelist as a whole, so keep submits exactly what
                // the format screen handed back.
                scalelist = (ArrayList)data.getSerializableExtra("scalelist");
                TotalAnimalCnt = data.getStringExtra("TotalAnimalCnt");
                String mode1 = data.getStringExtra("mode1");
                String mode2 = data.getStringExtra("mode2");
                // The flags are crossed: mode1 controls the mode2 area rows and mode2 controls the
                // mode1 cage rows. The house rows (mode3) hide only when both are "0". Example:
                // mode1 "0" and mode2 "1" hide the mode2 rows and show the mode1 and mode3 rows.
                if(mode1.equals("0")){
                    add_farmer_mode2.setVisibility(View.GONE);
                    add_farmer_mode2_l.setVisibility(View.GONE);
                }else {
                    add_farmer_mode2.setVisibility(View.VISIBLE);
                    add_farmer_mode2_l.setVisibility(View.VISIBLE);
                }
                if(mode2.equals("0")){
                    add_farmer_mode1.setVisibility(View.GONE);
                    add_farmer_mode1_l.setVisibility(View.GONE);
                }else {
                    add_farmer_mode1.setVisibility(View.VISIBLE);
                    add_farmer_mode1_l.setVisibility(View.VISIBLE);
                }
                if(mode1.equals("0")&&mode2.equals("0")){
                    add_farmer_mode3.setVisibility(View.GONE);
                    add_farmer_mode3_l.setVisibility(View.GONE);
                    MyLog.i("farmlog","运行了mode1");
                }else {
                    add_farmer_mode3.setVisibility(View.VISIBLE);
                    add_farmer_mode3_l.setVisibility(View.VISIBLE);
                    MyLog.i("farmlog","运行了mode2");
                }
                // Only type 18 writes a summary, and each group that has rooms overwrites it, so
                // the last such group wins. Example: groups with 3, 0 and 5 rooms show "5" plus
                // the house-count label. Other types leave the text empty.
                add_farmer_modetext.setText("");
                for(int i=0;i<scalelist.size();i++){
                    ScaleTwoEmpty group = (ScaleTwoEmpty)scalelist.get(i);
                    if(group.getTwolist().size()>0){
                        if(add_farmer_typeid == 18){
                            add_farmer_modetext.setText(group.getTwolist().size()+getResources().getString(R.string.farmer2_scale_Tung));
                        }
                    }
                }
            }
        }else if(resultCode==1003){
            if(requestCode==1002){
                String latitudes = data.getStringExtra("latitudes");
                String longitudes = data.getStringExtra("longitudes");
                String addressName = data.getStringExtra("addressname");
                String detailAddress = data.getStringExtra("Address");

                // The detail address stays editable, while the place name fills the label that
                // keep checks for emptiness.
                add_farmer_ediaddress.setText(detailAddress);
                // Example: longitudes "116.4" and latitudes "39.9" give Location "116.4,39.9",
                // which setkeep sends unchanged.
                Location = longitudes+","+latitudes;
                add_farmer_select_address.setText(addressName);
            }
        }
    }
    /**
     * Full-screen type picker. The row matching the current label gets the highlighted background,
     * so the match depends on the label holding exactly one of the three type strings.
     */
    private void dialog_type(){
        LinearLayout views = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_farmer_type, null);
        // The dialog can be cancelled, including by a touch outside it, and leaving it that way
        // keeps the current type.
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialognull);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(views);
        // Width and height come from the Utils screen measurements and are applied to the inflated
        // root.
        int width = Utils.getWidth(this);
        int height = Utils.getHeight(this);
        ViewGroup.LayoutParams parms = views.getLayoutParams();
        parms.width = width;
        parms.height = height;
        views.setLayoutParams(parms);
        zhiding_dialog.show();
        LinearLayout add_farmer_swine = (LinearLayout)views.findViewById(R.id.add_farmer_swine);
        LinearLayout add_farmer_birds = (LinearLayout)views.findViewById(R.id.add_farmer_birds);
        LinearLayout add_farmer_ruminate = (LinearLayout)views.findViewById(R.id.add_farmer_ruminate);
        TextView selfcamera_text1 = (TextView)views.findViewById(R.id.selfcamera_text1);
        TextView selfcamera_text2 = (TextView)views.findViewById(R.id.selfcamera_text2);
        if(add_farmer_txttype.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_swine))){
            add_farmer_swine.setBackgroundResource(R.mipmap.bulebackground);
        }else if(add_farmer_txttype.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_birds))){
            add_farmer_birds.setBackgroundResource(R.mipmap.bulebackground);
        }else if(add_farmer_txttype.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_ruminate))){
            add_farmer_ruminate.setBackgroundResource(R.mipmap.bulebackground);
        }
        // Every type choice sets scalelist to null so old room groups cannot be submitted under a
        // new type. It also asks for a new id for that type. The format row stays visible: type 18
        // opens the house list, the others the scale editor.
        add_farmer_swine.setOnClickListener(new View.OnClickListener() {//选择猪
            @Override
            public void onClick(View view) {
                add_farmer_txttype.setText(getResources().getString(R.string.add_farmer_swine));
                zhiding_dialog.dismiss();
                add_farmer_typeid=19;
                scalelist = null;
                add_farmer_mode.setVisibility(View.VISIBLE);
                add_farmer_modetext.setText("");
                getFarmerId(add_farmer_typeid+"",FarmID);
            }
        });
        add_farmer_birds.setOnClickListener(new View.OnClickListener() {//选择鸡鸭鹅
            @Override
            public void onClick(View view) {
                add_farmer_txttype.setText(getResources().getString(R.string.add_farmer_birds));
                zhiding_dialog.dismiss();
                add_farmer_typeid=18;
                scalelist = null;
                add_farmer_mode.setVisibility(View.VISIBLE);
                getFarmerId(add_farmer_typeid+"",FarmID);
            }
        });
        add_farmer_ruminate.setOnClickListener(new View.OnClickListener() {//选择牛羊
            @Override
            public void onClick(View view) {
                add_farmer_txttype.setText(getResources().getString(R.string.add_farmer_ruminate));
                zhiding_dialog.dismiss();
                add_farmer_typeid=20;
                scalelist = null;
                add_farmer_mode.setVisibility(View.VISIBLE);
                add_farmer_modetext.setText("");
                getFarmerId(add_farmer_typeid+"",FarmID);
            }
        });
        // Both text views only close the dialog and keep the current type.
        selfcamera_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiding_dialog.dismiss();
            }
        });
        selfcamera_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiding_dialog.dismiss();
            }
        });
    }
    /**
     * The room JSON is built before any check runs. Only the first failing check shows a toast, in
     * this order: type, name, area label, detail address, room groups.
     */
    private void keep(){//生成牧场
        String fa_id =  add_farmer_id.getText().toString().trim();
        String fa_name = add_farmer_ediname.getText().toString().trim();
        String fa_address = add_farmer_ediaddress.getText().toString().trim();
        // Stays empty when scalelist is null; the room-group check below rejects that case before
        // anything is sent.
        JSONArray FarmInfoTotal = new JSONArray();
        if(scalelist!=null){
            for(int i=0;i<scalelist.size();i++){
                // Each group becomes {Id, FarmRoomTypeId, AnimalTotalCount, FarmRoomCount,
                // FarmRoomChildInfo}. An exception inside one group is caught, and only that group
                // is left out.
                ScaleTwoEmpty one = (ScaleTwoEmpty)scalelist.get(i);
                try {
                    JSONArray Item = new JSONArray();
                    if(one.getTwolist()!=null){
                        for(int j=0;j<one.getTwolist().size();j++){
                            ScaleTwoListEmpty two = one.getTwolist().get(j);

                            JSONObject itemJson2 = new JSONObject();
                            itemJson2.put("Id",two.getId());
                            itemJson2.put("FarmRoomName",two.getNumber1());
                            // An empty child count is sent as "0". Example: rooms with counts ""
                            // and "12" send "0" and "12".
                            if(two.getNumber2().equals("")){
                                itemJson2.put("AnimalChildCount","0");
                            }else {
                                itemJson2.put("AnimalChildCount",two.getNumber2());
                            }
                            itemJson2.put("FarmingMethod",two.getModeid());
                            Item.put(itemJson2);

                        }
                    }
                    Log.i("farmlog","打印ssss:"+Item.toString());
                    JSONObject itemJson = new JSONObject();
                    itemJson.put("Id",one.getId());
                    itemJson.put("FarmRoomTypeId",one.getFarmRoomTypeId());
                    itemJson.put("AnimalTotalCount",one.getAnimalTotalCount());
                    // FarmRoomCount is derived from the number of rooms in the group, not read
                    // from a separate field.
                    itemJson.put("FarmRoomCount",one.getTwolist().size());
                    itemJson.put("FarmRoomChildInfo",Item);
                    FarmInfoTotal.put(itemJson);
                    Log.i("farmlog","打印ssssss:"+FarmInfoTotal.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        JSONArray Item = new JSONArray();
        // Custom tags depend on the button states, not on whether the tag rows are shown, so a
        // saved pair is sent even while its rows are collapsed.
        Item = setcustom();
        if(add_farmer_typeid==0){
            Utils.MyToast(AddFarmerActivity.this,getResources().getString(R.string.add_farmer_custom_keephost2));
        }else if(fa_name.toString().trim().equals("")){
            Utils.MyToast(AddFarmerActivity.this,getResources().getString(R.string.add_farmer_custom_keephost3));
        }else if(add_farmer_select_address.getText().toString().trim().equals("")){
            Utils.MyToast(AddFarmerActivity.this,getResources().getString(R.string.add_farmer_custom_keephost4));
        }else if(fa_address.equals("")){
            Utils.MyToast(AddFarmerActivity.this,getResources().getString(R.string.add_farmer_custom_keephost5));
        }else if(scalelist==null||scalelist.size()==0){
            Utils.MyToast(AddFarmerActivity.this,getResources().getString(R.string.add_farmer_custom_keephost7));
        }else {
            MyLog.i("farmlog","FarmInfoTotal:"+FarmInfoTotal.toString());
            // The dimension fields are sent as trimmed raw strings, empty ones included, whether
            // or not their rows are visible.
            String mode1_long = add_farmer_mode1_long.getText().toString().trim();
            String mode1_width = add_farmer_mode1_width.getText().toString().trim();
            String mode1_high = add_farmer_mode1_high.getText().toString().trim();
            String mode2_long = add_farmer_mode2_long.getText().toString().trim();
            String mode2_width = add_farmer_mode2_width.getText().toString().trim();
            String mode3_high = add_farmer_mode3_high.getText().toString().trim();
            String mode3_long = add_farmer_mode3_long.getText().toString().trim();
            String mode3_width = add_farmer_mode3_width.getText().toString().trim();
            // Argument order matters here: fk_user (the chosen director) lands in setkeep's
            // userid, and userId (the logged-in user) lands in fk_user1.
            setkeep(fa_id,add_farmer_typeid,fa_name,fa_address,fk_user,userId,FarmInfoTotal,Item,switch_select
                    ,mode1_long,mode1_width,mode1_high,mode2_long,mode2_width,mode3_high,mode3_long,mode3_width);
        }

    }
    /**
     * Example: with only button 2 saved the result is [{TagName: field 3, TagValue: field 4}];
     * with both saved, tag 1 comes before tag 2; with none saved, the array is empty. Exceptions
     * from put are swallowed, keeping whatever was already added.
     */
    public JSONArray setcustom(){
        String btn1 = add_farmer_custombtn1.getText().toString().trim();
        String btn2 = add_farmer_custombtn2.getText().toString().trim();
        String cancelText = getResources().getString(R.string.add_farmer_custom_cancel);
        JSONArray Item = new JSONArray();
        if(btn1.equals(cancelText)&&btn2.equals(cancelText)){
            JSONArray Item1 = new JSONArray();
            try {
                JSONObject o1 = new JSONObject();
                o1.put("TagName",add_farmer_customedi1.getText().toString().trim());
                o1.put("TagValue",add_farmer_customedi2.getText().toString().trim());
                Item1.put(o1);

                JSONObject o2 = new JSONObject();
                o2.put("TagName",add_farmer_customedi3.getText().toString().trim());
                o2.put("TagValue",add_farmer_customedi4.getText().toString().trim());
                Item1.put(o2);
            }catch (Exception e){

            }
            Item = Item1;
        }else if(btn1.equals(cancelText)){
            JSONArray Item1 = new JSONArray();
            try {
                JSONObject o1 = new JSONObject();
                o1.put("TagName",add_farmer_customedi1.getText().toString().trim());
                o1.put("TagValue",add_farmer_customedi2.getText().toString().trim());
                Item1.put(o1);
            }catch (Exception e){
            }
            Item = Item1;
        }else if(btn2.equals(cancelText)){
            JSONArray Item1 = new JSONArray();
            try {
                JSONObject o2 = new JSONObject();
                o2.put("TagName",add_farmer_customedi3.getText().toString().trim());
                o2.put("TagValue",add_farmer_customedi4.getText().toString().trim());
                Item1.put(o2);
            }catch (Exception e){
            }
            Item = Item1;

        }
        return Item;
    }
    /**
     * Animal count handed to the format screen and replaced by its result; starts at "0".
     */
    private String TotalAnimalCnt = "0";
   /**
    * Posts the type and the id currently held to GenerateFarmID. On Code "1000", Data.FarmID
    * replaces both the field and the shown id. Any other code shows the network-error toast and
    * keeps the old id. Every type change calls this again, so the shown id is whatever the last
    * arriving response wrote.
    */
   public void getFarmerId(String FarmTypeID,String AlreadyFarmID){//生成农场id
        try {
           JSONObject object = new JSONObject();
           object.put("AnimalTypeId",FarmTypeID);
           object.put("FarmID",AlreadyFarmID);
           OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GenerateFarmID",object.toString(), this, new CallBackUtil.CallBackString() {
               @Override
               public void onFailure(Call call, Exception e) {
                   MyLog.i("farmlog","打印GenerateFarmID");
                   Utils.MyToast(AddFarmerActivity.this, getResources().getString(R.string.network_error));
               }
               @Override
               public void onResponse(String response) {
                   MyLog.i("farmlog","打印GenerateFarmID"+response);
                   try {
                        JSONObject jobj = new JSONObject(response);
                        String Code = jobj.getString("Code");
                        if(Code.equals("1000")){
                            JSONObject obj = jobj.getJSONObject("Data");
                            FarmID = obj.getString("FarmID");
                            add_farmer_id.setText(FarmID);
                        }else {
                            Utils.MyToast(AddFarmerActivity.this, getResources().getString(R.string.network_error));
                        }
                    }catch (JSONException jsonException){
                        jsonException.printStackTrace();
                    }
               }
           });
       }catch (JSONException JsonEx){
            JsonEx.printStackTrace();
       }

    }
    private TextView add_farmer_id;//农场id
    /**
     * Director picker over PersonList: the first row clears the choice and each list row sets it.
     */
    private void getDialogCountry(){//选择负责人
        if(PersonList == null){
            // 负责人列表尚未加载成功时按空列表处理
            PersonList = new ArrayList();
        }
        LinearLayout views = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_person, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialog);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setContentView(views);
        int width = Utils.getWidth(this);
        int heights = Utils.getHeight(this);
        int zhuangtailan = Utils.getZhuangTai(this);
        int fenlei_heights = getResources().getDimensionPixelSize(R.dimen.x80);
        ViewGroup.LayoutParams parms = views.getLayoutParams();
        parms.width = width;
        // With more than 7 people, the dialog height is set to the x700 dimension; otherwise it
        // keeps the layout's own height.
        if(PersonList.size()>7){
            parms.height = getResources().getDimensionPixelSize(R.dimen.x700);
        }
        views.setLayoutParams(parms);

        zhiding_dialog.show();
        TextView item_select = (TextView) views.findViewById(R.id.item_select);
        item_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting fk_user to 0 makes setkeep leave FK_User_Director out.
                fk_user = 0;
                add_farmer_personname.setText("");
                zhiding_dialog.dismiss();
            }
        });
        RecyclerView dialog_person_recycle = (RecyclerView) views.findViewById(R.id.dialog_person_recycle);
        PersonUserAdapter adapter = new PersonUserAdapter(R.layout.list_personuser, PersonList);
        dialog_person_recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//点击事件
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes PersonList directly because the adapter was built on that
                // same list.
                PersonUserEmpty list = (PersonUserEmpty) PersonList.get(i);
                add_farmer_personname.setText(list.getUserRealName());
                try {
                    // If the id is not a number, the name is still shown but fk_user keeps its
                    // previous value.
                    fk_user = Integer.parseInt(list.getId());
                }catch (Exception e){

                }
                zhiding_dialog.dismiss();
            }
        });
        dialog_person_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();
    }
    /**
     * Asks the server for the users who can be director for SuId. The progress dialog is dismissed
     * on every path: on failure, on a response, and when building the request throws.
     */
    public void getPersonuser(int SuId) {//获取负责人
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject object = new JSONObject();
            object.put("SuId",SuId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Farm/GetUserListForDirector",object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("farmlog","打印GetUserListForDirector");
                    mydialog.dismiss();
                    Utils.MyToast(AddFarmerActivity.this, getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    // Dismissed before parsing, so it closes even when the body is not valid JSON.
                    mydialog.dismiss();
                    MyLog.i("farmlog","打印GetUserListForDirector"+response);
                    try {
                        // A fresh list is assigned before parsing, so a code other than "1000"
                        // leaves it empty, and a parse error partway keeps the people read so far.
                        PersonList = new ArrayList();
                        JSONObject jobj = new JSONObject(response);
                        String Code = jobj.getString("Code");
                        if(Code.equals("1000")){
                            JSONArray jarray = jobj.getJSONArray("Data");
                            for (int i=0;i<jarray.length();i++){
                                JSONObject object = jarray.getJSONObject(i);
                                PersonUserEmpty person = new PersonUserEmpty();
                                person.setId(object.getString("Id"));
                                person.setUserRealName(object.getString("UserRealName"));
                                PersonList.add(person);
                            }
                        }else {
                            Utils.MyToast(AddFarmerActivity.this, getResources().getString(R.string.network_error));
                        }
                    }catch (JSONException jsonException){
                        jsonException.printStackTrace();
                    }
                }
            });
        }catch (Exception ex){
            mydialog.dismiss();
            ex.printStackTrace();
        }
    }

    /**
     * Builds the CreateFarmAPP payload from the arguments plus the Location field.
     * SingleOrDouble_Layout and Sort are fixed values.
     */
    public void setkeep(String FarmID,int AnimalTypeId,String FarmName,String address,int userid,int fk_user1,
                        JSONArray FarmRoomChildInfo,JSONArray customtext,int switch_selects,String mode1_long,String mode1_width,String mode1_high,String mode2_long,String mode2_width,String mode3_high,String mode3_long,String mode3_width){//创建牧场
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            MyLog.i("farmlog","FarmInfoTotal:"+Location);
            JSONObject object = new JSONObject();
            object.put("FarmID",FarmID);
            object.put("FarmType",AnimalTypeId);
            object.put("FarmName",FarmName);
            object.put("Location",Location);
            object.put("Address",address);
            object.put("FarmRoomTotalInfo",FarmRoomChildInfo);
            object.put("IsActive",switch_selects);
            object.put("CustomTag",customtext);
            object.put("FK_User_Creator",fk_user1);
            object.put("SingleOrDouble_Layout","2");
            object.put("Sort","1");
            // org.json removes a key that is put with null, so when no director is chosen the
            // payload has no FK_User_Director at all.
            if(userid!=0){
                object.put("FK_User_Director",userid);
            }else {
                object.put("FK_User_Director",null);
            }
            object.put("CageLong",mode1_long);
            object.put("CageWide",mode1_width);
            object.put("CageHigh",mode1_high);
            object.put("AreaLong",mode2_long);
            object.put("AreaWide",mode2_width);
            object.put("HouseHigh",mode3_high);
            object.put("HouseLong",mode3_long);
            object.put("HouseWide",mode3_width);
            // Posted to the same base URL as GenerateFarmID; the director list uses a different
            // base.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/CreateFarmAPP",object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("farmlog","打印GetFarmRoomTypeerror");
                    mydialog.dismiss();
                    Utils.MyToast(AddFarmerActivity.this, getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("farmlog","打印CreateFarm"+response);
                            try {
                                JSONObject jobj = new JSONObject(response);
                                String Code = jobj.getString("Code");
                                // On "1000" the screen closes after the success toast. "601" has
                                // its own message, and any other code shows the network-error
                                // toast; in both cases the form stays open for another try.
                                if(Code.equals("1000")){
                                    JSONObject json = jobj.getJSONObject("Data");
                                    String FarmID = json.getString("FarmTrueId");
                                    Utils.MyToast(AddFarmerActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                                    AddFarmerActivity.this.finish();
                                }else if(Code.equals("601")){
                                    Utils.MyToast(AddFarmerActivity.this, getResources().getString(R.string.farmer_details_bigtung));
                                }else {
                                    Utils.MyToast(AddFarmerActivity.this, getResources().getString(R.string.network_error));
                                }
                            }catch (JSONException jsonException){
                                jsonException.printStackTrace();
                            }
                        }
            });

        }catch (JSONException JsonEx){
            // Only a failure while building the JSON reaches this catch. The dialog is dismissed
            // here because no request was sent.
            JsonEx.printStackTrace();
            mydialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
