/*
 * Shows a server-loaded list of camera devices for a farm and farm room, with a slide-out filter
 * panel and a nickname search. init reads the starting farm and room ids from the Intent and wires
 * the views. It then starts three loads: the device list (getMessage2), the farm dropdown
 * (setfarmer) and the fixed state options (setState). A device load fills two lists: controlllist
 * holds every device that passes the state filter, and controlllist2 is the part of it matching
 * the search text, which the adapter displays. Picking a filter in the panel only records its id;
 * the list is fetched again only by OK, the restart button, or a return from the detail screen.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.CameraDeviceAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.CameraDeviceEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.popwin.CameraDevicePopWindow;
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

public class CameraDeviceActivity extends MyActivity {

    /**
     * Title-bar buttons plus the search box and its search icon; the right title-bar icon opens
     * and closes the filter panel.
     */
    private ImageView titlebar_back,titlebar_right,controller_shear;
    private EditText controller_edit;

    /**
     * Views of the slide-out filter panel: one row each for state, farm and room, the Cancel/OK
     * bar, and a strip to the left of the panel that also closes it.
     */
    private ScrollView controller__rightdialog;
    private LinearLayout controller_right_state,controller_right_farmer,controller_right_tung,controller_right_bottom,messagenull;
    private TextView controller_right_statename,controller_right_farmername,controller_right_tungname,controller_right_cancel,controller_right_ok,controller_restart;
    private TextView controller_right_left,titlebar_title1;
    private RecyclerView controller_recycle;
    private CameraDeviceAdapter adapter;

    private LinearLayout controller_transparent;
    /**
     * Dropdown options for the three filter rows. Each list's first entry is a placeholder with id
     * "-1". statelist is filled locally, farmerlist once from the server, and tunglist again after
     * every farm pick.
     */
    private ArrayList farmerlist = new ArrayList(), tunglist = new ArrayList(), statelist = new ArrayList();
    /**
     * "-1" means no filter chosen. farmerid and tungid are replaced in init by the Intent extras,
     * and an absent extra gives null there. stateid stays "-1" until a state is picked in the
     * panel.
     */
    private String farmerid = "-1", tungid = "-1", stateid = "-1",OrgId,Language,userid;
    /**
     * controlllist2 is the adapter's backing list, so every refresh empties and refills it in
     * place and then calls notifyDataSetChanged; assigning a new list to the field would detach it
     * from the adapter.
     */
    private ArrayList controlllist,controlllist2;
    /**
     * True while the filter panel is shown; the right title-bar button flips it, and Cancel, OK
     * and the left strip set it back to false.
     */
    private boolean rightselect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration with ActivityCollector, undone in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        Utils.setContextLanguage(this);
        // init must run after setContentView because it looks up every view by id.
        setContentView(R.layout.activity_camera_device);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Reads the starting filter from the Intent, binds views and listeners, reads the org id,
     * language and user id, starts the loads, and attaches the adapter to the RecyclerView.
     */
    private void init(){
        farmerid = getIntent().getStringExtra("farmerid");
        tungid = getIntent().getStringExtra("tungid");

        titlebar_back = (ImageView)findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        titlebar_right = (ImageView)findViewById(R.id.titlebar_right);
        titlebar_right.setOnClickListener(onclick);
        controller_edit = (EditText)findViewById(R.id.controller_edit);
        controller_restart = (TextView)findViewById(R.id.controller_restart);
        controller_shear = (ImageView)findViewById(R.id.controller_shear);
        titlebar_title1 = (TextView)findViewById(R.id.titlebar_title1);

        controller_transparent = (LinearLayout)findViewById(R.id.controller_transparent);
        controller__rightdialog = (ScrollView)findViewById(R.id.controller__rightdialog);
        controller_right_state = (LinearLayout)findViewById(R.id.controller_right_state);
        controller_right_statename = (TextView)findViewById(R.id.controller_right_statename);
        controller_right_farmer = (LinearLayout)findViewById(R.id.controller_right_farmer);
        controller_right_farmername = (TextView)findViewById(R.id.controller_right_farmername);
        controller_right_tung = (LinearLayout)findViewById(R.id.controller_right_tung);
        controller_right_tungname = (TextView)findViewById(R.id.controller_right_tungname);
        controller_right_bottom = (LinearLayout)findViewById(R.id.controller_right_bottom);
        controller_right_cancel = (TextView)findViewById(R.id.controller_right_cancel);
        controller_right_ok = (TextView)findViewById(R.id.controller_right_ok);
        controller_right_left = (TextView)findViewById(R.id.controller_right_left);

        controller_right_state.setOnClickListener(onclick);
        controller_right_farmer.setOnClickListener(onclick);
        controller_right_tung.setOnClickListener(onclick);
        controller_right_cancel.setOnClickListener(onclick);
        controller_right_ok.setOnClickListener(onclick);
        controller_right_left.setOnClickListener(onclick);
        controller_edit.setOnEditorActionListener(editshear);
        controller_shear.setOnClickListener(onclick);

        messagenull = (LinearLayout)findViewById(R.id.messagenull);
        controller_restart.setOnClickListener(onclick);


        // OrgId and Language are stored here; userid is sent to the farm dropdown request below.
        OrgId = MyTabbar.getOrgId(this);
        Language = MyTabbar.getLanguage(this);
        userid = MyTabbar.getUserid(this);

        controlllist = new ArrayList();
        controlllist2 = new ArrayList();

        // The device request is asynchronous. Its callback uses controller_recycle and adapter,
        // which are assigned a few lines further down, so it relies on the response being handled
        // after init has returned.
        getMessage2(farmerid,tungid);
        setfarmer(userid);
        // After this call statelist is never empty, so the empty-list toast for the state row
        // cannot appear.
        setState();

        controller_recycle = (RecyclerView)findViewById(R.id.controller_recycle);
        // The adapter shows controlllist2, not controlllist, so the search filter changes what is
        // shown without touching the loaded data.
        adapter = new CameraDeviceAdapter(R.layout.item_camera_device, controlllist2,this);
        controller_recycle.setAdapter(adapter);
        controller_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes controlllist2, the same list the adapter shows, so the clicked
                // row maps to the right device even while a search is active.
                final CameraDeviceEmpty empty = (CameraDeviceEmpty)controlllist2.get(position);
                Intent intent = new Intent();
                intent.setClass(CameraDeviceActivity.this,CameraDeviceInfoActivity.class);
                intent.putExtra("Id",empty.getId());
                // onActivityResult reloads the list for any request code or result, so the value
                // 1001 does not change how the return is handled.
                startActivityForResult(intent, 1001);
            }
        });
    }

    //获取设备列表
    private void getMessage2(String farmid, final String farmroomid){
        // Hides the soft keyboard before loading, for example after typing in the search box and
        // then pressing OK or restart.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        View v=getWindow().peekDecorView();

        imm.hideSoftInputFromWindow(v.getWindowToken(),0);

        // A progress dialog stays up for the request; both callbacks dismiss it.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try{
            JSONObject jso = new JSONObject();
            // The ids are sent exactly as held, so "-1" (or null) goes to the server when no farm
            // or room is chosen.
            jso.put("FarmId",farmid);
            jso.put("FarmRoomId",farmroomid);
            MyLog.i("devlog","jso:"+jso.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Farm/GetBigScreenCameras", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog","GetBigScreenCameras错误");
                    mydialog.dismiss();
                    Utils.MyToast(CameraDeviceActivity.this, getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devlog","GetBigScreenCameras:"+response);
                    try{
                        JSONObject jsonObject = new JSONObject(response);
                        // Code "1000" marks success. Any other code shows the network-error toast
                        // and leaves both lists and the screen as they were.
                        if(jsonObject.getString("Code").equals("1000")){
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            MyLog.i("devlog","arraylength:"+jsonArray.length());
                            // Clearing both lists makes each load replace the previous result
                            // instead of adding to it, and it also drops any earlier search
                            // result.
                            controlllist.clear();
                            controlllist2.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Every key read with getString must be present in each element; a
                                // missing one throws JSONException, which the catch at the end of
                                // this callback handles.
                                String Id = jsonObject1.getString("Id");
                                String DeviceSerial = jsonObject1.getString("DeviceSerial");
                                String FarmId = jsonObject1.getString("FarmId");
                                String FarmName = jsonObject1.getString("FarmName");
                                String FarmRoomId = jsonObject1.getString("FarmRoomId");
                                String FarmRoomName = jsonObject1.getString("FarmRoomName");
                                String ColId = jsonObject1.getString("ColId");
                                String LayerId = jsonObject1.getString("LayerId");
                                String CageId = jsonObject1.getString("CageId");
                                String OrderId = jsonObject1.getString("OrderId");
                                String StreamUrl = jsonObject1.getString("StreamUrl");
                                // This local OrgId hides the field of the same name, so the
                                // device's own org id from the response is stored in the item.
                                String OrgId = jsonObject1.getString("OrgId");
                                String Status = jsonObject1.getString("Status");
                                String Channel = jsonObject1.getString("Channel");

                                    String LatestOffLineTime = jsonObject1.getString("LatestOffLineTime");
                                    String Section = jsonObject1.getString("Section");
                                    String CageAround = jsonObject1.getString("CageAround");
                                    String DeviceNickName = jsonObject1.getString("DeviceNickName");
                                    String Mark = jsonObject1.getString("Mark");
                                    String Position = jsonObject1.getString("Position");
                                    CameraDeviceEmpty empty = new CameraDeviceEmpty();
                                    empty.setId(Id);
                                    empty.setFarmId(FarmId);
                                    empty.setFarmName(FarmName);
                                    empty.setFarmRoomId(FarmRoomId);
                                    empty.setFarmRoomName(FarmRoomName);
                                    empty.setDeviceSerial(DeviceSerial);
                                    empty.setPosition(Position);
                                    empty.setStreamUrl(StreamUrl);
                                    empty.setOrgId(OrgId);
                                    empty.setChannel(Channel);
                                    empty.setLatestOffLineTime(LatestOffLineTime);
                                    empty.setSection(Section);
                                    empty.setStatus(Status);
                                    empty.setCageAround(CageAround);
                                    empty.setDeviceNickName(DeviceNickName);
                                    empty.setMark(Mark);
                                    empty.setColId(ColId);
                                    empty.setLayerId(LayerId);
                                    empty.setCageId(CageId);
                                    empty.setOrderId(OrderId);

                                    MyLog.i("devlog","stateidssss:"+stateid);
                                // "-1" means no state filter is selected
                                if(stateid.equals("-1")){
                                    controlllist.add(empty);
                                    controlllist2.add(empty);
                                }else {
                                    // The state filter is an exact string match against the
                                    // device's Status. With stateid "0", for example, only devices
                                    // whose Status is "0" are added; with "1", only those whose
                                    // Status is "1".
                                    if (stateid.equals(Status)){
                                        controlllist.add(empty);
                                        controlllist2.add(empty);
                                    }
                                }
                            }
                            // Whether the empty-state view shows depends on the state-filtered
                            // controllist, not on the search result in controlllist2.
                            if (controlllist.size() == 0){
                                messagenull.setVisibility(View.VISIBLE);
                                controller_recycle.setVisibility(View.GONE);
                            }else {
                                messagenull.setVisibility(View.GONE);
                                controller_recycle.setVisibility(View.VISIBLE);
                            }
                            // Both lists now hold the same devices, so the screen shows the full
                            // state-filtered result until a search is run.
                            adapter.notifyDataSetChanged();
                        }else {
                            Utils.MyToast(CameraDeviceActivity.this, getResources().getString(R.string.network_error));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //用户获取牧场
    public void setfarmer(String userid) {

        try {
            JSONObject jso = new JSONObject();
            jso.put("UserId", userid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/device/GetBrandFarmAndUserDropDownList", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog","GetBrandFarmAndUserDropDownList接口调用失败"+ e.toString());
                    Utils.MyToast(CameraDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("devlog","GetBrandFarmAndUserDropDownList接口调用成功"+response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            // Unlike the device response, Data here is an object, and the farms
                            // are in its FarmList array.
                            JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("FarmList");
                            UsuallyEmpty empty;
                            empty = new UsuallyEmpty();
                            empty.setName(getResources().getString(R.string.useradd_hintbind));
                            empty.setId("-1");
                            farmerlist.add(empty);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                empty = new UsuallyEmpty();
                                empty.setName(jsonObject1.getString("FarmName"));
                                empty.setId(jsonObject1.getString("Id"));
                                farmerlist.add(empty);
                            }
                        } else {
                            Utils.MyToast(CameraDeviceActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the rooms of the given farm into tunglist and is called each time a farm is picked,
     * including the placeholder whose id is "-1". tunglist is cleared only once a success response
     * arrives and is then rebuilt as the placeholder plus one entry per room, taking the name from
     * FRC_Name. Until then it holds whatever the last load put there.
     */
    public void setRooml(String farmid) {

        try {
            JSONObject jso = new JSONObject();
            jso.put("FarmId", farmid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/device/GetFarmRoomListByFarmId", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog","GetFarmRoomListByFarmId接口调用失败"+ e.toString());
                    Utils.MyToast(CameraDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("devlog","GetFarmRoomListByFarmId接口调用成功"+response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            tunglist.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            UsuallyEmpty empty;
                            empty = new UsuallyEmpty();
                            empty.setName(getResources().getString(R.string.deviceadd_inputtung));
                            empty.setId("-1");
                            tunglist.add(empty);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                empty = new UsuallyEmpty();
                                empty.setName(jsonObject1.getString("FRC_Name"));
                                empty.setId(jsonObject1.getString("Id"));
                                tunglist.add(empty);
                            }
                        } else {
                            Utils.MyToast(CameraDeviceActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the fixed state options: the "-1" placeholder meaning no state filter, then ids "1"
     * and "0". getMessage2 compares these ids with each device's Status string.
     */
    private void setState(){
        UsuallyEmpty empty;
        empty = new UsuallyEmpty();
        empty.setName(getResources().getString(R.string.productadd_inputmode));
        empty.setId("-1");
        statelist.add(empty);
        empty = new UsuallyEmpty();
        empty.setName(getResources().getString(R.string.device_state1));
        empty.setId("1");
        statelist.add(empty);
        empty = new UsuallyEmpty();
        empty.setName(getResources().getString(R.string.device_state2));
        empty.setId("0");
        statelist.add(empty);
    }

    /**
     * Runs the nickname search when the keyboard's search action fires. It rebuilds controlllist2
     * from controlllist, keeping devices whose DeviceNickName contains the trimmed text. For
     * example, "cam 2" matches "Barn cam 2" but not "Cam 2", since indexOf is case-sensitive.
     * Empty text matches every device because indexOf("") is 0. Returning true only for
     * IME_ACTION_SEARCH consumes that action and leaves other editor actions to their default
     * handling. No server request is made; only the last loaded devices are searched.
     */
    TextView.OnEditorActionListener editshear = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            boolean flag = false;
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                flag = true;
                controlllist2.clear();
                String edittext = controller_edit.getText().toString().trim();
                for (int j = 0; j < controlllist.size(); j++) {
                    CameraDeviceEmpty empty = (CameraDeviceEmpty) controlllist.get(j);
                    if (empty.getDeviceNickName().indexOf(edittext) != -1) {
                        controlllist2.add(empty);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            return flag;
        }
    };

    /**
     * One handler for every clickable view on this screen, chosen by view id.
     */
    View.OnClickListener onclick =new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.titlebar_right:
                    // The right title-bar button toggles the panel, showing or hiding its four
                    // views together; the panel's buttons close it by hiding the same four.
                    if (rightselect){
                        rightselect = false;
                        controller_transparent.setVisibility(View.GONE);
                        controller__rightdialog.setVisibility(View.GONE);
                        controller_right_bottom.setVisibility(View.GONE);
                        controller_right_left.setVisibility(View.GONE);
                    }else {
                        rightselect = true;
                        controller_transparent.setVisibility(View.VISIBLE);
                        controller__rightdialog.setVisibility(View.VISIBLE);
                        controller_right_bottom.setVisibility(View.VISIBLE);
                        controller_right_left.setVisibility(View.VISIBLE);
                    }
                    break;
                // Same nickname filter as the keyboard search action, run from the search icon.
                case R.id.controller_shear:
                    controlllist2.clear();
                    String edittext = controller_edit.getText().toString().trim();
                    for (int i = 0; i < controlllist.size(); i++) {
                        CameraDeviceEmpty empty = (CameraDeviceEmpty) controlllist.get(i);
                        if (empty.getDeviceNickName().indexOf(edittext) != -1) {
                            controlllist2.add(empty);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // Clears the search text and reloads with the current farmerid and tungid. stateid
                // is kept, so the state filter still applies.
                case R.id.controller_restart:
                    controller_edit.setText("");
                    getMessage2(farmerid,tungid);
                    break;
                case R.id.controller_right_state:
                    // Each filter row opens a CameraDevicePopWindow below itself with that row's
                    // options. The pick callback writes the chosen name to the row's label and
                    // stores its id, without reloading.
                    if(statelist.size() == 0){
                        Utils.MyToast(CameraDeviceActivity.this,getResources().getString(R.string.data_farmernumber));
                    }else{
                        final CameraDevicePopWindow provincePop = new CameraDevicePopWindow(CameraDeviceActivity.this, statelist);
                        PopupWindowCompat.showAsDropDown(provincePop, controller_right_state, 0, 0, Gravity.START);
                        provincePop.setOnmyinput(new CameraDevicePopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty empty) {
                                try {
                                    controller_right_statename.setText(empty.getName());
                                    stateid = empty.getId();
                                }catch (Exception e){
                                }
                            }
                        });
                    }
                    break;
                case R.id.controller_right_farmer:
                    // farmerlist stays empty until setfarmer's response has been handled with a
                    // success code, so tapping this row earlier only shows a toast.
                    if(farmerlist.size() == 0){
                        Utils.MyToast(CameraDeviceActivity.this,getResources().getString(R.string.data_farmernumber));
                    }else{
                        final CameraDevicePopWindow provincePop = new CameraDevicePopWindow(CameraDeviceActivity.this, farmerlist);
                        PopupWindowCompat.showAsDropDown(provincePop, controller_right_farmer, 0, 0, Gravity.START);
                        provincePop.setOnmyinput(new CameraDevicePopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty empty) {
                                try {
                                    controller_right_farmername.setText(empty.getName());
                                    controller_right_tungname.setText("");
                                    farmerid = empty.getId();
                                    // A new farm clears the room label, resets tungid to "-1" and
                                    // fetches that farm's rooms, so a room from the previous farm
                                    // is never sent with the new farm id.
                                    tungid = "-1";
                                    setRooml(empty.getId());
                                }catch (Exception e){
                                }
                            }
                        });
                    }
                    break;
                case R.id.controller_right_tung:
                    // tunglist is empty until a farm has been picked and its rooms loaded, so this
                    // row shows a toast before then.
                    if(tunglist.size() == 0){
                        Utils.MyToast(CameraDeviceActivity.this,getResources().getString(R.string.data_tungnumber));
                    }else{
                        final CameraDevicePopWindow provincePop = new CameraDevicePopWindow(CameraDeviceActivity.this, tunglist);
                        PopupWindowCompat.showAsDropDown(provincePop, controller_right_tung, 0, 0, Gravity.START);
                        provincePop.setOnmyinput(new CameraDevicePopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty empty) {
                                try {
                                    controller_right_tungname.setText(empty.getName());
                                    tungid = empty.getId();
                                }catch (Exception e){
                                }
                            }
                        });
                    }
                    break;
                // Cancel and the left strip only hide the panel. Ids picked while it was open stay
                // set and are used by the next reload from restart, OK or a return from the detail
                // screen.
                case R.id.controller_right_cancel:
                    rightselect = false;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                    break;
                case R.id.controller_right_left:
                    rightselect = false;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                    break;
                // OK is the only panel action that applies the picked filters: it hides the panel,
                // clears the search text and requests the list again with farmerid and tungid,
                // while getMessage2 applies stateid to the response.
                case R.id.controller_right_ok:
                    rightselect = false;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                    controller_edit.setText("");
                    getMessage2(farmerid,tungid);
                    break;
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller_edit.setText("");
        getMessage2(farmerid,tungid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The saved language setting is applied again each time the screen comes back to the
        // foreground.
        Utils.setContextLanguage(this);
    }
}
