/*
 * Configures chart views for several screens. Each public method takes a chart, data lists and a Y
 * range, styles the legend, offsets, axes and X-label formatter, builds LineDataSets from the
 * series, then calls setData and redraws. myline and myTHline draw a fixed axis of 24 positions (0
 * to 23) with touch turned off. myWebView4line and myVideoLine size the axis to their label list,
 * allow horizontal zoom and drag, and install one of the two inner X-axis renderers. Those
 * renderers break each label at spaces into stacked lines. The renderers read the activity held in
 * the field, while the public methods use the activity passed to them.
 */
package com.cytanex.user.farmerzai.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ChartGroupLineEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.ArrayList;
import java.util.List;

public class MyViewChart {

    /**
     * Read only by the inner X-axis renderers while they draw; each public method has its own
     * activity parameter, which shadows this field inside that method.
     */
    private Activity activity;

    public MyViewChart(Activity activity) {
        this.activity = activity;
    }


//    折线图界面
    public void myline(MyChart linechart, ArrayList linelists, float minYData, float maxYData, Activity activity){

        // Draws each ChartGroupLineEmpty in linelists as one line, labelled from the day list of
        // the last element. linelists must be non-empty, because index size()-1 is read before any
        // check, and an empty list makes get(-1) throw.
        Legend legend = linechart.getLegend();
        legend.setEnabled(false);

        linechart.setHighlightPerDragEnabled(false);

        // setViewPortOffsets fixes the content area instead of letting the library compute it from
        // label sizes: x50 on the left, right and bottom, and zero on top, with setMinOffset(0)
        // adding no extra margin.
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.x50);
        linechart.setMinOffset(0);
        linechart.setViewPortOffsets(margin, 0, margin, activity.getResources().getDimensionPixelSize(R.dimen.x50));

        // fitScreen resets any zoom or pan left on this chart, so the full configured axis range
        // is shown.
        linechart.fitScreen();

        linechart.setDrawBorders(false);
        linechart.setTouchEnabled(false);

        linechart.setScaleYEnabled(false);
        linechart.setScaleXEnabled(false);

        linechart.setNoDataText(activity.getResources().getString(R.string.data_empty));
        // An empty description text keeps the library's corner description label from appearing.
        Description desc = new Description();
        desc.setText("");
        desc.setTextColor(Color.RED);
        desc.setTextSize(20f);
        linechart.setDescription(desc);
        // Declared final so the anonymous formatter below can capture it; only this last element's
        // getDaylist() supplies labels, for all lines.
        final ChartGroupLineEmpty lineemptys= (ChartGroupLineEmpty) linelists.get(linelists.size()-1);
        MyLog.i("wang","linelists:"+lineemptys.getList());

