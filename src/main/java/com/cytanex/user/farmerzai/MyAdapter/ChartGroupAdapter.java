/*
 * Binds one card per ChartGroupEmpty: a MyChart line chart configured by myline, a nested
 * three-column grid of series names, and period, delete and update buttons whose visibility
 * depends on the address mode given to the constructor. convert drives each row, calling myline
 * first; myline sets the axes, an x-axis label formatter that uses setdate to shift dates, one
 * LineDataSet per non-empty series, and a marker in mode 1. Taps on a series name are passed on
 * through ChartGroupInput, so setOnmyinput must be called before a name can be tapped, because the
 * click handler calls myinput directly. Buttons registered with addOnClickListener report to the
 * base adapter's child click listener.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ChartGroupEmpty;
import com.cytanex.user.farmerzai.empty.ChartGroupLineEmpty;
import com.cytanex.user.farmerzai.empty.ChartGroupNameEmpty;
import com.cytanex.user.farmerzai.util.MyChart;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyMarkerView8;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartGroupAdapter extends BaseQuickAdapter<ChartGroupEmpty,BaseViewHolder> {
    private Activity activity;
    /**
     * Receives (tapped name index, card adapter position) from the nested name grid; it stays null
     * until setOnmyinput is called.
     */
    private ChartGroupInput myinput;
    /**
     * Layout mode: 1 shows delete/update, device time, the fourth period button and the chart
     * marker; 2 hides them. In convert any other value skips both branches, while myline treats
     * every value other than 1 like 2.
     */
    private int address;

    public ChartGroupAdapter(int layoutResId, List<ChartGroupEmpty> data,Activity activity,int address) {
        super(layoutResId, data);
        this.activity = activity;
        this.address = address;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartGroupEmpty item) {
        // Each row keeps its own holder, so the chart and nested adapter built below are never
        // handed to another item; every bind rebuilds them.
        helper.setIsRecyclable(false);
        // Adapter position at bind time, captured so the name-click callback can report which card
        // was tapped.
        int position = helper.getAdapterPosition();
        helper.setGone(R.id.datagroup_data,true);
        helper.setGone(R.id.listchart_line,true);
        helper.setGone(R.id.listchart_recycle2,true);
        // myline reads the last parentlist entry, so parentlist must hold at least one series or
        // this throws.
        myline((MyChart) helper.getView(R.id.listchart_line),item);
        RecyclerView recyclerView = helper.getView(R.id.listchart_recycle2);
        ChartGroupNameAdapter adapter1 = new ChartGroupNameAdapter(R.layout.item_chartgroupname,item.getNamelist(),activity);
        recyclerView.setAdapter(adapter1);
        recyclerView.setLayoutManager(new GridLayoutManager(activity,3));
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position2) {
                // Series ids "-101" to "-104" are the filled bands drawn in myline and ignore
                // taps.
                ChartGroupNameEmpty listchart = item.getNamelist().get(position2);
                if(!(listchart.getDeviceId().equals("-101")) && !(listchart.getDeviceId().equals("-102")) &&
                !(listchart.getDeviceId().equals("-103")) && !(listchart.getDeviceId().equals("-104"))) {
                    // When the name list is shorter than parentlist, the reported index is shifted
                    // by 2, e.g. tapping name 0 reports 2.
                    if(item.getNamelist().size() == item.getParentlist().size()){
                        myinput.onInput(position2,position);
                    }else {
                        myinput.onInput(position2 + 2,position);
                    }
                }
            }
        });
        adapter1.notifyDataSetChanged();
        if (address == 1){
            helper.setGone(R.id.datagroup_data24,true).addOnClickListener(R.id.datagroup_data24);
            helper.setGone(R.id.datagroup_data7,true).addOnClickListener(R.id.datagroup_data7);
            helper.setGone(R.id.datagroup_data30,true).addOnClickListener(R.id.datagroup_data30);
            helper.setGone(R.id.datagroup_data2,false).addOnClickListener(R.id.datagroup_data2);
            // The last character of devicetimeid picks the fourth button: "0" shows it with the
            // datagroup_data2 label, "2" shows it with the datagroup_data3 label, anything else
            // hides it and its divider. An empty devicetimeid makes substring throw.
            if (item.getDevicetimeid().substring(item.getDevicetimeid().length() - 1,item.getDevicetimeid().length()).equals("0")){
                helper.setGone(R.id.datagroup_data2,true);
                helper.setText(R.id.datagroup_data2,activity.getResources().getString(R.string.datagroup_data2));
                helper.setGone(R.id.datagroup_data2_line,true);
            }else if (item.getDevicetimeid().substring(item.getDevicetimeid().length() - 1,item.getDevicetimeid().length()).equals("2")){
                helper.setGone(R.id.datagroup_data2,true);
                helper.setText(R.id.datagroup_data2,activity.getResources().getString(R.string.datagroup_data3));
                helper.setGone(R.id.datagroup_data2_line,true);
            }else {
                helper.setGone(R.id.datagroup_data2,false);
                helper.setGone(R.id.datagroup_data2_line,false);
            }
            // Caption for the selected period; 8 uses the same datagroup_data3 string as the "2"
            // button, and any other value leaves the caption unchanged.
            if (item.getSelectdata() == 24){
                helper.setText(R.id.datagroup_data_name,activity.getResources().getString(R.string.datagroup_data24));
            }else if(item.getSelectdata() == 7){
                helper.setText(R.id.datagroup_data_name,activity.getResources().getString(R.string.datagroup_data7));
            }else if(item.getSelectdata() == 30){
                helper.setText(R.id.datagroup_data_name,activity.getResources().getString(R.string.datagroup_data30));
            }else if(item.getSelectdata() == 2){
                helper.setText(R.id.datagroup_data_name,activity.getResources().getString(R.string.datagroup_data2));
            }else if(item.getSelectdata() == 8){
                helper.setText(R.id.datagroup_data_name,activity.getResources().getString(R.string.datagroup_data3));
            }
            helper.setGone(R.id.listchart_delete,true).addOnClickListener(R.id.listchart_delete);
            helper.setGone(R.id.listchart_update,true).addOnClickListener(R.id.listchart_update);
            helper.setText(R.id.listchart_name,item.getListchart_name());
            helper.setText(R.id.listchart_devicetime,item.getDevicetime());
            helper.setText(R.id.listchart_title,item.getGroupName());
            helper.setGone(R.id.datagroup_data,true).addOnClickListener(R.id.datagroup_data);
            // datagroup_data was made visible on the line above, so in practice the expanded panel
            // depends only on show being "1"; a null show throws.
            if(((LinearLayout) helper.getView(R.id.datagroup_data)).getVisibility() == View.VISIBLE &&
                    item.getShow().equals("1")){
                helper.setGone(R.id.datagroup_data_lin,true);
            }else {
                helper.setGone(R.id.datagroup_data_lin,false);
            }
        }else if(address == 2){
            helper.setGone(R.id.datagroup_data24,true).addOnClickListener(R.id.datagroup_data24);
            helper.setGone(R.id.datagroup_data7,true).addOnClickListener(R.id.datagroup_data7);
            helper.setGone(R.id.datagroup_data30,true).addOnClickListener(R.id.datagroup_data30);
            helper.setGone(R.id.datagroup_data2,false);
            helper.setGone(R.id.datagroup_data2_line,false);
            if (item.getSelectdata() == 24){
                helper.setText(R.id.datagroup_data_name,activity.getResources().getString(R.string.datagroup_data24));
            }else if(item.getSelectdata() == 7){
                helper.setText(R.id.datagroup_data_name,activity.getResources().getString(R.string.datagroup_data7));
            }else if(item.getSelectdata() == 30){
                helper.setText(R.id.datagroup_data_name,activity.getResources().getString(R.string.datagroup_data30));
            }
            helper.setGone(R.id.listchart_delete_update,false);
            helper.setText(R.id.listchart_name,item.getListchart_name());
            helper.setGone(R.id.listchart_devicetime_name,false);
            helper.setText(R.id.listchart_title,item.getGroupName());
            helper.setGone(R.id.datagroup_data,true).addOnClickListener(R.id.datagroup_data);
            if(((LinearLayout) helper.getView(R.id.datagroup_data)).getVisibility() == View.VISIBLE &&
                    item.getShow().equals("1")){
                helper.setGone(R.id.datagroup_data_lin,true);
            }else {
                helper.setGone(R.id.datagroup_data_lin,false);
            }
        }
    }

    /**
     * Configures one chart from the card's data; it must run on each bind because views are not
     * reused.
     */
    private void myline(final MyChart lineChart, final ChartGroupEmpty empty) {
        //不显示边框
        lineChart.setDrawBorders(false);
        lineChart.setTouchEnabled(true);
        //是否可以缩放y轴
        lineChart.setScaleYEnabled(false);
        //是否可以缩放x轴
        lineChart.setScaleXEnabled(true);
        lineChart.setNoDataText(activity.getResources().getString(R.string.data_empty));
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(20f);
        lineChart.setDescription(description);
        // Last series, whose day list feeds the marker in mode 1.
        ChartGroupLineEmpty parentlist = empty.getParentlist().get(empty.getParentlist().size()-1);
        //获得X轴对象
        XAxis xAxisBar = lineChart.getXAxis();
        xAxisBar.setTextSize(8f);
        //设置X轴在底部
        xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A minimum of -0.5 with maximum n + 0.5 keeps points at whole x values half a slot away
        // from the edges.
        xAxisBar.setAxisMinimum(-0.5f);
        // showjudge sets the x range. 1 uses 24 hourly slots; 2 uses number + 1 day slots; 3 uses
        // chartdata size + 1 slots; 5 uses 24 slots for devicetimeid "50" and otherwise 13; 8 uses
        // 24 for "202" and otherwise 17, with labels rotated. Any other value uses size slots: a
        // chartdata size of 10 gives a maximum of 9.5 and 9 labels.
        if(address == 1){
            if (empty.getShowjudge() == 1){
                xAxisBar.setAxisMaximum(23.5f);
                xAxisBar.setLabelCount(23);
            }else if (empty.getShowjudge() == 2){
                xAxisBar.setAxisMaximum(empty.getNumber() + 0.5f);
                xAxisBar.setLabelCount(empty.getNumber());
            }else if (empty.getShowjudge() == 3){
                xAxisBar.setAxisMaximum(empty.getChartdata().size() + 0.5f);
                xAxisBar.setLabelCount(empty.getChartdata().size());
            }else if (empty.getShowjudge() == 5){
                if (empty.getDevicetimeid().equals("50")){
                    xAxisBar.setAxisMaximum(23.5f);
                    xAxisBar.setLabelCount(23);
                }else {
                    xAxisBar.setAxisMaximum(12.5f);
                    xAxisBar.setLabelCount(12);
                }
                lineChart.getXAxis().setLabelRotationAngle(-90);
            }else if(empty.getShowjudge() == 8){
                if (empty.getDevicetimeid().equals("202")){
                    xAxisBar.setAxisMaximum(23.5f);
                    xAxisBar.setLabelCount(23);
                }else {
                    xAxisBar.setAxisMaximum(16.5f);
                    xAxisBar.setLabelCount(16);
                }
                lineChart.getXAxis().setLabelRotationAngle(-90);
            } else {
                xAxisBar.setAxisMaximum(empty.getChartdata().size() - 1 + 0.5f);
                xAxisBar.setLabelCount(empty.getChartdata().size() - 1);
            }
        }else {
            // Outside mode 1 the range always equals chartdata size, matching the default branch
            // above.
            xAxisBar.setAxisMaximum((float) (empty.getChartdata().size() - 0.5));
            xAxisBar.setLabelCount(empty.getChartdata().size() - 1);
        }
        //设置 X 轴字体大小
        if(Utils.isPad(activity)){
            // Overrides the size of 8 set earlier; tablets get the larger x12 dimension.
            xAxisBar.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
        }else {
            xAxisBar.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
        }
        xAxisBar.setGridColor(activity.getResources().getColor(R.color.mywhite));
        xAxisBar.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The formatter is called once per axis label each time the chart draws, so it
                // must stay cheap and must not change state.
                MyLog.i("wang","value24:" + value);

                if (address == 1){
                    if (empty.getShowjudge() == 1 || empty.getShowjudge() == 4){
                        // Hour labels start at startValue and wrap past 23: with startValue 20,
                        // value 5 gives 25, which is over 23, so the label is 1.
                        int startValue = empty.getStartValue();
                        if (value + startValue > 23){
                            return (int)value + startValue -24 + "" ;
                        }else {
                            return (int)value + startValue + "" ;
                        }
                    }else if (empty.getShowjudge() == 2){
                        // With fewer than 8 days every tick shows its own date from setdate, with
                        // the first five characters cut off, which removes a four-digit year and
                        // its dash and leaves month and day.
                        if (empty.getShowjudge() == 2 && empty.getNumber() < 8){
                            String s = setdate(empty.getStartdata(),(int)value);
                            return s.substring(5, s.length());
                        }else {
                            // Longer day ranges label only the first tick and the last one (value
                            // equal to number), both with the full date.
                            if (value == 0) {
                                return setdate(empty.getStartdata(),(int)value) + "";
                            } else if (value == empty.getNumber()) {
                                MyLog.i("wang", "Startdata:" + empty.getStartdata() + "   " + value);
                                return setdate(empty.getStartdata(), (int) value) + "";
                            } else {
                                return "";
                            }
                        }
                    }else if(empty.getShowjudge() == 5 || empty.getShowjudge() == 8){
                        // For showjudge 5 and 8, the label is the chartdata entry at the truncated
                        // index, cut to the text after its first space. An entry without a space
                        // makes index 1 throw; the catch then keeps the whole entry. An index
                        // outside the list yields "".
                        ArrayList data = empty.getChartdata();
                        String s = "";
                        for (int i = 0;i < data.size();i++){
                            if (i == (int)value){
                                s = (String) data.get(i);
                                if (s != ""){
                                    try {
                                        s = s.split(" ")[1];
                                    }catch (Exception e){
                                    }
                                }

                            }
                        }
                        return s;
                    }else {
                        // Default mode 1 labels only the first tick, with startdata, and the last
                        // tick (size - 1), with enddata unshifted.
                        if (value == 0) {
                            return setdate(empty.getStartdata(),(int)value) + "";
                        } else if (value == (empty.getChartdata().size() - 1)) {
                            return setdate(empty.getEnddata(),0) + "";
                        } else {
                            return "";
                        }
                    }
                }else {
                    // Outside mode 1 each label is the chartdata string at the truncated x value.
                    return empty.getChartdata().get((int) value);
                }
            }
        });



        //获得右y轴对象
        YAxis axisRight = lineChart.getAxisRight();
        //不显示右y轴
        axisRight.setEnabled(false);
        axisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        //获得y轴对象
        YAxis leftAxis = lineChart.getAxisLeft();
        // Each bound is fixed only when it differs from 123456; otherwise the library computes it
        // from the data.
        if (empty.getYmin2() != 123456){
            leftAxis.setAxisMinimum((float) empty.getYmin2());
        }
        if (empty.getYmax2() != 123456){
            // Equal bounds would give a zero-height axis, so the maximum is raised by 1: min 5 and
            // max 5 give 5 to 6.
            if(empty.getYmin2() == empty.getYmax2()){
                leftAxis.setAxisMaximum((float) (empty.getYmax2() + 1.0));
            }else {
                leftAxis.setAxisMaximum((float) (empty.getYmax2()));
            }
        }
        //是否显示y轴的网格线
        leftAxis.setDrawGridLines(false);
        //y轴显示单位的数量
        leftAxis.setLabelCount(4);
        //y轴颜色
        leftAxis.setGridColor(activity.getResources().getColor(R.color.mygray));
        //y轴底线颜色
        leftAxis.setAxisLineColor(activity.getResources().getColor(R.color.mygray));
        axisRight.setAxisLineColor(Color.RED);
        LineData lineData = new LineData();

        // One data set per series that has entries; empty series are skipped, but the color still
        // comes from i, so colors stay tied to parentlist position, e.g. i 8 gives colorIndex 1
        // and color2.
        for (int i = 0;i < empty.getParentlist().size();i ++){
            ChartGroupLineEmpty sum = empty.getParentlist().get(i);
            List list = sum.getList();
            MyLog.i("wang","sizessss:" + list.size());
            if (list.size() > 0){
                //创建曲线对象
                LineDataSet lineDataSet = new LineDataSet(list,"");
                if(Utils.isPad(activity)){
                    lineDataSet.setCircleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x3));
                    lineDataSet.setCircleHoleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x2));
                }else {
                    lineDataSet.setCircleRadius(2);
                    lineDataSet.setCircleHoleRadius(1);
                }
                //调整图形的大小
                lineDataSet.setFormSize(0);
                //不显示数值
                lineDataSet.setDrawValues(false);
                //设置线的圆滑度
                lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                // Hidden series are still added, so the set order used by the marker does not
                // change.
                if (sum.getMyvisibility() == 1){
                    lineDataSet.setVisible(true);
                }else {
                    lineDataSet.setVisible(false);
                }
                int colorIndex = i % 7;
                MyLog.i("wang","我打印f:" + colorIndex);
                if (colorIndex == 0 ){
                    MyLog.i("wang","我运行了f为7");
                    lineDataSet.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color1));//点的颜色
                    lineDataSet.setColor(activity.getResources().getColor(R.color.chartgroup_color1));
                }else if(colorIndex == 1 ){
                    lineDataSet.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color2));//点的颜色
                    lineDataSet.setColor(activity.getResources().getColor(R.color.chartgroup_color2));
                }else if (colorIndex == 2 ){
                    lineDataSet.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color3));//点的颜色
                    lineDataSet.setColor(activity.getResources().getColor(R.color.chartgroup_color3));
                }else if (colorIndex == 3 ){
                    lineDataSet.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color4));//点的颜色
                    lineDataSet.setColor(activity.getResources().getColor(R.color.chartgroup_color4));
                }else if (colorIndex == 4 ){
                    lineDataSet.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color5));//点的颜色
                    lineDataSet.setColor(activity.getResources().getColor(R.color.chartgroup_color5));
                }else if (colorIndex == 5){
                    lineDataSet.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color6));//点的颜色
                    lineDataSet.setColor(activity.getResources().getColor(R.color.chartgroup_color6));
                }else if (colorIndex == 6){
                    lineDataSet.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color7));//点的颜色
                    lineDataSet.setColor(activity.getResources().getColor(R.color.chartgroup_color7));
                }
                MyLog.i("wang","deviceidsss:" + sum.getDeviceId());

                // The four band ids replace the palette line color set above with fixed colors,
                // draw no points, and fill the area under the line at full opacity.
                if (sum.getDeviceId().equals("-103")){
                    lineDataSet.setColor(Color.parseColor("#fef2ee"));//线的颜色
                    // 不能画点
                    lineDataSet.setDrawCircles(false);
                    //是否填充折线和X轴之间的区域
                    lineDataSet.setDrawFilled(true);
                    //填充图颜色
                    lineDataSet.setFillColor(Color.parseColor("#fef2ee"));
                    //填充图透明度
                    lineDataSet.setFillAlpha(255);
                }else if (sum.getDeviceId().equals("-101")){
                    lineDataSet.setColor(Color.parseColor("#e7efe8"));//线的颜色
                    // 不能画点
                    lineDataSet.setDrawCircles(false);
                    //是否填充折线和X轴之间的区域
                    lineDataSet.setDrawFilled(true);
                    //填充图颜色
                    lineDataSet.setFillColor(Color.parseColor("#e7efe8"));
                    //填充图透明度
                    lineDataSet.setFillAlpha(255);
                }  else if (sum.getDeviceId().equals("-102")){
                    lineDataSet.setColor(Color.parseColor("#e7efe8"));//线的颜色
                    // 不能画点
                    lineDataSet.setDrawCircles(false);
                    //是否填充折线和X轴之间的区域
                    lineDataSet.setDrawFilled(true);
                    //填充图颜色
                    lineDataSet.setFillColor(Color.parseColor("#fef2ee"));
                    //填充图透明度
                    lineDataSet.setFillAlpha(255);
                }else if (sum.getDeviceId().equals("-104")){
                    lineDataSet.setColor(Color.parseColor("#fef2ee"));//线的颜色
                    // 不能画点
                    lineDataSet.setDrawCircles(false);
                    //是否填充折线和X轴之间的区域
                    lineDataSet.setDrawFilled(true);
                    //填充图颜色
                    lineDataSet.setFillColor(Color.parseColor("#ffffff"));
                    //填充图透明度
                    lineDataSet.setFillAlpha(255);
                }
                //将数据保存到lineData中
                lineData.addDataSet(lineDataSet);
            }
        }

        //将数据插入
        lineChart.setData(lineData);
        // Only mode 1 gets a marker; it receives all series, the last series' day list, chartdata
        // and the measurement type to build its popup.
        if (address == 1){
            MyMarkerView8 myMarkerView = new MyMarkerView8(activity,R.layout.custom_marker_view8,empty.getParentlist(),parentlist.getDaylist(),empty.getChartdata(),empty.getMeasurementTypeId(),activity);
            // Set the marker to the chart
            myMarkerView.setChartView(lineChart);
            lineChart.setMarker(myMarkerView);
        }
        // 刷新数据
        lineChart.invalidate();

        // Set after invalidate, which only schedules a redraw, so it still applies to the next
        // draw.
        if(Utils.isPad(activity)){
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
        }else {
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
        }
    }

    /**
     * Starts from the current Calendar, so any time fields are kept, then sets year, month and day
     * from a "y-M-d" string with optional text after a space, and adds a days. It returns unpadded
     * "y-M-d"; month 1, day 31 plus 1 rolls over to month 2, day 1. Non-numeric parts throw.
     */
    private String setdate(String date, int a) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, Integer.parseInt(date.split("-")[0]) );
        cal.set(Calendar.MONTH, Integer.parseInt(date.split("-")[1]) - 1 );
        cal.set(Calendar.DATE, Integer.parseInt((date.split("-")[2]).split(" ")[0]));
        cal.add(Calendar.DATE, a);
        // Calendar months count from zero, so 1 is added back after 1 was subtracted on input.
        int i = cal.get(Calendar.MONTH);
        int i1 = i + 1;
        String format = cal.get(Calendar.YEAR)+"-"+i1+"-"+cal.get(Calendar.DATE);
        return format;
    }

    /**
     * Must be called before any series name is tapped.
     */
    public void setOnmyinput(ChartGroupInput myinput){
        this.myinput = myinput;
    }

    /**
     * onInput gets the tapped name's index, shifted to match parentlist, and the card's adapter
     * position.
     */
    public interface ChartGroupInput {
        void onInput(int position,int position2);
    }

}
