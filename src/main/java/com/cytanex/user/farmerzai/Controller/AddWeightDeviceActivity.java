/*
 * Registers a weighing device with the server. On start it fetches a generated device ID and the
 * list of users who can manage the device. The user then enters an EUI, either by typing it or by
 * scanning a QR code, and the screen looks that EUI up to fill in the name, brand and model. The
 * submit button validates the form and posts it. All four requests post a JSON body through
 * OkhttpUtil.okHttpPostJson, and only a reply whose Code is "1000" counts as success. The form
 * views, deviceuserlist and admiid are shared by the callbacks and the click listener.
 */
package com.cytanex.user.farmerzai.Controller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.core.CaptureActivity;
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

/**
 * Every view field is bound once in init. One shared listener, onclick, handles the back button,
 * the EUI text, the QR icon, the manager row and the submit button, and picks its branch by view
 * ID.
 */
public class AddWeightDeviceActivity extends MyActivity {
    private TextView titlebar_title;
    private ImageView titlebar_back;
    /**
     * Shows the server-generated device ID, which submit reads back as DeviceSN. If generation
     * fails, the field keeps whatever the layout put in it.
     */
    private TextView weightadd_id;
    /**
     * Only a "1000" reply from getEUI fills this field, and a blank entry in the EUI dialog clears
     * it. Tapping it opens that dialog, and submit sends its text as DeviceName.
     */
    private TextView weightadd_inputeui;
    private ImageView weightadd_QR;
    private EditText weightadd_inputname;
    private LinearLayout weightadd_layoutadmi;
    private TextView weightadd_inputadmi;
    private EditText weightadd_remark;
    private TextView weightadd_submit;

    /**
     * getEUI makes the brand and model rows visible after a successful lookup and hides them after
     * any other reply code.
     */
    private LinearLayout weightadd_layoutbrand;
    private TextView weightadd_inputbrand;/** 品牌 */
    private LinearLayout weightadd_layoutbrandL;
    private LinearLayout weightadd_layoutmodel;
    private TextView weightadd_inputmodel;/** 型号 */
    private LinearLayout weightadd_layoutmodelL;


