/*
 * Lets the user bind devices to each other on the server: a device to a gateway, a gateway to a
 * list of devices, a silo to feeders, or a feeder to a silo. init reads the ControllerListEmpty
 * passed as the "empty" extra and the "style" and "type" extras, then picks one mode and sends a
 * POST through OkhttpUtil. That request's callback fills devicelist and draws it into the
 * FlowLayout as a single-select, multi-select or read-only set of rows. The rows' select flags and
 * the GateWayId field hold the user's choice, and a click on access_keep reads them back to send
 * the matching save request. Each save finishes the activity when the response code is "1000";
 * failures, parse errors and other codes show the network error toast, except code "410" in
 * setKeep2.
 */
package com.cytanex.user.farmerzai.Controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyView.FlowLayout;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ControllerListEmpty;
import com.cytanex.user.farmerzai.empty.PoliceTungEmpty;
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

public class AccessDeviceActivity extends MyActivity {
    private TextView titlebar_title, access_keep,access_farmername,access_tungname;
    private ImageView titlebar_back;
    private FlowLayout mFlowLayout;
    /**
     * Rows shown in the flow layout. The id holds only the row's position as a string, tungid
     * holds the server device id that save requests send, and select holds the checked state that
     * the keep handler reads.
     */
    private ArrayList<PoliceTungEmpty> devicelist=new ArrayList<>();
    private ControllerListEmpty cempty;
    /**
     * GateWayId starts as "", and the keep handler takes that empty value to mean no single-select
     * row is chosen. In type "10" mode it holds the chosen row's id, which setKeep3 sends as
     * SiloId. controllerid, farmerid and tungid come from the passed item, and getMessage may
     * overwrite farmerid and tungid with values from the server.
     */
    private String controllerid,tungid,farmerid,GateWayId="",OrgId,userid,type;
    /**
     * Empty-state view; each render method shows it when devicelist has no rows and hides it
     * otherwise.
     */
    private LinearLayout messagenull;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with ActivityCollector here pairs with the removal in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_access_device);
        // init must run after setContentView, because its findViewById calls need the inflated
        // layout.
        init();
    }
    private void init(){
        titlebar_title= (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.controllerlist_gatewaybind));
        titlebar_back= (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        mFlowLayout= (FlowLayout) findViewById(R.id.access_flow);
        access_keep= (TextView) findViewById(R.id.access_keep);
        access_farmername= (TextView) findViewById(R.id.access_farmername);
        access_tungname= (TextView) findViewById(R.id.access_tungname);
        messagenull= (LinearLayout) findViewById(R.id.messagenull);
        access_keep.setOnClickListener(onclick);
        // The caller must supply the "empty" extra and non-null "style" and "type" strings; if one
        // is missing, the getters or the equals calls below throw.
        cempty= (ControllerListEmpty) getIntent().getSerializableExtra("empty");
        controllerid=cempty.getId();
        farmerid=cempty.getFarmerid();
        tungid=cempty.getTungid();
        // OrgId and userid are read once here and reused by the requests and save calls below.
        OrgId= MyTabbar.getOrgId(AccessDeviceActivity.this);
        userid=MyTabbar.getUserid(AccessDeviceActivity.this);
        type=getIntent().getStringExtra("type");
        // Style "1" covers gateway binding. Type "3" treats the passed item as a gateway and loads
        // the devices it can hold; any other type treats it as a device and first asks which
        // gateway it is bound to. Other styles cover silo and feeder binding.
        if (getIntent().getStringExtra("style").equals("1")){
            if (type.equals("3")){
                access_farmername.setText(cempty.getFarmername());
                access_tungname.setText(cempty.getTungname());
                getGatewayMessage(OrgId,cempty.getId(),cempty.getFarmerid(),cempty.getTungid());
            }else {
                getMessage(OrgId,controllerid);
            }
        }else {
            access_farmername.setText(cempty.getFarmername());
            access_tungname.setText(cempty.getTungname());
            // The names are set at once because this mode never gets them from the server. Type
            // "9" passes the item as a silo and "10" as a feeder. With any other type nothing is
            // loaded and the list stays empty.
            if (type.equals("9")){
                GetSiloBindFeeders(farmerid,tungid,cempty.getId(),type);
            }else if (type.equals("10")){
                GetSiloBindFeeders(farmerid,tungid,cempty.getId(),type);
            }
        }
    }
    /**
     * One listener serves the back arrow and the keep button. The keep branch repeats init's mode
     * test, so each mode sends the save call that fits how its list was drawn.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.access_keep:
                    if (getIntent().getStringExtra("style").equals("1")){
                        if (type.equals("3")){
                            // Joins the tungid of each selected row into one bracketed,
                            // comma-separated string. With rows a1, b2 and c3, where a1 and c3 are
                            // selected, the loop gives "[a1,c3," and the trim below gives
                            // "[a1,c3]". With nothing selected the string stays "[" and becomes
                            // "[]".
                            String str = "[";
                            for (int i = 0; i < devicelist.size(); i++) {
                                PoliceTungEmpty p = devicelist.get(i);
                                if (p.isSelect()) {
                                    str += p.getTungid() + ",";
                                }
                            }
                            if (str.equals("[")) {
                                str = "[]";
                            } else {
                                str = str.substring(0, str.length() - 1) + "]";
                            }
                            MyLog.i("lumo", "str:" + str);
                            // An empty selection only shows a prompt toast. Otherwise setKeep2
                            // gets the passed item's id as the gateway and "1" as LevelId.
                            if (str.equals("[]")) {
                                Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.datagroup_input_device));
                            } else {
                                setKeep2(str, cempty.getId(), OrgId, "1", userid);
                            }
                        }else {
                            // Relies on mydevice's single selection: GateWayId is "" unless a row
                            // is checked. setKeep then sends controllerid as DeviceId and the
                            // chosen row's id as GateWayId.
                            if (GateWayId.equals("")){
                                Utils.MyToast(AccessDeviceActivity.this,getResources().getString(R.string.eartagadd_selectbrand));
                            }else {
                                setKeep(controllerid, GateWayId, userid, "1");
                            }
                        }
                    }else {
                        // Type "9" is the multi-select feeder list of the passed silo. It is
                        // joined the same way as in the gateway branch and sent by setKeep3 with
                        // the silo id as the first argument.
                        if (type.equals("9")) {
                            String str = "[";
                            for (int i = 0; i < devicelist.size(); i++) {
                                PoliceTungEmpty p = devicelist.get(i);
                                if (p.isSelect()) {
                                    str += p.getTungid() + ",";
                                }
                            }
                            if (str.equals("[")) {
                                str = "[]";
                            } else {
                                str = str.substring(0, str.length() - 1) + "]";
                            }
                            MyLog.i("lumo", "str:" + str);
                            if (str.equals("[]")) {
                                Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.devicelist_toast_bind_feeding));
                            } else {
                                setKeep3(cempty.getId(), str,type);
                            }
                        } else {
                            // Any type other than "9" uses the single choice in GateWayId, which
                            // GetSiloBindFeeders may already have set from a row the server marked
                            // as bound. The argument order is the reverse of the "9" call, so the
                            // chosen row goes out as SiloId and the passed item as FeederId.
                            if (GateWayId.equals("")) {
                                Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.devicelist_toast_bind_pagoda));
                            } else {
                                setKeep3(GateWayId, cempty.getId(), type);
                            }
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Asks the server whether this device is already bound to a gateway, then loads and draws the
     * room's devices in the mode that matches the answer.
     */
    public void getMessage(String OrgId,String DeviceId){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("OrgId",OrgId);
            jsonObject.put("DeviceId",DeviceId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/GetDeviceBindGateWay", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("lumo", "GetDeviceBindGateWay接口调用失败" + e.toString());
                    Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("lumo", "GetDeviceBindGateWay接口调用成功" + response);
                    // Any parse error or missing field in the response is caught below and
                    // reported with the generic network error.
                    try {
                        JSONObject object=new JSONObject(response);
                        // Only code "1000" counts as success. Data.Bind "0" means unbound, so the
                        // keep button is shown, the passed item's names are used, and the devices
                        // load as a single-select list with style 0.
                        if (object.getString("Code").equals("1000")){
                            JSONObject data=object.getJSONObject("Data");
                            if (data.getString("Bind").equals("0")){
                                access_keep.setVisibility(View.VISIBLE);
                                access_farmername.setText(cempty.getFarmername());
                                access_tungname.setText(cempty.getTungname());
                                getDeviceList(OrgId,tungid,0,"",farmerid);
                            }else {
                                // When the device is bound, the keep button is hidden and the view
                                // is read-only. The farm and room the server reports replace
                                // farmerid and tungid before the list loads with style 1, which
                                // marks the bound gateway. The GateWayId declared below is local,
                                // and the field keeps its value.
                                access_keep.setVisibility(View.GONE);
                                data.getString("DeviceId");
                                String GateWayId=data.getString("GateWayId");
                                String FarmId=data.getString("FarmId");
                                String FarmRoomId=data.getString("FarmRoomId");
                                String FarmName=data.getString("FarmName");
                                String FarmRoomName=data.getString("FarmRoomName");
                                farmerid=FarmId;
                                tungid=FarmRoomId;
                                access_farmername.setText(FarmName);
                                access_tungname.setText(FarmRoomName);
                                getDeviceList(OrgId,tungid,1,GateWayId,farmerid);
                            }
                        }else {
                            Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e) {
                        Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (JSONException e) {
            // A JSONException from put means no request is sent; the error is only printed.
            e.printStackTrace();
        }
    }
    /**
     * Loads the devices of DeviceType "3" in one farm room. It hands them to mydevice when style
     * is 0, and to mydevice2 with the gateway id for any other style.
     */
    public void getDeviceList(String OrgId,String FarmRoomId,int style,String GateWayId,String farmId){
        MyLog.i("lumo","getDeviceList:"+OrgId+"   "+FarmRoomId+"   "+style+"   "+GateWayId+"   "+farmId);
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("OrgId",OrgId);
            jsonObject.put("DeviceType","3");
            jsonObject.put("FarmRoomId",FarmRoomId);
            jsonObject.put("FarmId",farmId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/GetDeviceNameList", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("lumo", "GetDeviceNameList接口调用失败" + e.toString());
                    Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("lumo", "GetDeviceNameList接口调用成功" + response);
                    try {
                        JSONObject object=new JSONObject(response);
                        if (object.getString("Code").equals("1000")){
                            // Clearing first means a repeated call replaces the rows instead of
                            // appending to them.
                            devicelist.clear();
                            JSONArray jsonArray=object.getJSONArray("Data");
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject json= (JSONObject) jsonArray.get(i);
                                String DeviceName=json.getString("DeviceName");
                                String DeviceId=json.getString("DeviceId");
                                PoliceTungEmpty empty=new PoliceTungEmpty();
                                empty.setName(DeviceName);
                                // The row id is only the position in the response ("0", "1", "2"
                                // and so on). The server's DeviceId goes into tungid, which is
                                // what selection and the save requests use.
                                empty.setId(i+"");
                                empty.setSelect(false);
                                empty.setTungid(DeviceId);
                                devicelist.add(empty);
                                MyLog.i("lumo","运行了这里面");
                            }
                            if (style==0) {
                                mydevice(mFlowLayout);
                            }else {
                                mydevice2(mFlowLayout,GateWayId);
                            }
                        }else {
                            Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e) {
                        Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //单选设备
    private void mydevice(final FlowLayout mFlowView) {
        // Rebuilds every row from devicelist on each call. A click updates the list and calls this
        // method again, so the views always match the list.
        if (devicelist.size() == 0) {
            messagenull.setVisibility(View.VISIBLE);
        } else {
            messagenull.setVisibility(View.GONE);
        }
        // removeAllViews stops each redraw from adding a second copy of the rows.
        mFlowView.removeAllViews();
        for (int i = 0; i < devicelist.size(); i++) {
            final PoliceTungEmpty empty = devicelist.get(i);
            final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.police_flowlayout, null);
            ImageView image = (ImageView) layout.findViewById(R.id.flow_image);
            TextView textview = (TextView) layout.findViewById(R.id.flow_name);
            textview.setText(empty.getName());
            if (empty.isSelect()) {
                image.setImageResource(R.mipmap.radiobuttonyes);
            } else {
                image.setImageResource(R.mipmap.radiobuttonno);
            }
            mFlowView.addView(layout);
            // finalI captures this row's index so the click handler can replace the matching list
            // entry.
            final int finalI = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLog.a("lumo","我点击了设备瀑布流的事件"+ empty.isSelect());
                    // A fresh copy with the toggled state replaces the entry, instead of the entry
                    // being changed in place.
                    PoliceTungEmpty empty2 = new PoliceTungEmpty();
                    empty2.setName(empty.getName());
                    empty2.setId(empty.getId());
                    empty2.setTungid(empty.getTungid());
                    // The old state must be read before the loop below clears every row. That loop
                    // also clears this row's own entry, so reading it afterwards would make every
                    // click select the row. For example, with row 1 checked, clicking row 2 sets
                    // GateWayId to row 2's tungid, clears rows 0 to 2 and stores a checked copy at
                    // index 2. Clicking row 2 again unchecks it and resets GateWayId to "".
                    if (empty.isSelect()) {
                        empty2.setSelect(false);
                        GateWayId="";
                    } else {
                        empty2.setSelect(true);
                        GateWayId=empty.getTungid();
                    }
                    for (int y = 0; y < devicelist.size(); y++) {
                        PoliceTungEmpty other = devicelist.get(y);
                        other.setSelect(false);
                        devicelist.set(y, other);
                    }
                    devicelist.set(finalI,empty2);
                    mydevice(mFlowLayout);
                }
            });
        }
    }
    //复选框
    private void mydevice1(FlowLayout mFlowView) {
        // Renders rows the same way as mydevice, but a click flips only the clicked row and leaves
        // the other rows and GateWayId alone. Any number of rows can therefore be checked for the
        // keep handler's joined list.
        if (devicelist.size() == 0) {
            messagenull.setVisibility(View.VISIBLE);
        } else {
            messagenull.setVisibility(View.GONE);
        }
        mFlowView.removeAllViews();
        for (int i = 0; i < devicelist.size(); i++) {
            final PoliceTungEmpty empty = devicelist.get(i);
            final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.police_flowlayout, null);
            ImageView image = (ImageView) layout.findViewById(R.id.flow_image);
            TextView textview = (TextView) layout.findViewById(R.id.flow_name);
            textview.setText(empty.getName());
            if (empty.isSelect()) {
                image.setImageResource(R.mipmap.radiobuttonyes);
            } else {
                image.setImageResource(R.mipmap.radiobuttonno);
            }
            mFlowView.addView(layout);
            final int finalI = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLog.a("lumo","我点击了设备瀑布流的事件"+ empty.isSelect());
                    PoliceTungEmpty empty2 = new PoliceTungEmpty();
                    empty2.setName(empty.getName());
                    empty2.setId(empty.getId());
                    empty2.setTungid(empty.getTungid());
                    if (empty.isSelect()) {
                        empty2.setSelect(false);
                    } else {
                        empty2.setSelect(true);
                    }
                    devicelist.set(finalI,empty2);
                    mydevice1(mFlowLayout);
                }
            });
        }
    }
    /**
     * Read-only variant with no click listeners. Rows already flagged as selected are drawn
     * checked, and so is the row whose tungid equals the passed gateway id. The parameter shadows
     * the GateWayId field, so the field is not read here.
     */
    private void mydevice2(FlowLayout mFlowView,String GateWayId) {
        if (devicelist.size() == 0) {
            messagenull.setVisibility(View.VISIBLE);
        } else {
            messagenull.setVisibility(View.GONE);
        }
        mFlowView.removeAllViews();
        for (int i = 0; i < devicelist.size(); i++) {
            PoliceTungEmpty empty = devicelist.get(i);
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.police_flowlayout, null);
            ImageView image = (ImageView) layout.findViewById(R.id.flow_image);
            TextView textview = (TextView) layout.findViewById(R.id.flow_name);
            textview.setText(empty.getName());
            if (empty.isSelect()){
                image.setImageResource(R.mipmap.radiobuttonyes);
            }else {
                image.setImageResource(R.mipmap.radiobuttonno);
            }
            // The match only changes the icon; the entry's select flag stays as it was.
            if (empty.getTungid().equals(GateWayId)){
                image.setImageResource(R.mipmap.radiobuttonyes);
            }
            mFlowView.addView(layout);
        }
    }
    /**
     * Saves one device-to-gateway binding. OrgId comes from the field, not from a parameter. On
     * code "1000" it shows the saved toast and finishes the screen.
     */
    public void setKeep(String DeviceId,String GateWayId,String UserId,String LevelId){
        try {
            JSONObject paramsMap=new JSONObject();
            paramsMap.put("DeviceId",DeviceId);
            paramsMap.put("GateWayId",GateWayId);
            paramsMap.put("UserId",UserId);
            paramsMap.put("LevelId",LevelId);
            paramsMap.put("OrgId",OrgId);
            MyLog.i("lumo","paramsMap:"+paramsMap.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/SetDeviceBindGateWay", paramsMap.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("lumo", "SetDeviceBindGateWay接口调用失败" + e.toString());
                    Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("lumo", "SetDeviceBindGateWay接口调用成功" + response);
                    try {
                        JSONObject object=new JSONObject(response);
                        if (object.getString("Code").equals("1000")){
                            Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            finish();
                        }else {
                            Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e) {
                        Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //获取未绑定网关的设备，再标出已绑定该网关的设备
    public void getGatewayMessage(String OrgId,String GateWayId,String FarmId,String FarmRoomId){
        // First of two steps. The unbound devices of DeviceType "0" in this farm and room become
        // the rows, all unchecked, with the response's Id as tungid.
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("OrgId",OrgId);
            jsonObject.put("GateWayId",GateWayId);
            jsonObject.put("FarmId",FarmId);
            jsonObject.put("FarmRoomId",FarmRoomId);
            jsonObject.put("DeviceType","0");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/GetDeviceByNotBoundGateWay", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("lumo", "GetDeviceByNotBoundGateWay接口调用失败" + e.toString());
                    Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("lumo", "GetDeviceByNotBoundGateWay接口调用成功" + response);
                    try {
                        JSONObject object=new JSONObject(response);
                        if (object.getString("Code").equals("1000")){
                            devicelist.clear();
                            JSONArray jsonArray=object.getJSONArray("Data");
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject json= (JSONObject) jsonArray.get(i);
                                String DeviceName=json.getString("DeviceName");//设备名称
                                String DevicePk=json.getString("Id");//设备ID
                                PoliceTungEmpty empty=new PoliceTungEmpty();
                                empty.setName(DeviceName);
                                empty.setId(i+"");
                                empty.setSelect(false);
                                empty.setTungid(DevicePk);
                                devicelist.add(empty);
                                MyLog.i("lumo","运行了这里面");
                            }
                            // The second request is sent only after the rows exist, because
                            // getGatewaySelect marks rows by matching ids in devicelist; called
                            // earlier, it would find nothing to mark.
                            getGatewaySelect(OrgId,GateWayId);
                        }else {
                            Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e) {
                        Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Checks each row whose tungid equals a DeviceId in Data.BindDeviceList, then draws the
     * multi-select list. A bound id with no matching row is skipped, so only devices already in
     * the list can appear checked.
     */
    public void getGatewaySelect(String OrgId,String GateWayId){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("OrgId",OrgId);
            jsonObject.put("GateWayId",GateWayId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/GetDeviceListByBindGateWayId", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("lumo", "GetDeviceListByBindGateWayId接口调用失败" + e.toString());
                    Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("lumo", "GetDeviceListByBindGateWayId接口调用成功" + response);
                    try {
                        JSONObject object=new JSONObject(response);
                        if (object.getString("Code").equals("1000")){
                            JSONObject data=object.getJSONObject("Data");
                            JSONArray jsonArray=data.getJSONArray("BindDeviceList");
                            // Each bound id is compared with every row, so the work grows with the
                            // bound count times the row count. A duplicate bound id just checks
                            // the same row again.
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject json= (JSONObject) jsonArray.get(i);
                                String DevicePk=json.getString("DeviceId");//设备ID
                                for (int y=0;y<devicelist.size();y++){
                                    PoliceTungEmpty empty=devicelist.get(y);
                                    if (DevicePk.equals(empty.getTungid())){
                                        empty.setSelect(true);
                                        devicelist.set(y,empty);
                                    }
                                }
                            }
                            mydevice1(mFlowLayout);
                        }else {
                            Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e) {
                        Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //根据料仓Id获取饲喂器，或根据饲喂器Id获取料仓
    public void GetSiloBindFeeders(String FarmId,String FarmRoomId,String id,final String deviceType){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FarmId",FarmId);
            jsonObject.put("FarmRoomId",FarmRoomId);
            // The endpoint and the id key depend on deviceType. "9" sends SiloId to
            // GetSiloBindFeeders, and "10" sends FeederId to GetFeederBindSilo. FarmId and
            // FarmRoomId are sent in both cases.
            String url="";
            if (deviceType.equals("9")) {
                url = appUtils.URLKINGHOO1 + "api/Device/GetSiloBindFeeders";
                jsonObject.put("SiloId", id);
            }else if (deviceType.equals("10")){
                url = appUtils.URLKINGHOO1 + "api/Device/GetFeederBindSilo";
                jsonObject.put("FeederId",id);
            }
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("lumo", "GetSiloBindFeeders接口调用失败" + e.toString());
                    Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("lumo", "GetSiloBindFeeders接口调用成功" + response);
                    try {
                        JSONObject object=new JSONObject(response);
                        if (object.getString("Code").equals("1000")){
                            // Rows are appended to devicelist without clearing it first.
                            JSONArray jsonArray=object.getJSONArray("Data");
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject json= (JSONObject) jsonArray.get(i);
                                String DeviceId=json.getString("DeviceId");
                                String DeviceName=json.getString("DeviceName");
                                boolean IsBind=json.getBoolean("IsBind");
                                PoliceTungEmpty empty=new PoliceTungEmpty();
                                empty.setName(DeviceName);
                                empty.setId(i+"");
                                // The server's IsBind flag becomes the starting check state, so
                                // existing bindings show as checked when the list first appears.
                                empty.setSelect(IsBind);
                                // In type "10" the bound row's id is also stored in GateWayId, so
                                // saving without a click keeps the current silo. If several rows
                                // are bound, the last one wins. This test reads the type field,
                                // which init also passed in as deviceType.
                                if (IsBind&&type.equals("10")){
                                    GateWayId=DeviceId;
                                }
                                empty.setTungid(DeviceId);
                                devicelist.add(empty);
                            }
                            // Type "9" draws a multi-select list, because a silo can take several
                            // feeders. Any other type draws a single-select list, which keeps
                            // GateWayId in step with the click.
                            if (deviceType.equals("9")){
                                mydevice1(mFlowLayout);
                            }else {
                                mydevice(mFlowLayout);
                            }
                        }else {
                            Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e) {
                        Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Saves a gateway's device list. str is the bracketed string from the keep handler; it goes
     * into DeviceIdList as one string value, not as a JSON array. id goes in as GateWayId.
     */
    public void setKeep2(String str,String id,String OrgId,String LevelId,String UserId){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("DeviceIdList",str);
            jsonObject.put("GateWayId",id);
            jsonObject.put("OrgId",OrgId);
            jsonObject.put("LevelId",LevelId);
            jsonObject.put("UserId",UserId);
            MyLog.i("lumo","paramsMap:"+jsonObject.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/SetDeviceListBindGateWay", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("lumo", "SetDeviceListBindGateWay接口调用失败" + e.toString());
                    Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("lumo", "SetDeviceListBindGateWay接口调用成功" + response);
                    try {
                        JSONObject object=new JSONObject(response);
                        String code=object.getString("Code");
                        if (code.equals("1000")){
                            Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            finish();
                        }else if (code.equals("410")){
                            String msg=object.getString("Msg");
                            Utils.MyToast(AccessDeviceActivity.this, msg);
                        }else {
                            Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e) {
                        Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * For type "9", id is the bracketed feeder list and is sent as FeederIds. For type "10", id
     * is a single feeder id and is sent as FeederId.
     */
    public void setKeep3(String SiloId,String id,String type){
        // SiloId always comes from the first argument, and type picks both the id key and the
        // endpoint.
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("SiloId",SiloId);
            String url="";
            if (type.equals("9")){
                jsonObject.put("FeederIds",id);
                url=appUtils.URLKINGHOO1 + "api/Device/SiloBindFeederFun";
            }else if (type.equals("10")){
                jsonObject.put("FeederId",id);
                url=appUtils.URLKINGHOO1 + "api/Device/FeederBindSilo";
            }
            MyLog.i("lumo","paramsMap:"+jsonObject.toString());
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("lumo", "SiloBindFeederFun接口调用失败" + e.toString());
                    Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("lumo", "SiloBindFeederFun接口调用成功" + response);
                    try {
                        JSONObject object=new JSONObject(response);
                        String code=object.getString("Code");
                        // As in the other save calls, only "1000" counts as success and closes the
                        // screen; any other code or parse error shows the network error toast.
                        if (code.equals("1000")){
                            Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            finish();
                        }else {
                            Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e) {
                        Utils.MyToast(AccessDeviceActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
