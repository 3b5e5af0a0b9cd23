/*
 * Shows a searchable, filterable list of gateways or devices, chosen by the "gatewayordevice"
 * extra, and opens add, detail and canvas screens from it. onCreate asks MyPermission for the
 * operator's rights and only then runs init, which binds views and listeners, builds two adapters
 * over the shared devicelist and calls getMessage. getMessage posts the current search and filter
 * fields as JSON and rebuilds both the device list and the five popup option lists from the reply.
 * The filter fields, the selected row index and the scroll-sync flag are shared state between the
 * click handlers, the network callback and onActivityResult. Coming back from any launched screen
 * re-runs the permission request and init, so the list is fetched again.
 */
package com.cytanex.user.farmerzai;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.DeviceListAdapter;
import com.cytanex.user.farmerzai.MyView.MyPermission;
import com.cytanex.user.farmerzai.empty.DeviceListEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.popwin.UsuallyPopWindow;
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
 * Registers itself with ActivityCollector in onCreate and removes itself in onDestroy, so the two
 * calls must stay paired.
 */
public class DeviceListActivity extends MyActivity {
    /**
     * Root layout handed to Utils.setMethod in init.
     */
    private LinearLayout device_body;
    private EditText devicelist_edit;
    private ImageView devicelist_shear;
    private TextView devicelist_restart;
    private LinearLayout devicelist_position;  //安装位置布局
    private LinearLayout devicelist_brand;     //品牌布局
    private LinearLayout devicelist_model;     //设备型号
    private LinearLayout devicelist_admi;      //设备管理员
    private LinearLayout devicelist_activity;  //设备状态布局

    /**
     * Header-style column, filled by the adapter built with mode 1 over the same devicelist as
     * device_recycle2.
     */
    private RecyclerView device_recycle1;
    /**
     * Main row column; its rows line up index for index with device_recycle1 because both adapters
     * read one list.
     */
    private RecyclerView device_recycle2;

    /**
     * Outer vertical scroller; getMessage scrolls it back to the top after each refresh.
     */
    private NestedScrollView devicelist_nested;

    /**
     * Empty-state view, shown only when the server returns an empty Data array.
     */
    private LinearLayout messagenull;

    /**
     * Scroll views 1 and 2 mirror each other's horizontal position while scrollselect is 1.
     */
    private HorizontalScrollView device_scroll1;
    private HorizontalScrollView device_scroll2;
    /**
     * Hidden by either scroll listener as soon as a mirrored scroll happens, and nothing in this
     * class shows it again.
     */
    private ImageView device_scroll_imageleft;

    //设备列表数据
    private ArrayList devicelist = new ArrayList();

    //顶部标题
    private TextView titlebar_title;
    //左边返回
    private ImageView titlebar_back;
    //右上角添加
    private ImageView titlebar_right;
    private TextView devicelist_canvas; //画布按钮

    //创建循环适配器
    private DeviceListAdapter adapter;
    /**
     * Second adapter over the same devicelist, so one notifyDataSetChanged per adapter is needed
     * after each refresh.
     */
    private DeviceListAdapter adapter2;

    /**
     * Index of the last tapped row, set by both item listeners and read later by onActivityResult
     * and TimeCount.onFinish to remove the grey highlight.
     */
    private int position;

    /**
     * Filled from "DeviceTypeList" on each successful response, but no popup here reads it, so
     * ProductId stays at its current value.
     */
    private ArrayList productList = new ArrayList();           //设备类型
    private ArrayList installPositionList = new ArrayList();   //安装位置集合
    private ArrayList brandList = new ArrayList();             //品牌集合
    private ArrayList modelList = new ArrayList();             //型号集合
    /**
     * Each of these option lists is cleared and refilled on every successful response, so a popup
     * always offers the values from the latest reply.
     */
    private ArrayList statusList = new ArrayList();            //设备状态集合
    private ArrayList deviceManagerList = new ArrayList();     //设备管理员类型

    //滑动联动标志位，为1时两个横向滚动视图同步滑动
    private int scrollselect=1;

