/*
 * Shows one device's stored record, lets the user switch the screen into an edit mode, and posts
 * the edited record back to the server. On start, init reads the device id from the intent, fills
 * the admin list through setfarmer and loads the device through getMessage. getMessage fills the
 * shared state that the later steps read: farmerid, tungid, admiid, DeviceSN, FarmingMethod,
 * BindingRuleList, the scan interval and RoomCol1 to RoomCol7. The pickers opened by usuallyDialog
 * then change that state, and the position pickers cascade: a new column reloads the layers and a
 * new layer reloads the cages. keep checks the fields and hands everything to setCreateDevice, so
 * submitting only works once getMessage has succeeded.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 查看设备信息
 */

public class CameraMessageActivity extends MyActivity {

    private Boolean controllersee_select = false;

    //头部标题
    private TextView titlebar_title;
    private ImageView titlebar_back;

    /**
     * Display-only labels filled from the getMessage response. controllersee_submit is the
     * exception: its text also acts as the mode flag that the click handler compares against.
     */
    private TextView controllersee_eui, controllersee_inputbrand, controllersee_inputmodel, controllersee_inputadmi,
            controllersee_inputfarmer, controllersee_inputtung, controllersee_inputlonglati, controllersee_submit,
            controllersee_access_type, controllersee_input_gateway;

    /**
     * Editable fields for name, address and remark. setMessage turns them on only in edit mode,
     * and keep reads them back when submitting.
     */
    private EditText controllersee_inputname, controllersee_addressname, controllersee_remark;

    /**
     * Clickable rows for the admin picker and the location screen. Like the other inputs, they are
     * enabled or disabled by setMessage.
     */
    private LinearLayout controllersee_layoutadmi, controllersee_layoutlonglati;
    /**
     * Arrow and marker icons whose images setMessage swaps, so the user can see which rows can be
     * changed.
     */
    private ImageView controllersee_imgright0, controllersee_imgright3,
            controllersee_left3, controllersee_left4, controllersee_left5;


    /**
     * Built by setfarmer from the FarmList array of the same response that fills deviceuserlist.
     */
    private ArrayList devicefarmerlist = new ArrayList();
    /**
     * Admin choices (FullName and Id) filled by setfarmer. The admin row passes this list to
     * usuallyDialog with select code 4.
     */
    private ArrayList deviceuserlist = new ArrayList();
    /**
     * Room list for the device's farm, filled by setRooml. Each entry keeps the room's
     * FarmingMethod in usually1.
     */
    private ArrayList deviceRoomlist = new ArrayList();

    /**
     * Sent unchanged as the IsActive field of every submit. The value returned by getMessage is
     * read but not stored here.
     */
    String IsActive = "1";
    //设备id
    private String controllerid;
    //养殖场id
    private String farmerid = "";
    //公司id
    private String OrgId;
    //管理员id
    private String admiid = "";
    //养殖厂房id
    private String tungid = "";
    //用户id
    private String userid;

    //语言标识
    private String language;

