/*
 * Configures the chart passed in, as a line chart fed with LineData, to show several series
 * against a list of x labels. myWebView4line first clears the chart and pads the y range from avg
 * and max. It then sets viewport and axis geometry and turns each non-empty entry list into a
 * dashed, filled bezier data set styled by its position. Last, it installs a multi-line x-label
 * renderer and a marker before redrawing. The x formatter uses each x value, cast to int, as an
 * index into xlist, and the marker receives the same xlist and list, so entry x positions must
 * match label indexes.
 */
package com.cytanex.user.farmerzai.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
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

import java.util.ArrayList;
import java.util.List;

public class MyViewChart2 {
    private Activity activity;

    public MyViewChart2(Activity activity) {
        this.activity = activity;
    }

    /**
     * xlist holds one label per x slot and list holds one List<Entry> per series. avg is the base
     * for the y-axis floor, max is the base for its ceiling, and unit is passed only to the
     * marker.
     */
    public void myWebView4line(MyChart mLineChart, final ArrayList xlist, ArrayList list, float avg, float max, Activity activity, String unit) {
        // widen the y range by 10% above the maximum and, where possible, below the lower bound
        max = max + ((max - avg) * 0.1f);
        // The floor padding is 10% of the already widened span: with avg 10 and max 30, max
        // becomes 32, the padding is (32 - 10) * 0.1 = 2.2, and min becomes 7.8.
        float min = avg;
        // The padding is skipped when avg is 0, or when it would take the floor to zero or below,
        // so min stays equal to avg.
        if (avg != 0 && avg - ((max - avg) * 0.10f) > 0) {
            min = avg - ((max - avg) * 0.10f);
        }
        // Any exception thrown during setup ends the method with nothing logged, leaving the chart
        // with only the settings applied before the failure.
        try {
            // clear drops the data and state left from a previous call, so the chart can be reused
            // for each refresh.
            mLineChart.clear();
            mLineChart.getLegend().setEnabled(false);
            mLineChart.setHighlightPerDragEnabled(false);
            mLineChart.setMinOffset(0.0f);
            int dimension1 = activity.getResources().getDimensionPixelSize(R.dimen.x30);
            int dimension2 = activity.getResources().getDimensionPixelSize(R.dimen.x70);
            float dimension3 = activity.getResources().getDimensionPixelSize(R.dimen.x100);
            // Fixed pixel offsets are applied in the order left x100, top x30, right x70, bottom
            // x70, replacing the library's automatic offset calculation.
            mLineChart.setViewPortOffsets(dimension3, dimension1, dimension2, dimension2);
            mLineChart.fitScreen();
            mLineChart.setDrawBorders(false);  //是否显示边界
            mLineChart.setTouchEnabled(true);      //可点击
            mLineChart.setScaleYEnabled(false);
            mLineChart.setScaleXEnabled(true);
            Description description = new Description();
            description.setText("");
            description.setTextColor(Color.RED);
            description.setTextSize(20);
            mLineChart.setDescription(description);
            XAxis xAxis = mLineChart.getXAxis();
            xAxis.setTextSize(8f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴

            // Half-unit margins centre each index in its own slot: 5 labels give an x range of
            // -0.5 to 4.5, which keeps the first and last points off the edges.
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(xlist.size() - 0.5f);
            // Up to 20 labels are all shown at once. From 21 upward the visible width is locked at
            // 20 units, because the minimum and maximum are equal, so 30 labels show 20 at a time
            // and the rest are reached by dragging.
            if (xlist.size() < 21) {
                mLineChart.setVisibleXRangeMaximum(xlist.size());
                mLineChart.setVisibleXRangeMinimum(xlist.size());
                // The false flag lets the library place labels at its own intervals instead of
                // forcing exactly this count.
                xAxis.setLabelCount(xlist.size(), false);
            } else {
                mLineChart.setVisibleXRangeMaximum(20f);
                mLineChart.setVisibleXRangeMinimum(20f);
                xAxis.setLabelCount(20, false);
            }
            xAxis.setGridColor(activity.getResources().getColor(R.color.myred));
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    MyLog.i("wang", "valuessss:" + value);
                    // A value of -1 gets an empty label. Any other value is truncated to an index,
                    // and an index outside xlist is logged and also gives an empty label.
                    if (value != -1.0) {
                        String s = "";
                        try {
                            s = "" + xlist.get((int) value);
                        } catch (Exception e) {
                            MyLog.i("wang", "abcdefg:" + xlist.size() + "   " + value);
                        }
                        return s;
                    } else {
                        return "";
                    }
                }
            });
            // Only the left axis is visible, and the transformer used for the custom renderer
            // below is taken from it.
            YAxis axisRight = mLineChart.getAxisRight();
            axisRight.setEnabled(false);
            axisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            YAxis axisLeft = mLineChart.getAxisLeft();
            axisLeft.setDrawGridLines(false);
            axisLeft.setDrawAxisLine(true);
            axisLeft.setAxisLineColor(Color.parseColor("#cccccc"));
            axisLeft.setAxisMinimum(min);
            // When avg equals max the padding is zero on both sides: with avg 5 and max 5, min and
            // max both stay 5, so the ceiling becomes 6 to keep a non-zero span.
            if (min == max) {
                axisLeft.setAxisMaximum(max + 1);
            } else {
                axisLeft.setAxisMaximum(max);
            }
            axisLeft.setLabelCount(6);

