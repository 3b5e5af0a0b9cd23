/*
 * Shows one user's profile and lets a viewer with edit permission switch into an edit mode and
 * save changes. init reads the session user id and language from preferences, starts the screen
 * read-only through setMessage, then fires two POSTs: getValue fills the department, role and farm
 * lists, and getmessage fills the fields. The submit button's own text doubles as the mode flag:
 * when it shows the confirm string, a tap validates and calls setkeep; otherwise a tap enters edit
 * mode. Bound farms and rooms live as a JSON string in FarmRoomList, swapped with
 * BindFarmTungActivity under request code 2 and flattened into id arrays on save. DeptId, RoleId
 * and IsActive are shared fields written by the server response, the pickers and the switch, and
 * read when saving.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with ActivityCollector in onCreate and removes itself in onDestroy, so those
 * two calls must stay paired.
 */
public class UserSeeUpdateActivity extends MyActivity {

    //控件
    private ImageView titlebar_back, titlebar_right, usersee_imgleft1, usersee_imgleft2, usersee_imgleft3, usersee_imgleft0;
    private ImageView usersee_imgright1, usersee_imgright2, usersee_imgright3;
    private ImageView usersee_imgurl;
    private TextView titlebar_title, usersee_bindtext, usersee_departmenttext, usersee_id, usersee_roletext, usersee_submit;
    private EditText usersee_name, usersee_number, usersee_pwd2, usersee_email;
    private Switch usersee_start;
    private LinearLayout usersee_bind, usersee_department, usersee_role, usersee_imgurllin, usersee_linear, usersee_message, usersee_messagelinear, usersee_restart, usersee_pwdlinear;


    //变量
    private String Language;
    /**
     * Starts at -1, is overwritten from the server's FK_FarmId in getmessage and is sent back
     * unchanged in setkeep; nothing on this screen edits it.
     */
    private int FK_FarmId = -1;
    /**
     * 1 means active (switch on) and 2 means inactive; it starts at 2, takes the server value,
     * then follows the switch listener until saved.
     */
    private int IsActive = 2;
    /**
     * Fallback id, kept only when the stored "Id" preference cannot be parsed as an integer in
     * init.
     */
    private int SuId = 3;
    /**
     * -1 means no department; it is set from the server, by picking a list item, or reset to -1 by
     * the picker's select row.
     */
    private int DeptId = -1;
    /**
     * Same rules as DeptId: -1 for none, otherwise the parsed Id of the picked role.
     */
    private int RoleId = -1;

    /**
     * Raw lists of UsuallyEmpty items (name plus string id) filled by getValue; reads must cast
     * each element.
     */
    private ArrayList FarmList = new ArrayList();
    private ArrayList RoleList = new ArrayList();
    /**
     * The dialog position of a picked item is used as an index straight into this list, so its
     * order must match what the picker shows.
     */
    private ArrayList DeptList = new ArrayList();

    //已绑定的农场及栋舍（JSON字符串）
    private String FarmRoomList = "[]";

    //信息变量
    private String Id, PassWord, PhoneNum, FullName, Email, QRCode;


    /**
     * Opened on the "language" file, which holds both the UI language and the logged-in user's
     * "Id".
     */
    private SharedPreferences preferences;

    /**
     * Comes from the launching intent; when false the submit button is hidden, so the screen can
     * never enter edit mode.
     */
    private boolean permissionUser_List_Edit;

    /**
     * Built once in onCreate and shared by the QR thumbnail and the enlarged image dialog.
     */
    private DisplayImageOptions options;//缓存图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_user_see_update);