    //点击事件
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyLog.i("wang", "我点击了自定义deviceadd_customlin2");
            // One listener serves every clickable view and dispatches on the view id. Each picker
            // case passes its own list, its own label and a select code that tells usuallyDialog
            // which state fields to update.
            switch (v.getId()) {
                //管理员
                case R.id.controllersee_layoutadmi:
                    // Code 4 makes the picker store the chosen user's id in admiid, which keep
                    // later sends as User_Id_DeviceManager.
                    usuallyDialog(deviceuserlist, controllersee_inputadmi, 4);
                    break;
                //经纬度
                case R.id.controllersee_layoutlonglati:
                    // Opens the location screen with request code 1002. onActivityResult uses the
                    // returned coordinates only when the result code is 1003.
                    Intent intent = new Intent();
                    intent.setClass(CameraMessageActivity.this, CompanyTwoActivity.class);
                    startActivityForResult(intent, 1002);
                    break;
                //返回键
                case R.id.titlebar_back:
                    finish();
                    break;
                //编辑键
                case R.id.controllersee_submit:
                    // The button's label is the mode switch. In view mode, the first tap relabels
                    // it to see_farmer_subit and enables the inputs. A tap while it shows that
                    // label then runs keep, so saving always takes two taps.
                    if (controllersee_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))) {
                        keep();
                    } else {
                        controllersee_submit.setText(getResources().getString(R.string.see_farmer_subit));
                        // Passing true enables all inputs and shows the edit icons; init passes
                        // false for view mode.
                        setMessage(true, R.mipmap.rightimg, R.mipmap.star);
                        titlebar_title.setText(getResources().getString(R.string.controllerlist_update_accessmessage));
                    }
                    break;
                case R.id.controllersee_numberlist1:
                    // The column and row pickers need a room. tungid comes from getMessage, which
                    // turns a "null" FarmRoomId into "", so a device without a room shows the
                    // toast here instead of the list.
                    if (!tungid.trim().equals("")) {
                        usuallyDialog(mylist1, controllersee_numberlist1_text, 7);
                    } else {
                        Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.deviceadd_inputtung));
                    }
                    break;
                case R.id.controllersee_numberlist2:
                    if (!tungid.trim().equals("")) {
                        usuallyDialog(mylist2, controllersee_numberlist2_text, 8);
                    } else {
                        Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.deviceadd_inputtung));
                    }
                    break;
                case R.id.controllersee_numberlist3:
                    if (!tungid.trim().equals("")) {
                        usuallyDialog(mylist3, controllersee_numberlist3_text, 9);
                    } else {
                        Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.deviceadd_inputtung));
                    }
                    break;
                case R.id.controllersee_numberlist4:
                    // Layers depend on the chosen column, so this picker is refused until RoomCol3
                    // holds a column id.
                    if (!RoomCol3.trim().equals("")) {
                        usuallyDialog(mylist4, controllersee_numberlist4_text, 10);
                    } else {
                        Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.deviceadd_inputrow));
                    }
                    break;
                case R.id.controllersee_numberlist5:
                    // Cages depend on the chosen layer, so RoomCol4 must be set before this picker
                    // opens.
                    if (!RoomCol4.trim().equals("")) {
                        usuallyDialog(mylist5, controllersee_numberlist5_text, 11);
                    } else {
                        Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.deviceadd_inputlayer));
                    }
                    break;
                case R.id.controllersee_numberlist6:
                    // The section list is rebuilt on every tap. Clearing it first keeps the four
                    // entries, ids A to D, from piling up. Each label is the letter plus the
                    // temperature text, the same format getMessage uses to show a saved Section.
                    mylist6.clear();
                    UsuallyEmpty usually6_1 = new UsuallyEmpty();
                    usually6_1.setName("A" + getResources().getString(R.string.controllerlist_bind_temperature));
                    usually6_1.setId("A");
                    mylist6.add(usually6_1);

                    UsuallyEmpty usually6_2 = new UsuallyEmpty();
                    usually6_2.setName("B" + getResources().getString(R.string.controllerlist_bind_temperature));
                    usually6_2.setId("B");
                    mylist6.add(usually6_2);

                    UsuallyEmpty usually6_3 = new UsuallyEmpty();
                    usually6_3.setName("C" + getResources().getString(R.string.controllerlist_bind_temperature));
                    usually6_3.setId("C");
                    mylist6.add(usually6_3);

                    UsuallyEmpty usually6_4 = new UsuallyEmpty();
                    usually6_4.setName("D" + getResources().getString(R.string.controllerlist_bind_temperature));
                    usually6_4.setId("D");
                    mylist6.add(usually6_4);
                    usuallyDialog(mylist6, controllersee_numberlist6_text, 12);
                    break;
                case R.id.controllersee_numberlist7:
                    // The position choices depend on whether a cage is chosen. With a cage set
                    // (RoomCol5 not blank), ids 1 to 6 are offered; without one, ids 7 to 11 are
                    // offered. getMessage maps a saved CageAround of 1 to 11 onto the same eleven
                    // strings.
                    mylist7.clear();
                    if (!RoomCol5.trim().equals("")) {
                        UsuallyEmpty usually7_1 = new UsuallyEmpty();
                        usually7_1.setName(getResources().getString(R.string.controllerlist_bind_temperature_address1));
                        usually7_1.setId("1");
                        mylist7.add(usually7_1);

                        UsuallyEmpty usually7_2 = new UsuallyEmpty();
                        usually7_2.setName(getResources().getString(R.string.controllerlist_bind_temperature_address2));
                        usually7_2.setId("2");
                        mylist7.add(usually7_2);


                        UsuallyEmpty usually7_3 = new UsuallyEmpty();
                        usually7_3.setName(getResources().getString(R.string.controllerlist_bind_temperature_address3));
                        usually7_3.setId("3");
                        mylist7.add(usually7_3);


                        UsuallyEmpty usually7_4 = new UsuallyEmpty();
                        usually7_4.setName(getResources().getString(R.string.controllerlist_bind_temperature_address4));
                        usually7_4.setId("4");
                        mylist7.add(usually7_4);


                        UsuallyEmpty usually7_5 = new UsuallyEmpty();
                        usually7_5.setName(getResources().getString(R.string.controllerlist_bind_temperature_address5));
                        usually7_5.setId("5");
                        mylist7.add(usually7_5);


                        UsuallyEmpty usually7_6 = new UsuallyEmpty();
                        usually7_6.setName(getResources().getString(R.string.controllerlist_bind_temperature_address6));
                        usually7_6.setId("6");
                        mylist7.add(usually7_6);

                    } else {
                        UsuallyEmpty usually7_1 = new UsuallyEmpty();
                        usually7_1.setName(getResources().getString(R.string.controllerlist_bind_temperature_address7));
                        usually7_1.setId("7");
                        mylist7.add(usually7_1);

                        UsuallyEmpty usually7_2 = new UsuallyEmpty();
                        usually7_2.setName(getResources().getString(R.string.controllerlist_bind_temperature_address8));
                        usually7_2.setId("8");
                        mylist7.add(usually7_2);


                        UsuallyEmpty usually7_3 = new UsuallyEmpty();
                        usually7_3.setName(getResources().getString(R.string.controllerlist_bind_temperature_address9));
                        usually7_3.setId("9");
                        mylist7.add(usually7_3);


                        UsuallyEmpty usually7_4 = new UsuallyEmpty();
                        usually7_4.setName(getResources().getString(R.string.controllerlist_bind_temperature_address10));
                        usually7_4.setId("10");
                        mylist7.add(usually7_4);


                        UsuallyEmpty usually7_5 = new UsuallyEmpty();
                        usually7_5.setName(getResources().getString(R.string.controllerlist_bind_temperature_address11));
                        usually7_5.setId("11");
                        mylist7.add(usually7_5);

                    }
                    usuallyDialog(mylist7, controllersee_numberlist7_text, 13);
                    break;
            }
        }
    };


    /**
     * Registers with ActivityCollector here; onDestroy removes the activity again, so the two must
     * stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_camera_message);
        // init calls findViewById on every view, so it has to run after setContentView has
        // inflated the layout.
        init();
    }

    /**
     * Binds the views, wires the shared click listener, reads the user, org and language settings,
     * puts the screen in view mode and starts the two loading requests.
     */
    private void init() {
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.controllerlist_accessmessage));
        titlebar_back = findViewById(R.id.titlebar_back);

        controllersee_eui = findViewById(R.id.controllersee_eui);
        controllersee_inputbrand = findViewById(R.id.controllersee_inputbrand);
        controllersee_inputmodel = findViewById(R.id.controllersee_inputmodel);
        controllersee_inputadmi = findViewById(R.id.controllersee_inputadmi);
        controllersee_inputfarmer = findViewById(R.id.controllersee_inputfarmer);
        controllersee_inputtung = findViewById(R.id.controllersee_inputtung);
        controllersee_inputlonglati = findViewById(R.id.controllersee_inputlonglati);
        controllersee_submit = findViewById(R.id.controllersee_submit);

        controllersee_layoutadmi = findViewById(R.id.controllersee_layoutadmi);
        controllersee_imgright0 = findViewById(R.id.controllersee_imgright0);
        controllersee_imgright3 = findViewById(R.id.controllersee_imgright3);

        controllersee_inputname = findViewById(R.id.controllersee_inputname);
        controllersee_addressname = findViewById(R.id.controllersee_addressname);
        controllersee_layoutlonglati = findViewById(R.id.controllersee_layoutlonglati);
        controllersee_access_type = findViewById(R.id.controllersee_access_type);
        controllersee_input_gateway = findViewById(R.id.controllersee_input_gateway);

        controllersee_left3 = findViewById(R.id.controllersee_left3);
        controllersee_left4 = findViewById(R.id.controllersee_left4);
        controllersee_left5 = findViewById(R.id.controllersee_left5);
        controllersee_remark = findViewById(R.id.controllersee_remark);

        // The numberlist rows, labels and icons are declared further down the class but are bound
        // here together with the other views.
        controllersee_numberlist1 = findViewById(R.id.controllersee_numberlist1);
        controllersee_numberlist2 = findViewById(R.id.controllersee_numberlist2);
        controllersee_numberlist3 = findViewById(R.id.controllersee_numberlist3);
        controllersee_numberlist4 = findViewById(R.id.controllersee_numberlist4);
        controllersee_numberlist5 = findViewById(R.id.controllersee_numberlist5);
        controllersee_numberlist6 = findViewById(R.id.controllersee_numberlist6);
        controllersee_numberlist7 = findViewById(R.id.controllersee_numberlist7);
        controllersee_numberlist1_text = findViewById(R.id.controllersee_numberlist1_text);
        controllersee_numberlist2_text = findViewById(R.id.controllersee_numberlist2_text);
        controllersee_numberlist3_text = findViewById(R.id.controllersee_numberlist3_text);
        controllersee_numberlist4_text = findViewById(R.id.controllersee_numberlist4_text);
        controllersee_numberlist5_text = findViewById(R.id.controllersee_numberlist5_text);
        controllersee_numberlist6_text = findViewById(R.id.controllersee_numberlist6_text);
        controllersee_numberlist7_text = findViewById(R.id.controllersee_numberlist7_text);

        controllersee_imgright6 = findViewById(R.id.controllersee_imgright6);
        controllersee_imgright7 = findViewById(R.id.controllersee_imgright7);
        controllersee_imgright8 = findViewById(R.id.controllersee_imgright8);
        controllersee_imgright9 = findViewById(R.id.controllersee_imgright9);
        controllersee_imgright10 = findViewById(R.id.controllersee_imgright10);
        controllersee_imgright11 = findViewById(R.id.controllersee_imgright11);
        controllersee_imgright12 = findViewById(R.id.controllersee_imgright12);

        // Only these views get the listener. The other labels are just display, and the numberlist
        // rows are reached through this listener once setMessage enables them.
        controllersee_layoutadmi.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        controllersee_submit.setOnClickListener(onclick);
        controllersee_layoutlonglati.setOnClickListener(onclick);
        controllersee_numberlist1.setOnClickListener(onclick);
        controllersee_numberlist2.setOnClickListener(onclick);
        controllersee_numberlist3.setOnClickListener(onclick);
        controllersee_numberlist4.setOnClickListener(onclick);
        controllersee_numberlist5.setOnClickListener(onclick);
        controllersee_numberlist6.setOnClickListener(onclick);
        controllersee_numberlist7.setOnClickListener(onclick);
        // The language is sent with getMessage. userid becomes both the setfarmer query and the
        // User_Id_Creator value on submit, and OrgId goes into both getMessage and the submit
        // body.
        language = MyTabbar.getLanguage(this);
        userid = MyTabbar.getUserid(this);
        OrgId = MyTabbar.getOrgId(this);
        // The device id comes from the intent extra "controllerid". It is both the getMessage
        // query and the Id sent back by keep.
        controllerid = getIntent().getStringExtra("controllerid");
        // Starts in view mode: inputs disabled and back icons in both icon slots.
        setMessage(false, R.mipmap.back, R.mipmap.back);
        setfarmer(userid);
        MyLog.i("wang", "controllerid:" + controllerid);

        // The gateway label comes from the intent extra "DeviceName", not from the server
        // response.
        controllersee_input_gateway.setText(getIntent().getStringExtra("DeviceName"));

        // setfarmer and getMessage are both started before either response is handled, and this
        // code does not make one wait for the other.
        getMessage(controllerid, OrgId, language);
    }

