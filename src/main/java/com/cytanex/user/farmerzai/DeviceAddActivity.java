/*
 * Collects the details of a new device on one form and posts them to the CreateDevice endpoint.
 * init reads the mode extra, wires every clickable row to one shared listener, and starts five
 * requests. Their responses fill the picker lists, the generated device id and the notifier list.
 * Picker dialogs write the chosen ids into string fields. Choosing a type or a farm starts
 * follow-up requests for the brand and its models, or for the farm's rooms. keep() validates the
 * displayed text, gathers the ids, custom tags and flagged notifiers, and hands them to
 * setCreateDevice, which closes the screen when the server replies with code 1000.
 */
package com.cytanex.user.farmerzai;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.core.CaptureActivity;
import com.cytanex.user.farmerzai.empty.DoublePublicEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding a device. The "gatewayordevice" extra picks one of two modes. It sets the
 * title, whether police persons are shown and required, and the NodeTypeId sent for product types
 * and models. Pickers store the chosen ids in productId to controlId from server lists, and keep() checks
 * the form and sends it through setCreateDevice.
 */
public class DeviceAddActivity extends MyActivity {
    private TextView titlebar_title;
    private ImageView titlebar_back;
    /**
     * Shows the id returned by GenerateDeviceId. keep() reads the id back from this text, so
     * whatever the view holds when submit is pressed is what gets sent as DeviceID.
     */
    private TextView deviceadd_id;
    private LinearLayout deviceadd_customlin;
    private LinearLayout deviceadd_customlin1;
    /**
     * This field and deviceadd_customlin2 differ only by the doubled underscore and are bound to
     * separate views. The deviceadd_customlin click shows and hides both of them together with
     * deviceadd_customlin1.
     */
    private LinearLayout deviceadd__customlin2;
    private LinearLayout deviceadd_customlin2;
    /**
     * True while the custom tag rows are expanded. The deviceadd_customlin click flips this flag
     * and the rows' visibility in the same step, so the two cannot drift apart.
     */
    private Boolean custom_select = false;
    private ImageView deviceadd_rightimg;
    private EditText deviceadd_inputname;
    private EditText deviceadd_inputcode;
    /**
     * Filled by hand or from the first 16 characters of a scan result. keep() requires it only
     * when the brand text equals the brand literal that getbrandId also tests.
     */
    private EditText deviceadd_inputeui;
    /**
     * Holds the newline-separated names of the flagged persons, written by the person dialog's
     * confirm button. keep() tests its trimmed text for emptiness, and only in mode "0".
     */
    private TextView deviceadd_inputpoliceperson;
    private ImageView deviceadd_QR;
    /**
     * These four rows are made visible only when getbrandId receives the brand literal that keep()
     * also checks, and are hidden for every other brand name.
     */
    private LinearLayout device_eui1;
    private LinearLayout device_eui2;
    private LinearLayout device_eui3;
    private LinearLayout device_eui0;
    private TextView deviceadd_inputtype;
    private TextView deviceadd_inputbrand;
    private TextView deviceadd_inputmodel;
    private TextView deviceadd_inputadmi;
    private TextView deviceadd_inputfarmer;
    private TextView deviceadd_inputtung;
    private TextView deviceadd_inputlonglati;
    private EditText deviceadd_inputperson;
    private EditText deviceadd_inputphone;
    private TextView deviceadd_inputdata;
    private TextView deviceadd_inputconfigure;
    private TextView deviceadd_inputstate;
    private TextView deviceadd_inputcontrol;
    private ImageView deviceadd_leftimg1;
    private ImageView deviceadd_leftimg2;
    private TextView device_submit;
    /**
     * Holds the product types as UsuallyEmpty name/id pairs, filled by setdevicetype. Unlike every
     * other picker list, its dialog opens even when the list is empty, so the add entry shown only
     * for the type picker stays reachable.
     */
    private ArrayList devicetypelist = new ArrayList();
    /**
     * These three lists are cleared and refilled together from the single
     * GetBrandFarmAndUserDropDownList response in setfarmer.
     */
    private ArrayList devicefarmerlist = new ArrayList();
    private ArrayList deviceuserlist = new ArrayList();
    private ArrayList devicebrandlist = new ArrayList();
    /**
     * Holds the models of the current brandId, refilled by setmodel. Choosing or clearing a type
     * empties it, so stale models of an earlier brand cannot be picked.
     */
    private ArrayList devicemodellist = new ArrayList();
    /**
     * Holds the rooms of the current farmId, refilled by setRooml each time a farm is picked.
     */
    private ArrayList deviceRoomlist = new ArrayList();
    //设备类型，Room房间列表，6种分类
    private LinearLayout deviceadd_layouttype;
    private LinearLayout deviceadd_layoutmodel;
    private LinearLayout deviceadd_layoutadmi;
    private LinearLayout deviceadd_layoutfarmer;
    private LinearLayout deviceadd_layouttung;
    private LinearLayout deviceadd_layoutdata;
    private LinearLayout deviceadd_layoutconfigure;
    private LinearLayout deviceadd_layoutstate;
    private LinearLayout deviceadd_layoutcontrol;
    private LinearLayout deviceadd_layoutlonglati;


    private LinearLayout deviceadd_layoustart;//是否启用
    private ImageView deviceadd_layoustartimg;
    /**
     * The switch is read only when keep() passes validation, and it decides the IsActive value
     * that is sent.
     */
    private Switch deviceadd_layoustartswitch;
    /**
     * Each custom button's label toggles between the keep and cancel strings. A cancel label marks
     * a confirmed row, and setcustom() includes only confirmed rows in the tag array.
     */
    private Button deviceadd_custombtn1;
    private Button deviceadd_custombtn2;
    private EditText deviceadd_customedi1;
    private EditText deviceadd_customedi2;
    private EditText deviceadd_customedi3;
    private EditText deviceadd_customedi4;
    /**
     * Holds DoublePublicEmpty entries whose image field carries a selection flag, "0" or "1".
     * getPolicePerson fills it with every flag at "0", the person dialog toggles the flags in
     * place, and keep() turns the flagged ids into NotifierList.
     */
    private ArrayList personList = new ArrayList();

