/*
 * Runs the screen where the signed-in user, identified by SuId, creates a new user account. On
 * start it sends two requests: one to GenerateUserSerialNumId for a serial number, and one to
 * GetFarmRoleDeptListBySU for the department, role and farm lists. The user then fills in the text
 * fields, picks a department and a role from list dialogs, and picks farm rooms in
 * BindFarmTungActivity, which returns a JSON string under request code 2. On submit the inputs are
 * checked in a fixed order, and the form plus the flattened farm-room data is posted to
 * SUAddNewUser; the screen finishes on success. Network callbacks, dialog clicks and the picker
 * result write shared fields such as UserSerialNum, DeptId, RoleId, IsActive and FarmRoomList, and
 * submit reads them.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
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

public class UserAddActivity extends MyActivity {
    private TextView titlebar_title;
    private ImageView titlebar_back, titlebar_right;
    private TextView useradd_id;
    private EditText useradd_name;
    private EditText useradd_number;
    private EditText useradd_email;
    private EditText useradd_pwd;
    private EditText useradd_pwd2;
    private LinearLayout useradd_bind;
    private TextView useradd_bindtext;
    private LinearLayout useradd_department;
    private TextView useradd_departmenttext;
    private LinearLayout useradd_role;
    private TextView useradd_roletext;
    private Switch useradd_start;
    private TextView useradd_submit;
    private SharedPreferences preferences;
    /**
     * Form values copied from the inputs only when every submit check passes, just before setkeep
     * is called.
     */
    String FullName;
    String PhoneNum;
    String Email;
    /**
     * Nothing in this class changes FK_FarmId, so every request sends -1.
     */
    int FK_FarmId = -1;
    String UserSerialNum;
    String PassWord;
    /**
     * Mirrors the switch as 1 (on) or 0 (off), and stays 0 until the switch is first toggled.
     */
    private int IsActive = 0;
    /**
     * SuId keeps 3 when the stored Id cannot be parsed. DeptId and RoleId of -1 mean no department
     * or role is chosen, and -1 is also what gets sent if the user never picks one.
     */
    private int SuId = 3, DeptId = -1, RoleId = -1;
    /**
     * Raw lists of UsuallyEmpty entries (name plus id string), rebuilt by getValue. DeptList and
     * RoleList feed the selection dialogs, and list positions index straight into them.
     */
    private ArrayList FarmList = new ArrayList();
    private ArrayList RoleList = new ArrayList();
    private ArrayList DeptList = new ArrayList();
    /**
     * The JSON text exchanged with the farm-room picker, where "[]" means nothing is bound. It is
     * flattened into farmIds and farmRooms at submit.
     */
    private String FarmRoomList = "[]";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(UserAddActivity.this, getResources().getColor(R.color.myblue));//状态栏颜色
        setContentView(R.layout.activity_user_add);
        init();
    }

    private void init() {
        // The "Id" entry from the "language" preferences file is used as SuId. A missing entry
        // gives "", which makes parseInt throw, and the empty catch then leaves SuId at 3.
        preferences = this.getSharedPreferences("language", MODE_PRIVATE);
        try {
            SuId = Integer.parseInt(preferences.getString("Id", ""));
            MyLog.i("dev", "Suld1:" + SuId);
        } catch (Exception e) {
        }
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.useradd_title));
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);
        titlebar_back.setOnClickListener(onclick);
        useradd_id = (TextView) findViewById(R.id.useradd_id);
        useradd_name = (EditText) findViewById(R.id.useradd_name);
        useradd_number = (EditText) findViewById(R.id.useradd_number);
        useradd_email = (EditText) findViewById(R.id.useradd_email);
        useradd_pwd = (EditText) findViewById(R.id.useradd_pwd);
        useradd_pwd2 = (EditText) findViewById(R.id.useradd_pwd2);
        useradd_bind = (LinearLayout) findViewById(R.id.useradd_bind);
        useradd_bindtext = (TextView) findViewById(R.id.useradd_bindtext);
        useradd_department = (LinearLayout) findViewById(R.id.useradd_department);
        useradd_departmenttext = (TextView) findViewById(R.id.useradd_departmenttext);
        useradd_role = (LinearLayout) findViewById(R.id.useradd_role);
        useradd_roletext = (TextView) findViewById(R.id.useradd_roletext);
        useradd_start = (Switch) findViewById(R.id.useradd_start);
        useradd_submit = (TextView) findViewById(R.id.useradd_submit);

        useradd_bind.setOnClickListener(onclick);
        useradd_department.setOnClickListener(onclick);
        useradd_role.setOnClickListener(onclick);
        useradd_submit.setOnClickListener(onclick);
        // Only this listener writes IsActive, so the value sent follows the switch's last checked
        // state.
        useradd_start.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    IsActive = 1;
                } else {
                    IsActive = 0;
                }
            }
        });

        // Both requests start right away, each with its own progress dialog, and their replies may
        // arrive in either order.
        getUserId_2();
        getValue(SuId);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.i("dev", "onActivityResult:" + requestCode + "   " + resultCode);
        if (requestCode == 2) {
            String Result = data.getStringExtra("FarmRoomList");
            // An empty selection clears the label and resets FarmRoomList. Any other selection
            // shows a fixed string resource rather than the chosen rooms.
            if (Result.equals("[]")) {
                useradd_bindtext.setText("");
                FarmRoomList = "[]";
            } else {
                FarmRoomList = data.getStringExtra("FarmRoomList");
                useradd_bindtext.setText(getResources().getString(R.string.police_setting));
            }
            MyLog.i("dev", "FarmRoomList:" + FarmRoomList);
        }
    }

    /**
     * One listener shared by the back icon, the bind, department and role rows, and the submit
     * button; it switches on the clicked view's id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.useradd_bind:
                    intent = new Intent();
                    intent.setClass(UserAddActivity.this, BindFarmTungActivity.class);
                    // Passes the current selection string along with select=1 to the picker, which
                    // sends its result back through onActivityResult with code 2.
                    intent.putExtra("select", 1);
                    intent.putExtra("FarmRoomList", FarmRoomList);
                    startActivityForResult(intent, 2);
                    break;
                case R.id.useradd_department:
                    // DeptList is empty until getValue succeeds, or when the server returns no
                    // departments. In that case a data_empty toast is shown instead of a dialog.
                    if (DeptList.size() != 0){
                        // The callback receives the dialog's adapter, the dialog itself and an
                        // extra item_select view. A row click takes the name and id from DeptList
                        // at the same position, while item_select shows its own text and resets
                        // DeptId to -1.
                        DialogUsually.HuiDiao o = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter mAdapter, Dialog dialog, TextView item_select, LinearLayout useradd_bind) {
                                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                                        UsuallyEmpty empty = (UsuallyEmpty) DeptList.get(position);
                                        try {
                                            useradd_departmenttext.setText(empty.getName());
                                            // If the id is not numeric, parseInt throws after the
                                            // label is already updated. DeptId then keeps its
                                            // previous value.
                                            DeptId = Integer.parseInt(empty.getId());
                                        } catch (Exception e) {

                                        }
                                        dialog.dismiss();
                                    }
                                });
                                item_select.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        useradd_departmenttext.setText(item_select.getText().toString().trim());
                                        DeptId = -1;
                                        dialog.dismiss();
                                    }
                                });

                            }
                        };
                        DialogUsually.getDialogList(o, UserAddActivity.this, DeptList, 0);
                    }else {
                        Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.useradd_role:
                    // Same flow as the department case, applied to RoleList, useradd_roletext and
                    // RoleId.
                    if (RoleList.size() != 0){
                        DialogUsually.HuiDiao o = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter mAdapter, Dialog dialog, TextView item_select, LinearLayout useradd_bind) {
                                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                                        // The position indexes RoleList, the same list handed to
                                        // getDialogList below.
                                        UsuallyEmpty empty = (UsuallyEmpty) RoleList.get(position);
                                        try {
                                            useradd_roletext.setText(empty.getName());
                                            RoleId = Integer.parseInt(empty.getId());
                                        } catch (Exception e) {

                                        }
                                        dialog.dismiss();
                                    }
                                });
                                item_select.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        useradd_roletext.setText(item_select.getText().toString().trim());
                                        RoleId = -1;
                                        dialog.dismiss();
                                    }
                                });

                            }
                        };
                        DialogUsually.getDialogList(o, UserAddActivity.this, RoleList, 0);
                    }else {
                        Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.useradd_submit:
                    // The checks run in order and stop at the first failure with its own toast:
                    // name, phone, email, both passwords, password match, farm binding, serial
                    // number. Email is optional, because an empty field skips the format check.
                    if (useradd_name.getText().toString().trim().equals("")) {
                        Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.useradd_hintname));
                    } else if (!Utils.isPhone(useradd_number.getText().toString().trim())) {
                        Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.useradd_hintphone));
                    } else if (!useradd_email.getText().toString().trim().equals("") && !Utils.isEmail(useradd_email.getText().toString().trim())) {
                        Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.useradd_hintemail2));
                    } else if (!Utils.isPassword(useradd_pwd.getText().toString().trim())) {
                        Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.useradd_hintpwd));
                    } else if (!Utils.isPassword(useradd_pwd2.getText().toString().trim())) {
                        Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.useradd_hintpwd2));
                    } else if (!useradd_pwd.getText().toString().trim().equals(useradd_pwd2.getText().toString().trim())) {
                        Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.useradd_notpwd));
                    } else if (useradd_bindtext.getText().toString().trim().equals("")) {
                        Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.useradd_bind_toast));
                    } else if (UserSerialNum == null || UserSerialNum.trim().equals("")) {
                        Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.network_error));
                        getUserId_2();
                    } else {
                        // Reads the serial back from the label that getUserId_2 filled with the
                        // same value.
                        UserSerialNum = useradd_id.getText().toString().trim();
                        // The confirm field is sent, which by this point matches the first
                        // password field.
                        PassWord = useradd_pwd2.getText().toString().trim();
                        PhoneNum = useradd_number.getText().toString().trim();
                        FullName = useradd_name.getText().toString().trim();
                        Email = useradd_email.getText().toString().trim();

                        // Flattens the picker's JSON. For
                        // [{"Farm_Id":5,"FarmRoomList":[{"FarmRoom_Id":7},{"FarmRoom_Id":8}]}], farmIds
                        // becomes [5] and farmRooms becomes
                        // [{"Farm_Id":5,"FarmRoom_Id":7},{"Farm_Id":5,"FarmRoom_Id":8}].
                        JSONArray farmIds=new JSONArray();
                        JSONArray farmRooms=new JSONArray();
                        // A JSONException stops the loop, but anything already added is still
                        // sent. For example, an entry without FarmRoomList keeps its Farm_Id in
                        // farmIds but adds no rooms.
                        try {
                            JSONArray json=new JSONArray(FarmRoomList);
                            for (int i=0;i<json.length();i++){
                                JSONObject obj= (JSONObject) json.get(i);

                                farmIds.put(obj.getInt("Farm_Id"));
                                JSONArray roomList=obj.getJSONArray("FarmRoomList");
                                for (int l=0;l<roomList.length();l++){
                                    JSONObject room=roomList.getJSONObject(l);
                                    JSONObject farmRoom=new JSONObject();
                                    // Each room entry repeats its parent Farm_Id, so the server
                                    // gets flat pairs.
                                    farmRoom.put("Farm_Id",obj.getInt("Farm_Id"));
                                    farmRoom.put("FarmRoom_Id",room.getInt("FarmRoom_Id"));
                                    farmRooms.put(farmRoom);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // farmIds and farmRooms arrive as setkeep's FarmList and FarmRoomList parameters, not
                        // the fields of the same names.
                        setkeep(UserSerialNum, PassWord, PhoneNum, FullName, Email, FK_FarmId, IsActive, SuId, DeptId, RoleId, farmIds, farmRooms);
                    }
                    break;
            }
        }
    };

    /**
     * Posts an empty JSON object and, on Code "1000", stores Data.UserSerialNum in both the field
     * and the label. Any other code gives a network-error toast, and a parse error is only
     * printed. Every path dismisses the progress dialog.
     */
    public void getUserId_2() {
        final Dialog mydialog = MyProgress.getDialogs(UserAddActivity.this);
        try {
            JSONObject object = new JSONObject();
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/user/GenerateUserSerialNumId", object.toString(), this,  new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GenerateUserSerialNumId");
                    mydialog.dismiss();
                    Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev", "打印GenerateUserSerialNumId" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("Code");
                        if (code.equals("1000")) {//返回信息正确
                            JSONObject data = json.getJSONObject("Data");
                            UserSerialNum = data.getString("UserSerialNum");
                            useradd_id.setText(UserSerialNum);
                        } else {
                            Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e2) {
            // Covers a synchronous exception from building or sending the request, so the progress
            // dialog does not stay on screen.
            mydialog.dismiss();
            e2.printStackTrace();
        }
    }


    /**
     * The parameter shadows the SuId field and is sent together with AddOrEditToken 1. The reply
     * fills the three lists that the selection dialogs read.
     */
    public void getValue(int SuId) {
        final Dialog mydialog = MyProgress.getDialogs(UserAddActivity.this);
        try {
            JSONObject object = new JSONObject();
            object.put("SuId", SuId);
            object.put("AddOrEditToken", 1);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/user/GetFarmRoleDeptListBySU", object.toString(), this,  new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "打印api/user/GetFarmRoleDeptListBySU");
                    mydialog.dismiss();
                    Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev", "打印GetFarmRoleDeptListBySU" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("Code");
                        // All three lists are cleared before the code is checked. A non-"1000"
                        // reply therefore leaves them empty, and later department or role taps
                        // show data_empty.
                        DeptList.clear();
                        RoleList.clear();
                        FarmList.clear();
                        if (code.equals("1000")) {//返回信息正确
                            JSONObject data = json.getJSONObject("Data");
                            JSONArray deptList = data.getJSONArray("DeptList");
                            // A JSONException partway through leaves the lists partly filled. For
                            // example, if the third role lacks "Id", RoleList keeps the first two
                            // entries, and FarmList, which is parsed after roles, stays empty.
                            for (int o = 0; o < deptList.length(); o++) {
                                JSONObject DeptList_json = deptList.getJSONObject(o);
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setName(DeptList_json.getString("DeptName"));
                                empty.setId(DeptList_json.getString("Id"));
                                DeptList.add(empty);
                            }
                            JSONArray roleList = data.getJSONArray("RoleList");
                            for (int o = 0; o < roleList.length(); o++) {
                                JSONObject roleList_son = roleList.getJSONObject(o);
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setName(roleList_son.getString("Role_Name"));
                                empty.setId(roleList_son.getString("Id"));
                                RoleList.add(empty);
                            }
                            JSONArray farmList = data.getJSONArray("FarmList");
                            for (int o = 0; o < farmList.length(); o++) {
                                JSONObject farmList_son = farmList.getJSONObject(o);
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setName(farmList_son.getString("FarmName"));
                                empty.setId(farmList_son.getString("Id"));
                                FarmList.add(empty);
                            }
                        } else {
                            Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the farm arrays here are the ones
     * built at submit, not the FarmList and FarmRoomList fields. Every value is put into one JSON
     * object and posted to SUAddNewUser.
     */
    public void setkeep(String UserSerialNum, String PassWord, String PhoneNum, String FullName, String Email, int FK_FarmId, int IsActive, int SuId, int DeptId, int RoleId, JSONArray FarmList, JSONArray FarmRoomList) {
        final Dialog mydialog = MyProgress.getDialogs(UserAddActivity.this);
        try {
            JSONObject object = new JSONObject();
            object.put("UserSerialNum", UserSerialNum);
            object.put("PassWord", PassWord);
            object.put("PhoneNum", PhoneNum);
            object.put("FullName", FullName);
            object.put("Email", Email);
            object.put("FK_FarmId", FK_FarmId);
            object.put("IsActive", IsActive);
            object.put("SuId", SuId);
            object.put("DeptId", DeptId);
            object.put("RoleId", RoleId);
            object.put("FarmList",FarmList);
            object.put("FarmRoomList",FarmRoomList);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/user/SUAddNewUser", object.toString(), this,  new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "打印api/user/SUAddNewUser");
                    mydialog.dismiss();
                    Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev", "打印CreateFarm" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("Code");
                        // Code "1000" shows the saved toast and closes the screen. Otherwise the
                        // Msg text is compared to a fixed server message to pick a
                        // Chinese-language toast, and any other message gets the generic
                        // network-error toast.
                        if (code.equals("1000")) {//返回信息正确
                            Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            finish();
                        }else if(json.getString("Msg").equals("Phone number already exists")){
                            Utils.MyToast(UserAddActivity.this,"该手机号已存在");
                        }else {
                            Utils.MyToast(UserAddActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
