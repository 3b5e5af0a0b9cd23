/*
 * Shows one camera device record, loaded by the "Id" extra, and lets the user edit its nickname,
 * remark and placement: farm, poultry room, column, layer, cage, section and cage-around position.
 * The screen starts read-only, and the submit button's label decides whether a tap unlocks the
 * form or validates and posts the update. After a successful update the record is reloaded and the
 * form is locked again. The placement pickers form a chain: each choice clears every deeper level,
 * and picking a farm, room, column or layer asks the server for the next level's list. Chosen ids
 * sit in farmerid, tungid and RoomCol3 to RoomCol7, and the save request reads them directly from
 * those fields.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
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

//设备档案
public class CameraDeviceInfoActivity extends MyActivity {
    /**
     * Shows the record id returned by getMessage; keep() reads this text back as the Id of the
     * update, so it must hold the loaded value before any save.
     */
    private TextView controllersee_id;
    private ImageView controllersee_imgright1;
    private EditText controllersee_inputname; //设备名称
    private TextView controllersee_inputfarmer; //养殖场
    private TextView controllersee_inputtung; //禽栋
    private ImageView controllersee_imgright2; //养殖场
    private ImageView controllersee_left1; //左前面浅色
    private ImageView controllersee_left2;//右关联
    private TextView controllersee_submit; //提交
    /**
     * Record id taken from the launching Intent; init uses it only for the first getMessage, and
     * later reloads use the id shown in controllersee_id.
     */
    private String Id;
    private ImageView titlebar_back; //返回
    private TextView titlebar_title; //标题
    private LinearLayout controllersee_layoutfarmer; //养殖场
    private LinearLayout controllersee_layouttung;//禽栋列表
    /**
     * Holds UsuallyEmpty items; the raw list is cast back in usuallyDialog. setFarmer clears and
     * refills it only when the response Code is "1000", so a failed load keeps whatever it held
     * before.
     */
    private ArrayList devicefarmerlist = new ArrayList<>(); //设备关联养殖场的集合
    /**
     * Rooms of the current farm, filled by setRooml; it is reloaded when a farm is picked and when
     * the record loads, so it follows farmerid.
     */
    private ArrayList deviceRoomlist = new ArrayList<>(); // 设备关联禽栋集合
    /**
     * Empty means no farm chosen, and the room picker refuses to open while it is blank;
     * getMessage sets it to "-1" when the record has no farm.
     */
    private String farmerid = ""; //设备关联养殖场ID
    /**
     * Empty means no room chosen; the column picker is gated on it, and the update sends it as
     * FarmRoomId.
     */
    private String tungid = "";//养殖场房栋ID
    private String language; //语言
    private String userid;
    /**
     * Organisation id read once in init; it selects the farm list in setFarmer and is also sent in
     * the update body.
     */
    private String OrgId; //机构ID
    private ImageView controllersee_imgright8, controllersee_imgright9, controllersee_imgright10, controllersee_imgright11, controllersee_imgright12;//箭头
    private LinearLayout controllersee_numberlist3; //第三列表
    private LinearLayout controllersee_numberlist4; //第四列表
    private LinearLayout controllersee_numberlist5; //第五列表
    private LinearLayout controllersee_numberlist6;//第六列表
    private LinearLayout controllersee_numberlist7;//第七列表
    private TextView controllersee_numberlist3_text; //列
    private TextView controllersee_numberlist4_text; //层
    private TextView controllersee_numberlist5_text; //笼
    private TextView controllersee_numberlist6_text; //第六列表
    private TextView controllersee_numberlist7_text;//第七列表
    /**
     * mylist3 to mylist5 are filled by getListThree, getListFour and getListFive, while mylist6
     * and mylist7 are rebuilt locally on every tap of their rows.
     */
    private ArrayList mylist3 = new ArrayList<>();//第三列表
    private ArrayList mylist4 = new ArrayList<>();//第四列表
    private ArrayList mylist5 = new ArrayList<>();//第五列表
    private ArrayList mylist6 = new ArrayList<>();//第六规划列表
    private ArrayList mylist7 = new ArrayList<>();//第七规划列表
    /**
     * RoomCol3 to RoomCol7 hold the ids of the chosen column, layer, cage, section letter and
     * cage-around number; "" means not chosen, and each deeper picker checks the one above before
     * opening.
     */
    private String RoomCol3 = "";
    private String RoomCol4 = "";
    private String RoomCol5 = "";
    private String RoomCol6 = "";//第六层
    private String RoomCol7 = "";//第七层
    private ImageView controllersee_left6; //左前面浅色
    private ImageView controllersee_left7; //左前面浅色
    private EditText controllersee_remark; //备注
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with removeActivity in onDestroy, so the collector only
        // lists live instances of this screen.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // The layout must be set before init, because init looks up every view with findViewById.
        setContentView(R.layout.activity_camera_device_info);
        init();
    }

    //初始化数据
    private void init() {
        // Read first because the last step of init passes it to getMessage.
        Id = getIntent().getStringExtra("Id");
        titlebar_title = findViewById(R.id.titlebar_title);
        // Read-mode title; entering edit mode swaps it for controllerlist_updatemessage and a
        // successful save sets it back.
        titlebar_title.setText(getResources().getString(R.string.controllerlist_message));
        titlebar_back = findViewById(R.id.titlebar_back);
        controllersee_id = findViewById(R.id.controllersee_id);
        controllersee_inputname = findViewById(R.id.controllersee_inputname);
        controllersee_inputfarmer = findViewById(R.id.controllersee_inputfarmer);
        controllersee_inputtung = findViewById(R.id.controllersee_inputtung);
        controllersee_imgright1 = findViewById(R.id.controllersee_imgright1);
        controllersee_imgright2 = findViewById(R.id.controllersee_imgright2);
        controllersee_submit = findViewById(R.id.controllersee_submit);
        controllersee_layoutfarmer = findViewById(R.id.controllersee_layoutfarmer);
        controllersee_layouttung = findViewById(R.id.controllersee_layouttung);
        controllersee_left1 = findViewById(R.id.controllersee_left1);
        controllersee_left2 = findViewById(R.id.controllersee_left2);
        controllersee_left6 = findViewById(R.id.controllersee_left6);
        controllersee_left7 = findViewById(R.id.controllersee_left7);
        controllersee_remark = findViewById(R.id.controllersee_remark); //备注
        controllersee_numberlist3 = findViewById(R.id.controllersee_numberlist3);//第三列表
        controllersee_numberlist4 = findViewById(R.id.controllersee_numberlist4);//第四列表
        controllersee_numberlist5 = findViewById(R.id.controllersee_numberlist5);//第五列表
        controllersee_numberlist6 = findViewById(R.id.controllersee_numberlist6);
        controllersee_numberlist7 = findViewById(R.id.controllersee_numberlist7);
        controllersee_numberlist3_text = findViewById(R.id.controllersee_numberlist3_text);//列
        controllersee_numberlist4_text = findViewById(R.id.controllersee_numberlist4_text);//层
        controllersee_numberlist5_text = findViewById(R.id.controllersee_numberlist5_text);//笼
        controllersee_numberlist6_text = findViewById(R.id.controllersee_numberlist6_text);
        controllersee_numberlist7_text = findViewById(R.id.controllersee_numberlist7_text);
        controllersee_imgright8 = findViewById(R.id.controllersee_imgright8);
        controllersee_imgright9 = findViewById(R.id.controllersee_imgright9);
        controllersee_imgright10 = findViewById(R.id.controllersee_imgright10);
        controllersee_imgright11 = findViewById(R.id.controllersee_imgright11);
        controllersee_imgright12 = findViewById(R.id.controllersee_imgright12);

        // Every clickable row shares the onclick listener, which dispatches on the view id.
        controllersee_layoutfarmer.setOnClickListener(onclick);
        controllersee_layouttung.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        controllersee_submit.setOnClickListener(onclick);
        controllersee_numberlist3.setOnClickListener(onclick);
        controllersee_numberlist4.setOnClickListener(onclick);
        controllersee_numberlist5.setOnClickListener(onclick);
        controllersee_numberlist6.setOnClickListener(onclick);
        controllersee_numberlist7.setOnClickListener(onclick);
        // OrgId must be read before setFarmer below, which sends it as the request's only
        // parameter.
        language = MyTabbar.getLanguage(this);
        userid = MyTabbar.getUserid(this);
        OrgId = MyTabbar.getOrgId(this);
        // The form is locked before any data arrives, so fields stay read-only until the submit
        // button switches modes.
        setMessage(false, R.mipmap.back, R.mipmap.back); //设置是否可以输入和背景图片
        // The farm list and the record are requested one after the other without waiting, so
        // either response may arrive first; each fills separate state.
        setFarmer(OrgId);
        getMessage(Id);
    }

    //设置是否可以输入以及箭头和左侧图标
    private void setMessage(boolean editable, int imgint, int leftint) {
        // editable controls all editable inputs and picker rows together. Read mode also replaces
        // both hints with the generic hint string.
        controllersee_inputname.setEnabled(editable);
        // The farm and room rows are enabled together with the inputs, so in read mode tapping
        // them does nothing.
        controllersee_layoutfarmer.setEnabled(editable);
        controllersee_layouttung.setEnabled(editable);
        controllersee_remark.setEnabled(editable); //备注
        controllersee_numberlist3.setEnabled(editable);
        controllersee_numberlist4.setEnabled(editable);
        controllersee_numberlist5.setEnabled(editable);
        controllersee_numberlist6.setEnabled(editable);
        controllersee_numberlist7.setEnabled(editable);
        // Arrow icons all take imgint; read mode passes R.mipmap.back for both sets, and edit mode
        // passes rightimg for arrows and star for the left markers.
        controllersee_imgright1.setImageResource(imgint);
        controllersee_imgright2.setImageResource(imgint);
        controllersee_imgright8.setImageResource(imgint);
        controllersee_imgright9.setImageResource(imgint);
        controllersee_imgright10.setImageResource(imgint);
        controllersee_imgright11.setImageResource(imgint);
        controllersee_imgright12.setImageResource(imgint);
        controllersee_left1.setImageResource(leftint);
        controllersee_left2.setImageResource(leftint);
        controllersee_left6.setImageResource(leftint);
        controllersee_left7.setImageResource(leftint);
        // Hints change with the mode: edit mode prompts for a name and remark, and read mode shows
        // the generic hint string in both.
        if (editable) {
            controllersee_inputname.setHint(getResources().getString(R.string.deviceadd_inputname));
            controllersee_remark.setHint(getResources().getString(R.string.real_Remarks));
        } else {
            controllersee_inputname.setHint(getResources().getString(R.string.hint));
            controllersee_remark.setHint(getResources().getString(R.string.hint));
        }
    }

    //第三列表
    public void getListThree(String FarmId, String FarmRoomId) { //FarmId	养殖场id	int
        // Fetches the columns of one room into mylist3 for the column picker; room selection (case
        // 6) and getMessage call it. The progress dialog is dismissed in both callbacks and, if
        // building the request throws, in the outer catch.
        Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("FarmId", FarmId);
            jso.put("FarmRoomId", FarmRoomId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomCols", jso.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetFarmPoultryRoomCols");
                    mydialog.dismiss();
                    Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GetFarmPoultryRoomCols" + response);
                    JSONObject jso;
                    try {
                        // The list is cleared before parsing, so a non-success Code or a bad body
                        // leaves the column picker empty instead of showing the previous room's
                        // columns.
                        mylist3.clear();
                        jso = new JSONObject(response);
                        // Only a Code of "1000" fills the list; any other code shows the network
                        // error toast.
                        if (jso.getString("Code").equals("1000")) {
                            JSONArray arr = jso.getJSONArray("Data");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject ob = arr.getJSONObject(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setId(ob.getString("Id"));
                                // The language is checked per item; outside "zh-CN" the column
                                // character is replaced, e.g. ColName "3列" becomes "3Row No.".
                                if (MyTabbar.getLanguage(CameraDeviceInfoActivity.this).equals("zh-CN")) {
                                    usuallyEmpty.setName(ob.getString("ColName"));
                                } else {
                                    String name = ob.getString("ColName").replace("列", "Row No.");
                                    usuallyEmpty.setName(name);
                                }
                                mylist3.add(usuallyEmpty);
                            }
                        } else {
                            Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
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

    //第四
    //养殖场FarmId	int
    //FarmRoomId	禽栋Id	int
    //ColId	列Id	int
    public void getListFour(String FarmId, String FarmRoomId, String ColId) {
        // Fetches the layers of one column into mylist4; case 10 of the picker needs this list,
        // and getMessage preloads it only when the record has a column.
        Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("FarmId", FarmId);
            jso.put("FarmRoomId", FarmRoomId);
            jso.put("ColId", ColId);
            MyLog.i("wang", "jsosss:"+jso.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomLayers", jso.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetFarmPoultryRoomLayers");
                    mydialog.dismiss();
                    Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GetFarmPoultryRoomLayers" + response);
                    JSONObject jso;
                    try {
                        // Cleared first for the same reason as mylist3: a failed response empties
                        // the layer picker.
                        mylist4.clear();
                        jso = new JSONObject(response);
                        if (jso.getString("Code").equals("1000")) {
                            JSONArray arr = jso.getJSONArray("Data");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject ob = arr.getJSONObject(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setId(ob.getString("Id"));
                                // The displayed name is the LayerId field, while the id stored for
                                // selection is the item's "Id".
                                usuallyEmpty.setName(ob.getString("LayerId"));
                                mylist4.add(usuallyEmpty);
                            }
                        } else {
                            Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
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

    /*
    第五组
    养殖场FarmId	int
    FarmRoomId	禽栋Id	int
    ColId	列Id	int
    LayerId	层Id	int
     */
    public void getListFive(String FarmId, String FarmRoomId, String ColId, String LayerId) {
        // Fetches the cages of one layer into mylist5; layer selection (case 10) calls it, and
        // getMessage calls it only when the record has a layer.
        Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("FarmId", FarmId);
            jso.put("FarmRoomId", FarmRoomId);
            jso.put("ColId", ColId);
            jso.put("LayerId", LayerId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomCages", jso.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetFarmPoultryRoomCages");
                    mydialog.dismiss();
                    Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GetFarmPoultryRoomCages" + response);
                    JSONObject jso;
                    try {
                        // Cleared before parsing, so stale cages from another layer never remain
                        // after a new response.
                        mylist5.clear();
                        jso = new JSONObject(response);
                        if (jso.getString("Code").equals("1000")) {
                            JSONArray arr = jso.getJSONArray("Data");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject ob = arr.getJSONObject(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setId(ob.getString("Id"));
                                usuallyEmpty.setName(ob.getString("CageName"));
                                mylist5.add(usuallyEmpty);
                            }
                        } else {
                            Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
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

    //保存
    private void keep() {
        // Checks run in order and the first failure shows its toast and stops. Only the name, farm
        // and room are required; column, layer, cage and the rest may be blank.
        if (controllersee_inputname.getText().toString().trim().equals("")) {   //名称不为空
            Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.deviceadd_inputname));
        } else if (controllersee_inputname.getText().toString().trim().length() < 4) {   //长度不少于4
            Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.deviceupdate_inputminfour));
        } else if (controllersee_inputfarmer.getText().toString().trim().equals("")) { //绑定养殖场
            Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.useradd_hintbind));
        } else if (controllersee_inputtung.getText().toString().trim().equals("")) { //绑定禽栋
            Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.deviceadd_inputtung));
        }
        else {
            // The update targets the id shown on screen, which comes from the last successful
            // getMessage.
            String recordid = controllersee_id.getText().toString().trim();
            String setFarmId = farmerid; //绑定养殖场
            String setFarmRoomId = tungid; //绑定禽栋
            String setDeviceNickName = controllersee_inputname.getText().toString().trim(); //设施名称
            String setMark = controllersee_remark.getText().toString().trim();
            setCreateDevice(recordid, setFarmId, setFarmRoomId, setDeviceNickName,setMark);
        }
    }

    //dialog弹出选择
    private void usuallyDialog(ArrayList arr, TextView text, int typeint) {
        // An empty list shows the data_empty toast and opens no dialog. typeint picks the state to
        // update: 5 farm, 6 room, 9 column, 10 layer, 11 cage, 12 section, 13 cage-around. The
        // callback from DialogUsually.getDialogList3 supplies the adapter, the dialog, a row used
        // as a clear action, and an add row that is hidden.
        if (arr.size() != 0) {
            DialogUsually.getDialogList3(new DialogUsually.HuiDiao3() {
                @Override
                public void success(UsuallyListAdapter myadapter, Dialog mydialog, TextView itemSelect, LinearLayout itemSelectLinear, TextView itemAdd) {
                    itemAdd.setVisibility(View.GONE);
                    myadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The click position indexes arr directly, so this relies on the
                            // adapter listing arr in the same order.
                            UsuallyEmpty usuallyEmpty = (UsuallyEmpty) arr.get(position);
                            try {
                                // text is the row's own TextView; for cases 5 and 6 that is the
                                // same view the case sets again.
                                text.setText(usuallyEmpty.getName()); //添加
                                switch (typeint) {
                                    case 5: //设备关联养殖场
                                        // Picking a farm invalidates the room and everything below
                                        // it. tungid and the room text are cleared, setColNull
                                        // wipes column through cage-around, and setRooml reloads
                                        // deviceRoomlist for the new farm.
                                        farmerid = usuallyEmpty.getId(); //养殖场编号
                                        controllersee_inputfarmer.setText(usuallyEmpty.getName());
                                        //如果禽栋不为空，则修改禽栋
                                        tungid = "";
                                        controllersee_inputtung.setText("");
                                        setColNull();
                                        setRooml(usuallyEmpty.getId()); //改变禽栋
                                        break;
                                    case 6: //设备关联禽栋
                                        // Picking a room clears column through cage-around and
                                        // requests the new room's columns into mylist3.
                                        tungid = usuallyEmpty.getId(); //禽栋编号
                                        controllersee_inputtung.setText(usuallyEmpty.getName());
                                        setColNull2();
                                        getListThree(farmerid, tungid); //第三列
                                        break;
                                    case 9:
                                        // Picking a column clears layer, cage, section and
                                        // cage-around, then requests layers for the current farm,
                                        // room and this column.
                                        RoomCol3 = usuallyEmpty.getId();
                                        controllersee_numberlist3_text.setText(usuallyEmpty.getName());
                                        RoomCol4 = "";
                                        controllersee_numberlist4_text.setText("");
                                        RoomCol5 = "";
                                        controllersee_numberlist5_text.setText("");
                                        RoomCol6 = "";
                                        controllersee_numberlist6_text.setText("");
                                        RoomCol7 = "";
                                        controllersee_numberlist7_text.setText("");
                                        getListFour(farmerid, tungid, RoomCol3); //第四个
                                        break;
                                    case 10:
                                        // Picking a layer clears cage, section and cage-around,
                                        // then requests cages using the chosen column and this
                                        // layer.
                                        RoomCol4 = usuallyEmpty.getId();
                                        controllersee_numberlist4_text.setText(usuallyEmpty.getName());
                                        RoomCol5 = "";
                                        controllersee_numberlist5_text.setText("");
                                        RoomCol6 = "";
                                        controllersee_numberlist6_text.setText("");
                                        RoomCol7 = "";
                                        controllersee_numberlist7_text.setText("");
                                        getListFive(farmerid, tungid, RoomCol3, RoomCol4); //第五个
                                        break;
                                    case 11:
                                        // A cage has no server list below it, so only section and
                                        // cage-around are cleared; the cage-around picker opens
                                        // only once RoomCol5 is set.
                                        RoomCol5 = usuallyEmpty.getId();
                                        controllersee_numberlist5_text.setText(usuallyEmpty.getName());
                                        RoomCol6 = "";
                                        controllersee_numberlist6_text.setText("");
                                        RoomCol7 = "";
                                        controllersee_numberlist7_text.setText("");
                                        break;
                                    case 12:
                                        // Section and cage-around are leaf choices and clear
                                        // nothing else.
                                        RoomCol6 = usuallyEmpty.getId();
                                        controllersee_numberlist6_text.setText(usuallyEmpty.getName());
                                        break;
                                    case 13:
                                        RoomCol7 = usuallyEmpty.getId();
                                        controllersee_numberlist7_text.setText(usuallyEmpty.getName());
                                        break;
                                }
                            } catch (Exception e) {
                            }
                            // The dialog closes after the switch whether or not the switch threw,
                            // because the catch above is empty.
                            mydialog.dismiss();
                        }
                    });
                    itemSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clear action blanks the row's TextView and resets that level and
                            // every deeper one. Unlike picking, it reloads no list, so
                            // deviceRoomlist and mylist3 to mylist5 keep their contents, and the
                            // gating on blank ids keeps the deeper pickers closed.
                            text.setText("");
                            switch (typeint) {
                                case 5:
                                    farmerid = "";
                                    controllersee_inputfarmer.setText("");
                                    tungid = "";
                                    controllersee_inputtung.setText("");
                                    setColNull();
                                    break;
                                case 6:
                                    tungid = "";
                                    controllersee_inputtung.setText("");
                                    // Clearing the room also resets column through cage-around
                                    // through setColNull, while farmerid is kept.
                                    setColNull();
                                    break;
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
            }, this, arr, 0);
        } else {
            // Shown when the list has no items, for example when a load failed or the level above
            // has nothing under it.
            Utils.MyToast(this, getResources().getString(R.string.data_empty));
        }
    }

    //列层笼为空
    private void setColNull() {
        // Resets the five deeper selections and their texts; used when a farm is picked and when
        // the farm or room is cleared.
        RoomCol3 = "";
        RoomCol4 = "";
        RoomCol5 = "";
        RoomCol6 = "";
        RoomCol7 = "";
        controllersee_numberlist3_text.setText("");
        controllersee_numberlist4_text.setText("");
        controllersee_numberlist5_text.setText("");
        controllersee_numberlist6_text.setText("");
        controllersee_numberlist7_text.setText("");
    }

    //列层笼为空2
    private void setColNull2() {
        // Resets the same fields and texts as setColNull; used when a room is picked, just before
        // its columns are requested.
        RoomCol3 = "";
        RoomCol4 = "";
        RoomCol5 = "";
        RoomCol6 = "";
        RoomCol7 = "";
        controllersee_numberlist3_text.setText("");
        controllersee_numberlist4_text.setText("");
        controllersee_numberlist5_text.setText("");
        controllersee_numberlist6_text.setText("");
        controllersee_numberlist7_text.setText("");
    }

    //获取机构下的养殖场列表
    public void setFarmer(String OrgId) {
        // Requests the farms of the organisation for the farm picker; unlike the other requests it
        // shows no progress dialog.
        try {
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("OrgId", OrgId);
            MyLog.i("wang", "setFarmer");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmNameListByOrgId", paramsMap.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmNameListByOrgId接口调用失败" + e.toString());
                    Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetFarmNameListByOrgId接口调用成功" + response);
                    JSONObject ob;
                    try {
                        ob = new JSONObject(response);
                        if (ob.getString("Code").equals("1000")) {

                            // The list is cleared only after a success code, so a failed call
                            // keeps the farms from any earlier call.
                            devicefarmerlist.clear();
                            JSONArray arr = ob.getJSONArray("Data");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject farm = (JSONObject) arr.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(farm.getString("FarmName"));
                                usuallyEmpty.setId(farm.getString("FarmId"));
                                // FarmType is kept as the item's animal type; nothing else in this
                                // screen reads it.
                                usuallyEmpty.setAnimaltype(farm.getString("FarmType"));
                                devicefarmerlist.add(usuallyEmpty);
                            }
                        } else {
                            Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //读取设备信息
    public void getMessage(String recordid) {
        // Loads the record and restores both the texts and the selection state that the pickers
        // and save rely on. Only a Code of "1000" applies the data; any other code shows the
        // network error toast, and exceptions while parsing are ignored.
        Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("Id", recordid);
            MyLog.i("wang", "paramsMap:" + paramsMap);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/GetBigScreenCamera", paramsMap.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetBigScreenCamera接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetBigScreenCamera接口调用成功" + response);
                    JSONObject ob;
                    try {
                        ob = new JSONObject(response);
                        if (ob.getString("Code").equals("1000")) {
                            JSONObject camera = ob.getJSONObject("Data");
                            String id = camera.getString("Id");
                            String DeviceSerial = camera.getString("DeviceSerial");
                            String FarmId = camera.getString("FarmId"); //养殖场
                            String FarmName = camera.getString("FarmName");
                            // Room, column, layer, cage, Section and CageAround pass through
                            // setNull, so a JSON null becomes "" for them. The other fields keep
                            // the text "null" if the server sends null.
                            String FarmRoomId = setNull(camera.getString("FarmRoomId")); //禽栋
                            String FarmRoomName =camera.getString("FarmRoomName");
                            String ColId = setNull(camera.getString("ColId")); //列
                            String ColName = camera.getString("ColName");
                            String LayerId = setNull(camera.getString("LayerId")); //层
                            String LayerName = camera.getString("LayerName");
                            String CageId = setNull(camera.getString("CageId")); //笼
                            String CageName = camera.getString("CageName");
                            String orderid = camera.getString("OrderId");
                            String streamUrl = camera.getString("StreamUrl");
                            String orgId = camera.getString("OrgId");
                            String status = camera.getString("Status");
                            String channel = camera.getString("Channel");
                            String createtime = camera.getString("CreateTime");
                            String latestoffline = camera.getString("LatestOffLineTime");
                            String Section =setNull(camera.getString("Section"));//节
                            String CageAround = setNull(camera.getString("CageAround")); //笼接茬
                            String DeviceNickName = camera.getString("DeviceNickName"); //设备昵称
                            String Mark = camera.getString("Mark"); //备注
                            String position = camera.getString("Position"); //摄像机安装位置
                            //未绑定养殖场时使用-1
                            if (FarmId.equals("null")) {
                                FarmId = "-1";
                            }


                                    // Column, layer and cage texts take the names as sent, without
                                    // setNull.
                                    controllersee_numberlist3_text.setText(ColName);
                                    controllersee_numberlist4_text.setText(LayerName);
                                    controllersee_numberlist5_text.setText(CageName);
                                    // A section id such as "A" is shown as "A" plus the
                                    // controllerlist_bind_temperature string, the same label
                                    // mylist6 builds for that letter.
                                    if (!Section.equals("")) {
                                        controllersee_numberlist6_text.setText(Section +getResources().getString(R.string.controllerlist_bind_temperature));
                                    }
                                    // CageAround "1" to "11" map to the matching address strings;
                                    // any other value, including "", leaves the seventh text
                                    // unchanged.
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

                                    // The ids are restored so a save that touches no picker
                                    // resends the stored placement.
                                    RoomCol3 = ColId;

                                    RoomCol4 = LayerId;

                                    RoomCol5 = CageId;

                                    RoomCol6 = Section;//第六接茬
                                    RoomCol7 = CageAround;//第七接茬

                                    // Lists are preloaded so the pickers for the saved levels
                                    // already have options in edit mode: columns always, layers
                                    // only with a column, and cages only with a layer.
                                    getListThree(FarmId, FarmRoomId);

                                    if (!ColId.equals("")) {
                                        getListFour(FarmId, FarmRoomId, ColId);
                                    }

                                    if (!LayerId.equals("")) {
                                        getListFive(FarmId, FarmRoomId, ColId, LayerId);
                                    }

                                    // farmerid and tungid are set after the list requests start;
                                    // those requests use the local FarmId and FarmRoomId, so they
                                    // do not depend on this order.
                                    farmerid = FarmId;
                                    setRooml(farmerid);

                                    tungid = FarmRoomId;

                                    //编号
                                    controllersee_id.setText(id);
                            // These texts are what keep() validates, so a record with a farm and
                            // room passes the farm and room checks without reopening the pickers.
                            controllersee_inputname.setText(DeviceNickName);
                            controllersee_inputfarmer.setText(FarmName);
                            controllersee_inputtung.setText(FarmRoomName);
                            controllersee_remark.setText(Mark);
                        } else {
                            Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //为空转化
    private String setNull(String string) {
        // Only the exact text "null" becomes ""; any other value, such as an empty string or "0",
        // is returned unchanged.
        if (string.equals("null")) {
            string = "";
        }
        return string;
    }

    //获取养殖场下的禽栋列表
    public void setRooml(String FarmId) {
        // Requests the rooms of one farm into deviceRoomlist. A farm pick (case 5) and getMessage
        // call it; the progress dialog is closed in both callbacks, and a failed JSON build is
        // caught and logged.
        Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("FarmId", FarmId);
            MyLog.i("wang", "FarmId:" + FarmId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetFarmRoomListByFarmId", paramsMap.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用成功" + response);
                    JSONObject ob;
                    try {
                        ob = new JSONObject(response);
                        if (ob.getString("Code").equals("1000")) {
                            // Cleared only on a success code, so after a failed call the room
                            // picker still lists the earlier farm's rooms.
                            deviceRoomlist.clear();
                            JSONArray arr = ob.getJSONArray("Data");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject room = (JSONObject) arr.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(room.getString("FRC_Name"));
                                usuallyEmpty.setId(room.getString("Id"));
                                // The room's FarmingMethod is stored in usually1; nothing else in
                                // this screen reads it.
                                usuallyEmpty.setUsually1(room.getString("FarmingMethod")); //添加养殖形式
                                deviceRoomlist.add(usuallyEmpty);
                            }
                        } else {
                            Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //修改保存
    public void setCreateDevice(String recordid, String FarmId, String TeamId, String DeviceNickName,String Mark) {
        // The TeamId parameter is sent as FarmRoomId, and column through cage-around come from the
        // RoomCol fields rather than from parameters, so the picker state must be current when
        // keep() calls this.
        Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("Id",recordid);
            jso.put("FarmId", FarmId);
            jso.put("FarmRoomId", TeamId);
            jso.put("ColId", RoomCol3);
            jso.put("LayerId", RoomCol4);
            jso.put("CageId", RoomCol5);
            jso.put("OrgId", OrgId);
            jso.put("Section", RoomCol6);
            jso.put("CageAround", RoomCol7);
            jso.put("DeviceNickName", DeviceNickName);
            jso.put("Mark", Mark);
            MyLog.i("wang","jso:"+jso.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/UpdateBigScreenCamera", jso.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印UpdateBigScreenCameraError");
                    mydialog.dismiss();
                    Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印UpdateBigScreenCamera" + response);
                    JSONObject jso;
                    try {
                        jso = new JSONObject(response);
                        // On success the screen returns to read mode (button label, locked inputs,
                        // read title) and reloads the record, so the texts and ids shown
                        // afterwards come from the server.
                        if (jso.getString("Code").equals("1000")) {
                            Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            controllersee_submit.setText(getResources().getString(R.string.see_farmer_edit));
                            setMessage(false,R.mipmap.back,R.mipmap.back);
                            titlebar_title.setText(getResources().getString(R.string.controllerlist_message));
                            getMessage(recordid);
                        } else {
                            Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (JSONException e) {
            // The dialog is dismissed here only when building the request body fails; once the
            // request is sent, the callbacks dismiss it.
            e.printStackTrace();
            mydialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        ActivityCollector.removeActivity(this);
    }

    /**
     * One listener for every clickable row, chosen by view id; it enforces the order in which
     * pickers may open.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back: //返回
                    finish();
                    break;
                case R.id.controllersee_submit: //编辑提交按钮
                    // The mode lives in the button label. If it equals see_farmer_subit the form
                    // is editable and the tap saves; otherwise the tap sets that label, unlocks
                    // the inputs, swaps the icons and changes the title.
                    if (controllersee_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))) {
                        keep();
                    } else {
                        controllersee_submit.setText(getResources().getString(R.string.see_farmer_subit));
                        setMessage(true, R.mipmap.rightimg, R.mipmap.star);
                        titlebar_title.setText(getResources().getString(R.string.controllerlist_updatemessage));
                    }
                    break;
                case R.id.controllersee_layoutfarmer: //关联养殖场
                    // The farm picker has no prerequisite; it only needs devicefarmerlist to have
                    // loaded.
                    usuallyDialog(devicefarmerlist, controllersee_inputfarmer, 5);
                    break;
                case R.id.controllersee_layouttung: //关联禽栋
                    // Each deeper picker needs the level above chosen: a farm for rooms, a room
                    // for columns, a column for layers and a layer for cages.
                    if (farmerid.trim().equals("")) {
                        Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.deviceadd_inputfarmer));
                    } else {
                        usuallyDialog(deviceRoomlist, controllersee_inputtung, 6); //关联禽栋
                    }
                    break;
                case R.id.controllersee_numberlist3:
                    if (tungid.trim().equals("")) {
                        Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.deviceadd_inputtung));
                    } else {
                        usuallyDialog(mylist3, controllersee_numberlist3_text, 9); //关联列
                    }
                    break;
                case R.id.controllersee_numberlist4:
                    if (RoomCol3.trim().equals("")) {
                        Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.deviceadd_inputrow));
                    } else {
                        usuallyDialog(mylist4, controllersee_numberlist4_text, 10); //关联层
                    }
                    break;
                case R.id.controllersee_numberlist5:
                    if (RoomCol4.trim().equals("")) {
                        Utils.MyToast(CameraDeviceInfoActivity.this, getResources().getString(R.string.deviceadd_inputlayer));
                    } else {
                        usuallyDialog(mylist5, controllersee_numberlist5_text, 11); //关联笼
                    }
                    break;
                case R.id.controllersee_numberlist6: //第六规划  添加对应
                    // The section list is rebuilt on every tap with ids "A" to "D", each named as
                    // its letter plus controllerlist_bind_temperature; it needs no earlier choice.
                    mylist6.clear();
                        UsuallyEmpty usually1 = new UsuallyEmpty();
                        usually1.setName("A" + getResources().getString(R.string.controllerlist_bind_temperature));
                        usually1.setId("A");
                        mylist6.add(usually1);
                    usually1 = new UsuallyEmpty();
                    usually1.setName("B" + getResources().getString(R.string.controllerlist_bind_temperature));
                    usually1.setId("B");
                    mylist6.add(usually1);
                    usually1 = new UsuallyEmpty();
                    usually1.setName("C" + getResources().getString(R.string.controllerlist_bind_temperature));
                    usually1.setId("C");
                    mylist6.add(usually1);
                    usually1 = new UsuallyEmpty();
                    usually1.setName("D" + getResources().getString(R.string.controllerlist_bind_temperature));
                    usually1.setId("D");
                    mylist6.add(usually1);

                    usuallyDialog(mylist6, controllersee_numberlist6_text, 12); //第六规划时弹出的筐
                    break;
                case R.id.controllersee_numberlist7: //第七规划  添加对应
                    mylist7.clear();
                    // Positions are offered only once a cage is chosen, with ids "1" to "6".
                    // Without a cage the list stays empty, so usuallyDialog then also shows the
                    // data_empty toast and opens no dialog.
                    if (!RoomCol5.trim().equals("")) { //选择笼
                        UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                        usuallyEmpty.setName(getResources().getString(R.string.controllerlist_bind_temperature_address1));
                        usuallyEmpty.setId("1");
                        mylist7.add(usuallyEmpty);
                        usuallyEmpty = new UsuallyEmpty();
                        usuallyEmpty.setName(getResources().getString(R.string.controllerlist_bind_temperature_address2));
                        usuallyEmpty.setId("2");
                        mylist7.add(usuallyEmpty);
                        usuallyEmpty = new UsuallyEmpty();
                        usuallyEmpty.setName(getResources().getString(R.string.controllerlist_bind_temperature_address3));
                        usuallyEmpty.setId("3");
                        mylist7.add(usuallyEmpty);
                        usuallyEmpty = new UsuallyEmpty();
                        usuallyEmpty.setName(getResources().getString(R.string.controllerlist_bind_temperature_address4));
                        usuallyEmpty.setId("4");
                        mylist7.add(usuallyEmpty);
                        usuallyEmpty = new UsuallyEmpty();
                        usuallyEmpty.setName(getResources().getString(R.string.controllerlist_bind_temperature_address5));
                        usuallyEmpty.setId("5");
                        mylist7.add(usuallyEmpty);
                        usuallyEmpty = new UsuallyEmpty();
                        usuallyEmpty.setName(getResources().getString(R.string.controllerlist_bind_temperature_address6));
                        usuallyEmpty.setId("6");
                        mylist7.add(usuallyEmpty);

                    } else {
                        Utils.MyToast(CameraDeviceInfoActivity.this, getString(R.string.deviceadd_inputcage));
                    }
                    usuallyDialog(mylist7, controllersee_numberlist7_text, 13); //第七规划笼列表
                    break;
            }
        }
    };//点击事件


}
