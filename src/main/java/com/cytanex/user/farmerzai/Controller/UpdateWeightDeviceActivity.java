/*
 * Shows one weighing device's details and lets the user edit its nickname, manager and remark,
 * then posts the changes to the server. On creation it reads the device id from the launching
 * Intent and puts the screen in read-only mode. It then sends two independent POST requests: one
 * fills the detail fields and the current manager id, the other loads the selectable managers into
 * deviceuserlist. The submit button's label doubles as the mode flag: the first tap switches to
 * edit mode, and a tap while it shows the submit text validates the name and saves. A successful
 * save (Code "1000") returns the screen to read-only mode, while failures only show a toast.
 */
package com.cytanex.user.farmerzai.Controller;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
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
import org.json.JSONObject;

public class UpdateWeightDeviceActivity extends MyActivity {

    /**
     * The title switches between the message string in read-only mode and the update-message
     * string in edit mode, following the submit button's label.
     */
    private TextView titlebar_title;
    private ImageView titlebar_back;
    private ImageView weightupdate_start1;
    private ImageView weightupdate_start2;
    private ImageView weightupdate_start3;
    private ImageView weightupdate_right;
    private TextView weightupdate_id;
    private TextView weightUpdate_eui;
    private EditText weightupdate_inputname;
    private LinearLayout weightupdate_layoutadmi;
    private TextView weightupdate_inputadmi;
    private TextView weightupdate_brand;
    private TextView weightupdate_model;
    private TextView weightupdate_range;
    private TextView weightupdate_connect;
    private EditText weightupdate_remark;
    private TextView weightupdate_submit;

    /**
     * Session values read through MyTabbar in init; language goes only to the detail request,
     * OrgId to both the detail request and the save, and userid to the manager-list request.
     */
    private String language;
    private String userid;
    private String OrgId;

    /**
     * Device id from the "controllerid" Intent extra; it is sent as DeviceId when fetching and as
     * Id when saving, so both requests refer to the same record.
     */
    private String controllerid;
    /**
     * Manager id sent as User_Id_DeviceManager. getMessage seeds it with the current manager, a
     * pick in the list dialog replaces it, and the dialog's clear action sets it to an empty
     * string; until one of these runs it is null.
     */
    private String admiid;

    /**
     * Untyped list of UsuallyEmpty entries, each a name and id, filled by setUserList; the manager
     * dialog is built from it and indexes back into it by position.
     */
    private ArrayList deviceuserlist = new ArrayList();