    /**
     * Read once in onCreate and sent as UserId with every list request and permission request.
     */
    private String userid;

    //节点类型，1是网关，否则是设备
    private String NodeTypeId;

    /**
     * These three flags are set in init from the permission list, using keys from the gateway or
     * the device family depending on NodeTypeId.
     */
    private boolean permissionAdd;
    private boolean permissionSee;
    private boolean permissionUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The matching removeActivity call is in onDestroy.
        ActivityCollector.addActivity(this);
        //设置状态栏颜色
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_device_list);
        // Must be read before the branch below and before init, because NodeTypeId picks the
        // permission request, the title, the permission keys and the NodeTypeId sent to the
        // server.
        NodeTypeId=getIntent().getStringExtra("gatewayordevice");
        // Language has to be set before init runs, because init's first getMessage call sends it.
        Language = MyTabbar.getLanguage(this);
        userid = MyTabbar.getUserid(this);
        // The gateway branch requests permissions with "544"; every other value uses "497".
        if (NodeTypeId.equals("1")){
            MyPermission.getPermission(userid, "544", this, new MyPermission.HuiDiao() {
                @Override
                public void success(ArrayList arrayList) {
                    // init runs only when the returned list is non-empty; an empty list leaves the
                    // layout without listeners and makes no request.
                    if (arrayList.size()!=0){
                        init(arrayList);
                    }

                }
            });
        }else {
            MyPermission.getPermission(userid, "497", this, new MyPermission.HuiDiao() {
                @Override
                public void success(ArrayList arrayList) {
                    if (arrayList.size()!=0){
                        init(arrayList);
                    }

                }
            });
        }
    }

    /**
     * Binds the views and listeners, derives the three permission flags, builds both adapters,
     * wires the synced scrolling and row taps, then fetches the list. It runs again from
     * onActivityResult, so each return rebuilds the adapters and listeners and sends a fresh
     * request with the current filter fields.
     */
    private void init(final ArrayList arrayList) {

        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_right = findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.add);//设置右边图标

        device_body = findViewById(R.id.device_body);
        devicelist_edit = findViewById(R.id.devicelist_edit);
        devicelist_shear = findViewById(R.id.devicelist_shear);
        messagenull = findViewById(R.id.messagenull);
        devicelist_restart = findViewById(R.id.devicelist_restart);
        devicelist_position = findViewById(R.id.devicelist_position);
        devicelist_brand = findViewById(R.id.devicelist_brand);
        devicelist_model = findViewById(R.id.devicelist_model);
        devicelist_admi = findViewById(R.id.devicelist_admi);
        devicelist_activity = findViewById(R.id.devicelist_activity);
        devicelist_nested = findViewById(R.id.devicelist_nested);
        device_recycle1 = findViewById(R.id.device_recycle1);
        device_recycle2 = findViewById(R.id.device_recycle2);
        device_scroll1 = findViewById(R.id.device_scroll1);
        device_scroll2 = findViewById(R.id.device_scroll2);
        devicelist_canvas = findViewById(R.id.devicelist_canvas);
        device_scroll_imageleft=findViewById(R.id.device_scroll_imageleft);

        // Pressing the keyboard's search action starts the same search as the search button.
        devicelist_edit.setOnEditorActionListener(editshear);
        devicelist_shear.setOnClickListener(onclick);//搜索按钮
        devicelist_restart.setOnClickListener(onclick);//重置标签
        devicelist_position.setOnClickListener(onclick);//安装位置标签
        devicelist_brand.setOnClickListener(onclick);//品牌标签
        devicelist_model.setOnClickListener(onclick);//型号标签
        devicelist_admi.setOnClickListener(onclick);//设备管理员标签
        devicelist_activity.setOnClickListener(onclick);//设备状态标签
        titlebar_right.setOnClickListener(onclick);//标题栏右侧按钮
        titlebar_back.setOnClickListener(onclick);
        devicelist_canvas.setOnClickListener(onclick);//进入画布界面

        // Passes the root layout and this activity to Utils.setMethod.
        Utils.setMethod(device_body,this);

        // Gateway mode checks the Device_Gateway_* keys and device mode checks the Device_Index_*
        // keys; a missing key comes back from getvalue as the flag's value.
        if (NodeTypeId.equals("1")){
            titlebar_title.setText(getResources().getString(R.string.devicelist_title));
            permissionAdd = MyPermission.getvalue(arrayList, "Device_Gateway_Add");
            permissionSee = MyPermission.getvalue(arrayList, "Device_Gateway_View");
            permissionUpdate = MyPermission.getvalue(arrayList, "Device_Gateway_Edit");
        }else {
            titlebar_title.setText(getResources().getString(R.string.devicelist_title2));
            permissionAdd = MyPermission.getvalue(arrayList, "Device_Index_Add");
            permissionSee = MyPermission.getvalue(arrayList, "Device_Index_View");
            permissionUpdate = MyPermission.getvalue(arrayList, "Device_Index_Edit");
        }

        // Mode 1 with the header item layout; the adapter holds the devicelist reference itself,
        // so clearing and refilling that list in getMessage changes what it shows.
        adapter = new DeviceListAdapter(R.layout.item_listviewhead, devicelist,this, 1);
        device_recycle1.setAdapter(adapter);
        device_recycle1.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();

        adapter2 = new DeviceListAdapter(R.layout.item_devicelist, devicelist,this, 2);
        device_recycle2.setAdapter(adapter2);
        device_recycle2.setLayoutManager(new LinearLayoutManager(this));
        adapter2.notifyDataSetChanged();

        // Turned off so the vertical scrolling of these rows is left to devicelist_nested instead
        // of the RecyclerView.
        device_recycle2.setNestedScrollingEnabled(false);

        // Each horizontal scroller drives the other. getMessage sets scrollselect to 0 while it
        // resets both scrollers, so the reset is not mirrored back and the arrow image is not
        // hidden by it.
        device_scroll1.setOnScrollChangeListener(new View.OnScrollChangeListener(){

            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollselect==1) {
                    device_scroll2.smoothScrollTo(scrollX, scrollY);
                    device_scroll_imageleft.setVisibility(View.GONE);
                }
            }
        });

        device_scroll2.setOnScrollChangeListener(new View.OnScrollChangeListener(){

            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollselect==1) {
                    device_scroll1.smoothScrollTo(scrollX, scrollY);
                    device_scroll_imageleft.setVisibility(View.GONE);
                }
            }
        });

        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored so the highlight can be cleared later by onActivityResult or by the
                // TimeCount timer.
                DeviceListActivity.this.position=position;
                view.setBackgroundColor(getResources().getColor(R.color.mygray));
                // Highlights the matching row in the other column by child index, so both halves
                // of the row turn grey together.
                device_recycle2.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.mygray));
                // With view rights, opens the detail screen with request code 1 and passes the
                // row's Id, the edit right and the node type. Without them, shows a toast and
                // starts a one-second TimeCount that turns both halves back to white.
                if (permissionSee) {
                    setEnglish();
                    // position indexes devicelist directly, which holds because both adapters read
                    // that list in order.
                    DeviceListEmpty listEmpty = (DeviceListEmpty) devicelist.get(position);
                    Intent intent = new Intent();
                    intent.setClass(DeviceListActivity.this, DeviceUpdateActivity.class);
                    intent.putExtra("DataId", listEmpty.getId());//传递Id
                    intent.putExtra("permissionUpdate", permissionUpdate);//传递该操作员是否具有编辑权限
                    intent.putExtra("gatewayordevice", NodeTypeId);
                    // Any return from here reaches onActivityResult, which refreshes the list.
                    startActivityForResult(intent, 1);
                }else {
                    Utils.MyToast(DeviceListActivity.this,getResources().getString(R.string.scalelist_list));
                    TimeCount timecount=new TimeCount(1000,1000);
                    timecount.start();
                }
            }
        });

        //点击事件
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Mirror of the first column's handler with the two RecyclerViews swapped, so
                // tapping either half of a row behaves the same.
                DeviceListActivity.this.position=position;
                view.setBackgroundColor(getResources().getColor(R.color.mygray));
                device_recycle1.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.mygray));
                if (permissionSee) {
                    setEnglish();
                    DeviceListEmpty listEmpty = (DeviceListEmpty) devicelist.get(position);
                    Intent intent = new Intent();
                    intent.setClass(DeviceListActivity.this, DeviceUpdateActivity.class);
                    intent.putExtra("DataId", listEmpty.getId());//传递Id
                    intent.putExtra("permissionUpdate", permissionUpdate);//传递该操作员是否具有编辑权限
                    intent.putExtra("gatewayordevice", NodeTypeId);
                    startActivityForResult(intent, 1);
                }else {
                    Utils.MyToast(DeviceListActivity.this,getResources().getString(R.string.scalelist_list));
                    TimeCount timecount=new TimeCount(1000,1000);
                    timecount.start();
                }

            }
        });
        MyLog.i("wang","Language:"+Language+userid);
        MyLog.i("wang","ProductId:"+ProductId);

        // setClickable(false) has to come after setOnClickListener in init, because setting a
        // click listener makes the view clickable again; the icon swap and the hidden label show
        // that adding is unavailable.
        if (!permissionAdd) {
            titlebar_right.setClickable(false);
            titlebar_right.setImageResource(R.mipmap.shear_blue);
            findViewById(R.id.titlebar_right_word).setVisibility(View.GONE);
        }

        //请求开始网络
        getMessage(SearchStr, PageMode, ProductId,FarmRoomId,BrandId,ModelId,DeviceManagerId,Status,Language,userid);
    }


    //搜索内容
    private String SearchStr="-1";

    //页面模式
    private String PageMode="0";

    //设备类型
    private String ProductId="-1";

    //设备位置
    private String FarmRoomId="-1";

    //品牌
    private String BrandId="-1";

    //型号
    private String ModelId="-1";

    //设备管理员
    private String DeviceManagerId="-1";

    //设备状态
    private String Status="-1";

    //语言
    private String Language;

    //设置点击事件
    View.OnClickListener onclick=new View.OnClickListener(){

        @Override
        public void onClick(final View v) {
            switch (v.getId()){
                // The text is trimmed, so typing "  pump " sends "pump", and an empty box sends ""
                // rather than the "-1" that reset uses.
                case R.id.devicelist_shear://点击搜索按钮
                    SearchStr=devicelist_edit.getText().toString().trim();
                    getMessage(SearchStr, PageMode, ProductId,FarmRoomId,BrandId,ModelId,DeviceManagerId,Status,Language,userid);
                    break;
                case R.id.devicelist_restart://点击重置按钮
                    // Clears the box and restores all eight request fields to their first-load
                    // values before fetching the unfiltered list.
                    devicelist_edit.setText("");

                    //重置搜索内容
                    SearchStr="-1";

                    //页面模式
                    PageMode="0";

                    //设备类型
                    ProductId="-1";

                    //设备位置
                    FarmRoomId="-1";

                    //品牌
                    BrandId="-1";

                    //型号
                    ModelId="-1";

                    //设备管理员
                    DeviceManagerId="-1";

                    //设备状态
                    Status="-1";

                    getMessage(SearchStr, PageMode, ProductId,FarmRoomId,BrandId,ModelId,DeviceManagerId,Status,Language,userid);
                    break;
                // Each filter popup opens only when its option list from the last response is
                // non-empty; otherwise a data_empty toast appears. Picking an entry stores its Id
                // in the matching field and fetches again while keeping all other filters.
                case R.id.devicelist_position://安装位置
                    if (installPositionList.size()!=0){
                        final UsuallyPopWindow pop = new UsuallyPopWindow(DeviceListActivity.this, installPositionList);
                        // The x200 dimension is turned into pixels and used as a negative x
                        // offset, so the popup opens shifted to the left of the tapped label.
                        int offsetx = devicelist_position.getResources().getDimensionPixelOffset(R.dimen.x200);
                        PopupWindowCompat.showAsDropDown(pop, devicelist_position, -offsetx, 0, Gravity.START);
                        pop.setOnmyinput(new UsuallyPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty input) {
                                // An exception while reading the pick or starting the request is
                                // caught and ignored, so the field may change without a new list
                                // being loaded.
                                try {
                                    FarmRoomId=input.getId();
                                    getMessage(SearchStr, PageMode, ProductId,FarmRoomId,BrandId,ModelId,DeviceManagerId,Status,Language,userid);
                                }catch (Exception e){

                                }
                            }
                        });
                    }else{
                        Utils.MyToast(DeviceListActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.devicelist_brand://品牌
                    if (brandList.size()!=0){
                        final UsuallyPopWindow pop = new UsuallyPopWindow(DeviceListActivity.this, brandList);
                        int offsetx = devicelist_brand.getResources().getDimensionPixelOffset(R.dimen.x200);
                        PopupWindowCompat.showAsDropDown(pop, devicelist_brand, -offsetx, 0, Gravity.START);
                        pop.setOnmyinput(new UsuallyPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty input) {
                                try {
                                    BrandId=input.getId();
                                    getMessage(SearchStr, PageMode, ProductId,FarmRoomId,BrandId,ModelId,DeviceManagerId,Status,Language,userid);
                                }catch (Exception e){

                                }
                            }
                        });
                    }else{
                        Utils.MyToast(DeviceListActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.devicelist_model://型号
                    if (modelList.size()!=0){
                        final UsuallyPopWindow pop = new UsuallyPopWindow(DeviceListActivity.this, modelList);
                        int offsetx = devicelist_model.getResources().getDimensionPixelOffset(R.dimen.x200);
                        PopupWindowCompat.showAsDropDown(pop, devicelist_model, -offsetx, 0, Gravity.START);
                        pop.setOnmyinput(new UsuallyPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty input) {
                                try {
                                    ModelId=input.getId();
                                    getMessage(SearchStr, PageMode, ProductId,FarmRoomId,BrandId,ModelId,DeviceManagerId,Status,Language,userid);
                                }catch (Exception e){

                                }
                            }
                        });
                    }else{
                        Utils.MyToast(DeviceListActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.devicelist_admi://设备管理员
                    if (deviceManagerList.size()!=0){
                        final UsuallyPopWindow pop = new UsuallyPopWindow(DeviceListActivity.this, deviceManagerList);
                        int offsetx = devicelist_admi.getResources().getDimensionPixelOffset(R.dimen.x200);
                        PopupWindowCompat.showAsDropDown(pop, devicelist_admi, -offsetx, 0, Gravity.START);
                        pop.setOnmyinput(new UsuallyPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty input) {
                                try {
                                    DeviceManagerId=input.getId();
                                    getMessage(SearchStr, PageMode, ProductId,FarmRoomId,BrandId,ModelId,DeviceManagerId,Status,Language,userid);
                                }catch (Exception e){

                                }
                            }
                        });
                    }else{
                        Utils.MyToast(DeviceListActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.devicelist_activity://设备状态
                    if (statusList.size()!=0){
                        final UsuallyPopWindow pop = new UsuallyPopWindow(DeviceListActivity.this, statusList);
                        int offsetx = devicelist_activity.getResources().getDimensionPixelOffset(R.dimen.x200);
                        PopupWindowCompat.showAsDropDown(pop, devicelist_activity, -offsetx, 0, Gravity.START);
                        pop.setOnmyinput(new UsuallyPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty input) {
                                try {
                                    Status=input.getId();
                                    MyLog.i("wang","打印设备状态:"+Status);
                                    getMessage(SearchStr, PageMode, ProductId,FarmRoomId,BrandId,ModelId,DeviceManagerId,Status,Language,userid);
                                }catch (Exception e){

                                }
                            }
                        });
                    }else{
                        Utils.MyToast(DeviceListActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.titlebar_back:
                    finish();
                    break;
                // This checks permissionAdd again even though init also made the button
                // unclickable. A return with request code 2 reaches onActivityResult like the
                // other launches.
                case R.id.titlebar_right://添加设备
                    if (permissionAdd) {
                        setEnglish();
                        Intent intent = new Intent();
                        intent.setClass(DeviceListActivity.this, DeviceAddActivity.class);
                        intent.putExtra("gatewayordevice",NodeTypeId);
                        startActivityForResult(intent, 2);
                    }
                    break;
                // Opens the canvas with address "0" using request code 1, so coming back also
                // refreshes this list.
                case R.id.devicelist_canvas://进入设备画布
                    setEnglish();
                    Intent intent = new Intent();
                    intent.setClass(DeviceListActivity.this, MyGridViewActivity.class);
                    intent.putExtra("address", "0");
                    startActivityForResult(intent,1);
                    break;
            }
        }
    };

    //搜索页面软件盘回车键事件
    TextView.OnEditorActionListener editshear=new TextView.OnEditorActionListener(){

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is consumed (returns true); every other action
            // returns false so the default handling still runs.
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                SearchStr=devicelist_edit.getText().toString().trim();
                getMessage(SearchStr, PageMode, ProductId,FarmRoomId,BrandId,ModelId,DeviceManagerId,Status,Language,userid);
                return true;
            }
            return false;
        }
    };

    //联网获取结果
    private void getMessage(String SearchStr,String PageMode,String ProductId,String FarmRoomId,
                            String BrandId,String ModelId,String DeviceManagerId,String Status,
                            String Language,String UserId) {
        // Hides the soft keyboard first, using the window token of the current decor view.
        View v = getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//收起键盘
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        MyLog.i("wang","NodeTypeId:"+NodeTypeId);
        // The parameters have the same names as the fields and hide them, but NodeTypeId is not a
        // parameter, so it is always read from the field.
        try {
            JSONObject jsonRoot = new JSONObject();
            jsonRoot.put("SearchStr",SearchStr);
            jsonRoot.put("PageMode",PageMode);
            jsonRoot.put("ProductId",ProductId);
            jsonRoot.put("FarmRoomId",FarmRoomId);
            jsonRoot.put("BrandId",BrandId);
            jsonRoot.put("ModelId",ModelId);
            jsonRoot.put("DeviceManagerId",DeviceManagerId);
            jsonRoot.put("Status",Status);
            jsonRoot.put("Language",Language);
            jsonRoot.put("UserId",UserId);
            jsonRoot.put("NodeTypeId",NodeTypeId);
            // Posts the JSON body to api/Device/GetDeviceList; the reply comes back to onResponse
            // or onFailure.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/GetDeviceList", jsonRoot.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    // A transport failure changes no lists or views; the previous rows stay on
                    // screen.
                    MyLog.i("wang","GetDeviceList");
                    Utils.MyToast(DeviceListActivity.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetDeviceList:"+response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only Code "1000" counts as success; any other code leaves the previous
                        // list and options in place and shows the network error toast.
                        if (jsonObject.getString("Code").equals("1000")) {//请求服务内容成功
                            DeviceListEmpty listEmpty;
                            // The shared list is cleared before it is refilled, so rows from the
                            // last request never mix with the new ones.
                            devicelist.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            if (jsonArray.length()==0){
                                messagenull.setVisibility(View.VISIBLE);
                            }else{
                                messagenull.setVisibility(View.GONE);
                            }
                            // Each Data object is read into one DeviceListEmpty; a missing key
                            // throws JSONException, which stops the whole parse in the catch
                            // below.
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject object = jsonArray.getJSONObject(i);
                                String No = object.getString("No");
                                String Id = object.getString("Id");
                                String DeviceID = object.getString("DeviceID");
                                String DeviceNickName = object.getString("DeviceNickName");
                                String ProductName = object.getString("ProductName");
                                String InstallPositionStr = object.getString("InstallPositionStr");
                                String BrandName = object.getString("BrandName");
                                String ModelName = object.getString("ModelName");
                                String DeviceManagerName = object.getString("DeviceManagerName");
                                // This local Status hides the Status parameter only inside the
                                // loop; the filter field itself is not changed.
                                String Status = object.getString("Status");
                                String StatusId = object.getString("StatusId");
                                String InstallDate = object.getString("InstallDate");
                                String BatteryStatus = object.getString("BatteryStatus");
                                String DeviceTypeName = object.getString("DeviceTypeName");
                                String DevEui = object.getString("DevEui");
                                String LatestCollectTime = object.getString("LatestCollectTime");
                                //保存设备列表
                                listEmpty= new DeviceListEmpty();
                                // Id is what the detail screen receives as DataId; the numbered
                                // text slots follow the server keys as mapped here (No is 1,
                                // DeviceID is 2, nickname is 3, and so on).
                                listEmpty.setId(Id);
                                listEmpty.setText1(No);
                                listEmpty.setStatusId(StatusId);
                                listEmpty.setText11(ProductName);
                                listEmpty.setText2(DeviceID);
                                listEmpty.setText3(DeviceNickName);
                                listEmpty.setText4(DeviceTypeName);
                                listEmpty.setText5(InstallPositionStr);
                                listEmpty.setText55(BatteryStatus);
                                listEmpty.setText6(BrandName);
                                listEmpty.setText7(ModelName);
                                listEmpty.setText8(DeviceManagerName);
                                listEmpty.setText9(Status);
                                listEmpty.setText10(InstallDate);
                                listEmpty.setText12(DevEui);
                                listEmpty.setText13(LatestCollectTime);
                                devicelist.add(listEmpty);
                            }
                            //设备类型
                            productList.clear();
                            // The five option lists below all follow the same rule: clear first,
                            // then add one UsuallyEmpty per entry, with Id as the id and a key
                            // that changes per list as the name.
                            JSONArray jsonArray2 = jsonObject.getJSONArray("DeviceTypeList");
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray2.get(i);//得到每个对象
                                UsuallyEmpty bean = new UsuallyEmpty();
                                bean.setId(item.getString("Id"));
                                bean.setName(item.getString("DeviceTypeName"));
                                productList.add(bean);
                            }
                            //安装位置
                            installPositionList.clear();
                            JSONArray jsonArray3 = jsonObject.getJSONArray("InstallPositionList");
                            for (int i = 0; i < jsonArray3.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray3.get(i);//得到每个对象
                                UsuallyEmpty bean = new UsuallyEmpty();
                                bean.setId(item.getString("Id"));
                                bean.setName(item.getString("InstallPositionStr"));
                                installPositionList.add(bean);
                            }
                            //品牌
                            brandList.clear();
                            JSONArray jsonArray4 = jsonObject.getJSONArray("BrandList");
                            for (int i = 0; i < jsonArray4.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray4.get(i);//得到每个对象
                                UsuallyEmpty bean = new UsuallyEmpty();
                                bean.setId(item.getString("Id"));
                                bean.setName(item.getString("BrandName"));
                                brandList.add(bean);
                            }
                            //型号
                            modelList.clear();
                            JSONArray jsonArray5 = jsonObject.getJSONArray("ModelList");
                            for (int i = 0; i < jsonArray5.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray5.get(i);//得到每个对象
                                UsuallyEmpty bean = new UsuallyEmpty();
                                bean.setId(item.getString("Id"));
                                bean.setName(item.getString("DeviceModel"));
                                modelList.add(bean);
                            }
                            //设备状态
                            statusList.clear();
                            JSONArray jsonArray6 = jsonObject.getJSONArray("StatusList");
                            for (int i = 0; i < jsonArray6.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray6.get(i);//得到每个对象
                                UsuallyEmpty bean = new UsuallyEmpty();
                                bean.setId(item.getString("Id"));
                                bean.setName(item.getString("Name"));
                                statusList.add(bean);
                            }
                            //设备管理员
                            deviceManagerList.clear();
                            JSONArray jsonArray7 = jsonObject.getJSONArray("DeviceManagerList");
                            for (int i = 0; i < jsonArray7.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray7.get(i);//得到每个对象
                                UsuallyEmpty bean = new UsuallyEmpty();
                                bean.setId(item.getString("Id"));
                                bean.setName(item.getString("FullName"));
                                deviceManagerList.add(bean);
                            }

                            // The flag is lowered around the three resets so the scroll listeners
                            // do not mirror them; it is raised again so user scrolling stays
                            // linked.
                            scrollselect=0;
                            device_scroll1.scrollTo(0,0);
                            device_scroll2.scrollTo(0,0);
                            devicelist_nested.scrollTo(0,0);
                            scrollselect=1;
                            // Both adapters are told to redraw only after every list is rebuilt,
                            // so the two columns always show the same rows.
                            adapter.notifyDataSetChanged();
                            adapter2.notifyDataSetChanged();
                            MyLog.i("wang","我运行了设备状态:1");
                        }else{
                            Utils.MyToast(DeviceListActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        // A parse error leaves the adapters without a redraw for this response,
                        // even if devicelist was already cleared.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while building the JSON body or sending the request is only printed,
            // and no request is made.
            e.printStackTrace();
        }
    }

    /**
     * Passes 1 to Utils.selectLanguage when the stored language is "en-US" and 0 for any other
     * value. It runs before each screen is launched and in onRestart.
     */
    private void setEnglish(){
        String language = MyTabbar.getLanguage(this);
        if(language.equals("en-US")){
            MyLog.i("wang","运行了onrestart1");
            Utils.selectLanguage(this,1);
        }else{
            MyLog.i("wang","运行了onrestart2");
            Utils.selectLanguage(this,0);
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, android.content.Intent data) {
        // Runs for every request code and result code, so each return from a launched screen
        // triggers a full refresh.
        super.onActivityResult(reqCode, resultCode, data);
        //恢复选中行的背景色
        View view = device_recycle1.getChildAt(position);
        // The null check skips clearing the highlight when no child exists at that index; only
        // after device_recycle1's row is found does it clear the matching row in device_recycle2.
        if (view != null) {
            view.setBackgroundColor(getResources().getColor(R.color.mywhite));
            device_recycle2.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.mywhite));
        }

        // Same language choice as setEnglish, repeated inline here.
        String language = MyTabbar.getLanguage(this);
        if (language.equals("en-US")) {
            Utils.selectLanguage(this, 1);
        } else {
            Utils.selectLanguage(this, 0);
        }
        // Only the search text is cleared here; the popup filters keep their values, so init's
        // request still applies them.
        devicelist_edit.setText("");
        SearchStr="-1";
        // Same permission request as in onCreate; init then rebuilds the adapters and listeners
        // and calls getMessage with the current fields.
        if (NodeTypeId.equals("1")){
            MyPermission.getPermission(userid, "544", this, new MyPermission.HuiDiao() {
                @Override
                public void success(ArrayList arrayList) {
                    if (arrayList.size()!=0){
                        init(arrayList);
                    }

                }
            });
        }else {
            MyPermission.getPermission(userid, "497", this, new MyPermission.HuiDiao() {
                @Override
                public void success(ArrayList arrayList) {
                    if (arrayList.size()!=0){
                        init(arrayList);
                    }

                }
            });
        }

    }

    //销毁的时候删除栈中activity
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reapplies the stored language whenever the activity comes back to the foreground.
        setEnglish();
    }


    /*定义一个倒计时的内部类*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture,long countDownInterval){
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Clears the grey highlight from the row at the saved index in both columns, one
            // second after the tap.
            device_recycle1.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.mywhite));
            device_recycle2.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.mywhite));
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key finishes the activity, and the event still goes on to the
                // superclass.
                finish();
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

}
