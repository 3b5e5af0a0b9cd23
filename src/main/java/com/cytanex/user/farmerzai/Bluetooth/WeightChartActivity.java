/*
 * Shows weight history charts for one farm, one list entry per row returned by the
 * GetWeighingCharData endpoint, with a farm picker, a batch-number search box and a date-range
 * filter panel. init binds the views, loads the farm list through getFarmer and, when the
 * launching Intent carries a farmerid, requests the charts through getDevice. The click listener
 * and the editor listener change the filter state (farmerid, query, data1, data2) and call
 * getDevice again. getDevice parses the response into lineList and installs a fresh
 * WeightChartAdapter over it. getdialogbirthday fills the two date fields and keeps start and end
 * consistent, but the dates reach the server only when the confirm button copies them into data1
 * and data2.
 */
package com.cytanex.user.farmerzai.Bluetooth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyAdapter.WeightChartAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainChartEmpty;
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
import org.json.JSONObject;

/**
 * Registers itself with ActivityCollector in onCreate and removes itself in onDestroy, and applies
 * the app language in both onCreate and onResume.
 */
public class WeightChartActivity extends MyActivity {

    private TextView titlebar_title;
    private ImageView titlebar_back;

    private RecyclerView weightchart_recycle;
    /**
     * Replaced by a new instance on every successful chart response and null until the first one,
     * which is why the error path checks it before notifying.
     */
    private WeightChartAdapter chartadapter;
    /**
     * Empty-state view; every place that changes it also sets weightchart_recycle to the opposite
     * visibility.
     */
    private LinearLayout messagenull;

    private EditText titlebar_edit;
    private ImageView titlebar_search;
    private TextView weightchart_farmername;
    private LinearLayout weightchart_farmer;
    /**
     * chart_rightdialog, chart_right_bottom, chart_transparent, chart_bottom and chart_left
     * together form the date filter panel and are always shown or hidden as a group.
     */
    private ScrollView chart_rightdialog;
    private LinearLayout chart_right_bottom,chart_transparent;
    /**
     * Holds UsuallyEmpty entries (Id and FarmName) filled asynchronously by getFarmer; until that
     * response arrives it is empty and tapping the farm row only shows a toast.
     */
    private ArrayList farmerlist=new ArrayList();
    /**
     * Organisation id read once in init and sent with both requests.
     */
    private String OrgId;
    private ImageView titlebar_right;
    private TextView chart_cancel,chart_ok,chart_data1,chart_data2,chart_bottom,chart_left;
    private ImageView titlebar_righttwo;

    private String farmerid;//农场id
    /**
     * These are the committed filter values that getDevice receives; the search box and date
     * TextViews can hold newer text that only takes effect on search or confirm.
     */
    String  data1 ,data2,query;//data1,data2是  时间选择后的时间

    /**
     * The same list instance is handed to each new WeightChartAdapter; getDevice clears and
     * refills it on success and clears it on a parse error.
     */
    private ArrayList lineList=new ArrayList();//填充chart
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(WeightChartActivity.this, getResources().getColor(R.color.myblue));
        Utils.setContextLanguage(WeightChartActivity.this);
        setContentView(R.layout.activity_weight_chart);