        // Must be built before init, because the responses from the requests started there call
        // displayImage with these options; all three placeholders are the launcher icon, with
        // memory caching on and disk caching off.
        options = new DisplayImageOptions.Builder()
                //设置图片在下载期间显示的图片
                .showStubImage(R.mipmap.ic_launcher)
                //设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                //设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(R.mipmap.ic_launcher)
                //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                //设置下载的图片是否缓存在SD卡中
                .cacheOnDisc(false)

                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)

                .build();//

        // Wires the views, sets read-only mode and starts both network requests.
        init();
    }

    //初始化方法
    private void init() {
        // Language is sent trimmed to the user-info endpoint; an empty default is passed as is.
        preferences = getSharedPreferences("language", MODE_PRIVATE);
        Language = preferences.getString("language", "");
        //------------------------用户身份的Id-------------------------------
        try {
            // A missing or non-numeric stored id throws here; the catch swallows it and SuId keeps
            // its default of 3.
            SuId = Integer.parseInt(preferences.getString("Id", ""));
            MyLog.i("wang", "Suld1:" + SuId);
        } catch (Exception e) {

        }
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.usersee_title));

        titlebar_right = findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);
        // Back and every other clickable row share the single onclick listener, which dispatches
        // on view id.
        titlebar_back.setOnClickListener(onclick);

        usersee_id = findViewById(R.id.usersee_id);
        usersee_imgleft1 = findViewById(R.id.usersee_imgleft1);
        usersee_name = findViewById(R.id.usersee_name);
        usersee_imgleft2 = findViewById(R.id.usersee_imgleft2);
        usersee_number = findViewById(R.id.usersee_number);
        usersee_email = findViewById(R.id.usersee_email);
        usersee_restart = findViewById(R.id.usersee_restart);
        usersee_pwd2 = findViewById(R.id.usersee_pwd2);
        usersee_pwdlinear = findViewById(R.id.usersee_pwdlinear);
        usersee_bind = findViewById(R.id.usersee_bind);
        usersee_bindtext = findViewById(R.id.usersee_bindtext);
        usersee_imgright1 = findViewById(R.id.usersee_imgright1);
        usersee_department = findViewById(R.id.usersee_department);
        usersee_departmenttext = findViewById(R.id.usersee_departmenttext);
        usersee_imgright2 = findViewById(R.id.usersee_imgright2);
        usersee_role = findViewById(R.id.usersee_role);
        usersee_roletext = findViewById(R.id.usersee_roletext);
        usersee_imgright3 = findViewById(R.id.usersee_imgright3);
        usersee_imgleft0 = findViewById(R.id.usersee_imgleft0);
        usersee_start = findViewById(R.id.usersee_start);
        usersee_imgurllin = findViewById(R.id.usersee_imgurllin);
        usersee_imgurl = findViewById(R.id.usersee_imgurl);
        usersee_linear = findViewById(R.id.usersee_linear);
        usersee_message = findViewById(R.id.usersee_message);
        usersee_submit = findViewById(R.id.usersee_submit);
        usersee_messagelinear = findViewById(R.id.usersee_messagelinear);
        usersee_imgleft3 = findViewById(R.id.usersee_imgleft3);

        // Department and role rows receive listeners here but only react once setMessage makes
        // them clickable in edit mode.
        usersee_bind.setOnClickListener(onclick);
        usersee_department.setOnClickListener(onclick);
        usersee_role.setOnClickListener(onclick);
        usersee_imgurllin.setOnClickListener(onclick);
        usersee_message.setOnClickListener(onclick);
        usersee_submit.setOnClickListener(onclick);

        //开关的监听：打开时 IsActive 为1，关闭时为2
        usersee_start.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps IsActive in step with the switch, including when getmessage calls
                // setChecked from the server value.
                if (isChecked) {
                    IsActive = 1;
                } else {
                    IsActive = 2;
                }
            }
        });

        //不可编辑
        setMessage(R.mipmap.back, false, View.GONE, R.mipmap.back, View.VISIBLE);

        //获取到传递来的值
        Intent intent = getIntent();
        // Id of the user being shown; it is parsed to int when passed to getmessage.
        String DataId = intent.getStringExtra("DataId");

        //是否有权编辑按钮
        permissionUser_List_Edit = intent.getBooleanExtra("permissionUser_List_Edit", false);

        // usertype "1" hides submit outright; any other value shows it, subject to the permission
        // check below.
        String usertype = intent.getStringExtra("usertype");

        if (usertype.equals("1")) {
            usersee_submit.setVisibility(View.GONE);
        } else {
            usersee_submit.setVisibility(View.VISIBLE);
        }

        //是否有权编辑按钮
        if (!permissionUser_List_Edit) {
            // This check can only hide the button, never show it, so submit is visible only when
            // usertype is not "1" and the permission extra is true.
            usersee_submit.setVisibility(View.GONE);
        }

        //获取部门、角色值
        getValue(SuId);

        //用户信息的回显
        getmessage(SuId, Integer.parseInt(DataId), Language.trim());
    }


    //设置界面的设置 usersee_imgleft1=usersee_imgleft2=usersee_imgleft3=usersee_imgleft0
    //   RestartImage=usersee_imgright2=usersee_imgright3
    private void setMessage(int Image, boolean enable, int hint, int RestartImage, int right) {
        // Image sets the four left markers, enable toggles focus on the three text fields plus the
        // switch and clickable rows, hint shows or hides the password rows, and RestartImage sets
        // the two right arrows; read-only passes back/false/GONE and edit passes
        // star/true/VISIBLE.
        usersee_imgleft1.setImageResource(Image);
        usersee_name.setFocusable(enable);
        usersee_name.setFocusableInTouchMode(enable);
        // Each field requests focus in turn, so in edit mode the email field ends up focused; in
        // read-only mode the fields are not focusable and the requests have no effect.
        usersee_name.requestFocus();

        usersee_number.setFocusable(enable);
        usersee_number.setFocusableInTouchMode(enable);
        usersee_number.requestFocus();

        usersee_imgleft2.setImageResource(Image);
        usersee_imgleft3.setImageResource(Image);
        usersee_imgleft0.setImageResource(Image);

        usersee_email.setFocusable(enable);
        usersee_email.setFocusableInTouchMode(enable);
        usersee_email.requestFocus();

        usersee_restart.setVisibility(hint);
        usersee_pwdlinear.setVisibility(hint);
        usersee_imgright2.setImageResource(RestartImage);
        usersee_imgright3.setImageResource(RestartImage);
        // Disabling the switch blocks IsActive changes while read-only.
        usersee_start.setEnabled(enable);
        // The QR and message rows are hidden in both modes, whatever the arguments.
        usersee_imgurllin.setVisibility(View.GONE);
        usersee_linear.setVisibility(View.GONE);
        usersee_message.setVisibility(View.GONE);
        usersee_messagelinear.setVisibility(View.GONE);
        // The bind row is not toggled here; its click handler checks the submit text to tell the
        // target screen which mode it is in.
        usersee_department.setClickable(enable);
        usersee_role.setClickable(enable);
    }


    //信息用户信息的回显
    public void getmessage(int SuId, int DataId, String language) {
        // The progress dialog is dismissed on every exit: request failure, any response, or an
        // error while building the request body.
        final Dialog mydialog = MyProgress.getDialogs(UserSeeUpdateActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SuId", SuId);
            jsonObject.put("DataId", DataId);
            jsonObject.put("Language", language);
            // Posts {"SuId", "DataId", "Language"} and fills the screen from the reply.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/User/SUGetSingleUserInfo", jsonObject.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印api/user/SUGetSingleUserInfo");
                    mydialog.dismiss();
                    // Failure only toasts; the fields keep their layout defaults and QRCode stays
                    // null.
                    Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // Dismissed before parsing, so a parse error below leaves no spinner behind.
                    mydialog.dismiss();
                    MyLog.i("wang", "打印SUGetSingleUserInfo" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        String Code = object.getString("Code");

                        // "1000" is the only success code handled; any other code shows the
                        // generic network error toast.
                        if (Code.equals("1000")) {
                            JSONArray array = object.getJSONArray("Data");
                            // Only the first element of Data is used.
                            JSONObject object1 = array.getJSONObject(0);

                            Id = object1.getString("Id");
                            String UserSerialNum = object1.getString("UserSerialNum");
                            FullName = object1.getString("FullName");
                            PhoneNum = object1.getString("PhoneNum");
                            Email = object1.getString("Email");
                            // getInt and getString throw JSONException on a missing key,
                            // abandoning the rest of the fill with the fields already assigned
                            // kept.
                            DeptId = object1.getInt("DeptId");
                            String DeptName = object1.getString("DeptName");
                            RoleId = object1.getInt("RoleId");
                            String RoleName = object1.getString("RoleName");
                            FK_FarmId = object1.getInt("FK_FarmId");
                            IsActive = object1.getInt("IsActive");
                            object1.getString("IsActiveStr");

                            JSONArray FarmList = object1.getJSONArray("FarmList");
                            JSONArray FarmRoomList = object1.getJSONArray("FarmRoomList");

                            // Nests each farm's rooms under it. Example: FarmList
                            // [{Farm_Id:5,FarmName:"A"}] with FarmRoomList
                            // [{Farm_Id:5,FarmRoom_Id:9,FarmRoomName:"R"},{Farm_Id:6,...}] gives
                            // [{"Farm_Id":5,"FarmName":"A","FarmRoomList":[{"FarmRoom_Id":9,"FarmRoomName":"R"}]}];
                            // the farm-6 room is dropped because farm 6 is not listed.
                            JSONArray FKFarmList = new JSONArray();
                            for (int i = 0; i < FarmList.length(); i++) {
                                JSONObject FarmListObject = FarmList.getJSONObject(i);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("Farm_Id", FarmListObject.getInt("Farm_Id"));
                                jsonObject.put("FarmName", FarmListObject.getString("FarmName"));

                                JSONArray roomArray = new JSONArray();
                                // Rooms are scanned once per farm, so the cost is farms times
                                // rooms.
                                for (int j = 0; j < FarmRoomList.length(); j++) {
                                    JSONObject FarmRoomListObject = FarmRoomList.getJSONObject(j);
                                    if (FarmListObject.getInt("Farm_Id") == FarmRoomListObject.getInt("Farm_Id")) {
                                        JSONObject roomObject = new JSONObject();
                                        roomObject.put("FarmRoom_Id", FarmRoomListObject.getInt("FarmRoom_Id"));
                                        roomObject.put("FarmRoomName", FarmRoomListObject.getString("FarmRoomName"));
                                        roomArray.put(roomObject);
                                    }
                                }
                                jsonObject.put("FarmRoomList", roomArray);
                                FKFarmList.put(jsonObject);

                                // Set only when at least one farm exists; with no farms the bind
                                // text keeps its previous value, which the save validation checks
                                // for emptiness.
                                usersee_bindtext.setText(getResources().getString(R.string.police_setting));
                            }
                            // Qualified with this because the local FarmRoomList array shadows the
                            // string field.
                            UserSeeUpdateActivity.this.FarmRoomList = FKFarmList.toString();
                            QRCode = object1.getString("QRCode");
                            MyLog.i("wang", "运行了调试3" + (FKFarmList));

                            usersee_id.setText(UserSerialNum);
                            usersee_name.setText(FullName);
                            usersee_number.setText(PhoneNum);
                            usersee_email.setText(Email);
                            usersee_departmenttext.setText(DeptName);
                            usersee_roletext.setText(RoleName);

                            // setChecked fires the switch listener, which writes the same IsActive
                            // value back.
                            if (IsActive == 1) {
                                usersee_start.setChecked(true);
                            } else {
                                usersee_start.setChecked(false);
                            }

                            // Loads into the thumbnail, which setMessage keeps hidden; the same
                            // URL is reused by getDialogBigImage.
                            ImageLoader.getInstance().displayImage(QRCode, usersee_imgurl, options);

                        } else {
                            Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed; the spinner is already gone.
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            // Reached only if building the request body fails, so no callback will dismiss the
            // dialog.
            mydialog.dismiss();
            e.printStackTrace();

        }

    }


    //点击方法
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    UserSeeUpdateActivity.this.finish();
                    break;

//                绑定农场栋舍
                case R.id.usersee_bind:
                    // Submit text equal to the confirm string means edit mode, which passes select
                    // 1; view mode passes select 2; both send the current nested FarmRoomList
                    // JSON.
                    String getBindValue = usersee_submit.getText().toString().trim();
                    if (getBindValue.equals(getResources().getString(R.string.see_farmer_subit))) {
                        Intent intent = new Intent();
                        intent.setClass(UserSeeUpdateActivity.this, BindFarmTungActivity.class);
                        intent.putExtra("select", 1);
                        intent.putExtra("FarmRoomList", FarmRoomList);
                        // Request code 2 is the one onActivityResult handles.
                        startActivityForResult(intent, 2);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(UserSeeUpdateActivity.this, BindFarmTungActivity.class);
                        intent.putExtra("select", 2);
                        intent.putExtra("FarmRoomList", FarmRoomList);
                        startActivityForResult(intent, 2);
                    }
                    break;

                case R.id.usersee_department:
                    // An empty list means getValue has not succeeded yet or returned no
                    // departments, so no picker opens.
                    if (DeptList.size() != 0) {
                        DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, Dialog dialog, TextView usallylist_select, LinearLayout usallylist_linear) {

                                // Position indexes DeptList directly, the same list the dialog was
                                // built from.
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter usuallyListAdapter, View view, int position) {
                                        UsuallyEmpty empty = (UsuallyEmpty) DeptList.get(position);
                                        usersee_departmenttext.setText(empty.getName());
                                        // Ids are kept as strings from getValue and parsed here; a
                                        // non-numeric id would throw NumberFormatException.
                                        DeptId = Integer.parseInt(empty.getId());
                                        dialog.dismiss();
                                    }
                                });

                                usallylist_select.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog's select row copies its own label into the
                                        // field and clears the department to -1.
                                        usersee_departmenttext.setText(usallylist_select.getText().toString().trim());
                                        DeptId = -1;
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(huiDiao, UserSeeUpdateActivity.this, DeptList, 0);
                    } else {
                        Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;

                case R.id.usersee_imgurllin:
                    // Passes QRCode, which is null until getmessage succeeds; the options give a
                    // placeholder for an empty URI.
                    getDialogBigImage(QRCode);
                    break;

//                农场角色
                case R.id.usersee_role:
                    // Mirrors the department picker, but over RoleList and RoleId.
                    if (RoleList.size() != 0) {
                        DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, Dialog dialog, TextView usallylist_select, LinearLayout usallylist_linear) {

                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter usuallyListAdapter, View view, int position) {
                                        UsuallyEmpty empty = (UsuallyEmpty) RoleList.get(position);
                                        usersee_roletext.setText(empty.getName());
                                        // Role id is parsed from the stored string, as for
                                        // departments.
                                        RoleId = Integer.parseInt(empty.getId());
                                        dialog.dismiss();
                                    }
                                });

                                usallylist_select.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The select row clears the role to -1 and shows the row's
                                        // label.
                                        usersee_roletext.setText(usallylist_select.getText().toString().trim());
                                        RoleId = -1;
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(huiDiao, UserSeeUpdateActivity.this, RoleList, 0);
                    } else {
                        Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;

//                提交   确定/编辑/保存
                case R.id.usersee_submit:
                    String getvalue = usersee_submit.getText().toString().trim();
                    // The button text chooses the branch: the confirm string validates and saves,
                    // any other text switches to edit mode.
                    if (getvalue.equals(getResources().getString(R.string.see_farmer_subit))) {
                        // Checks run in order and the first failure toasts and stops: name
                        // required, phone must pass Utils.isPhone, email and password are optional
                        // but validated when non-empty, and the bind text must be non-empty.
                        if (usersee_name.getText().toString().trim().equals("")) {//姓名
                            Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.useradd_hintname));
                        } else if (!Utils.isPhone(usersee_number.getText().toString().trim())) {//手机号
                            Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.useradd_hintphone));
                        } else if ((!usersee_email.getText().toString().trim().equals("")) && (!Utils.isEmail(usersee_email.getText().toString().trim()))) {//邮箱
                            Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.useradd_hintemail2));
                        } else if ((!usersee_pwd2.getText().toString().trim().equals("")) && (!Utils.isPassword(usersee_pwd2.getText().toString().trim()))) {//账号密码
                            Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.useradd_hintpwd));
                        } else if (usersee_bindtext.getText().toString().trim().equals("")) {
                            Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.useradd_bind_toast));
                        } else {
                            // An empty password field is sent as an empty string.
                            PassWord = usersee_pwd2.getText().toString().trim();
                            PhoneNum = usersee_number.getText().toString().trim();
                            FullName = usersee_name.getText().toString().trim();
                            Email = usersee_email.getText().toString().trim();

                            // Flattens the nested JSON into ids. Example:
                            // [{"Farm_Id":5,"FarmRoomList":[{"FarmRoom_Id":9},{"FarmRoom_Id":10}]}]
                            // gives FarmList [5] and FarmRoomList_S
                            // [{"Farm_Id":5,"FarmRoom_Id":9},{"Farm_Id":5,"FarmRoom_Id":10}];
                            // names are dropped.
                            JSONArray FarmList = new JSONArray();
                            JSONArray FarmRoomList_S = new JSONArray();

                            try {
                                JSONArray jsonArray = new JSONArray(UserSeeUpdateActivity.this.FarmRoomList);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.get(i);
                                    FarmList.put(object.getInt("Farm_Id"));
                                    JSONArray array = object.getJSONArray("FarmRoomList");
                                    for (int j = 0; j < array.length(); j++) {
                                        JSONObject object1 = array.getJSONObject(j);
                                        JSONObject object2 = new JSONObject();
                                        object2.put("Farm_Id", object.getInt("Farm_Id"));
                                        object2.put("FarmRoom_Id", object1.getInt("FarmRoom_Id"));
                                        FarmRoomList_S.put(object2);
                                    }
                                }
                            } catch (JSONException e) {
                                // On a parse error the arrays are sent holding whatever was added
                                // before the failure.
                                e.printStackTrace();
                            }
                            // The server-supplied Id and FK_FarmId go back unchanged alongside the
                            // edited values.
                            setkeep(Id, PassWord, PhoneNum, FullName, Email, FK_FarmId, IsActive, SuId, DeptId, RoleId, FarmList, FarmRoomList_S);
                        }
                    } else {
                        // Entering edit mode: the button becomes the confirm label and setMessage
                        // unlocks the fields.
                        usersee_submit.setText(getResources().getString(R.string.see_farmer_subit));
                        setMessage(R.mipmap.star, true, View.VISIBLE, R.mipmap.rightimg, View.GONE);
                    }
                    break;
            }
        }
    };

    //保存点击事件
    public void setkeep(String Id, String PassWord, String PhoneNum, String FullName, String Email, int FK_FarmId, int IsActive, int SuId, int DeptId, int RoleId, JSONArray FarmList, JSONArray FarmRoomList) {

        // Dismissed on failure, on any response, or when building the body fails.
        final Dialog mydialog = MyProgress.getDialogs(UserSeeUpdateActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            // Body keys: Id, PassWord, PhoneNum, FullName, Email, FK_FarmId, IsActive, SuId,
            // DeptId, RoleId, and the two flattened arrays.
            jsonObject.put("Id", Id);
            jsonObject.put("PassWord", PassWord);
            jsonObject.put("PhoneNum", PhoneNum);
            jsonObject.put("FullName", FullName);
            jsonObject.put("Email", Email);
            jsonObject.put("FK_FarmId", FK_FarmId);
            jsonObject.put("IsActive", IsActive);
            jsonObject.put("SuId", SuId);
            jsonObject.put("DeptId", DeptId);
            jsonObject.put("RoleId", RoleId);
            jsonObject.put("FarmList", FarmList);
            jsonObject.put("FarmRoomList", FarmRoomList);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/user/SUModifyUserInfo", jsonObject.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印SUModifyUserInfo");
                    mydialog.dismiss();
                    Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GetFarmRoleDeptListBySU" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        String Code = object.getString("Code");

                        // Success clears the password field, hides the keyboard and returns to
                        // read-only mode by restoring the edit label.
                        if (Code.equals("1000")) {
                            usersee_pwd2.setText("");
                            Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));

                            View decorView = getWindow().peekDecorView();
                            InputMethodManager inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManger.hideSoftInputFromWindow(decorView.getWindowToken(), 0);

                            usersee_submit.setText(getResources().getString(R.string.see_farmer_edit));
                            setMessage(R.mipmap.back, false, View.GONE, R.mipmap.back, View.VISIBLE);
                        } else {
                            String msg = object.getString("Msg");
                            // The server message is compared as an exact string; only this one
                            // message gets a specific toast, and every other failure shows the
                            // network error.
                            if (msg.equals("Phone number already exists")) {
                                Utils.MyToast(UserSeeUpdateActivity.this, "该手机号已存在");
                            } else {
                                Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.network_error));
                            }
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


    //网路请求数据
    public void getValue(int Suid) {
        // Loads the picker data; unlike the other requests it shows no progress dialog.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SuId", Suid);//用户id
            jsonObject.put("AddOrEditToken", 2);//2编辑用户
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/user/GetFarmRoleDeptListBySU", jsonObject.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印api/user/GetFarmRoleDeptListBySU");
                    Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "打印GetFarmRoleDeptListBySU" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        String Code = object.getString("Code");

                        // Lists are cleared before the code check, so a non-success reply leaves
                        // them empty and both pickers show data_empty.
                        DeptList.clear();
                        RoleList.clear();
                        FarmList.clear();

                        if (Code.equals("1000")) {
                            JSONObject data = object.getJSONObject("Data");
                            //部门列表
                            JSONArray DeptListarray = data.getJSONArray("DeptList");
                            for (int i = 0; i < DeptListarray.length(); i++) {
                                JSONObject jsonObject = DeptListarray.getJSONObject(i);
                                UsuallyEmpty luempty = new UsuallyEmpty();
                                luempty.setName(jsonObject.getString("DeptName"));
                                // The id is stored as a string and parsed only when the item is
                                // picked.
                                luempty.setId(jsonObject.getString("Id"));
                                DeptList.add(luempty);
                            }
                            //角色列表
                            JSONArray RoleListarray = data.getJSONArray("RoleList");
                            for (int i = 0; i < RoleListarray.length(); i++) {
                                JSONObject jsonObject = RoleListarray.getJSONObject(i);
                                UsuallyEmpty luempty = new UsuallyEmpty();
                                luempty.setName(jsonObject.getString("Role_Name"));
                                luempty.setId(jsonObject.getString("Id"));
                                RoleList.add(luempty);
                            }

                            //农场列表
                            JSONArray FarmListArray = data.getJSONArray("FarmList");
                            for (int i = 0; i < FarmListArray.length(); i++) {
                                JSONObject jsonObject = FarmListArray.getJSONObject(i);
                                UsuallyEmpty luemptyFarm = new UsuallyEmpty();
                                luemptyFarm.setName(jsonObject.getString("FarmName"));
                                // Farm entries use the key "Id", unlike the nested structure,
                                // which uses "Farm_Id".
                                luemptyFarm.setId(jsonObject.getString("Id"));
                                FarmList.add(luemptyFarm);

                            }
                        } else {
                            Utils.MyToast(UserSeeUpdateActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        // A parse error part-way leaves the lists holding the entries added so
                        // far.
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    //绑定农场栋舍完成的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.i("wang", "onActivityResult:" + requestCode + "   " + resultCode);
        // Any result for request 2 replaces the bound list from the returned "FarmRoomList" extra.
        if (requestCode == 2) {
            // "[]" means nothing was chosen; clearing the text makes the save validation reject
            // the form.
            if (data.getStringExtra("FarmRoomList").equals("[]")) {//未选择
                usersee_bindtext.setText("");
                FarmRoomList = "[]";
            } else {
                // Stored as returned; the save step expects the same Farm_Id, FarmRoomList and
                // FarmRoom_Id shape that getmessage builds.
                FarmRoomList = data.getStringExtra("FarmRoomList");
                usersee_bindtext.setText(getResources().getString(R.string.police_setting));
            }
            MyLog.i("wang", "FarmRoomList:" + FarmRoomList);
        }
    }

    /**
     * Shows an image in a dialog that closes on back or an outside tap, stretched to the screen
     * width from Utils.getWidth.
     */
    public void getDialogBigImage(String Imgurl) {
        LinearLayout imgDialog = (LinearLayout) LayoutInflater.from(UserSeeUpdateActivity.this).inflate(R.layout.dialog_bigimg, null);
        final Dialog dialog = new Dialog(UserSeeUpdateActivity.this, R.style.dialog);
        dialog.setCancelable(true);//点击空白处时，隐藏掉dialog
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(imgDialog);
        int width = Utils.getWidth(this);
        int height = Utils.getHeight(this);
        int zhuangtai = Utils.getZhuangTai(this);

        int information = getResources().getDimensionPixelSize(R.dimen.x80);
        // Read after setContentView, which attaches the root view and gives it layout params to
        // adjust.
        ViewGroup.LayoutParams layoutParams = imgDialog.getLayoutParams();
        layoutParams.width = width;
        imgDialog.setLayoutParams(layoutParams);

        ImageView dialog_imgurl = imgDialog.findViewById(R.id.dialog_imgurl);
        // Uses the shared options, so a null or failed URL shows the launcher icon.
        ImageLoader.getInstance().displayImage(Imgurl, dialog_imgurl, options);

        // The dialog is local and is dismissed only by the user.
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what onCreate added to ActivityCollector.
        ActivityCollector.removeActivity(this);
    }

}