        XAxis xAxis = linechart.getXAxis();
        xAxis.setTextSize(8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The range -0.5 to 23.5 gives 24 slots with a half-unit margin, so points at 0 and 23 sit
        // inside the chart edges rather than on them.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(23.5f);
        xAxis.setLabelCount(23);
        linechart.getXAxis().setLabelRotationAngle(-90f);
        xAxis.setGridColor(activity.getResources().getColor(R.color.mywhite));

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Casting with (int) truncates toward zero, so -0.5 reads index 0. Only the text
                // after the first space is shown: an entry "A B" appears as "B". Any entry without
                // a space makes s[1] throw, and there is no catch here.
                if(value!=-1.0) {
                    String string = lineemptys.getDaylist().get((int) value) + "";
                    String[] s = string.split(" ");
                    return s[1];
                }else{
                    return "";
                }
            }
        });



        // Only the left axis is drawn and scales the data; the right axis is disabled.
        YAxis yAxisRight = linechart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        YAxis yAxisLeft = linechart.getAxisLeft();

        yAxisLeft.setDrawGridLines(false);

        // When min equals max the axis would have zero height, so one unit is added on top; a flat
        // series at 5 gets the range 5 to 6.
        yAxisLeft.setAxisMinimum(minYData);
        if (minYData == maxYData) {
            yAxisLeft.setAxisMaximum(maxYData + 1);
        } else {
            yAxisLeft.setAxisMaximum(maxYData);
        }
        yAxisLeft.setLabelCount(6);
        yAxisLeft.setGridColor(activity.getResources().getColor(R.color.mygray));
        yAxisRight.setAxisLineColor(Color.RED);


        LineData lineData = new LineData();

        // i counts every element, including empty lists that are skipped, so a series' colour
        // depends on its position in linelists, not on how many sets were added before it.
        for (int i = 0; i < linelists.size(); i++) {
            ChartGroupLineEmpty line= (ChartGroupLineEmpty) linelists.get(i);
            List<Entry> entries=line.getList();
            MyLog.i("wang","sizessss:"+entries.size());
            if(entries.size()>0){
            LineDataSet temp_lineData = new LineDataSet(entries, "");
                if (Utils.isPad(activity)) {
                    temp_lineData.setCircleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x3));
                    temp_lineData.setCircleHoleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x2));
                } else {
                    temp_lineData.setCircleRadius(2f);
                    temp_lineData.setCircleHoleRadius(1f);
                }
                temp_lineData.setFormSize(0f);
                temp_lineData.setDrawValues(false);
                temp_lineData.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                // Only getMyvisibility() equal to 1 shows the set; hidden sets are still added to
                // LineData, so they keep their index there.
                if (line.getMyvisibility() == 1) {
                    temp_lineData.setVisible(true);
                } else {
                    temp_lineData.setVisible(false);
                }
                // Colours cycle through seven resources by position: i = 9 gives 9 % 7 = 2 and
                // chartgroup_color3. Since i is never negative, one of the seven branches always
                // matches.
                int colorIndex = i % 7;
                MyLog.i("wang","我打印f:"+colorIndex);
                if (colorIndex == 0) {
                    MyLog.i("wang","我运行了f为7");
                    temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color1));
                    temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color1));
                } else if (colorIndex == 1) {
                    temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color2));
                    temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color2));
                } else if (colorIndex == 2) {
                    temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color3));
                    temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color3));
                } else if (colorIndex == 3) {
                    temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color4));
                    temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color4));
                } else if (colorIndex == 4) {
                    temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color5));
                    temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color5));
                } else if (colorIndex == 5) {
                    temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color6));
                    temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color6));
                } else if (colorIndex == 6) {
                    temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color7));
                    temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color7));
                }
                // These four device ids turn a series into a fully opaque filled area without
                // circles, replacing the line colour chosen above. "-102" uses a fill colour
                // different from its line colour, and "-104" fills with #ffffff. getDeviceId()
                // must be non-null for every non-empty series, because equals is called on it.
                if (line.getDeviceId().equals("-103")) {
                    temp_lineData.setColor(Color.parseColor("#fef2ee"));
                    temp_lineData.setDrawCircles(false);
                    temp_lineData.setDrawFilled(true);
                    temp_lineData.setFillColor(Color.parseColor("#fef2ee"));
                    temp_lineData.setFillAlpha(255);
                }else  if (line.getDeviceId().equals("-101")) {
                    temp_lineData.setColor(Color.parseColor("#e7efe8"));
                    temp_lineData.setDrawCircles(false);
                    temp_lineData.setDrawFilled(true);
                    temp_lineData.setFillColor(Color.parseColor("#e7efe8"));
                    temp_lineData.setFillAlpha(255);
                }else if (line.getDeviceId().equals("-102")) {
                    temp_lineData.setColor(Color.parseColor("#e7efe8"));
                    temp_lineData.setDrawCircles(false);
                    temp_lineData.setDrawFilled(true);
                    temp_lineData.setFillColor(Color.parseColor("#fef2ee"));
                    temp_lineData.setFillAlpha(255);
                }else if (line.getDeviceId().equals("-104")) {
                    temp_lineData.setColor(Color.parseColor("#fef2ee"));
                    temp_lineData.setDrawCircles(false);
                    temp_lineData.setDrawFilled(true);
                    temp_lineData.setFillColor(Color.parseColor("#ffffff"));
                    temp_lineData.setFillAlpha(255);
                }
                lineData.addDataSet(temp_lineData);

        }
        }
        // setData hands over the collected sets; invalidate schedules a redraw and
        // notifyDataSetChanged recomputes data and axis bounds from the new sets.
        linechart.setData(lineData);

        linechart.invalidate();
        linechart.notifyDataSetChanged();
    }

    /**
     * Non-static so it can read the outer activity field, which the constructor must have set. The
     * label text size scales with the width that Utils.getWidth returns; a width of 1080 gives
     * 1080 / 90 = 12 px. A new Paint is built on every label draw.
     */
    private class CustomXAxisRenderer2 extends XAxisRenderer{

        public CustomXAxisRenderer2(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
            super(viewPortHandler, xAxis, transformer);
        }


        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {

            // Each space starts a new line, so "A B" is drawn as two stacked lines and a label
            // with no spaces as one.
            String[] split = formattedLabel.split(" ");

            int screenWidth = Utils.getWidth(activity);
            Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mLabelPaint.setColor(activity.getResources().getColor(R.color.myblack));
            mLabelPaint.setTextAlign(Paint.Align.LEFT);
            mLabelPaint.setTextSize(screenWidth / 90f);
            mLabelPaint.setTypeface(mXAxis.getTypeface());
            // x5 is negated and then subtracted, so every line moves down by x5 pixels. Line
            // spacing follows the axis' own mAxisLabelPaint size, not mLabelPaint, so line i is
            // drawn at y + i * axis text size + x5.
            int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.x5);
            dimensionPixelSize=-dimensionPixelSize;
            for (int i = 0; i < split.length; i++) {
                float vOffset = i * mAxisLabelPaint.getTextSize();
                LineFeed.drawXAxisValue(c, split[i], x, y + vOffset-dimensionPixelSize, mLabelPaint, anchor, angleDegrees);
            }

        }
    }

