/*
 * Shows one farm's transfer-in, transfer-out, marketing or culling records, chosen by the
 * "address" extra ("1" to "4"). First it requests the farm's units and shows them in a horizontal
 * strip, where one unit is marked selected. Then it requests that unit's records and fills a
 * vertical list. The field tungid holds the selected unit and is shared by the unit strip, the
 * search button and getMessage. toplist and mylist are the lists the two adapters were built on,
 * so both are cleared and refilled in place, never replaced.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.HandManageHistroyAdapter;
import com.cytanex.user.farmerzai.MyAdapter.InputDayTitleAdapter;
import com.cytanex.user.farmerzai.empty.HandManageHistroyEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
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
import org.json.JSONObject;

/**
 * Registers itself with ActivityCollector in onCreate and unregisters in onDestroy, so the two
 * calls stay paired over the activity's life.
 */
public class HandManageHistroy extends MyActivity {
    private ImageView titlebar_back;
    private TextView titlebar_title;
    private EditText hand_manage_search;
    private TextView hand_manage_search_click;
    private RecyclerView hand_manage_recycle2;
    private LinearLayout hand_manage_show3;
    private LinearLayout messagenull;//空消息
    private RecyclerView hand_manage_tung_recycle;//tungRecycle,上排
    private InputDayTitleAdapter titleAdapter;
    /**
     * Unit entries (UsuallyEmpty) shown by titleAdapter. Usually5 holds "true" or "false" for
     * whether the unit can be tapped, Usually7 holds "1" for the selected unit and "0" for the
     * others, and Usually3 holds the record type.
     */
    private ArrayList toplist = new ArrayList();
    /**
     * Record rows (HandManageHistroyEmpty) shown by recordAdapter. getMessage refills this list on
     * every successful reply.
     */
    private ArrayList mylist = new ArrayList();
    private HandManageHistroyAdapter recordAdapter;
    /**
     * Sent as FarmId in both requests. It comes from the intent and is not changed afterwards.
     */
    private String farmerid;
    private String address;//type  1--转入，2--转出，3--出栏，4--淘汰
    /**
     * Id of the currently selected unit. It starts from the intent extra; an empty value makes
     * getTopMessage pick the first tappable unit, and a tap on a tappable unit replaces it.
     */
    private String tungid;
    /**
     * Written into the list rows by getMessage: Tung1 for transfer-in, Tung2 for marketing and
     * culling. It must therefore be updated together with tungid before the records request is
     * sent.
     */
    private String tungname;//单元名称
    private View hand_manage_view;//单元下边分割线
    /**
     * Shared click handler for the search button and the back arrow.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.hand_manage_search_click:
                    // The trimmed search text is passed as the batchno argument, so it is sent as
                    // BatchNO and filters the current unit's records; an empty box reloads all of
                    // them.
                    String managesearchdata = hand_manage_search.getText().toString().trim();
                    // Hides the soft keyboard before the request, using the window token of the
                    // decor view.
                    View view = getWindow().peekDecorView();//隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏键盘
                    getMessage(farmerid, tungid, managesearchdata, address);
                    break;
                case R.id.titlebar_back:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Makes the window pan rather than resize when the keyboard opens for the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_hand_manage_histroy);
        init();
    }

    private void init() {
        // All four extras are read once here; address selects the title, the row layout and the
        // request URL for the rest of the activity's life.
        farmerid = getIntent().getStringExtra("farmerid");
        address = getIntent().getStringExtra("address");
        tungname = getIntent().getStringExtra("tungname");
        tungid = getIntent().getStringExtra("tungid");
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title = findViewById(R.id.titlebar_title);
        hand_manage_search = findViewById(R.id.hand_manage_search);
        hand_manage_search_click = findViewById(R.id.hand_manage_search_click);
        hand_manage_recycle2 = findViewById(R.id.hand_manage_recycle2);
        hand_manage_show3 = findViewById(R.id.hand_manage_show3);
        messagenull = findViewById(R.id.messagenull);
        hand_manage_tung_recycle = findViewById(R.id.hand_manage_tung_recycle);//tungRecycle
        hand_manage_view = findViewById(R.id.hand_manage_view);
        hand_manage_search_click.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        // This looks up the same view as hand_manage_recycle2, so the record list is configured
        // through this local reference.
        RecyclerView recyclerView = findViewById(R.id.hand_manage_recycle2);
        //进入手工收入支出记录
        if (address.equals("1")) {//type  1--转入，2--转出，3--出栏，4--淘汰
            //转入说明
            titlebar_title.setText(getString(R.string.tung_manage_input_histroy));
            // Each type gets its own row layout but the same mylist, so a later refill of mylist
            // shows up in whichever adapter was built.
            recordAdapter = new HandManageHistroyAdapter(R.layout.list_hand_manage_histroy_bottom, mylist, HandManageHistroy.this);
        } else if (address.equals("2")) {
            //转出说明
            titlebar_title.setText(getString(R.string.tung_manage_output_histroy));
            recordAdapter = new HandManageHistroyAdapter(R.layout.list_hand_manage_histroy_bottom2, mylist, HandManageHistroy.this);
        } else if (address.equals("3")) {
            //出栏
            titlebar_title.setText(getString(R.string.tung_manage_output2_histroy2));
            recordAdapter = new HandManageHistroyAdapter(R.layout.list_hand_manage_histroy_bottom3, mylist, HandManageHistroy.this);
        } else if (address.equals("4")) {
            //淘汰
            titlebar_title.setText(getString(R.string.tung_manage_output2_histroy1));
            recordAdapter = new HandManageHistroyAdapter(R.layout.list_hand_manage_histroy_bottom4, mylist, HandManageHistroy.this);
        }
        // recordAdapter is attached before any data arrives; the list stays empty until
        // getMessage's reply fills mylist.
        recyclerView.setAdapter(recordAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(HandManageHistroy.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recordAdapter.notifyDataSetChanged();
        // Sends the units request before titleAdapter exists; its reply handler calls
        // titleAdapter.notifyDataSetChanged, so setAdapter on the next line must have run by the
        // time the reply is handled.
        getTopMessage(farmerid, address);
        setAdapter(hand_manage_tung_recycle);//设置单元格的数据设置tungtitle
    }

    //设置Adapter
    private void setAdapter(RecyclerView Recycleview) {
        // Builds the horizontal unit strip on toplist. The list is still empty here and is filled
        // by getTopMessage's reply.
        titleAdapter = new InputDayTitleAdapter(R.layout.list_inputday_title, toplist, HandManageHistroy.this, 8);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        Recycleview.setLayoutManager(layoutManager);
        Recycleview.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();
        //点击单元
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only tappable units (Usually5 "true") change the selection. Tapping any other
                // unit shows the notice dialog and leaves tungid and the record list as they were.
                UsuallyEmpty setLineEmpty = (UsuallyEmpty) toplist.get(position);
                if(setLineEmpty.getUsually5().equals("true")){
                    // Clears the selection mark on every unit before marking the tapped one, so
                    // exactly one entry ends with Usually7 "1".
                    for (int i = 0; i < toplist.size(); i++) {
                        UsuallyEmpty empty = (UsuallyEmpty) toplist.get(i);
                        empty.setUsually7("0");
                        toplist.set(i, empty);
                    }
                    setLineEmpty.setUsually7("1");//选中
                    toplist.set(position, setLineEmpty);
                    //刷新title的选中状态
                    adapter.notifyDataSetChanged();
                    //单元数据
                    tungid = setLineEmpty.getId();
                    // tungname must be set before getMessage, because the reply handler copies it
                    // into the rows.
                    tungname = setLineEmpty.getName();
                    //查询数据
                    hand_manage_search.setText("");
                    // Empties the search box and reloads with no batch filter, so a filter typed
                    // for the previous unit does not carry over.
                    getMessage(farmerid, tungid, "", address);//根据单元ID加载当前单元的数据
                }else {
                    // The callback receives the dialog's title and confirm views. It hides the
                    // title, makes the single button dismiss the dialog and gives it the
                    // one-button background.
                    Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                        @Override
                        public void success(TextView title, TextView confirm, final Dialog dialog) {
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            confirm.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                            title.setVisibility(View.GONE);
                        }
                    };
                    //请先在基础信息设置中完成农场相关设置
                    Utils.getDialogout(huiDiao, HandManageHistroy.this,
                            getResources().getString(R.string.userlogin_dialogtitle2),
                            getResources().getString(R.string.tung_manage_output_toast12), "", getResources().getString(R.string.mydata_confirm));
                }
            }
        });
    }

    /*
     * 根据参数得到农场信息
     */
    public void getTopMessage(String FarmId, final String type) {
        // Requests the unit settings for FarmId. The reply fills toplist, decides which unit is
        // selected and may start getMessage for that unit.
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("FarmId", FarmId);
            // A transport failure only logs and shows a toast; toplist and the views keep their
            // current state.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetHouseSettingsByFarmId", jsonParams.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("zhou", "GetHouseSettingsByFarmId接口调用失败" + e.toString());
                    Utils.MyToast(HandManageHistroy.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("zhou", "GetHouseSettingsByFarmId接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only Code "1000" is handled as data. Any other code shows the
                        // network-error toast and leaves everything unchanged.
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONObject data = jsonObject.getJSONObject("Data");
                            // With no units, the search bar, record list and divider are all
                            // hidden behind the empty view. With units, they are all shown again,
                            // which undoes an earlier empty reply.
                            JSONArray FarmRooms = data.getJSONArray("FarmRooms");
                            //判断农场单元集合是否为空
                            if (FarmRooms.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);//显示无消息
                                hand_manage_show3.setVisibility(View.GONE);//中间搜索框布局隐藏
                                hand_manage_recycle2.setVisibility(View.GONE);//底部列表消失
                                hand_manage_view.setVisibility(View.GONE);//隐藏下边的分割线
                            } else {
                                messagenull.setVisibility(View.GONE);//隐藏无消息
                                hand_manage_show3.setVisibility(View.VISIBLE);//中间搜索框布局显示
                                hand_manage_recycle2.setVisibility(View.VISIBLE);//底部列表出现
                                hand_manage_view.setVisibility(View.VISIBLE);//显示下边的分割线
                            }
                            // Cleared in place because titleAdapter holds this same list.
                            toplist.clear();
                            // Stays 1 until the first tappable unit has been picked. For example,
                            // units A (not tappable), B and C (both tappable) with an empty tungid
                            // give B the selected mark; getMessage loads B, and C stays
                            // unselected.
                            int awaitingSelection = 1;
                            for (int i = 0; i < FarmRooms.length(); i++) {
                                JSONObject farmRoom = (JSONObject) FarmRooms.get(i);
                                UsuallyEmpty titleEmpty = new UsuallyEmpty();
                                titleEmpty.setName(farmRoom.getString("FarmRoomName"));
                                titleEmpty.setId(farmRoom.getString("FarmRoomId"));
                                String varietyId = farmRoom.getString("VarietyId");
                                String phase = farmRoom.getString("Phase");
                                // If any of VarietyId, Phase or BreedingMethods equals "-100", the
                                // unit is stored as not tappable (Usually5 "false"); otherwise it
                                // is tappable.
                                String breedingMethods = farmRoom.getString("BreedingMethods");

                                //默认加载上次选中的数据 第一个单元的数据
                                if (varietyId.equals("-100")
                                        || phase.equals("-100")
                                        || breedingMethods.equals("-100")) {
                                    //以上内容尚未设置
                                    titleEmpty.setUsually5("false");//判断是否可以点击
                                } else {
                                    titleEmpty.setUsually5("true");
                                }
                                titleEmpty.setUsually3(type);//类型
                                toplist.add(titleEmpty);
                                // tungid is assigned inside this branch. From the next unit on,
                                // the loop therefore takes the else branch and compares against
                                // the id just chosen. When no unit is tappable, nothing is
                                // selected and no records are requested.
                                if (tungid.equals("")) {
                                    //未指定单元时选中第一个可点击的单元
                                    if (titleEmpty.getUsually5().equals("true") && awaitingSelection == 1) {
                                        titleEmpty.setUsually7("1");
                                        hand_manage_tung_recycle.scrollToPosition(i);//定位到选中的位置
                                        //单元数据
                                        tungid = titleEmpty.getId();
                                        tungname = titleEmpty.getName();
                                        getMessage(farmerid, tungid, "", type);//根据单元ID加载当前单元的数据
                                        awaitingSelection = 0;
                                    } else {
                                        titleEmpty.setUsually7("0");
                                    }
                                } else {
                                    //最后一次选中的
                                    if (tungid.equals(titleEmpty.getId())) {
                                        titleEmpty.setUsually7("1");
                                        hand_manage_tung_recycle.scrollToPosition(i);//定位到选中的位置
                                        getMessage(farmerid, tungid, "", type);//根据单元ID加载当前单元的数据
                                    } else {
                                        titleEmpty.setUsually7("0");
                                    }
                                }
                            }
                            // One refresh after the loop redraws all units with their final
                            // selection marks.
                            titleAdapter.notifyDataSetChanged();
                        } else {
                            //网络错误
                            Utils.MyToast(HandManageHistroy.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        // If parsing fails part-way, the units already added stay in toplist and
                        // are shown by the refresh below.
                        MyLog.i("zhou", "GetHouseSettingsByFarmId解析失败" + e.toString());
                        titleAdapter.notifyDataSetChanged();
                        Utils.MyToast(HandManageHistroy.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * //功能:获取数据
     * //主要参数(单元ID ,类型，批次号)
     * //加载全部数据
     */
    public void getMessage(String farmerid, String fromtungid, String batchno, String type) {
        // Builds one request for the first page of up to 1000 records. FarmRoomId and BatchNO
        // narrow it to one unit and an optional batch number.
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("FarmId", farmerid);
            jsonParams.put("FarmRoomId", fromtungid);
            jsonParams.put("BatchNO", batchno);
            jsonParams.put("PageIndex", "1");
            jsonParams.put("PageSize", "1000");
            // The URL is picked by type. Types "3" and "4" share one endpoint and are told apart
            // only by DataType.
            String url = "";
            if (type.equals("1")) {
                url = appUtils.URLKINGHOO5 + "api/Production/GetBreedingStockShiftTosByFarmRoomId";
            } else if (type.equals("2")) {
                url = appUtils.URLKINGHOO5 + "api/Production/GetBreedingStockTurnUpPage";
            } else if (type.equals("3")) {
                jsonParams.put("DataType", "1");//(1= 出栏 2= 淘汰)
                url = appUtils.URLKINGHOO5 + "api/Production/GetBreedingStockFrameOutPage";
            } else if (type.equals("4")) {
                jsonParams.put("DataType", "2");//(1= 出栏 2= 淘汰)
                url = appUtils.URLKINGHOO5 + "api/Production/GetBreedingStockFrameOutPage";
            }
            MyLog.i("zhou", "paramsMap:" + jsonParams.toString());
            // The reply is parsed with the same type, so the JSON keys read below must match the
            // endpoint chosen above.
            OkhttpUtil.okHttpPostJson(url, jsonParams.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("zhou", "GetBreedingStockShiftTosByFarmRoomId接口调用失败" + e.toString());
                    Utils.MyToast(HandManageHistroy.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String responses) {
                    MyLog.i("zhou", "GetBreedingStockShiftTosByFarmRoomId接口调用成功" + responses);
                    try {
                        JSONObject jsonObject = new JSONObject(responses);
                        // Any code other than "1000" shows the toast and keeps the previous
                        // records on screen.
                        if (jsonObject.getString("Code").equals("1000")) {
                            // mylist is the list recordAdapter was built with. It must be cleared and
                            // refilled in place, never replaced.
                            mylist.clear();
                            JSONObject Data = jsonObject.getJSONObject("Data");
                            // An empty Rows array shows the empty view and hides the list but
                            // leaves the search bar visible, so another batch number can still be
                            // tried.
                            JSONArray Rows = Data.getJSONArray("Rows");
                            //判断是否有数据
                            if (Rows.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);//显示无消息
                                hand_manage_recycle2.setVisibility(View.GONE);//底部列表消失
                            } else {
                                messagenull.setVisibility(View.GONE);//隐藏无消息
                                hand_manage_recycle2.setVisibility(View.VISIBLE);//底部列表出现
                            }
                            String cock = getString(R.string.chick_cock);//公
                            String hen = getString(R.string.chick_hen);//母
                            String maleandfemale = getString(R.string.tung_manage_input_maleandfemale);//公母
                            String only = getString(R.string.add_farmer_only2);//只
                            // Each row becomes one HandManageHistroyEmpty. Its batch list holds
                            // UsuallyEmpty entries with Usually1 batch number, Usually2 male
                            // count, Usually3 female count, Usually4 total and Usually5 breeding
                            // method.
                            for (int i = 0; i < Rows.length(); i++) {
                                MyLog.i("zhou", "运行了12   " + type);
                                JSONObject rowObject = (JSONObject) Rows.get(i);
                                MyLog.i("zhou", "运行了124   " + type);
                                // A fresh batch list is made per row, so rows never share batch
                                // entries.
                                HandManageHistroyEmpty routineEmpty = new HandManageHistroyEmpty();
                                MyLog.i("zhou", "运行了13   " + type);
                                //这是batchlist的数据
                                ArrayList batchList = new ArrayList();
                                //转入记录
                                if (type.equals("1")) {
                                    //时间
                                    routineEmpty.setTime(rowObject.getString("ShiftToTimeString"));
                                    // Transfer-in rows carry no unit name of their own, so the
                                    // selected unit's name is used. One row can hold several
                                    // batches from its Batchs array, and each batch becomes its
                                    // own entry.
                                    routineEmpty.setTung1(tungname);
                                    JSONArray Batchs = rowObject.getJSONArray("Batchs");
                                    for (int j = 0; j < Batchs.length(); j++) {
                                        MyLog.i("zhou", "运行了aaa1");
                                        JSONObject BatchsObject = (JSONObject) Batchs.get(j);
                                        String BatchNo = BatchsObject.getString("BatchNo");
                                        String MaleCnt = BatchsObject.getString("MaleCnt");
                                        String FemaleCnt = BatchsObject.getString("FemaleCnt");
                                        String Cnt = BatchsObject.getString("Cnt");
                                        UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                        usuallyEmpty.setUsually1(BatchNo);
                                        usuallyEmpty.setUsually2(MaleCnt);
                                        usuallyEmpty.setUsually3(FemaleCnt);
                                        usuallyEmpty.setUsually4(Cnt);
                                        // Every batch entry copies the row-level BreedingMethods,
                                        // not a per-batch value.
                                        usuallyEmpty.setUsually5(rowObject.getString("BreedingMethods"));
                                        batchList.add(usuallyEmpty);
                                    }
                                    //天龄
                                    routineEmpty.setDay(rowObject.getInt("DayAge"));
                                    //进程
                                    routineEmpty.setPhase(rowObject.getString("Phase"));
                                    //操作
                                    routineEmpty.setOperation(rowObject.getString("ShiftToUserName"));
                                } else if (type.equals("2")) {
                                    // Transfer-out, marketing and culling rows each describe one
                                    // batch. The batch fields are read from the row itself and
                                    // give a single-entry batch list.
                                    String BatchNo = rowObject.getString("BatchNO");
                                    String MaleCnt = rowObject.getString("MaleCnt");
                                    String FemaleCnt = rowObject.getString("FemaleCnt");
                                    String Cnt = rowObject.getString("Cnt");
                                    //转出记录
                                    //时间
                                    routineEmpty.setTime(rowObject.getString("TurnUpDateString"));
                                    // Transfer-out rows name both units from the reply: the source
                                    // unit goes to Tung1 and the target unit to Tung2.
                                    routineEmpty.setTung1(rowObject.getString("SourceFarmRoomName"));
                                    routineEmpty.setTung2(rowObject.getString("TargetFarmRoomName"));
                                    UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                    usuallyEmpty.setUsually1(BatchNo);
                                    usuallyEmpty.setUsually2(MaleCnt);
                                    usuallyEmpty.setUsually3(FemaleCnt);
                                    usuallyEmpty.setUsually4(Cnt);
                                    usuallyEmpty.setUsually5(rowObject.getString("BreedingMethods"));
                                    batchList.add(usuallyEmpty);
                                    //天龄
                                    routineEmpty.setDay(rowObject.getInt("TurnUpDayAge"));
                                    //操作
                                    routineEmpty.setOperation(rowObject.getString("TrunUpUserName"));
                                    //进程
                                    routineEmpty.setPhase(rowObject.getString("SourcePhase"));
                                } else if (type.equals("3")) {
                                    String BatchNo = rowObject.getString("BatchNO");
                                    String MaleCnt = rowObject.getString("MaleCnt");
                                    String FemaleCnt = rowObject.getString("FemaleCnt");
                                    String Cnt = rowObject.getString("Cnt");
                                    //出栏
                                    //时间
                                    routineEmpty.setTime(rowObject.getString("FrameOutTimeString"));
                                    // Marketing and culling rows put the selected unit's name in
                                    // Tung2, the field that holds the target unit for transfer-out
                                    // rows.
                                    routineEmpty.setTung2(tungname);
                                    //出栏原因
                                    routineEmpty.setReason(rowObject.getString("FrameOutCause"));
                                    //出栏依据
                                    routineEmpty.setBasis(rowObject.getString("FrameOutGist"));
                                    UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                    usuallyEmpty.setUsually1(BatchNo);
                                    usuallyEmpty.setUsually2(MaleCnt);
                                    usuallyEmpty.setUsually3(FemaleCnt);
                                    usuallyEmpty.setUsually4(Cnt);
                                    usuallyEmpty.setUsually5(rowObject.getString("BreedingMethods"));
                                    batchList.add(usuallyEmpty);
                                    //天龄
                                    routineEmpty.setDay(rowObject.getInt("DayAge"));
                                    //操作
                                    routineEmpty.setOperation(rowObject.getString("FrameOutUserName"));
                                    //进程
                                    routineEmpty.setPhase(rowObject.getString("Phase"));
                                } else if (type.equals("4")) {
                                    String BatchNo = rowObject.getString("BatchNO");
                                    String MaleCnt = rowObject.getString("MaleCnt");
                                    String FemaleCnt = rowObject.getString("FemaleCnt");
                                    String Cnt = rowObject.getString("Cnt");
                                    //淘汰
                                    //时间
                                    routineEmpty.setTime(rowObject.getString("FrameOutTimeString"));
                                    routineEmpty.setTung2(tungname);
                                    //淘汰原因
                                    routineEmpty.setReason(rowObject.getString("FrameOutCause"));
                                    //淘汰依据
                                    routineEmpty.setBasis(rowObject.getString("FrameOutGist"));
                                    UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                    usuallyEmpty.setUsually1(BatchNo);
                                    usuallyEmpty.setUsually2(MaleCnt);
                                    usuallyEmpty.setUsually3(FemaleCnt);
                                    usuallyEmpty.setUsually4(Cnt);
                                    usuallyEmpty.setUsually5(rowObject.getString("BreedingMethods"));
                                    // Only culling rows also copy the cause into the batch entry,
                                    // as Usually6.
                                    usuallyEmpty.setUsually6(rowObject.getString("FrameOutCause"));
                                    batchList.add(usuallyEmpty);
                                    //天龄
                                    routineEmpty.setDay(rowObject.getInt("DayAge"));
                                    //操作
                                    routineEmpty.setOperation(rowObject.getString("FrameOutUserName"));
                                    //进程
                                    routineEmpty.setPhase(rowObject.getString("Phase"));
                                }
                                MyLog.i("zhou", "运行了4");
                                //品种
                                if (rowObject.getString("Generation").equals("53")) {
                                    // Generation "53", "54" and "55" each append a different label
                                    // to the variety name. Any other value leaves the variety
                                    // unset.
                                    routineEmpty.setVarieties(rowObject.getString("VarietyName") + "+" + getString(R.string.tung_manage_input_varieties1));
                                } else if (rowObject.getString("Generation").equals("54")) {
                                    routineEmpty.setVarieties(rowObject.getString("VarietyName") + "+" + getString(R.string.tung_manage_input_varieties2));
                                } else if (rowObject.getString("Generation").equals("55")) {
                                    routineEmpty.setVarieties(rowObject.getString("VarietyName") + "+" + getString(R.string.tung_manage_input_varieties3));
                                }
                                //批次信息
                                routineEmpty.setBatchList(batchList);
                                // These fields are read the same way for every type, so each
                                // endpoint's rows must include Cnt, BreedingMethods, Mark and
                                // Generation. A missing key ends parsing through the catch below.
                                MyLog.i("zhou", "batchlist:" + routineEmpty.getBatchList().size());
                                //总数
                                routineEmpty.setTotal(rowObject.getString("Cnt"));
                                routineEmpty.setBreedingMethods(rowObject.getString("BreedingMethods"));//饲养方式
                                routineEmpty.setMark(rowObject.getString("Mark"));
                                // The row keeps its type so the adapter can tell which fields
                                // apply.
                                routineEmpty.setAddress(type);
                                MyLog.i("zhou", "运行了5");
                                mylist.add(routineEmpty);
                            }
                            // One refresh after all rows are added redraws the list for the new
                            // contents.
                            recordAdapter.notifyDataSetChanged();
                        } else {
                            //网络错误
                            Utils.MyToast(HandManageHistroy.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        // mylist was cleared before the loop, so after a parse error only the rows
                        // added before the failing one are shown.
                        MyLog.i("zhou", "GetBreedingStockShiftTosByFarmRoomId解析失败" + e.toString());
                        recordAdapter.notifyDataSetChanged();
                        Utils.MyToast(HandManageHistroy.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * 功能：页面销毁
     * */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