//设置元素的状态
    private void setMessage(boolean select, int image, int left) {
        controllersee_inputname.setEnabled(select);
        controllersee_addressname.setEnabled(select);
        controllersee_layoutlonglati.setEnabled(select);
        controllersee_remark.setEnabled(select);
        controllersee_layoutadmi.setEnabled(select);
        controllersee_numberlist1.setEnabled(select);
        controllersee_numberlist2.setEnabled(select);
        controllersee_numberlist3.setEnabled(select);
        controllersee_numberlist4.setEnabled(select);
        controllersee_numberlist5.setEnabled(select);
        controllersee_numberlist6.setEnabled(select);
        controllersee_numberlist7.setEnabled(select);

        controllersee_imgright0.setImageResource(image);
        controllersee_imgright3.setImageResource(image);
        controllersee_imgright6.setImageResource(image);
        controllersee_imgright7.setImageResource(image);
        controllersee_imgright8.setImageResource(image);
        controllersee_imgright9.setImageResource(image);
        controllersee_imgright10.setImageResource(image);
        controllersee_imgright11.setImageResource(image);
        controllersee_imgright12.setImageResource(image);

        controllersee_left3.setImageResource(left);
        controllersee_left4.setImageResource(left);
        controllersee_left5.setImageResource(left);
        // The hints only show when a field is empty, so in view mode a blank name or remark shows
        // the generic hint text.
        if (select) {
            controllersee_inputname.setHint(getResources().getString(R.string.deviceadd_input_access_name));
            controllersee_addressname.setHint(getResources().getString(R.string.deviceadd_input_access_address));
            controllersee_remark.setHint(getResources().getString(R.string.real_Remarks));
        } else {
            controllersee_inputname.setHint(getResources().getString(R.string.hint));
            controllersee_addressname.setHint("");
            controllersee_remark.setHint(getResources().getString(R.string.hint));
        }
    }

    //获取第一个
    public void getListOne(String FarmId, String FarmRoomId) {
        // Each request takes its own dialog from MyProgress and dismisses it in the failure
        // callback, the response callback and the outer catch.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("FarmId", FarmId);
            paramsMap.put("FarmRoomId", FarmRoomId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryBungalowDetailsCols", paramsMap.toString(), CameraMessageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetFarmPoultryBungalowDetailsCols");
                    mydialog.dismiss();
                    Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GetFarmPoultryBungalowDetailsCols" + response);
                    try {
                        // The list is cleared before parsing, so a repeated load replaces the old
                        // entries. If the Code check fails, the list stays empty and the picker
                        // then shows the data_empty toast.
                        mylist1.clear();
                        JSONObject obj = new JSONObject(response);
                        String Code = obj.getString("Code");
                        // Every response handler in this class treats Code "1000" as success and
                        // shows the network_error toast for any other code.
                        if (Code.equals("1000")) {
                            JSONArray jsonArray = obj.getJSONArray("Data");
                            // Each element of Data becomes one picker entry. For example, a Data
                            // of two objects with Ids "5" and "6" gives mylist1 two entries in
                            // that order.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                UsuallyEmpty usually3 = new UsuallyEmpty();
                                usually3.setId(jsonObject.getString("Id"));
                                usually3.setName(jsonObject.getString("ColName"));
                                mylist1.add(usually3);
                            }
                        } else {
                            Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Labels inside the seven position rows. usuallyDialog and getMessage write the chosen names
     * into them.
     */
    private TextView controllersee_numberlist1_text, controllersee_numberlist2_text, controllersee_numberlist3_text, controllersee_numberlist4_text, controllersee_numberlist5_text, controllersee_numberlist6_text, controllersee_numberlist7_text;

    /**
     * The seven position rows. getMessage shows rows 1 and 2 for FarmingMethod "0" and rows 3 to 7
     * for "1"; setMessage enables or disables all seven together.
     */
    private LinearLayout controllersee_numberlist1, controllersee_numberlist2, controllersee_numberlist3, controllersee_numberlist4, controllersee_numberlist5, controllersee_numberlist6, controllersee_numberlist7;

    /**
     * Choices for the seven position pickers. Lists 1 to 5 come from the server through getListOne
     * to getListFive, while lists 6 and 7 are built locally in the click handler.
     */
    private ArrayList mylist1 = new ArrayList();
    private ArrayList mylist2 = new ArrayList();
    private ArrayList mylist3 = new ArrayList();
    private ArrayList mylist4 = new ArrayList();
    private ArrayList mylist5 = new ArrayList();
    private ArrayList mylist6 = new ArrayList();
    private ArrayList mylist7 = new ArrayList();

    /**
     * Right-hand icons of the seven position rows. setMessage sets all of them to the same image.
     */
    private ImageView controllersee_imgright6, controllersee_imgright7, controllersee_imgright8, controllersee_imgright9, controllersee_imgright10, controllersee_imgright11, controllersee_imgright12;


    //获取第二个
    public void getListTwo(String FarmId, String FarmRoomId) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("FarmId", FarmId);
            paramsMap.put("FarmRoomId", FarmRoomId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryBungalowDetailsRows", paramsMap.toString(), CameraMessageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetFarmPoultryBungalowDetailsRows");
                    mydialog.dismiss();
                    Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GetFarmPoultryBungalowDetailsRows" + response);
                    try {
                        mylist2.clear();
                        JSONObject obj = new JSONObject(response);
                        String Code = obj.getString("Code");
                        if (Code.equals("1000")) {
                            JSONArray jsonArray = obj.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                UsuallyEmpty usually3 = new UsuallyEmpty();
                                usually3.setId(jsonObject.getString("Id"));
                                usually3.setName(jsonObject.getString("RowName"));
                                mylist2.add(usually3);
                            }
                        } else {
                            Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    //获取第三个
    public void getListThree(String FarmId, String FarmRoomId) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("FarmId", FarmId);
            paramsMap.put("FarmRoomId", FarmRoomId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomCols", paramsMap.toString(), CameraMessageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetFarmPoultryRoomCols");
                    mydialog.dismiss();
                    Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GetFarmPoultryRoomCols" + response);
                    try {
                        mylist3.clear();
                        JSONObject obj = new JSONObject(response);
                        String Code = obj.getString("Code");
                        if (Code.equals("1000")) {
                            JSONArray jsonArray = obj.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                UsuallyEmpty usually3 = new UsuallyEmpty();
                                usually3.setId(jsonObject.getString("Id"));
                                // The language is read again from MyTabbar rather than from the
                                // language field. For any language other than "zh-CN", the
                                // character 列 in the name is replaced, so "3列" is shown as "3Row
                                // No.".
                                if (MyTabbar.getLanguage(CameraMessageActivity.this).equals("zh-CN")) {
                                    usually3.setName(jsonObject.getString("ColName"));
                                } else {
                                    usually3.setName(jsonObject.getString("ColName").replace("列", "Row No."));
                                }
                                mylist3.add(usually3);
                            }
                        } else {
                            Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }


    //获取第四个
    public void getListFour(String FarmId, String FarmRoomId, String ColId) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("FarmId", FarmId);
            paramsMap.put("FarmRoomId", FarmRoomId);
            paramsMap.put("ColId", ColId);
            MyLog.i("wang", "jsosss:" + paramsMap.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomLayers", paramsMap.toString(), CameraMessageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetFarmPoultryRoomLayers");
                    mydialog.dismiss();
                    Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GetFarmPoultryRoomLayers" + response);
                    try {
                        mylist4.clear();
                        JSONObject obj = new JSONObject(response);
                        String Code = obj.getString("Code");
                        if (Code.equals("1000")) {
                            JSONArray jsonArray = obj.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                UsuallyEmpty usually3 = new UsuallyEmpty();
                                usually3.setId(jsonObject.getString("Id"));
                                // The display name is the LayerId field of each item, while the
                                // entry's id is its Id field.
                                usually3.setName(jsonObject.getString("LayerId"));
                                mylist4.add(usually3);
                            }
                        } else {
                            Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }


    //获取第五个
    public void getListFive(String FarmId, String FarmRoomId, String ColId, String LayerId) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("FarmId", FarmId);
            paramsMap.put("FarmRoomId", FarmRoomId);
            paramsMap.put("ColId", ColId);
            paramsMap.put("LayerId", LayerId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomCages", paramsMap.toString(), CameraMessageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetFarmPoultryRoomCages");
                    mydialog.dismiss();
                    Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GetFarmPoultryRoomCages" + response);
                    try {
                        mylist5.clear();
                        JSONObject obj = new JSONObject(response);
                        String Code = obj.getString("Code");
                        if (Code.equals("1000")) {
                            JSONArray jsonArray = obj.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                UsuallyEmpty usually3 = new UsuallyEmpty();
                                usually3.setId(jsonObject.getString("Id"));
                                usually3.setName(jsonObject.getString("CageName"));
                                mylist5.add(usually3);
                            }
                        } else {
                            Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    //采集间隔
    private String collectionid = "", finalCollectionid = "";

    //提交数据
    private void keep() {
        if (controllersee_inputname.getText().toString().trim().equals("")) {
            Utils.MyToast(this, getResources().getString(R.string.deviceadd_inputname));
        }
        // The submit is blocked by a blank address or a name shorter than four characters after
        // trimming. For example, "abc" is refused with deviceupdate_inputminfour, while "abcd"
        // passes on to the section check.
        if (controllersee_addressname.getText().toString().trim().equals("")) {
            Utils.MyToast(this, getResources().getString(R.string.deviceadd_input_access_address));
        } else if (controllersee_inputname.getText().toString().trim().length() < 4) {
            Utils.MyToast(this, getResources().getString(R.string.deviceupdate_inputminfour));
        } else {
            // The text of controllersee_eui holds the DeviceName that getMessage displayed there,
            // and it is passed on as the DeviceName argument.
            String Id = controllersee_eui.getText().toString().trim();
            String DeviceName = controllersee_inputname.getText().toString().trim();
            String DeviceNickName = controllersee_addressname.getText().toString().trim();
            String Location = controllersee_inputlonglati.getText().toString().trim();
            String Param1 = "";
            String InstallDate = Param1.replace("-", "/");
            String InstallerContact = "";
            MyLog.i("wnag", "打印安装日期" + InstallDate);
            JSONArray CustomTag = new JSONArray();
            JSONArray NotifierList = new JSONArray();
            String Mark = controllersee_remark.getText().toString().trim();
            // Section and position have to be set together: either both chosen or both blank. For
            // example, RoomCol6 "A" with RoomCol7 "" shows the address_select toast, while both
            // blank or both set go on to the submit.
            if ((!RoomCol6.equals("")) && (RoomCol7.equals(""))) {
                Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.controllerlist_bind_temperature_address_select));
            } else if (!RoomCol7.equals("") && RoomCol6.equals("")) {
                Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.controllerlist_bind_temperature_address_select));
            } else {
                // The arguments are matched by position. controllerid becomes Id, the eui text
                // becomes DeviceName, the name field becomes DeviceNickName, the address field
                // becomes Device_Address, the empty string becomes Installer, userid becomes
                // User_Id_Creator and "1" becomes AutoManual.
                setCreateDevice(controllerid, DeviceSN, Id, DeviceName, farmerid, tungid, Location, "",
                        InstallerContact, InstallDate, IsActive, OrgId,
                        userid, admiid, Mark, "1", CustomTag, NotifierList, DeviceNickName);
            }

        }
    }

    /**
     * Only the location request (1002) with result code 1003 is handled. data is read without a
     * null check on that path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1003) {
            if (requestCode == 1002) {
                String latitudes = data.getStringExtra("latitudes");
                String longitudes = data.getStringExtra("longitudes");
                // Written as longitude first, then latitude, joined by a comma. For example,
                // longitudes "113.2" and latitudes "23.1" give "113.2,23.1", which keep sends as
                // Location.
                controllersee_inputlonglati.setText(longitudes + "," + latitudes);
            }
        }
    }

    //弹出对话框
    private void usuallyDialog(ArrayList usuallydialog, final TextView usuallytext, final int select) {

        if (usuallydialog.size() != 0) {
            DialogUsually.getDialogList3(new DialogUsually.HuiDiao3() {
                @Override
                public void success(UsuallyListAdapter mAdapter, Dialog mydialog, TextView dialog_empty, LinearLayout mylayout, TextView itemAdd) {
                    // The dialog's add entry is hidden, so the user can only pick from the list or
                    // clear the choice.
                    itemAdd.setVisibility(View.GONE);
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The clicked position indexes the same list that was passed in. Lists
                            // 1 to 5 are cleared and refilled by the loaders, so the list handed
                            // in is the one current at the moment the dialog opened.
                            UsuallyEmpty usuall = (UsuallyEmpty) usuallydialog.get(position);
                            try {
                                usuallytext.setText(usuall.getName());
                                // Each case stores the chosen id in its state field and writes the
                                // name to its label, which is the same TextView already set
                                // through usuallytext.
                                switch (select) {
                                    //管理员
                                    case 4:
                                        admiid = usuall.getId();
                                        controllersee_inputadmi.setText(usuall.getName());
                                        break;
                                    case 7:
                                        RoomCol1 = usuall.getId();
                                        controllersee_numberlist1_text.setText(usuall.getName());
                                        break;
                                    case 8:
                                        RoomCol2 = usuall.getId();
                                        controllersee_numberlist2_text.setText(usuall.getName());
                                        break;
                                    case 9:
                                        // A new column invalidates everything below it. The layer,
                                        // cage, section and position ids and labels are reset to
                                        // "", and then the layers of the new column are requested
                                        // with the stored farm and room ids.
                                        RoomCol3 = usuall.getId();
                                        controllersee_numberlist3_text.setText(usuall.getName());
                                        RoomCol4 = "";
                                        controllersee_numberlist4_text.setText("");
                                        RoomCol5 = "";
                                        controllersee_numberlist5_text.setText("");
                                        RoomCol6 = "";
                                        controllersee_numberlist6_text.setText("");
                                        RoomCol7 = "";
                                        controllersee_numberlist7_text.setText("");
                                        getListFour(farmerid, tungid, RoomCol3);
                                        break;
                                    case 10:
                                        RoomCol4 = usuall.getId();
                                        controllersee_numberlist4_text.setText(usuall.getName());
                                        RoomCol5 = "";
                                        controllersee_numberlist5_text.setText("");
                                        RoomCol6 = "";
                                        controllersee_numberlist6_text.setText("");
                                        RoomCol7 = "";
                                        controllersee_numberlist7_text.setText("");
                                        // A new layer resets cage, section and position, then
                                        // loads the cages for the stored column RoomCol3 and this
                                        // layer.
                                        getListFive(farmerid, tungid, RoomCol3, RoomCol4);
                                        break;
                                    case 11:
                                        // Changing the cage resets section and position, because
                                        // the position choices (ids 1 to 6 or 7 to 11) depend on
                                        // whether a cage is set.
                                        RoomCol5 = usuall.getId();
                                        controllersee_numberlist5_text.setText(usuall.getName());
                                        RoomCol6 = "";
                                        controllersee_numberlist6_text.setText("");
                                        RoomCol7 = "";
                                        controllersee_numberlist7_text.setText("");
                                        break;
                                    case 12:
                                        RoomCol6 = usuall.getId();
                                        controllersee_numberlist6_text.setText(usuall.getName());
                                        break;
                                    case 13:
                                        RoomCol7 = usuall.getId();
                                        controllersee_numberlist7_text.setText(usuall.getName());
                                        break;
                                }
                            } catch (Exception e) {
                            }
                            // The dialog is dismissed even if the switch threw, since the empty
                            // catch above swallows any exception.
                            mydialog.dismiss();
                        }
                    });
                    // The empty button clears the choice with the same downward reset as a new
                    // pick, but it starts no request. The lower pickers stay blocked by their
                    // guards until a parent is chosen again.
                    dialog_empty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            usuallytext.setText("");
                            switch (select) {
                                //管理员
                                case 4:
                                    admiid = "";
                                    controllersee_inputadmi.setText("");
                                    break;
                                case 7:
                                    RoomCol1 = "";
                                    controllersee_numberlist1_text.setText("");
                                    break;
                                case 8:
                                    RoomCol2 = "";
                                    controllersee_numberlist2_text.setText("");
                                    break;
                                // Clearing the column clears all four levels below it, so the
                                // layer and cage pickers refuse to open until a column is picked
                                // again.
                                case 9:
                                    RoomCol3 = "";
                                    controllersee_numberlist3_text.setText("");
                                    RoomCol4 = "";
                                    controllersee_numberlist4_text.setText("");
                                    RoomCol5 = "";
                                    controllersee_numberlist5_text.setText("");
                                    RoomCol6 = "";
                                    controllersee_numberlist6_text.setText("");
                                    RoomCol7 = "";
                                    controllersee_numberlist7_text.setText("");
                                    break;
                                case 10:
                                    RoomCol4 = "";
                                    controllersee_numberlist4_text.setText("");
                                    RoomCol5 = "";
                                    controllersee_numberlist5_text.setText("");
                                    RoomCol6 = "";
                                    controllersee_numberlist6_text.setText("");
                                    RoomCol7 = "";
                                    controllersee_numberlist7_text.setText("");
                                    break;
                                case 11:
                                    RoomCol5 = "";
                                    controllersee_numberlist5_text.setText("");
                                    RoomCol6 = "";
                                    controllersee_numberlist6_text.setText("");
                                    RoomCol7 = "";
                                    controllersee_numberlist7_text.setText("");
                                    break;
                                case 12:
                                    RoomCol6 = "";
                                    controllersee_numberlist6_text.setText("");
                                    break;
                                case 13:
                                    RoomCol7 = "";
                                    controllersee_numberlist7_text.setText("");
                                    break;
                            }
                            mydialog.dismiss();
                        }
                    });


                }
            }, CameraMessageActivity.this, usuallydialog, 0);

        } else {
            Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.data_empty));
        }
    }

    //获取管理员和养殖场列表
    public void setfarmer(String UserId) {
        final Dialog mydialog = MyProgress.getDialogs(CameraMessageActivity.this);
        try {
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("UserId", UserId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", paramsMap.toString(), CameraMessageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String Result = obj.getString("Code");
                        if (Result.equals("1000")) {
                            JSONObject Data = obj.getJSONObject("Data");
                            // Both lists are cleared only once the Code check passes, so a failed
                            // reload keeps the earlier choices.
                            devicefarmerlist.clear();
                            deviceuserlist.clear();
                            JSONArray UserList = Data.getJSONArray("UserList");
                            for (int j = 0; j < UserList.length(); j++) {
                                JSONObject nodes = (JSONObject) UserList.get(j);
                                UsuallyEmpty customdevice = new UsuallyEmpty();
                                customdevice.setName(nodes.getString("FullName"));
                                customdevice.setId(nodes.getString("Id"));
                                deviceuserlist.add(customdevice);
                            }
                            JSONArray FarmList = Data.getJSONArray("FarmList");
                            for (int i = 0; i < FarmList.length(); i++) {
                                JSONObject nodes = (JSONObject) FarmList.get(i);
                                UsuallyEmpty customdevice = new UsuallyEmpty();
                                customdevice.setName(nodes.getString("FarmName"));
                                customdevice.setId(nodes.getString("Id"));
                                devicefarmerlist.add(customdevice);
                            }
                        } else {
                            Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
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
     * Filled by getMessage and sent back by keep, so a submit made before that load finishes
     * carries no serial number.
     */
    private String DeviceSN;