//    折线图界面
    public void myWebView4line(MyChart linechart, final ArrayList xlist,ArrayList templist, float minYData, float maxYData, int moveposition, String ischartAnimate, Activity activity){


        // Draws the single series templist against the labels in xlist. The whole setup sits in a
        // try whose catch is empty, so any exception (a null ischartAnimate, for example) stops
        // configuration silently and leaves the chart as far as it got.
        try {

        Legend legend = linechart.getLegend();
        legend.setEnabled(false);

        linechart.setHighlightPerDragEnabled(false);
        linechart.setMinOffset(0);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.x70);
            // Equal x70 offsets on all four sides fix the plotting area no matter how large the
            // labels are.
            linechart.setViewPortOffsets(margin, margin, margin, margin);
        linechart.fitScreen();
        linechart.setDrawBorders(false);
        linechart.setTouchEnabled(true);

        linechart.setScaleYEnabled(false);
        linechart.setScaleXEnabled(true);

            // The 2000 ms X animation runs only when moveposition is 0 and ischartAnimate is
            // exactly the string "true"; any other string skips it.
            if (moveposition==0&&ischartAnimate.equals("true")){
                linechart.animateX(2000);
            }

        linechart.setNoDataText(activity.getResources().getString(R.string.data_empty));
        Description desc = new Description();
        desc.setText("");
        desc.setTextColor(Color.RED);
        desc.setTextSize(20f);
        linechart.setDescription(desc);

        XAxis xAxis = linechart.getXAxis();
        xAxis.setTextSize(8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            //设置显示大小
        xAxis.setAxisMinimum(-0.5f);
        // The range -0.5 to size-0.5 puts each index 0..size-1 of xlist half a unit inside the
        // edges; 100 labels give -0.5 to 99.5.
        xAxis.setAxisMaximum(xlist.size()-0.5f);
        // Zoom is bounded so the visible window spans between 10 and 60 X units.
        linechart.setVisibleXRangeMaximum(60);//设置新设大视图
        linechart.setVisibleXRangeMinimum(10);//设置小视图
        xAxis.setLabelCount(10,false);//横坐标
            // A non-zero moveposition scrolls the view so that X value becomes the left edge; 0
            // keeps the position fitScreen left.
            if(moveposition==0){
              //不动
            }else{
                linechart.moveViewToX(moveposition);
            }

        xAxis.setGridColor(activity.getResources().getColor(R.color.myred));
        xAxis.setDrawGridLines(false);

            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    MyLog.i("wang","valuessss:"+value);
                    // Casting with (int) truncates toward zero, so -0.5 maps to index 0 but -1.5
                    // maps to -1. Any index outside xlist (value 100 with 100 labels, for example)
                    // throws inside get, and the catch turns it into an empty label.
                    if(value!=-1.0) {
                        try {
                            return xlist.get((int) value) + "";
                        }catch (Exception e){
                            MyLog.i("wang","abcdefg:"+xlist.size()+"   "+value);
                            return "";
                        }
                    }else{
                        return "";
                    }
                }
            });

        YAxis yAxisRight = linechart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

            YAxis yAxisLeft = linechart.getAxisLeft();
            yAxisLeft.setDrawGridLines(true);
            yAxisLeft.setDrawAxisLine(true);
            yAxisLeft.setAxisLineColor(Color.parseColor("#cccccc"));
        yAxisLeft.setAxisMinimum(minYData);
        if (minYData == maxYData) {
            yAxisLeft.setAxisMaximum(maxYData + 1);
        } else {
            yAxisLeft.setAxisMaximum(maxYData);
        }
        yAxisLeft.setLabelCount(6);
        yAxisLeft.setGridColor(activity.getResources().getColor(R.color.mygray));

        LineData lineData = new LineData();
            // An empty templist adds no set, so the chart receives LineData with no data sets.
            if(templist.size()>0){
                LineDataSet temp_lineData = new LineDataSet(templist, "");
                if (Utils.isPad(activity)) {
                    temp_lineData.setCircleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x3));
                    temp_lineData.setCircleHoleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x2));
                } else {
                    temp_lineData.setCircleRadius(2f);
                    temp_lineData.setCircleHoleRadius(1f);
                }
                temp_lineData.setFormSize(0f);
                temp_lineData.setDrawValues(false);
                temp_lineData.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                temp_lineData.setVisible(true);
                // setColor is called twice, and the later myblue value is the one the line keeps.
                // With circles and fill turned off, only that line colour shows.
                temp_lineData.setColor(Color.parseColor("#599bff"));
                temp_lineData.setDrawCircles(false);
                temp_lineData.setDrawFilled(false);
                temp_lineData.setCircleColor(activity.getResources().getColor(R.color.myblue));
                temp_lineData.setColor(activity.getResources().getColor(R.color.myblue));
                lineData.addDataSet(temp_lineData);
            }
        linechart.setData(lineData);

            // Values are mapped through the left-axis transformer, the axis data sets depend on by
            // default, since the right axis is disabled. CustomXAxisRenderer replaces the default
            // X renderer to draw multi-line labels.
            Transformer transformer = linechart.getTransformer(YAxis.AxisDependency.LEFT);
            linechart.setXAxisRenderer(new CustomXAxisRenderer(linechart.getViewPortHandler(), linechart.getXAxis(), transformer));
          // 单条曲线: MyMarkerView7 取一组曲线, 单位为空
          MyMarkerView7 myMarkerView= new MyMarkerView7(activity, R.layout.custom_marker_view9,new ArrayList<Object>(java.util.Collections.singletonList(templist)),xlist,"");
        myMarkerView.setChartView(linechart);
        linechart.setMarker(myMarkerView);
        linechart.invalidate();
        linechart.notifyDataSetChanged();
        }catch (Exception e){

        }
    }

