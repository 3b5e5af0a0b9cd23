/*
 * Configures the single CombinedChart handed to the constructor, one public method per kind of
 * chart. Every public show method first resets shared styling through initChart, then sets x
 * labels through setXAxis, then builds bar or line data from float lists with one of the private
 * builders, and finally sets axis ranges, text sizes, touch options and a marker before redrawing.
 * The builders skip any value equal to 123456f but keep each remaining point at its original list
 * index, and the bar builders also write the x-axis bounds. The state field persists across calls
 * and decides the x-label rotation in setXAxis. Later settings override earlier ones, so several
 * methods replace the bounds, formatter or label count after setXAxis.
 */
package com.cytanex.user.farmerzai.drink;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.cytanex.user.farmerzai.MyApplication;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.DrinkNameEmpty;
import com.cytanex.user.farmerzai.util.LineFeed;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyMarkerView;
import com.cytanex.user.farmerzai.util.MyMarkerView3;
import com.cytanex.user.farmerzai.util.MyMarkerView4;
import com.cytanex.user.farmerzai.util.MyMarkerView5;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CombinedChartManager {


    //combinedchart
    private CombinedChart mCombinedChart;
    //left y axis
    private YAxis leftAxis;
    //right y axis
    private YAxis rightAxis;
    //x axis
    private XAxis xAxis;
    /**
     * Used to read colours, strings and pixel dimensions from resources for sizing text, circles
     * and offsets.
     */
    private Activity activity;
    /**
     * Set by several public methods before setXAxis runs. Any nonzero value rotates x labels by
     * -25 degrees, and because no method clears it, the rotation carries over to later charts on
     * the same manager.
     */
    private int state=0;
    /**
     * Decided once in the constructor. It chooses the larger x12 text and circle dimensions over
     * the x6 ones throughout.
     */
    private boolean ipad;

    /**
     * The axis fields cache the chart's own axis objects, so every setting made through leftAxis,
     * rightAxis or xAxis changes the chart directly.
     */
    public CombinedChartManager(CombinedChart mCombinedChart, Activity activity) {
        this.mCombinedChart = mCombinedChart;
        this.leftAxis = mCombinedChart.getAxisLeft();
        this.rightAxis = mCombinedChart.getAxisRight();
        this.xAxis = mCombinedChart.getXAxis();
        this.activity = activity;
        ipad = Utils.isPad(activity);
    }

    /**
     * init combinedchart
     */
    private void initChart(){
        // Called at the start of each public show method to reapply the common look. It sets the
        // left minimum back to 0, but it leaves axis enabling, the left maximum and the x bounds
        // as earlier calls set them, so those carry over between calls on one manager.
        mCombinedChart.getDescription().setEnabled(false);

        //让BarLineChart在同一个图形上显示
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        // Bars are drawn before lines because of the draw order above, so any line in the same
        // chart sits on top of the bars.
        mCombinedChart.setBackgroundColor(Color.WHITE);//设置报表图形背景颜色
        mCombinedChart.setDrawGridBackground(false);//设置网格背景颜色
        mCombinedChart.setDrawBarShadow(false);//设置显示阴影的条
        mCombinedChart.setHighlightFullBarEnabled(false);
        mCombinedChart.setDrawBorders(false);//设置边框不显示

        //设置滑动移动效果
        mCombinedChart.setTouchEnabled(true);

        //设置Y轴是否可以缩放
        mCombinedChart.setScaleYEnabled(true);
        //设置X轴是否可以缩放
        mCombinedChart.setScaleXEnabled(true);

        // The legend is configured for bottom-centre wrapping and then switched off at the end of
        // this block, so none of these choices show while it stays disabled.
        Legend legend = mCombinedChart.getLegend();//图例设置
        legend.setWordWrapEnabled(true);//设置图标换行
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图例的排列方式
        legend.setDrawInside(false);//设置图例是否在内部
        legend.setEnabled(false);

        //右边Y轴数据
        rightAxis.setDrawGridLines(false);//此变量只画一条轴
        // The right axis gets a floor of 0 but is disabled, and every series in this class depends
        // on the left axis.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setAxisLineColor(Color.RED);

        //左边Y轴数据
        leftAxis.setGridColor(activity.getResources().getColor(R.color.mygray));
        leftAxis.setDrawGridLines(false);//此变量只画一条轴
        leftAxis.setAxisMinimum(0f);


    }

    /**
     * 设置x轴的数据
     * @param values
     */
    public void setXAxis(final List<String> values){
        // This local is the same axis object as the field, since both come from getXAxis.
        XAxis xAxis = mCombinedChart.getXAxis();

        // state is read here, which is why the methods that take a state argument store it before
        // calling this method.
        if(state!=0){
            xAxis.setLabelRotationAngle(-25);
        }
        xAxis.setGridColor(activity.getResources().getColor(R.color.mywhite));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴在底部显示
        xAxis.setGranularity(1f);
        xAxis.setTextSize(8f);
        // Asks for one label fewer than there are values, without forcing the count;
        // mainNewTemperature later raises it to the full size.
        xAxis.setLabelCount(values.size()-1,false);
        //改变显示的目标字符串
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // An axis value of -1 is shown as the first label rather than indexed.
                if(value==-1){
                    value=0;
                }
                return values.get((int) value % values.size());
            }
        });
        mCombinedChart.invalidate();
    }

    /**
     * 里面的一条线
     * @param yValues
     * @param label
     * @param color
     * @param type
     * @return
     */
    private LineData getLineData(List<Float> yValues, String label, int color,final String type){
        // Builds one line series. Values equal to 123456f are dropped, but the others keep their
        // list index as x: [3, 123456, 5] becomes points (0,3) and (2,5), leaving a gap at x=1.
        LineData lineData = new LineData();
        ArrayList<Entry> y = new ArrayList<>();
        for(int i=0; i<yValues.size(); i++){
            MyLog.i("wang", "linecharty:"+String.valueOf(yValues.get(i)));
            if(yValues.get(i)!=123456f){
                y.add(new Entry(i, yValues.get(i)));
                MyLog.i("wang", "成功");
            }

        }
        // When every value is skipped, no data set is added and an empty LineData is returned, so
        // the chart gets no line.
        if(y.size()!=0){
            LineDataSet lineDataSet = new LineDataSet(y, label);
            lineDataSet.setColor(color);
            lineDataSet.setCircleColor(color);
            // Point values are written on the line only when the input has exactly 7 entries,
            // skipped ones included.
            if(yValues.size()==7){
                lineDataSet.setDrawValues(true);
            }else{
                lineDataSet.setDrawValues(false);
            }
            lineDataSet.setValueTextSize(10f);
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleRadius(2f);
            lineDataSet.setCircleHoleRadius(1f);
            // The 2 and 1 radii above are overwritten with pixel sizes from dimensions when the
            // ipad flag is set.
            if(ipad){
                lineDataSet.setCircleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x3));
                lineDataSet.setCircleHoleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x2));
            }
            //设置显示的小数位数
            lineDataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    if(type.equals("int")) {
                        return (int) value + "";
                    }
                    return value+"";
                }
            });
            lineData.addDataSet(lineDataSet);
        }
        return lineData;
    }

    /**
     * 单条折线，没有数据时也添加数据集
     * @param yValues
     * @param label
     * @param color
     * @param type
     * @return
     */
    private LineData getLineDataUpgrade(List<Float> yValues, String label, int color,final String type){
        // Same as the single-line builder except that the data set is added even when every value
        // was skipped, and circle sizes do not depend on the ipad flag.
        LineData lineData = new LineData();
        ArrayList<Entry> y = new ArrayList<>();
        for(int i=0; i<yValues.size(); i++){
            MyLog.i("wang", "linecharty:"+String.valueOf(yValues.get(i)));
            if(yValues.get(i)!=123456f){
                y.add(new Entry(i, yValues.get(i)));
                MyLog.i("wang", "成功");
            }

        }
            // An empty entry list still yields a labelled, coloured set here, unlike the builder
            // above.
            LineDataSet lineDataSet = new LineDataSet(y, label);
            lineDataSet.setColor(color);
            lineDataSet.setCircleColor(color);
            if(yValues.size()==7){
                lineDataSet.setDrawValues(true);
            }else{
                lineDataSet.setDrawValues(false);
            }
            lineDataSet.setValueTextSize(10f);
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleRadius(2f);
            lineDataSet.setCircleHoleRadius(1f);
            //设置显示的小数位数
            lineDataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    if(type.equals("int")) {
                        return (int) value + "";
                    }
                    return value+"";
                }
            });
            lineData.addDataSet(lineDataSet);
        return lineData;
    }

    /**
     * 所有界面的折线
     * @return
     */
    private LineData getLineData(List<List<Float>> yValues, List<String> labels, List<Integer> colors,final String type, ArrayList drinkNames){
        // Builds one line set per series in yValues. labels, colors and drinkNames are read at the
        // same index i, so each must have at least as many elements as yValues.
        LineData lineData = new LineData();
        for(int i=0; i<yValues.size(); i++){
            ArrayList<Entry> y = new ArrayList<>();
            for(int item=0; item<yValues.get(i).size(); item++){
                // Values equal to 123456f are dropped, but points keep their position as x.
                if(yValues.get(i).get(item)!=123456f) {
                    y.add(new Entry(item, yValues.get(i).get(item)));
                }
            }
            // A series with no remaining points is left out, so from then on the index of a set in
            // the result no longer equals its series index: with series 0 empty, series 1 becomes
            // set 0.
            if(y.size()!=0){
                // Each drinkNames element must be a DrinkNameEmpty, or the cast throws.
                DrinkNameEmpty drinkNameEmpty = (DrinkNameEmpty) drinkNames.get(i);
                LineDataSet lineDataSet = new LineDataSet(y, labels.get(i));
                lineDataSet.setColor(colors.get(i));

                lineDataSet.setCircleColor(colors.get(i));

                // A getSleate value of "0" keeps the set in the data but hidden, so it still
                // counts among the data sets while not being drawn.
                if(drinkNameEmpty.getSleate().equals("0")){
                    lineDataSet.setVisible(false);
                }else{
                    lineDataSet.setVisible(true);
                }

                // Values are never written on these lines; only markers or axes show numbers.
                lineDataSet.setDrawValues(false);
                lineDataSet.setValueTextSize(10f);

                lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataSet.setDrawCircles(true);
                lineDataSet.setDrawCircleHole(true);
                lineDataSet.setCircleRadius(2f);
                lineDataSet.setCircleHoleRadius(1f);
                if(ipad){
                    lineDataSet.setCircleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x3));
                    lineDataSet.setCircleHoleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x2));
                }
                //设置显示的小数位数
                lineDataSet.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        if(type.equals("int")) {
                            return (int) value + "";
                        }
                        return value+"";
                    }
                });
                lineData.addDataSet(lineDataSet);
            }
        }

        return lineData;
    }

    /**
     * 所有界面的折线
     * @return
     */
    private LineData getLineDatareport(List<List<Float>> yValues, List<String> labels, List<Integer> colors,final String type){
        // Same per-series line building as the drinkNames version, without the visibility switch
        // and with solid circles of radius 3 instead of holed ones.
        LineData lineData = new LineData();
        for(int i=0; i<yValues.size(); i++){
            MyLog.i("wang", "运行了这李36");
            ArrayList<Entry> y = new ArrayList<>();
            for(int item=0; item<yValues.get(i).size(); item++){
                // Skipped values leave gaps at their index rather than closing up the line.
                if(yValues.get(i).get(item)!=123456f) {
                    y.add(new Entry(item, yValues.get(i).get(item)));
                }
            }
            MyLog.i("wang", "运行了这李37");
            // Empty series are omitted, as in the other multi-series builder.
            if(y.size()!=0){
                LineDataSet lineDataSet = new LineDataSet(y, labels.get(i));
                MyLog.i("wang", "运行了这李38");
                lineDataSet.setColor(colors.get(i));

                lineDataSet.setCircleColor(colors.get(i));

                MyLog.i("wang", "运行了这李39");


                lineDataSet.setDrawValues(false);
                lineDataSet.setValueTextSize(10f);

                lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataSet.setDrawCircles(true);
                // Solid dots: the hole is off, so the hole radius set below does not show.
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setCircleRadius(3f);
                lineDataSet.setCircleHoleRadius(1f);
                //设置显示的小数位数
                lineDataSet.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        if(type.equals("int")) {
                            return (int) value + "";
                        }
                        return value+"";
                    }
                });
                lineData.addDataSet(lineDataSet);
            }
        }

        return lineData;
    }

    /**
     *里面的一根柱子
     * @param yValues
     * @param label
     * @param color
     * @return
     */
    private BarData getBarData(List<Float> yValues,  String label,  int color){
        // Builds one bar set from the values that are not 123456f, each bar placed at its list
        // index. Unlike the line builder, the set is added even when it is empty.
        BarData barData = new BarData();
        ArrayList<BarEntry> yValuesb = new ArrayList<>();
        for(int i=0; i<yValues.size(); i++){
            if(yValues.get(i) !=123456f){
                MyLog.i("wang", "bardata:"+String.valueOf(yValues.get(i)));
                yValuesb.add(new BarEntry(i, yValues.get(i)));
            }

        }
        MyLog.i("wang", "yValuesb:"+yValuesb.size());
        BarDataSet barDataSet = new BarDataSet(yValuesb, label);
        barDataSet.setColor(color);
        barDataSet.setValueTextSize(8f);
        // Value labels take the bar colour and show the float's text, "4.5" for 4.5.
        barDataSet.setValueTextColor(color);

        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value+"";
            }
        });
        //设置一根连线需要的坐标，如果不需要显示也可以将数据隐藏
        if(yValues.size()==7){
            barDataSet.setDrawValues(false);
        }else{
            barDataSet.setDrawValues(false);
        }
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barData.addDataSet(barDataSet);
        // Writes bounds on the shared x axis so every bar sits in the middle of a one-unit slot: 7
        // values give -0.5 to 6.5, with half a unit free at each end.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum((float) (yValues.size()-0.5));
        return barData;
    }

    /**
     *里面的一根柱子
     * @param yValues
     * @param label
     * @param color
     * @return
     */
    private BarData getBarData2(List<Float> yValues, String label, int color){
        // Like getBarData but with default value text colour, and the values are drawn above bars
        // when there are exactly 7 inputs.
        BarData barData = new BarData();
        ArrayList<BarEntry> yValuesb = new ArrayList<>();
        for(int i=0; i<yValues.size(); i++){
            if(yValues.get(i) !=123456f){
                MyLog.i("wang", "bardata:"+String.valueOf(yValues.get(i)));
                yValuesb.add(new BarEntry(i, yValues.get(i)));
            }

        }
        BarDataSet barDataSet = new BarDataSet(yValuesb, label);
        barDataSet.setColor(color);
        barDataSet.setValueTextSize(8f);

        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value+"";
            }
        });
        //设置一根连线需要的坐标，如果不需要显示也可以将数据隐藏
        if(yValues.size()==7){
            barDataSet.setDrawValues(true);
        }else{
            barDataSet.setDrawValues(false);
        }
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barData.addDataSet(barDataSet);
        // Same half-unit margins on the shared x axis as the other bar builders.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum((float) (yValues.size()-0.5));
        return barData;
    }

    /**
     *里面的一根柱子
     * @param yValues
     * @param label
     * @param color
     * @return
     */
    private BarData getBarData3(List<Float> yValues,  String label,  int color){
        // Like getBarData but it fixes the bar width at half a slot on the BarData itself.
        BarData barData = new BarData();
        ArrayList<BarEntry> yValuesb = new ArrayList<>();
        for(int i=0; i<yValues.size(); i++){
            if(yValues.get(i) !=123456f){
                MyLog.i("wang", "bardata:"+String.valueOf(yValues.get(i)));
                yValuesb.add(new BarEntry(i, yValues.get(i)));
            }

        }
        MyLog.i("wang", "yValuesb:"+yValuesb.size());
        BarDataSet barDataSet = new BarDataSet(yValuesb, label);
        barDataSet.setColor(color);
        barDataSet.setValueTextSize(8f);
        // The width is set on the BarData, so it applies to the set added below as well.
        barData.setBarWidth(0.5f);
        barDataSet.setValueTextColor(color);

        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value+"";
            }
        });
        //设置一根连线需要的坐标，如果不需要显示也可以将数据隐藏
        if(yValues.size()==7){
            barDataSet.setDrawValues(false);
        }else{
            barDataSet.setDrawValues(false);
        }
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barData.addDataSet(barDataSet);
        // Centres each bar in its slot, as in getBarData.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum((float) (yValues.size()-0.5));
        return barData;
    }

    /**
     *里面的一根柱子
     * @param yValues
     * @param label
     * @param color
     * @return
     */
    private BarData getBarData4(List<Float> yValues,  String label,  int color){
        // Minimal bar set with values hidden and no formatter. fragment3bar uses it and narrows
        // the bars afterwards.
        BarData barData = new BarData();
        ArrayList<BarEntry> yValuesb = new ArrayList<>();
        for(int i=0; i<yValues.size(); i++){
            if(yValues.get(i) !=123456f){
                MyLog.i("wang", "bardata:"+String.valueOf(yValues.get(i)));
                yValuesb.add(new BarEntry(i, yValues.get(i)));
            }

        }
        BarDataSet barDataSet = new BarDataSet(yValuesb, label);
        barDataSet.setColor(color);

        barDataSet.setDrawValues(false);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barData.addDataSet(barDataSet);
        // Same centred bounds as the other bar builders, which fragment3bar then replaces with
        // tighter ones.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum((float) (yValues.size()-0.5));
        return barData;
    }

    /**
     * 所有界面的柱子
     * @param yValues
     * @param labels
     * @param colors
     * @return
     */
    private BarData getBarData(List<List<Float>> yValues, List<String> labels, List<Integer> colors){
        // Builds grouped bars, one set per series, with no 123456f filtering. labels and colors
        // must be as long as yValues.
        List<IBarDataSet> lineDataSets = new ArrayList<>();
        for(int i=0; i<yValues.size(); i++){
            ArrayList<BarEntry> yValuesb = new ArrayList<>();
            for(int item=0; item<yValues.get(i).size(); item++){
                yValuesb.add(new BarEntry(item, yValues.get(i).get(item)));
            }
            BarDataSet barDataSet = new BarDataSet(yValuesb, labels.get(i));
            barDataSet.setColor(colors.get(i));
            barDataSet.setValueTextColor(colors.get(i));
            barDataSet.setValueTextSize(10f);
            // This test compares the number of series with 7, not the number of points in a
            // series.
            if(yValues.size()==7){
                barDataSet.setDrawValues(true);
            }else{
                barDataSet.setDrawValues(false);
            }
            //设置一根连线需要的坐标，如果不需要显示也可以将数据隐藏
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSets.add(barDataSet);
        }



        BarData barData = new BarData(lineDataSets);



        //设置一根柱子的宽度
        double barWidth = 0.88/yValues.size()/10;
        barData.setBarWidth((float) (barWidth*9));

        //分组，并设置柱子之间间隔
        barData.groupBars(0.0f, 0.12f, (float) barWidth);
        return barData;
    }

    /**
     * 显示组合图形
     * @param xValues
     * @param yValuesBar
     * @param yValuesLine
     * @param labelBar
     * @param labelLine
     * @param colorBar
     * @param colorLine
     */
    public void showCombinedChart(List<String> xValues, List<Float> yValuesBar, List<Float> yValuesLine,
                                  String labelBar, String labelLine, int colorBar, int colorLine, String type, String minValue){
        // Builds a bar-plus-line chart. A CombinedData holds one BarData and one LineData, so the
        // two setData calls fill separate slots rather than replacing each other.
        initChart();
        //设置X轴
        setXAxis(xValues);
        CombinedData combinedData = new CombinedData();
        // The bar builder runs first and writes the x bounds of -0.5 to size-0.5 from the bar
        // values, so bar and line lists are expected to be the same length.
        combinedData.setData(getBarData(yValuesBar, labelBar, colorBar));
        combinedData.setData(getLineData(yValuesLine, labelLine, colorLine, type));
        mCombinedChart.setData(combinedData);
        mCombinedChart.invalidate();

        // A minimum is applied only when Utils.isNum reports minValue as nonzero. Otherwise the 0
        // from initChart stays.
        if(Utils.isNum(minValue)!=0){
            float minV = Float.parseFloat(minValue);
            leftAxis.setAxisMinimum(minV);
        }
    }

    /**
     * 显示组合图形
     * @param xValues
     * @param yValuesBar
     * @param yValuesLine
     * @param labelBar
     * @param labelLine
     * @param colorBar
     * @param colorLine
     */
    public void showCombinedChart(List<String> xValues, List<Float> yValuesBar, List<Float> yValuesLine,
                                  String labelBar, String labelLine, int colorBar, int colorLine, String type){
        // Same bar and line chart without a minimum argument; it scales the text to the device
        // afterwards.
        initChart();
        //设置X轴
        setXAxis(xValues);
        CombinedData combinedData = new CombinedData();
        BarData barData = getBarData(yValuesBar, labelBar, colorBar);
        combinedData.setData(barData);
        LineData lineData = getLineData(yValuesLine, labelLine, colorLine, type);
        combinedData.setData(lineData);
        mCombinedChart.setData(combinedData);

        // Text sizes are pixel values read from dimensions. Without the ipad flag the x labels
        // keep the 8 set in setXAxis, and only the values and left axis change.
        if (ipad) {
            lineData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
            barData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
            xAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
        } else {
            lineData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
            barData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
        }

        mCombinedChart.invalidate();
    }

    /**
     * Bar-plus-line chart with half-width bars and a tap marker.
     */
    public void DrinkChart(List<String> xValues, List<Float> yValuesBar, List<Float> yValuesLine,
                                  String labelBar, String labelLine, int colorBar, int colorLine, String type){
        initChart();
        //设置X轴
        setXAxis(xValues);
        CombinedData combinedData = new CombinedData();
        BarData barData = getBarData3(yValuesBar, labelBar, colorBar);
        combinedData.setData(barData);
        LineData lineData = getLineData(yValuesLine, labelLine, colorLine, type);
        combinedData.setData(lineData);
        mCombinedChart.setData(combinedData);
        // No more than 12 x units are shown at once, and wider data is reached by scrolling;
        // scaling stays on from initChart.
        mCombinedChart.setVisibleXRangeMaximum(12f);

        // The marker needs the chart view set before it is attached so it can place itself over
        // the chart.
        MyMarkerView mv2 = new MyMarkerView(activity, R.layout.custom_marker_view2);
        // Set the marker to the chart
        mv2.setChartView(mCombinedChart);
        mCombinedChart.setMarker(mv2);
        if (ipad) {
            lineData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
            barData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
            xAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
        } else {
            lineData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
            barData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
        }
        mCombinedChart.invalidate();
    }

    /**
     * 所有界面的图形
     * @param xValues
     * @param yValuesBars
     * @param yValuesLines
     * @param labelBars
     * @param labelLines
     * @param colorBars
     * @param colorLines
     */
    public void showCombinedChart(List<String> xValues, List<List<Float>> yValuesBars, List<List<Float>> yValuesLines,
                                  List<String> labelBars, List<String> labelLines, List<Integer> colorBars, List<Integer> colorLines,
                                  String type, ArrayList drinkNames){
        // Multi-line chart: only the line series in yValuesLines are built, through the drinkNames
        // builder, so sets whose getSleate is "0" are hidden.
        initChart();
        //设置X轴
        setXAxis(xValues);
        //设置X轴坐标之间的最小间隔
        xAxis.setAxisMinimum(-0.5f);
        // The x range follows the length of the first line series, so yValuesLines needs at least
        // one series, and all series are expected to match it in length.
        xAxis.setAxisMaximum((float) (yValuesLines.get(0).size()-0.5));
        CombinedData combinedData = new CombinedData();
        LineData lineData = getLineData(yValuesLines, labelLines, colorLines, type, drinkNames);
        combinedData.setData(lineData);
        mCombinedChart.setData(combinedData);

        // On non-ipad devices the x labels keep the 8 size from setXAxis.
        if(ipad){
            lineData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
            xAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
        }else{
            lineData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
        }
        mCombinedChart.invalidate();
        MyLog.i("wang", "我运行了这里");

    }

    /**
     * 历史图形初始化
     * @param xValues
     * @param yValuesBars
     * @param yValuesLines
     * @param labelBars
     * @param labelLines
     * @param colorBars
     * @param colorLines
     * @param type
     * @param drinkNames
     */
    public void showHistoryChart(List<String> xValues, List<List<Float>> yValuesBars, List<List<Float>> yValuesLines,
                                  List<String> labelBars, List<String> labelLines, List<Integer> colorBars,
                                  List<Integer> colorLines, String type, ArrayList drinkNames, String minV, String MaxV){
        // Multi-line history chart with optional y limits and a left axis wide enough for the
        // longest label.
        initChart();
        //设置X轴
        setXAxis(xValues);
        //设置X轴坐标之间的最小间隔
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum((float) (yValuesLines.get(0).size()-0.5));

        CombinedData combinedData = new CombinedData();
        LineData lineData = getLineData(yValuesLines, labelLines, colorLines, type, drinkNames);
        combinedData.setData(lineData);

        mCombinedChart.setData(combinedData);

        // A limit is applied only when Utils.isNum returns nonzero for the string; otherwise the
        // floor stays 0 and the top follows the data.
        if(Utils.isNum(minV)!=0){
            float minValue = Float.parseFloat(minV);
            leftAxis.setAxisMinimum(minValue);
        }
        if(Utils.isNum(MaxV)!=0){
            float maxValue = Float.parseFloat(MaxV);
            leftAxis.setAxisMaximum(maxValue);
        }

        if(ipad){
            lineData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));

            // The minimum axis width grows with the number of characters in MaxV: for "120" it is
            // three times the x6 dimension plus x2, or x3 per character off the ipad path. MaxV
            // must not be null, even when no maximum is applied.
            leftAxis.setMinWidth(activity.getResources().getDimensionPixelSize(R.dimen.x6) * MaxV.length()+
                    activity.getResources().getDimensionPixelSize(R.dimen.x2));

            xAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
        }else{
            lineData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));


            leftAxis.setMinWidth(activity.getResources().getDimensionPixelSize(R.dimen.x3) * MaxV.length()+
                    activity.getResources().getDimensionPixelSize(R.dimen.x2));
        }
        // Touch is turned off, so the chart is static, and it is then scrolled back to x = 0.
        mCombinedChart.setTouchEnabled(false);
        MyLog.i("wang", "我运行了这里");

        mCombinedChart.moveViewToX(0);
        mCombinedChart.invalidate();

    }

    public void showReportEnvironment(List<String> xValues, List<List<Float>> yValuesBars, List<List<Float>> yValuesLines,
                                          List<String> labelBars, List<String> labelLines, List<Integer> colorBars,
                                          List<Integer> colorLines, String type, ArrayList drinkNames, String minV, String MaxV){

        // minV and MaxV must parse as floats, or parseFloat throws before anything is drawn.
        MyLog.i("wang", "minmax:"+minV+"   "+MaxV);
        // When both parse to -100 the empty-data text is set and the method returns before
        // initChart, so the chart's earlier data and settings stay as they were.
        if(Float.parseFloat(minV)==-100&&Float.parseFloat(MaxV)==-100){
            MyLog.i("wang", "我运行了这里1");
            mCombinedChart.setNoDataText(activity.getResources().getString(R.string.data_empty));
            mCombinedChart.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.mygray7));
            mCombinedChart.invalidate();
            return;
        }

        initChart();

        //设置X轴
        setXAxis(xValues);
        // Tighter margins than the bar builders: 7 points give an x range of -0.2 to 6.2.
        xAxis.setAxisMinimum(-0.2f);
        xAxis.setAxisMaximum((float) (yValuesLines.get(0).size()-0.8));

        CombinedData combinedData = new CombinedData();
        // Uses the report line builder, so drinkNames play no part in visibility here; they go
        // only to the marker.
        combinedData.setData(getLineDatareport(yValuesLines, labelLines, colorLines, type));

        mCombinedChart.setData(combinedData);

        //设置Y轴坐标范围
        if(Utils.isNum(minV)!=0){
            float minValue = Float.parseFloat(minV);
            leftAxis.setAxisMinimum(minValue);
        }
        if(Utils.isNum(MaxV)!=0){
            float maxValue = Float.parseFloat(MaxV);
            leftAxis.setAxisMaximum(maxValue);
        }

        // All axes are hidden and scaling is off, so values are read through the marker. These
        // disables also persist into later calls, because initChart does not re-enable the left
        // axis or the x axis.
        mCombinedChart.setTouchEnabled(true);
        mCombinedChart.setScaleYEnabled(false);
        mCombinedChart.setScaleXEnabled(false);
        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);
        xAxis.setEnabled(false);
        mCombinedChart.setNoDataText(activity.getResources().getString(R.string.data_empty));
        MyLog.i("wang", "我运行了这里");

        // The cast requires xValues to be an ArrayList at runtime.
        MyMarkerView3 mv2 = new MyMarkerView3(activity, R.layout.custom_marker_view3, drinkNames, (ArrayList) xValues);
        // Set the marker to the chart
        mv2.setChartView(mCombinedChart);
        mCombinedChart.setMarker(mv2);
        mCombinedChart.invalidate();
    }

    /**
     * 主界面设置温度
     * @param xValues
     * @param yValuesLines
     * @param labelLines
     * @param colorLines
     * @param type
     * @param drinkNames
     * @param minV
     * @param MaxV
     */
    public void mainNewTemperature(List<String> xValues,  List<List<Float>> yValuesLines,
                        List<String> labelLines, List<Integer> colorLines,
                        String type, ArrayList drinkNames, ArrayList drinkNames1, String minV, String MaxV){

        // Same -100 early return as showReportEnvironment; both strings must parse as floats.
        MyLog.i("wang", "minmax:"+minV+"   "+MaxV);
        if(Float.parseFloat(minV) ==-100 && Float.parseFloat(MaxV)==-100){
            MyLog.i("wang", "我运行了暂无数据");
            mCombinedChart.setNoDataText(activity.getResources().getString(R.string.data_empty));
            mCombinedChart.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.mygray7));
            mCombinedChart.invalidate();
            return;
        }
        initChart();
        //设置X轴
        setXAxis(xValues);
        // Overrides the size-1 label count from setXAxis so that one label is asked for per x
        // value.
        xAxis.setLabelCount(xValues.size(), false);
        //设置X轴坐标之间的最小间隔
        xAxis.setAxisMinimum(-0.5f);
        // Bounds come from the first line series, which must exist.
        xAxis.setAxisMaximum((float) (yValuesLines.get(0).size()-0.5));

        CombinedData combinedData = new CombinedData();
        LineData lineDatareport = getLineDatareport(yValuesLines, labelLines, colorLines, type);
        combinedData.setData(lineDatareport);

        mCombinedChart.setData(combinedData);

        //设置Y轴坐标范围
        if (Utils.isNum(minV) != 0) {
            float minValue = Float.parseFloat(minV);
            leftAxis.setAxisMinimum(minValue);
        }
        if (Utils.isNum(MaxV) != 0) {
            float maxValue = Float.parseFloat(MaxV);
            leftAxis.setAxisMaximum(maxValue);
        }

        // The ipad branch sets no x text size, because the custom renderer below draws x labels
        // with its own paint.
        if(ipad){
            lineDatareport.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
        }else{
            lineDatareport.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
        }

        mCombinedChart.setNoDataText(activity.getResources().getString(R.string.data_empty));
        mCombinedChart.invalidate();

        mCombinedChart.setTouchEnabled(true);
        // Shows at most 8 x units at a time; with scaling off, the rest is reached by dragging.
        mCombinedChart.setVisibleXRangeMaximum(8);
        mCombinedChart.setScaleYEnabled(false);
        mCombinedChart.setScaleXEnabled(false);

        // Swaps in the renderer that splits labels on "_" into stacked lines. The extra bottom
        // offset leaves room for those extra lines below the axis.
        Transformer transformer = mCombinedChart.getTransformer(YAxis.AxisDependency.LEFT);
        CustomXAxisRenderer customXAxisRenderer = new CustomXAxisRenderer(
                mCombinedChart.getViewPortHandler(),
                mCombinedChart.getXAxis(),
                transformer);
        mCombinedChart.setXAxisRenderer(customXAxisRenderer);

        mCombinedChart.setExtraBottomOffset(activity.getResources().getDimensionPixelSize(R.dimen.x10));

        // Set the marker to the chart
        MyMarkerView5 mv2 = new MyMarkerView5(activity, R.layout.custom_marker_view5, drinkNames1, (ArrayList) xValues);
        mv2.setChartView(mCombinedChart);
        mCombinedChart.setMarker(mv2);
        // Four labels on the left axis, not forced.
        leftAxis.setLabelCount(4);
        mCombinedChart.invalidate();

    }
    /**
     * 根据要求显示组合图形 数据是柱形图
     * @param xValues
     * @param yValues
     * @param label
     * @param color
     */
    public void showZhuChart(ArrayList xValues, List<Float> yValues, String label, int color,int state, String minValue){
        // state is stored before initChart and setXAxis, so a nonzero value rotates these labels.
        this.state=state;
        initChart();
        // xValues is a raw list passed as List<String>, so its elements must be Strings for the
        // label formatter.
        setXAxis(xValues);
        CombinedData combinedData = new CombinedData();
        BarData barData = getBarData(yValues, label, color);
        // Half-width bars, overriding the width the library would otherwise use.
        barData.setBarWidth(0.5f);
        combinedData.setData(barData);

        mCombinedChart.setData(combinedData);
        mCombinedChart.invalidate();


        mCombinedChart.setTouchEnabled(false);
        // The left floor is changed only when Utils.isNum returns nonzero for minValue; otherwise
        // 0 from initChart stays.
        if(Utils.isNum(minValue)!=0){
            float minV = Float.parseFloat(minValue);
            leftAxis.setAxisMinimum(minV);
        }
    }

    /**
     * 根據要求顯示扑陈图形 环境
     * @param xValues
     * @param yValues
     * @param label
     * @param color
     * @param maxValue
     */
    public void showEnvironmentChart(ArrayList xValues, List<Float> yValues, String label, int color,String maxValue){
        // Only the -100 check guards parsing: maxValue must be a valid float or parseFloat throws.
        if(Float.parseFloat(maxValue) ==-100f){
            // A maxValue of -100 sets the empty-data text and returns early, leaving the chart's
            // earlier content in place.
            mCombinedChart.setNoDataText(activity.getResources().getString(R.string.data_empty));
            mCombinedChart.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.mygray7));
            mCombinedChart.invalidate();
            MyLog.i("wang", "概览511");
            return;
        }else{
            MyLog.i("wang", "概览5");
        }
        // The remaining steps run only for a real maximum, which later also becomes the axis top.
        initChart();
        setXAxis(xValues);
        CombinedData combinedData = new CombinedData();
        BarData barData = getBarData(yValues, label, color);
        barData.setBarWidth(0.5f);
        // getBarData turned value drawing off for its set; this call on the BarData turns it back
        // on for every set it holds.
        barData.setDrawValues(true);
        barData.setValueTextColor(Color.parseColor("#050E1B"));
        combinedData.setData(barData);

        mCombinedChart.setData(combinedData);
        mCombinedChart.invalidate();

        mCombinedChart.setTouchEnabled(true);
        mCombinedChart.setClickable(false);

        // The floor is fixed at 0 regardless of the data.
        leftAxis.setAxisMinimum(0f);
        if(ipad){
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
            barData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
        }else{
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
            barData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
        }
        MyLog.i("wang", "kuandu:"+Utils.isPad(activity));

            // The top of the left axis is taken from maxValue, not from the data.
            leftAxis.setAxisMaximum(Float.parseFloat(maxValue));


        // Builds a second bar set from the same values that are not 123456f, with a formatter that
        // blanks zeros: 0 gives "" and 4.5 gives "4.5". Its values are switched off.
        ArrayList<BarEntry> y = new ArrayList<>();
        BarDataSet barDataSet1;

        for(int i=0; i<yValues.size(); i++){
            if(yValues.get(i) != 123456f){
                MyLog.i("wang", "bardata:"+String.valueOf(yValues.get(i)));
                y.add(new BarEntry(i, yValues.get(i)));
            }

        }

        barDataSet1 = new BarDataSet(y, label);
        barDataSet1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                if(value==0){
                    return "";
                }
                return value+"";
            }
        });
        barDataSet1.setDrawValues(false);



        // At most 8 bars are visible at once. Both scale directions are off, so the view moves
        // only by dragging.
        mCombinedChart.setVisibleXRangeMaximum(8f);
        mCombinedChart.setScaleYEnabled(false);
        mCombinedChart.setScaleXEnabled(false);

        // Same multi-line x renderer and bottom offset as mainNewTemperature, so "_" in a label
        // starts a new line.
        Transformer transformer = mCombinedChart.getTransformer(YAxis.AxisDependency.LEFT);
        CustomXAxisRenderer customXAxisRenderer = new CustomXAxisRenderer(
                mCombinedChart.getViewPortHandler(),
                mCombinedChart.getXAxis(),
                transformer);
        mCombinedChart.setXAxisRenderer(customXAxisRenderer);

        mCombinedChart.setExtraBottomOffset(activity.getResources().getDimensionPixelSize(R.dimen.x10));
        leftAxis.setLabelCount(4);

        mCombinedChart.invalidate();

    }

    /**
     * 自定义 X 轴渲染器，用于绘制换行的标签
     */
    private class CustomXAxisRenderer extends XAxisRenderer {
        /**
         * The renderer is an inner class because drawLabel reads colours and dimensions through
         * the outer activity.
         */
        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        /**
         * Replaces the library's single-line label drawing. A label such as "A_B" is drawn as "A",
         * then "B" one step lower.
         */
        @Override
        protected void drawLabel(Canvas c, String label, float x, float y, MPPointF anchor, float angle) {
            String[] lines = label.split("_"); // 拆分标签
            // A fresh paint is built on each label draw, with its size taken from the x15
            // dimension rather than the axis text size.
            Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            drawPaint.setColor(activity.getResources().getColor(R.color.myblack)); // 标签颜色
            drawPaint.setTextAlign(Paint.Align.LEFT); // 左对齐
            drawPaint.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x15));
            drawPaint.setTypeface(mXAxis.getTypeface());
            int lineSpacing = activity.getResources().getDimensionPixelSize(R.dimen.x5);
            for (int i = 0; i < lines.length; i++) {
                // Line i is drawn i times the axis paint's text size below the anchor, minus 5
                // pixels, so the spacing follows the axis text size and not the size of drawPaint.
                float lineHeight = i * mAxisLabelPaint.getTextSize();
                LineFeed.drawXAxisValue(c, lines[i], x, (y + lineHeight-5), drawPaint, anchor, angle);
            }
        }
    }

    /**
     * 显示组合图形 数据是一根黄色折线
     * @param xValues
     * @param yValues
     * @param label
     * @param type  用于取颜色的Activity
     * @param valueFormat  数值显示格式，"int"时显示整数
     */
    public void temperature(ArrayList xValues, List<Float> yValues, String label, Activity type,
            int state, String minValue, final String valueFormat){
        // Single filled line with all axes hidden. The colour comes from the Activity passed as
        // type.
        this.state=state;
        initChart();
        setXAxis(xValues);
        CombinedData combinedData = new CombinedData();

        // The colour comes from the Activity passed as type. valueFormat controls the "int" value format.
        combinedData.setData(getLineData(yValues, label, type.getResources().getColor(R.color.myjinse2), valueFormat));
        mCombinedChart.setData(combinedData);
        mCombinedChart.invalidate();

        mCombinedChart.setTouchEnabled(false);
        if(Utils.isNum(minValue)!=0){
            float minV = Float.parseFloat(minValue);
            leftAxis.setAxisMinimum(minV);
        }

        //黄色折线的时候才有的代码
        for (IBarLineScatterCandleBubbleDataSet iSet : combinedData.getDataSets()) {
            LineDataSet set = (LineDataSet) iSet;
            if (set.isDrawFilledEnabled()){
                set.setDrawFilled(false);
            }
            else{
                set.setDrawFilled(true);
            }
            set.setFillColor(type.getResources().getColor(R.color.myjinse3));
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set.setDrawCircles(false);
        }

        mCombinedChart.invalidate();

        // These disables come after the invalidate above, so they take effect on the next redraw;
        // initChart later restores only the left floor, not these.
        rightAxis.setEnabled(false);
        leftAxis.setEnabled(false);
        xAxis.setEnabled(false);

        // Of the two maximum calls, the later one wins, so the range ends at size-0.5: 7 labels
        // span -0.5 to 6.5.
        xAxis.setAxisMaximum(xValues.size()-1);

        xAxis.setAxisMaximum((float) (xValues.size()-0.5));

        xAxis.setAxisMinimum(-0.5f);
    }

    /**
     * 显示组合图形 设置饲喂模式
     * @param xValues
     * @param yValues
     * @param label
     * @param type  用于取颜色的Activity
     * @param valueFormat  数值显示格式，"int"时显示整数
     */
    public void feedingMode(ArrayList xValues, List<Float> yValues, String label, Activity type,
                          int state, String minValue, final String valueFormat){
        // Same filled line as temperature, but with circles drawn at each point.
        this.state=state;
        initChart();
        setXAxis(xValues);
        CombinedData combinedData = new CombinedData();

        combinedData.setData(getLineData(yValues, label, type.getResources().getColor(R.color.myjinse2), valueFormat));
        mCombinedChart.setData(combinedData);
        mCombinedChart.invalidate();

        mCombinedChart.setTouchEnabled(false);
        if(Utils.isNum(minValue)!=0){
            float minV = Float.parseFloat(minValue);
            leftAxis.setAxisMinimum(minV);
        }

        //黄色折线的时候才有的代码
        for (IBarLineScatterCandleBubbleDataSet iSet : combinedData.getDataSets()) {
            LineDataSet set = (LineDataSet) iSet;
            if (set.isDrawFilledEnabled()){
                set.setDrawFilled(false);
            }
            else{
                set.setDrawFilled(true);
            }
            set.setFillColor(type.getResources().getColor(R.color.myjinse3));
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set.setDrawCircles(true);
        }

        mCombinedChart.invalidate();

        rightAxis.setEnabled(false);
        leftAxis.setEnabled(false);
        xAxis.setEnabled(false);
        // Bounds of -0.4 to size-0.4 put 7 points at 0..6 inside -0.4..6.6, leaving more room on
        // the right than on the left.
        xAxis.setAxisMaximum(xValues.size()-0.4f); xAxis.setAxisMinimum(-0.4f);
    }

    /**
     * 横坐标需要另算
     * @param yValues
     * @param label
     */
    public void temperaturechild(final ArrayList<String> Xlist, List<Float> yValues, String label, final Activity type,
                                 int state, String minValue, String maxd, final String valueFormat, final String time){
        // state is saved before the empty check, so an empty Xlist still changes the rotation used
        // by later calls.
        this.state=state;
        if(Xlist.size()==0){
            return;
        }
        initChart();
        setXAxis(Xlist);
        CombinedData combinedData = new CombinedData();

        combinedData.setData(getLineData(yValues, label, type.getResources().getColor(R.color.myjinse2), valueFormat));
        mCombinedChart.setData(combinedData);
        mCombinedChart.invalidate();

        mCombinedChart.setTouchEnabled(false);
        if(Utils.isNum(minValue)!=0){
            float minV = Float.parseFloat(minValue);
            leftAxis.setAxisMinimum(minV);
        }

        // maxd must parse as a float. The top is 20 percent above it: "50" gives 60, which leaves
        // space above the highest point.
        float maxV = Float.parseFloat(maxd);
        float maxVB = (float) (maxV*1.2);

        leftAxis.setAxisMaximum(maxVB);

        mCombinedChart.invalidate();

        rightAxis.setEnabled(false);

        xAxis.setAxisMaximum((float) (Xlist.size()-0.5));

        xAxis.setAxisMinimum(-0.5f);

        // Labels are vertical only when time is "hous"; otherwise this replaces any -25 rotation
        // set by setXAxis with 0.
        if(time.equals("hous")){
            xAxis.setLabelRotationAngle(-90);
        }else{
            xAxis.setLabelRotationAngle(0);
        }

        //改变显示的目标字符串
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                MyLog.i("wang", "我运行了这里面的复制"+ Xlist.size());
                MyLog.i("wang", "我运行了这里面的复制"+ axis.mDecimals+"   "+axis.mEntryCount);
                String xlabel = Xlist.get((int) value % Xlist.size());
                //按小时显示时直接返回
                if(time.equals("hous")){
                    return xlabel;
                }
                //纯数字标签直接显示
                if(Utils.isNumeric(xlabel)){
                    return xlabel;
                }else{
                    //少于8个标签
                    if(Xlist.size()<8){
                        // With exactly 7 labels the first five characters are dropped:
                        // "abcdefghij" shows as "fghij". Such labels need at least five
                        // characters, or substring throws.
                        if(Xlist.size()==7){
                            return xlabel.substring(5, xlabel.length());
                        }else{
                            return xlabel;
                        }
                    }else if(Xlist.size()>30){

                        //多于30个标签：只显示首尾和每隔29个
                        if(axis.mEntryCount<8){
                            return xlabel;
                        }
                        if(value==0){
                            return xlabel;
                        }else if(value==(Xlist.size()-1)){
                            return xlabel;
                        }else if(value%29==0){
                            return xlabel;
                        }else{
                            return "";
                        }
                    }else{

                        //8到30个标签：只显示首尾
                        if(axis.mEntryCount<8){
                            return xlabel;
                        }
                        if(value==0){
                            return xlabel;
                        }else if(value==(Xlist.size()-1)){
                            return xlabel;
                        }else{
                            return "";
                        }
                    }
                }

            }
        });

        mCombinedChart.setDrawBorders(false);

        // Touch is turned back on after being turned off above, with horizontal scaling only.
        mCombinedChart.setTouchEnabled(true);
        mCombinedChart.setScaleYEnabled(false);
        mCombinedChart.setScaleXEnabled(true);

        mCombinedChart.setNoDataText(type.getResources().getString(R.string.data_empty));
        // Long lists show 30 units at a time and scroll.
        if(Xlist.size()>30){
            mCombinedChart.setVisibleXRangeMaximum(30f);
        }
        //setDrawValueAboveBar()代码就是控制最上边的dian
        if(yValues.size()==8){
            mCombinedChart.setDrawValueAboveBar(true);
        }else{
            mCombinedChart.setDrawValueAboveBar(false);
        }
        // A 7-label chart gets no new marker.
        if(Xlist.size()!=7){
            // Set the marker to the chart
            MyMarkerView mv = new MyMarkerView(type, R.layout.custom_marker_view);
            mv.setChartView(mCombinedChart);
            mCombinedChart.setMarker(mv);
        }
    }

    /**
     * 显示柱形图
     * @param xValues
     * @param yValuesBars
     * @param labelLines
     * @param colorLines
     * @param minV
     * @param MaxV
     */
    public void fragment3bar(ArrayList<String> xValues, List<Float> yValuesBars,
                               String labelLines, int colorLines, int state,
                               String minV, String MaxV, ArrayList drinkNames, int type){


        // MaxV must parse as a float. A value of -100 sets the empty-data text and returns before
        // state is stored.
        MyLog.i("wang", "我运行了这里");
        if(Float.parseFloat(MaxV)==-100){
            mCombinedChart.setNoDataText(activity.getResources().getString(R.string.data_empty));
            mCombinedChart.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.mygray7));
            mCombinedChart.invalidate();
            return;
        }
        this.state=state;
        // An empty x list stops here after state is saved, so nothing is drawn.
        if(xValues.size()==0){
            return;
        }
        initChart();
        setXAxis(xValues);
        CombinedData combinedData = new CombinedData();
        BarData barData4 = getBarData4(yValuesBars, labelLines, colorLines);
        // Narrow bars of 0.2 width: the bar at x = 0 covers -0.1 to 0.1.
        barData4.setBarWidth(0.2f);
        combinedData.setData(barData4);

        mCombinedChart.setData(combinedData);
        mCombinedChart.invalidate();

        mCombinedChart.setTouchEnabled(false);
        if(Utils.isNum(minV)!=0){
            float minVF = Float.parseFloat(minV);
            leftAxis.setAxisMinimum(minVF);
        }

        // The top is MaxV plus 20 percent: "10" gives 12.
        float maxV = Float.parseFloat(MaxV);
        float maxVB = (float) (maxV*1.2);
        leftAxis.setAxisMaximum(maxVB);

        mCombinedChart.invalidate();

        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);
        xAxis.setEnabled(false);
        // Replaces getBarData4's bounds with tighter ones: 5 bars give -0.2 to 4.2, a 0.1 margin
        // beside the outer bars.
        xAxis.setAxisMaximum((float) (xValues.size()-0.8));
        xAxis.setAxisMinimum(-0.2f);

        mCombinedChart.setDrawBorders(false);

        mCombinedChart.setTouchEnabled(true);
        mCombinedChart.setScaleYEnabled(false);
        mCombinedChart.setScaleXEnabled(false);

        mCombinedChart.setNoDataText(activity.getResources().getString(R.string.data_empty));

        // Set the marker to the chart
        MyMarkerView4 mv = new MyMarkerView4(activity, R.layout.custom_marker_view4, drinkNames, xValues, type);
        mv.setChartView(mCombinedChart);
        mCombinedChart.setMarker(mv);
        mCombinedChart.setHighlightPerTapEnabled(true);
        mCombinedChart.setHighlightPerDragEnabled(true);
        mCombinedChart.invalidate();

    }

    /**
     * 显示柱形图，横坐标需要另算
     * @param Xlist
     * @param yValues
     * @param label
     * @param type
     * @param state
     * @param minValue
     * @param maxd
     * @param time
     */
    public void temperaturechild2(final ArrayList<String> Xlist, List<Float> yValues, String label, int type,
                                 int state, String minValue, String maxd, final String time){
        // Bar version of temperaturechild. type is the bar colour, and values are drawn above the
        // bars only when there are exactly 7 of them.
        this.state=state;
        if(Xlist.size()==0){
            return;
        }
        initChart();
        setXAxis(Xlist);

        CombinedData combinedData = new CombinedData();

        BarData barData2 = getBarData2(yValues, label, type);
        barData2.setBarWidth(0.5f);
        combinedData.setData(barData2);

        mCombinedChart.setData(combinedData);
        mCombinedChart.invalidate();

        mCombinedChart.setTouchEnabled(false);
        // The floor is changed only when Utils.isNum returns nonzero for minValue.
        if(Utils.isNum(minValue)!=0){
            float minV = Float.parseFloat(minValue);
            leftAxis.setAxisMinimum(minV);
        }

        // maxd must parse as a float; the top is 1.2 times it, so "25" gives 30.
        float maxV = Float.parseFloat(maxd);
        float maxVB = (float) (maxV*1.2);

        leftAxis.setAxisMaximum(maxVB);

        mCombinedChart.invalidate();

        rightAxis.setEnabled(false);

        xAxis.setAxisMaximum((float) (Xlist.size()-0.5));

        xAxis.setAxisMinimum(-0.5f);

        if(time.equals("hous")){
            xAxis.setLabelRotationAngle(-90);
        }else{
            xAxis.setLabelRotationAngle(0);
        }

        //改变显示的目标字符串
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                MyLog.i("wang", "我运行了这里面的复制"+ axis.mDecimals+"   "+axis.mEntryCount);
                String xlabel = Xlist.get((int) value % Xlist.size());
                //按小时显示时直接返回
                if(time.equals("hous")){
                    return xlabel;
                }
                //纯数字标签直接显示
                if(Utils.isNumeric(xlabel)){
                    return xlabel;
                }else{
                    //少于8个标签
                    if(Xlist.size()<8){
                        if(Xlist.size()==7){
                            return xlabel.substring(5, xlabel.length());
                        }else{
                            return xlabel;
                        }
                    }else if(Xlist.size()>30){

                        //多于30个标签：只显示首尾和每隔29个
                        if(axis.mEntryCount<8){
                            return xlabel;
                        }
                        if(value==0){
                            return xlabel;
                        }else if(value==(Xlist.size()-1)){
                            return xlabel;
                        }else if(value%29==0){
                            return xlabel;
                        }else{
                            return "";
                        }
                    }else{

                        //8到30个标签：只显示首尾
                        if(axis.mEntryCount<8){
                            return xlabel;
                        }
                        if(value==0){
                            return xlabel;
                        }else if(value==(Xlist.size()-1)){
                            return xlabel;
                        }else{
                            return "";
                        }
                    }
                }

            }
        });

        mCombinedChart.setDrawBorders(false);

        mCombinedChart.setTouchEnabled(true);
        mCombinedChart.setScaleYEnabled(false);
        mCombinedChart.setScaleXEnabled(true);

        mCombinedChart.setNoDataText(activity.getResources().getString(R.string.data_empty));
        // Above 30 labels the view shows 30 units and scrolls.
        if(Xlist.size()>30){
            mCombinedChart.setVisibleXRangeMaximum(30f);
        }

        // No new marker is attached when there are exactly 7 labels.
        if(Xlist.size()!=7){
            // Set the marker to the chart
            MyMarkerView mv = new MyMarkerView(activity, R.layout.custom_marker_view);
            mv.setChartView(mCombinedChart);
            mCombinedChart.setMarker(mv);
        }

    }

    /**
     * Bar chart whose window depends on type, with the marker attached for every type.
     */
    public void showWeightChart(ArrayList xValues, List<Float> yValues, String label, int color, int state, String minValue,int type){
        this.state=state;
        initChart();
        setXAxis(xValues);
        CombinedData combinedData = new CombinedData();
        BarData barData = getBarData(yValues, label, color);
        // Bars fill 0.8 of each one-unit slot, centred by the bounds getBarData wrote.
        barData.setBarWidth(0.8f);
        combinedData.setData(barData);

        mCombinedChart.setData(combinedData);
        mCombinedChart.invalidate();

        mCombinedChart.setTouchEnabled(true);
        if(Utils.isNum(minValue)!=0){
            float minV = Float.parseFloat(minValue);
            leftAxis.setAxisMinimum(minV);
        }

        // A type of 0 shows a fixed, non-scalable window of 7 bars. Any other value shows 18 and
        // keeps the scaling set by initChart.
        if(type==0) {
            mCombinedChart.setVisibleXRangeMaximum(7);
            mCombinedChart.setScaleYEnabled(false);
            mCombinedChart.setScaleXEnabled(false);
        } else {
            mCombinedChart.setVisibleXRangeMaximum(18);
        }

        MyMarkerView mv = new MyMarkerView(activity, R.layout.custom_marker_view);
        mv.setChartView(mCombinedChart);
        // Off the ipad path the x labels keep the 8 size from setXAxis.
        if(ipad){
            barData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
            xAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
        }else{
            barData.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
            leftAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
        }
        // The marker is attached last, after tablet sizing; it is always attached regardless of
        // type.
        mCombinedChart.setMarker(mv);
    }
}
