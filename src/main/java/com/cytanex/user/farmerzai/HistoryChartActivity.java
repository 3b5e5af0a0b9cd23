/*
 * Shows a scrollable history chart for one measurement type from one device in a farm room over
 * one batch period, with limit bands, a baseline and the measured values. On start the requests
 * run as a chain, each starting the next on success: getNumber picks a batch and its dates,
 * getTypeList fills the type buttons, getDeviceList fills the device buttons and picks a device,
 * and getMessage loads page 1 of readings into showHistoryChart2. Dragging to the chart's left
 * edge asks getMessage for the next page, and addValues puts those points in front of the ones
 * already drawn. mylist, xlist, daylist, PageIndex, total and the running min and max are shared
 * by these steps. setinitialization must run before each fresh page 1 so the new chart starts
 * empty, and a batch picked in SingleDeviceActivity comes back through onActivityResult and
 * reloads the same way.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.cytanex.user.farmerzai.MyAdapter.HistoryChartAdapter;
import com.cytanex.user.farmerzai.MyAdapter.HistoryChartDialogAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.HistoryChartEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.LineFeed;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyMarkerView2;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryChartActivity extends MyActivity {
    private LinearLayout list_environment_linel;
    private ImageView history_chart_back;
    private RecyclerView history_chart_recycle1, history_chart_recycle2;
    private TextView list_environment_unit;
    private ImageView history_chart_imgright, history_chart_target, history_chart_actual, history_chart_range;
    private CombinedChart mCombinedChart;
    /**
     * Entry lists of the six series as last drawn, in dataList order: applicableLimitList,
     * limitList, lowerLimitList, applicableLowerLimitList, baselineList, valueList.
     * getLineDatareport and addValues refill it, the drag handlers read index 4 to count loaded
     * points, and it is passed to MyMarkerView2.
     */
    private ArrayList<ArrayList<Entry>> mylist = new ArrayList<ArrayList<Entry>>();
    private YAxis leftAxis, rightAxis;
    private String farmerid, tungid, MeasurementId, DeviceId;
    private String tungname;
    /**
     * Time labels for every loaded point across all pages. Each page's labels are inserted at the
     * front, so index i is the label of chart x position i. setinitialization clears it.
     */
    private ArrayList xlist = new ArrayList();
    /**
     * Running min and max of DataMin and DataMax over the loaded pages, used for the y-axis
     * bounds. -123456 marks the min as not yet set. The max starts at 1 and only grows, so while
     * every DataMax stays below 1 the max used is 1.
     */
    private float myDataMin = -123456f, myDataMax = 1f;
    /**
     * Point count the server reports in Data.Total. The drag handlers stop paging once the loaded
     * count reaches it.
     */
    private int total = 0;
    /**
     * 1-based number of the page last requested. A left-edge drag raises it before calling
     * getMessage, rollBackPage lowers it again on failure, and setinitialization resets it to 1.
     */
    private int PageIndex = 1;
    /**
     * HistoryChartEmpty items behind the measurement-type buttons, shared with adapter1. The
     * selected entry carries select "1" and the others "0".
     */
    private ArrayList typelist = new ArrayList();
    /**
     * HistoryChartEmpty items behind the device buttons, shared with adapter2 and used as the
     * source for the search dialog. The selection is marked the same way as in typelist.
     */
    private ArrayList devicelist = new ArrayList();
    /**
     * Day strings for the loaded points, inserted at the front like xlist and handed to
     * MyMarkerView2.
     */
    private ArrayList daylist = new ArrayList();

    /**
     * Batch chosen by getNumber or returned from SingleDeviceActivity. getMessage sends
     * BreedingStock_Id and both dates, and a null BatchNO makes getTypeList show
     * history_chart_null_message instead of the chart controls.
     */
    private String BreedingStock_Id, BatchNO, BeginDate, EndDate;
    private TextView history_chart_time1, history_chart_time2, history_chart_ok, history_chart_cancel, history_chart_null_message;
    private LinearLayout history_chart_lin1, history_chart_lin2, history_chart_top_lin;
    private LinearLayout history_chart_timeselect;
    private TextView history_chart_number;

    private HistoryChartAdapter adapter1, adapter2;

    /**
     * DeviceEui of the selected device, passed to MyMarkerView2. Each device-selection path sets
     * it before it calls getMessage.
     */
    private String myeui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registered with ActivityCollector here and removed again in onDestroy, so the two calls
        // must stay paired.
        ActivityCollector.addActivity(this);
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_history_chart);
        init();
    }

    private void init() {
        list_environment_linel = (LinearLayout) findViewById(R.id.list_environment_linel);
        history_chart_back = (ImageView) findViewById(R.id.history_chart_back);
        history_chart_back.setOnClickListener(onclick);
        history_chart_recycle1 = (RecyclerView) findViewById(R.id.history_chart_recycle1);
        history_chart_recycle2 = (RecyclerView) findViewById(R.id.history_chart_recycle2);
        list_environment_unit = (TextView) findViewById(R.id.list_environment_unit);
        history_chart_imgright = (ImageView) findViewById(R.id.history_chart_imgright);
        history_chart_target = (ImageView) findViewById(R.id.history_chart_target);
        history_chart_actual = (ImageView) findViewById(R.id.history_chart_actual);
        history_chart_range = (ImageView) findViewById(R.id.history_chart_range);

        history_chart_timeselect = (LinearLayout) findViewById(R.id.history_chart_timeselect);
        history_chart_lin1 = (LinearLayout) findViewById(R.id.history_chart_lin1);
        history_chart_lin2 = (LinearLayout) findViewById(R.id.history_chart_lin2);

        history_chart_time1 = (TextView) findViewById(R.id.history_chart_time1);
        history_chart_time2 = (TextView) findViewById(R.id.history_chart_time2);
        history_chart_cancel = (TextView) findViewById(R.id.history_chart_cancel);
        history_chart_ok = (TextView) findViewById(R.id.history_chart_ok);
        history_chart_number = (TextView) findViewById(R.id.history_chart_number);
        history_chart_null_message = (TextView) findViewById(R.id.history_chart_null_message);
        history_chart_top_lin = (LinearLayout) findViewById(R.id.history_chart_top_lin);

        history_chart_timeselect.setOnClickListener(onclick);
        history_chart_cancel.setOnClickListener(onclick);
        history_chart_ok.setOnClickListener(onclick);
        history_chart_imgright.setOnClickListener(onclick);

        // The caller passes the farm, the room and its name. MeasurementId and DeviceId may be
        // "-1", which getTypeList and getDeviceList replace with the first type and the first
        // device the server returns.
        farmerid = getIntent().getStringExtra("farmerid");
        tungid = getIntent().getStringExtra("tungid");
        tungname = getIntent().getStringExtra("tungname");
        MeasurementId = getIntent().getStringExtra("MeasurementId");
        DeviceId = getIntent().getStringExtra("DeviceId");

        MyLog.i("dev", "deviceidsssa:" + DeviceId);

        // The adapters are built over typelist and devicelist themselves, so the code edits those
        // lists in place and then calls notifyDataSetChanged instead of handing over new lists.
        adapter1 = new HistoryChartAdapter(R.layout.list_history_chart_button2, typelist, HistoryChartActivity.this, 0);
        history_chart_recycle1.setAdapter(adapter1);
        adapter1.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        history_chart_recycle1.setLayoutManager(linearLayoutManager);
        // Selecting a measurement type marks every type "0" and the tapped one "1", then swaps the
        // icons and rebuilds the chart empty. It sets DeviceId to "-1" so getDeviceList picks the
        // first device of the new type and loads its page 1.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < typelist.size(); i++) {
                    HistoryChartEmpty historyChartEmpty = (HistoryChartEmpty) typelist.get(i);
                    historyChartEmpty.setSelect("0");
                    typelist.set(i, historyChartEmpty);
                }
                HistoryChartEmpty historyChartEmpty = (HistoryChartEmpty) typelist.get(position);
                historyChartEmpty.setSelect("1");
                adapter1.notifyDataSetChanged();
                MeasurementId = historyChartEmpty.getId();
                setImageView();
                setinitialization();
                DeviceId = "-1";
                getDeviceList(farmerid, tungid, MeasurementId);
            }
        });

        adapter2 = new HistoryChartAdapter(R.layout.list_history_chart_button, devicelist, HistoryChartActivity.this, 1);
        history_chart_recycle2.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        history_chart_recycle2.setLayoutManager(linearLayoutManager2);
        // Selecting a device from the horizontal strip. The search dialog opened from
        // history_chart_imgright does the same work for a device found by name.
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < devicelist.size(); i++) {
                    HistoryChartEmpty historyChartEmpty = (HistoryChartEmpty) devicelist.get(i);
                    historyChartEmpty.setSelect("0");
                    devicelist.set(i, historyChartEmpty);
                }
                HistoryChartEmpty historyChartEmpty = (HistoryChartEmpty) devicelist.get(position);
                historyChartEmpty.setSelect("1");
                myeui = historyChartEmpty.getDeviceEui();
                adapter2.notifyDataSetChanged();
                DeviceId = historyChartEmpty.getId();
                // setinitialization runs before getMessage because it resets PageIndex to 1.
                // getMessage(PageIndex) then reads the fresh value, and the response takes the
                // showHistoryChart2 branch.
                setinitialization();
                getMessage(PageIndex);
            }
        });
        // The empty chart is created first so that later responses find mCombinedChart and both
        // axes in place. getNumber then starts the request chain.
        setinitialization();
        getNumber(farmerid, tungid);
    }

    /**
     * Sets the target, actual and range icons to the set that matches MeasurementId. Ids 1, 2, 3,
     * 5, 6, 10, 13 and 16 map to sets 1 to 8, and any other id uses set 1. The colour choice in
     * getLineDatareport and addValues keys on the same ids, so the lists should change together.
     */
    private void setImageView() {
        if (MeasurementId.equals("1")) {
            history_chart_target.setImageResource(R.mipmap.history_chart_target1);
            history_chart_actual.setImageResource(R.mipmap.history_chart_actual1);
            history_chart_range.setImageResource(R.mipmap.history_chart_range1);
        } else if (MeasurementId.equals("2")) {
            history_chart_target.setImageResource(R.mipmap.history_chart_target2);
            history_chart_actual.setImageResource(R.mipmap.history_chart_actual2);
            history_chart_range.setImageResource(R.mipmap.history_chart_range2);
        } else if (MeasurementId.equals("3")) {
            history_chart_target.setImageResource(R.mipmap.history_chart_target3);
            history_chart_actual.setImageResource(R.mipmap.history_chart_actual3);
            history_chart_range.setImageResource(R.mipmap.history_chart_range3);
        } else if (MeasurementId.equals("5")) {
            history_chart_target.setImageResource(R.mipmap.history_chart_target4);
            history_chart_actual.setImageResource(R.mipmap.history_chart_actual4);
            history_chart_range.setImageResource(R.mipmap.history_chart_range4);
        } else if (MeasurementId.equals("6")) {
            history_chart_target.setImageResource(R.mipmap.history_chart_target5);
            history_chart_actual.setImageResource(R.mipmap.history_chart_actual5);
            history_chart_range.setImageResource(R.mipmap.history_chart_range5);
        } else if (MeasurementId.equals("10")) {
            history_chart_target.setImageResource(R.mipmap.history_chart_target6);
            history_chart_actual.setImageResource(R.mipmap.history_chart_actual6);
            history_chart_range.setImageResource(R.mipmap.history_chart_range6);
        } else if (MeasurementId.equals("13")) {
            history_chart_target.setImageResource(R.mipmap.history_chart_target7);
            history_chart_actual.setImageResource(R.mipmap.history_chart_actual7);
            history_chart_range.setImageResource(R.mipmap.history_chart_range7);
        } else if (MeasurementId.equals("16")) {
            history_chart_target.setImageResource(R.mipmap.history_chart_target8);
            history_chart_actual.setImageResource(R.mipmap.history_chart_actual8);
            history_chart_range.setImageResource(R.mipmap.history_chart_range8);
        } else {
            history_chart_target.setImageResource(R.mipmap.history_chart_target1);
            history_chart_actual.setImageResource(R.mipmap.history_chart_actual1);
            history_chart_range.setImageResource(R.mipmap.history_chart_range1);
        }
    }

    /**
     * Throws away the current chart and puts a new CombinedChart into list_environment_linel. It
     * then resets paging, the labels, mylist, the running bounds and total, so the next
     * getMessage(1) builds from scratch. Every path that switches device, type or batch calls it
     * before asking for data.
     */
    private void setinitialization() {
        MyLog.i("dev", "我运行了setinitialization");
        list_environment_linel.removeAllViews();
        mCombinedChart = new CombinedChart(HistoryChartActivity.this);
        // The names are crossed: rightAxis holds the chart's left axis, which initChart hides, and
        // leftAxis holds the right axis. Every data set depends on that right axis, and its bounds
        // are set from the data.
        rightAxis = mCombinedChart.getAxisLeft();
        leftAxis = mCombinedChart.getAxisRight();
        mCombinedChart.setOnChartGestureListener(chartlistener);
        int RightWidth = getResources().getDimensionPixelSize(R.dimen.x80);
        int RightHeight = getResources().getDimensionPixelSize(R.dimen.x270);

        mCombinedChart.setMinimumWidth(Utils.getWidth(HistoryChartActivity.this) - RightWidth);
        mCombinedChart.setMinimumHeight(Utils.getHeight(HistoryChartActivity.this) - RightHeight);
        // The chart shows no text while loading. getMessage swaps in data_empty only when page 1
        // returns no rows.
        mCombinedChart.setNoDataText("");
        mCombinedChart.setNoDataTextColor(getResources().getColor(R.color.myendline3));
        list_environment_linel.addView(mCombinedChart);
        PageIndex = 1;
        xlist.clear();
        mylist.clear();

        // The min goes back to its -123456 not-set mark, so the first page's DataMin is taken
        // whatever its value.
        myDataMin = -123456f;
        myDataMax = 1f;
        total = 0;
        mCombinedChart.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1002) {
            BatchNO = data.getStringExtra("BatchNO");
            BreedingStock_Id = data.getStringExtra("BreedingStock_Id");
            BeginDate = data.getStringExtra("BeginDate");
            EndDate = data.getStringExtra("EndDate");
            // Only the text before the first space of each date is shown, so a value carrying a
            // time shows its date part alone. The full strings still go to getMessage.
            MyLog.i("dev", "BeginDatesss" + BeginDate.split(" ")[0]+"   "+EndDate.split(" ")[0]);
            history_chart_time1.setText(BeginDate.split(" ")[0]);
            history_chart_time2.setText(EndDate.split(" ")[0]);
            history_chart_number.setText(getResources().getString(R.string.single_device_know_number) + BatchNO);
            setinitialization();
            getMessage(PageIndex);
        }
    }

    /**
     * Finds a batch for the farm room. It asks for the batches in the past 365 days, copies the
     * first one into the batch fields and the date and number texts, then calls getTypeList with
     * the activity's own farmerid and tungid fields rather than the parameters.
     */
    public void getNumber(String farmerid, String tungid) {
        try {
            // The search window runs from 365 days before today (Utils.setdate with -365) at 00:00
            // to today at 23:59. Both dates are built from Utils.getTime parts joined with dashes.
            String value = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
            String oldtimes = Utils.setdate(value, -365);
            //参数
            JSONObject params = new JSONObject();
            params.put("FarmId", farmerid);
            params.put("FarmRoomId", tungid);
            params.put("BeginDate", oldtimes + " 00:00");
            params.put("EndDate", value + " 23:59");
            params.put("BatchNO", "");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/ProdData/GetBreedingStockBatchNO", params.toString(), HistoryChartActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetBreedingStockBatchNO接口调用失败" + e.toString());
                    Utils.MyToast(HistoryChartActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("dev", "GetBreedingStockBatchNO接口调用成功" + response);
                    MyTabbar.getLanguage(HistoryChartActivity.this);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        if (Code.equals("1000")) {
                            JSONArray Data = jsonObject.getJSONArray("Data");
                            // Only the first batch in Data is used. When Data is empty the batch
                            // fields keep their earlier values, which are null on first load, and
                            // getTypeList then shows history_chart_null_message.
                            if (Data.length() != 0) {
                                JSONObject value = Data.getJSONObject(0);
                                BreedingStock_Id = value.getString("BreedingStock_Id");
                                MyLog.i("dev", "我运行了这里aaa1");
                                BatchNO = value.getString("BatchNO");
                                BeginDate = value.getString("BeginDate");
                                EndDate = value.getString("EndDate");
                                history_chart_time1.setText(BeginDate.split(" ")[0]);
                                history_chart_time2.setText(EndDate.split(" ")[0]);
                                history_chart_number.setText(getResources().getString(R.string.single_device_know_number) + BatchNO);
                            }
                            // The type list is requested on every 1000 response, even when no
                            // batch was found, so the type buttons fill either way.
                            getTypeList(HistoryChartActivity.this.farmerid, HistoryChartActivity.this.tungid);
                        } else {
                            Utils.MyToast(HistoryChartActivity.this, getResources().getString(R.string.network_error));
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
     * Requests one page of readings (PageSize 200) for the selected farm room, type, device and
     * batch, and turns it into six parallel per-point lists. Page 1 goes to showHistoryChart2 to
     * build the chart, and later pages go to addValues, which places them left of what is drawn.
     * The parameter PageIndex shadows the field, so the callbacks use the page this call asked
     * for, not the field's current value.
     */
    public void getMessage(int PageIndex) {
        // The progress dialog opens at once and is dismissed in both onFailure and onResponse.
        Dialog mydialog = MyProgress.getDialogs(HistoryChartActivity.this);
        try {
            //参数
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", farmerid);
            jsonObject.put("FarmRoomId", tungid);
            jsonObject.put("MeasurementTypeId", MeasurementId);
            jsonObject.put("DeviceId", DeviceId);
            MyLog.i("dev", "我运行了这里aaa2");
            jsonObject.put("BreedingStock_Id", BreedingStock_Id);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", "200");
            jsonObject.put("StartTime", BeginDate);
            jsonObject.put("EndTime", EndDate);
            MyLog.i("dev", "setFarmer:" + jsonObject.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/DeviceData/GetBreedingStockDeviceCharByMeasurementTypeId", jsonObject.toString(), HistoryChartActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                    MyLog.i("dev", "GetBreedingStockDeviceCharByMeasurementTypeId接口调用失败" + e.toString());
                    rollBackPage(PageIndex);
                    Utils.MyToast(HistoryChartActivity.this, getResources().getString(R.string.network_error));
                    mydialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devs", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        if (Code.equals("1000")) {
                            JSONObject Data = jsonObject.getJSONObject("Data");
                            JSONObject Rows = Data.getJSONObject("Rows");
                            float DataMax = (float) Rows.getDouble("DataMax");
                            float DataMin = (float) Rows.getDouble("DataMin");
                            MyLog.i("dev", "datmaxmin:" + DataMax+"   "+DataMin);
                            String Unit = Rows.getString("Unit");
                            // The unit label is updated only when some type is marked selected;
                            // otherwise the previous unit stays.
                            for (int i = 0; i < typelist.size(); i++) {
                                HistoryChartEmpty historyChartEmpty = (HistoryChartEmpty) typelist.get(i);
                                String select = historyChartEmpty.getSelect();
                                if (select.equals("1")) {
                                    list_environment_unit.setText(Unit);
                                    break;
                                }
                            }
                            JSONArray DataChars = Rows.getJSONArray("DataChars");
                            MyLog.i("dev", "DataChars:" + DataChars);


                            // dataList holds the six lists in a fixed order. getLineDatareport and
                            // addValues style each series by its index, and mylist keeps the same
                            // indices.
                            List dataList = new ArrayList();

                            ArrayList baselineList = new ArrayList();
                            ArrayList valueList = new ArrayList();
                            ArrayList limitList = new ArrayList();
                            ArrayList lowerLimitList = new ArrayList();
                            ArrayList applicableLimitList = new ArrayList();
                            ArrayList applicableLowerLimitList = new ArrayList();
                            MyLog.i("dev", "DataCharssize:" + DataChars.length());
                            // Each row is inserted at index 0, so the lists end up in the reverse
                            // of DataChars order. xlist and daylist are handled the same way and
                            // stay aligned with the value lists, one slot per row.
                            for (int datachart = 0; datachart < DataChars.length(); datachart++) {
                                MyLog.i("dev", "datachart:" + datachart);
                                JSONObject jsonObject1 = DataChars.getJSONObject(datachart);
                                String Time = jsonObject1.getString("Time");
                                String Value = jsonObject1.getString("Value");
                                // Each row must carry XPoint, Time, Value and Day. getString
                                // throws on a missing key, which lands in the catch below and
                                // rolls the page back.
                                jsonObject1.getString("XPoint");
                                String Day = jsonObject1.getString("Day");

                                // A JSON null read through getString comes back as the text
                                // "null", so it is turned into an empty day label.
                                if(Day.equals("null")){
                                    Day="";
                                }

                                // A missing or null value becomes 123456, the mark that
                                // getLineDatareport and addValues skip. The point then leaves a
                                // gap, but its x slot and time label remain.
                                if (Value.trim().equals("") || Value.trim().equals("null")) {
                                    Value = "123456";
                                }

                                daylist.add(0,Day);
                                xlist.add(0, Time);

                                // The baseline sits 10% of the page's range below DataMin: with
                                // DataMin 10 and DataMax 30, each slot holds 10 - 20 * 0.1 = 8.
                                // Every slot gets a number, so baselineList has one real entry per
                                // row.
                                baselineList.add(0, (float) (DataMin - (DataMax - DataMin) * (0.1)));
                                valueList.add(0, Float.parseFloat(Value));


                                // The four limit lists start with one 123456 placeholder per row.
                                // The limit arrays below overwrite slots, and any slot they do not
                                // reach stays hidden.
                                limitList.add(0, 123456f);
                                lowerLimitList.add(0, 123456f);
                                applicableLimitList.add(0, 123456f);
                                applicableLowerLimitList.add(0, 123456f);
                            }

                            JSONArray LimitChart = Rows.getJSONArray("LimitChart");
                            MyLog.i("dev", "LimitChart:" + LimitChart);
                            for (int i = 0; i < LimitChart.length(); i++) {
                                JSONObject jsonObject1 = LimitChart.getJSONObject(i);
                                String Value = jsonObject1.getString("Value");
                                if (Value.trim().equals("") || Value.trim().equals("null")) {
                                    Value = "123456";
                                }
                                // The reversed index matches the index-0 insertion above: with
                                // three LimitChart items, item 0 goes to slot 2 and item 2 to slot
                                // 0. Slots line up with DataChars rows only when LimitChart has
                                // the same length and order. An index outside the list throws and
                                // ends in the catch.
                                limitList.set(LimitChart.length() - i - 1, Float.parseFloat(Value));
                            }

                            JSONArray LowerLimitChart = Rows.getJSONArray("LowerLimitChart");
                            MyLog.i("dev", "LowerLimitChart:" + LowerLimitChart);
                            for (int i = 0; i < LowerLimitChart.length(); i++) {
                                JSONObject jsonObject1 = LowerLimitChart.getJSONObject(i);
                                String Value = jsonObject1.getString("Value");
                                if (Value.trim().equals("") || Value.trim().equals("null")) {
                                    Value = "123456";
                                }
                                lowerLimitList.set(LowerLimitChart.length() - i - 1, Float.parseFloat(Value));
                            }

                            JSONArray ApplicableLimitChart = Rows.getJSONArray("ApplicableLimitChart");
                            MyLog.i("dev", "ApplicableLimitChart:" + ApplicableLimitChart);
                            for (int i = 0; i < ApplicableLimitChart.length(); i++) {
                                JSONObject jsonObject1 = ApplicableLimitChart.getJSONObject(i);
                                String Value = jsonObject1.getString("Value");
                                if (Value.trim().equals("") || Value.trim().equals("null")) {
                                    Value = "123456";
                                }
                                applicableLimitList.set(ApplicableLimitChart.length() - i - 1, Float.parseFloat(Value));
                            }

                            JSONArray ApplicableLowerLimitChart = Rows.getJSONArray("ApplicableLowerLimitChart");
                            MyLog.i("dev", "ApplicableLowerLimitChart:" + ApplicableLowerLimitChart);
                            for (int i = 0; i < ApplicableLowerLimitChart.length(); i++) {
                                JSONObject jsonObject1 = ApplicableLowerLimitChart.getJSONObject(i);
                                String Value = jsonObject1.getString("Value");
                                if (Value.trim().equals("") || Value.trim().equals("null")) {
                                    Value = "123456";
                                }
                                applicableLowerLimitList.set(ApplicableLowerLimitChart.length() - i - 1, Float.parseFloat(Value));
                            }

                            dataList.add(applicableLimitList);
                            dataList.add(limitList);
                            dataList.add(lowerLimitList);
                            dataList.add(applicableLowerLimitList);
                            dataList.add(baselineList);
                            dataList.add(valueList);


                            // Only a non-empty page updates the running bounds and total and
                            // touches the chart.
                            if (DataChars.length() > 0) {
                                if (myDataMax < DataMax) {
                                    myDataMax = DataMax;
                                }
                                // The -123456 check lets the first non-empty page set the min even
                                // though its DataMin, say 10, is larger than the mark, which the
                                // plain comparison alone would reject.
                                if (myDataMin > DataMin || myDataMin == -123456f) {
                                    myDataMin = DataMin;
                                }
                                MyLog.i("dev", "mydatamax:" + myDataMax + "   " + myDataMin);
                                total = Data.getInt("Total");
                                MyLog.i("dev", "运行了Total:" + total + "   " + PageIndex);
                                // This is the parameter, so a response for page 1 always rebuilds
                                // and any later page appends, even if the field has moved on
                                // since.
                                if (PageIndex == 1) {
                                    showHistoryChart2(xlist, dataList, myDataMin + "", myDataMax + "");
                                } else {
                                    addValues(dataList, myDataMin + "", myDataMax + "");
                                }

                            } else {
                                // An empty page shows data_empty only when nothing has been loaded
                                // yet. An empty later page leaves the chart as it is.
                                if (xlist.size() == 0) {
                                    mCombinedChart.setNoDataText(getResources().getString(R.string.data_empty));
                                    mCombinedChart.setNoDataTextColor(getResources().getColor(R.color.myendline3));
                                    mCombinedChart.invalidate();
                                }
                            }
                        } else {
                            Utils.MyToast(HistoryChartActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        // Any parse or chart failure, such as a missing key or a Value that is not
                        // a number, steps the page back so the next drag asks for it again.
                        rollBackPage(PageIndex);

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Steps the page index back when a later page did not load, so the next drag asks for it
     * again. A reset in between leaves the index alone.
     */
    private void rollBackPage(int requested) {
        // Example: a drag asks for page 3 and it fails while PageIndex is still 3, so the index
        // returns to 2. If a device switch reset it to 1 in between, the check fails and 1 stays.
        // Page 1 is never rolled back.
        if (requested > 1 && PageIndex == requested) {
            PageIndex = requested - 1;
        }
    }

    /**
     * Created by showHistoryChart2 and given new line data by addValues. addValues therefore
     * relies on page 1 having set it and filled mylist.
     */
    private CombinedData combinedData;

    /**
     * Builds the chart for page 1 from x labels and six styled series. It pads the y bounds around
     * the running min and max, shows a window of 10 to 60 points scrolled to the right end, and
     * installs the marker view.
     */
    public void showHistoryChart2(List xValues, List dataLists, String mindata, String maxdata) {
        setXAxis(xValues);
        combinedData = new CombinedData();

        // y轴数据集
        ArrayList<String> names = new ArrayList<String>();
        // One name per series. The legend is disabled in initChart, so these names are not shown.
        names.add("自定义名称");
        names.add("自定义名称");
        names.add("自定义名称");
        names.add("自定义名称");
        names.add("自定义名称");
        names.add("自定义名称");

        //折线图
        LineData lineData = getLineDatareport(dataLists, names);
        // initChart sets the leftAxis minimum to 0. The bound code below runs after it and
        // replaces that value whenever the strings pass Utils.isNum.
        initChart();
        combinedData.setData(lineData);
        mCombinedChart.setData(combinedData);

        //y轴初始化
        if (Utils.isNum(mindata) != 0) {
            float num1 = Float.parseFloat(mindata);
            float num2 = Float.parseFloat(maxdata);
            if (num2 - num1 == 0) {
                leftAxis.setAxisMinimum(num1 * 0.9f);
            } else {
                leftAxis.setAxisMinimum((float) (num1 - (num2 - num1) * (0.1)));
            }
        }
        if (Utils.isNum(maxdata) != 0) {
            float num1 = Float.parseFloat(mindata);
            float num2 = Float.parseFloat(maxdata);
            if (num2 - num1 == 0) {
                leftAxis.setAxisMaximum(num2 * 1.1f);
            } else {
                leftAxis.setAxisMaximum((float) (num2 + (num2 - num1) * (0.1)));
            }
        }

        leftAxis.setTextSize(getResources().getDimensionPixelSize(R.dimen.x6));
        // The axis width grows with the character count of maxdata: "32.5" has 4 characters and
        // gives 4 * x3 + x5 pixels. The isPad block below sets the text size and width again, and
        // its values are the ones that take effect.
        leftAxis.setMinWidth(getResources().getDimensionPixelSize(R.dimen.x3) * maxdata.length() + getResources().getDimensionPixelSize(R.dimen.x5));

        // The user sees between 10 and 60 x slots at a time. With up to 200 points per page, the
        // rest is reached by dragging.
        mCombinedChart.setVisibleXRangeMaximum(60);
        mCombinedChart.setVisibleXRangeMinimum(10);
        // moveViewToX puts the view's left edge at the given x, so passing the point count scrolls
        // to the right end of the data.
        mCombinedChart.moveViewToX(xValues.size());

        //是否可以滑动
        mCombinedChart.setTouchEnabled(true);
        // Vertical zoom is turned off here after initChart turned it on, so only horizontal zoom
        // and drag remain.
        mCombinedChart.setScaleYEnabled(false);

        // MyMarkerView2 gets the field lists mylist, daylist and xlist, plus the unit text, the
        // device EUI and the type id. addValues creates a new marker after each page.
        MyMarkerView2 mv = new MyMarkerView2(HistoryChartActivity.this, R.layout.custom_marker_view22, mylist, daylist,xlist,list_environment_unit.getText().toString().trim(),myeui,MeasurementId);
        mv.setChartView(mCombinedChart); // For bounds control
        mCombinedChart.setMarker(mv); // Set the marker to the chart


        if (Utils.isPad(HistoryChartActivity.this)) {
            leftAxis.setTextSize(getResources().getDimensionPixelSize(R.dimen.x12));
            leftAxis.setMinWidth(getResources().getDimensionPixelSize(R.dimen.x8) * maxdata.length() + getResources().getDimensionPixelSize(R.dimen.x2));
            lineData.setValueTextSize(getResources().getDimensionPixelSize(R.dimen.x12));
        } else {
            leftAxis.setTextSize(getResources().getDimensionPixelSize(R.dimen.x6));
            leftAxis.setMinWidth(getResources().getDimensionPixelSize(R.dimen.x3) * maxdata.length() + getResources().getDimensionPixelSize(R.dimen.x2));
            lineData.setValueTextSize(getResources().getDimensionPixelSize(R.dimen.x6));
        }
        if (Utils.isPad(HistoryChartActivity.this)) {
            mCombinedChart.setExtraBottomOffset(getResources().getDimensionPixelSize(R.dimen.x20));
        } else {
            mCombinedChart.setExtraBottomOffset(getResources().getDimensionPixelSize(R.dimen.x10));
        }
        mCombinedChart.invalidate();
    }

    /**
     * 折线数据样式设置
     */
    private LineData getLineDatareport(List<List<Float>> dataLists, List<String> names) {
        LineData mLineData = new LineData();
        for (int i = 0; i < dataLists.size(); i++) {
            ArrayList<Entry> values = new ArrayList<>();
            for (int j = 0; j < dataLists.get(i).size(); j++) {
                if (dataLists.get(i).get(j) != 123456f) {
                    Entry entry = new Entry(j, dataLists.get(i).get(j));
                    values.add(entry);
                }
            }
            mylist.add(values);
            if (values.size() != 0) {
                LineDataSet lineDataSet = new LineDataSet(values, names.get(i));
                lineDataSet.setDrawValues(false);
                // Colours follow MeasurementId: dark is the line colour, while mid and light are
                // the band fills. Any unknown id keeps the defaults set here.
                int darkColor = Color.parseColor("#F78662");
                int midColor = Color.parseColor("#FBC9B9");
                int lightColor = Color.parseColor("#FEF2EE");
                if (MeasurementId.equals("1")) {
                    darkColor = Color.parseColor("#F78662");
                    midColor = Color.parseColor("#FBC9B9");
                    lightColor = Color.parseColor("#FEF2EE");

                } else if (MeasurementId.equals("2")) {
                    darkColor = Color.parseColor("#13CEA6");
                    midColor = Color.parseColor("#A0EBDB");
                    lightColor = Color.parseColor("#E0FFF8");
                } else if (MeasurementId.equals("3")) {
                    darkColor = Color.parseColor("#599BFF");
                    midColor = Color.parseColor("#BCD7FF");
                    lightColor = Color.parseColor("#EFF5FF");
                } else if (MeasurementId.equals("5")) {
                    darkColor = Color.parseColor("#EB9822");
                    midColor = Color.parseColor("#F7D6A6");
                    lightColor = Color.parseColor("#FDF4E7");
                } else if (MeasurementId.equals("6")) {
                    darkColor = Color.parseColor("#6858FB");
                    midColor = Color.parseColor("#6858FB");
                    lightColor = Color.parseColor("#C2BCFD");
                } else if (MeasurementId.equals("10")) {
                    darkColor = Color.parseColor("#51C1F8");
                    midColor = Color.parseColor("#B9E6FC");
                    lightColor = Color.parseColor("#E8F8FF");
                } else if (MeasurementId.equals("13")) {
                    darkColor = Color.parseColor("#599BFF");
                    midColor = Color.parseColor("#BCD7FF");
                    lightColor = Color.parseColor("#E0ECFF");
                } else if (MeasurementId.equals("16")) {
                    darkColor = Color.parseColor("#23BFDF");
                    midColor = Color.parseColor("#91EBFD");
                    lightColor = Color.parseColor("#D6F8FF");
                } else {
                    darkColor = Color.parseColor("#F78662");
                    midColor = Color.parseColor("#FBC9B9");
                    lightColor = Color.parseColor("#FEF2EE");
                }
                lineDataSet.setLineWidth(2f);
                // Series 0 to 3 are dashed limit lines whose filled areas are light, mid, light
                // and white. Series 4 is the thin grey baseline without circles, and series 5 is
                // the measured-value line with circles.
                if (i == 0) {
                    lineDataSet.setColor(darkColor);
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(lightColor);
                    lineDataSet.setFillAlpha(255);
                    lineDataSet.setLineWidth(1f);
                    lineDataSet.enableDashedLine(4f, 2f, 0);
                } else if (i == 1) {
                    lineDataSet.setColor(darkColor);
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(midColor);
                    lineDataSet.setFillAlpha(255);
                    lineDataSet.setLineWidth(1f);
                    lineDataSet.enableDashedLine(4f, 2f, 0);
                } else if (i == 2) {
                    lineDataSet.setColor(darkColor);
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(lightColor);
                    lineDataSet.setFillAlpha(255);
                    lineDataSet.setLineWidth(1f);
                    lineDataSet.enableDashedLine(4f, 2f, 0);
                } else if (i == 3) {
                    lineDataSet.setColor(darkColor);
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(Color.parseColor("#ffffff"));
                    lineDataSet.setFillAlpha(255);
                    lineDataSet.setLineWidth(1f);
                    lineDataSet.enableDashedLine(4f, 2f, 0);
                } else if (i == 4) {
                    lineDataSet.setLineWidth(1.0f);
                    lineDataSet.setColor(Color.parseColor("#999999"));
                    lineDataSet.setDrawCircles(false);
                } else if (i == 5) {
                    lineDataSet.setColor(darkColor);
                    lineDataSet.setCircleColor(darkColor);
                    lineDataSet.setDrawCircles(true);
                    lineDataSet.setDrawCircleHole(true);
                    lineDataSet.setCircleRadius(3f);
                }
                lineDataSet.setValueTextSize(10f);
                lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                // Every series uses the right axis, which the field leftAxis holds.
                lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                // This block sets the circle radius again, so it replaces the radius chosen for
                // series 5 above.
                if (Utils.isPad(HistoryChartActivity.this)) {
                    lineDataSet.setCircleRadius(getResources().getDimensionPixelSize(R.dimen.x3));
                    lineDataSet.setCircleHoleRadius(getResources().getDimensionPixelSize(R.dimen.x2));
                } else {
                    lineDataSet.setCircleRadius(3f);
                    lineDataSet.setCircleHoleRadius(2f);
                }
                // Values format as the raw float text, but setDrawValues(false) keeps them off the
                // line.
                lineDataSet.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return value + "";
                    }
                });
                mLineData.addDataSet(lineDataSet);
            }

        }

        return mLineData;
    }


    /**
     * Merges a later page into the chart. The new page's entries take x positions 0 to n-1, and
     * every entry already shown moves right by n, the page's row count, to match xlist, where the
     * new labels went in front. mylist and all data sets are rebuilt with the same per-index
     * styles as getLineDatareport.
     */
    private void addValues(List<List<Float>> dataLists, String mindata, String maxdata) {
        // The previous entry lists are copied out before mylist is cleared, because mylist is
        // refilled below from the merged lists.
        ArrayList<ArrayList<Entry>> mylists = new ArrayList<ArrayList<Entry>>();
        mylists.addAll(mylist);
        mylist.clear();

        setXAxis(xlist);
        LineData allData = new LineData();

        for (int i = 0; i < dataLists.size(); i++) {
            ArrayList arraylists = (ArrayList) dataLists.get(i);
            // mylists.get(i) needs mylist to hold one list per dataList index. getLineDatareport
            // ensures this by adding empty lists too.
            ArrayList previousEntries = mylists.get(i);
            ArrayList<Entry> entryLists = new ArrayList<>();
            int s = 0;
            // s counts the new page's real points, so the shift loop below starts right after them
            // and moves only the older entries.
            for (int j = 0; j < arraylists.size(); j++) {
                if (((float) arraylists.get(j)) != 123456f) {
                    Entry entry = new Entry(j, (float) arraylists.get(j));
                    entryLists.add(entry);
                    s++;
                }
            }
            entryLists.addAll(previousEntries);
            for (int k = s; k < entryLists.size(); k++) {
                Entry entry = entryLists.get(k);
                // BigDecimal adds the page size to the old x: with a page of 200 rows, an old
                // entry at 5 moves to 205 and keeps the same label in the merged xlist.
                entry.setX(new BigDecimal(entry.getX() + "").add(new BigDecimal(arraylists.size() + "")).floatValue());
                entryLists.set(k, entry);
            }


            //最小值百分比应用
            for (int z = 0; z < entryLists.size(); z++) {
                Entry entry;
                if (i == 4) {
                    float valmin = Float.parseFloat(mindata);
                    float valmax = Float.parseFloat(maxdata);
                    entry = new Entry(z, (float) (valmin - (valmax - valmin) * (0.1)));
                } else {
                    entry = entryLists.get(z);
                }
                entryLists.set(z, entry);
            }
            MyLog.i("dev", "mylistvalue");

            // Empty lists are kept too, so mylist indices still match dataList and index 4 stays
            // the baseline for the drag handlers.
            mylist.add(entryLists);
            if (entryLists.size() != 0) {
                LineDataSet lineDataSet = new LineDataSet(entryLists, "自定义名称");
                lineDataSet.setDrawValues(false);
                lineDataSet.setValueTextSize(10f);
                lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                lineDataSet.setDrawCircles(true);
                lineDataSet.setDrawCircleHole(true);
                lineDataSet.setCircleRadius(3f);
                if (Utils.isPad(HistoryChartActivity.this)) {
                    lineDataSet.setCircleRadius(getResources().getDimensionPixelSize(R.dimen.x3));
                    lineDataSet.setCircleHoleRadius(getResources().getDimensionPixelSize(R.dimen.x2));
                } else {
                    lineDataSet.setCircleRadius(3f);
                    lineDataSet.setCircleHoleRadius(2f);
                }
                lineDataSet.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return value + "";
                    }
                });
                lineDataSet.setLineWidth(2f);
                int darkColor = Color.parseColor("#F78662");
                int midColor = Color.parseColor("#FBC9B9");
                int lightColor = Color.parseColor("#FEF2EE");
                if (MeasurementId.equals("1")) {
                    darkColor = Color.parseColor("#F78662");
                    midColor = Color.parseColor("#FBC9B9");
                    lightColor = Color.parseColor("#FEF2EE");
                } else if (MeasurementId.equals("2")) {
                    darkColor = Color.parseColor("#13CEA6");
                    midColor = Color.parseColor("#A0EBDB");
                    lightColor = Color.parseColor("#E0FFF8");
                } else if (MeasurementId.equals("3")) {
                    darkColor = Color.parseColor("#599BFF");
                    midColor = Color.parseColor("#BCD7FF");
                    lightColor = Color.parseColor("#EFF5FF");
                } else if (MeasurementId.equals("5")) {
                    darkColor = Color.parseColor("#EB9822");
                    midColor = Color.parseColor("#F7D6A6");
                    lightColor = Color.parseColor("#FDF4E7");
                } else if (MeasurementId.equals("6")) {
                    darkColor = Color.parseColor("#6858FB");
                    midColor = Color.parseColor("#6858FB");
                    lightColor = Color.parseColor("#C2BCFD");
                } else if (MeasurementId.equals("10")) {
                    darkColor = Color.parseColor("#51C1F8");
                    midColor = Color.parseColor("#B9E6FC");
                    lightColor = Color.parseColor("#E8F8FF");
                } else if (MeasurementId.equals("13")) {
                    darkColor = Color.parseColor("#599BFF");
                    midColor = Color.parseColor("#BCD7FF");
                    lightColor = Color.parseColor("#E0ECFF");
                } else if (MeasurementId.equals("16")) {
                    darkColor = Color.parseColor("#23BFDF");
                    midColor = Color.parseColor("#91EBFD");
                    lightColor = Color.parseColor("#D6F8FF");
                } else {
                    darkColor = Color.parseColor("#F78662");
                    midColor = Color.parseColor("#FBC9B9");
                    lightColor = Color.parseColor("#FEF2EE");
                }
                if (i == 0) {
                    lineDataSet.setColor(darkColor);
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(lightColor);
                    lineDataSet.setFillAlpha(255);
                    lineDataSet.setLineWidth(1f);
                    lineDataSet.enableDashedLine(4f, 2f, 0);
                } else if (i == 1) {
                    lineDataSet.setColor(darkColor);
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(midColor);
                    lineDataSet.setFillAlpha(255);
                    lineDataSet.setLineWidth(1f);
                    lineDataSet.enableDashedLine(4f, 2f, 0);
                } else if (i == 2) {
                    lineDataSet.setColor(darkColor);
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(lightColor);
                    lineDataSet.setFillAlpha(255);
                    lineDataSet.setLineWidth(1f);
                    lineDataSet.enableDashedLine(4f, 2f, 0);
                } else if (i == 3) {
                    lineDataSet.setColor(darkColor);
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(Color.parseColor("#ffffff"));
                    lineDataSet.setFillAlpha(255);
                    lineDataSet.setLineWidth(1f);
                    lineDataSet.enableDashedLine(4f, 2f, 0);
                } else if (i == 4) {
                    lineDataSet.setColor(Color.parseColor("#999999"));
                    lineDataSet.setLineWidth(1f);
                    lineDataSet.setDrawCircles(false);
                } else if (i == 5) {
                    lineDataSet.setColor(darkColor);
                    lineDataSet.setCircleColor(darkColor);
                    lineDataSet.setDrawCircles(true);
                    lineDataSet.setDrawCircleHole(true);
                    lineDataSet.setCircleRadius(3f);
                }

                allData.addDataSet(lineDataSet);
            }

        }
        MyLog.i("dev", "绑定35");
        // Same 10% padding as showHistoryChart2, now using the running min and max across all
        // loaded pages.
        if (Utils.isNum(mindata) != 0) {
            float num1 = Float.parseFloat(mindata);
            float num2 = Float.parseFloat(maxdata);
            if (num2 - num1 == 0) {
                leftAxis.setAxisMinimum(num1 * 0.9f);
            } else {
                leftAxis.setAxisMinimum((float) (num1 - (num2 - num1) * (0.1)));
            }
        }
        if (Utils.isNum(maxdata) != 0) {
            float num1 = Float.parseFloat(mindata);
            float num2 = Float.parseFloat(maxdata);
            if (num2 - num1 == 0) {
                leftAxis.setAxisMaximum(num2 * 1.1f);
            } else {
                leftAxis.setAxisMaximum((float) (num2 + (num2 - num1) * (0.1)));
            }
        }

        // The existing combinedData gets the rebuilt line data. The view is not scrolled here;
        // TimeCount scrolls it once its timer ends.
        combinedData.setData(allData);
        mCombinedChart.setData(combinedData);
        mCombinedChart.setVisibleXRangeMaximum(60);
        mCombinedChart.setVisibleXRangeMinimum(10);
        mCombinedChart.setTouchEnabled(true);
        mCombinedChart.setScaleYEnabled(false);
        MyMarkerView2 mv = new MyMarkerView2(HistoryChartActivity.this, R.layout.custom_marker_view22, mylist, daylist,xlist,list_environment_unit.getText().toString().trim(),myeui,MeasurementId);
        mv.setChartView(mCombinedChart); // For bounds control
        mCombinedChart.setMarker(mv); // Set the marker to the chart

        // A fresh progress dialog stays up for 2000 ms, then TimeCount redraws, scrolls and closes
        // it.
        Dialog mydialog = MyProgress.getDialogs(HistoryChartActivity.this);
        new TimeCount(2000, 500, mydialog).start();
        MyLog.i("dev", "绑定36");
    }

    /**
     * Sets the look and touch handling of a fresh chart. It runs from showHistoryChart2 before the
     * y bounds are computed, so the right axis's 0 minimum set here gets replaced there.
     */
    private void initChart() {
        mCombinedChart.getDescription().setEnabled(false);

        // The draw order lists BAR then LINE, but only line data is ever set on this chart.
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE,
        });
        mCombinedChart.setBackgroundColor(Color.WHITE);
        mCombinedChart.setDrawGridBackground(false);
        mCombinedChart.setDrawBarShadow(false);
        mCombinedChart.setHighlightFullBarEnabled(false);
        mCombinedChart.setDrawBorders(false);
        mCombinedChart.setTouchEnabled(true);
        mCombinedChart.setScaleYEnabled(true);
        mCombinedChart.setScaleXEnabled(true);
        mCombinedChart.setExtraOffsets(10, 10, 10, 0);
        Legend l = mCombinedChart.getLegend();
        //一直留着图表的下方
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The legend is configured and then disabled, so none of these settings show.
        l.setEnabled(false);
        // 设置Y轴
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setAxisLineColor(Color.RED);

        // 设置Y轴
        leftAxis.setGridColor(getResources().getColor(R.color.mygray));
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.myred));
    }

    /**
     * Configures the x axis over xAxisValues with one label slot per index, each label taken from
     * the list by index. The range runs from -0.5 to size - 0.5, so the first and last points sit
     * half a slot from the edges. The custom renderer splits labels on spaces into several lines.
     */
    public void setXAxis(final List<String> xAxisValues) {
        //设置X轴的属性
        XAxis xAxis = mCombinedChart.getXAxis();
        xAxis.setGridColor(getResources().getColor(R.color.mywhite));//设置竖线的颜色(不包括边框)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置x轴显示在底部
        xAxis.setGranularity(1f); // 设置最小间隔，防止当放大时，出现重复标签
        if (Utils.isPad(HistoryChartActivity.this)) {
            xAxis.setTextSize(getResources().getDimensionPixelSize(R.dimen.x10));
        } else {
            xAxis.setTextSize(getResources().getDimensionPixelSize(R.dimen.x7));
        }
        MyLog.i("dev", "keduzhi:" + (xAxisValues.size() - 1));

        // Asks for about 10 labels. The false flag means the count is not forced, so the library
        // may place fewer labels on the granularity steps.
        xAxis.setLabelCount(10, false); // x轴显示个数，false参数不均匀分布

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // An x value of -1 maps to label 0, and the modulo wraps any index past the end:
                // with 200 labels, 203 reads label 3. The list must not be empty, or the int
                // modulo divides by zero.
                if (value == -1)
                    value = 0;
                return xAxisValues.get((int) value % xAxisValues.size());
            }
        });
        xAxis.setAxisMaximum(xAxisValues.size() - 0.5f);
        xAxis.setAxisMinimum(-0.5f);


        // The renderer is built with the LEFT transformer, and LineFeed.drawXAxisValue draws each
        // line of a label.
        Transformer trans = mCombinedChart.getTransformer(YAxis.AxisDependency.LEFT);
        XAxisRenderer xAxisRenderer = new CustomXAxisRenderer(mCombinedChart.getViewPortHandler(), mCombinedChart.getXAxis(), trans);
        mCombinedChart.setXAxisRenderer(xAxisRenderer);
        mCombinedChart.invalidate();
    }

    /**
     * One listener handles the back button, the date bar with its cancel and OK buttons, and the
     * device search icon, chosen by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.history_chart_back:
                    finish();
                    break;
                case R.id.history_chart_timeselect:
                    // timeshow records whether history_chart_lin1 and lin2 are shown; each tap on
                    // the date bar flips them.
                    if (timeshow == 0) {
                        timeshow = 1;
                        history_chart_lin1.setVisibility(View.VISIBLE);
                        history_chart_lin2.setVisibility(View.VISIBLE);
                    } else if (timeshow == 1) {
                        timeshow = 0;
                        history_chart_lin1.setVisibility(View.GONE);
                        history_chart_lin2.setVisibility(View.GONE);
                    }
                    break;
                case R.id.history_chart_cancel:
                    timeshow = 0;
                    history_chart_lin1.setVisibility(View.GONE);
                    history_chart_lin2.setVisibility(View.GONE);
                    break;
                // OK hides the panels and opens SingleDeviceActivity for this farm room. Its
                // result arrives in onActivityResult, which acts only on result code 1002.
                case R.id.history_chart_ok:
                    timeshow = 0;
                    history_chart_lin1.setVisibility(View.GONE);
                    history_chart_lin2.setVisibility(View.GONE);
                    Intent intent1 = new Intent();
                    intent1.setClass(HistoryChartActivity.this, SingleDeviceActivity.class);
                    intent1.putExtra("farmerid", farmerid);
                    intent1.putExtra("tungid", tungid);
                    intent1.putExtra("tungname", tungname);
                    startActivityForResult(intent1, 1001);
                    break;
                // Opens a dialog at the top right with a four-column grid of devices and a search
                // field. The grid shows a copy of devicelist, so filtering never changes
                // devicelist or adapter2.
                case R.id.history_chart_imgright:
                    LinearLayout view = (LinearLayout) LayoutInflater.from(HistoryChartActivity.this).inflate(R.layout.dialog_history_chart_right, null);
                    final Dialog dialog = new Dialog(HistoryChartActivity.this, R.style.dialognull);
                    dialog.setContentView(view);
                    dialog.setCanceledOnTouchOutside(true); //设置详情外部点击一下就退出详情
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.TOP | Gravity.RIGHT);
                    WindowManager.LayoutParams wl = window.getAttributes();

                    // x and y are offsets from the top-right corner set by the gravity, taken from
                    // the x20 and x100 dimensions.
                    wl.y = HistoryChartActivity.this.getResources().getDimensionPixelSize(R.dimen.x100);
                    wl.x = HistoryChartActivity.this.getResources().getDimensionPixelSize(R.dimen.x20);

                    ViewGroup.LayoutParams viewParams = view.getLayoutParams();
                    // The dialog content takes the screen width less x40 and the screen height
                    // less x200.
                    viewParams.width = Utils.getWidth(HistoryChartActivity.this) - HistoryChartActivity.this.getResources().getDimensionPixelSize(R.dimen.x40);
                    viewParams.height = Utils.getHeight(HistoryChartActivity.this) - HistoryChartActivity.this.getResources().getDimensionPixelSize(R.dimen.x200);
                    view.setLayoutParams(viewParams);
                    dialog.show();

                    RecyclerView dialog_history_chart_recycle = (RecyclerView) dialog.findViewById(R.id.dialog_history_chart_recycle);
                    final ArrayList list = new ArrayList();
                    list.addAll(devicelist);
                    final HistoryChartDialogAdapter adapter = new HistoryChartDialogAdapter(R.layout.item_history_chart_dialog, list, HistoryChartActivity.this);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(HistoryChartActivity.this, 4);
                    dialog_history_chart_recycle.setLayoutManager(gridLayoutManager);
                    dialog_history_chart_recycle.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // position indexes the filtered copy, so the device is matched by id
                            // against the full devicelist to move the selection in the strip.
                            HistoryChartEmpty historyChartEmpty = (HistoryChartEmpty) list.get(position);
                            for (int i = 0; i < devicelist.size(); i++) {
                                HistoryChartEmpty historyChartEmpty2 = (HistoryChartEmpty) devicelist.get(i);
                                if (historyChartEmpty.getId().equals(historyChartEmpty2.getId())) {
                                    historyChartEmpty2.setSelect("1");
                                } else {
                                    historyChartEmpty2.setSelect("0");
                                }
                                devicelist.set(i, historyChartEmpty2);
                            }
                            myeui = historyChartEmpty.getDeviceEui();
                            adapter2.notifyDataSetChanged();
                            DeviceId = historyChartEmpty.getId();
                            // Same as a strip tap: reset the chart, load page 1 for the new
                            // device, then close the dialog.
                            setinitialization();
                            getMessage(PageIndex);
                            dialog.dismiss();
                        }
                    });

                    final EditText dialog_history_chart_dialog_index = (EditText) dialog.findViewById(R.id.dialog_history_chart_dialog_index);
                    dialog_history_chart_dialog_index.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The copy is rebuilt from devicelist with each device whose name
                            // contains the typed text. An empty or all-space key matches every
                            // device, since indexOf of an empty string returns 0.
                            list.clear();
                            String key = dialog_history_chart_dialog_index.getText().toString().trim();
                            for (int i = 0; i < devicelist.size(); i++) {
                                HistoryChartEmpty register = (HistoryChartEmpty) devicelist.get(i);
                                if (register.getName().indexOf(key) != -1) {
                                    list.add(register);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 0 when the date panels are hidden, 1 when they are shown.
     */
    private int timeshow = 0;

    /**
     * Loads the next page when a drag reaches the left edge. A gesture start clears mIsCanLoad and
     * the end of a drag sets it. Both the drag end and later translate callbacks check whether x 0
     * is in view.
     */
    OnChartGestureListener chartlistener = new OnChartGestureListener() {
        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            // Each new gesture turns loading off until it ends as a drag.
            mIsCanLoad = false;
        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            MyLog.i("dev", "我运行了滑动结束1" + mIsCanLoad);
            try{
            // Only a drag turns loading on; a pinch or a tap leaves mIsCanLoad false.
            if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
                mIsCanLoad = true;
                // The lowest visible x is truncated to int, so any value from -0.5, the axis
                // minimum, up to just below 1 counts as the left edge.
                int visibleX = (int) mCombinedChart.getLowestVisibleX();
                if (visibleX == 0) {
                    MyLog.i("dev", "我运行了滑动结束1a");
                    mIsCanLoad = false;
                    //我运行在最左边
                    MyLog.i("dev", "我运行了滑动结束1b" + mylist.size());
                    // Index 4 is the baseline series, which has one entry per loaded point, so its
                    // size is the loaded count compared with total. Before any data mylist is
                    // empty, get(4) throws, and the catch below swallows it.
                    ArrayList list = mylist.get(4);
                    MyLog.i("dev", "我运行了滑动结束1c" + total);
                    // With total 450 and 400 points loaded, page 3 is requested; once 450 are
                    // loaded, a no-more-data toast shows instead.
                    if (total <= list.size()) {
                        Utils.MyToast(HistoryChartActivity.this, getResources().getString(R.string.inter_environment_nodata));
                    } else {
                        // PageIndex rises before the request, and rollBackPage lowers it again if
                        // that page fails.
                        PageIndex = PageIndex + 1;
                        getMessage(PageIndex);
                    }
                }
            }
            }catch (Exception e){

            }
        }

        @Override
        public void onChartLongPressed(MotionEvent me) {

        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {

        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {


        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {


        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

        }

        // While mIsCanLoad is still on from a drag that ended away from the edge, a later
        // translate that reaches x 0 triggers the same load. Clearing the flag first stops
        // repeated requests during one scroll.
        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {
            MyLog.i("dev", "我运行了滑动结束2" + mIsCanLoad);
            try{
            if (mIsCanLoad) {
                int visibleX = (int) mCombinedChart.getLowestVisibleX();
                if (visibleX == 0) {
                    //我运行在最左边
                    mIsCanLoad = false;
                    ArrayList list = mylist.get(4);
                    if (total <= list.size()) {
                        Utils.MyToast(HistoryChartActivity.this, getResources().getString(R.string.inter_environment_nodata));
                    } else {
                        PageIndex = PageIndex + 1;
                        getMessage(PageIndex);
                    }
                }
            }
            }catch (Exception e){

            }

        }
    };

    /**
     * Turned on only at the end of a drag. It is turned off at each gesture start and whenever a
     * load check reaches the left edge.
     */
    private boolean mIsCanLoad;

    /**
     * X-axis renderer that splits each label on spaces and draws the parts as stacked black lines
     * at the x15 text size.
     */
    private class CustomXAxisRenderer extends XAxisRenderer {

        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            // A label with no space gives one line, and each extra space adds a line below.
            String[] str = formattedLabel.split(" ");
            Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            //设置文字颜色
            drawPaint.setColor(getResources().getColor(R.color.myblack));
            drawPaint.setTextAlign(Paint.Align.LEFT);
            //设置文字大小
            drawPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.x15));
            //设置文字样式
            drawPaint.setTypeface(mXAxis.getTypeface());
            int offset = -getResources().getDimensionPixelSize(R.dimen.x5);
            for (int i = 0; i < str.length; i++) {
                // Lines are spaced by the axis label text size, while drawPaint uses x15. offset
                // is negative, so subtracting it moves every line down by x5.
                float h = i * mAxisLabelPaint.getTextSize();
                LineFeed.drawXAxisValue(c, str[i], x, y + h - offset, drawPaint, anchor, angleDegrees);
            }
        }

    }

    /**
     * Loads the measurement types for the farm room into typelist, naming them by app language:
     * zh-CN gets MeasurementName, anything else MeasurementNameEn. If MeasurementId is "-1", the
     * first type becomes current. With a type and a batch it shows the chart controls and chains
     * to getDeviceList; otherwise it shows history_chart_null_message.
     */
    public void getTypeList(String farmerid, String tungid) {
        try {
            //参数
            JSONObject params = new JSONObject();
            params.put("FarmId", farmerid);
            params.put("FarmRoomId", tungid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/GetMeasurementType", params.toString(), HistoryChartActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetMeasurementType接口调用失败" + e.toString());
                    Utils.MyToast(HistoryChartActivity.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("dev", "GetMeasurementType接口调用成功" + response);
                    String lanuage = MyTabbar.getLanguage(HistoryChartActivity.this);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        if (Code.equals("1000")) {
                            JSONArray Data = jsonObject.getJSONArray("Data");
                            // typelist is cleared only after a 1000 response, so a failed call
                            // leaves the old buttons in place.
                            typelist.clear();
                            for (int i = 0; i < Data.length(); i++) {
                                JSONObject measurementTypeModel = Data.getJSONObject(i);
                                String id = measurementTypeModel.getString("Id");
                                String measurementName = measurementTypeModel.getString("MeasurementName");
                                String measurementNameEn = measurementTypeModel.getString("MeasurementNameEn");
                                if (MeasurementId.equals("-1")) {
                                    if (i == 0) {
                                        MeasurementId = id;
                                    }
                                }

                                HistoryChartEmpty empty = new HistoryChartEmpty();
                                if (lanuage.equals("zh-CN")) {
                                    empty.setName(measurementName);
                                } else {
                                    empty.setName(measurementNameEn);
                                }
                                empty.setId(id);
                                empty.setSelect("0");
                                typelist.add(empty);
                            }
                            setImageView();
                            // If no type came back (MeasurementId is still "-1") or getNumber
                            // found no batch, the top bar is hidden, the null message shows, and
                            // no devices or readings are requested.
                            if (MeasurementId.equals("-1") || BatchNO == null) {
                                history_chart_null_message.setVisibility(View.VISIBLE);
                                history_chart_top_lin.setVisibility(View.GONE);
                            } else {
                                history_chart_null_message.setVisibility(View.GONE);
                                history_chart_top_lin.setVisibility(View.VISIBLE);
                                getDeviceList(HistoryChartActivity.this.farmerid, HistoryChartActivity.this.tungid, MeasurementId);
                            }
                            // Marks the type whose id equals MeasurementId. If none matches, no
                            // button is selected and getMessage leaves the unit label unchanged.
                            for (int i = 0; i < typelist.size(); i++) {
                                HistoryChartEmpty empty = (HistoryChartEmpty) typelist.get(i);
                                MyLog.i("dev", "emptysc:" + empty.getId()+"   "+MeasurementId);
                                if (empty.getId().equals(MeasurementId)) {
                                    empty.setSelect("1");
                                    typelist.set(i, empty);
                                }
                            }
                            adapter1.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(HistoryChartActivity.this, getResources().getString(R.string.network_error));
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
     * Loads the devices for the given type into devicelist and selects one: the device whose id
     * equals DeviceId, or the first one when DeviceId is "-1". Selecting also sets myeui and calls
     * getMessage with the current PageIndex, which is where the start-up chain reaches the chart.
     */
    public void getDeviceList(String farmerid, String tungid, final String measurementtypeid) {
        Dialog mydialog = MyProgress.getDialogs(HistoryChartActivity.this);
        try {
            //参数
            JSONObject params = new JSONObject();
            params.put("FarmId", farmerid);
            params.put("FarmRoomId", tungid);
            params.put("MeasurementType", measurementtypeid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/GetDeviceNamesByMeasurementType", params.toString(), HistoryChartActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                    MyLog.i("dev", "GetDeviceNamesByMeasurementType接口调用失败" + e.toString());
                    Utils.MyToast(HistoryChartActivity.this, getResources().getString(R.string.network_error));
                    mydialog.dismiss();

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev", "GetDeviceNamesByMeasurementType接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        if (Code.equals("1000")) {
                            JSONArray Data = jsonObject.getJSONArray("Data");
                            devicelist.clear();
                            for (int i = 0; i < Data.length(); i++) {
                                JSONObject jsonObject1 = Data.getJSONObject(i);
                                String deviceId = jsonObject1.getString("DeviceId");
                                String deviceName = jsonObject1.getString("DeviceName");
                                String DeviceEui = jsonObject1.getString("DeviceEui");
                                HistoryChartEmpty empty = new HistoryChartEmpty();
                                MyLog.i("dev", "histroydevice:" + DeviceId + "   " + deviceId);
                                // A device matching the current DeviceId loads its data. On first
                                // load this is how a device passed in the intent is found.
                                if (deviceId.equals(DeviceId)) {
                                    empty.setSelect("1");
                                    myeui = DeviceEui;
                                    getMessage(PageIndex);
                                } else {
                                    empty.setSelect("0");
                                }
                                // For "-1" the first device is taken and DeviceId changes at once.
                                // Later devices are compared against that id, so no second request
                                // starts.
                                if (DeviceId.equals("-1")) {
                                    if (i == 0) {
                                        MyLog.i("dev", "我第一次运行了这个" + deviceId);
                                        DeviceId = deviceId;
                                        empty.setSelect("1");
                                        myeui = DeviceEui;
                                        getMessage(PageIndex);
                                    }
                                }
                                empty.setId(deviceId);
                                empty.setName(deviceName);
                                empty.setDeviceEui(DeviceEui);
                                devicelist.add(empty);
                            }
                            // adapter2 is refreshed once, after the whole list is built.
                            adapter2.notifyDataSetChanged();
                        } else {
                            // A reply other than 1000 shows data_empty when no type is set, and
                            // the network-error toast otherwise.
                            if (MeasurementId == null) {
                                Utils.MyToast(HistoryChartActivity.this, getResources().getString(R.string.data_empty));
                            } else {
                                Utils.MyToast(HistoryChartActivity.this, getResources().getString(R.string.network_error));
                            }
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
     * Countdown whose only work is in onFinish. addValues uses it to keep the progress dialog up
     * for the full duration before scrolling.
     */
    class TimeCount extends CountDownTimer {

        private Dialog mydialog;

        /**
         * millisInFuture    总时长
         * countDownInterval 时间间隔
         */
        public TimeCount(long millisInFuture, long countDownInterval, Dialog mydialog) {
            super(millisInFuture, countDownInterval);
            this.mydialog = mydialog;
        }

        /**
         * 计时完毕时触发
         */
        @Override
        public void onFinish() {
            // This runs after addValues has set the merged data, so the redraw and the scroll that
            // follows apply to the merged chart, with its left edge placed at x 140.5.
            mCombinedChart.invalidate();
            mCombinedChart.moveViewToX(140.5f);
            mydialog.dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.setContextLanguage(this);
    }
}