            axisLeft.setGridColor(activity.getResources().getColor(R.color.mygray));
            LineData data = new LineData();

            // Empty series are skipped but still advance k, so a series' style follows its
            // position in list rather than the number of sets actually added.
            for (int k = 0; k < list.size(); k++) {
                List<Entry> yVal = (List<Entry>) list.get(k);
                if (yVal.size() > 0) {
                    LineDataSet lineDataSet = new LineDataSet(yVal, "");
                    // On a pad the circle sizes come from dimension resources; other devices use
                    // fixed radii of 2 and 1.
                    if (Utils.isPad(activity)) {
                        lineDataSet.setCircleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x3));//转折点的小圈
                        lineDataSet.setCircleHoleRadius(activity.getResources().getDimensionPixelSize(R.dimen.x2));//转折点的小圈中心突起的圆点大小
                    } else {
                        lineDataSet.setCircleRadius(2f);//转折点的小圈
                        lineDataSet.setCircleHoleRadius(1f);//转折点的小圈中心突起的圆点大小
                    }
                    lineDataSet.setFormSize(0f);
                    lineDataSet.setDrawValues(false);
                    lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                    lineDataSet.setVisible(true);
                    lineDataSet.setDrawCircles(false);//是否绘制坐标的小圈圈点
                    lineDataSet.setDrawFilled(false);//填充背景
                    // Blue is the default, kept for any position without a case below: k of 3 or
                    // more when list has exactly three series, otherwise k of 5 or more.
                    lineDataSet.setCircleColor(activity.getResources().getColor(R.color.myblue));
                    lineDataSet.setColor(activity.getResources().getColor(R.color.myblue));
                    // With exactly three series, the first is a pale grey band and the other two
                    // are green lines with differing fills. Any other count styles up to five
                    // series: grey, then orange, green, green, orange.
                    if (list.size() == 3) {
                        if (k == 0) {
                            lineDataSet.setColor(Color.parseColor("#f5f5f6"));
                            lineDataSet.setDrawCircles(false);
                            lineDataSet.setDrawFilled(true);
                            lineDataSet.setFillColor(Color.parseColor("#f5f5f6"));
                        } else if (k == 1) {
                            lineDataSet.setColor(Color.parseColor("#13CEA6"));
                            lineDataSet.setDrawCircles(false);
                            lineDataSet.setDrawFilled(true);
                            lineDataSet.setFillColor(Color.parseColor("#e7efe8"));
                        } else if (k == 2) {
                            lineDataSet.setColor(Color.parseColor("#13CEA6"));
                            lineDataSet.setDrawCircles(false);
                            lineDataSet.setDrawFilled(true);
                            lineDataSet.setFillColor(Color.parseColor("#f5f5f6"));
                        }
                    } else {
                        if (k == 0) {
                            lineDataSet.setColor(Color.parseColor("#f5f5f6"));
                            lineDataSet.setDrawCircles(false);
                            lineDataSet.setDrawFilled(true);
                            lineDataSet.setFillColor(Color.parseColor("#f5f5f6"));
                        } else if (k == 1) {
                            lineDataSet.setColor(Color.parseColor("#EB9822"));
                            lineDataSet.setDrawCircles(false);
                            lineDataSet.setDrawFilled(true);
                            lineDataSet.setFillColor(Color.parseColor("#fef2ee"));
                        } else if (k == 2) {
                            lineDataSet.setColor(Color.parseColor("#13CEA6"));
                            lineDataSet.setDrawCircles(false);
                            lineDataSet.setDrawFilled(true);
                            lineDataSet.setFillColor(Color.parseColor("#e7efe8"));
                        } else if (k == 3) {
                            lineDataSet.setColor(Color.parseColor("#13CEA6"));
                            lineDataSet.setDrawCircles(false);
                            lineDataSet.setDrawFilled(true);
                            lineDataSet.setFillColor(Color.parseColor("#fef2ee"));
                        } else if (k == 4) {
                            lineDataSet.setColor(Color.parseColor("#EB9822"));
                            lineDataSet.setDrawCircles(false);
                            lineDataSet.setDrawFilled(true);
                            lineDataSet.setFillColor(Color.parseColor("#f5f5f6"));
                        }
                    }