//    视频图表
    public void myVideoLine(MyChart linechart, final ArrayList xlist,ArrayList templists,ArrayList templists2, float minYData, float maxYData, Activity activity) {

        // Draws one set per non-empty list in templists, with each set's visibility taken from the
        // UsuallyEmpty at the same index in templists2. clear() first drops data from any earlier
        // call. The log line sits outside the try, so a null list argument throws to the caller
        // here instead of being swallowed.
        linechart.clear();

        MyLog.i("wang", "aaabbbccc:" + xlist.size() + "   " + templists.size() + "   " + templists2.size());
        // 上下各留出 10% 的余量
        float minYDataOld = minYData;
        // The top gains 10% of the range. The bottom loses 10% of the already widened range, but
        // only when min is non-zero and the result stays above 0. Min 50 and max 150 give max 160
        // and min 50 - 11 = 39. Min 10 and max 110 give max 120 and min -1, which resets to 10.
        // With min below max, a min of 0 or less always keeps its value.
        maxYData += (maxYData - minYData) * 0.1f;
        if (minYData != 0) {
            minYData -= (maxYData - minYDataOld) * 0.1f;
            if (minYData <= 0) {
                minYData = minYDataOld;
            }
        }

        try {

            Legend legend = linechart.getLegend();
            legend.setEnabled(false);

            linechart.setHighlightPerDragEnabled(false);
            linechart.setMinOffset(0);
            int margin = activity.getResources().getDimensionPixelSize(R.dimen.x70);
            int margin1 = activity.getResources().getDimensionPixelSize(R.dimen.x20);
            linechart.setViewPortOffsets(margin, margin1, margin, margin);
            linechart.fitScreen();
            linechart.setDrawBorders(false);
            linechart.setTouchEnabled(true);

            linechart.setScaleYEnabled(false);
            linechart.setScaleXEnabled(true);

            linechart.setNoDataText(activity.getResources().getString(R.string.data_empty));
            Description desc = new Description();
            desc.setText("");
            desc.setTextColor(Color.RED);
            desc.setTextSize(20f);
            linechart.setDescription(desc);

            XAxis xAxis = linechart.getXAxis();
            // This size still sets the line spacing inside CustomXAxisRenderer2, which draws the
            // text itself with its own screen-width-based paint.
            xAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            //设置显示大小
            xAxis.setAxisMinimum(-0.5f);
            // Same axis span, zoom limits and label count as myWebView4line, but without the
            // moveposition scroll or animation.
            xAxis.setAxisMaximum(xlist.size() - 0.5f);
            linechart.setVisibleXRangeMaximum(60);//设置新设大视图
            linechart.setVisibleXRangeMinimum(10);//设置小视图
            xAxis.setLabelCount(10, false);//横坐标
            xAxis.setGridColor(activity.getResources().getColor(R.color.myred));
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);

            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    MyLog.i("wang", "valuessss:" + value);
                    if (value != -1.0) {
                        try {

                            return xlist.get((int) value) + "";
                        } catch (Exception e) {
                            MyLog.i("wang", "abcdefg:" + xlist.size() + "   " + value);
                            return "";
                        }
                    } else {
                        return "";
                    }
                }
            });

            YAxis yAxisRight = linechart.getAxisRight();
            yAxisRight.setEnabled(false);
            yAxisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

            YAxis yAxisLeft = linechart.getAxisLeft();
            yAxisLeft.setDrawGridLines(true);
            yAxisLeft.setDrawAxisLine(true);
            yAxisLeft.setAxisLineColor(Color.parseColor("#cccccc"));
            yAxisLeft.setAxisMinimum(minYData);
            if (minYData == maxYData) {
                yAxisLeft.setAxisMaximum(maxYData + 1);
            } else {
                yAxisLeft.setAxisMaximum(maxYData);
            }
            yAxisLeft.setLabelCount(6);
            yAxisLeft.setGridColor(activity.getResources().getColor(R.color.mygray));

            LineData lineData = new LineData();
            int f;
            // templists holds lists of Entry rather than ChartGroupLineEmpty. templists2 needs an
            // element at each index of a non-empty list; if it is shorter, get throws before
            // setData, and the cleared chart is left without data.
            for (int i = 0; i < templists.size(); i++) {
                List templist= (List) templists.get(i);
                if (templist.size() > 0) {
                    LineDataSet temp_lineData = new LineDataSet(templist, "");
                    if (Utils.isPad(activity)) {
                        temp_lineData.setCircleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x3));
                        temp_lineData.setCircleHoleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x2));
                    } else {
                        temp_lineData.setCircleRadius(2f);
                        temp_lineData.setCircleHoleRadius(1f);
                    }
                    temp_lineData.setFormSize(0f);
                    temp_lineData.setDrawValues(false);
                    temp_lineData.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                    // The true set here is replaced by the check below, where only getUsually1()
                    // equal to "0" shows the set. The myblue colours are likewise replaced by the
                    // seven-colour cycle.
                    temp_lineData.setVisible(true);
                    temp_lineData.setDrawCircles(false);
                    temp_lineData.setDrawFilled(false);
                    temp_lineData.setCircleColor(activity.getResources().getColor(R.color.myblue));
                    temp_lineData.setColor(activity.getResources().getColor(R.color.myblue));
                    if (((UsuallyEmpty)templists2.get(i)).getUsually1().equals("0")){
                        temp_lineData.setVisible(true);
                    }else{
                        temp_lineData.setVisible(false);
                    }
                    // Same cycle as in myline, keyed on the position in templists, including
                    // skipped empty lists; i = 8 gives 1 and chartgroup_color2.
                    f=i%7;
                    if (f == 0) {
                        temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color1));
                        temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color1));
                    } else if (f == 1) {
                        temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color2));
                        temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color2));
                    } else if (f == 2) {
                        temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color3));
                        temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color3));
                    } else if (f == 3) {
                        temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color4));
                        temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color4));
                    } else if (f == 4) {
                        temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color5));
                        temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color5));
                    } else if (f == 5) {
                        temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color6));
                        temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color6));
                    } else if (f == 6) {
                        temp_lineData.setCircleColor(activity.getResources().getColor(R.color.chartgroup_color7));
                        temp_lineData.setColor(activity.getResources().getColor(R.color.chartgroup_color7));
                    }
                    lineData.addDataSet(temp_lineData);
                }
            }
            linechart.setData(lineData);

            Transformer transformer = linechart.getTransformer(YAxis.AxisDependency.LEFT);
            // Uses the renderer whose text size scales with screen width. No marker is installed
            // here, unlike myWebView4line.
            linechart.setXAxisRenderer(new CustomXAxisRenderer2(linechart.getViewPortHandler(), linechart.getXAxis(), transformer));

            linechart.invalidate();
            linechart.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }
    /**
     * Same line-splitting as CustomXAxisRenderer2, but the text size comes from the x18 dimension,
     * so it does not change with screen width.
     */
    private class CustomXAxisRenderer extends XAxisRenderer {


        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
            super(viewPortHandler, xAxis, transformer);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {

            // With an axis text size of 10 and x5 of 5 px, the label "A B" draws "A" at y + 5 and
            // "B" at y + 15.
            String[] split = formattedLabel.split(" ");
            Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mLabelPaint.setColor(activity.getResources().getColor(R.color.myblack));
            mLabelPaint.setTextAlign(Paint.Align.LEFT);
            mLabelPaint.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x18));
            mLabelPaint.setTypeface(mXAxis.getTypeface());
            int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.x5);
            dimensionPixelSize=-dimensionPixelSize;
            for (int i = 0; i < split.length; i++) {
                float vOffset = i * mAxisLabelPaint.getTextSize();
                LineFeed.drawXAxisValue(c, split[i], x, y + vOffset-dimensionPixelSize, mLabelPaint, anchor, angleDegrees);
            }

        }
    }
    /**
     * Draws ChartGroupLineEmpty series over 24 fixed X positions labelled from xlist, with touch
     * turned off. Colours and dash styles come from device ids "1" to "4" instead of a positional
     * cycle, and the legend keeps whatever state the chart already has.
     */
    public void myTHline(MyChart linechart, ArrayList templists, final ArrayList xlist, float minYData, float maxYData, Activity activity){


        linechart.setMinOffset(0);
        // Zero left and right offsets let the 24 slots span the full width; the top gets x20 and
        // the bottom x60 for the labels.
        linechart.setViewPortOffsets(0,activity.getResources().getDimensionPixelSize(R.dimen.x20),0,activity.getResources().getDimensionPixelSize(R.dimen.x60));

        linechart.fitScreen();

        linechart.setDrawBorders(false);
        linechart.setTouchEnabled(false);

        linechart.setScaleYEnabled(false);
        linechart.setScaleXEnabled(false);


        linechart.setNoDataText(activity.getResources().getString(R.string.data_empty));
        Description desc = new Description();
        desc.setText("");
        desc.setTextColor(Color.RED);
        desc.setTextSize(20f);
        linechart.setDescription(desc);


        XAxis xAxis = linechart.getXAxis();
        xAxis.setTextSize(8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(23.5f);
        xAxis.setLabelCount(23);

        linechart.getXAxis().setLabelRotationAngle(-90f);
        // Replaces the 8f set above, so tablets and phones each take their label size from a
        // dimension resource.
        if(Utils.isPad(activity)){
            xAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x12));
        }else{
            xAxis.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x6));
        }
        xAxis.setGridColor(activity.getResources().getColor(R.color.mywhite));

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same rule as in myline: keep the text after the first space. There is no catch,
                // so a label without a space, or an index past the end of xlist, throws while the
                // axis is drawn.
                if(value!=-1.0) {
                    String string = xlist.get((int) value) + "";
                    String[] s = string.split(" ");
                    return s[1];
                }else{
                    return "";
                }
            }
        });



        YAxis yAxisRight = linechart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);



        // Left grid lines keep the library default of being drawn here, unlike myline, which turns
        // them off.
        YAxis yAxisLeft = linechart.getAxisLeft();

        yAxisLeft.setAxisMinimum(minYData);
        if (minYData == maxYData) {
            yAxisLeft.setAxisMaximum(maxYData + 1);
        } else {
            yAxisLeft.setAxisMaximum(maxYData);
        }
        yAxisLeft.setLabelCount(6);
        yAxisLeft.setGridColor(activity.getResources().getColor(R.color.mygray));
        yAxisLeft.setAxisLineColor(activity.getResources().getColor(R.color.mywhite));


        LineData lineData = new LineData();

        for (int i = 0; i < templists.size(); i++) {
            ChartGroupLineEmpty line= (ChartGroupLineEmpty) templists.get(i);
            List<Entry> entries=line.getList();
            MyLog.i("wang","sizessss:"+entries.size());
            if(entries.size()>0){
                LineDataSet temp_lineData = new LineDataSet(entries, "");
                if (Utils.isPad(activity)) {
                    temp_lineData.setCircleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x3));
                    temp_lineData.setCircleHoleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x2));
                } else {
                    temp_lineData.setCircleRadius(2f);
                    temp_lineData.setCircleHoleRadius(1f);
                }
                temp_lineData.setFormSize(0f);
                temp_lineData.setDrawValues(false);
                temp_lineData.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                if (line.getMyvisibility() == 1) {
                    temp_lineData.setVisible(true);
                } else {
                    temp_lineData.setVisible(false);
                }

                // Ids "1" and "2" draw solid lines; "3" and "4" draw dashed lines, 4 on and 2 off
                // with zero phase. Any other id keeps the data set's default colour.
                if (line.getDeviceId().equals("1")) {
                    temp_lineData.setCircleColor(Color.parseColor("#F57850"));
                    temp_lineData.setColor(Color.parseColor("#F57850"));
                }else  if (line.getDeviceId().equals("2")) {
                    temp_lineData.setCircleColor(Color.parseColor("#1CC6A1"));
                    temp_lineData.setColor(Color.parseColor("#1CC6A1"));
                }else if (line.getDeviceId().equals("3")) {
                    temp_lineData.setCircleColor(Color.parseColor("#FAC8B8"));
                    temp_lineData.setColor(Color.parseColor("#FAC8B8"));
                    temp_lineData.enableDashedLine(4.0f,2.0f,0.0f);
                }else if (line.getDeviceId().equals("4")) {
                    temp_lineData.setCircleColor(Color.parseColor("#A3E8D9"));
                    temp_lineData.setColor(Color.parseColor("#A3E8D9"));
                    temp_lineData.enableDashedLine(4.0f,2.0f,0.0f);
                }

                // Circles and holes are forced on for every set, and radius 3 replaces the tablet
                // or phone radius chosen above; only the hole radius keeps that choice.
                temp_lineData.setDrawCircles(true);
                temp_lineData.setDrawCircleHole(true);
                temp_lineData.setCircleRadius(3);
                lineData.addDataSet(temp_lineData);

            }
        }
        linechart.setData(lineData);

        linechart.invalidate();
        linechart.notifyDataSetChanged();

    }
}
