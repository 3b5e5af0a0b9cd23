/*
 * Shows one farm's weekly reports for a chosen room and year as a two-column grid, fetched from
 * the server ten rows per page. Farm, room and animal type arrive in the launching intent, and the
 * year text starts at the current year. On start, two independent posts run: one fills the farm's
 * room list for the room picker, the other loads report page 1 into the list the adapter displays.
 * Picking another year or room clears the rows and restarts at page 1. Scrolling to the end
 * fetches further pages while fewer rows are loaded than the server's total, with loadvalue and
 * PageIndex keeping one page request out at a time. Tapping a report opens ReportContextActivity
 * with that report's ids and dates.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.DataReportAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.DataReportEmpty;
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
 * 更多
 */
public class DataMoreActivity extends MyActivity implements  BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {
    private ImageView titlebar_back;
    private TextView titlebar_title;
    private RecyclerView more_recycle;
    private RelativeLayout more_relative;
    private ImageView more_timeimg;
    private TextView more_time,more_tung;
    private LinearLayout more_other,messagenull;
    private DataReportAdapter adapter2;
    /**
     * Report rows of type DataReportEmpty. adapter2 is built over this same list, so each add or
     * clear here, followed by a notify call, changes the grid.
     */
    private ArrayList mylist=new ArrayList();
    /**
     * Load-more gate. At 1, onLoadMoreRequested may fetch; it becomes 2 while a page request is
     * out and returns to 1 when it ends. A failed or refused page is asked for again by the next
     * load-more.
     */
    int loadvalue = 1;
    private String farmerid,tungid,tungname,farmername;
    /**
     * Replaced by the Total field of each successful report response. onLoadMoreRequested compares
     * it with mylist's size to decide whether another page exists.
     */
    private int total;//总条目
    /**
     * The farm's rooms as UsuallyEmpty entries holding a name and an id. setRooml fills it and the
     * room picker offers it.
     */
    private ArrayList tunglist=new ArrayList();
    /**
     * The year choices, rebuilt by getTime each time the year picker opens.
     */
    private ArrayList daylist=new ArrayList();
    private String animaltype = "";//动物信息
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is added here and removed in onDestroy, so ActivityCollector holds it only
        // while it is alive.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_data_more);
        init();

    }
    private void init(){
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.data_report_more));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        more_relative = (RelativeLayout) findViewById(R.id.more_relative);
        more_time = (TextView) findViewById(R.id.more_time);
        more_timeimg = (ImageView) findViewById(R.id.more_timeimg);
        more_tung = (TextView) findViewById(R.id.more_tung);
        more_other = (LinearLayout) findViewById(R.id.more_other);
        more_recycle = (RecyclerView) findViewById(R.id.more_recycle);
        messagenull = (LinearLayout) findViewById(R.id.messagenull);

        titlebar_back.setOnClickListener(onclick);
        more_time.setOnClickListener(onclick);
        more_timeimg.setOnClickListener(onclick);
        more_other.setOnClickListener(onclick);
        // farmerid and tungid are sent with every report request. tungid and tungname are replaced
        // whenever another room is picked.
        farmerid = getIntent().getStringExtra("farmerid");
        farmername = getIntent().getStringExtra("farmername");
        tungid = getIntent().getStringExtra("tungid");
        tungname = getIntent().getStringExtra("tungname");
        animaltype = getIntent().getStringExtra("animaltype");
        // The displayed year doubles as the request value: every getMessage call reads this text
        // back as the Year parameter.
        more_time.setText(Utils.getTime("year")+"");//默认显示今年

        more_tung.setText(tungname);

        adapter2 = new DataReportAdapter(R.layout.list_data_report, mylist,this);
        // Two report cards per row.
        more_recycle.setLayoutManager(new GridLayoutManager(DataMoreActivity.this, 2));
        more_recycle.setAdapter(adapter2);//加载报告:
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mylist directly, which lines up because the adapter shows that
                // same list.
                DataReportEmpty bean = (DataReportEmpty) mylist.get(position);
                Intent intent = new Intent();
                intent.setClass(DataMoreActivity.this,ReportContextActivity.class);
                intent.putExtra("farmerid",farmerid);
                intent.putExtra("farmername",farmername);
                intent.putExtra("tungid",tungid);
                intent.putExtra("tungname",tungname);
                intent.putExtra("Id",bean.getId());
                intent.putExtra("year",bean.getYear());
                intent.putExtra("week",bean.getWeek());//周信息
                intent.putExtra("starttime",bean.getStartDateString());//开始时间
                intent.putExtra("endtime",bean.getEndDateString());//结束时间
                //猪牛
                intent.putExtra("animaltype",animaltype);
                // starttime2 and endtime2 carry the date-only values cut at T in getMessage.
                // starttime and endtime carry the server's display strings.
                intent.putExtra("starttime2",bean.getStartDate());//开始时间
                intent.putExtra("endtime2",bean.getEndDate());//结束时间
                startActivity(intent);
            }
        });
        adapter2.notifyDataSetChanged();
        // Binding load-more to the recycler makes reaching its end call onLoadMoreRequested.
        adapter2.setOnLoadMoreListener(this,more_recycle);
        // The room request and the first report request run independently. Until the room list has
        // arrived, the room picker shows the empty-data toast.
        setRooml(farmerid);
        getMessage(farmerid,tungid,more_time.getText().toString().trim(),PageIndex, 10,DataMoreActivity.this);
    }
    private void getTime(){//选择时间
        //年份
        daylist.clear();
        // Lists years from the current one down to 2019. With current year Y, i runs from Y-2018
        // down to 1 and each entry is i+2018. If Y is 2018 or earlier the list stays empty and the
        // toast below is shown.
        for (int i = Utils.getTime("year")-2018;i>0;i--) {
            UsuallyEmpty daybean = new UsuallyEmpty();
            daybean.setName((i+2018)+"");
            daylist.add(daybean);
        }
        if (daylist.size() != 0) {
            DialogUsually.HuiDiao huidiao = new DialogUsually.HuiDiao() {
                @Override
                public void success(UsuallyListAdapter adapter, final Dialog mydialog, TextView dialogUsuallyTitle, LinearLayout dialogUsuallyRelative) {
                    dialogUsuallyTitle.setVisibility(View.GONE);
                    dialogUsuallyRelative.setVisibility(View.GONE);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            UsuallyEmpty bean = (UsuallyEmpty) daylist.get(position);
                            more_time.setText(bean.getName());
                            // The old rows are cleared and paging restarts at page 1, so reports
                            // of the previous year are not mixed with those of the new one.
                            mylist.clear();
                            adapter2.notifyDataSetChanged();
                            PageIndex =1;
                            getMessage(farmerid,tungid,more_time.getText().toString().trim(),PageIndex, 10,DataMoreActivity.this);
                            mydialog.dismiss();
                        }
                    });
                }
            };
            DialogUsually.getDialogList(huidiao, DataMoreActivity.this, daylist, 0);
        } else {//没数据了
            Utils.MyToast(DataMoreActivity.this, getResources().getString(R.string.data_empty));
        }
    }
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back:
                    DataMoreActivity.this.finish();
                    break;
                case R.id.more_time://日期
                    getTime();
                    break;
                case R.id.more_timeimg://日期
                    getTime();
                    break;
                case R.id.more_other://获取当前小区的所有圈
                    // tunglist stays empty until setRooml has succeeded with at least one room.
                    if (tunglist.size() != 0) {
                        DialogUsually.HuiDiao huidiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, final Dialog mydialog, TextView dialogUsuallyTitle, LinearLayout dialogUsuallyRelative) {
                                dialogUsuallyTitle.setVisibility(View.GONE);
                                dialogUsuallyRelative.setVisibility(View.GONE);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty bean = (UsuallyEmpty) tunglist.get(position);
                                        // The picked room replaces tungid, so later load-more
                                        // requests and item clicks use it too.
                                        tungid = bean.getId();
                                        tungname = bean.getName();
                                        more_tung.setText(tungname);
                                        // Same reset as for a year change: clear the rows, go back
                                        // to page 1, then fetch for the new room.
                                        mylist.clear();
                                        adapter2.notifyDataSetChanged();
                                        PageIndex =1;
                                        getMessage(farmerid,tungid,more_time.getText().toString().trim(),PageIndex, 10,DataMoreActivity.this);
                                        mydialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(huidiao, DataMoreActivity.this, tunglist, 0);
                    } else {//没数据了
                        Utils.MyToast(DataMoreActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
            }
        }
    };
    /**
     * Posts the farm id. On Code 1000 it replaces tunglist with each entry's FRC_Name and Id. Any
     * other code keeps the old list and shows a network-error toast.
     */
    public void setRooml(String farmerid){//圈信息
        try {
            JSONObject params = new JSONObject();
            params.put("FarmId",farmerid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/device/GetFarmRoomListByFarmId",params.toString(),DataMoreActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetFarmRoomListByFarmId接口调用失败"+e.toString());
                    Utils.MyToast(DataMoreActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetFarmRoomListByFarmId接口调用成功"+response);
                    try {
                        JSONObject root = new JSONObject(response);
                        String code = root.getString("Code");
                        // Only Code 1000 counts as success; the list is cleared only in that case.
                        if (code.equals("1000")) {
                            tunglist.clear();
                            JSONArray jsonArray = root.getJSONArray("Data");
                            for (int i=0;i<jsonArray.length();i++) {
                                JSONObject room = (JSONObject) jsonArray.get(i);
                                UsuallyEmpty bean = new UsuallyEmpty();
                                bean.setName(room.getString("FRC_Name"));
                                bean.setId(room.getString("Id"));
                                tunglist.add(bean);
                            }
                        } else {
                            Utils.MyToast(DataMoreActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // 判断是否开启加载更多
        MyLog.i("wang","运行了onLoadMoreRequested");
        // Ends the adapter's current loading state before the gate check, whichever branch
        // follows.
        adapter2.loadMoreComplete();  // 数据加载完成
        if (loadvalue == 1) {
            loadvalue++;
            // Example with total 25: after two pages the list holds 20, so page 3 is fetched, and
            // once it holds 25 this branch ends load-more. On this branch loadvalue stays 2, so
            // later calls do nothing until a getMessage response sets it back to 1.
            if (total <= mylist.size()) {// 如果数据都加载完毕，则设置LoadMoreView页面不可用，并隐藏LoadMoreView
                adapter2.loadMoreEnd();
            } else {// 可在此去调用获取下一页数据的方法
                // The field is advanced before the request so the failure handlers can compare it
                // with the page they asked for.
                PageIndex++;
                MyLog.i("wang","运行了onLoadMoreRequested2");
                getMessage(farmerid,tungid,more_time.getText().toString().trim(),PageIndex, 10,DataMoreActivity.this);
            }
        }
    }

    /**
     * Current report page, counting from 1. Load-more raises it, a year or room change resets it
     * to 1, and a failed page above 1 steps it back.
     */
    private int PageIndex = 1;
    /**
     * The parameter PageIndex shadows the field. The callbacks use the parameter for the page that
     * was requested and DataMoreActivity.this.PageIndex for the current page.
     */
    private void getMessage(String farmid,String tungid,String year,int PageIndex,int PageSize,Activity mactivity){//获取数据列表
        // A progress dialog is shown for the request and dismissed in both callbacks.
        final Dialog mydialog = MyProgress.getDialogs(mactivity);
        try {
            JSONObject params = new JSONObject();
            params.put("FarmId",farmid);
            params.put("FarmRoomId",tungid);
            params.put("Year",year);
            params.put("PageIndex",PageIndex);
            params.put("PageSize",PageSize);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/DeviceData/GetDeviceWeeklyReportBaseViewsByYear",params.toString(),DataMoreActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetDeviceWeeklyReportBaseViewsByYear接口调用失败"+e.toString());
                    mydialog.dismiss();
                    // Allows load-more again so a later scroll can retry the same page.
                    if (DataMoreActivity.this.PageIndex == PageIndex && PageIndex > 1) {
                        // Steps back only if no newer page has been requested meanwhile and the
                        // page is above 1, so the field never drops below 1. For example, the
                        // field is 2 and request 2 fails: the field becomes 1 and the next
                        // load-more asks for page 2 again.
                        DataMoreActivity.this.PageIndex--;
                    }
                    loadvalue = 1;
                    Utils.MyToast(mactivity, mactivity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","GetDeviceWeeklyReportBaseViewsByYear接口调用成功"+response);

                    try {
                        JSONObject root = new JSONObject(response);
                        String code = root.getString("Code");
                        if (code.equals("1000")) {
                            // Data holds both the Rows of this page and the Total for the whole
                            // filtered result.
                            JSONObject data = root.getJSONObject("Data");
                            JSONArray jsonArray = data.getJSONArray("Rows");
                            for (int i=0;i<jsonArray.length();i++) {
                                JSONObject row = jsonArray.getJSONObject(i);
                                DataReportEmpty bean = new DataReportEmpty();
                                String Id=row.getString("Id");
                                String WeekOfYear=row.getString("WeekOfYear");
                                String CreateTimeString=row.getString("CreateTimeString");
                                String StartDateString=row.getString("StartDateString");
                                String EndDateString=row.getString("EndDateString");
                                String Year=row.getString("Year");
                                String ReportStartDate=row.getString("ReportStartDate");
                                String EndDate=row.getString("EndDate");
                                // Keeps the text before the first T and drops any time part, so
                                // only the date is stored for starttime2 and endtime2.
                                ReportStartDate = ReportStartDate.split("T")[0];//头部数据
                                EndDate = EndDate.split("T")[0];//头部数据
                                bean.setWeek(WeekOfYear);
                                bean.setTime(CreateTimeString);
                                bean.setId(Id);
                                bean.setStartDateString(StartDateString);
                                bean.setEndDateString(EndDateString);
                                bean.setYear(Year);
                                bean.setStartDate(ReportStartDate);
                                bean.setEndDate(EndDate);
                                mylist.add(bean);
                            }
                            // Checked per page: a page with no rows swaps the grid for the empty
                            // message, whose height is set to the screen height minus the x300
                            // dimension.
                            if (jsonArray.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                more_recycle.setVisibility(View.GONE);
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) messagenull.getLayoutParams();
                                lp.height = Utils.getHeight(DataMoreActivity.this)-getResources().getDimensionPixelSize(R.dimen.x300);
                                messagenull.setLayoutParams(lp);
                            } else {
                                messagenull.setVisibility(View.GONE);
                                more_recycle.setVisibility(View.VISIBLE);
                            }
                            total = data.getInt("Total");
                            adapter2.notifyDataSetChanged();
                            adapter2.notifyLoadMoreToLoading();
                            loadvalue = 1;
                        } else {
                            // A code other than 1000 is handled like a network failure: the page
                            // steps back under the same rule and the gate reopens.
                            if (DataMoreActivity.this.PageIndex == PageIndex && PageIndex > 1) {
                                DataMoreActivity.this.PageIndex--;
                            }
                            loadvalue = 1;
                            Utils.MyToast(mactivity, mactivity.getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {

    }
}