    /**
     * Read once in init and used only as the Language field of EUI lookups.
     */
    private String language;
    private String OrgId; /**
     * 组织ID
     */
    private String userid; /**
     * 个人用户iD
     */
    private ArrayList deviceuserlist = new ArrayList();
    /**
     * An empty string means no manager is chosen. Picking a user sets this, the picker's dismiss
     * view resets it, and submit sends it as User_Id_DeviceManager.
     */
    private String admiid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The collector holds this activity from here until onDestroy removes it.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // The layout must be set before init, because init looks up every view with findViewById.
        setContentView(R.layout.activity_add_weight_device);
        init();
    }

    private void init() {
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.bluetooth_equipment));

        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        weightadd_id = (TextView) findViewById(R.id.weightadd_id);
        weightadd_inputeui = (TextView) findViewById(R.id.weightadd_inputeui);
        weightadd_QR = (ImageView) findViewById(R.id.weightadd_QR);
        weightadd_inputname = (EditText) findViewById(R.id.weightadd_inputname);
        weightadd_layoutadmi = (LinearLayout) findViewById(R.id.weightadd_layoutadmi);
        weightadd_inputadmi = (TextView) findViewById(R.id.weightadd_inputadmi);
        weightadd_remark = (EditText) findViewById(R.id.weightadd_remark);
        weightadd_submit = (TextView) findViewById(R.id.weightadd_submit);


        weightadd_layoutbrand = (LinearLayout) findViewById(R.id.weightadd_layoutbrand);
        weightadd_inputbrand = (TextView) findViewById(R.id.weightadd_inputbrand);
        weightadd_layoutbrandL = (LinearLayout) findViewById(R.id.weightadd_layoutbrandL);
        weightadd_layoutmodel = (LinearLayout) findViewById(R.id.weightadd_layoutmodel);
        weightadd_inputmodel = (TextView) findViewById(R.id.weightadd_inputmodel);
        weightadd_layoutmodelL = (LinearLayout) findViewById(R.id.weightadd_layoutmodelL);

        weightadd_inputeui.setOnClickListener(onclick);
        weightadd_QR.setOnClickListener(onclick);
        weightadd_layoutadmi.setOnClickListener(onclick);
        weightadd_submit.setOnClickListener(onclick);

        // These values are read before the two startup requests. userid feeds the manager list
        // request just below, and OrgId and language are reused by every later EUI lookup and by
        // submit.
        language = MyTabbar.getLanguage(this);
        userid = MyTabbar.getUserid(this);
        OrgId = MyTabbar.getOrgId(this);
        // Both requests start at once, each with its own progress dialog, and neither waits for
        // the other.
        getDeviceId_2();
        setUserList(userid);
    }

    /**
     * api/Device/AddOrModifyWeightDevice  添加或修改称重装置
     */
    private void setCreateDevice(String Id,
                                 String DeviceSN,
                                 String DeviceName,
                                 String DeviceNickName,
                                 String OrgId,
                                 String User_Id_DeviceManager,
                                 String Mark) {
        // Puts the seven values into the JSON body under the keys shown. This outer catch covers
        // only building and sending the request, since the reply has its own handler.
        try {
            JSONObject jso = new JSONObject();
            jso.put("Id", Id);
            jso.put("DeviceSN", DeviceSN);
            jso.put("DeviceName", DeviceName);
            jso.put("DeviceNickName", DeviceNickName);
            jso.put("OrgId", OrgId);
            jso.put("User_Id_DeviceManager", User_Id_DeviceManager);
            jso.put("Mark", Mark);
            MyLog.i("applog", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/AddOrModifyWeightDevice", jso.toString(), AddWeightDeviceActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("applog", "AddOrModifyWeighDevice");
                    Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    try {
                        // Any parse error in this reply shows the network error and leaves the
                        // screen open.
                        MyLog.i("applog", "AddOrModifyWeighDevice:" + response);
                        JSONObject object = new JSONObject(response);
                        String state = object.getString("Code");
                        // Only Code "1000" closes the screen. Any other code shows the network
                        // error toast and leaves the form as it is.
                        if (state.equals("1000")) {
                            // finish is called before the toast, and the toast still uses this
                            // activity as its context.
                            finish();
                            Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));

                        } else {
                            Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.network_error));

                        }
                    } catch (Exception e) {
                        Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * GenerateDeviceId  设备ID生成拉取
     */
    public void getDeviceId_2() {
        // Both callbacks dismiss the progress dialog before any parsing, so a bad reply cannot
        // leave it on screen.
        final Dialog mydialog = MyProgress.getDialogs(AddWeightDeviceActivity.this);
        try {
            // The body is an empty JSON object, "{}".
            JSONObject jso = new JSONObject();
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/device/GenerateDeviceId", jso.toString(), AddWeightDeviceActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("applog", "GenerateDeviceId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("applog", "GenerateDeviceId接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        String code = object.getString("Code");
                        // On a non-"1000" code, weightadd_id is left unchanged, and submit later
                        // reads whatever it holds.
                        if (code.equals("1000")) {
                            JSONObject data = object.getJSONObject("Data");
                            String DeviceId = data.getString("DeviceId");
                            weightadd_id.setText(DeviceId);
                        } else {
                            Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.network_error));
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
     * The Code argument is the camera request code, and the only caller passes 5, which falls in
     * the below-7 branch of onRequestPermissionsResult. Below API 23 the scanner opens at once
     * with no runtime permission checks.
     */
    private void getPhoto(int Code) {
        //6.0以上版本的 调用摄像头 需要申请权限
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, Code);
                MyLog.i("applog", "运行了权限a1");

            } else {
                MyLog.i("applog", "运行了权限a2");
                // The camera is already granted, so the flow moves to the storage check using
                // request code 12.
                getPhoto3(12); //查询是否有权限 打开扫码
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(AddWeightDeviceActivity.this, com.cytanex.user.farmerzai.core.CaptureActivity.class);
            // The scanner is started with request code 1, but onActivityResult only checks the
            // result code.
            startActivityForResult(intent, 1);

        }
    }

    /**
     * 判断是否有权限
     *
     * @param Code
     */
    private void getPhoto3(int Code) {
        // This is the second stage of opening the scanner: the scanner opens only once
        // write-storage permission is held. Request code 12 falls in the 11 to 16 window of
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) { // 如果没有写sd卡权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Code);
            MyLog.i("applog", "运行了权限a3");

        } else {
            MyLog.i("applog", "运行了权限a4");
            Intent intent = new Intent();
            intent.setClass(AddWeightDeviceActivity.this, CaptureActivity.class);
            startActivityForResult(intent, 1);
        }
    }


    /**
     * 申请相关权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Worked trace: a QR tap calls getPhoto(5). With the camera denied, code 5 is requested,
        // and a grant arrives here because 5 < 7. That calls getPhoto3(12), which requests
        // storage, and a grant for 12 reaches the next branch and opens the scanner. The two
        // ranges do not overlap, so each result reaches at most one branch.
        if (requestCode < 7) {              //拍照
            // Only the first result is checked. An empty grantResults array, as when the prompt is
            // cancelled, counts as a denial and shows the toast.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                MyLog.i("applog", "运行了权限a5");
                MyLog.i("applog", "运行了权限3");
                getPhoto3(12);
            } else {
                MyLog.i("applog", "运行了权限a6");
                Toast.makeText(this, getResources().getString(R.string.open_camera_authority), Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode > 10 && requestCode < 17) {              //打开相机
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                MyLog.i("applog", "运行了权限a7");

                Intent intent = new Intent();
                intent.setClass(AddWeightDeviceActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 1);
            } else {
                MyLog.i("applog", "运行了权限a8");
                Toast.makeText(this, getResources().getString(R.string.camera_privileges), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1005 is handled, and the request code is not checked. With 1005, data
        // and its "rawResult" extra are read without null checks.
        if (resultCode == 1005) {
            String mycode = data.getStringExtra("rawResult");
            MyLog.i("applog", "rawResult:" + mycode);
            // Scans shorter than 18 characters are ignored. Longer scans send only the first 16
            // characters, so a 20-character scan sends characters 0 to 15 and drops the last four.
            if (mycode.length() >= 18) {
                getEUI(mycode.substring(0, 16), OrgId, language);

            }
        }
    }

    /**
     * GetBrandFarmAndUserDropDownList  查询管理员列表
     */
    public void setUserList(String UserId) {
        // This request uses the URLKINGHOO5 base, while the other three use URLKINGHOO1.
        final Dialog mydialog = MyProgress.getDialogs(AddWeightDeviceActivity.this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("UserId", UserId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", jso.toString(), AddWeightDeviceActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("applog", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("applog", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        String code = object.getString("Code");
                        if (code.equals("1000")) {
                            JSONObject data = object.getJSONObject("Data");
                            // The list is cleared only inside the success branch, so repeated
                            // calls replace its contents instead of appending. A non-"1000" reply
                            // keeps the old contents, which are empty at startup.
                            deviceuserlist.clear();
                            JSONArray arr = data.getJSONArray("UserList");
                            for (int i = 0; i < arr.length(); i++) {
                                // Each entry must have FullName and Id. A missing key throws, the
                                // empty catch ends the loop, and entries added before it stay in
                                // the list.
                                JSONObject entry = (JSONObject) arr.get(i);
                                UsuallyEmpty user = new UsuallyEmpty();
                                user.setName(entry.getString("FullName"));
                                user.setId(entry.getString("Id"));
                                deviceuserlist.add(user);
                            }
                        } else {
                            Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.network_error));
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
     * Opens an editable dialog prefilled with the current EUI text, so the user edits the shown
     * value instead of starting blank.
     */
    public void getDialogEui(Activity activity, String eui) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_eui, null);
        final Dialog zhiding_dialog = new Dialog(activity, R.style.dialog);
        zhiding_dialog.setCancelable(true); // 用户是否可取消
        zhiding_dialog.setCanceledOnTouchOutside(true); // 点击边界外 是否消失
        zhiding_dialog.setContentView(linearLayout);

        //---------  弹窗大小
        int myWidth = Utils.getWidth(activity); //屏幕宽
        int myHeight = Utils.getHeight(activity);
        int marginTop = Utils.getZhuangTai(activity); //状态栏高度
        int marginBottom = activity.getResources().getDimensionPixelSize(R.dimen.x80);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();

        // 设置 弹框宽度
        layoutParams.width = myWidth;
        linearLayout.setLayoutParams(layoutParams);

        //------------ 控件
        zhiding_dialog.show();
        final EditText dialog_title = (EditText) linearLayout.findViewById(R.id.dialog_title);
        final TextView dialog_yes = (TextView) linearLayout.findViewById(R.id.dialog_yes);
        final TextView dialog_no = (TextView) linearLayout.findViewById(R.id.dialog_no);

        dialog_title.setText(eui);
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank entry clears the EUI field with no server call. Any other entry is
                // looked up, and the field changes only if that lookup returns "1000". The dialog
                // closes in both cases.
                if (dialog_title.getText().toString().trim().equals("")) {
                    weightadd_inputeui.setText("");
                } else {
                    getEUI(dialog_title.getText().toString().trim(), OrgId, language);

                }
                zhiding_dialog.dismiss();
            }
        });

        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiding_dialog.dismiss();
            }
        });
    }

    /**
     * GetDeviceByEui  查询EUI
     */
    public void getEUI(String EUI, String OrgId, String Language) {
        // The progress dialog is dismissed first in both callbacks, so every reply code and every
        // parse failure removes it.
        final Dialog mydialog = MyProgress.getDialogs(AddWeightDeviceActivity.this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("EUI", EUI);
            jso.put("OrgId", OrgId);
            // DeviceType is sent as the fixed string "6" for every lookup from this screen.
            jso.put("DeviceType", "6");
            jso.put("Language", Language);
            MyLog.i("applog", "EUI:" + EUI + "   " + OrgId + "   " + Language);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/GetDeviceByEui", jso.toString(), AddWeightDeviceActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("applog", "GetDeviceByEui接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("applog", "GetDeviceByEui接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        String code = object.getString("Code");
                        if (code.equals("1000")) {
                            JSONObject data = object.getJSONObject("Data");
                            // Every key read here must be present. getString throws on a missing
                            // key, and the empty catch below then skips all the view updates, even
                            // though only the name, brand and model are shown.
                            String Stock_Id = data.getString("Stock_Id");  //库存id
                            String DeviceType = data.getString("DeviceType");  //装置类型id
                            String DeviceTypeName = data.getString("DeviceTypeName");  //装置类型名称
                            String DeviceModelId = data.getString("DeviceModelId");  //装置型号id
                            String DeviceModelName = data.getString("DeviceModelName");
                            String DeviceBrandId = data.getString("DeviceBrandId");
                            String DeviceBrandName = data.getString("DeviceBrandName");
                            String SaleStatus = data.getString("SaleStatus");
                            String DeviceName = data.getString("DeviceName");
                            weightadd_inputname.setText(DeviceName);
                            // The queried EUI reaches the field only here, so any other reply
                            // keeps the previous EUI text.
                            weightadd_inputeui.setText(EUI);
                            weightadd_inputbrand.setText(DeviceBrandName);
                            weightadd_inputmodel.setText(DeviceModelName);
                            weightadd_layoutbrand.setVisibility(View.VISIBLE);
                            weightadd_layoutbrandL.setVisibility(View.VISIBLE);
                            weightadd_layoutmodel.setVisibility(View.VISIBLE);
                            weightadd_layoutmodelL.setVisibility(View.VISIBLE);

                        } else if (code.equals("600")) {
                            weightadd_layoutbrand.setVisibility(View.GONE);
                            weightadd_layoutmodel.setVisibility(View.GONE);
                            Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.controllerbind_toast1));
                        } else if (code.equals("601")) {
                            weightadd_layoutbrand.setVisibility(View.GONE);
                            weightadd_layoutmodel.setVisibility(View.GONE);
                            Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.controllerbind_toast2));
                        } else if (code.equals("410")) {
                            weightadd_layoutbrand.setVisibility(View.GONE);
                            weightadd_layoutmodel.setVisibility(View.GONE);
                            Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.controllerbind_toast3));
                        } else if (code.equals("415")) {
                            weightadd_layoutbrand.setVisibility(View.GONE);
                            weightadd_layoutmodel.setVisibility(View.GONE);
                            Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.controllerbind_toast4));
                        } else {
                            weightadd_layoutbrand.setVisibility(View.GONE);
                            weightadd_layoutmodel.setVisibility(View.GONE);
                            Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.network_error));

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
     * Shared by five views and dispatched on the clicked view's ID. An ID that matches no case
     * does nothing.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.titlebar_back: //返回
                    finish();
                    break;
                case R.id.weightadd_inputeui: //Eui输入
                    getDialogEui(AddWeightDeviceActivity.this, weightadd_inputeui.getText().toString().trim());
                    break;
                case R.id.weightadd_QR: //扫描二维码
                    // Passes 5, which falls in the below-7 camera branch of
                    // onRequestPermissionsResult.
                    getPhoto(5);
                    break;
                case R.id.weightadd_layoutadmi: //管理员
                    // The list is empty when setUserList failed, got a non-"1000" code or received
                    // no users. In that case a toast is shown and no picker opens.
                    if (deviceuserlist.size() != 0) {
                        DialogUsually.HuiDiao huidiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, final Dialog dialog, TextView dismiss, LinearLayout layout) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                        // Position i indexes deviceuserlist directly, which relies
                                        // on getDialogList showing that same list in the same
                                        // order.
                                        UsuallyEmpty user = (UsuallyEmpty) deviceuserlist.get(i);
                                        try {
                                            weightadd_inputadmi.setText(user.getName());
                                            admiid = user.getId();
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                        }

                                    }
                                });
                                // The picker's dismiss view clears the choice to an empty ID, so
                                // submit then sends no manager.
                                dismiss.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        weightadd_inputadmi.setText("");
                                        admiid = "";
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(huidiao, AddWeightDeviceActivity.this, deviceuserlist, 0);
                    } else {
                        Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;


                case R.id.weightadd_submit: //提交
                    // Checks run in order: empty EUI, empty name, then a name shorter than 4
                    // characters, as on the other device screens.
                    if (weightadd_inputeui.getText().toString().trim().equals("")) {
                        Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.deviceadd_eui));
                    } else if (weightadd_inputname.getText().toString().trim().equals("")) {
                        Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.deviceadd_inputname));
                    } else if (weightadd_inputname.getText().toString().trim().length() < 4) {
                        Utils.MyToast(AddWeightDeviceActivity.this, getResources().getString(R.string.deviceupdate_inputminfour));
                    } else {
                        String DeviceSN = weightadd_id.getText().toString().trim();
                        // DeviceName comes from the EUI field and DeviceNickName from the name
                        // field. The remark is sent as typed, and may be empty because it is never
                        // checked.
                        String DeviceName = weightadd_inputeui.getText().toString().trim();
                        String DeviceNickName = weightadd_inputname.getText().toString().trim();
                        String  Mark = weightadd_remark.getText().toString().trim();

                        // Id is always "0" from this screen. admiid is whatever the manager picker
                        // last left, which may be "".
                        setCreateDevice("0", DeviceSN,DeviceName,
                                DeviceNickName, OrgId, admiid, Mark);
                    }

                    break;

            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, this pairs with addActivity in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