                    // An alpha of 255 makes every fill fully opaque instead of the library's
                    // translucent default.
                    lineDataSet.setFillAlpha(255);
                    // Arguments are dash length 4, gap 2 and phase 0.
                    lineDataSet.enableDashedLine(4f, 2f, 0f);
                    data.addDataSet(lineDataSet);
                }
            }
            mLineChart.setData(data);
            // The renderer is built with the left-axis transformer and the chart's own viewport
            // handler, so its labels use the same value-to-pixel mapping as the data.
            Transformer trans = mLineChart.getTransformer(YAxis.AxisDependency.LEFT);
            CustomXAxisRenderer customXAxisRenderer = new CustomXAxisRenderer(mLineChart.getViewPortHandler(), mLineChart.getXAxis(), trans);
            mLineChart.setXAxisRenderer(customXAxisRenderer);
            // The marker receives the same series list, labels and unit, so the values it shows
            // line up with the x labels.
            MyMarkerView7 mMarkerView = new MyMarkerView7(activity, R.layout.custom_marker_view7, list, xlist, unit);
            mMarkerView.setChartView(mLineChart);
            mLineChart.setMarker(mMarkerView);
            // invalidate schedules a redraw, and notifyDataSetChanged then recomputes axis ranges
            // and offsets from the new data.
            mLineChart.invalidate();
            mLineChart.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Overrides only label drawing and reads the enclosing class's activity field set in the
     * constructor, not the activity parameter of myWebView4line.
     */
    private class CustomXAxisRenderer extends XAxisRenderer {
        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        // draws each space-separated part of the label on its own line
        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angle) {
            String[] split = formattedLabel.split(" ");
            // A new Paint is built on each label draw, using black text at the x18 dimension and
            // the axis typeface.
            Paint paintTextView = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintTextView.setColor(activity.getResources().getColor(R.color.myblack));
            paintTextView.setTextAlign(Paint.Align.LEFT);
            paintTextView.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x18));
            paintTextView.setTypeface(mXAxis.getTypeface());
            // y_min is negative, so subtracting it moves every line down by x5 pixels.
            int y_min = -activity.getResources().getDimensionPixelSize(R.dimen.x5);
            for (int i = 0; i < split.length; i++) {
                // Spacing comes from the axis label paint's text size, not from paintTextView.
                // With a label "a b" and an axis text size of 20, "a" is drawn at y + x5 and "b"
                // at y + 20 + x5.
                float dy = (float) i * mAxisLabelPaint.getTextSize();
                LineFeed.drawXAxisValue(c, split[i], x, y + dy - y_min, paintTextView, anchor, angle);
            }
        }
    }
}