//获取数据
    public void getMessage(String DeviceId, String OrgId, String language) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("DeviceId", DeviceId);//设备id
            paramsMap.put("OrgId", OrgId); //公司id
            paramsMap.put("Language", language); //语言
            MyLog.i("wang", "paramsMap:" + paramsMap);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/GetDeviceCustomerByDeviceId", paramsMap.toString(), CameraMessageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDeviceCustomerByDeviceId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String result) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetDeviceCustomerByDeviceId接口调用成功" + result);
                    try {
                        JSONObject obj = new JSONObject(result);
                        String Result = obj.getString("Code");
                        if (Result.equals("1000")) {
                            JSONObject Data = obj.getJSONObject("Data");

                            // Each getString throws if its key is missing, even when the value is
                            // dropped. One absent key therefore ends the parse in the empty catch
                            // below, and the screen stays unfilled.
                            Data.getString("Id");
                            DeviceSN = Data.getString("DeviceSN");
                            String DeviceName = Data.getString("DeviceName");
                            String DeviceNickName = Data.getString("DeviceNickName");
                            String Device_Address = Data.getString("Device_Address");
                            // On Android, getString returns a JSON null as the text "null". These
                            // checks turn it into "" so the label and the submitted value stay
                            // blank.
                            if(Device_Address.equals("null")){
                                Device_Address = "";
                            }
                            String FarmId = Data.getString("FarmId");
                            // A missing farm becomes "-1" rather than "". That value is used for
                            // the list requests below and becomes farmerid, which is later sent as
                            // Farm_Id.
                            if(FarmId.equals("null")){
                                FarmId = "-1";
                            }
                            String FarmName = Data.getString("FarmName");
                            String FarmRoomId = Data.getString("FarmRoomId");
                            if(FarmRoomId.equals("null")){
                                FarmRoomId = "";
                            }
                            String FarmRoomName = Data.getString("FarmRoomName");
                            String BrandName = Data.getString("BrandName");
                            String ModelName = Data.getString("ModelName");
                            String Location = Data.getString("Location");
                            Data.getString("Installer");
                            Data.getString("InstallerContact");
                            Data.getString("InstallDate");
                            Data.getString("IsActive");
                            Data.getString("OrgId");
                            Data.getString("User_Id_Creator");
                            String User_Id_DeviceManager = Data.getString("User_Id_DeviceManager");
                            String DeviceManager = Data.getString("DeviceManager");
                            Data.getString("AutoManual");
                            String ScanInterval = Data.getString("ScanInterval");
                            Data.getString("IsUpDataScan");
                            Data.getString("ScanIntervalTxt");
                            // Stored for the submit as well. "0" selects the column and row
                            // layout, "1" the five-level layout, and any other value shows neither
                            // layout, though setCreateDevice then sends the five-level fields.
                            FarmingMethod = Data.getString("FarmingMethod");
                            String MeasurementTypeName = Data.getString("MeasurementTypeName");
                            if(MeasurementTypeName.equals("null")){
                                MeasurementTypeName = "";
                            }
                            controllersee_access_type.setText(MeasurementTypeName);

                            // setNull turns a "null" id into "", which the picker guards and the
                            // layer and cage loads below treat as not chosen.
                            String col = setNull(Data.getString("ColId"));

                            String row = setNull(Data.getString("RowId"));

                            String cage = setNull(Data.getString("CageId"));


                            String ColName = Data.getString("ColName");
                            String RowName = Data.getString("RowName");
                            String CageName = Data.getString("CageName");
                            String Section = Data.getString("Section");
                            if(Section.equals("null")){
                                Section = "";
                            }

                            String CageAround = Data.getString("CageAround");
                            if(CageAround.equals("null")){
                                CageAround = "";
                            }
                            MyLog.i("wang", "我运行了aaaa");
                            IsCoord = Data.getString("IsCoord");
                            MyLog.i("wang", "我运行了aaaabb");

                            // The room type decides which rows are visible, which RoomCol fields
                            // are seeded and which choice lists are preloaded.
                            if (FarmingMethod.equals("0")) {
                                controllersee_numberlist1.setVisibility(View.VISIBLE);
                                controllersee_numberlist2.setVisibility(View.VISIBLE);
                                controllersee_numberlist3.setVisibility(View.GONE);
                                controllersee_numberlist4.setVisibility(View.GONE);
                                controllersee_numberlist5.setVisibility(View.GONE);
                                controllersee_numberlist6.setVisibility(View.GONE);
                                controllersee_numberlist7.setVisibility(View.GONE);
                                // These ids are seeded with the saved values, so a submit without
                                // touching the pickers resends the current position.
                                RoomCol1 = col;
                                RoomCol2 = row;
                                controllersee_numberlist1_text.setText(ColName);
                                controllersee_numberlist2_text.setText(RowName);
                                getListOne(FarmId, FarmRoomId);
                                getListTwo(FarmId, FarmRoomId);
                            } else if (FarmingMethod.equals("1")) {
                                controllersee_numberlist3_text.setText(ColName);
                                controllersee_numberlist4_text.setText(RowName);
                                controllersee_numberlist5_text.setText(CageName);

                                // A saved section is shown as the letter plus the temperature
                                // text. For example, Section "B" is shown the same way as the B
                                // entry built in the click handler.
                                if (!Section.equals("")) {
                                    controllersee_numberlist6_text.setText(Section + getResources().getString(R.string.controllerlist_bind_temperature));
                                }
                                // A saved CageAround from "1" to "11" is shown with the matching
                                // address string. Any other value leaves the label as it was.
                                if (CageAround.equals("1")) {
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address1));
                                } else if (CageAround.equals("2")) {
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address2));
                                } else if (CageAround.equals("3")) {
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address3));
                                } else if (CageAround.equals("4")) {
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address4));
                                } else if (CageAround.equals("5")) {
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address5));
                                } else if (CageAround.equals("6")) {
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address6));
                                } else if (CageAround.equals("7")) {
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address7));
                                } else if (CageAround.equals("8")) {
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address8));
                                } else if (CageAround.equals("9")) {
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address9));
                                } else if (CageAround.equals("10")) {
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address10));
                                } else if (CageAround.equals("11")) {
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address11));
                                }
                                controllersee_numberlist1.setVisibility(View.GONE);
                                controllersee_numberlist2.setVisibility(View.GONE);
                                controllersee_numberlist3.setVisibility(View.VISIBLE);
                                controllersee_numberlist4.setVisibility(View.VISIBLE);
                                controllersee_numberlist5.setVisibility(View.VISIBLE);
                                controllersee_numberlist6.setVisibility(View.VISIBLE);
                                controllersee_numberlist7.setVisibility(View.VISIBLE);
                                // The five fields are seeded with the saved values, so the cascade
                                // guards in the click handler pass for the levels already present.
                                RoomCol3 = col;
                                RoomCol4 = row;
                                RoomCol5 = cage;
                                RoomCol6 = Section;
                                RoomCol7 = CageAround;
                                getListThree(FarmId, FarmRoomId);
                                // Layers are preloaded only when a column is saved, and cages only
                                // when a layer is saved. For example, col "4" with row "" loads
                                // layers but no cages.
                                if(!col.equals("")){
                                    getListFour(FarmId, FarmRoomId, col);
                                }

                                if(!row.equals("")){
                                    getListFive(FarmId, FarmRoomId, col, row);
                                }
                            }


                            // Both start from the same value, which is what makes setCreateDevice
                            // send IsUpDataScan "0" on an unchanged interval.
                            collectionid = ScanInterval;
                            finalCollectionid = ScanInterval;

                            Data.getJSONArray("NotifierList");
                            // The binding rules are kept as loaded and sent back unchanged as
                            // DeviceRuleIds.
                            BindingRuleList = Data.getJSONArray("BindingRuleList");
                            String Mark = Data.getString("Mark");
                            // farmerid and tungid are set only after the branch above. The list
                            // loads above use the local FarmId and FarmRoomId directly, while
                            // later picker actions read these fields.
                            farmerid = FarmId;
                            setRooml(farmerid);
                            tungid = FarmRoomId;
                            // A "null" manager id becomes "", which is what keep sends as
                            // User_Id_DeviceManager when no admin is set.
                            if (User_Id_DeviceManager.equals("null")) {
                                admiid = "";
                            } else {
                                admiid = User_Id_DeviceManager;
                            }

                            // controllersee_eui shows DeviceName and the name field shows
                            // DeviceNickName. keep reads the same two views back, so the mapping
                            // has to match here.
                            controllersee_eui.setText(DeviceName);
                            controllersee_inputname.setText(DeviceNickName);
                            controllersee_addressname.setText(Device_Address);
                            controllersee_inputbrand.setText(BrandName);
                            controllersee_inputmodel.setText(ModelName);
                            controllersee_inputadmi.setText(DeviceManager);
                            controllersee_inputfarmer.setText(FarmName);
                            controllersee_inputtung.setText(FarmRoomName);
                            controllersee_inputlonglati.setText(Location);
                            controllersee_remark.setText(Mark);
                        } else {
                            Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //接口返回的"null"转为空字符串
    private String setNull(String s) {
        return s.equals("null") ? "" : s;
    }

    /**
     * Set by getMessage and copied into the submit body as DeviceRuleIds.
     */
    private JSONArray BindingRuleList;

    /**
     * Selected position ids. RoomCol1 and RoomCol2 are the column and row for FarmingMethod "0";
     * RoomCol3 to RoomCol7 are column, layer, cage, section and position for "1". An empty string
     * means not chosen.
     */
    private String RoomCol1 = "", RoomCol2 = "", RoomCol3 = "", RoomCol4 = "", RoomCol5 = "", RoomCol6 = "", RoomCol7 = "";

    /**
     * Set by getMessage. It decides which rows show and which RoomCol fields setCreateDevice
     * sends.
     */
    private String FarmingMethod = "";

    private String IsCoord = "false";

    //获取养殖场下的厂房列表
    public void setRooml(String FarmId) {
        final Dialog mydialog = MyProgress.getDialogs(CameraMessageActivity.this);
        try {
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("FarmId", FarmId);
            MyLog.i("wang", "FarmId:" + FarmId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetFarmRoomListByFarmId", paramsMap.toString(), CameraMessageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用成功" + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String Result = obj.getString("Code");
                        if (Result.equals("1000")) {
                            // The list is cleared only on a successful code, so a failed reload
                            // keeps the earlier rooms.
                            deviceRoomlist.clear();
                            JSONArray FarmList = obj.getJSONArray("Data");
                            for (int j = 0; j < FarmList.length(); j++) {
                                JSONObject nodes = (JSONObject) FarmList.get(j);
                                UsuallyEmpty customdevice = new UsuallyEmpty();
                                customdevice.setName(nodes.getString("FRC_Name"));
                                customdevice.setId(nodes.getString("Id"));
                                customdevice.setUsually1(nodes.getString("FarmingMethod"));
                                deviceRoomlist.add(customdevice);
                            }
                        } else {
                            Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加或修改设备
    public void setCreateDevice(String Id, String DeviceSN, String DeviceName, String DeviceNickName, String Farm_Id, String FarmRoom_Id, String Location, String Installer, String InstallerContact, String InstallDate, String IsActive, String OrgId, String User_Id_Creator, String User_Id_DeviceManager, String Mark, String AutoManual, JSONArray CustomTag, JSONArray NotifierList, String Device_Address) {
        final Dialog mydialog = MyProgress.getDialogs(CameraMessageActivity.this);
        try {
            JSONObject json = new JSONObject();
            json.put("Id", Id);
            json.put("DeviceSN", DeviceSN);
            json.put("DeviceName", DeviceName);
            json.put("DeviceNickName", DeviceNickName);
            json.put("Farm_Id", Farm_Id);
            json.put("FarmRoom_Id", FarmRoom_Id);
            json.put("Location", Location);
            json.put("Installer", Installer);
            json.put("InstallerContact", InstallerContact);
            json.put("InstallDate", InstallDate);
            json.put("IsActive", IsActive);
            json.put("OrgId", OrgId);
            json.put("User_Id_Creator", User_Id_Creator);
            json.put("User_Id_DeviceManager", User_Id_DeviceManager);
            json.put("Mark", Mark);
            json.put("AutoManual", AutoManual);
            json.put("CustomTag", CustomTag);
            // The rule list loaded by getMessage is sent back under DeviceRuleIds.
            json.put("DeviceRuleIds", BindingRuleList);
            json.put("NotifierList", NotifierList);
            json.put("ScanInterval", collectionid);
            json.put("Device_Address", Device_Address);
            //采集间隔未修改传"0"，修改传"1"
            if(finalCollectionid.equals(collectionid)){
                json.put("IsUpDataScan", "0");
            }else{
                json.put("IsUpDataScan", "1");
            }
            // FarmingMethod "0" sends only ColId and RowId from RoomCol1 and RoomCol2. Every other
            // value sends ColId, RowId, CageId, Section and CageAround from RoomCol3 to RoomCol7.
            if (FarmingMethod.equals("0")) {
                json.put("ColId", RoomCol1);
                json.put("RowId", RoomCol2);
            } else {
                json.put("ColId", RoomCol3);
                json.put("RowId", RoomCol4);
                json.put("CageId", RoomCol5);
                json.put("Section", RoomCol6);
                json.put("CageAround", RoomCol7);
            }
            MyLog.i("wang", "jso:" + json.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/AddOrModifyDeviceCustomer", json.toString(), CameraMessageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印AddOrModifyDeviceCustomer");
                    mydialog.dismiss();
                    Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印AddOrModifyDeviceCustomer" + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String Result = obj.getString("Code");
                        // On success the toast is shown and finish closes the screen. On any other
                        // code the screen stays open in edit mode, so the user can submit again.
                        if (Result.equals("1000")) {
                            Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            finish();
                        } else {
                            Utils.MyToast(CameraMessageActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            mydialog.dismiss();
        }
    }


    /**
     * Removes the activity from ActivityCollector, matching the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