    /**
     * Registers the activity with ActivityCollector before building the UI, and onDestroy removes
     * it again, so the two calls stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));//状态栏
        setContentView(R.layout.activity_update_weight_device);
        init();
    }

    /**
     * Binds the views and attaches the shared listener to the back icon, the manager row and the
     * submit button. It then reads session values and the Intent extra before starting any
     * request.
     */
    private void init(){
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.controllerlist_message));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);

        weightupdate_id = (TextView) findViewById(R.id.weightupdate_id);
        weightUpdate_eui = (TextView) findViewById(R.id.weightUpdate_eui);
        weightupdate_inputname = (EditText) findViewById(R.id.weightupdate_inputname);
        weightupdate_layoutadmi = (LinearLayout) findViewById(R.id.weightupdate_layoutadmi);
        weightupdate_inputadmi = (TextView) findViewById(R.id.weightupdate_inputadmi);
        weightupdate_brand = (TextView) findViewById(R.id.weightupdate_brand);
        weightupdate_model = (TextView) findViewById(R.id.weightupdate_model);
        weightupdate_range = (TextView) findViewById(R.id.weightupdate_range);
        weightupdate_connect = (TextView) findViewById(R.id.weightupdate_connect);
        weightupdate_remark = (EditText) findViewById(R.id.weightupdate_remark);
        weightupdate_submit = (TextView) findViewById(R.id.weightupdate_submit);
        weightupdate_start1 = (ImageView) findViewById(R.id.weightupdate_start1);
        weightupdate_start2 = (ImageView) findViewById(R.id.weightupdate_start2);
        weightupdate_start3 = (ImageView) findViewById(R.id.weightupdate_start3);
        weightupdate_right = (ImageView) findViewById(R.id.weightupdate_right);

        weightupdate_layoutadmi.setOnClickListener(onclick);
        weightupdate_submit.setOnClickListener(onclick);

        language = MyTabbar.getLanguage(this);
        userid = MyTabbar.getUserid(this);
        OrgId = MyTabbar.getOrgId(this);

        controllerid = getIntent().getStringExtra("controllerid");


        // Read-only mode is set before the data arrives, so the manager row and remark are locked
        // while loading. The two requests are independent and may finish in either order; the
        // manager dialog can only open once setUserList has filled the list.
        setMessage(false,R.mipmap.back,R.mipmap.back);
        getMessage(controllerid,OrgId,language);
        // The signed-in user's id is sent as UserId.
        setUserList(userid);
    }

    /**
     * Toggles view and edit mode. editable enables the manager row and remark field, markerImage is
     * applied to all three marker icons, and img to the trailing arrow. The hints switch between
     * input prompts and the generic hint.
     */
    private void setMessage(boolean editable,int markerImage,int img) {
        weightupdate_layoutadmi.setEnabled(editable);
        weightupdate_remark.setEnabled(editable);
        weightupdate_start1.setImageResource(markerImage);
        weightupdate_start2.setImageResource(markerImage);
        weightupdate_start3.setImageResource(markerImage);
        weightupdate_right.setImageResource(img);
        if (editable){
            weightupdate_remark.setHint(getResources().getString(R.string.real_Remarks));
            weightupdate_inputname.setHint(getResources().getString(R.string.deviceadd_inputname));
        }else {
            weightupdate_inputname.setHint(getResources().getString(R.string.hint));
            weightupdate_remark.setHint(getResources().getString(R.string.hint));
        }
    }

    /**
     * Checks the trimmed nickname before saving: an empty name prompts for input, and a name
     * shorter than four characters is rejected. For example, "abc" fails while "abcd" passes, and
     * surrounding spaces are ignored both in the check and in the value sent.
     */
    private void keep(){
        if (weightupdate_inputname.getText().toString().trim().equals("")){
            Utils.MyToast(this,getResources().getString(R.string.deviceadd_inputname));
        }else if (weightupdate_inputname.getText().toString().trim().length() < 4){
            Utils.MyToast(this,getResources().getString(R.string.deviceupdate_inputminfour));
        }else {
            // The SN and name labels are not editable here, so they are resent exactly as
            // getMessage displayed them.
            String deviceSN = weightupdate_id.getText().toString().trim();
            String deviceName = weightUpdate_eui.getText().toString().trim();
            String nickname = weightupdate_inputname.getText().toString().trim();
            String mark = weightupdate_remark.getText().toString().trim();

            // admiid is whatever getMessage loaded or the dialog last set, so the save keeps the
            // current manager unless the user picked or cleared one.
            setCreateDevice(controllerid,deviceSN,deviceName,nickname,OrgId,admiid,mark);
        }
    }

    /**点击事件**/
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.weightupdate_layoutadmi:
                    // The list stays empty until setUserList succeeds, so a tap before then, or
                    // with no users returned, only shows the empty-data toast.
                    if (deviceuserlist.size() != 0) {
                        DialogUsually.HuiDiao callBack = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, final Dialog dialog, TextView textView, LinearLayout layout) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The dialog was built from deviceuserlist itself, so the
                                        // clicked position maps directly to the same entry.
                                        UsuallyEmpty user = (UsuallyEmpty) deviceuserlist.get(position);
                                        try {
                                            weightupdate_inputadmi.setText(user.getName());
                                            admiid = user.getId();
                                            dialog.dismiss();
                                        }catch (Exception e){

                                        }
                                    }
                                });
                                // The extra text view clears the choice: the label and admiid both
                                // become empty, so a later save sends an empty manager id.
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        weightupdate_inputadmi.setText("");
                                        admiid = "";
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(callBack,UpdateWeightDeviceActivity.this, deviceuserlist,0);
                    } else {
                        Utils.MyToast(UpdateWeightDeviceActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.weightupdate_submit:
                    // The label is compared with the submit string to decide the mode. If it
                    // matches, the screen is already editable and the form is saved. Otherwise
                    // this tap only enters edit mode, swapping in star markers, the right arrow,
                    // input hints and the update title.
                    if (weightupdate_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))) {
                        keep();
                    } else {
                        weightupdate_submit.setText(getResources().getString(R.string.see_farmer_subit));
                        setMessage(true,R.mipmap.star,R.mipmap.rightimg);
                        titlebar_title.setText(getResources().getString(R.string.controllerlist_updatemessage));
                    }
                    break;
            }
        }
    };

    /**
     * keep() passes weightupdate_id text as deviceSN and weightUpdate_eui text as deviceName,
     * matching how getMessage filled them.
     */
    private void setCreateDevice(String deviceId, String deviceSN, String deviceName, String nickname, String orgid, String deviceuser, String mark) {
        // Posts the whole record, including the unchanged SN and name, to AddOrModifyWeightDevice
        // on the URLKINGHOO1 base, while both reads use URLKINGHOO5. No progress dialog is shown
        // for the save.
        try {
            JSONObject jso = new JSONObject();
            jso.put("Id", deviceId);
            jso.put("DeviceSN", deviceSN);
            jso.put("DeviceName", deviceName);
            jso.put("DeviceNickName", nickname);
            jso.put("OrgId", orgid);
            jso.put("User_Id_DeviceManager", deviceuser);
            jso.put("Mark", mark);
            MyLog.i("farmlog", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/AddOrModifyWeightDevice",
                    jso.toString(), this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            // A transport failure leaves the screen in edit mode with the user's
                            // input intact, so submitting again retries.
                            MyLog.i("farmlog", "AddOrModifyWeighDevice");
                            Utils.MyToast(UpdateWeightDeviceActivity.this,getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("farmlog", "AddOrModifyWeighDevice:" + response);
                            try{
                                JSONObject jso = new JSONObject(response);
                                // Only Code "1000" counts as saved. The button label goes back to
                                // the edit text, so the next tap re-enters edit mode instead of
                                // saving again. Any other code, or a body that fails to parse,
                                // shows the network-error toast and keeps edit mode.
                                if (jso.getString("Code").equals("1000")){
                                    weightupdate_submit.setText(getResources().getString(R.string.see_farmer_edit));
                                    setMessage(false,R.mipmap.back,R.mipmap.back);
                                    titlebar_title.setText(getResources().getString(R.string.controllerlist_message));
                                    Utils.MyToast(UpdateWeightDeviceActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));
                                }else {
                                    Utils.MyToast(UpdateWeightDeviceActivity.this,getResources().getString(R.string.network_error));
                                }
                            }catch (Exception e){
                                Utils.MyToast(UpdateWeightDeviceActivity.this,getResources().getString(R.string.network_error));
                            }
                        }
                    });
        } catch (Exception e) {
            // If the JSON cannot be built, the exception is only printed and no request is sent.
            e.printStackTrace();
        }
    }

    /*** 获取用户列表 **/
    public void setUserList(final String userId) {
        // The progress dialog is dismissed first in both the failure and response callbacks, so it
        // closes whatever the response contains.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("UserId", userId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/device/GetBrandFarmAndUserDropDownList",
                    jso.toString(), this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("farmlog","GetBrandFarmAndUserDropDownList接口调用失败"+e.toString());
                            mydialog.dismiss();
                            Utils.MyToast(UpdateWeightDeviceActivity.this,getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("farmlog","GetBrandFarmAndUserDropDownList接口调用成功"+response);
                            try {
                                JSONObject jso = new JSONObject(response);
                                // Only a "1000" response replaces the list; another code shows the
                                // network-error toast and keeps the previous entries.
                                if (jso.getString("Code").equals("1000")){
                                    JSONObject data = jso.getJSONObject("Data");
                                    // Clearing before refilling keeps entries from doubling if the
                                    // list is loaded more than once.
                                    deviceuserlist.clear();
                                    JSONArray listarr = data.getJSONArray("UserList");
                                    // Each UserList item supplies FullName as the display name and
                                    // Id as the manager id. A missing key throws out of the loop
                                    // and leaves only the entries added before it.
                                    for (int j = 0,len = listarr.length(); j < len; j++) {
                                        JSONObject map = (JSONObject) listarr.get(j);
                                        UsuallyEmpty user = new UsuallyEmpty();
                                        user.setName(map.getString("FullName"));
                                        user.setId(map.getString("Id"));
                                        deviceuserlist.add(user);
                                    }
                                }else {
                                    Utils.MyToast(UpdateWeightDeviceActivity.this,getResources().getString(R.string.network_error));
                                }
                            }catch (Exception e){

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** 获取设备信息 **/
    public void getMessage(String deviceid,String orgid,String language) {
        // Requests the device record by DeviceId, OrgId and Language, and fills the labels,
        // nickname, remark and admiid from it.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("DeviceId", deviceid);
            jso.put("OrgId", orgid);
            jso.put("Language", language);
            MyLog.i("farmlog", "paramsMap:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Device/GetDeviceCustomerByDeviceId",
                    jso.toString(), this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("farmlog","GetDeviceCustomerByDeviceId接口调用失败"+e.toString());
                            mydialog.dismiss();
                            Utils.MyToast(UpdateWeightDeviceActivity.this,getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("farmlog","GetDeviceCustomerByDeviceId接口调用成功"+response);
                            try {
                                JSONObject jso = new JSONObject(response);
                                // Every Data key is read with getString before any view is
                                // written, so a missing key jumps to the catch and leaves the
                                // fields empty. The failure is shown as the network-error toast.
                                if (jso.getString("Code").equals("1000")){
                                    JSONObject data = jso.getJSONObject("Data");
                                    String Id = data.getString("Id");
                                    String DeviceSN = data.getString("DeviceSN");
                                    String DeviceName = data.getString("DeviceName");
                                    String DeviceNickName = data.getString("DeviceNickName");
                                    String FarmId = data.getString("FarmId");
                                    String FarmName = data.getString("FarmName");
                                    String FarmRoomId = data.getString("FarmRoomId");
                                    String FarmRoomName = data.getString("FarmRoomName");
                                    String BrandName = data.getString("BrandName");
                                    String ModelName = data.getString("ModelName");
                                    // Seeding admiid with the stored manager lets a save without a
                                    // new pick keep the existing manager rather than send null.
                                    admiid = data.getString("User_Id_DeviceManager");
                                    String DeviceManager = data.getString("DeviceManager");
                                    String Mark = data.getString("Mark");
                                    String WeighingScaleBegin = data.getString("WeighingScaleBegin");
                                    String WeighingScaleEnd = data.getString("WeighingScaleEnd");
                                    String ConnectionType = data.getString("ConnectionType");

                                    weightupdate_id.setText(DeviceSN);
                                    weightUpdate_eui.setText(DeviceName);
                                    weightupdate_inputname.setText(DeviceNickName);
                                    weightupdate_inputadmi.setText(DeviceManager);
                                    weightupdate_brand.setText(BrandName);
                                    weightupdate_model.setText(ModelName);
                                    // The range label joins the begin and end values with a dash
                                    // and adds a gram suffix; for example, "0" and "5000" give
                                    // "0-5000g".
                                    weightupdate_range.setText(WeighingScaleBegin + "-" + WeighingScaleEnd+"g");
                                    // ConnectionType codes "0", "1" and "2" map to three localized
                                    // labels. Any other value leaves the connection field
                                    // unchanged.
                                    if (ConnectionType.equals("0")){
                                        weightupdate_connect.setText(getResources().getString(R.string.basicsetting_bluetooth));
                                    }else if (ConnectionType.equals("1")){
                                        weightupdate_connect.setText(getResources().getString(R.string.bluetooth_wireless));
                                    }else if (ConnectionType.equals("2")){
                                        weightupdate_connect.setText(getResources().getString(R.string.bluetooth_wired));
                                    }
                                    weightupdate_remark.setText(Mark);
                                }else {
                                    Utils.MyToast(UpdateWeightDeviceActivity.this,getResources().getString(R.string.network_error));
                                }
                            }catch (Exception e){
                                Utils.MyToast(UpdateWeightDeviceActivity.this,getResources().getString(R.string.network_error));
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the activity from ActivityCollector, balancing the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
