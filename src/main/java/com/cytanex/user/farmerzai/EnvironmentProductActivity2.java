/*
 * Shows one farm room's measurement groups as a stack of expandable cards, each with average,
 * maximum and minimum, a combined chart of per-device series, a tappable legend and a grid of
 * latest device values. init reads the farm id and name from preferences and the room id from the
 * launching Intent, then getMessage posts them to the chart-list endpoint and inflates one card
 * per returned entry. Each card's handlers share that card's series lists and one-element min/max
 * arrays: the 24/7/30 buttons call getDevice, which clears and refills those lists in place and
 * draws into a new chart, and legend taps flip a flag and redraw from whatever the lists hold. All
 * three drawing paths go through myline, and each request shows a progress dialog that its
 * callbacks dismiss.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.cytanex.user.farmerzai.MyAdapter.ChartGroupTextAdapter;
import com.cytanex.user.farmerzai.empty.EnvironmentDeviceEmpty2;
import com.cytanex.user.farmerzai.MyAdapter.EnvironmentChartAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.drink.CombinedChartManager;
import com.cytanex.user.farmerzai.empty.DrinkNameEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyStringView;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 *  功能：环境生产---更多-----图表组里的图
 */

public class EnvironmentProductActivity2 extends MyActivity {
    /**
     * OrgId is set in init but not read anywhere below; farmerid and tungid are the two values
     * sent by getMessage, and farmerid is also reused by every card's range and latest-value
     * requests.
     */
    private String OrgId,farmerid,tungid;
    private LinearLayout messagenull;
    private TextView titlebar_title,environment_farmname,titlebar_titleright;
    private ImageView titlebar_back;
    private ArrayList farmerlist = new ArrayList<>();
    private LinearLayout environment_layout2;//设备布局
    private View environment_null;
    public static EnvironmentProductActivity2 enActivity;
    /**
     * Registers with ActivityCollector before anything else, and onDestroy removes it again, so
     * the collector's entry lives exactly as long as this screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // Runs before setContentView, so whatever it changes on this context is in place when the
        // layout is inflated; onResume calls it again each time the screen comes back.
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_environment_product2);
        // The view passed to MyStringView is inflated from a different layout than the one set as
        // content, and it is never attached to the window.
        ViewGroup mView= (ViewGroup) getLayoutInflater().inflate(R.layout.activity_environment_product, null);
        MyStringView myStringView=new MyStringView(this);
        myStringView.function(mView);
        init();
    }

    /**
     * Must run after setContentView, because every findViewById here looks inside the content
     * layout. The network request is started last, once all views it fills are bound.
     */
    private void init() {
        SharedPreferences sharedPreferences = getSharedPreferences("language", Context.MODE_PRIVATE);
        String farmername = sharedPreferences.getString("farmername", "");
        farmerid=sharedPreferences.getString("farmerid", "");
        // The room id comes only from the launching Intent; if the extra is absent this is null,
        // and org.json's put with a null value leaves the FarmRoomId key out of the request body.
        tungid=getIntent().getStringExtra("tungid");
        // Static handle to the most recently created instance. It is set on every init and is
        // cleared in onDestroy while it still refers to this instance.
        enActivity=this;
        // Fetched from MyTabbar for this context; the request below sends farmerid and tungid and
        // does not include this value.
        OrgId = MyTabbar.getOrgId(this);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.data_group));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        environment_farmname = (TextView) findViewById(R.id.environment_farmname);
        messagenull=(LinearLayout) findViewById(R.id.messagenull);
        environment_layout2 = (LinearLayout) findViewById(R.id.environment_layout2);
        environment_null=findViewById(R.id.environment_null);
        titlebar_titleright = (TextView) findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setOnClickListener(onclick);
        environment_farmname.setText(farmername);
         // Passes the fields just read, so the request uses the preference value for the farm and
         // the Intent value for the room.
         getMessage(farmerid,tungid);
    }

    //通过农场id查询设备（获得最大、最小、平均值）
    private void getMessage(String farmerid,String tungid) {
        // The dialog is created before the request is built; both callbacks dismiss it, so it
        // stays up until the server answers or the call fails.
        final Dialog mydialog = MyProgress.getDialogs(EnvironmentProductActivity2.this);
        Calendar c = Calendar.getInstance();
        // Logs second and millisecond here and again on response, giving a rough round-trip time
        // in the log; the minute is not included, so spans over a minute read wrong.
        MyLog.i("wang", "时间:" + c.get(Calendar.SECOND) + ":" + c.get(Calendar.MILLISECOND));
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", farmerid);
            jsonObject.put("FarmRoomId", tungid);
            // Posts the two ids as a JSON body; the reply is handled in onResponse, which builds
            // all cards, or in onFailure, which only dismisses the dialog and shows a toast.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/DeviceData/GetDeviceDataChartListByFarmId", jsonObject.toString(), EnvironmentProductActivity2.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetDeviceDataChartListByFarmId");
                    // Dismissed before the toast so the failure message is not hidden behind the
                    // progress dialog.
                    mydialog.dismiss();
                    Utils.MyToast(EnvironmentProductActivity2.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    Calendar c = Calendar.getInstance();
                    MyLog.i("wang", "时间:" + c.get(Calendar.SECOND) + ":" + c.get(Calendar.MILLISECOND));
                    // Dismissed first so that any later parse error still leaves the screen
                    // usable; the catch block below only toasts.
                    mydialog.dismiss();
                    MyLog.i("wang", "GetDeviceDataChartListByFarmId:" + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String code = obj.getString("Code");
                        // Only Code "1000" leads to rendering; any other code shows the same
                        // network-error toast as a transport failure, and the cards from a
                        // previous load stay on screen.
                        if (code.equals("1000")) {
                            JSONArray data = obj.getJSONArray("Data");
                            //删除layout下所有view
                            environment_layout2.removeAllViews();

                            // One card per entry in Data. Because the container was cleared just
                            // above, after this loop its child count equals Data.length(), which
                            // the empty-state check below relies on.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject datum =( JSONObject)data.get(i);
                                // The device id array is kept as the raw JSONArray and passed
                                // unchanged to getKnowValue and getDevice as their DeviceIds
                                // field.
                                final  JSONArray DeviceIds=datum.getJSONArray("DeviceIds");
                                final String MeasurementId = datum.getString("MeasurementId");
                                String MeasurementName = datum.getString("MeasurementName");
                                // Held in one-element arrays so the final references captured by
                                // this card's listeners can see new values: getDevice writes index
                                // 0 after each range change, and a later legend tap redraws with
                                // those updated bounds.
                                final String[] DataMax = {datum.getString("DataMax")};
                                final String[] DataMin = {datum.getString("DataMin")};
                                String DataAvg = datum.getString("DataAvg");
                                String Unit = datum.getString("Unit");
                                String BeginDate = datum.getString("BeginDate");
                                String EndDate = datum.getString("EndDate");

                                //折线图
                                List xData = new ArrayList<>();//x轴上的时间
                                // heatList gets one List of Float per device, in the order of
                                // DeviceChars; heatList2, namelist, colorlist and drinknamelist
                                // get one entry per device in that same order, so index j refers
                                // to one device in all five.
                                ArrayList heatList = new ArrayList<>();//折线图每根线就是每个时间的值
                                ArrayList heatList2 = new ArrayList<>();//折线图每根线就是每个时间的值
                                ArrayList namelist = new ArrayList();//名字list
                                ArrayList colorlist = new ArrayList();//线条颜色list
                                ArrayList drinknamelist = new ArrayList();//名字实体类的list


                                // Each element is one device with its own DataChars series; every
                                // device contributes one line, one legend item and one colour.
                                JSONArray deviceChars = datum.getJSONArray("DeviceChars");

                                // j is both the device index and the colour index: colours cycle
                                // through seven resources by j%7, so device 9 gets 9%7 = 2, the
                                // third colour, the same as device 2.
                                for (int j = 0; j < deviceChars.length(); j++) {
                                    JSONObject device = deviceChars.getJSONObject(j);
                                    String DeviceId = device.getString("DeviceId");
                                    String DeviceName = device.getString("DeviceName");
                                    JSONArray DataChars = device.getJSONArray("DataChars");
                                    List ds = new ArrayList();
                                    List zeros = new ArrayList();
                                    // Reads Time and Value from every point; all three length
                                    // branches below read the same two fields, so the series
                                    // length does not change what is parsed.
                                    for (int k = 0; k < DataChars.length(); k++) {

                                        JSONObject point = DataChars.getJSONObject(k);
                                        String Value = "";
                                        String Time = "";
                                        if (DataChars.length() == 24) {
                                            Time = point .getString("Time");
                                            Value = point .getString("Value");
                                        } else if (DataChars.length() == 7) {
                                            Time = point.getString("Time");
                                            Value = point .getString("Value");
                                        } else {
                                            Time = point .getString("Time");
                                            Value = point .getString("Value");
                                        }

                                        // Float.parseFloat throws NumberFormatException on an
                                        // empty string, so an empty Value is replaced by the fixed
                                        // number 123456 before parsing; a non-numeric Value still
                                        // throws and drops into the outer catch, which stops
                                        // building any further cards.
                                        if(Value.equals("")){
                                            Value="123456";
                                        }
                                        // Each point becomes one Float, and for each point a 0 is
                                        // added to the parallel zeros list, so a device with n
                                        // points gives a value series and a zero series both of
                                        // length n.
                                        ds.add(Float.parseFloat(Value));
                                        //调试
                                        zeros.add(Float.parseFloat("0"));

                                        // X-axis labels come only from the first device, so the
                                        // chart assumes every device's series has the same length
                                        // and time order as device 0; if Data holds no devices,
                                        // xData stays empty.
                                        if (j == 0) {

                                            // A 30-point series keeps only the first and last time
                                            // as labels: for 30 points xData gets Time[0], 28
                                            // empty strings, then Time[29]. Series of any other
                                            // length, such as 24 or 7, label every point.
                                            if (DataChars.length() == 30) {
                                                if (k == 0 || k == 29) {
                                                    xData.add(Time);
                                                } else {
                                                    xData.add("");
                                                }

                                            } else {
                                                xData.add(Time);
                                            }
                                        }

                                    }
                                    // The real values go to heatList (passed as line data) and the
                                    // zero series to heatList2 (passed as bar data) when myline is
                                    // called.
                                    heatList.add(ds);
                                    //调试
                                    heatList2.add(zeros);
                                    // Same order as heatList, so the name at index j labels the
                                    // line at index j.
                                    namelist.add(DeviceName);

                                    //数据线的颜色
                                    if (j%7==0)
                                        colorlist.add(getResources().getColor(R.color.chartgroup_color1));
                                    else if (j%7==1)
                                        colorlist.add(getResources().getColor(R.color.chartgroup_color2));
                                    else if (j%7==2)
                                        colorlist.add(getResources().getColor(R.color.chartgroup_color3));
                                    else if (j%7==3)
                                        colorlist.add(getResources().getColor(R.color.chartgroup_color4));
                                    else if (j%7==4)
                                        colorlist.add(getResources().getColor(R.color.chartgroup_color5));
                                    else if (j%7==5)
                                        colorlist.add(getResources().getColor(R.color.chartgroup_color6));
                                    else if (j%7==6)
                                        colorlist.add(getResources().getColor(R.color.chartgroup_color7));


                                    //需要绘制的折现名字和颜色
                                    DrinkNameEmpty drinkNameEmpty = new DrinkNameEmpty();
                                    // Sleate starts at "1" for every device; the legend click
                                    // handler below flips it between "1" and "0" and redraws with
                                    // this list.
                                    drinkNameEmpty.setName(DeviceName);
                                    drinkNameEmpty.setSleate("1");
                                    // Stores the device index j, not a colour value; it is the
                                    // same index that chose this device's entry in colorlist.
                                    drinkNameEmpty.setColor(j);
                                    drinknamelist.add(drinkNameEmpty);
                                }


                                //设备布局
                                final RelativeLayout myLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.list_environment_device2, null);

                                ViewGroup mView = (ViewGroup) getLayoutInflater().inflate(R.layout.list_environment_device2, null);
                                MyStringView myStringView = new MyStringView(EnvironmentProductActivity2.this);
                                myStringView.function(mView);

                                // All lookups use myLayout, the card that is later added to the
                                // container, so each card's listeners act only on that card's own
                                // views.
                                LinearLayout environment_heating2 = (LinearLayout) myLayout.findViewById(R.id.environment_heating2);
                                TextView list_environment_name2 = (TextView) myLayout.findViewById(R.id.list_environment_name2);
                                final TextView list_environment_average = (TextView) myLayout.findViewById(R.id.list_environment_average);//平均
                                final TextView list_environment_max = (TextView) myLayout.findViewById(R.id.list_environment_max);//最大
                                final TextView list_environment_min = (TextView) myLayout.findViewById(R.id.list_environment_min);//最小
                                final TextView list_environment_time24 = (TextView) myLayout.findViewById(R.id.list_environment_time24);//24小时
                                final TextView list_environment_time7 = (TextView) myLayout.findViewById(R.id.list_environment_time7);//7天
                                final TextView list_environment_time30= (TextView) myLayout.findViewById(R.id.list_environment_time30);//30天
                                ImageView environment_right_img2 = (ImageView) myLayout.findViewById(R.id.environment_right_img2);//顶部右箭头图标
                                TextView list_environment_unit1 = (TextView) myLayout.findViewById(R.id.list_environment_unit1);//单位
                                TextView list_environment_unit2 = (TextView) myLayout.findViewById(R.id.list_environment_unit2);//单位
                                TextView list_environment_unit3= (TextView) myLayout.findViewById(R.id.list_environment_unit3);//单位
                                final TextView listchart_name = (TextView) myLayout.findViewById(R.id.listchart_name);//title

                                // Grid of latest device values; it is filled only when
                                // listchart_img4 is tapped, through getKnowValue.
                                final RecyclerView listchart_recycle = (RecyclerView) myLayout.findViewById(R.id.listchart_recycle);
                                final ImageView listchart_img2=(ImageView)myLayout.findViewById(R.id.listchart_img2);//颜色
                                final ImageView listchart_img4=(ImageView)myLayout.findViewById(R.id.listchart_img4);//刷新
                                final LinearLayout list_environment_layout2 = (LinearLayout) myLayout.findViewById(R.id.list_environment_layout2);//整个layout

                                //数据组内容
                                final LinearLayout chartLayout = (LinearLayout) myLayout.findViewById(R.id.list_environment_linel);//图表所在布局
                                // Legend grid for this card's chart, shown together with the chart
                                // when listchart_img2 is tapped.
                                final RecyclerView listchart_recycle2 = (RecyclerView) myLayout.findViewById(R.id.listchart_recycle2);

                                list_environment_unit1.setText(Unit);
                                list_environment_unit2.setText(Unit);
                                list_environment_unit3.setText(Unit);
                                // The same unit string is shown next to average, maximum and
                                // minimum and in the chart title.
                                listchart_name.setText("("+getResources().getString(R.string.basicsetting_conpany)+":"+Unit+")");

                                //数据组
                                final LinearLayout datagroup_data= (LinearLayout) myLayout.findViewById(R.id.datagroup_data);
                                final TextView datagroup_data_name = (TextView) myLayout.findViewById(R.id.datagroup_data_name);
                                final LinearLayout datagroup_data_lin = (LinearLayout) myLayout.findViewById(R.id.datagroup_data_lin);
                                // Toggles the range menu (24 hours, 7 days, 30 days); choosing any
                                // range hides it again.
                                datagroup_data.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (datagroup_data_lin.getVisibility() == View.VISIBLE) {
                                            datagroup_data_lin.setVisibility(View.GONE);
                                        } else {
                                            datagroup_data_lin.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });


                                // Switches the card to chart mode: the chart area and legend
                                // become visible, the latest-value grid is hidden, and both icons
                                // swap to their chart-mode images. No request is made; the chart
                                // already drawn is kept.
                                listchart_img2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        listchart_img2.setImageResource(R.mipmap.chart_downimg22);
                                        listchart_img4.setImageResource(R.mipmap.chart_refresh2);
                                        chartLayout.setVisibility(View.VISIBLE);
                                        listchart_recycle2.setVisibility(View.VISIBLE);
                                        listchart_recycle.setVisibility(View.GONE);
                                    }
                                });

                                // Switches the card to latest-value mode, hiding chart and legend,
                                // and sends a new request on every tap, so repeated taps each
                                // create a new adapter for listchart_recycle.
                                listchart_img4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        listchart_img2.setImageResource(R.mipmap.chart_downimg21);
                                        listchart_img4.setImageResource(R.mipmap.chart_refresh);
                                        chartLayout.setVisibility(View.GONE);
                                        listchart_recycle2.setVisibility(View.GONE);
                                        listchart_recycle.setVisibility(View.VISIBLE);
                                        // Sends this card's farm id, MeasurementId and DeviceIds
                                        // as captured when the card was built; the results fill
                                        // this card's listchart_recycle only.
                                        getKnowValue(farmerid,MeasurementId,DeviceIds,listchart_recycle,EnvironmentProductActivity2.this);
                                    }
                                });




                                // The chart is created in code rather than the layout, with
                                // minimum width equal to screen width minus the x80 dimension and
                                // minimum height x500; every redraw below repeats this sizing on a
                                // new chart.
                                final CombinedChart list_environment_line = new CombinedChart(EnvironmentProductActivity2.this);
                                int x80=getResources().getDimensionPixelSize(R.dimen.x80);
                                // For example, on a 1080-pixel-wide screen with x80 at 80 pixels,
                                // the minimum width is 1000 pixels.
                                list_environment_line.setMinimumWidth(Utils.getWidth(EnvironmentProductActivity2.this) - x80);
                                int x500=getResources().getDimensionPixelSize(R.dimen.x500);
                                list_environment_line.setMinimumHeight(x500);
                                chartLayout.addView(list_environment_line);

                                //调用画线
                                myline(list_environment_line, xData, heatList2, heatList, namelist, namelist, colorlist, colorlist, "int",drinknamelist,DataMin[0],DataMax[0]);
                                // These are the same list objects built above, not copies;
                                // getDevice clears and refills them in place, so the legend
                                // handler always redraws with the data of the last range loaded.
                                final ArrayList finalColorlist = colorlist;
                                final List finalXData = xData;
                                final ArrayList finalNamelist = namelist;
                                final ArrayList finalDrinknamelist = drinknamelist;
                                final ArrayList finalHeatList = heatList;
                                final ArrayList finalHeatList2 = heatList2;

                                //右箭头点击事件
                                environment_heating2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Expands or collapses the card body and swaps the arrow
                                        // image and its text label together, so both always show
                                        // the same state.
                                        if (list_environment_layout2.getVisibility() == View.GONE) {
                                            list_environment_layout2.setVisibility(View.VISIBLE);
                                            environment_right_img2.setImageResource(R.mipmap.bottom_radius);
                                            ((TextView) v.findViewById(R.id.environment_right_img2_word)).setText(R.string.icon_collapse);
                                        } else {
                                            list_environment_layout2.setVisibility(View.GONE);
                                            environment_right_img2.setImageResource(R.mipmap.right_radius);
                                            ((TextView) v.findViewById(R.id.environment_right_img2_word)).setText(R.string.icon_expand);
                                        }

                                    }
                                });
                                //动态创建图表
                                //24小时点击事件
                                list_environment_time24.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Each range handler names the range in the menu header,
                                        // closes the menu and replaces the chart with an empty one
                                        // before requesting; until the reply arrives the card
                                        // shows that empty chart.
                                        datagroup_data_name.setText(getResources().getString(R.string.datagroup_data24));
                                        datagroup_data_lin.setVisibility(View.GONE);
                                        // chartLayout is emptied before adding the new chart, so
                                        // it never holds more than one chart; getDevice draws into
                                        // the new instance passed to it.
                                        chartLayout.removeAllViews();
                                        final CombinedChart finalList_environment_line = new CombinedChart(EnvironmentProductActivity2.this);
                                        int x80=getResources().getDimensionPixelSize(R.dimen.x80);
                                        finalList_environment_line.setMinimumWidth(Utils.getWidth(EnvironmentProductActivity2.this) - x80);
                                        int x500=getResources().getDimensionPixelSize(R.dimen.x500);
                                        finalList_environment_line.setMinimumHeight(x500);
                                        chartLayout.addView(finalList_environment_line);

                                        // Axis "24" selects the 24-hour series. The shared lists,
                                        // text views and min/max arrays are all passed so
                                        // getDevice can refill and update this card in place.
                                        getDevice(finalXData, finalHeatList, finalHeatList2, finalNamelist, finalColorlist, finalDrinknamelist, farmerid, "24",MeasurementId, finalList_environment_line,list_environment_average,list_environment_max,list_environment_min,DataMin,DataMax,DeviceIds);
                                    }
                                });
                                //7天点击事件
                                list_environment_time7.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        datagroup_data_name.setText(getResources().getString(R.string.datagroup_data7));
                                        datagroup_data_lin.setVisibility(View.GONE);

                                        chartLayout.removeAllViews();
                                        final CombinedChart finalList_environment_line = new CombinedChart(EnvironmentProductActivity2.this);
                                        int x80=getResources().getDimensionPixelSize(R.dimen.x80);
                                        finalList_environment_line.setMinimumWidth(Utils.getWidth(EnvironmentProductActivity2.this)-x80);
                                        int x500=getResources().getDimensionPixelSize(R.dimen.x500);
                                        finalList_environment_line.setMinimumHeight(x500);
                                        chartLayout.addView(finalList_environment_line);

                                        // Same steps as the 24-hour handler, with Axis "7".
                                        getDevice(finalXData, finalHeatList, finalHeatList2, finalNamelist, finalColorlist, finalDrinknamelist, farmerid, "7",MeasurementId, finalList_environment_line,list_environment_average,list_environment_max,list_environment_min,DataMin,DataMax,DeviceIds);
                                    }
                                });

                                //30天点击事件
                                list_environment_time30.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        datagroup_data_name.setText(getResources().getString(R.string.datagroup_data30));
                                        datagroup_data_lin.setVisibility(View.GONE);
                                        chartLayout.removeAllViews();
                                        final CombinedChart finalList_environment_line = new CombinedChart(EnvironmentProductActivity2.this);
                                        int x80=getResources().getDimensionPixelSize(R.dimen.x80);
                                        finalList_environment_line.setMinimumWidth(Utils.getWidth(EnvironmentProductActivity2.this)-x80);
                                        int x500=getResources().getDimensionPixelSize(R.dimen.x500);
                                        finalList_environment_line.setMinimumHeight(x500);
                                        chartLayout.addView(finalList_environment_line);

                                        // Same steps as the 24-hour handler, with Axis "30"; a
                                        // 30-point reply gets only first and last x labels, as in
                                        // the initial load.
                                        getDevice(finalXData, finalHeatList, finalHeatList2, finalNamelist, finalColorlist, finalDrinknamelist,farmerid, "30",MeasurementId, finalList_environment_line,list_environment_average,list_environment_max,list_environment_min,DataMin,DataMax,DeviceIds);
                                    }
                                });

                                // Summary numbers shown at first are those of the initial
                                // chart-list reply; getDevice overwrites average, maximum and
                                // minimum after each range change.
                                list_environment_name2.setText(MeasurementName);
                                list_environment_average.setText(DataAvg);
                                list_environment_max.setText(DataMax[0]);
                                list_environment_min.setText(DataMin[0]);



                                //隐藏颜色控件
                                if(drinknamelist.size()==0){
                                    // With no devices the legend grid is hidden; the chart is
                                    // still added and drawn with empty data.
                                    listchart_recycle2.setVisibility(View.GONE);
                                }else{
                                    listchart_recycle2.setVisibility(View.VISIBLE);
                                }
                                //绘制颜色控件
                                EnvironmentChartAdapter adapter = new EnvironmentChartAdapter(R.layout.item_drinkname, drinknamelist, EnvironmentProductActivity2.this);
                                // The adapter holds drinknamelist itself, so the Sleate flags
                                // changed in the click handler are the ones it shows.
                                listchart_recycle2.setAdapter(adapter);
                                // Three legend items per row.
                                listchart_recycle2.setLayoutManager(new GridLayoutManager(EnvironmentProductActivity2.this, 3));
                                // Each tap flips one device's Sleate flag and redraws the whole
                                // chart; the flipped flags reach CombinedChartManager through the
                                // drinkNames argument of myline.
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // position indexes drinknamelist directly, which matches
                                        // the adapter because both use the same list.
                                        DrinkNameEmpty drinkName= (DrinkNameEmpty) drinknamelist.get(position);
                                        if(drinkName.getSleate().equals("1")){
                                            drinkName.setSleate("0");
                                        }else{
                                            drinkName.setSleate("1");
                                        }
                                        // Writes back the same object it just changed; the list
                                        // already held that reference.
                                        drinknamelist.set(position,drinkName);

                                        // The chart is replaced rather than updated in place,
                                        // matching the range handlers, so chartLayout always holds
                                        // exactly one chart.
                                        chartLayout.removeAllViews();
                                        // The new chart gets the same minimum size as the other
                                        // charts, and the min and max passed to myline are the
                                        // ones last stored by getDevice, if any.
                                        final CombinedChart finalList_environment_line = new CombinedChart(EnvironmentProductActivity2.this);
                                        int x80=getResources().getDimensionPixelSize(R.dimen.x80);
                                        finalList_environment_line.setMinimumWidth(Utils.getWidth(EnvironmentProductActivity2.this)-x80);
                                        int x500=getResources().getDimensionPixelSize(R.dimen.x500);
                                        finalList_environment_line.setMinimumHeight(x500);
                                        chartLayout.addView(finalList_environment_line);
                                        //调用画线
                                        myline(finalList_environment_line, finalXData, finalHeatList2, finalHeatList, finalNamelist, finalNamelist, finalColorlist, finalColorlist, "int",drinknamelist,DataMin[0],DataMax[0]);

                                    }
                                });

                                // The card is fully wired before it is attached, so taps can't
                                // reach a half-built card.
                                adapter.notifyDataSetChanged();
                                //添加设备布局
                                environment_layout2.addView(myLayout);

                            }

                            //没有设备时显示
                            if(environment_layout2.getChildCount()==0){
                                // Shown only when Data was empty, since each entry added exactly
                                // one card after the container was cleared.
                                messagenull.setVisibility(View.VISIBLE);
                                environment_null.setVisibility(View.VISIBLE);
                            }else{
                                messagenull.setVisibility(View.GONE);
                                environment_null.setVisibility(View.GONE);
                            }

                        } else {
                            // A reply with any Code other than "1000" lands here and leaves the
                            // container as it was.
                            Utils.MyToast(EnvironmentProductActivity2.this, getResources().getString(R.string.network_error));
                        }

                    } catch (Exception e) {
                        // Any JSON or number error stops the loop at that entry; cards already
                        // added stay visible, and the empty-state check above is skipped.
                        e.printStackTrace();
                        Utils.MyToast(EnvironmentProductActivity2.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the back button and the right title text; views not listed in the switch do
     * nothing.
     */
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                // Closes only this screen.
                case R.id.titlebar_back:
                    finish();
                    break;
                // Opens CreateModeActivity in add mode, with "addOrUpdate" set to "add" and Id
                // "0", and request code 1001.
                case R.id.titlebar_titleright://新增群组
                    Intent intent =new Intent();
                    intent.setClass(EnvironmentProductActivity2.this,CreateModeActivity.class);
                    intent.putExtra("addOrUpdate","add");
                    intent.putExtra("Id","0");
                    startActivityForResult(intent, 1001);
                    break;

            }
        }
    };



    //通过环境id和设备id集合，查询设备最新值
    public void getKnowValue(String farmid, String measurementid, JSONArray deviceIds, final RecyclerView listchart_recycle, final Activity activity) {
        // Takes the Activity as a parameter for the dialog and toasts; it is called with this
        // screen, from the refresh icon of a card.
        final Dialog mydialog = MyProgress.getDialogs(activity);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", farmid);
            jsonObject.put("MeasurementTypeId",measurementid);
            // DeviceIds is put as a JSON array value, so the request body carries the same array
            // the chart-list reply supplied for this card.
            jsonObject.put("DeviceIds", deviceIds);
            // Posts to the newest-value endpoint; the reply replaces whatever adapter
            // listchart_recycle had.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/DeviceData/GetNewestDeviceDataListByDeviceIds", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetNewestDeviceDataListByDeviceIds接口调用失败" + e.toString());
                    //注意要处理网络异常
                    mydialog.dismiss();
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetNewestDeviceDataListByDeviceIds接口调用成功" + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String code = obj.getString("Code");
                        // Only Code "1000" builds the grid; otherwise the grid keeps its previous
                        // content and a toast is shown.
                        if (code.equals("1000")) {
                            JSONObject Data = obj.getJSONObject("Data");
                            // Each element of DeviceList becomes one cell with name, value, unit
                            // and collection time; the value is kept as a string, so empty values
                            // are not converted as in the chart code.
                            final JSONArray  DeviceList=Data.getJSONArray("DeviceList");
                            // Built fresh for every reply, so a new tap never appends to the
                            // previous result.
                            final ArrayList<EnvironmentDeviceEmpty2> numberList = new ArrayList<>();
                            for (int j = 0; j < DeviceList.length(); j++) {
                                JSONObject device = DeviceList.getJSONObject(j);
                                final String DeviceId=device.getString("DeviceId");
                                final String DeviceName=device.getString("DeviceName");
                                final  String Value=device.getString("Value");
                                final String Unit=device.getString("Unit");
                                final String CollectTime=device.getString("CollectTimeString");
                                EnvironmentDeviceEmpty2 deviceEmpty=new EnvironmentDeviceEmpty2();
                                deviceEmpty.setDeviceName(DeviceName);
                                deviceEmpty.setUnit(Unit);
                                deviceEmpty.setCollectTimeString(CollectTime);
                                deviceEmpty.setValue(Value);
                                numberList.add(deviceEmpty);
                            }

                            // Bound to the given RecyclerView only; other cards' grids are not
                            // touched.
                            ChartGroupTextAdapter adapter = new ChartGroupTextAdapter(R.layout.item_chartgrouptext, numberList,EnvironmentProductActivity2.this);
                            listchart_recycle.setAdapter(adapter);
                            // Two cells per row.
                            listchart_recycle.setLayoutManager(new GridLayoutManager(EnvironmentProductActivity2.this,2));
                            adapter.notifyDataSetChanged();
                        } else {
                            // Uses the Activity passed in for both resources and the toast.
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //时间点击获取调用接口
    public void getDevice(final List xData, final ArrayList heatList, final ArrayList heatList2, final ArrayList namelist, final ArrayList colorlist, final ArrayList drinknamelist, String farmerid, String axis,String measurementid, final CombinedChart list_environment_line,final TextView list_environment_average,final TextView list_environment_max,final TextView list_environment_min,final String[] DataMin,final String[] DataMax,JSONArray deviceIds) {
        // Redraws one card for the chosen range. The lists, text views and min/max arrays passed
        // in belong to that card and are changed in place, so the card's legend handler sees the
        // new data afterwards.
        final Dialog mydialog = MyProgress.getDialogs(EnvironmentProductActivity2.this);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", farmerid);
            // axis is the range string from the clicked button: "24", "7" or "30".
            jsonObject.put("Axis", axis);
            jsonObject.put("MeasurementTypeId", measurementid);
            jsonObject.put("DeviceIds", deviceIds);
            MyLog.i("wang", "paramsMap:" + jsonObject);
            // The progress dialog is dismissed in each callback; the outer catch also dismisses
            // it, because if building the body throws no callback will run.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/DeviceData/GetDeviceDataChartAxisListByFarmId", jsonObject.toString(), EnvironmentProductActivity2.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDeviceDataChartAxisListByFarmId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(EnvironmentProductActivity2.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetDeviceDataChartAxisListByFarmId接口调用成功" + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String code = obj.getString("Code");
                        // A non-"1000" reply leaves the new empty chart in place and keeps the old
                        // lists and numbers.
                        if (code.equals("1000")) {
                            JSONObject Data = obj.getJSONObject("Data");
                            String MeasurementName = Data.getString("MeasurementName");
                            // Writes into index 0 of the card's shared arrays, so the card's
                            // legend handler will use these bounds on its next redraw.
                            DataMax[0] = Data.getString("DataMax");
                            DataMin[0] = Data.getString("DataMin");
                            String DataAvg = Data.getString("DataAvg");
                            String Unit = Data.getString("Unit");

                            //清空数据，重新加载
                            xData.clear();
                            // All six shared lists are cleared before parsing, so a parse error
                            // later in this block leaves them partly filled and the chart is not
                            // drawn.
                            heatList.clear();
                            heatList2.clear();
                            namelist.clear();
                            colorlist.clear();
                            drinknamelist.clear();


                            //折线图数据赋值
                            JSONArray deviceChars = Data.getJSONArray("DeviceChars");
                            // Rebuilds the lists exactly as getMessage does: one value series, one
                            // zero series, one name, one colour (i%7) and one legend item per
                            // device, all at index i.
                            for (int i = 0; i < deviceChars.length(); i++) {
                                JSONObject device = deviceChars.getJSONObject(i);
                                String DeviceId = device.getString("DeviceId");
                                String DeviceName = device.getString("DeviceName");
                                JSONArray DataChars = device.getJSONArray("DataChars");

                                List ds = new ArrayList();
                                List zeros = new ArrayList();
                                // As in the initial load, every point reads Time and Value in all
                                // three length branches.
                                for (int n = 0; n < DataChars.length(); n++) {
                                    JSONObject point = DataChars.getJSONObject(n);
                                    String Value = "";
                                    String Time = "";
                                    if (DataChars.length() == 24) {
                                        Time = point.getString("Time");
                                        Value = point.getString("Value");

                                    } else if (DataChars.length() == 7) {
                                        Time = point.getString("Time");
                                        Value = point.getString("Value");

                                    } else {
                                        Time = point.getString("Time");
                                        Value = point.getString("Value");
                                    }
                                    // Same rule as the initial load: an empty Value becomes 123456
                                    // so Float.parseFloat does not throw on an empty string.
                                    if(Value.equals("")){
                                        Value="123456";
                                    }
                                    ds.add(Float.parseFloat(Value));
                                    //调试
                                    zeros.add(Float.parseFloat("0"));

                                    // X labels again come only from device 0; for 30 points only
                                    // the first and last time are kept, and the other 28 are empty
                                    // strings.
                                    if (i == 0) {

                                        if (DataChars.length() == 30) {
                                            if (n == 0 || n == 29) {
                                                xData.add(Time);
                                            } else {
                                                xData.add("");
                                            }

                                        } else {
                                            xData.add(Time);
                                        }
                                    }

                                }
                                // Same list objects as the card captured, so the next legend tap
                                // redraws with this data.
                                heatList.add(ds);

                                //调试
                                heatList2.add(zeros);
                                namelist.add(DeviceName);


                                //数据线的颜色
                                if (i%7==0)
                                    colorlist.add(getResources().getColor(R.color.chartgroup_color1));
                                else if (i%7==1)
                                    colorlist.add(getResources().getColor(R.color.chartgroup_color2));
                                else if (i%7==2)
                                    colorlist.add(getResources().getColor(R.color.chartgroup_color3));
                                else if (i%7==3)
                                    colorlist.add(getResources().getColor(R.color.chartgroup_color4));
                                else if (i%7==4)
                                    colorlist.add(getResources().getColor(R.color.chartgroup_color5));
                                else if (i%7==5)
                                    colorlist.add(getResources().getColor(R.color.chartgroup_color6));
                                else if (i%7==6)
                                    colorlist.add(getResources().getColor(R.color.chartgroup_color7));

                                //需要绘制的折现名字和颜色
                                DrinkNameEmpty drinkNameEmpty = new DrinkNameEmpty();
                                // Every device starts with Sleate "1" again, so legend choices
                                // made before the range change are not kept.
                                drinkNameEmpty.setName(DeviceName);
                                drinkNameEmpty.setSleate("1");
                                // The index i is stored, matching the colour picked from colorlist
                                // for this device.
                                drinkNameEmpty.setColor(i);
                                drinknamelist.add(drinkNameEmpty);
                            }

                            //调用画线
                            myline(list_environment_line, xData, heatList2, heatList, namelist, namelist, colorlist, colorlist, "int",drinknamelist,DataMin[0],DataMax[0]);
                            // The summary numbers are updated only after the chart is drawn, from
                            // the same reply.
                            list_environment_average.setText(DataAvg);
                            list_environment_max.setText(DataMax[0]);
                            list_environment_min.setText(DataMin[0]);

                        } else {
                            Utils.MyToast(EnvironmentProductActivity2.this, getResources().getString(R.string.network_error));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.MyToast(EnvironmentProductActivity2.this, getResources().getString(R.string.network_error));
                    }

                }
            });
        } catch (Exception e) {
            // Reached only if the request could not be started, so no callback will dismiss the
            // dialog.
            mydialog.dismiss();
            e.printStackTrace();
        }


    }




    /**
     * Each call builds a new CombinedChartManager for the given chart and hands it every series
     * and label list, the legend items and the min and max strings; the same colour list is passed
     * for bars and lines, as is the same name list.
     */
    private void myline(CombinedChart mLineChart,List xValues,ArrayList yValuesBars,ArrayList yValuesLines,ArrayList labelBars,ArrayList labelLines,ArrayList colorBars,ArrayList colorLines,String type,ArrayList drinkNames,String min,String max) {
        CombinedChartManager manager=new CombinedChartManager(mLineChart, this);
        manager.showHistoryChart(xValues, yValuesBars, yValuesLines, labelBars, labelLines, colorBars, colorLines,type,drinkNames,min,max);
        // min.length() is evaluated here, so a null min throws at this point after the chart has
        // been drawn.
        MyLog.i("wang","minmax:"+min+"    "+max+"   "+min.length());

    }


    /**
     * Unregisters from ActivityCollector to pair with onCreate, and clears the static handle only
     * if it still points at this instance, so a newer instance keeps its reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        if (enActivity == this) {
            enActivity = null;
        }
    }

    /**
     * Applies the language setting again every time the screen returns to the foreground, in
     * addition to the call in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utils.setContextLanguage(this);
    }
}