        init();
    }

    private void init() {
        chart_transparent= findViewById(R.id.chart_transparent);
        chart_rightdialog= findViewById(R.id.chart_rightdialog);
        chart_right_bottom= findViewById(R.id.chart_right_bottom);
        chart_cancel = (TextView) findViewById(R.id.chart_cancel);//取消
        messagenull = (LinearLayout) findViewById(R.id.messagenull);//没有数据
        chart_ok = (TextView) findViewById(R.id.chart_ok);//确定
        chart_left = (TextView) findViewById(R.id.chart_left);//点击关闭筛选栏
         titlebar_righttwo = (ImageView) findViewById(R.id.titlebar_righttwo);//切换页面
        // The second title-bar icon is used as the switch to WeightHChartActivity.
        titlebar_righttwo.setImageResource(R.mipmap.chartswitch);
        titlebar_righttwo.setOnClickListener(onclick);
        chart_cancel.setOnClickListener(onclick);
        chart_ok.setOnClickListener(onclick);
        chart_left.setOnClickListener(onclick);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.report_weight_chart));
        weightchart_recycle= (RecyclerView) findViewById(R.id.weightchart_recycle);
        weightchart_farmer= (LinearLayout) findViewById(R.id.weightchart_farmer);
        weightchart_farmername= (TextView) findViewById(R.id.weightchart_farmername);

        titlebar_edit=findViewById(R.id.titlebar_edit);//搜索
        titlebar_edit.setOnEditorActionListener(editshear);//点击搜索

        titlebar_search= (ImageView) findViewById(R.id.titlebar_search);//搜索
        titlebar_right= (ImageView) findViewById(R.id.titlebar_right);//菜单栏
        titlebar_right.setImageResource(R.mipmap.times);//改图片

        chart_data1=findViewById(R.id.chart_data1);//时间选择
        chart_data2=findViewById(R.id.chart_data2);

        chart_bottom=findViewById(R.id.chart_bottom);

        chart_data1.setOnClickListener(onclick);
        chart_data2.setOnClickListener(onclick);
        titlebar_right.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        weightchart_farmer.setOnClickListener(onclick);
        titlebar_search.setOnClickListener(onclick);
        chart_bottom.setOnClickListener(onclick);

        OrgId=MyTabbar.getOrgId(WeightChartActivity.this);//从保存的ID中取出id
        // farmername and farmerid come from the launching Intent; a missing farmerid is treated
        // below as no farm selected.
        String  farmername=getIntent().getStringExtra("farmername");//获取农场名
        weightchart_farmername.setText(farmername);

        farmerid= getIntent().getStringExtra("farmerid");//获取id

        // Asynchronous: farmerlist stays empty until this response is parsed. The animal type is
        // passed as the literal string shown.
        getFarmer(OrgId,"18");
        // Picks up whatever initial text the layout gives the date fields and search box, so the
        // first chart request uses those values.
        data1=chart_data1.getText().toString().trim();
        data2=chart_data2.getText().toString().trim();
        query=titlebar_edit.getText().toString().trim();
        MyLog.i("wang", "farmername:"+farmername+"   "+farmerid);
        if(farmerid==null){//当农场ID为空时，显示无数据
            messagenull.setVisibility(View.VISIBLE);
            weightchart_recycle.setVisibility(View.GONE);
        }else {
            getDevice(OrgId,farmerid,query,data1,data2);  //有农场数据时进入
        }
    }

    // 点击事件
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            switch (v.getId()){
                case R.id.weightchart_farmer://点击农场
                    // With no loaded farm list, because the request is still pending or has
                    // failed, only a toast is shown.
                    if(farmerlist.size()!=0) {//农场列表有内容时
                        DialogUsually.HuiDiao dia = new DialogUsually.HuiDiao() {//显示农场列表方法
                            @Override
                            public void success(UsuallyListAdapter usuallyadapter, Dialog usually, TextView comlist_none, LinearLayout comlist_ok) //回调
                            {
                                usuallyadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//具体结果
                                        // The clicked position indexes farmerlist directly, which
                                        // relies on the dialog listing farmerlist in its own
                                        // order.
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) farmerlist.get(position);//获取农场

                                        try {
                                            // Switching farm resets the search text and both
                                            // dates, in the views and in the committed values, but
                                            // sends no request; the new farm's charts load on the
                                            // next search or confirm.
                                            farmerid=usuallyEmpty.getId();
                                            weightchart_farmername.setText(usuallyEmpty.getName());//给农场名赋值
                                            titlebar_edit.setText("");//清空搜索
                                            chart_data1.setText("");//清空时间
                                            chart_data2.setText("");
                                            query="";//清空搜素参数
                                            data1="";
                                            data2="";
                                        }catch (Exception e){

                                        }

                                        usually.dismiss();
                                    }
                                });
                                // The dialog's extra controls are hidden, so a farm is chosen by
                                // tapping an item.
                                comlist_none.setVisibility(View.GONE);
                                comlist_ok.setVisibility(View.GONE);
                            }
                        };
                        DialogUsually.getDialogList(dia, WeightChartActivity.this, farmerlist, 0);
                    }else {
                        Utils.MyToast(WeightChartActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.titlebar_search://点击搜索
                    // Search commits only the text box; it reuses the dates last committed by
                    // confirm, not the text currently shown in the date fields.
                    query=titlebar_edit.getText().toString().trim();
                    getDevice(OrgId,farmerid,query,data1,data2);//调用方法
                    View view = getWindow().peekDecorView();//让虚拟键盘隐藏。
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    break;
                case R.id.titlebar_right://点击时间选择

                    // chart_left's visibility serves as the panel-open flag, so tapping the menu
                    // while the panel is open does nothing.
                    if(chart_left.getVisibility()!=View.VISIBLE) {
                        chart_bottom.setVisibility(View.VISIBLE);
                        chart_left.setVisibility(View.VISIBLE);
                        chart_transparent.setVisibility(View.VISIBLE);
                        chart_rightdialog.setVisibility(View.VISIBLE);
                        chart_right_bottom.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.titlebar_righttwo://切换页面
                    // Opens the other chart page only when a farm is selected, passing the current
                    // farm's name and id along.
                    if (farmerid != null) {
                        // The name is read back from the title TextView, which the farm picker
                        // keeps in step with farmerid.
                        String farmername=weightchart_farmername.getText().toString().trim();
                        Intent intent = new Intent();
                        intent.setClass(WeightChartActivity.this, WeightHChartActivity.class);//跳转页面
                        intent.putExtra("farmername", farmername);//把农场传进去
                        intent.putExtra("farmerid", farmerid);//把农场ID传进去
                        startActivity(intent);
                    }
                    break;
                case R.id.titlebar_back://关闭页面
                    finish();
                    break;

                case R.id.chart_data1://点击时间
                    // The start picker opens on 2020-01-01, the earliest day the picker allows.
                    getdialogbirthday("2020-01-01",0);
                    break;
                case R.id.chart_data2:
                    // Today's date is built without zero padding (month 3 and day 5 become
                    // "-3-5"), which the picker's yyyy-M-d parser accepts.
                    int nowyear = Utils.getTime("year");//当前年
                    int nowmonth = Utils.getTime("month");//当前月
                    int nowday = Utils.getTime("day");//当前日

                    getdialogbirthday(nowyear + "-" + nowmonth + "-" + nowday,1);


                     break;

                case R.id.chart_ok://时间选择确定
                    MyLog.i("wang","\u6211\u70b9\u51fb\u4e86\u786e\u5b9a");
                    // Confirm is the only place date text is copied into data1 and data2; the
                    // query sent is the last committed one, so unsubmitted edits in the search box
                    // are not included.
                    data1 = chart_data1.getText().toString().trim();
                    data2 = chart_data2.getText().toString().trim();
                    getDevice(OrgId,farmerid,query,data1,data2);//查询
                    // The panel closes as soon as the request is started, not when it returns.
                    chart_bottom.setVisibility(View.GONE);
                    chart_transparent.setVisibility(View.GONE);
                    chart_rightdialog.setVisibility(View.GONE);
                    chart_right_bottom.setVisibility(View.GONE);
                    chart_left.setVisibility(View.GONE);


                    break;
                // All three close the panel without committing; picked dates stay in the date
                // fields and are committed by a later confirm.
                case R.id.chart_bottom://点击取消
                case R.id.chart_cancel://点击取消
                case R.id.chart_left://点击取消
                    chart_bottom.setVisibility(View.GONE);
                    chart_transparent.setVisibility(View.GONE);
                    chart_rightdialog.setVisibility(View.GONE);
                    chart_right_bottom.setVisibility(View.GONE);
                    chart_left.setVisibility(View.GONE);
                    break;
            }
        }
    };
    // 设置搜索 enter   click
    TextView.OnEditorActionListener editshear=new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returns true only for the search action, consuming it; any other action returns
            // false and gets default handling.
            boolean sosuo = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                query=titlebar_edit.getText().toString().trim();//搜索
                getDevice(OrgId,farmerid,query,data1,data2);//调用方法
                sosuo = true;
                View view = getWindow().peekDecorView();//让虚拟键盘隐藏。
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            return sosuo;
        }
    };

    //WeightChartActivity 获取农场列表
    private void getFarmer( String OrgId ,String AnimalType)
    {
        // Posts {AnimalType, OrgId} and, on Code "1000", replaces farmerlist with one UsuallyEmpty
        // per Data entry; any other code, a transport failure or a parse error only shows the
        // network-error toast and leaves farmerlist as it was.
        try {
            JSONObject jso = new JSONObject();
            jso.put("AnimalType",AnimalType);
            jso.put("OrgId",OrgId);

            MyLog.i("wang","jso:"+jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/Common/GetFarmListByAnimalType", jso.toString(), WeightChartActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmListByAnimalType");

                    Utils.MyToast(WeightChartActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {

                    MyLog.i("wang", "GetFarmListByAnimalType:"+response);

                    try {
                        JSONObject jso = new JSONObject(response);
                        String Code = jso.getString("Code");
                        if ( Code.equals("1000"))
                        {
                            JSONArray userList = jso.getJSONArray("Data");

                            // Cleared before the loop, so a malformed entry part-way through
                            // leaves only the entries parsed before it.
                            farmerlist.clear();
                            if (userList.length() != 0) {//当组件数量不为零时

                                for(int i = 0;i<userList.length();i++)
                                {
                                    JSONObject user = userList.getJSONObject(i);
                                    String FarmName = user.getString("FarmName");
                                    String Id = user.getString("Id");

                                    UsuallyEmpty usually=new UsuallyEmpty();
                                    usually.setId(Id);
                                    usually.setName(FarmName);

                                    farmerlist.add(usually);
                                }

                            }
                        }else
                        {
                            Utils.MyToast(WeightChartActivity.this, getResources().getString(R.string.network_error));
                        }



                    }catch (Exception e)
                    {
                        Utils.MyToast(WeightChartActivity.this, getResources().getString(R.string.network_error));
                    }

                }
            });
        } catch (Exception e) {
            // Reached only if building the request body throws; no toast is shown on this path.
            e.printStackTrace();
        }
    }
    //获取荷重历史图表数据
    private void getDevice( String OrgId ,String data,String query,String beginTime,String endTime)
    {

        // The progress dialog is shown before the request and dismissed in both callbacks.
        final Dialog mydialog = MyProgress.getDialogs(WeightChartActivity.this);
        try {
            // The data parameter carries the farm id and is sent as FarmId, while query is sent as
            // BatchNo.
            JSONObject jso = new JSONObject();
            jso.put("OrgId",OrgId);
            // Paging is fixed at page 1 with 1000 rows per page; this method never asks for
            // another page.
            jso.put("PageIndex","1");
            jso.put("PageSize","1000");
            jso.put("FarmId",data);
            jso.put("BatchNo",query);
            // When no date is committed, the empty strings are sent as they are.
            jso.put("BeginTime",beginTime);
            jso.put("EndTime",endTime);

            MyLog.i("wang","jso:"+jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/WeighingData/GetWeighingCharData", jso.toString(), WeightChartActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetWeighingCharData");
                    mydialog.dismiss();
                    Utils.MyToast(WeightChartActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // Dismissed before parsing, so a malformed body that ends in the catch
                    // still closes the progress dialog.
                    mydialog.dismiss();
                    MyLog.i("wang","GetWeighingCharData:"+response);

                    try {
                        JSONObject jso = new JSONObject(response);
                        String Code = jso.getString("Code");
                        // Only Code "1000" is handled as success; any other code shows a toast and
                        // leaves the current list and visibility untouched.
                        if ( Code.equals("1000"))
                        {
                            JSONObject data = jso.getJSONObject("Data");
                            JSONArray userList = data.getJSONArray("Rows");

                            // Visibility is set from the row count before the rows are parsed; if
                            // parsing then throws, the catch switches back to the empty view.
                            if (userList.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                weightchart_recycle.setVisibility(View.GONE);

                            } else {
                                messagenull.setVisibility(View.GONE);
                                weightchart_recycle.setVisibility(View.VISIBLE);
                            }

                            // Cleared only after the Code check passes. A network failure or a
                            // non-1000 response leaves the previous charts on screen.
                            lineList.clear();

                            for(int i = 0;i<userList.length();i++)
                            {


                                JSONObject user = userList.getJSONObject(i);

                                String FarmId = user.getString("FarmId");
                                String FarmName = user.getString("FarmName");
                                String FarmRoomId = user.getString("FarmRoomId");
                                String FarmRoomName = user.getString("FarmRoomName");
                                String BatchNo = user.getString("BatchNo");

                                String BeginTime = user.getString("BeginTime");
                                String EndTime = user.getString("EndTime");
                                String DataMax = user.getString("DataMax");
                                String DataMin = user.getString("DataMin");




                                // Company and companyid are set to the literal "g" for every row.
                                MainChartEmpty usually=new MainChartEmpty();
                                usually.setCompany("g");
                                usually.setCompanyid("g");

                                usually.setDataMax(DataMax);
                                usually.setValue(FarmRoomName);//显示名字
                                usually.setDataMin(DataMin);
                                usually.setStarttime(BeginTime);
                                usually.setEndtime(EndTime);

                                // xlist and columnList are parallel: index i holds the time label
                                // and the value of the i-th point.
                                ArrayList xlist=new ArrayList();
                                ArrayList columnList=new ArrayList();

                                JSONArray Chars = user.getJSONArray("Chars");

                                for(int j = 0;j<Chars.length();j++)//开始赋值天数
                                {

                                    JSONObject Chars2 = Chars.getJSONObject(j);

                                    String Time = Chars2.getString("Time");
                                    String Value = Chars2.getString("Value");//

                                    // A Value of -1000 is stored as 123456 instead of being
                                    // skipped, so every Time label keeps a matching column entry.
                                    String Values="123456";
                                    if (!Value.trim().equals("-1000")) {// -1000时保留占位值123456
                                        Values=Value;
                                    }
                                    xlist.add(Time);
                                    // Float.parseFloat throws on a non-numeric "Value". The
                                    // catch below then ends the whole loop, clears lineList and
                                    // shows the empty view.
                                    columnList.add(Float.parseFloat(Values));//垂直值的数组
                                }
                                // Pads each row to at least seven points: with 4 Chars entries,
                                // size is 3, which adds three empty labels with value 123456 for 7
                                // in total; rows with 7 or more points are left unchanged.
                                if (Chars.length()<7) {//不足7个点时补齐
                                    int size = 7 - Chars.length();

                                    for (int j = 0; j < size; j++) {
                                        xlist.add("");
                                        columnList.add(Float.parseFloat("123456"));
                                    }
                                }



                                usually.setXlist(xlist);
                                usually.setColumnList(columnList);

                                lineList.add(usually);
                            }
                            // A new adapter over the same lineList is built on every success and
                            // given a one-column GridLayoutManager; the notify call that follows
                            // acts on that new adapter.
                            chartadapter=new WeightChartAdapter(R.layout.list_weightchart,lineList,WeightChartActivity.this,0);//给列表赋值
                            weightchart_recycle.setAdapter(chartadapter);//列表赋值
                            weightchart_recycle.setLayoutManager(new GridLayoutManager(WeightChartActivity.this, 1));//布局
                            chartadapter.notifyDataSetChanged();



                        }else
                        {
                            Utils.MyToast(WeightChartActivity.this, getResources().getString(R.string.network_error));
                        }



                    }catch (Exception e)
                    {
                        // The error path empties the list, refreshes any earlier adapter so its
                        // old rows are gone, then shows the empty view.
                        lineList.clear();
                        if (chartadapter != null) {
                            chartadapter.notifyDataSetChanged();
                        }
                        messagenull.setVisibility(View.VISIBLE);
                        weightchart_recycle.setVisibility(View.GONE);
                        Utils.MyToast(WeightChartActivity.this, getResources().getString(R.string.network_error));
                    }

                }
            });
        } catch (Exception e) {
            // Errors while building the request are only printed.
            e.printStackTrace();
        }
    }

    /**
     * dialog选择日期
     */
    private void getdialogbirthday(String dates, final int types) {//types为0时是data1，否则是data2，做不同的判断
        // types 0 edits chart_data1 (start) and any other value edits chart_data2 (end); dates is
        // the preselected day in yyyy-M-d form.
        View view = getWindow().peekDecorView();//让虚拟键盘隐藏。
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        //时间选择器
        Calendar startDate = Calendar.getInstance();//系统当前时间

        // endtime is today as year-month-day without padding; Calendar.MONTH is zero-based, hence
        // the + 1.
        int endyear = startDate.get(Calendar.YEAR);
        int endmonth = startDate.get(Calendar.MONTH) + 1;
        int endday = startDate.get(Calendar.DAY_OF_MONTH);

        String endtime=endyear+"-"+endmonth+"-"+endday;
        MyLog.i("wang", "\u6253\u5370endtime" + endtime);

        Calendar endDate = Calendar.getInstance();//最大时间

        //最小时间
        try {
            // startDate first held the current moment and was only read for today's fields; here
            // it is reset to 2020-01-01 at midnight, the lower bound of the picker.
            startDate.setTime(new SimpleDateFormat("yyyy-M-d").parse("2020-01-01"));//最小时间
        }catch (ParseException e){
            e.printStackTrace();
        }

        try {
            // Reparsing today's date string moves endDate to today's midnight, so today is the
            // last selectable day.
            endDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(endtime));//最大时间
        }catch (ParseException e){
            e.printStackTrace();
        }
        if(dates.equals("")){//如果传进来的原有日期等于空
            dates="1990-01-01";//给传进来的日期赋初始 日期
        }
        Calendar Date = Calendar.getInstance();//默认选中日期
        // If dates cannot be parsed, the exception is ignored and the picker opens on the current
        // moment.
        try {
            Date.setTime(new SimpleDateFormat("yyyy-M-d").parse(dates));
        }catch (Exception e){
        }

        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {

                // getTime returns the picked day zero-padded in yyyy-MM-dd form.
                final String updata = getTime(date);//获取选择时间
                if(types==0)//当types为0时是data1，否则是data2，做不同的判断
                {
                    // Start branch: with no end date the start is simply set; otherwise a positive
                    // Utils.differentDays(start, end) keeps the end date, while zero or a negative
                    // result sets the start and clears the end, so a pair that fails this check is
                    // never kept.
                    if(chart_data2.getText().toString().trim().equals("")){
                        chart_data1.setText(updata);
                    }else{
                        int day=Utils.differentDays(updata,chart_data2.getText().toString().trim());//做判断
                        if(day>0){
                            chart_data1.setText(updata);
                        }else {
                            chart_data1.setText(updata);//下次时间早于上次时间时，上次时间清零
                            chart_data2.setText("");
                        }
                    }
                }else
                {

                    // The end branch mirrors the start branch with arguments in (start, end)
                    // order, clearing the start instead of the end.
                    if(chart_data1.getText().toString().trim().equals("")){
                        chart_data2.setText(updata);
                    }else{
                        int day=Utils.differentDays(chart_data1.getText().toString().trim(),updata);//做判断
                        if(day>0){
                            chart_data2.setText(updata);
                        }else {
                            chart_data2.setText(updata);//下次时间早于上次时间时，上次时间清零
                            chart_data1.setText("");
                        }
                    }
                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText(getResources().getString(R.string.mydata_cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.mydata_confirm))//确认按钮文字
                .setDate(Date)//默认时间
                .setRangDate(startDate, endDate)//最小时间  最大时间
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                .build();
        pvTime.show();
    }
    /**
     * 时间转字符串
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new locale-default formatter on each call; month and day are always two digits here,
        // unlike the unpadded strings built for the picker defaults.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onDestroy()
    {

        super.onDestroy();
        // Removes the entry added in onCreate.
        ActivityCollector.removeActivity(this);

    }
    @Override
    protected void onResume(){
        super.onResume();
        // The language is applied again on every resume, as well as in onCreate.
        Utils.setContextLanguage(WeightChartActivity.this);
    }

}
