/*
 * Lets the user build or edit a named group of devices. A measurement type and a farm are picked
 * from lists fetched at startup, then a room, which loads that room's devices into a two-column
 * grid where at most 20 can be ticked. Saving posts the ticked devices to the group endpoint.
 * Shared state includes farmerid, typeid, tungid and GroupId, plus three device lists: devicelist
 * holds every loaded device, mylist is the search-filtered subset shown by the adapter, and
 * devicelist2 holds the devices already in an edited group. In edit mode the calls chain
 * getmessage, then setRooml2, then getmessagelist, and each step is started from the previous
 * step's response.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.CreateModeAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.CreateModeEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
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
 * Screen behind the group create/edit flow; the intent extra "addOrUpdate" picks the mode and "Id"
 * names the group being edited.
 */
public class CreateModeActivity extends MyActivity {
    private TextView titlebar_title,createmode_farmername,createmode_tungname,createmode_keep,createmode_typename;
    private ImageView titlebar_back,createmode_img1,createmode_img2;
    private EditText createmode_inputname,create_mode_shear_text;
    private RecyclerView createmode_recycle;
    private LinearLayout createmode_farmer,createmode_tung,createmode_type;
    private ArrayList farmerlist=new ArrayList();//农户下拉
    private ArrayList tunglist=new ArrayList();//猪舍下拉
    private ArrayList typelist=new ArrayList();//测量类型下拉
    private ArrayList devicelist=new ArrayList();//设备列表
    /**
     * Filled only by getmessage in edit mode. Its objects arrive pre-selected, and getmessagelist
     * swaps them into devicelist so existing group members show as ticked.
     */
    private ArrayList devicelist2=new ArrayList();//存储选择过的设备列表
    /**
     * The list the grid adapter is bound to. It holds the same CreateModeEmpty objects as
     * devicelist, filtered by the search box, so toggling an item here also changes the object in
     * devicelist.
     */
    private ArrayList mylist=new ArrayList();
    private CreateModeAdapter adapter;
    /**
     * An empty farmerid or typeid means that dropdown has not been chosen yet; several branches
     * test for "" before loading rooms. GroupId stays "0" for a new group and becomes Id in edit
     * mode, which is what setRooml2 sends to the server.
     */
    private String farmerid="",typeid="",language,userid,addOrUpdate,OrgId,GroupId="0",Id;
    private LinearLayout create_mode_shear_typel;
    private ImageView create_mode_shear_type;
    private TextView create_mode_shear_typet;
    /**
     * Sent as IsOrderBy in getmessagelist and flipped between "0" and "1" by the sort toggle. It
     * is a String, so it is compared with equals.
     */
    private String type="0";//1 用于切换耳标排序
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_create_mode);
        init();
    }
    /**
     * Id of the room the device list was last loaded for. It is used as the fallback room id when
     * the sort toggle finds no loaded devices, and it is reset to "" whenever the farm or type
     * changes.
     */
    private String tungid="";
    /**
     * Binds views and listeners, reads the user and org ids, sets up the grid, and starts the farm
     * and type requests. Then, depending on the mode, it either locks the pickers and loads the
     * existing group or leaves them open for a new group.
     */
    private void init(){
        titlebar_title=(TextView)findViewById(R.id.titlebar_title);
        titlebar_back=(ImageView)findViewById(R.id.titlebar_back);
        createmode_inputname=(EditText)findViewById(R.id.createmode_inputname);

        createmode_farmer=(LinearLayout)findViewById(R.id.createmode_farmer);
        createmode_farmername=(TextView)findViewById(R.id.createmode_farmername);
        createmode_tung=(LinearLayout)findViewById(R.id.createmode_tung);
        createmode_tungname=(TextView)findViewById(R.id.createmode_tungname);
        createmode_keep=(TextView)findViewById(R.id.createmode_keep);
        createmode_recycle=(RecyclerView)findViewById(R.id.createmode_recycle);
        createmode_type=(LinearLayout)findViewById(R.id.createmode_type);
        createmode_typename=(TextView)findViewById(R.id.createmode_typename);
        createmode_img1=(ImageView)findViewById(R.id.createmode_img1);
        createmode_img2=(ImageView)findViewById(R.id.createmode_img2);
        create_mode_shear_text=(EditText)findViewById(R.id.create_mode_shear_text);

        create_mode_shear_typel=(LinearLayout)findViewById(R.id.create_mode_shear_typel);
        create_mode_shear_type=(ImageView)findViewById(R.id.create_mode_shear_type);
        create_mode_shear_typet=(TextView)findViewById(R.id.create_mode_shear_typet);

        create_mode_shear_typel.setOnClickListener(onclick);//切换耳标排序

        // Live search: after each edit, mylist is rebuilt from devicelist and keeps only names
        // that contain the trimmed text.
        create_mode_shear_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The match uses indexOf, so it is a case-sensitive substring test. An empty box
                // matches every device, because indexOf("") returns 0. For example, typing "A1"
                // keeps "A12" and "BA1" but drops "a1".
                String name=s.toString().trim();//获取搜索框的值
                // Only mylist is rebuilt here. devicelist keeps all devices and their selection
                // flags, so filtered-out devices stay ticked and are still saved.
                mylist.clear();
                for(int i=0;i<devicelist.size();i++){
                    CreateModeEmpty c=(CreateModeEmpty) devicelist.get(i);
                    if(c.getName().indexOf(name)!=-1){
                        mylist.add(c);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        titlebar_back.setOnClickListener(onclick);
        createmode_farmer.setOnClickListener(onclick);
        createmode_tung.setOnClickListener(onclick);
        createmode_keep.setOnClickListener(onclick);
        createmode_type.setOnClickListener(onclick);
        language= MyTabbar.getLanguage(CreateModeActivity.this);
        userid=MyTabbar.getUserid(CreateModeActivity.this);
        OrgId=MyTabbar.getOrgId(CreateModeActivity.this);//机构id
        addOrUpdate=getIntent().getStringExtra("addOrUpdate");//update为编辑，否则为新增
        Id=getIntent().getStringExtra("Id");//组名id
        // The adapter keeps a reference to mylist, so every change made to that list elsewhere
        // needs notifyDataSetChanged before the grid shows it.
        adapter = new CreateModeAdapter(R.layout.item_createmode, mylist,this);
        createmode_recycle.setAdapter(adapter);
        createmode_recycle.setLayoutManager(new GridLayoutManager(this, 2));
        // Tapping a grid cell toggles that device's selection, limited to 20 selected devices in
        // total.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //记录选中的个数
                int deviceSelect=0;
                // The count runs over devicelist, not the visible mylist, so devices hidden by the
                // search still count toward the limit.
                for(int i=0;i<devicelist.size();i++){
                    CreateModeEmpty c1=(CreateModeEmpty) devicelist.get(i);
                    if(c1.isSelect()){
                        deviceSelect++;
                    }
                }
                MyLog.i("dev","deviceSelect:"+deviceSelect);

                //在devicelist对应设备名称的Select取反，更新设备名称对应的选中状态
                CreateModeEmpty c=(CreateModeEmpty) mylist.get(position);

                if(c.isSelect()){//被选中的时候点了取消
                    c.setSelect(false);
                }else{//没被选中的时候，点击选中
                    //判断最多可以输入的个数，
                    if(deviceSelect<20){
                        c.setSelect(true);
                    }else{
                        Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.datagroup_input_devicesex));
                    }
                }
                mylist.set(position,c);

                // Writes the toggled object back into devicelist by id. When both lists already
                // share the object this stores the same reference, but it keeps devicelist in step
                // if they ever diverge.
                for(int i=0;i<devicelist.size();i++){
                    CreateModeEmpty c1=(CreateModeEmpty) devicelist.get(i);
                    if(c1.getId().equals(c.getId())){
                        devicelist.set(i,c);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.notifyDataSetChanged();
        setfarmer(userid);
        settype(language);
        // Edit mode locks the type and farm pickers and hides their arrow icons, so only the name,
        // room and devices can change. GroupId takes the group id so later room requests mark that
        // group's rooms.
        if(addOrUpdate.equals("update")){
            createmode_type.setEnabled(false);
            createmode_farmer.setEnabled(false);
            createmode_img1.setVisibility(View.GONE);
            createmode_img2.setVisibility(View.GONE);
            GroupId=Id;//组名id
            titlebar_title.setText(getResources().getString(R.string.datagroup_updatetitle));
            // Starts the chain that fills every field from the server. The type and farm lists are
            // fetched in parallel by the two calls above.
            getmessage(Id,language);//获取该组名信息
        }else{
            createmode_type.setEnabled(true);
            createmode_farmer.setEnabled(true);
            createmode_img1.setVisibility(View.VISIBLE);
            createmode_img2.setVisibility(View.VISIBLE);
            titlebar_title.setText(getResources().getString(R.string.datagroup_createtitle));
        }

    }

    /**
     * One listener shared by back, farm, room, save, type and the sort toggle, dispatched on the
     * view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {//监听
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back:
                    CreateModeActivity.this.finish();
                    break;

                case R.id.createmode_farmer://农场选择
                    // farmerlist is empty until setfarmer's response arrives, or if it failed, and
                    // then only a toast is shown.
                    if(farmerlist.size()!=0){
                        DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, final Dialog dialog, TextView dialog_usually_cancel, LinearLayout dialog_usually_suspended) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Picking a farm invalidates the room and device choices,
                                        // so they are cleared first. Rooms are fetched again only
                                        // if a type is already chosen, because the room request
                                        // needs both the farm and the type.
                                        UsuallyEmpty u=(UsuallyEmpty)farmerlist.get(position) ;
                                        createmode_farmername.setText(u.getName());
                                        createmode_tungname.setText("");
                                        tunglist.clear();
                                        tungid="";
                                        devicelist.clear();
                                        mylist.clear();
                                        farmerid=u.getId();
                                        if(!typeid.equals("")){
                                            setRooml2(OrgId,farmerid,typeid,GroupId);//获取猪舍列表
                                        }
                                        dialog.dismiss();
                                    }
                                });

                                // Cancel clears the farm choice entirely, together with the room
                                // and devices that depended on it.
                                dialog_usually_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        createmode_tungname.setText("");
                                        tunglist.clear();
                                        tungid="";
                                        devicelist.clear();
                                        mylist.clear();
                                        farmerid="";
                                        createmode_farmername.setText("");
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(huiDiao,CreateModeActivity.this,farmerlist,0);
                    }else{
                        Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.createmode_tung:
                    //判断种类选择
                    if(createmode_typename.getText().toString().trim().equals("")){
                        Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.police_selectrolename));
                    }else if(createmode_farmername.getText().toString().trim().equals("")){//判断农户
                        Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.eartagadd_selectfarmer));
                    }else{
                        // tunglist is filled by setRooml2. It stays empty if the farm/type pair
                        // has no rooms or the request failed.
                        if(tunglist.size()!=0){
                            DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                                @Override
                                public void success(UsuallyListAdapter adapter, final Dialog dialog, TextView dialog_usually_cancel, LinearLayout dialog_usually_suspended) {
                                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            UsuallyEmpty u=(UsuallyEmpty) tunglist.get(position);
                                            tungid=u.getId();
                                            createmode_tungname.setText(u.getName());
                                            //根据猪舍获取对应的设备列表
                                            JSONArray arr=new JSONArray();
                                            arr.put(u.getId());
                                            getmessagelist(OrgId,farmerid,typeid,arr,type);
                                            dialog.dismiss();
                                        }
                                    });
                                    // Unlike the farm and type pickers, cancelling here only
                                    // closes the dialog and keeps the current room and devices.
                                    dialog_usually_cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                }
                            };
                            DialogUsually.getDialogList(huiDiao,CreateModeActivity.this,tunglist,0);
                        }else{
                            Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.data_empty));
                        }
                    }
                    break;
                case R.id.createmode_keep:
                    //判断输入框
                    if(createmode_inputname.getText().toString().trim().equals("")){
                        Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.datagroup_input_name));
                    }else if(createmode_typename.getText().toString().trim().equals("")){
                        Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.police_selectrolename));
                    }else if(createmode_farmername.getText().toString().trim().equals("")){
                        Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.useradd_hintbind));
                    }else if(createmode_tungname.getText().toString().trim().equals("")){
                        Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.deviceadd_inputtung));
                    }else{
                        //判断至少要选中一个
                        boolean b=false;
                        // Scans the whole devicelist, so a device ticked but hidden by the search
                        // still satisfies this check.
                        for(int i=0;i<devicelist.size();i++){
                            CreateModeEmpty c1=(CreateModeEmpty) devicelist.get(i);
                            if(c1.isSelect()){
                                b=true;
                                break;
                            }
                        }
                        if(!b){
                            Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.datagroup_input_device));
                        }else{
                            // Each selected device becomes an entry with Device_Id, FarmRoomId and
                            // OrgId. For example, two ticked devices in one room give two entries
                            // that share that FarmRoomId.
                            JSONArray arr=new JSONArray();
                            for(int i=0;i<devicelist.size();i++){
                                CreateModeEmpty c1=(CreateModeEmpty) devicelist.get(i);
                                try{
                                    if(c1.isSelect()){
                                        JSONObject j1=new JSONObject();
                                        j1.put("Device_Id",c1.getId());
                                        j1.put("FarmRoomId",c1.getFarmRoomId());
                                        j1.put("OrgId",OrgId);
                                        arr.put(j1);
                                    }
                                }catch(JSONException e){
                                    e.printStackTrace();
                                }
                            }
                            //请求接口提交数据
                            MyLog.i("dev", "IDSSS:" +Id);
                            // Id is the intent's group id. The same endpoint handles both adding
                            // and modifying a group.
                            setkeep(Id,farmerid,typeid,createmode_inputname.getText().toString().trim(),userid,OrgId,arr);
                        }
                    }
                    break;
                case R.id.createmode_type:
                    if(typelist.size()!=0){
                        DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, final Dialog dialog, TextView dialog_usually_cancel, LinearLayout dialog_usually_suspended) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty u=(UsuallyEmpty)typelist.get(position);
                                        createmode_typename.setText(u.getName());
                                        typeid=u.getId();
                                        //清空设备列表和组成猪舍列表
                                        tunglist.clear();
                                        tungid="";
                                        devicelist.clear();
                                        mylist.clear();
                                        createmode_tungname.setText("");
                                        if(!farmerid.equals("")){
                                            setRooml2(OrgId,farmerid,typeid,GroupId);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                dialog_usually_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        createmode_typename.setText("");
                                        typeid="";
                                        devicelist.clear();
                                        mylist.clear();
                                        tunglist.clear();
                                        tungid="";
                                        createmode_tungname.setText("");
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(huiDiao,CreateModeActivity.this,typelist,0);
                    }else{
                        Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.create_mode_shear_typel:
                    MyLog.i("dev", "我点击了切换");
                    // Flips the sort flag between "0" and "1". Once farm and type are set, devices
                    // are reloaded with the new flag, sending the rooms of the loaded devices, or
                    // the room in tungid when none are loaded.
                    if(type.equals("0")){
                        type="1";
                        create_mode_shear_typet.setText(getString(R.string.datagroup_shear_time));
                    }else{
                        type="0";
                        create_mode_shear_typet.setText(getString(R.string.datagroup_shear_type));
                    }
                    JSONArray arr=new JSONArray();
                    ArrayList roomIds=new ArrayList();
                    // Collects each distinct room id once, in first-seen order. For example,
                    // devices in rooms R1, R1, R2 give [R1, R2].
                    for(int i=0;i<devicelist.size();i++){
                        CreateModeEmpty c1=(CreateModeEmpty) devicelist.get(i);
                        if(!roomIds.contains(c1.getFarmRoomId())){
                            roomIds.add(c1.getFarmRoomId());
                            arr.put(c1.getFarmRoomId());
                        }
                    }
                    if(arr.length()==0){
                        arr.put(tungid);
                    }
                    // The reload needs both a farm and a type. Without them only the label and the
                    // flag change.
                    if(!farmerid.equals("")){
                        if(!typeid.equals("")){
                            getmessagelist(OrgId,farmerid,typeid,arr,type);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Edit mode: loads one group and copies its type, name, farm and member devices into the
     * screen, then requests the rooms for that farm and type.
     */
    private void getmessage(String s, String language) {//获取组名信息
        try{
            JSONObject jso=new JSONObject();
            jso.put("Id",s);
            jso.put("Language",language);
            MyLog.i("dev", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/GetSingleDeviceGroup", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, final Exception e) {
                    MyLog.i("dev", "GetSingleDeviceGroup:error");
                    Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(final String response) {
                    MyLog.i("dev", "GetSingleDeviceGroup:" + response);
                    try{
                        JSONObject j1=new JSONObject(response);
                        String code=j1.getString("Code");
                        // Any Code other than "1000" shows the generic network error. Parse errors
                        // are caught by the empty catch below, so nothing is shown for them.
                        if(code.equals("1000")){
                            JSONObject j2=j1.getJSONObject("Data");
                            // These locals shadow the typeid and farmerid fields. The fields are
                            // set explicitly further down through CreateModeActivity.this.
                            String typeid=j2.getString("MeasurementType_Id");//种类id
                            String typename=j2.getString("MeasurementName");//种类名称
                            String groupname=j2.getString("GroupName");//组名名称
                            String farmername=j2.getString("FarmName");//农场名称
                            String farmerid=j2.getString("Farm_Id");//农场id
                            JSONArray arr=j2.getJSONArray("Device_GroupDetail");//设备数据
                            String str="";
                            for(int i=0;i<arr.length();i++){
                                JSONObject j3=(JSONObject) arr.get(i);
                                CreateModeEmpty c=new CreateModeEmpty();
                                c.setId(j3.getString("Device_Id"));//设备ID
                                c.setName(j3.getString("DeviceNickName"));//设备名称
                                c.setFarmRoomId(j3.getString("FarmRoomId"));//猪舍id
                                String s1=j3.getString("FarmRoomName");//猪舍名称
                                // Collects each room name once, one per line, for the room label.
                                // The check looks for the whole line in the text built so far.
                                if(("\n"+str).indexOf("\n"+s1+"\n")==-1){
                                    str=str+s1+"\n";
                                }
                                // Group members start selected and are kept in devicelist2, so
                                // getmessagelist can carry their ticked state into the freshly
                                // loaded list.
                                c.setSelect(true);
                                devicelist2.add(c);
                            }

                            // The ids must be stored in the fields before setRooml2's response,
                            // because its reload of devices reads the fields, not its parameters.
                            CreateModeActivity.this.typeid=typeid;
                            createmode_typename.setText(typename);
                            createmode_inputname.setText(groupname);
                            createmode_farmername.setText(farmername);
                            CreateModeActivity.this.farmerid=farmerid;//农场id
                            MyLog.i("dev","str:"+str);
                            // Drops the trailing newline added after the last room name. For
                            // example, "R1\nR2\n" becomes "R1\nR2".
                            createmode_tungname.setText(str.substring(0,str.length()-1));//去掉末尾换行
                            // GroupId was set to Id in init, so the room request is sent in edit
                            // form. Its response then selects the checked rooms and loads their
                            // devices.
                            setRooml2(OrgId,CreateModeActivity.this.farmerid,CreateModeActivity.this.typeid,GroupId);//获取猪舍列表
                        }else{
                            Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                    }
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }
    };

    /**
     * Fetches the measurement types for the given language into typelist, which backs the type
     * picker.
     */
    public void settype(String s){//获取种类
        try{
            JSONObject j1=new JSONObject();
            j1.put("Language",s);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Common/GetDeviceGroupMeasurementType", j1.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetMeasurementTypeId接口调用失败" + e.toString());
                    Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("dev", "GetMeasurementTypeId接口调用成功" + response);
                    try{
                        JSONObject j1=new JSONObject(response);
                        String code=j1.getString("Code");
                        if(code.equals("1000")){
                            JSONArray arr=j1.getJSONArray("Data");
                            // Entries are appended without clearing typelist. This is called once,
                            // from init.
                            for(int i=0;i<arr.length();i++){
                                JSONObject j2=(JSONObject) arr.get(i);
                                UsuallyEmpty u=new UsuallyEmpty();
                                u.setName(j2.getString("Name"));
                                u.setId(j2.getString("Id"));
                                typelist.add(u);
                            }
                        }else{
                            Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch(Exception e){

                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    };
    /**
     * Fetches the farms available to the given user into farmerlist, reading them from
     * Data.FarmList in the response.
     */
    public void setfarmer(String s){//获取农场
        try{
            JSONObject j1=new JSONObject();
            j1.put("UserId",s);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", j1.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                    Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("dev", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                    try{
                        JSONObject j1=new JSONObject(response);
                        String code=j1.getString("Code");
                        if(code.equals("1000")){
                            JSONObject j2=j1.getJSONObject("Data");
                            JSONArray arr=j2.getJSONArray("FarmList");
                            for(int i=0;i<arr.length();i++){
                                JSONObject j3=(JSONObject) arr.get(i);
                                UsuallyEmpty u=new UsuallyEmpty();
                                u.setName(j3.getString("FarmName"));
                                u.setId(j3.getString("Id"));

                                farmerlist.add(u);
                            }
                        }else{
                            Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch(Exception e){

                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    };
    /**
     * Fetches the rooms for a farm and type into tunglist while a progress dialog is shown. In
     * edit mode it then loads the devices of the rooms the server marks as checked.
     */
    private void setRooml2(final String orgid, String farmerid, String typeid, final String GroupId) {//猪舍
        final Dialog mydialog= MyProgress.getDialogs(this);
        try{
            JSONObject jso=new JSONObject();
            jso.put("OrgId", orgid);
            jso.put("FarmId", farmerid);
            jso.put("GroupId", GroupId);//新增时为0
            jso.put("MeasurementTypeId", typeid);
            MyLog.i("dev", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmRoomListByFarmAndMeasurementTypeId", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","GetFarmRoomListByFarmAndMeasurementTypeId:error");
                    mydialog.dismiss();
                    Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // The progress dialog is dismissed in both callbacks, before any parsing, so a
                    // bad response cannot leave it open.
                    mydialog.dismiss();
                    MyLog.i("dev", "GetFarmRoomListByFarmAndMeasurementTypeId:" + response);
                    try{
                        JSONObject j1=new JSONObject(response);
                        String code=j1.getString("Code");
                        if(code.equals("1000")){
                            // Cleared inside the success branch, so a failed request keeps the
                            // previous room list, and a repeated request does not duplicate
                            // entries.
                            tunglist.clear();
                            JSONArray arrs=j1.getJSONArray("Data");
                            for(int i=0;i<arrs.length();i++){
                                JSONObject jobj=arrs.getJSONObject(i);
                                String IsChecked=jobj.getString("IsChecked");
                                UsuallyEmpty u=new UsuallyEmpty();
                                u.setId(jobj.getString("FarmRoomId"));
                                // IsChecked is read as a string and mapped to "1" or "0" in
                                // usually1, which the edit branch below tests.
                                if(IsChecked.equals("true")){
                                    u.setUsually1("1");
                                }else{
                                    u.setUsually1("0");
                                }
                                u.setName(jobj.getString("FarmRoomName"));
                                tunglist.add(u);
                            }
                            // GroupId "0" means a new group. In that case no room is preselected
                            // and the device list waits for the user to pick a room.
                            if(!GroupId.equals("0")){
                                //需要根据猪舍id查找设备列表
                                JSONArray arrIds=new JSONArray();
                                //根据猪舍获取对应的设备列表
                                for(int i=0;i<tunglist.size();i++){
                                    UsuallyEmpty u=(UsuallyEmpty) tunglist.get(i);
                                    // Every checked room joins the request, and tungid ends as the
                                    // last checked one. For example, with rooms A checked, B
                                    // unchecked and C checked, the request sends [A, C] and tungid
                                    // becomes C.
                                    if(u.getUsually1().equals("1")){
                                        arrIds.put(u.getId());
                                        tungid=u.getId();
                                    }
                                }
                                // Passes the fields for farm and type instead of this method's
                                // parameters; getmessage sets the fields before calling here.
                                getmessagelist(orgid,CreateModeActivity.this.farmerid,CreateModeActivity.this.typeid,arrIds,type);
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches the devices of the given rooms, sorted by the IsOrderBy flag, and rebuilds
     * devicelist and mylist from the response.
     */
    private void getmessagelist(String orgid, String farmerid, String typeid, JSONArray arrayIds,String type) {//设备列表
        try{
            JSONObject jso=new JSONObject();
            jso.put("OrgId", orgid);
            jso.put("FarmId", farmerid);
            jso.put("MeasurementTypeId", typeid);
            jso.put("FarmRoomIdList", arrayIds);
            jso.put("IsOrderBy", type);//用于切换瞬时还是耳标 0耳标  1瞬时
            MyLog.i("dev", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/DeviceData/GetDeviceListByFarmRoomIdAndMeasurementTypeId", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","GetDeviceListByFarmRoomIdAndMeasurementTypeId:error");
                    Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("dev", "GetDeviceListByFarmRoomIdAndMeasurementTypeId:" + response);
                    try{
                        JSONObject j1=new JSONObject(response);
                        String code=j1.getString("Code");
                        if(code.equals("1000")){
                            JSONArray arr=j1.getJSONArray("Data");
                            // Both lists are cleared only once a "1000" response arrives. A failed
                            // request leaves the previous grid in place.
                            devicelist.clear();
                            mylist.clear();
                            for(int i=0;i<arr.length();i++){
                                JSONObject j2=arr.getJSONObject(i);
                                CreateModeEmpty c=new CreateModeEmpty();
                                c.setId(j2.getString("DeviceId"));
                                c.setName(j2.getString("DeviceName"));
                                c.setFarmRoomId(j2.getString("FarmRoomId"));
                                c.setSelect(false);
                                //这里需要根据当前搜索框内的文本内容进行筛选
                                String name=create_mode_shear_text.getText().toString().trim();
                                devicelist.add(c);
                                // mylist receives the same object added to devicelist, so a tap on
                                // the grid changes what the save step reads.
                                if(name.equals("")){
                                    mylist.add(c);
                                }else{
                                    String deviceName=j2.getString("DeviceName");
                                    if(deviceName.indexOf(name)!=-1){
                                        mylist.add(c);
                                    }

                                }

                            }
                            //这里需要根据devicelist2进行修改，
                            for(int i=0;i<devicelist.size();i++){
                                CreateModeEmpty c1=(CreateModeEmpty) devicelist.get(i);
                                for(int j=0;j<devicelist2.size();j++){
                                    CreateModeEmpty c2=(CreateModeEmpty)devicelist2.get(j);
                                    if(c1.getId().equals(c2.getId())){//相同的设备，将其替换
                                        devicelist.set(i,c2);
                                        break;
                                    }
                                }
                            }


                            // After that swap, mylist may still hold the fresh objects. This
                            // points each visible entry at the devicelist object with the same id,
                            // so both lists share objects again. Both passes are nested loops, one
                            // comparison per pair of devices.
                            for(int i=0;i<devicelist.size();i++){
                                CreateModeEmpty c1=(CreateModeEmpty)devicelist.get(i);
                                for(int j=0;j<mylist.size();j++){
                                    CreateModeEmpty c2=(CreateModeEmpty)mylist.get(j);
                                    if(c1.getId().equals(c2.getId())){//相同的设备，将其替换
                                        mylist.set(j,c1);
                                        break;
                                    }
                                }
                            }

                            adapter.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Posts the group with its selected devices while a progress dialog is shown. On success it
     * shows the saved toast and closes the screen.
     */
    public void setkeep(String id, final String farmerid, final String typeid, final String name, final String userid, String orgid, JSONArray arr) {//编辑新增组
        final Dialog mydialog= MyProgress.getDialogs(this);
        try{
            JSONObject jso=new JSONObject();
            jso.put("Id", id);
            jso.put("Farm_Id", farmerid);
            jso.put("MeasurementType_Id", typeid);
            jso.put("GroupName", name);
            jso.put("Creator", userid);
            jso.put("OrgId", orgid);
            jso.put("Device_GroupDetail", arr);
            MyLog.i("dev", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/AddOrModifyDeviceGroup", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","打印SetDeviceGroup");
                    mydialog.dismiss();
                    Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev","打印SetDeviceGroup"+response);
                    try {
                        JSONObject j1=new JSONObject(response);
                        String code=j1.getString("Code");
                        // Only Code "1000" closes the screen. Any other code keeps the user's
                        // input on screen and shows the generic network error.
                        if(code.equals("1000")){
                            Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            CreateModeActivity.this.finish();
                        }else{
                            Utils.MyToast(CreateModeActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }catch(Exception e) {
            // If building the request fails, the dialog opened above is dismissed here, because no
            // callback will run to dismiss it.
            e.printStackTrace();
            mydialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
