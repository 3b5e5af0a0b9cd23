/*
 * Binds each ChartEmpty item of a BaseQuickAdapter list into a card that shows either a line chart
 * or a bar chart, along with range buttons, a title and device text. convert chooses the chart
 * from the item's style, sets the button highlight and visibility from the item's fields, and then
 * passes the chart view to myline or mybar, which fill and style an MPAndroidChart view. Both
 * chart builders install x-axis label formatters that read the same item again at draw time and
 * call setdate to turn a start date plus a day offset into a label. Every string, color and
 * dimension comes from the Activity passed to the constructor.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ChartEmpty;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The adapter only registers the icons, range buttons and warning count as child click targets and
 * does not react to those clicks itself.
 */
public class ChartAdapter extends BaseQuickAdapter<ChartEmpty, BaseViewHolder> {

    /**
     * Every string, color and dimension used while binding and drawing charts is looked up through
     * this Activity.
     */
    private Activity activity;
    public ChartAdapter(int layoutResId, List<ChartEmpty> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }


    /**
     * Configures one card from its item in a fixed order: chart type, range buttons, highlight,
     * title, text fields, and finally the visibility of the first icon. Branches whose value
     * matches no case leave the views as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChartEmpty item) {

        // Keeps this holder out of RecyclerView's recycle pool, so a chart configured for one item
        // is not handed to another item's row.
        helper.setIsRecyclable(false);

        // Style 1 shows the line chart and hides the bar chart. The second and third icons get the
        // opposite image pair from style 3, so the icons mark which chart is shown.
        if (item.getStyle()==1) {
            helper.setGone(R.id.listchart_line,true);
            helper.setGone(R.id.listchart_bar,false);
                helper.setImageResource(R.id.listchart_img1,R.mipmap.chart_downimg11).addOnClickListener(R.id.listchart_img1);
                helper.setImageResource(R.id.listchart_img2,R.mipmap.chart_downimg22).addOnClickListener(R.id.listchart_img2);
                helper.setImageResource(R.id.listchart_img3,R.mipmap.chart_downimg31).addOnClickListener(R.id.listchart_img3);
            LineChart myline = helper.getView(R.id.listchart_line);
            // An empty line list skips myline entirely, so the chart keeps whatever state it was
            // inflated with, including its default no-data text.
            if (item.getLinelist().size()!=0) {
                myline(myline,item);
            }
        }else if (item.getStyle()==3) {
            helper.setGone(R.id.listchart_line,false);
            helper.setGone(R.id.listchart_bar,true);
                helper.setImageResource(R.id.listchart_img1,R.mipmap.chart_downimg11).addOnClickListener(R.id.listchart_img1);
                helper.setImageResource(R.id.listchart_img2,R.mipmap.chart_downimg21).addOnClickListener(R.id.listchart_img2);
                helper.setImageResource(R.id.listchart_img3,R.mipmap.chart_downimg32).addOnClickListener(R.id.listchart_img3);
            BarChart mybar = helper.getView(R.id.listchart_bar);
            if (item.getBarlist().size()!=0) {
                mybar(mybar,item);
            }

        }
        // All four range buttons are first made visible and clickable; the devicetimeid check
        // below then decides whether data2 stays shown.
        helper.setGone(R.id.datagroup_data24, true).addOnClickListener(R.id.datagroup_data24);
        helper.setGone(R.id.datagroup_data7, true).addOnClickListener(R.id.datagroup_data7);
        helper.setGone(R.id.datagroup_data30, true).addOnClickListener(R.id.datagroup_data30);
        helper.setGone(R.id.datagroup_data2, true).addOnClickListener(R.id.datagroup_data2);
        // Only the last character of devicetimeid matters: "0" and "2" show the data2 button with
        // different captions, and anything else hides it. The value must be non-null and
        // non-empty, because an empty string makes substring start at -1 and throw.
        if (item.getDevicetimeid().substring(item.getDevicetimeid().length()-1,item.getDevicetimeid().length()).equals("0")) {
            helper.setGone(R.id.datagroup_data2, true);//开展开启
            helper.setText(R.id.datagroup_data2,activity.getResources().getString(R.string.datagroup_data2));
        }else if (item.getDevicetimeid().substring(item.getDevicetimeid().length()-1,item.getDevicetimeid().length()).equals("2")) {
            helper.setGone(R.id.datagroup_data2, true);//开展开启
            helper.setText(R.id.datagroup_data2,activity.getResources().getString(R.string.datagroup_data3));
        }else {
            helper.setGone(R.id.datagroup_data2, false);//开展关闭
        }

        // Exactly one of the four buttons gets white text on the chart_data background, and the
        // rest get blue text on emailbind_otp. A selectdata value outside 24, 7, 30, 2 and 8
        // leaves all four colors unchanged.
        if (item.getSelectdata()==24){
            helper.setTextColor(R.id.datagroup_data24,activity.getResources().getColor(R.color.mywhite));
            helper.setBackgroundRes(R.id.datagroup_data24,R.drawable.chart_data);
            helper.setTextColor(R.id.datagroup_data7,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data7,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data30,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data30,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data2,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data2,R.drawable.emailbind_otp);
        }else if (item.getSelectdata()==7){
            helper.setTextColor(R.id.datagroup_data24,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data24,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data7,activity.getResources().getColor(R.color.mywhite));
            helper.setBackgroundRes(R.id.datagroup_data7,R.drawable.chart_data);
            helper.setTextColor(R.id.datagroup_data30,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data30,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data2,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data2,R.drawable.emailbind_otp);
        }else if (item.getSelectdata()==30){
            helper.setTextColor(R.id.datagroup_data24,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data24,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data7,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data7,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data30,activity.getResources().getColor(R.color.mywhite));
            helper.setBackgroundRes(R.id.datagroup_data30,R.drawable.chart_data);
            helper.setTextColor(R.id.datagroup_data2,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data2,R.drawable.emailbind_otp);
        }else if (item.getSelectdata()==2||item.getSelectdata()==8){
            helper.setTextColor(R.id.datagroup_data24,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data24,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data7,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data7,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data30,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data30,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data2,activity.getResources().getColor(R.color.mywhite));
            helper.setBackgroundRes(R.id.datagroup_data2,R.drawable.chart_data);
        }

        // Loop 0 shows the title and hides the bottom bar, and any other loop value does the
        // reverse, so exactly one of the two is visible.
        if(item.getLoop()==0){
            helper.setGone(R.id.listchart_title, true);
            helper.setText(R.id.listchart_title,item.getTitle());
            helper.setGone(R.id.listchart_bottomlinear,false);
        }else{
            helper.setGone(R.id.listchart_title, false);
            helper.setGone(R.id.listchart_bottomlinear,true);
        }

        helper.setText(R.id.listchart_name,item.getListchart_name());
        helper.setText(R.id.listchart_devicename,item.getDevicename());
        // The warning count is appended straight after the eartag_policenumber2 string with no
        // separator, and the resulting text is also a child click target.
        helper.setText(R.id.listchart_policetimes,activity.getResources().getString(R.string.eartag_policenumber2)+item.getWarningTimes()).addOnClickListener(R.id.listchart_policetimes);
        helper.setText(R.id.listchart_devicetime,item.getDevicetime());
        // Showjudge 3 hides the first icon and its caption. For other values they stay as inflated
        // or as set above.
        if (item.getShowjudge()==3){
            helper.setGone(R.id.listchart_img1,false);
            helper.setGone(R.id.listchart_img1_word,false);
        }

    }

    /**
     * Fills a LineChart from the item's line entries and sets the axis ranges and label formatters
     * according to showjudge. The value and axis text sizes set midway are overwritten by the pad
     * check at the end.
     */
    private void myline(LineChart chart,ChartEmpty item) {

        chart.setDrawBorders(false);
        chart.setTouchEnabled(false);//去除触摸事件
        //禁止X轴缩放
        chart.setScaleXEnabled(false);
        //设置表格框中无数据是显示的内容
        chart.setNoDataText(activity.getResources().getString(R.string.data_empty));

        //数据源，折线显示数据
        MyLog.i("wang","lnedata:i"+item.getLinelist().size());
        // The chart name doubles as the dataset label, and the line and point colors both use
        // myred.
        LineDataSet lineDataSet = new LineDataSet(item.getLinelist(), item.getListchart_name());
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//圆滑地连接
        lineDataSet.setCircleColor(activity.getResources().getColor(R.color.myred));//设置点的颜色
        lineDataSet.setColor(activity.getResources().getColor(R.color.myred));
        if (Utils.isPad(activity)) {
            // On a pad, the point and hole radii come from dimension resources; otherwise they are
            // fixed at 2 and 1.
            lineDataSet.setCircleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x3));//设置点的大小
            lineDataSet.setCircleHoleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x2));//设置节点内空心圆的大小
        }else {
            lineDataSet.setCircleRadius(2f);//设置点的大小
            lineDataSet.setCircleHoleRadius(1f);//设置节点内空心圆的大小
        }
        LineData data = new LineData(lineDataSet);
        // Point labels show the raw float, so 3 becomes "3.0".
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return ""+value;
            }
        });
        // Point values are drawn only for range type 2 with fewer than 8 intervals. For example,
        // number 6 draws them and number 10 hides them.
        if (item.getShowjudge()==2) {
            if (item.getNumber()<8) {
                data.setDrawValues(true);//是否显示数据
            }else {
                data.setDrawValues(false);//是否显示数据
            }
        }else {
            data.setDrawValues(false);//是否显示数据
        }
        // This size is provisional, because the pad check at the end of the method sets it again.
        data.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));//节点文字大小
        chart.setData(data);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(true);

        //图标描述
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(20f);
        chart.setDescription(description);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(8f);//设置x轴文字显示的大小
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴显示位置
        // Starting at -0.5 and ending at the last index plus 0.5 leaves half a slot of margin on
        // each side, so the points at both ends are not clipped.
        xAxis.setAxisMinimum(-0.5f);//x刻度最小值
        // Range type 1 always spans slots 0 to 23, giving 24 hourly positions with up to 23 label
        // intervals.
        if (item.getShowjudge()==1){
            xAxis.setAxisMaximum(23.5f);//x刻度最大值
            xAxis.setLabelCount(23);//x刻度数量
        }else if (item.getShowjudge()==2){
            // For range type 2, entries run from 0 to number. With number 6, the axis spans -0.5
            // to 6.5.
            xAxis.setAxisMaximum(item.getNumber()+0.5f);//x刻度最大值
            xAxis.setLabelCount(item.getNumber());//x刻度数量
            MyLog.i("wang","lnedata:ii"+item.getNumber());
        }else if (item.getShowjudge()==3){
            // Here the axis reaches one slot past the last chart-data index, because the maximum
            // is size plus 0.5 rather than size minus 1 plus 0.5.
            xAxis.setAxisMaximum(item.getChartdata().size()+0.5f);//x刻度最大值
            xAxis.setLabelCount(item.getChartdata().size());//x刻度数量
            MyLog.i("wang","lnedata:i"+item.getChartdata().size());
        }else if (item.getShowjudge()==5){
            if (item.getDevicetimeid().equals("50")){
                xAxis.setAxisMaximum(23.5f);//x刻度最大值
                xAxis.setLabelCount(23);//x刻度数量
            }else {
                xAxis.setAxisMaximum(12.5f);//x刻度最大值
                xAxis.setLabelCount(12);//x刻度数量
            }
            chart.getXAxis().setLabelRotationAngle(-90f);

        }else if (item.getShowjudge()==8){
            if (item.getDevicetimeid().equals("202")){
                xAxis.setAxisMaximum(23.5f);//x刻度最大值
                xAxis.setLabelCount(23);//x刻度数量
            }else {
                xAxis.setAxisMaximum(16.5f);//x刻度最大值
                xAxis.setLabelCount(16);//x刻度数量
            }
            chart.getXAxis().setLabelRotationAngle(-90f);
        }else {
            // The default case fits the axis to the chart-data count. With 10 entries, the maximum
            // is 9.5 and there are 9 label intervals.
            xAxis.setAxisMaximum(item.getChartdata().size()-1+0.5f);//x刻度最大值
            xAxis.setLabelCount(item.getChartdata().size()-1);//x刻度数量
        }


        xAxis.setGridColor(activity.getResources().getColor(R.color.mywhite));//x轴网格线颜色
        // The formatter is called during drawing, not now, so it reads the item's current fields
        // each time a label is rendered.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                MyLog.i("wang","value24:"+value);
                // Types 1 and 4 label slots as hours counted from StartValue and wrapped past 23.
                // For example, StartValue 20 at slot 5 gives 25, which is over 23, so the label is
                // 5+20-24 = 1. The check uses the float value, but the label truncates it to an
                // int.
                if (item.getShowjudge()==1||item.getShowjudge()==4) {
                    int StartValue=item.getStartValue();
                    if (StartValue+value>23) {
                        return ""+((int) value + StartValue - 24);
                    }else {
                        return "" + ((int) value +StartValue);
                    }
                } else if (item.getShowjudge()==2) {
                    // For short type 2 ranges, every slot gets a date, and substring(5) removes
                    // the four-digit year and its dash, leaving "M-D".
                    if (item.getShowjudge()==2&&item.getNumber()<8) {
                        String date = setdate(item.getStartdata(), (int) value);
                        return date.substring(5, date.length());
                    }else {
                        // For longer type 2 ranges, only the first slot and the slot equal to
                        // number get full dates, and all other labels are blank. The float
                        // equality works because labels fall on whole slots here.
                        if (value == 0) {
                            return setdate(item.getStartdata(), (int) value);
                        } else if (value == ((float) item.getNumber())) {
                            MyLog.i("wang","Startdata:"+item.getStartdata()+"   "+value);
                            return setdate(item.getStartdata(), (int) value);
                        } else {
                            return "";
                        }
                    }
                } else if (item.getShowjudge()==5||item.getShowjudge()==8) {
                    // The chart data must be an ArrayList of strings, or this cast fails when the
                    // first label is drawn.
                    ArrayList<String> hour = (ArrayList<String>) item.getChartdata();
                    String hour2 = "";
                    // The loop picks the entry whose index equals the truncated slot, so a slot
                    // outside the list yields an empty label.
                    for (int i = 0; i < hour.size(); i++) {
                        if (i == (int) value) {
                            hour2 = hour.get(i);
                            if (hour2!="") {
                                try {
                                    MyLog.i("wang","time5:"+hour2);
                                    // split(" ")[1] keeps only the second space-separated token,
                                    // so any text after a further space is dropped.
                                    hour2 = hour2.split(" ")[1];//截取后一部
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                    return hour2;
                } else {
                    // The default type labels only the two ends: slot 0 gets the start date, and
                    // the last index gets the end date, which setdate rebuilds with a zero offset
                    // so it has the same unpadded format.
                    if (value == 0) {
                        return setdate(item.getStartdata(), (int) value);
                    } else if (value==item.getChartdata().size()-1) {
                        return setdate(item.getEnddata(), 0);
                    } else {
                        return "";
                    }
                }
            }
        });

        MyLog.i("wang","折线图5");

        // 获取右侧坐标轴
        YAxis rightAxis = chart.getAxisRight();
        // The right axis is disabled, so its position and line color settings below do not change
        // what is drawn.
        rightAxis.setEnabled(false);//禁用右侧Y轴
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);//位置设置在内显示

        YAxis axisLeft = chart.getAxisLeft();//获取左轴
        axisLeft.setLabelCount(4);
        // When the minimum equals the maximum, the top is raised by 1 so the axis still has a
        // span. For example, 5 and 5 give an axis from 5 to 6.
        axisLeft.setAxisMinimum((float)item.getYmin2());
        if (item.getYmin2()==item.getYmax2()) {
            axisLeft.setAxisMaximum((float)(item.getYmax2()+1));
        }else {
            axisLeft.setAxisMaximum((float)item.getYmax2());
        }
        axisLeft.setGridColor(activity.getResources().getColor(R.color.mygray));
        rightAxis.setAxisLineColor(Color.RED);

        MyLog.i("wang","折线图6");

        // This final block decides the value, left-axis and x-axis text sizes, using x12 on a pad
        // and x6 otherwise.
        if (Utils.isPad(activity)) {
            data.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));//节点文字大小
            axisLeft.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));//设置左边Y
            xAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));//设置x轴文字显示的大小
        }else {
            data.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));//节点文字大小
            axisLeft.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));//设置左边Y
            xAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));//设置x轴文字显示的大小
        }
    }

    /**
     * Builds the bar chart in the same way as myline: a single red dataset, the same value
     * formatter, the same draw-values rule, the same x ranges and label formatter, and the same
     * left-axis span. Only the description size and the absence of point styling differ.
     */
    private void mybar(BarChart chart,ChartEmpty item) {

        chart.setDrawBorders(false);
        chart.setTouchEnabled(false);//去除触摸事件
        //设置表格框中无数据是显示的内容
        chart.setNoDataText(activity.getResources().getString(R.string.data_empty));

        //数据源
        BarDataSet barDataSet = new BarDataSet(item.getBarlist(), item.getListchart_name());
        barDataSet.setColor(activity.getResources().getColor(R.color.myred));
        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return ""+value;
            }
        });

        // As in the line chart, bar values are drawn only for range type 2 with number below 8.
        BarData data = new BarData(barDataSet);
        if (item.getShowjudge()==2) {
            if (item.getNumber()<8) {
                data.setDrawValues(true);//是否显示数据
            }else {
                data.setDrawValues(false);//是否显示数据
            }
        }else {
            data.setDrawValues(false);//是否显示数据
        }
        data.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));//节点文字大小
        chart.setData(data);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(true);

        //图标描述
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(30f);
        chart.setDescription(description);

        // The x-axis ranges follow the same showjudge cases as the line chart, so the two charts
        // of one item line up slot for slot.
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(8f);//设置x轴文字显示的大小
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴显示位置
        xAxis.setAxisMinimum(-0.5f);//x刻度最小值
        if (item.getShowjudge()==1){
            xAxis.setAxisMaximum(23.5f);//x刻度最大值
            xAxis.setLabelCount(23);//x刻度数量
        }else if (item.getShowjudge()==2){
            xAxis.setAxisMaximum(item.getNumber()+0.5f);//x刻度最大值
            xAxis.setLabelCount(item.getNumber());//x刻度数量
        }else if (item.getShowjudge()==3){
            xAxis.setAxisMaximum(item.getChartdata().size()+0.5f);//x刻度最大值
            xAxis.setLabelCount(item.getChartdata().size());//x刻度数量
        }else if (item.getShowjudge()==5){
            MyLog.i("wang","我运行了等于日5:");
            if (item.getDevicetimeid().equals("50")){
                xAxis.setAxisMaximum(23.5f);//x刻度最大值
                xAxis.setLabelCount(23);//x刻度数量
            }else {
                xAxis.setAxisMaximum(12.5f);//x刻度最大值
                xAxis.setLabelCount(12);//x刻度数量
            }
            chart.getXAxis().setLabelRotationAngle(-90f);

        }else if (item.getShowjudge()==8){
            MyLog.i("wang","我运行了等于日5:");
            if (item.getDevicetimeid().equals("202")){
                xAxis.setAxisMaximum(23.5f);//x刻度最大值
                xAxis.setLabelCount(23);//x刻度数量
            }else {
                xAxis.setAxisMaximum(16.5f);//x刻度最大值
                xAxis.setLabelCount(16);//x刻度数量
            }
            chart.getXAxis().setLabelRotationAngle(-90f);
        }else {
            xAxis.setAxisMaximum(item.getChartdata().size()-1+0.5f);//x刻度最大值
            xAxis.setLabelCount(item.getChartdata().size()-1);//x刻度数量
        }


        xAxis.setGridColor(activity.getResources().getColor(R.color.mywhite));//x轴网格线颜色
        // The label rules match the line formatter case for case, including the hour wrap, the
        // trimmed short dates and the labels on the end slots only.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (item.getShowjudge()==1||item.getShowjudge()==4) {
                    int StartValue=item.getStartValue();
                    if (StartValue+value>23) {
                        return ""+((int) value + StartValue - 24);
                    }else {
                        return "" + ((int) value +StartValue);
                    }
                } else if (item.getShowjudge()==2) {
                    if (item.getShowjudge()==2&&item.getNumber()<8) {
                        String date = setdate(item.getStartdata(), (int) value);
                        return date.substring(5, date.length());
                    }else {
                        if (value == 0) {
                            return setdate(item.getStartdata(), (int) value);
                        } else if (value == ((float) item.getNumber())) {
                            return setdate(item.getStartdata(), (int) value);
                        } else {
                            return "";
                        }
                    }
                } else if (item.getShowjudge()==5||item.getShowjudge()==8) {
                    ArrayList<String> hour = (ArrayList<String>) item.getChartdata();
                    String hour2 = "";
                    for (int i = 0; i < hour.size(); i++) {
                        if (i == (int) value) {
                            hour2 = hour.get(i);
                            if (hour2!="") {
                                try {
                                    // An entry without a space throws here. The catch swallows
                                    // it, so the whole entry stays as the label.
                                    hour2 = hour2.split(" ")[1];//截取后一部
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                    return hour2;
                } else {
                    if (value == 0) {
                        return setdate(item.getStartdata(), (int) value);
                    } else if (value==item.getChartdata().size()-1) {
                        return setdate(item.getEnddata(), 0);
                    } else {
                        return "";
                    }
                }
            }
        });

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);//禁用右侧Y轴
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);//位置设置在内显示
        // The left axis uses the same min and max rule as the line chart, adding 1 when the two
        // bounds are equal.
        YAxis axisLeft = chart.getAxisLeft();//获取左轴
        axisLeft.setLabelCount(4);
        axisLeft.setAxisMinimum((float) item.getYmin2());
        if (item.getYmin2()==item.getYmax2()) {
            axisLeft.setAxisMaximum((float)(item.getYmax2()+1));
        }else {
            axisLeft.setAxisMaximum((float)item.getYmax2());
        }
        axisLeft.setGridColor(activity.getResources().getColor(R.color.mygray));
        rightAxis.setAxisLineColor(Color.RED);
        if (Utils.isPad(activity)) {
            data.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));//节点文字大小
            axisLeft.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));//设置左边Y
            xAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));//设置x轴文字显示的大小
        }else {
            data.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));//节点文字大小
            axisLeft.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));//设置左边Y
            xAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));//设置x轴文字显示的大小
        }
    }

    /**
     * Parses a "year-month-day" string, where anything after a space in the day part is ignored,
     * and returns that date moved forward i days as "YYYY-M-D" without zero padding. A string with
     * fewer than three dash parts or non-numeric parts throws.
     */
    private String setdate(String startdata,int i){
        // The Calendar starts at the current instant, and only the year, month and day are
        // overwritten, so the time of day is irrelevant to the result.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,Integer.parseInt(startdata.split("-")[0]));
        // Calendar months are zero-based, so the parsed month is reduced by 1 here and raised by 1
        // again on output.
        calendar.set(Calendar.MONTH,Integer.parseInt(startdata.split("-")[1])-1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(startdata.split("-")[2].split(" ")[0]));//设置为起始日期
        // Adding days rolls over months and years. For example, day 30 of a 30-day month plus 3
        // becomes day 3 of the following month.
        calendar.add(Calendar.DATE,i);//日期向后加i天
        String month=(calendar.get(Calendar.MONTH)+1)+"";//月份+1，并转换为字符串
        return calendar.get(Calendar.YEAR)+"-"+month+"-"+calendar.get(Calendar.DATE);//把年月日拼接成字符串
    }

}
