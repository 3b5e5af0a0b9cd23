/*
 * Shows a paged list of real-time warning log entries for one farm, whose id arrives as the
 * "farmerid" intent extra, filtered by room and by a search string that is sent as a room name.
 * Tapping an entry can open a history chart or mark the entry read on the server. onCreate calls
 * init, which wires the views, builds the adapter, loads the room choices with setRooml and
 * fetches page 1 with getMessage. Every filter change follows the same order: reset PageIndex to
 * 1, clear mypolicelist, rebuild the adapter, then refetch. Load-more fetches the next page while
 * the server's Total exceeds the rows already loaded.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.MyPoliceAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.MyPoliceEmpty;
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

public class MyPoliceOneActivity extends com.cytanex.user.farmerzai.MyActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private TextView titlebar_title;
    private ImageView titlebar_back;
    private TextView titlebar_titleright;
    private RecyclerView mypolice_recycle;
    private MyPoliceAdapter adapter;
    private String farmerid;
    /**
     * Holds the MyPoliceEmpty rows shown in the list. The same list object is passed to every
     * adapter setAdapter builds. Later code changes it and then calls notifyDataSetChanged. Rows
     * are appended page by page and cleared only when a filter changes.
     */
    private ArrayList mypolicelist = new ArrayList();
    /**
     * Room choices for the picker dialog, filled by setRooml. On a successful load, entry 0 is
     * always the "whole" choice with id "0", followed by the server's rooms.
     */
    private ArrayList tunglist = new ArrayList();
    private EditText mypolice_shearedi;
    private ImageView mypolice_shear;
    private TextView mypolice_restart;
    private LinearLayout messagenull;
    private TextView mypolice_name;
    /**
     * "-1" is sent in place of an empty search. Blank input is turned into "-1" before every
     * request.
     */
    private String SearchStr = "-1";
    /**
     * Page number of the last requested page, starting at 1. Sent as the PageIndex string. A
     * failed page request rolls it back.
     */
    private int PageIndex = 1;
    private String language;
    private String UserId;
    /**
     * Row count the server reports for the current filter. It is compared with mypolicelist.size()
     * to decide whether another page exists.
     */
    private int total = 0;
    /**
     * "0" means all rooms. It matches the id of the "whole" entry that setRooml puts first in
     * tunglist.
     */
    private String tungid = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with ActivityCollector. onDestroy removes it again.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_my_police);
        init();

    }

    /**
     * Finds the views and attaches the listeners, then builds the adapter. The first page is
     * fetched only after that, because the response handler calls adapter.notifyDataSetChanged and
     * would fail on a null adapter.
     */
    private void init() {
        farmerid = getIntent().getStringExtra("farmerid");
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        mypolice_shear = (ImageView) findViewById(R.id.mypolice_shear);
        titlebar_title.setText(getResources().getString(R.string.mypolice_total_title));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_titleright = (TextView) findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setText(getResources().getString(R.string.main_policelist));
        titlebar_titleright.setOnClickListener(onclick);
        mypolice_recycle = (RecyclerView) findViewById(R.id.mypolice_recycle);
        mypolice_shearedi = (EditText) findViewById(R.id.mypolice_shearedi);
        mypolice_restart = (TextView) findViewById(R.id.mypolice_restart);
        messagenull = (LinearLayout) findViewById(R.id.messagenull);
        mypolice_name = (TextView) findViewById(R.id.mypolice_name);
        mypolice_restart.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        mypolice_shear.setOnClickListener(onclick);
        mypolice_name.setOnClickListener(onclick);
        mypolice_shearedi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. Returning false for any other
                // action leaves it to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    View view = getWindow().peekDecorView();
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // The trimmed text becomes the search string. An empty box falls back to "-1",
                    // so the request always carries a value.
                    SearchStr = mypolice_shearedi.getText().toString().trim();
                    if (SearchStr.equals("")) {
                        SearchStr = "-1";
                    }
                    // Starts the search from page 1 on an empty list. Without the clear, results
                    // for the new search would be appended after the old rows.
                    PageIndex = 1;
                    mypolicelist.clear();
                    setAdapter();
                    getMessage(farmerid, tungid, SearchStr, PageIndex, "200");
                    return true;
                }
                return false;
            }
        });
        setAdapter();
        language = MyTabbar.getLanguage(this);
        UserId = MyTabbar.getUserid(this);
        // The room list and the first warning page are requested independently. Their responses
        // can arrive in either order.
        setRooml(farmerid);
        getMessage(farmerid, tungid, SearchStr, PageIndex, "200");
    }


    /**
     * Each call creates a fresh MyPoliceAdapter over the same mypolicelist. It re-attaches it and
     * its load-more listener to the RecyclerView, then installs the child-click handler.
     */
    private void setAdapter() {
        adapter = new MyPoliceAdapter(R.layout.list_mypolice, mypolicelist, this);
        adapter.setOnLoadMoreListener(this, mypolice_recycle);
        mypolice_recycle.setAdapter(adapter);
        mypolice_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The clicked position i is used directly as an index into mypolicelist.
                final MyPoliceEmpty myPoliceEmpty = (MyPoliceEmpty) mypolicelist.get(i);
                switch (view.getId()) {
                    // Opens the history chart for the entry's room, measurement type and device.
                    // Farm id and room name go along as extras.
                    case R.id.list_police_text31:
                        Intent intent = new Intent();
                        intent.setClass(MyPoliceOneActivity.this, HistoryChartActivity.class);
                        intent.putExtra("farmerid", farmerid);
                        intent.putExtra("tungid", myPoliceEmpty.getFarmRoomId());
                        intent.putExtra("MeasurementId", myPoliceEmpty.getMeasurementType_Id());
                        intent.putExtra("DeviceId", myPoliceEmpty.getDeviceId());
                        intent.putExtra("tungname", myPoliceEmpty.getFarmRoomName());
                        startActivity(intent);
                        break;
                    case R.id.list_police_text7:
                        // Only unread entries call the server. IsCheck is the string copied from
                        // the response, so already-read entries ("true") ignore the tap.
                        if (myPoliceEmpty.getIsCheck().equals("false")) {
                            setread(myPoliceEmpty.getId(), myPoliceEmpty, i);
                        }
                        break;
                }
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * One listener is shared by the back arrow, the title's right-hand text, the search icon, the
     * reset text and the room-name label. It dispatches on the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back:
                    MyPoliceOneActivity.this.finish();
                    break;
                case R.id.titlebar_titleright:
                    Intent intent = new Intent();
                    intent.setClass(MyPoliceOneActivity.this, PoliceListActivity.class);
                    startActivity(intent);
                    break;
                // Same steps as the keyboard search action. It reads the box, maps blank input to
                // "-1", resets to page 1 and refetches.
                case R.id.mypolice_shear:
                    SearchStr = mypolice_shearedi.getText().toString().trim();
                    if (SearchStr.equals("")) {
                        SearchStr = "-1";
                    }
                    PageIndex = 1;
                    mypolicelist.clear();
                    setAdapter();
                    getMessage(farmerid, tungid, SearchStr, PageIndex, "200");
                    break;
                // Clears every filter: empty search text, room back to "0" with the "whole" label,
                // page 1. Then it reloads from scratch.
                case R.id.mypolice_restart:
                    mypolice_shearedi.setText("");
                    SearchStr = "-1";
                    PageIndex = 1;
                    tungid = "0";
                    mypolice_name.setText(getString(R.string.tung_manage_output_whole));
                    mypolicelist.clear();
                    setAdapter();
                    getMessage(farmerid, tungid, SearchStr, PageIndex, "200");
                    break;
                case R.id.mypolice_name:
                    // The picker opens only after setRooml has filled tunglist. If that request
                    // failed or is still pending, a data-empty toast is shown instead.
                    if (tunglist.size() != 0) {
                        DialogUsually.HuiDiao huidiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, final Dialog builder, TextView sousuo, LinearLayout button) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                        final UsuallyEmpty usuallyEmpty = (UsuallyEmpty) tunglist.get(i);
                                        try {
                                            // The chosen room's id becomes the filter, and the
                                            // label shows its name. The search text is cleared so
                                            // only the room filters the reload. The dialog is
                                            // dismissed even if this block throws.
                                            tungid = usuallyEmpty.getId();

                                            mypolice_name.setText(usuallyEmpty.getName());
                                            mypolice_shearedi.setText("");
                                            SearchStr = "-1";
                                            PageIndex = 1;
                                            mypolicelist.clear();
                                            setAdapter();
                                            getMessage(farmerid, tungid, SearchStr, PageIndex, "200");
                                        } catch (Exception e) {

                                        }
                                        builder.dismiss();
                                    }
                                });
                                sousuo.setVisibility(View.GONE);
                                button.setVisibility(View.GONE);
                            }
                        };
                        DialogUsually.getDialogList(huidiao, MyPoliceOneActivity.this, tunglist, 0);
                    } else {
                        Utils.MyToast(MyPoliceOneActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
            }

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);

    }

    int loadvalue = 1;

    @Override
    public void onLoadMoreRequested() {
        MyLog.i("wang", "我运行了上拉刷新");
        // The load-more indicator is ended at once rather than when the page arrives. The gate
        // below decides whether a request actually goes out.
        adapter.loadMoreComplete();
        // Only one page request may be in flight at a time. The value is raised to 2 here and set
        // back to 1 when any response arrives or the request fails. Repeated load-more
        // calls in between do nothing.
        if (loadvalue == 1) {
            loadvalue++;
            // Example with 200 rows per page and Total 450. After page 1, 200 < 450 requests page
            // 2. After page 2, 400 < 450 requests page 3. After that, 450 is not greater than 450,
            // so loadMoreEnd stops further requests.
            if (total > mypolicelist.size()) {
                PageIndex++;
                MyLog.i("wang", "pagIndex:" + PageIndex);
                getMessage(farmerid, tungid, SearchStr, PageIndex, "200");
            } else {
                // No further page is requested in this branch. loadvalue stays at 2, and nothing
                // resets it until the next getMessage response or failure.
                adapter.loadMoreEnd();
            }
        }

    }

    /**
     * Only logs; nothing is reloaded here.
     */
    @Override
    public void onRefresh() {
        MyLog.i("wang", "我运行了下拉加载");
    }

    /**
     * Posts the farm id and rebuilds the room choices from the reply. Success is judged only by
     * the "1000" Code string. Any other code shows the network-error toast and leaves tunglist
     * unchanged.
     */
    public void setRooml(String id) {
        try {
            JSONObject json = new JSONObject();
            json.put("FarmId", id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetFarmRoomInclusiveDayAgeListByFarmId", json.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmRoomInclusiveDayAgeListByFarmId接口调用失败" + e.toString());
                    Utils.MyToast(MyPoliceOneActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetFarmRoomInclusiveDayAgeListByFarmId接口调用成功" + response);
                    try {
                        JSONObject jsonstr = new JSONObject(response);
                        if (jsonstr.getString("Code").equals("1000")) {
                            // Clearing first keeps repeated calls from duplicating rooms. The
                            // "whole" entry is then always re-added in first position.
                            tunglist.clear();
                            UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                            usuallyEmpty.setId("0");
                            usuallyEmpty.setName(getString(R.string.tung_manage_output_whole));
                            tunglist.add(usuallyEmpty);
                            JSONArray resArray = jsonstr.getJSONArray("Data");
                            for (int i = 0; i < resArray.length(); i++) {
                                JSONObject obj = (JSONObject) resArray.get(i);
                                UsuallyEmpty usuallyEmpty1 = new UsuallyEmpty();
                                String tungname = obj.getString("FRC_Name");
                                // This local tungid shadows the field. Reading room ids here never
                                // changes the current filter.
                                String tungid = obj.getString("Id");
                                usuallyEmpty1.setId(tungid);
                                usuallyEmpty1.setName(tungname);
                                tunglist.add(usuallyEmpty1);
                            }
                        } else {
                            Utils.MyToast(MyPoliceOneActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 实时查询预警信息
    private void getMessage(String farmerid, String FarmRoomId, String searchStr, final int index, String count) {
        //隐藏软键盘
        View view = getWindow().peekDecorView();
        // Hides the keyboard before every request, so searches started from the icon or the room
        // picker also close it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // A progress dialog is shown for each request. It is dismissed in the failure callback, at
        // the start of the response callback, and in the catch below if the request cannot be
        // built.
        final Dialog mydialog= MyProgress.getDialogs(this);
        try {
            JSONObject json = new JSONObject();
            json.put("FarmId", farmerid);
            json.put("FarmRoomId", FarmRoomId);
            json.put("FarmRoomName", searchStr);
            // Page index and page size are both sent as strings. Every caller passes "200".
            json.put("PageIndex", index + "");
            json.put("PageSize", count);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/WarningRule/GetRealTimePlanWarningRuleLogPage", json.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetRealTimePlanWarningRuleLogPage");
                    mydialog.dismiss();
                    // Reopens the load-more gate that onLoadMoreRequested closed, whether or not
                    // the request succeeded.
                    loadvalue = 1;
                    // Undoes the page step only if no reset happened meanwhile and the page was
                    // past 1. Example: load-more raised PageIndex to 3 and the call failed, so
                    // PageIndex returns to 2 and the next load-more asks for page 3 again.
                    if (PageIndex == index && index > 1) {
                        PageIndex--;
                    }
                    Utils.MyToast(MyPoliceOneActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    loadvalue = 1;
                    MyLog.i("wang", "GetRealTimePlanWarningRuleLogPage:" + response);
                    try {
                        JSONObject resObj = new JSONObject(response);
                        if (resObj.getString("Code").equals("1000")) {
                            JSONObject dataObj = resObj.getJSONObject("Data");
                            JSONArray rows = dataObj.getJSONArray("Rows");
                            // The empty view appears only when this page brought no rows and none
                            // were loaded before. An empty later page keeps the existing list
                            // visible.
                            if (rows.length() == 0 && mypolicelist.size() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                mypolice_recycle.setVisibility(View.GONE);
                            } else {
                                messagenull.setVisibility(View.GONE);
                                mypolice_recycle.setVisibility(View.VISIBLE);
                            }
                            // Each row is read with getString, so a missing key throws
                            // JSONException into the catch below. Rows parsed before it stay in
                            // the list, and total is not updated.
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject rowsObj = rows.getJSONObject(i);
                                String Id = rowsObj.getString("Id");
                                String MeasurementType_Id = rowsObj.getString("MeasurementType_Id");
                                String DayAge = rowsObj.getString("DayAge");
                                String Value = rowsObj.getString("Value");
                                String OutOfScope = rowsObj.getString("OutOfScope");
                                String WarningTime = rowsObj.getString("WarningTime");
                                String IsCheck = rowsObj.getString("IsCheck");
                                String FarmRoomName = rowsObj.getString("FarmRoomName");
                                String FarmRoomId = rowsObj.getString("FarmRoomId");
                                String DeviceName = rowsObj.getString("DeviceName");
                                String DeviceId = rowsObj.getString("DeviceId");
                                String Address = rowsObj.getString("Address");
                                String Unit = rowsObj.getString("Unit");
                                MyPoliceEmpty empty = new MyPoliceEmpty();
                                empty.setDeviceId(DeviceId);
                                empty.setId(Id);
                                empty.setUnit(Unit);
                                empty.setAddress(Address);
                                empty.setDeviceName(DeviceName);
                                empty.setFarmRoomId(FarmRoomId);
                                empty.setFarmRoomName(FarmRoomName);
                                empty.setMeasurementType_Id(MeasurementType_Id);
                                empty.setDayAge(DayAge);
                                empty.setValue(Value);
                                empty.setOutOfScope(OutOfScope);
                                empty.setWarningTime(WarningTime);
                                empty.setIsCheck(IsCheck);
                                mypolicelist.add(empty);
                            }
                            // Total is re-read on every page. It drives the next load-more
                            // comparison.
                            total = dataObj.getInt("Total");
                            adapter.notifyDataSetChanged();
                            loadvalue = 1;
                        } else {
                            // A reply with a code other than "1000" rolls back the page step the
                            // same way as a failed request.
                            if (PageIndex == index && index > 1) {
                                PageIndex--;
                            }
                            Utils.MyToast(MyPoliceOneActivity.this, getResources().getString(R.string.network_error));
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

    // 将预警信息设为已读
    private void setread(String Id, final MyPoliceEmpty empty, final int index) {
        // Posts the entry id to mark it read. On "1000" the local entry switches to "true", so its
        // next tap is ignored. On failure or another code, only a toast is shown and the entry
        // stays unread, so tapping again retries.
        try {
            JSONObject json = new JSONObject();
            json.put("Id", Id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/WarningRule/CheckWarningLog", json.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印CheckWarningLog");
                    Utils.MyToast(MyPoliceOneActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "打印CheckWarningLog" + response);
                    try {
                        JSONObject resObj = new JSONObject(response);
                        if (resObj.getString("Code").equals("1000")) {
                            empty.setIsCheck("true");
                            // The row is looked up again, since the list may have been
                            // reloaded since the click.
                            int pos = mypolicelist.indexOf(empty);
                            if (pos >= 0) {
                                // The stored element is the same object that was just updated.
                                // Setting it keeps its position, and the following
                                // notifyDataSetChanged redraws the row as read.
                                mypolicelist.set(pos, empty);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(MyPoliceOneActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