    /**
     * Starts at "1" and is overwritten from the switch each time keep() passes validation, so its
     * initial value is never what gets sent.
     */
    String IsActive = "1";
    private String userid;
    /**
     * An empty string means nothing is picked. usuallyDialog item clicks set these ids, its clear
     * button resets them, and keep() sends productId to roomId.
     */
    String productId = "";//设备类型
    String brandId = "";//品牌
    String modelId = "";//型号
    String managerId = "";//设备管理员
    String farmId = "";//农场
    String roomId = "";//房间
    String configureId = "";//公司署别
    String stateId = "";//设备状态
    String controlId = "";//控制类别
    ArrayList listtype = new ArrayList();//公司署别、设备状态、控制类别共用
    /**
     * Read once in init and sent as Language with each getbrandId request.
     */
    private String language;
    private ImageView titlebar_right;
    /**
     * "1" picks the first title and hides the person rows, and any other value shows them. keep()
     * requires persons only for "0". setdevicetype sends this value unchanged as NodeTypeId, while
     * setmodel maps it to "1" or "0". For example, "2" sends "2" for types but "0" for models.
     */
    String gatewayordevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with ActivityCollector here is paired with the removal in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, this.getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_device_add);
        // init must run after setContentView, because every findViewById call in it looks up views
        // in that layout.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the activity mirrors addActivity in onCreate, so the collector does not keep a
        // reference to a destroyed screen.
        ActivityCollector.removeActivity(this);
    }

    /**
     * The two person-section views are bound first because the mode branch below sets their
     * visibility before the rest of the views are looked up.
     */
    private void init() {
        titlebar_title = findViewById(R.id.titlebar_title);
        deviceadd_layoutpoliceperson = findViewById(R.id.deviceadd_layoutpoliceperson);
        deviceadd_inputpolice_linear = findViewById(R.id.deviceadd_inputpolice_linear);
        // The launching intent must carry this extra, since init calls equals on it directly with
        // no fallback value.
        gatewayordevice = getIntent().getStringExtra("gatewayordevice");
        if(gatewayordevice.equals("1")) {
            titlebar_title.setText(getResources().getString(R.string.deviceadd_title));
            deviceadd_layoutpoliceperson.setVisibility(View.GONE);
            deviceadd_inputpolice_linear.setVisibility(View.GONE);
        } else {
            titlebar_title.setText(getResources().getString(R.string.deviceadd_title2));
            deviceadd_layoutpoliceperson.setVisibility(View.VISIBLE);
            deviceadd_inputpolice_linear.setVisibility(View.VISIBLE);
        }
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_right = findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);
        deviceadd_id = findViewById(R.id.deviceadd_id);
        deviceadd_customlin = findViewById(R.id.deviceadd_customlin);
        deviceadd_customlin1 = findViewById(R.id.deviceadd_customlin1);
        deviceadd__customlin2 = findViewById(R.id.deviceadd__customlin2);
        deviceadd_customlin2 = findViewById(R.id.deviceadd_customlin2);
        deviceadd_rightimg = findViewById(R.id.deviceadd_rightimg);
        deviceadd_inputname = findViewById(R.id.deviceadd_inputname);
        deviceadd_inputcode = findViewById(R.id.deviceadd_inputcode);
        deviceadd_inputeui = findViewById(R.id.deviceadd_inputeui);
        deviceadd_inputpoliceperson = findViewById(R.id.deviceadd_inputpoliceperson);
        deviceadd_QR = findViewById(R.id.deviceadd_QR);
        device_eui1 = findViewById(R.id.device_eui1);
        device_eui2 = findViewById(R.id.device_eui2);
        device_eui3 = findViewById(R.id.device_eui3);
        device_eui0 = findViewById(R.id.device_eui0);
        deviceadd_inputtype = findViewById(R.id.deviceadd_inputtype);
        deviceadd_inputbrand = findViewById(R.id.deviceadd_inputbrand);
        deviceadd_inputmodel = findViewById(R.id.deviceadd_inputmodel);
        deviceadd_inputadmi = findViewById(R.id.deviceadd_inputadmi);
        deviceadd_inputfarmer = findViewById(R.id.deviceadd_inputfarmer);
        deviceadd_inputtung = findViewById(R.id.deviceadd_inputtung);
        deviceadd_inputlonglati = findViewById(R.id.deviceadd_inputlonglati);
        deviceadd_inputperson = findViewById(R.id.deviceadd_inputperson);
        deviceadd_inputphone = findViewById(R.id.deviceadd_inputphone);
        deviceadd_inputdata = findViewById(R.id.deviceadd_inputdata);
        deviceadd_inputconfigure = findViewById(R.id.deviceadd_inputconfigure);
        deviceadd_inputstate = findViewById(R.id.deviceadd_inputstate);
        deviceadd_inputcontrol = findViewById(R.id.deviceadd_inputcontrol);
        deviceadd_leftimg1 = findViewById(R.id.deviceadd_leftimg1);
        deviceadd_leftimg2 = findViewById(R.id.deviceadd_leftimg2);
        device_submit = findViewById(R.id.device_submit);
        deviceadd_layouttype = findViewById(R.id.deviceadd_layouttype);
        deviceadd_layoutmodel = findViewById(R.id.deviceadd_layoutmodel);
        deviceadd_layoutadmi = findViewById(R.id.deviceadd_layoutadmi);
        deviceadd_layoutfarmer = findViewById(R.id.deviceadd_layoutfarmer);
        deviceadd_layouttung = findViewById(R.id.deviceadd_layouttung);
        deviceadd_layoutdata = findViewById(R.id.deviceadd_layoutdata);
        deviceadd_layoutconfigure = findViewById(R.id.deviceadd_layoutconfigure);
        deviceadd_layoutstate = findViewById(R.id.deviceadd_layoutstate);
        deviceadd_layoutcontrol = findViewById(R.id.deviceadd_layoutcontrol);
        deviceadd_layoutlonglati = findViewById(R.id.deviceadd_layoutlonglati);
        deviceadd_layoustart = findViewById(R.id.deviceadd_layoustart);
        deviceadd_layoustartimg = findViewById(R.id.deviceadd_layoustartimg);
        deviceadd_layoustartswitch = findViewById(R.id.deviceadd_layoustartswitch);
        deviceadd_custombtn1 = findViewById(R.id.deviceadd_custombtn1);
        deviceadd_custombtn2 = findViewById(R.id.deviceadd_custombtn2);
        deviceadd_customedi1 = findViewById(R.id.deviceadd_customedi1);
        deviceadd_customedi2 = findViewById(R.id.deviceadd_customedi2);
        deviceadd_customedi3 = findViewById(R.id.deviceadd_customedi3);
        deviceadd_customedi4 = findViewById(R.id.deviceadd_customedi4);
        // Every clickable row shares the single onclick listener, which dispatches on the view id.
        // A view added here also needs a matching case in that switch.
        deviceadd_layouttype.setOnClickListener(onclick);
        deviceadd_layoutmodel.setOnClickListener(onclick);
        deviceadd_layoutadmi.setOnClickListener(onclick);
        deviceadd_layoutfarmer.setOnClickListener(onclick);
        deviceadd_layouttung.setOnClickListener(onclick);
        deviceadd_layoutdata.setOnClickListener(onclick);
        deviceadd_layoutconfigure.setOnClickListener(onclick);
        deviceadd_layoutstate.setOnClickListener(onclick);
        deviceadd_layoutcontrol.setOnClickListener(onclick);
        deviceadd_customlin.setOnClickListener(onclick);
        deviceadd_QR.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        device_submit.setOnClickListener(onclick);//保存
        deviceadd_layoutlonglati.setOnClickListener(onclick);//系统地图
        deviceadd_custombtn1.setOnClickListener(onclick);
        deviceadd_custombtn2.setOnClickListener(onclick);
        deviceadd_layoustartimg.setOnClickListener(onclick);
        deviceadd_layoutpoliceperson.setOnClickListener(onclick);
        MyLog.i("koda", "我点击了自定义deviceadd_customlin1");

        // language must be set before any type is picked, because getbrandId sends it.
        language = MyTabbar.getLanguage(DeviceAddActivity.this);
        // 同一个对象被覆盖赋值，列表中只有一项
        UsuallyEmpty gateway = new UsuallyEmpty();
        gateway.setId("1");
        gateway.setName("网关");
        gateway.setId("2");
        gateway.setName("网关2");
        listtype.add(gateway);
        // userid must be read before the requests below. All of them send it except getDeviceId_2
        // and getPolicePerson. The five requests have no ordering between them, and each response
        // fills only its own state, so they may complete in any order. getGroup is the only one
        // that shows no progress dialog.
        userid = MyTabbar.getUserid(this);
        //公司权限判断
        getGroup(userid);
        //获得设备id
        getDeviceId_2();
        //获得设备类型接口
        setdevicetype(userid, gatewayordevice);
        //获得所有人员信息接口
        setfarmer(userid);
        //获得所有警务人员接口
        getPolicePerson();
    }

    //提交按钮
    private void keep() {
        //保存名字
        if (deviceadd_inputname.getText().toString().trim().equals("")) {
            // Checks run in a fixed order and only the first failing one shows a toast. Nothing is
            // sent until every check passes.
            Utils.MyToast(this, getResources().getString(R.string.deviceadd_inputname));
        } else if (deviceadd_inputname.getText().toString().trim().length() < 4) {
            // The length is taken after trimming. For example, "ab c " trims to four characters
            // and passes, while " abc " trims to three and fails.
            Utils.MyToast(this, getResources().getString(R.string.deviceupdate_inputminfour));
        } else if (deviceadd_inputtype.getText().toString().trim().equals("")) {
            // These checks read displayed text, not the id fields. The type text is set together
            // with productId by the picker, and the brand text is set only by getbrandId.
            Utils.MyToast(this, getResources().getString(R.string.deviceadd_inputtype));
        } else if (deviceadd_inputbrand.getText().toString().trim().equals("")) {
            Utils.MyToast(this, getResources().getString(R.string.deviceadd_inputbrand));
        } else if (deviceadd_inputmodel.getText().toString().trim().equals("")) {
            Utils.MyToast(this, getResources().getString(R.string.deviceadd_inputmodel));
        } else if (deviceadd_inputpoliceperson.getText().toString().trim().equals("") && gatewayordevice.equals("0")) {
            Utils.MyToast(this, getResources().getString(R.string.deviceadd_inputpolice_person));
        } else if (deviceadd_inputbrand.getText().toString().trim().equals("Seeed") && deviceadd_inputeui.getText().toString().trim().equals("")) {
            Utils.MyToast(this, getResources().getString(R.string.deviceadd_eui));
        } else if (deviceadd_inputbrand.getText().toString().trim().equals("Seeed") && deviceadd_inputcode.getText().toString().trim().equals("")) {
            Utils.MyToast(this, getResources().getString(R.string.deviceadd_code));
        } else {
            // Every value is read and trimmed only after validation, so these strings reflect the
            // form at the moment submit passed.
            String DeviceID = deviceadd_id.getText().toString().trim();//DeviceID
            String DeviceNickName = deviceadd_inputname.getText().toString().trim();//DeviceNickName
            String DeviceLocation = deviceadd_inputlonglati.getText().toString().trim();//DeviceLocation
            String Installer = deviceadd_inputperson.getText().toString().trim();//Installer
            String InstallerContact = deviceadd_inputphone.getText().toString().trim();//InstallerContact
            // getTime writes yyyy-MM-dd, and replacing each dash gives yyyy/MM/dd. An empty date
            // field stays empty, because the date is not validated.
            String InstallDate = deviceadd_inputdata.getText().toString().trim().replace("-", "/");//InstallDate
            MyLog.i("koda", "打印安装日期" + InstallDate);
            // Only confirmed custom rows become tags. With no confirmed row, an empty array is
            // sent.
            JSONArray jsonArray = setcustom();


            if (deviceadd_layoustartswitch.isChecked()) {
                IsActive = "1";
            } else {
                IsActive = "0";
            }
            // Collects the numeric ids of flagged persons. For example, entries with ids "3", "5"
            // and "7", of which only "3" and "7" are flagged, produce [3,7].
            JSONArray NotifierList = new JSONArray();
            for (int i = 0; i < personList.size(); i++) {
                DoublePublicEmpty bean = (DoublePublicEmpty) personList.get(i);
                if (bean.getImage().equals("1")) {
                    // The ids are parsed to int, so NotifierList carries JSON numbers rather than
                    // the strings that GetUserListByOrgId returned.
                    int id = Integer.parseInt(bean.getId());
                    NotifierList.put(id);
                }
            }
            MyLog.i("koda", "NotifierList:" + NotifierList);
            MyLog.i("koda", "是否启用" + IsActive);
            MyLog.i("koda", "打印设备保存" + userid + "   " + DeviceID + "   " + DeviceNickName + "   " + productId + "   " + brandId + "   " + modelId);
            MyLog.i("koda", "打印设备保存2:" + managerId + "   " + farmId + "   " + roomId + "   " + DeviceLocation + "   " + Installer);
            MyLog.i("koda", "打印设备保存3" + InstallerContact + "   " + InstallDate + "   " + jsonArray);
            // The secret and the EUI are always sent, even as empty strings for brands that hide
            // those rows.
            String DeviceSecret = deviceadd_inputcode.getText().toString().trim();
            String DevEui = deviceadd_inputeui.getText().toString().trim();

            // The two empty strings fill NewBrandName and NewModelName. productId to
            // roomId fill product, brand, model, manager, farm and room, in that order.
            setCreateDevice(userid, DeviceID, DeviceNickName, productId, brandId, modelId, "", "", managerId, farmId, roomId, DeviceLocation, Installer, InstallerContact, InstallDate, jsonArray, IsActive, DeviceSecret, DevEui, NotifierList);
        }
    }

    /**
     * Builds the CustomTag array from the two custom rows. A row counts only when its button shows
     * the cancel label, which setcustom(Button, ...) sets after it has checked that the name and
     * value are non-empty.
     */
    public JSONArray setcustom() {
        //自定义
        String text1 = deviceadd_custombtn1.getText().toString().trim();
        String text2 = deviceadd_custombtn2.getText().toString().trim();
        String cancel = getResources().getString(R.string.add_farmer_custom_cancel);
        JSONArray jsonArray = new JSONArray();
        // For example, if row one is confirmed and row two is not, only the third branch is
        // skipped, and the array holds one object with the first row's TagName and TagValue.
        if (text1.equals(cancel) && text2.equals(cancel)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("TagName", deviceadd_customedi1.getText().toString().trim());
                jsonObject.put("TagValue", deviceadd_customedi2.getText().toString().trim());
                jsonArray.put(jsonObject);
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("TagName", deviceadd_customedi3.getText().toString().trim());
                jsonObject2.put("TagValue", deviceadd_customedi4.getText().toString().trim());
                jsonArray.put(jsonObject2);
            } catch (Exception e) {
            }
        } else if (text1.equals(cancel)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("TagName", deviceadd_customedi1.getText().toString().trim());
                jsonObject.put("TagValue", deviceadd_customedi2.getText().toString().trim());
                jsonArray.put(jsonObject);
            } catch (Exception e) {
            }
        } else if (text2.equals(cancel)) {
            try {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("TagName", deviceadd_customedi3.getText().toString().trim());
                jsonObject2.put("TagValue", deviceadd_customedi4.getText().toString().trim());
                jsonArray.put(jsonObject2);
            } catch (Exception e) {

            }
        }


        return jsonArray;

    }

    /**
     * Toggles one custom row. When the button shows the keep label, the row's name and value are
     * validated and the row is locked. Otherwise the row is unlocked and emptied, so each confirm
     * and undo cycle starts from blank inputs.
     */
    private void setcustom(Button btn, EditText nameEdit, EditText valueEdit) {
        if (btn.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))) {
            //输入框不能为空
            String name;
            String value;
            name = nameEdit.getText().toString().trim();
            value = valueEdit.getText().toString().trim();
            // The name is checked before the value, so a row with both empty reports the name
            // message, and the row stays editable.
            if (name.equals("")) {//输入框不能为空
                Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.add_farmer_toast_custom));//名字不能为空
            } else if (value.equals("")) {
                Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.add_farmer_toast_custom2));//数据不能为空
            } else {
                // Disabling both inputs while switching the label to cancel is what marks the row
                // as confirmed for setcustom().
                nameEdit.setEnabled(false);
                valueEdit.setEnabled(false);
                btn.setBackgroundResource(R.color.mygray);
                btn.setText(getResources().getString(R.string.add_farmer_custom_cancel));
            }
        } else {
            // The undo path clears both inputs and restores the keep label, so the row drops out
            // of setcustom() until it is confirmed again.
            nameEdit.setFocusable(true);
            nameEdit.setFocusableInTouchMode(true);
            nameEdit.requestFocus();
            nameEdit.setEnabled(true);
            valueEdit.setEnabled(true);
            nameEdit.setText("");
            valueEdit.setText("");
            btn.setBackgroundResource(R.color.myblue);
            btn.setText(getResources().getString(R.string.add_farmer_custom_keep));
        }
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyLog.i("koda", "我点击了自定义deviceadd_customlin2");
            int id = v.getId();
            switch (id) {
                case R.id.deviceadd_customlin:
                    MyLog.i("koda", "我点击了自定义deviceadd_customlin");
                    // A single click both flips custom_select and switches the arrow icon between
                    // its collapsed and expanded images.
                    if (custom_select) {
                        custom_select = false;
                        deviceadd_customlin1.setVisibility(View.GONE);
                        deviceadd__customlin2.setVisibility(View.GONE);
                        deviceadd_customlin2.setVisibility(View.GONE);
                        deviceadd_rightimg.setImageResource(R.mipmap.rightimg);
                    } else {
                        custom_select = true;
                        deviceadd_customlin1.setVisibility(View.VISIBLE);
                        deviceadd__customlin2.setVisibility(View.VISIBLE);
                        deviceadd_customlin2.setVisibility(View.VISIBLE);
                        deviceadd_rightimg.setImageResource(R.mipmap.bottomselect);
                        deviceadd_customlin2.setFocusable(true);
                        deviceadd_customlin2.setFocusableInTouchMode(true);
                        deviceadd_customlin2.requestFocus();
                    }
                    break;
                case R.id.deviceadd_QR://二维码扫描
                    // Request code 5 falls into the camera branch (codes below 7) of
                    // onRequestPermissionsResult.
                    getPhoto(5);
                    break;
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.device_submit://保存
                    keep();
                    break;
                case R.id.deviceadd_layouttype://设备类型
                    // Select code 1 marks the type picker. usuallyDialog uses it to show the add
                    // entry, to open even on an empty list, and to reset the brand and model
                    // state.
                    usuallyDialog(devicetypelist, deviceadd_inputtype, 1);
                    break;
                case R.id.deviceadd_layoutmodel://设备型号
                    // Models are loaded per brand, and brandId is set only by a successful
                    // getbrandId. So this picker stays closed until a type has been chosen and its
                    // brand has come back.
                    if (!brandId.trim().equals("")) {
                        usuallyDialog(devicemodellist, deviceadd_inputmodel, 3);
                    } else {
                        Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.deviceadd_inputbrand));
                    }
                    break;
                case R.id.deviceadd_layoutadmi://设备管理员
                    // Codes 4 to 9 tell usuallyDialog which id field a picked or cleared item
                    // writes: 4 manager, 5 farm, 6 room, 7 configure, 8 state, 9 control.
                    usuallyDialog(deviceuserlist, deviceadd_inputadmi, 4);
                    break;
                case R.id.deviceadd_layoutfarmer://农场
                    usuallyDialog(devicefarmerlist, deviceadd_inputfarmer, 5);
                    break;
                case R.id.deviceadd_layouttung://房间
                    // farmId is set only by the farm picker, which also starts setRooml, so rooms
                    // cannot be picked before a farm is chosen.
                    if (!farmId.trim().equals("")) {
                        usuallyDialog(deviceRoomlist, deviceadd_inputtung, 6);
                    } else {
                        Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.deviceadd_inputfarmer));
                    }
                    break;
                case R.id.deviceadd_layoutlonglati://地图
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(DeviceAddActivity.this, CompanyTwoActivity.class);
                    // The map screen's coordinates are accepted only when it returns result code
                    // 1003 for this request code 1002.
                    startActivityForResult(mainIntent, 1002);
                    break;
                case R.id.deviceadd_layoutdata://日期
                    getdialogdate();
                    break;
                case R.id.deviceadd_layoutconfigure://公司署别
                    // The configure, state and control pickers all open listtype. Only their
                    // distinct select codes decide which of configureId, stateId or controlId is
                    // written.
                    usuallyDialog(listtype, deviceadd_inputconfigure, 7);

                    break;
                case R.id.deviceadd_layoutstate://设备状态
                    usuallyDialog(listtype, deviceadd_inputstate, 8);
                    break;
                case R.id.deviceadd_layoutcontrol://控制类别
                    usuallyDialog(listtype, deviceadd_inputcontrol, 9);
                    break;
                case R.id.deviceadd_custombtn1:
                    setcustom(deviceadd_custombtn1, deviceadd_customedi1, deviceadd_customedi2);
                    break;
                case R.id.deviceadd_custombtn2:
                    setcustom(deviceadd_custombtn2, deviceadd_customedi3, deviceadd_customedi4);
                    break;
                case R.id.deviceadd_layoustartimg://启动图片
                    // Builds a single-button info dialog: the first button is hidden, and the
                    // second only dismisses it.
                    Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                        @Override
                        public void success(final TextView textView1, final TextView textView2, final Dialog dialog) {
                            textView1.setVisibility(View.GONE);
                            textView2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            textView2.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                        }
                    };
                    Utils.getDialogout(huiDiao, DeviceAddActivity.this, getResources().getString(R.string.product_dialogtitle), "  " + getResources().getString(R.string.deviceadd_dialogquection), "", getResources().getString(R.string.farmerzai_konw));
                    break;
                case R.id.deviceadd_layoutpoliceperson://警务通人员管理
                    Utils.HuiDiaod personCallback = new Utils.HuiDiaod() {
                        @Override
                        public void success(final TextView textView1, final TextView textView2, final BaseQuickAdapter adapter, final ImageView selectAllImage, final Dialog dialog) {
                            final String[] saved = Utils.getTicks(personList);
                            textView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel puts back the flags held when the dialog opened, so
                                    // toggles made before cancelling are not sent by keep().
                                    Utils.setTicks(personList, saved);
                                    dialog.dismiss();
                                }
                            });
                            textView2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The text starts with a newline and each flagged name adds
                                    // one line. With A and B flagged it is "\nA\nB\n", and with
                                    // none flagged it is "\n".
                                    String name = "\n";
                                    for (int i = 0; i < personList.size(); i++) {
                                        DoublePublicEmpty bean = (DoublePublicEmpty) personList.get(i);
                                        if (bean.getImage().equals("1")) {
                                            name = name + bean.getName() + "\n";
                                        }
                                    }
                                    deviceadd_inputpoliceperson.setText(name);
                                }
                            });
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // position indexes personList, the same list handed to
                                    // getDoubleDialogout. The bean is changed in place, so the set
                                    // call stores the same object back.
                                    DoublePublicEmpty bean = (DoublePublicEmpty) personList.get(position);
                                    if (bean.getImage().equals("0")) {
                                        bean.setImage("1");
                                    } else {
                                        bean.setImage("0");
                                    }
                                    personList.set(position, bean);
                                    // Re-checks every entry after each toggle, so the select-all
                                    // icon shows selected only when no flag is "0".
                                    boolean select = true;
                                    for (int i = 0; i < personList.size(); i++) {
                                        DoublePublicEmpty person = (DoublePublicEmpty) personList.get(i);
                                        if (person.getImage().equals("0")) {
                                            select = false;
                                            break;
                                        }
                                    }
                                    if (select) {
                                        selectAllImage.setImageResource(R.mipmap.police_farmer_select);
                                    } else {
                                        selectAllImage.setImageResource(R.mipmap.police_farmer_noselect);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            selectAllImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // If every entry is flagged, all are cleared; otherwise all
                                    // are flagged. With an empty list the check finds no "0", so
                                    // both loops do nothing and the icon shows unselected.
                                    boolean select = true;
                                    for (int i = 0; i < personList.size(); i++) {
                                        DoublePublicEmpty person = (DoublePublicEmpty) personList.get(i);
                                        if (person.getImage().equals("0")) {
                                            select = false;
                                            break;
                                        }
                                    }
                                    if (select) {
                                        for (int i = 0; i < personList.size(); i++) {
                                            DoublePublicEmpty bean = (DoublePublicEmpty) personList.get(i);
                                            bean.setImage("0");
                                            personList.set(i, bean);
                                        }
                                        selectAllImage.setImageResource(R.mipmap.police_farmer_noselect);
                                    } else {
                                        for (int i = 0; i < personList.size(); i++) {
                                            DoublePublicEmpty bean = (DoublePublicEmpty) personList.get(i);
                                            bean.setImage("1");
                                            personList.set(i, bean);
                                        }
                                        selectAllImage.setImageResource(R.mipmap.police_farmer_select);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            textView2.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                        }
                    };
                    // The dialog works on personList itself, so toggles take effect immediately.
                    // That is why cancel has to restore the snapshot.
                    Utils.getDoubleDialogout(personCallback, DeviceAddActivity.this, getResources().getString(R.string.mydata_cancel), getResources().getString(R.string.mydata_confirm), personList, "");
                    break;
            }
        }
    };
    /**
     * Set by getGroup: 1 when a group exists, 0 when the company has not grouped yet, 2 when it
     * has no authority. It stays -1 until a matching response arrives, and the add entry then only
     * shows the network error toast.
     */
    private int input = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调   地图
        if (resultCode == 1003 && requestCode == 1002) {
            // The text is written as longitude first, then latitude, separated by a comma.
            String latitudes = data.getStringExtra("latitudes");
            String longitudes = data.getStringExtra("longitudes");
            deviceadd_inputlonglati.setText(longitudes + "," + latitudes);
        } else if (requestCode == 1004) {//重新调用 接口设置类型
            // Request 1004 returns from DeviceModeActivity (the device model form) with any result code. The type list and
            // group state are reloaded whether or not a product was added.
            setdevicetype(userid, gatewayordevice);
            getGroup(userid);
        } else if (resultCode == 1005) {
            // The scan branch matches on result code 1005 alone and ignores the request code,
            // which is 1 for the scanner.
            String result = data.getStringExtra("rawResult");
            MyLog.i("koda", "rawResult:" + result);
            // A result of 18 or more characters is split after index 16. For example, 24
            // characters give a 16-character EUI and an 8-character code. Shorter results change
            // nothing.
            if (result.length() >= 18) {
                deviceadd_inputeui.setText(result.substring(0, 16));
                deviceadd_inputcode.setText(result.substring(16));
            }
        }

    }


    //    遍历集合，取出名字和id
    private void usuallyDialog(final ArrayList items, final TextView itemText, final int select) {
        // An empty list shows a toast instead of a dialog for every picker except the type picker,
        // code 1.
        if (items.size() == 0 && select != 1) {
            Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.data_empty));
        } else {
            DialogUsually.HuiDiao3 huiDiao = new DialogUsually.HuiDiao3() {
                @Override
                public void success(UsuallyListAdapter adapter, final Dialog dialog, final TextView itemSelect, LinearLayout itemSelectlinear, final TextView itemAdd) {
                    // The add entry is shown only for the type picker. Its click outcome depends
                    // on the input state set by getGroup.
                    if (select == 1) {//品牌添加
                        itemAdd.setVisibility(View.VISIBLE);
                    } else {
                        itemAdd.setVisibility(View.GONE);
                    }

                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                            // i indexes items, the same list that was handed to
                            // getDialogList3.
                            UsuallyEmpty bean = (UsuallyEmpty) items.get(i);
                            try {
                                itemText.setText(bean.getName());
                                switch (select) {
                                    // Choosing a type makes everything derived from it invalid.
                                    // The model id, model list, model text and brand text are
                                    // cleared before getbrandId fetches the brand for the new
                                    // type. brandId is not reset here. It changes only when
                                    // getbrandId gets a 1000 response, and that response then
                                    // reloads the models.
                                    case 1://类型
                                        productId = bean.getId();
                                        modelId = "";
                                        devicemodellist.clear();//清理品牌报警器型号
                                        deviceadd_inputmodel.setText("");
                                        deviceadd_inputbrand.setText("");//清理品牌
                                        getbrandId(productId, language);
                                        break;
                                    case 3:
                                        modelId = bean.getId();
                                        break;
                                    case 4:
                                        managerId = bean.getId();
                                        break;
                                    case 5:
                                        // A new farm clears the room id and text and reloads the
                                        // room list for that farm.
                                        farmId = bean.getId();
                                        roomId = "";
                                        deviceadd_inputtung.setText("");
                                        setRooml(bean.getId());
                                        break;
                                    case 6:
                                        roomId = bean.getId();
                                        break;
                                    case 7:
                                        configureId = bean.getId();
                                        break;
                                    case 8:
                                        stateId = bean.getId();
                                        break;
                                    case 9:
                                        controlId = bean.getId();
                                        break;
                                }
                            } catch (Exception e) {

                            }
                            dialog.dismiss();
                        }
                    });
                    itemSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clear button empties the row text and resets the matching id
                            // field. For types it also clears the brand text, model text and model
                            // list.
                            itemText.setText("");
                            switch (select) {
                                case 1://类型
                                    // brandId keeps its old value when the type is cleared. The
                                    // model picker then passes its brand check but meets an empty
                                    // list and shows the data-empty toast.
                                    productId = "";
                                    deviceadd_inputbrand.setText("");
                                    devicemodellist.clear();//清理品牌报警器型号
                                    deviceadd_inputmodel.setText("");
                                    break;
                                case 3:
                                    modelId = "";
                                    break;
                                case 4:
                                    managerId = "";
                                    break;
                                case 5:
                                    farmId = "";
                                    roomId="";
                                    deviceadd_inputtung.setText("");
                                    break;
                                case 6:
                                    roomId = "";
                                    break;
                                case 7:
                                    configureId = "";
                                    // For codes 7 to 9 the hint string is written back after the
                                    // blanking above, so these rows show a prompt rather than
                                    // empty text.
                                    itemText.setText(getResources().getString(R.string.deviceadd_inputconfigure));
                                    break;
                                case 8:
                                    stateId = "";
                                    itemText.setText(getResources().getString(R.string.deviceadd_inputstate));
                                    break;
                                case 9:
                                    controlId = "";
                                    itemText.setText(getResources().getString(R.string.deviceadd_inputcontrol));
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                    itemAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // State 0 asks for confirmation and then creates the company group.
                            // State 1 opens the model form directly. The request code 1004 makes
                            // onActivityResult reload the types and the group state afterwards.
                            if (input == 0) {//我要分配分組
                                dialog_group();
                            } else if (input == 1) {

                                Intent data = new Intent();
                                data.setClass(DeviceAddActivity.this, com.cytanex.user.farmerzai.Controller.DeviceModeActivity.class);
                                startActivityForResult(data, 1004);
                            } else if (input == 2) {
                                Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.product_examine));
                            } else {
                                Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                            }
                            dialog.dismiss();
                        }
                    });
                }
            };
            // The dialog receives the same items list that the item-click handler indexes into.
            DialogUsually.getDialogList3(huiDiao, DeviceAddActivity.this, items, 0);


        }
    }

    /**
     * Confirms group creation. Only the second button calls setGroup, and the first just closes
     * the dialog.
     */
    private void dialog_group() {
        Utils.HuiDiao hui = new Utils.HuiDiao() {
            @Override
            public void success(TextView textView1, TextView textView2, final Dialog dialog) {
                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调用接口，设置公司分组
                        setGroup(userid);
                        dialog.dismiss();
                    }
                });
                textView2.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
            }
        };
        Utils.getDialogout(hui, DeviceAddActivity.this, getResources().getString(R.string.product_dialogtitle), getResources().getString(R.string.product_dialogcontext), getResources().getString(R.string.product_dialogno), getResources().getString(R.string.product_dialogyes));
    }

    /**
     * Posts UserId to SetCompanyProdGroup. On code 1000 it opens the model form with request 1004,
     * so the reload in onActivityResult also refreshes input through getGroup.
     */
    public void setGroup(String userid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", userid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/product/SetCompanyProdGroup", jsonObject.toString(), DeviceAddActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("koda", "SetCompanyProdGroup接口调用失败" + e.toString());

                    Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("koda", "SetCompanyProdGroup接口调用成功" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("Code");
                        if (code.equals("1000")) {
                            JSONObject jsonData = json.getJSONObject("Data");
                            String GroupId = jsonData.getString("GroupId");
                            Intent intent = new Intent();
                            intent.setClass(DeviceAddActivity.this, com.cytanex.user.farmerzai.Controller.DeviceModeActivity.class);
                            startActivityForResult(intent, 1004);
                        } else {
                            String msg = json.getString("Msg");
                            // The three group-name messages are shown with the service-code prefix
                            // and the raw message. Any other message falls back to the generic
                            // network error.
                            if (msg.equals("iot.group.GroupNameExisted")) {
                                Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.usually_servicecode) + msg);
                            } else if (msg.equals("MissingGroupName")) {
                                Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.usually_servicecode) + msg);
                            } else if (msg.equals("iot.group.InvalidGroupName")) {
                                Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.usually_servicecode) + msg);
                            } else {
                                Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获得公司权限
    public void getGroup(String userid) {
        // Maps the IsCompanyProdHaveGroup reply onto input. Code 1000 gives 1, the two known
        // messages give 0 and 2, and any other message only shows a toast and leaves input
        // unchanged.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", userid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/product/IsCompanyProdHaveGroup", jsonObject.toString(), DeviceAddActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("koda", "IsCompanyProdHaveGroup接口调用失败" + e.toString());

                    Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("koda", "IsCompanyProdHaveGroup接口调用成功" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("Code");
                        if (code.equals("1000")) {
                            JSONObject jsonData = json.getJSONObject("Data");
                            String GroupId = jsonData.getString("GroupId");
                            input = 1;
                        } else {
                            String msg = json.getString("Msg");
                            if (msg.equals("The company hasn't grouped yet.")) {
                                input = 0;
                            } else if (msg.equals("The company has no authority")) {
                                input = 2;
                            } else {
                                Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                            }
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
     * Opens a year-month-day picker limited to the range from the fixed start literal up to today,
     * with today selected, and writes the chosen day to the date field.
     */
    private void getdialogdate() {
        View view = this.getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 打开选择器前关闭软键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR); // 获取当前年份
        // Calendar.MONTH counts from 0, so 1 is added. The month and day are not zero-padded,
        // which the "yyyy-M-d" pattern used below accepts.
        int mMonth = calendar.get(Calendar.MONTH) + 1;// 获取当前月份
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        String endtime = mYear + "-" + mMonth + "-" + mDay;
        MyLog.i("koda", "打印endtime" + endtime);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate= Calendar.getInstance();
        try {
           startDate.setTime(new SimpleDateFormat("yyyy-M-d").parse("1900-01-10"));
           // If parsing fails, the exception is only printed and the calendar keeps its
           // current-time value from getInstance.
           endDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(endtime));
        } catch (ParseException e) {
           e.printStackTrace();

        }
        // 只显示年月日
        boolean[] type = {true, true, true, false, false, false};
        TimePickerView pvCustomTime = new TimePickerView.Builder(DeviceAddActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The picked date is formatted by getTime before it is displayed, and that
                        // displayed text is what keep() later reads.
                        String time = getTime(date);
                        deviceadd_inputdata.setText(time);
                    }
                })
                .setType(type)
                .setCancelText(getResources().getString(R.string.mydata_cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.mydata_confirm))//确认按钮文字
                .setDate(endDate)//选中--默认当前时间
                .setRangDate(startDate, endDate)//显示范围
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }

    private LinearLayout deviceadd_layoutpoliceperson;
    private LinearLayout deviceadd_inputpolice_linear;

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Produces a zero-padded yyyy-MM-dd string, whose dashes keep() replaces with slashes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //	调用接口，获得设备id
    public void getDeviceId_2() {
        // Posts an empty JSON body. On code 1000 the generated DeviceId is placed in deviceadd_id,
        // and otherwise that view keeps its layout text.
        final Dialog mydialog = MyProgress.getDialogs(DeviceAddActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/device/GenerateDeviceId", jsonObject.toString(), DeviceAddActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("koda", "GenerateDeviceId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("koda", "GenerateDeviceId接口调用成功" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("Code");
                        if (code.equals("1000")) {
                            JSONObject data = json.getJSONObject("Data");
                            String deviceid = data.getString("DeviceId");
                            deviceadd_id.setText(deviceid);
                        } else {
                            Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //    获得type相关品牌认保器型号
    public void getbrandId(String productid, String language) {
        // Fetches the single brand tied to a product type. The response sets the brand text, shows
        // or hides the EUI rows, stores brandId and then loads that brand's models.
        final Dialog mydialog = MyProgress.getDialogs(DeviceAddActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProductId", productid);
            jsonObject.put("Language", language);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Product/GetBrandIdFromByProdId", jsonObject.toString(), DeviceAddActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("koda", "GetBrandIdFromByProdId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("koda", "GetBrandIdFromByProdId接口调用成功" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("Code");
                        if (code.equals("1000")) {
                            JSONObject jsondata = json.getJSONObject("Data");
                            String brandname = jsondata.getString("BrandName");
                            String brandid = jsondata.getString("Id");
                            deviceadd_inputbrand.setText(brandname);
                            // Brand-specific rows are chosen by the exact brand name string. The
                            // star images here match the EUI and code checks in keep().
                            if (brandname.equals("Seeed")) {
                                MyLog.i("koda", "运行了seeed1");
                                device_eui1.setVisibility(View.VISIBLE);
                                device_eui2.setVisibility(View.VISIBLE);
                                device_eui3.setVisibility(View.VISIBLE);
                                device_eui0.setVisibility(View.VISIBLE);
                                deviceadd_leftimg1.setImageResource(R.mipmap.star);
                                deviceadd_leftimg2.setImageResource(R.mipmap.star);
                            } else {
                                MyLog.i("koda", "运行了seeed2");
                                device_eui1.setVisibility(View.GONE);
                                device_eui2.setVisibility(View.GONE);
                                device_eui3.setVisibility(View.GONE);
                                device_eui0.setVisibility(View.GONE);
                                deviceadd_leftimg1.setImageResource(R.mipmap.back);
                                deviceadd_leftimg2.setImageResource(R.mipmap.back);
                            }

                            // brandId is stored after the display has been updated, and only on
                            // code 1000. setmodel then replaces the model list for this brand.
                            brandId = brandid;
                            setmodel(brandId);
                        } else {
                            Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //  获得所有设备类别接口
    public void setdevicetype(String userid, String nodetypeid) {
        // Loads the product type list for the mode value sent as NodeTypeId. It runs at startup
        // and again after the model form returns with request 1004.
        final Dialog mydialog = MyProgress.getDialogs(DeviceAddActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", userid);
            jsonObject.put("NodeTypeId", nodetypeid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/product/GetProductDropDownList", jsonObject.toString(), DeviceAddActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("koda", "GetProductDropDownList接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("koda", "GetProductDropDownList接口调用成功" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("Code");
                        String Msg = json.getString("Msg");
                        if (code.equals("1000")) {
                            // The list is cleared only on code 1000, so a failed reload keeps the
                            // previous types.
                            devicetypelist.clear();
                            JSONArray JsonArray = json.getJSONArray("Data");
                            for (int i = 0; i < JsonArray.length(); i++) {
                                JSONObject item = (JSONObject) JsonArray.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(item.getString("ProductName"));
                                usuallyEmpty.setId(item.getString("Id"));
                                devicetypelist.add(usuallyEmpty);
                            }
                        } else {
                            Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //   获得所有人员信息接口
    public void setfarmer(String userid) {
        // Fills the brand, user and farm lists from one response. The three lists are cleared
        // before parsing, so if a key is missing, the lists after the failing one stay empty.
        final Dialog mydialog = MyProgress.getDialogs(DeviceAddActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", userid);
            // This request and setRooml use the URLKINGHOO5 base, while the other requests here
            // use URLKINGHOO1.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", jsonObject.toString(), DeviceAddActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("koda", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("koda", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("Code");
                        if (code.equals("1000")) {
                            JSONObject data = json.getJSONObject("Data");
                            devicefarmerlist.clear();
                            deviceuserlist.clear();
                            devicebrandlist.clear();
                            JSONArray brandArray = data.getJSONArray("BrandList");
                            for (int i = 0; i < brandArray.length(); i++) {
                                JSONObject item = (JSONObject) brandArray.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(item.getString("BrandName"));
                                usuallyEmpty.setId(item.getString("Id"));
                                devicebrandlist.add(usuallyEmpty);
                            }
                            JSONArray userArray = data.getJSONArray("UserList");
                            for (int i = 0; i < userArray.length(); i++) {
                                JSONObject item = (JSONObject) userArray.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(item.getString("FullName"));
                                usuallyEmpty.setId(item.getString("Id"));
                                deviceuserlist.add(usuallyEmpty);
                            }
                            JSONArray farmArray = data.getJSONArray("FarmList");
                            for (int i = 0; i < farmArray.length(); i++) {
                                JSONObject item = (JSONObject) farmArray.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(item.getString("FarmName"));
                                usuallyEmpty.setId(item.getString("Id"));
                                devicefarmerlist.add(usuallyEmpty);
                            }


                        } else {
                            Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据品牌获得设备型号list接口
    public void setmodel(String brandid) {
        // Loads the models of one brand. NodeTypeId is "1" only in mode "1", and "0" for every
        // other mode value.
        final Dialog mydialog = MyProgress.getDialogs(DeviceAddActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("BrandId", brandid);
            if(gatewayordevice.equals("1")) {
                jsonObject.put("NodeTypeId", "1");
            } else {
                jsonObject.put("NodeTypeId", "0");
            }

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/device/GetModelByBrand", jsonObject.toString(), DeviceAddActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("koda", "GetModelByBrand接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("koda", "GetModelByBrand接口调用成功" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("Code");
                        String Msg = json.getString("Msg");
                        if (code.equals("1000")) {
                            // Cleared only on code 1000, so a failed load leaves the list that the
                            // type click had already emptied.
                            devicemodellist.clear();
                            JSONObject data = json.getJSONObject("Data");
                            JSONArray JsonArray = data.getJSONArray("ModelList");
                            for (int i = 0; i < JsonArray.length(); i++) {
                                JSONObject item = (JSONObject) JsonArray.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(item.getString("DeviceModel"));
                                usuallyEmpty.setId(item.getString("Id"));
                                devicemodellist.add(usuallyEmpty);
                            }

                        } else {
                            Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //传入农场id，获得相关农场房间列表接口
    public void setRooml(String farmid) {
        // Loads the rooms of one farm, each named by FRC_Name. It is called only from the farm
        // pick.
        final Dialog mydialog = MyProgress.getDialogs(DeviceAddActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", farmid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetFarmRoomListByFarmId", jsonObject.toString(), DeviceAddActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("koda", "GetFarmRoomListByFarmId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("koda", "GetFarmRoomListByFarmId接口调用成功" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("Code");
                        if (code.equals("1000")) {
                            deviceRoomlist.clear();
                            JSONArray JsonArray = json.getJSONArray("Data");
                            for (int i = 0; i < JsonArray.length(); i++) {
                                JSONObject item = (JSONObject) JsonArray.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(item.getString("FRC_Name"));
                                usuallyEmpty.setId(item.getString("Id"));
                                deviceRoomlist.add(usuallyEmpty);
                            }
                        } else {
                            Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //	调用接口，获得警务人员列表
    public void getPolicePerson() {
        // Lists users of the stored organisation id. Each successful reply rebuilds personList,
        // which discards any flags set earlier.
        String orgid = MyTabbar.getOrgId(this);
        final Dialog mydialog = MyProgress.getDialogs(DeviceAddActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OrgId", orgid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/user/GetUserListByOrgId", jsonObject.toString(), DeviceAddActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("koda", "GetUserListByOrgId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("koda", "GetUserListByOrgId接口调用成功" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("Code");
                        if (code.equals("1000")) {

                            personList.clear();
                            JSONArray jsonArray = json.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject user = (JSONObject) jsonArray.get(i);
                                DoublePublicEmpty bean = new DoublePublicEmpty();
                                bean.setId(user.getString("Id"));
                                // Every person starts unflagged, so NotifierList is empty until
                                // the user flags someone in the dialog.
                                bean.setImage("0");
                                bean.setName(user.getString("UserName"));
                                personList.add(bean);


                            }
                        } else {
                            Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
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
     * Sends all 20 fields as one JSON object. CustomTag and NotifierList are embedded as arrays,
     * not as strings. Code 1000 shows the saved toast and closes the screen. Any other code or a
     * transport failure shows the network error and keeps the form filled.
     */
    public void setCreateDevice(String userId, String DeviceID, String DeviceNickName, String Product_Id,
                                String DeviceBrand_Id, String DeviceModel_Id, String NewBrandName, String NewModelName,
                                String User_Id_DeviceManager, String Farm_Id, String UserFarmInfo_Id, String Location,
                                String Installer, String InstallerContact, String InstallDate, JSONArray CustomTag,
                                String IsActive, String DeviceSecret, String DevEui, JSONArray NotifierList) {
        final Dialog mydialog = MyProgress.getDialogs(DeviceAddActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", userId);
            jsonObject.put("DeviceID", DeviceID);
            jsonObject.put("DeviceNickName", DeviceNickName);
            jsonObject.put("Product_Id", Product_Id);
            jsonObject.put("DeviceBrand_Id", DeviceBrand_Id);
            jsonObject.put("DeviceModel_Id", DeviceModel_Id);
            jsonObject.put("NewBrandName", NewBrandName);
            jsonObject.put("NewModelName", NewModelName);
            jsonObject.put("User_Id_DeviceManager", User_Id_DeviceManager);
            jsonObject.put("Farm_Id", Farm_Id);
            jsonObject.put("UserFarmInfo_Id", UserFarmInfo_Id);
            jsonObject.put("Location", Location);
            jsonObject.put("Installer", Installer);
            jsonObject.put("InstallerContact", InstallerContact);
            jsonObject.put("InstallDate", InstallDate);
            jsonObject.put("CustomTag", CustomTag);
            jsonObject.put("IsActive", IsActive);
            jsonObject.put("DeviceSecret", DeviceSecret);
            jsonObject.put("DevEui", DevEui);
            jsonObject.put("NotifierList", NotifierList);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/device/CreateDevice", jsonObject.toString(), DeviceAddActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("koda", "打印CreateDevice");
                    mydialog.dismiss();
                    Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("koda", "打印CreateDevice" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("Code");
                        if (code.equals("1000")) {
                            Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            // finish runs only after a confirmed save, so a failed save leaves the
                            // user on the filled form.
                            finish();
                        } else {
                            Utils.MyToast(DeviceAddActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (JSONException e) {
            // Building the body failed before any request was made, so no callback will run. The
            // progress dialog is therefore dismissed here.
            e.printStackTrace();
            mydialog.dismiss();
        }
    }

    /**
     * Starts the scan path. On Android M and later the camera permission is checked first, and
     * storage is then checked in getPhoto3. Below M the scanner starts directly with request 1.
     */
    private void getPhoto(int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(DeviceAddActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(DeviceAddActivity.this, new String[]{Manifest.permission.CAMERA}, i);//第二个参数是一个字符串  数组  里面写需要申请的权限    可以申请多个权限   第三个参数是一个请求码  自己定义即可  该请求码  会在监听权限申请的回调方式用到
                MyLog.i("koda", "运行了权限a1");
            } else {
                MyLog.i("koda", "运行了权限a2");
                getPhoto3(12);//存储权限
            }
        } else {//低于6.0的手机不需要该权限
            Intent mainIntent = new Intent();
            mainIntent.setClass(DeviceAddActivity.this, CaptureActivity.class);
            startActivityForResult(mainIntent, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes are grouped by range. Codes below 7 are camera requests, such as 5 from
        // the scan button, and codes 11 to 16 are storage requests, such as 12 from getPhoto3. A
        // granted camera request goes on to the storage check.
        if (requestCode < 7) {
            //拍照
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyLog.i("koda", "运行了权限a5");
                MyLog.i("koda", "运行了权限3");
                getPhoto3(12);//存储权限
            } else {
                MyLog.i("koda", "运行了权限a6");
                Toast.makeText(this, getResources().getString(R.string.open_camera_authority), Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode > 10 && requestCode < 17) {
            //存储
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyLog.i("koda", "运行了权限a7");
                Intent mainIntent = new Intent();
                mainIntent.setClass(DeviceAddActivity.this, CaptureActivity.class);
                startActivityForResult(mainIntent, 1);
            } else {
                MyLog.i("koda", "运行了权限a8");
                Toast.makeText(this, getResources().getString(R.string.camera_privileges), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Checks the storage permission with the given request code. When it is already granted, the
     * scanner starts at once. Otherwise the scanner starts from onRequestPermissionsResult once
     * the permission is granted.
     */
    private void getPhoto3(int i) {
        if (ContextCompat.checkSelfPermission(DeviceAddActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(DeviceAddActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, i);//第二个参数是一个字符串  数组  里面写需要申请的权限    可以申请多个权限   第三个参数是一个请求码  自己定义即可  该请求码  会在监听权限申请的回调方式用到
            MyLog.i("koda", "运行了权限a3");
        } else {
            MyLog.i("koda", "运行了权限a4");
            Intent mainIntent = new Intent();
            mainIntent.setClass(DeviceAddActivity.this, CaptureActivity.class);
            startActivityForResult(mainIntent, 1);
        }
    }


}
