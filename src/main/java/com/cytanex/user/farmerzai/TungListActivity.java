/*
 * Shows the rooms of one farm as a single editable list and saves them, either back to the calling
 * screen or to the server. init reads the launch extras and then takes one of two paths. It either
 * uses the caller's "scalelist" (address "0") or fetches the farm through getMessage, and both
 * paths end in getlisttwo. getlisttwo points tunglist at the first group's room list inside
 * listtwo and rebuilds the RecyclerView adapter. Because tunglist and that group share one list
 * object, every add, delete, rename or mode change made through the click handlers also lands in
 * listtwo. The submit button switches editOrno between "0" (viewing) and "1" (editing); on success
 * setkeep reloads the page through init(2).
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.TungListAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.ScaleTwoEmpty;
import com.cytanex.user.farmerzai.empty.ScaleTwoListEmpty;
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

//我的tung_list
public class TungListActivity extends MyActivity {
    private TextView titlebar_title;
    private TextView titlebar_titleright;
    private ImageView titlebar_back;
    private TextView tunglist_farmname;//farm名称
    private RecyclerView tunglist_recycle;
    private TextView tunglist_total;//养殖数
    private TextView tunglist_submit;//编辑或者提交
    //进入此页面的方式(0-饲养场管理菜单的新增养殖场,1-数据总看板进入增加猪圈)
    private String address;
    //是否处于提交状态
    private String editOrno;
    //是否上面显示两个选择框 0不显示，1显示
    private TextView tung_list_mode1; //放牧
    private TextView tung_list_mode2; //舍养
    /**
     * Shown only while editing and only when see_farmer_typeid is neither 19 nor 20; getlisttwo
     * sets this each time it runs.
     */
    private LinearLayout tung_list_mode_layout;//放牧或者舍养布局 确定是否显示布局
    private LinearLayout tunglist_farmname_linear;//显示下拉框是否显示布局
    /**
     * Read from MyTabbar in init and sent as "OrgId" to GetFarmNameListByOrgId.
     */
    private String OrgId;//机构id
    /**
     * UsuallyEmpty farms appended by each getFarmer response and not cleared in this class; the
     * farm picker shows this list, and the tapped position indexes into it.
     */
    private ArrayList farmerlist2 = new ArrayList();//farmer列表数据
    /**
     * Comes from the "farmerid" extra, from the automatic first-farm pick in getFarmer, or from
     * the farm picker. It is sent as DataId to getMessage, FarmId to setkeep and FarmID to the
     * detail screens.
     */
    private String farmerid;//点击farm名称后给farmid赋值
    /**
     * Passed to TungListAdapter and compared with 19 and 20 in getlisttwo; when a farm is picked
     * it is replaced by the farm's FarmType parsed as an int.
     */
    private int see_farmer_typeid;//doanload过来的type
    private String language;
    /**
     * After getlisttwo this is the same list object as the first group's twolist in listtwo, not a
     * copy; removing or adding here changes what keep sends and what is returned to the caller.
     */
    private ArrayList tunglist = new ArrayList();//TungListAdapter数据源
    /**
     * The mode the two mode buttons apply to every non-device row; the add-row footer also gives
     * it to new rows. It starts as "0".
     */
    private String farmertype = "0";//0放牧，1舍养
    /**
     * Holds ScaleTwoEmpty groups, each with a list of ScaleTwoListEmpty rooms; it is built by
     * getMessage (at most one group) or taken from the caller's extra, and keep serializes every
     * group in it.
     */
    private ArrayList listtwo;//最重要编辑或提交数据源
    private TungListAdapter adapter;
    //判断是否有放牧或者舍养  "舍", "放", "舍+放",mode1放牧 mode2舍养
    private int mode1=0;
    /**
     * Same as mode1 but for mode "1"; the second title-bar menu entry requires it.
     */
    private int mode2=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so ActivityCollector only holds it while it is
        // alive.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));//将主题的颜色设置为状态栏的颜色
        // Applied before setContentView so the layout and strings inflate in the chosen language.
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_tung_list);
        // Index 1 marks the first load, which reads the launch extras; later reloads pass 2.
        init(1);
    }

    /**
     * Looks up views and attaches listeners again on every call, so it can double as a refresh.
     * With index 1 it reads the extras and starts loading the farm list; any other index keeps the
     * current farmerid and only refreshes the rooms.
     */
    private void init(int index) {
        language = MyTabbar.getLanguage(this);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.tung_list_title));
        titlebar_titleright = (TextView) findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setText(getResources().getString(R.string.main_picture));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        tunglist_farmname = (TextView) findViewById(R.id.tunglist_farmname);
        tunglist_recycle = (RecyclerView) findViewById(R.id.tunglist_recycle);
        tunglist_total = (TextView) findViewById(R.id.tunglist_total);
        tunglist_submit = (TextView) findViewById(R.id.tunglist_submit);
        tung_list_mode1 = (TextView) findViewById(R.id.tung_list_mode1);
        tung_list_mode2 = (TextView) findViewById(R.id.tung_list_mode2);
        tung_list_mode_layout = (LinearLayout) findViewById(R.id.tung_list_mode_layout);
        tunglist_farmname_linear = (LinearLayout) findViewById(R.id.tunglist_farmname_linear);
        tung_list_mode1.setOnClickListener(onclick);
        tung_list_mode2.setOnClickListener(onclick);
        tunglist_farmname.setOnClickListener(onclick);
        tunglist_submit.setOnClickListener(onclick);
        titlebar_titleright.setOnClickListener(onclick);
        // Needed by getFarmer below; it is read on every call, not only on the first load.
        OrgId = MyTabbar.getOrgId(TungListActivity.this);
        if (index == 1) {
            //从download点击进入带过来的see_farmer_typeid，判断是否有放牧和舍养
            see_farmer_typeid = getIntent().getIntExtra("see_farmer_typeid", 0);
            editOrno = getIntent().getStringExtra("editOrno");
            address = getIntent().getStringExtra("address");
            farmerid = getIntent().getStringExtra("farmerid");
            // Runs asynchronously; its response only selects and loads a farm by itself when
            // address is "2", otherwise it just fills farmerlist2 for the picker.
            getFarmer(OrgId, TungListActivity.this);
        } else {
            //进入了刷新界面
            getMessage(farmerid, language);
        }
        // "0" means the rooms come from the caller and no server load happens; "1" means the
        // caller fixed the farm, so its name is shown and its rooms are fetched. Other values
        // leave the first load to the getFarmer response.
        if (address.equals("0")) {
            //地址为0，取网格中的数据，farm不可选择
            tunglist_farmname_linear.setVisibility(View.GONE);
            // A new farm brings an empty or null list; getlisttwo then adds the placeholder group.
            listtwo = (ArrayList) getIntent().getSerializableExtra("scalelist");
            // Only the first group is scanned, matching getlisttwo, which only ever edits the
            // first group's rooms.
            ScaleTwoEmpty group = listtwo == null || listtwo.isEmpty() ? new ScaleTwoEmpty() : (ScaleTwoEmpty) listtwo.get(0);
            // The guard also handles a group whose room list is null. For example, rooms with
            // modes "0", "0", "1" end with mode1 = 1 and mode2 = 1.
            for (int i = 0; group.getTwolist() != null && i < group.getTwolist().size(); i++) {
                ScaleTwoListEmpty mlist = group.getTwolist().get(i);
                if (mlist.getModeid().equals("0")) {
                    mode1 = 1;
                } else if (mlist.getModeid().equals("1")) {
                    mode2 = 1;
                }
            }
            getlisttwo();
        } else if (address.equals("1")) {
            //显示地址farm的名称
            tunglist_farmname_linear.setVisibility(View.VISIBLE);
            // The visible name comes from the "farmername" extra, while the rooms are loaded by id
            // through getMessage.
            tunglist_farmname.setText(getIntent().getStringExtra("farmername"));
            getMessage(farmerid, language);
        }
    }




        //设置农场选择
    public void getFarmer(String OrgId, final Activity activity) {
        // The progress dialog is dismissed in both the failure and the response callback.
        final Dialog mydialog = MyProgress.getDialogs(activity);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OrgId", OrgId);
            // Posts {"OrgId": ...}; each farm in the reply's Data array becomes a UsuallyEmpty
            // with name, id and FarmType.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmNameListByOrgId", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetFarmNameListByOrgId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev", "GetFarmNameListByOrgId接口调用成功" + response);
                    try {
                        JSONObject jb = new JSONObject(response);
                        String code = jb.getString("Code");
                        // "1000" is the success code for every request in this class; any other
                        // code only shows the network-error toast.
                        if (code.equals("1000")) {
                            JSONArray array = jb.getJSONArray("Data");
                            UsuallyEmpty farmeridName;
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject job = (JSONObject) array.get(i);
                                farmeridName = new UsuallyEmpty();
                                farmeridName.setName(job.getString("FarmName"));
                                farmeridName.setId(job.getString("FarmId"));
                                farmeridName.setAnimaltype(job.getString("FarmType"));
                                // With address "2" the first farm (i == 0) is picked
                                // automatically: its id, name and type are stored and its rooms
                                // are requested. Later farms are only added to the picker list.
                                if (address.equals("2")) {
                                    if (i == 0) {
                                        farmerid = farmeridName.getId();
                                        tunglist_farmname.setText(farmeridName.getName());
                                        see_farmer_typeid = Integer.parseInt(farmeridName.getAnimaltype());
                                        getMessage(farmerid, language);
                                    }
                                }
                                //把这个添加进去
                                farmerlist2.add(farmeridName);
                            }
                        } else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //keep
    private void keep() {
        //设置网格数据
        JSONArray jsonArray1 = new JSONArray();
        if (listtwo != null) {
            for (int i = 0; i < listtwo.size(); i++) {
                ScaleTwoEmpty scaleTwoEmpty = (ScaleTwoEmpty) listtwo.get(i);
                try {
                    JSONArray jsonArray = new JSONArray();
                    //遍历
                    if (scaleTwoEmpty.getTwolist() != null) {
                        // Each room is written as Id, FarmRoomName (row name), AnimalChildCount
                        // and FarmingMethod.
                        for (int k = 0; k < scaleTwoEmpty.getTwolist().size(); k++) {
                            ScaleTwoListEmpty room = scaleTwoEmpty.getTwolist().get(k);
                            JSONObject job1 = new JSONObject();
                            job1.put("Id", room.getId());
                            job1.put("FarmRoomName", room.getNumber1());
                            // getMessage shows a zero count as "", so an empty count goes back as
                            // "0". For example, the server's "0" displays blank and is sent again
                            // as "0", while "12" goes through unchanged.
                            if (room.getNumber2().equals("")) {
                                job1.put("AnimalChildCount", "0");
                            } else {
                                job1.put("AnimalChildCount", room.getNumber2());
                            }
                            job1.put("FarmingMethod", room.getModeid());
                            jsonArray.put(job1);
                        }
                    }
                    Log.i("dev", "打印ssss:" + jsonArray.toString());
                    JSONObject job = new JSONObject();
                    //遍历
                    job.put("Id", scaleTwoEmpty.getId());
                    job.put("FarmRoomTypeId", scaleTwoEmpty.getFarmRoomTypeId());
                    job.put("AnimalTotalCount", scaleTwoEmpty.getAnimalTotalCount());
                    // FarmRoomCount is the number of rows now in the group, so added or deleted
                    // rows change it.
                    job.put("FarmRoomCount", scaleTwoEmpty.getTwolist().size());
                    job.put("FarmRoomChildInfo", jsonArray);
                    jsonArray1.put(job);
                    Log.i("dev", "打印ssssss:" + jsonArray1.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs even when listtwo is null, in which case an empty FarmRoomTotalInfo array is
        // posted.
        setkeep(farmerid, jsonArray1);
    }


    //提交修改信息
    public void setkeep(String id, JSONArray jsonArray1) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", id);
            jsonObject.put("FarmRoomTotalInfo", jsonArray1);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/MasterData/AddOrModifyFarmRooms", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "打印AddOrModifyFarmRoom");
                    mydialog.dismiss();
                    Utils.MyToast(TungListActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    try {
                        MyLog.i("dev", "AddOrModifyFarmRoom:" + response);
                        JSONObject jb = new JSONObject(response);
                        String code = jb.getString("Code");
                        // On success the page goes back to view state and init(2) reloads the
                        // rooms from the server, so the list shows what was stored.
                        if (code.equals("1000")) {
                            tunglist_submit.setText(getResources().getString(R.string.see_farmer_edit));
                            editOrno = "0";
                            //刷新界面
                            init(2);
                        } else if (code.equals("601")) {
                            Utils.MyToast(TungListActivity.this, getResources().getString(R.string.farmer_details_bigtung));
                        } else if (code.equals("602")) {
                            Utils.MyToast(TungListActivity.this, getResources().getString(R.string.tung_list_toast_delete1));
                        } else if (code.equals("603")) {
                            Utils.MyToast(TungListActivity.this, getResources().getString(R.string.tung_list_toast_delete2));
                        } else {
                            Utils.MyToast(TungListActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (JSONException e) {
            // Only reached when the request body cannot be built, so the dialog has to be closed
            // here.
            e.printStackTrace();
            mydialog.dismiss();
        }
    }

    //获取farm下拉信息列表和网格数据
    public void getMessage(String DataId, String language) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DataId", DataId);
            jsonObject.put("Language", language);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetSingleFarmInfo", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "打印GetSingleFarmInfo");
                    mydialog.dismiss();
                    Utils.MyToast(TungListActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev", "打印GetSingleFarmInfo" + response);
                    try {
                        // Reset before parsing so that switching farm or reloading does not keep
                        // flags from the previous farm; this also happens when the code is not
                        // 1000.
                        mode1=0;
                        mode2=0;
                        JSONObject jb = new JSONObject(response);
                        String code = jb.getString("Code");
                        if (code.equals("1000")) {
                            // A new list replaces the old one only on code 1000; on other codes
                            // the previous listtwo and its rooms stay on screen.
                            listtwo = new ArrayList();
                            JSONObject job = jb.getJSONObject("Data");
                            String listscaleno = job.getString("FarmRoomTotalInfo");
                            // org.json's getString returns the text "null" for a JSON null, which
                            // is why that text is tested; in that case listtwo stays empty and
                            // getlisttwo adds a placeholder group.
                            if (!listscaleno.equals("null") && listscaleno != null && !listscaleno.equals("")) {
                                JSONArray arr = job.getJSONArray("FarmRoomTotalInfo");
                                ArrayList listone = new ArrayList();
                                String FarmRoomTypeName = "";//左边文字
                                String Icon = "";//网格icon
                                String IdOne = "";//第一条id
                                String FarmRoomTypeId = "";//网页type
                                // All entries of FarmRoomTotalInfo are merged into the single
                                // listone, so a farm with two room types shows the rooms of both
                                // in one list.
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject jsb = arr.getJSONObject(i);
                                    String Id = jsb.getString("Id");
                                    String FarmRoomTypeId1 = jsb.getString("FarmRoomTypeId");
                                    String AnimalTotalCount = jsb.getString("AnimalTotalCount");
                                    String FarmRoomChildInfo = jsb.getString("FarmRoomChildInfo");//判断是否为null
                                    jsb.getString("FarmRoomCount");
                                    String FarmRoomTypeName1 = jsb.getString("FarmRoomTypeName");//左边
                                    String Icon1 = jsb.getString("Icon");//网格icon
                                    // An entry with child rooms adds one row per room; an entry
                                    // without them adds one row that stands for the whole entry.
                                    if (!FarmRoomChildInfo.equals("null") && FarmRoomChildInfo != null && !FarmRoomChildInfo.equals("")) {
                                        JSONArray array = jsb.getJSONArray("FarmRoomChildInfo");
                                        for (int j = 0; j < array.length(); j++) {
                                            JSONObject roomObject = array.getJSONObject(j);
                                            String Id1 = roomObject.getString("Id");//网格id
                                            String FarmRoomName = roomObject.getString("FarmRoomName");//网格名称
                                            String AnimalChildCount = roomObject.getString("AnimalChildCount");//网格数量
                                            // A count of "0" is stored as "", and keep turns ""
                                            // back into "0" when saving.
                                            if (AnimalChildCount.equals("0")) {
                                                AnimalChildCount = "";
                                            }
                                            String FarmingMethod = roomObject.getString("FarmingMethod");//养殖方式0:放牧;1:舍养
                                            // Taken as text; the row actions and mode buttons only
                                            // change rows whose value is exactly "false".
                                            String IsDevice = roomObject.getString("IsDevice");// "IsDevice":false,
                                            ScaleTwoListEmpty list = new ScaleTwoListEmpty();
                                            list.setId(Id1);
                                            list.setIsDevice(IsDevice);
                                            list.setNumber1(FarmRoomName);//网格名称
                                            list.setNumber2(AnimalChildCount);//网格数量
                                            list.setModeid(FarmingMethod);//养殖方式
                                            // Only rooms that come from FarmRoomChildInfo set the
                                            // mode flags; the single rows made in the else branch
                                            // below do not.
                                            if(FarmingMethod.equals("0")){
                                                mode1=1;
                                            }else if(FarmingMethod.equals("1")){
                                                mode2=1;
                                            }
                                            listone.add(list);
                                        }
                                    } else {
                                        // This row uses id "0", the entry's type name as its name,
                                        // the entry's AnimalTotalCount as its count and mode "0";
                                        // IsDevice is not set here.
                                        ScaleTwoListEmpty list = new ScaleTwoListEmpty();
                                        list.setId("0");
                                        list.setNumber1("" + FarmRoomTypeName1);
                                        list.setNumber2(AnimalTotalCount);
                                        list.setModeid("0");
                                        listone.add(list);
                                    }
                                    // The group takes its id, type, name and icon from the first
                                    // entry only. For example, entries with Id 5 and Id 7 give a
                                    // group with Id 5 holding the rooms of both.
                                    if (i == 0) {
                                        FarmRoomTypeName = FarmRoomTypeName1;
                                        IdOne = Id;
                                        FarmRoomTypeId = FarmRoomTypeId1;
                                        Icon = Icon1;
                                    }
                                }
                                ScaleTwoEmpty scale = new ScaleTwoEmpty();
                                scale.setName(FarmRoomTypeName);
                                // Number is the total row count across all merged entries, e.g. 3
                                // rooms plus 1 entry without rooms gives "4".
                                scale.setNumber("" + listone.size());
                                scale.setIcon(Icon);
                                scale.setId(IdOne);
                                scale.setFarmRoomTypeId(FarmRoomTypeId);
                                // The group total is always sent as "0"; per-room counts travel in
                                // the rooms.
                                scale.setAnimalTotalCount("0");
                                scale.setTwolist(listone);
                                listtwo.add(scale);
                                MyLog.i("dev", "listtwo:" + listtwo.size());
                            }
                            // Called even when there are no rooms, so the list, buttons and footer
                            // are refreshed in every success case.
                            getlisttwo();
                        } else {
                            Utils.MyToast(TungListActivity.this, getResources().getString(R.string.network_error));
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
     * Picks the room list to edit and rebuilds the list UI for the current editOrno and
     * see_farmer_typeid; a null and an empty listtwo are handled the same way.
     */
    private void getlisttwo() {
        //设置数据
        if (listtwo == null) {
            listtwo = new ArrayList();
            // A placeholder group with id "0", FarmRoomTypeId "12", total "0" and no rooms, so new
            // rows have a group to be added to and keep has a group to send.
            ScaleTwoEmpty scale = new ScaleTwoEmpty();
            scale.setId("0");
            scale.setFarmRoomTypeId("12");
            scale.setAnimalTotalCount("0");
            scale.setTwolist(new ArrayList());
            listtwo.add(scale);
            tunglist = scale.getTwolist();
        } else {
            if (listtwo.size() == 0) {
                ScaleTwoEmpty scale = new ScaleTwoEmpty();
                scale.setId("0");
                scale.setFarmRoomTypeId("12");
                scale.setAnimalTotalCount("0");
                scale.setTwolist(new ArrayList());
                listtwo.add(scale);
                tunglist = scale.getTwolist();
            } else {
                ScaleTwoEmpty scale = (ScaleTwoEmpty) listtwo.get(0);
                // Only the first group is ever shown or edited; any other groups in listtwo are
                // kept unchanged and still sent by keep.
                tunglist = scale.getTwolist();
            }
        }
        // The total shows the number of rows, not the sum of animal counts.
        tunglist_total.setText("" + tunglist.size());
        // A fresh adapter is made on every call because editOrno and see_farmer_typeid are passed
        // in at construction; changing state means calling getlisttwo again.
        adapter = new TungListAdapter(R.layout.list_tunglist, tunglist, TungListActivity.this, see_farmer_typeid, editOrno);
        //绑定适配器到RecyclerView
        tunglist_recycle.setAdapter(adapter);
        //设置管理器
        tunglist_recycle.setLayoutManager(new LinearLayoutManager(TungListActivity.this));
        adapter.notifyDataSetChanged();
        //footview
        View footView = getLayoutInflater().inflate(R.layout.view_tunglist_footer, null);
        LinearLayout view_tunglist_linear = (LinearLayout) footView.findViewById(R.id.view_tunglist_linear);
        view_tunglist_linear.setOnClickListener(onclick);
        // In view state the submit button is hidden for address "0", because that list belongs to
        // the calling screen; otherwise it shows the edit label.
        if (editOrno.equals("0")) {
            //提交状态
            tung_list_mode_layout.setVisibility(View.GONE);
            if (address.equals("0")) {
                tunglist_submit.setVisibility(View.GONE);
            } else {
                tunglist_submit.setVisibility(View.VISIBLE);
                tunglist_submit.setText(getResources().getString(R.string.see_farmer_edit));
            }
        } else {
            //编辑状态
            tung_list_mode_layout.setVisibility(View.VISIBLE);
            tunglist_submit.setVisibility(View.VISIBLE);
            adapter.addFooterView(footView);
        }
        //是否有放牧或者舍养的判断
        if (see_farmer_typeid == 19) {
            //只有舍养,养殖方式的选择布局隐藏掉
            tung_list_mode_layout.setVisibility(View.GONE);
        } else if (see_farmer_typeid == 20) {
            //只有放牧,养殖方式的选择布局隐藏掉
            tung_list_mode_layout.setVisibility(View.GONE);
        } else {
            //放牧和舍养并存
            if (editOrno.equals("0")) {
                //提交状态
                tung_list_mode_layout.setVisibility(View.GONE);
            } else {
                //编辑状态
                tung_list_mode_layout.setVisibility(View.VISIBLE);
            }
        }
        // The adapter reports text typed into a row through input, which stores it as the row
        // name.
        adapter.setOnmyinput(input);
        //删除该项或修改养殖方式
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapters, View view, int position) {
                // Both actions run only in edit state ("1") and only on rows whose IsDevice is
                // "false"; other rows in edit state just get a toast.
                final ScaleTwoListEmpty empty = (ScaleTwoListEmpty) tunglist.get(position);
                switch (view.getId()) {
                    case R.id.list_tung_delete:
                        if (editOrno.equals("1")) {
                            if (empty.getIsDevice().equals("false")) {
                                // Removing from tunglist also removes the room from the group in
                                // listtwo, so the next submit leaves it out.
                                tunglist.remove(position);
                                adapters.notifyDataSetChanged();
                                //更新设置数量
                                tunglist_total.setText("" + tunglist.size());
                            } else {
                                Utils.MyToast(TungListActivity.this, getString(R.string.tung_list_farmtype_toast2));
                            }
                        }
                        break;
                    case R.id.list_tung_mode:
                        if (editOrno.equals("1")) {
                            if (empty.getIsDevice().equals("false")) {
                                // A two-option picker whose ids "0" and "1" are the mode values
                                // written to the row.
                                final ArrayList modelist = new ArrayList();
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(getResources().getString(R.string.add_farmer_mode1));
                                usuallyEmpty.setId("0");
                                modelist.add(usuallyEmpty);
                                UsuallyEmpty usuallyEmpty1 = new UsuallyEmpty();
                                usuallyEmpty1.setName(getResources().getString(R.string.add_farmer_mode2));
                                usuallyEmpty1.setId("1");
                                modelist.add(usuallyEmpty1);
                                DialogUsually.HuiDiao o = new DialogUsually.HuiDiao() {
                                    @Override
                                    public void success(UsuallyListAdapter adapter, final Dialog dialog, TextView title, LinearLayout customLayout) {
                                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter modeAdapter, View modeView, int modePosition) {
                                                UsuallyEmpty usuallyEmpty = (UsuallyEmpty) modelist.get(modePosition);
                                                try {
                                                    // Only this row changes; mode1 and mode2 are not
                                                    // updated here and only change on the next
                                                    // getMessage.
                                                    if (usuallyEmpty.getId().equals("0")) {
                                                        empty.setModeid("0");
                                                    } else {
                                                        empty.setModeid("1");
                                                    }
                                                    MyLog.i("dev", "empty0:" + empty.getModeid());
                                                    tunglist.set(position, empty);
                                                    TungListActivity.this.adapter.notifyDataSetChanged();
                                                    //获取焦点
                                                    tunglist_recycle.setFocusable(false);
                                                    tunglist_recycle.setFocusableInTouchMode(false);
                                                    tunglist_recycle.requestFocus();
                                                } catch (Exception e) {

                                                }
                                                dialog.dismiss();
                                            }
                                        });
                                        title.setVisibility(View.GONE);
                                        customLayout.setVisibility(View.GONE);
                                    }
                                };
                                // DialogUsually builds and shows the list dialog and calls success
                                // so the item click above can be attached and the title and custom
                                // area hidden.
                                DialogUsually.getDialogList(o, TungListActivity.this, modelist, 0);
                            } else {
                                Utils.MyToast(TungListActivity.this, getString(R.string.tung_list_farmtype_toast1));
                            }
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Language is applied again on resume so a change made on another screen is picked up.
        Utils.setContextLanguage(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }

    /**
     * One listener for the title bar, both mode buttons, the farm name, the submit button and the
     * footer's add row, chosen by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //返回
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.titlebar_titleright:
                    // A small menu dialog placed at the top right, offset on both axes by the x50
                    // dimension, that closes when touched outside.
                    LinearLayout right_dialog = (LinearLayout) LayoutInflater.from(TungListActivity.this).inflate(R.layout.dialog_tunglist_right_img, null);
                    final Dialog dialog = new Dialog(TungListActivity.this, R.style.dialognull);
                    dialog.setContentView(right_dialog);
                    dialog.setCanceledOnTouchOutside(true);
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.y = getResources().getDimensionPixelSize(R.dimen.x50);
                    lp.x = getResources().getDimensionPixelSize(R.dimen.x50);
                    dialog.show();
                    TextView dialog_right_title1 = (TextView) dialog.findViewById(R.id.dialog_right_title1);
                    TextView dialog_right_title2 = (TextView) dialog.findViewById(R.id.dialog_right_title2);
                    TextView dialog_right_title3 = (TextView) dialog.findViewById(R.id.dialog_right_title3);
                    dialog_right_title1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // Opens MyGridViewActivity with address "0" whatever the farm's modes
                            // are.
                            intent.setClass(TungListActivity.this, MyGridViewActivity.class);
                            intent.putExtra("address", "0");
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog_right_title2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens FarmerDetailsActivity only if some loaded room has mode "1";
                            // otherwise a toast explains why it cannot open.
                            if(mode2==1){
                                Intent intent = new Intent();
                                intent.setClass(TungListActivity.this, FarmerDetailsActivity.class);
                                intent.putExtra("FarmID", farmerid);
                                startActivityForResult(intent, 1000);
                            }else {
                                Utils.MyToast(TungListActivity.this,getString(R.string.farmer_details_title_toast));
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog_right_title3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens FarmerFlatActivity in "update" mode only if some loaded room
                            // has mode "0".
                            if(mode1==1){
                                Intent intent = new Intent();
                                intent.setClass(TungListActivity.this, FarmerFlatActivity.class);
                                intent.putExtra("location", "update");
                                intent.putExtra("FarmID", farmerid);
                                startActivityForResult(intent, 1000);
                            }else {
                                Utils.MyToast(TungListActivity.this,getString(R.string.farmer_details_title2_toast));
                            }
                            dialog.dismiss();
                        }
                    });
                    break;
                //点击放牧
                case R.id.tung_list_mode1:
                    // Button highlight follows farmertype, which every non-device row is then set
                    // to; later new rows also take this mode.
                    farmertype = "0";
                    //背景
                    tung_list_mode1.setBackgroundResource(R.drawable.radius_blue_tunglist);
                    tung_list_mode2.setBackgroundResource(R.drawable.record_radius1);
                    //字体颜色
                    tung_list_mode1.setTextColor(TungListActivity.this.getResources().getColor(R.color.myblue));
                    tung_list_mode2.setTextColor(TungListActivity.this.getResources().getColor(R.color.myfont));
                    //遍历一遍，修改对应的放牧或舍养
                    for (int i = 0; i < tunglist.size(); i++) {
                        ScaleTwoListEmpty empty = (ScaleTwoListEmpty) tunglist.get(i);
                        if (empty.getIsDevice().equals("false")) {
                            empty.setModeid(farmertype);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    //获取焦点
                    tunglist_recycle.setFocusable(false);
                    tunglist_recycle.setFocusableInTouchMode(false);
                    tunglist_recycle.requestFocus();
                    break;
                //舍养
                case R.id.tung_list_mode2:
                    // Same as the previous case with mode "1" and the highlight on the second
                    // button.
                    farmertype = "1";
                    tung_list_mode2.setBackgroundResource(R.drawable.radius_blue_tunglist);
                    tung_list_mode1.setBackgroundResource(R.drawable.record_radius1);
                    tung_list_mode1.setTextColor(TungListActivity.this.getResources().getColor(R.color.myfont));
                    tung_list_mode2.setTextColor(TungListActivity.this.getResources().getColor(R.color.myblue));
                    //遍历一遍，修改对应的放牧或舍养
                    for (int i = 0; i < tunglist.size(); i++) {
                        ScaleTwoListEmpty empty = (ScaleTwoListEmpty) tunglist.get(i);
                        if (empty.getIsDevice().equals("false")) {
                            empty.setModeid(farmertype);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    //获取焦点
                    tunglist_recycle.setFocusable(false);
                    tunglist_recycle.setFocusableInTouchMode(false);
                    tunglist_recycle.requestFocus();
                    break;
                //点击下拉列表
                case R.id.tunglist_farmname:
                    // The picker only opens once getFarmer has filled the list; picking a farm
                    // stores its id, name and type and reloads its rooms.
                    if (farmerlist2.size() != 0) {
                        DialogUsually.HuiDiao o = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, final Dialog dialog, TextView title, LinearLayout customLayout) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        //相应你点击某一项的操作即可
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) farmerlist2.get(position);
                                        try {
                                            farmerid = usuallyEmpty.getId();
                                            tunglist_farmname.setText(usuallyEmpty.getName());
                                            see_farmer_typeid = Integer.parseInt(usuallyEmpty.getAnimaltype());
                                            getMessage(farmerid, language);
                                        } catch (Exception e) {

                                        }
                                        dialog.dismiss();
                                    }
                                });
                                title.setVisibility(View.GONE);
                                customLayout.setVisibility(View.GONE);
                            }
                        };
                        DialogUsually.getDialogList(o, TungListActivity.this, farmerlist2, 0);
                    } else {
                        Utils.MyToast(TungListActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                //提交或者编辑
                case R.id.tunglist_submit:
                    //当前为编辑按钮时切换为提交状态
                    if (tunglist_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_edit))) {
                        tunglist_submit.setText(getResources().getString(R.string.see_farmer_subit));
                        editOrno = "1";
                        // Re-rendering with editOrno "1" adds the footer, shows the mode layout
                        // where allowed and makes rows deletable.
                        getlisttwo();
                    } else {
                        //判断是否重名
                        boolean namesUnique=true;
                        // Within each group every row's name is counted against all rows, itself
                        // included, so a count of 2 means a duplicate. For example, with names A,
                        // B, A, row 0 matches at e = 0 and e = 2, so a toast is shown and all
                        // checking stops.
                        checkNames:for(int s=0;s<listtwo.size();s++) {
                            ScaleTwoEmpty group = (ScaleTwoEmpty) listtwo.get(s);
                            for (int i = 0; i < group.getTwolist().size(); i++) {
                                int index=0;//对比模子
                                ScaleTwoListEmpty room = group.getTwolist().get(i);
                                for (int e = 0; e < group.getTwolist().size(); e++) {
                                    ScaleTwoListEmpty other = group.getTwolist().get(e);
                                    if (room.getNumber1().equals(other.getNumber1())) {
                                        index++;
                                        if (index==2) {
                                            //名称重复
                                            Utils.MyToast(TungListActivity.this, getResources().getString(R.string.farmer_scale_toastrepeat));
                                            namesUnique = false;
                                            break checkNames;
                                        }
                                    }
                                }
                            }
                        }
                        if (namesUnique == true) {
                            // With address "0" the list goes back to the caller without any
                            // network call; otherwise it is saved to the server.
                            if (address.equals("0")) {
                                // These local strings hide the fields of the same name; each
                                // becomes "1" if any row in tunglist uses that mode, for the
                                // caller to read.
                                String mode1="0";
                                String mode2="0";
                                for (int a = 0; a < tunglist.size(); a++) {
                                    ScaleTwoListEmpty modelist = (ScaleTwoListEmpty) tunglist.get(a);
                                    if(modelist.getModeid().equals("0")){
                                        mode1="1";
                                    }else if(modelist.getModeid().equals("1")){
                                       mode2="1";
                                    }
                                }
                                Intent intent = new Intent();
                                intent.putExtra("scalelist", listtwo);
                                intent.putExtra("TotalAnimalCnt", "0");
                                intent.putExtra("mode1", mode1);
                                intent.putExtra("mode2", mode2);
                                // Result code 1001 carries listtwo, which contains the edited
                                // tunglist as its first group's rooms.
                                setResult(1001, intent);
                                //关闭软件盘
                                View view = getWindow().peekDecorView();
                                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                finish();
                            } else {
                                // A farm with no rows is not sent; a toast asks the user to add a
                                // row first.
                                if(tunglist.size()==0){
                                    Utils.MyToast(TungListActivity.this,getResources().getString(R.string.tung_list_toast_add));
                                }else {
                                    keep();
                                }
                            }
                        }
                    }
                    break;
                //点击添加
                case R.id.view_tunglist_linear:
                    MyLog.i("dev", "我点击了新增栋舍");
                    ScaleTwoListEmpty newempty = new ScaleTwoListEmpty();
                    // New rows use id "0", like the placeholder rows built elsewhere in this
                    // class.
                    newempty.setId("0");
                    // The number in the default name is the row count plus one, e.g. three rows
                    // give 4. If a row already has that name (after a deletion), the number is
                    // raised until the name is free.
                    int number = tunglist.size() + 1;
                    while (hasName(String.format(getString(R.string.tung_list_nume1), number + ""))) {
                        number++;
                    }
                    newempty.setNumber1(String.format(getString(R.string.tung_list_nume1), number + ""));
                    newempty.setModeid(farmertype);
                    tunglist.add(newempty);
                    //跳转到指定位置
                    tunglist_recycle.scrollToPosition(tunglist.size());
                    adapter.notifyDataSetChanged();
                    tunglist_total.setText(tunglist.size() + "");
                    //获取焦点
                    tunglist_recycle.setFocusable(false);
                    tunglist_recycle.setFocusableInTouchMode(false);
                    tunglist_recycle.requestFocus();
                    break;
            }
        }
    };

    /**
     * Exact, case-sensitive match against the names of the rows in tunglist only.
     */
    private boolean hasName(String name) {
        for (int i = 0; i < tunglist.size(); i++) {
            if (name.equals(((ScaleTwoListEmpty) tunglist.get(i)).getNumber1())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The adapter calls onInput with the row position and its typed text; the text becomes the row
     * name that keep sends as FarmRoomName and the submit check compares.
     */
    TungListAdapter.TungListAdapterInput input = new TungListAdapter.TungListAdapterInput() {
        @Override
        public void onInput(int pos, String number) {
            ScaleTwoListEmpty empty = (ScaleTwoListEmpty) tunglist.get(pos);
            empty.setNumber1(number);
            tunglist.set(pos, empty);
        }
    };

}
