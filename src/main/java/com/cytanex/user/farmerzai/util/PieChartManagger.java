/*
 * Wraps a single PieChart. The constructor applies fixed styling: percent values, no description,
 * rotation and tap highlighting off, a hidden legend and a transparent hole. It also starts a 1.5
 * second X animation. Either data setter then replaces the chart's data with caller-supplied
 * entries and colors: setPieChartData draws a ring with no value text, while setPieChartData2
 * draws a solid pie whose value labels are blank. Both clear highlights and request a redraw.
 */
package com.cytanex.user.farmerzai.util;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class PieChartManagger {
    public PieChart pieChart;
    private List<PieEntry> entries;

    public PieChartManagger(PieChart pieChart) {
        this.pieChart = pieChart;
        initPieChart();
    }

    private void initPieChart() {
        this.pieChart.setUsePercentValues(true);
        this.pieChart.getDescription().setEnabled(false);
        this.pieChart.setRotationEnabled(false);
        this.pieChart.setHighlightPerTapEnabled(false);
        this.pieChart.setDrawCenterText(false);
        this.pieChart.setDrawHoleEnabled(true);
        this.pieChart.setExtraOffsets(0, 0, 0, 0);
        this.pieChart.setDragDecelerationFrictionCoef(0.35f);
        this.pieChart.setCenterText("title");
        this.pieChart.setCenterTextSize(15);
        this.pieChart.setCenterTextColor(Color.parseColor("#a1a1a1"));
        this.pieChart.setTransparentCircleRadius(61f);
        this.pieChart.setHoleColor(Color.TRANSPARENT);//==== 中心颜色
        this.pieChart.setTransparentCircleColor(Color.WHITE);
        this.pieChart.setTransparentCircleAlpha(110);
        this.pieChart.setHoleRadius(70f);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        // The animation starts here, before any data is set, and neither setter restarts it.
        this.pieChart.animateX(1500, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Colors are applied to slices in order and reused from the start when there are fewer colors
     * than entries.
     */
    public void setPieChartData(List<PieEntry> entries, List<Integer> colors) {
        this.pieChart.setDrawHoleEnabled(true);
        PieDataSet dataSetConver = new PieDataSet(entries, "");
        dataSetConver.setSliceSpace(1f);
        dataSetConver.setColors(colors);
        dataSetConver.setDrawValues(true);
        PieData pieDataNoNoAnswer = new PieData(dataSetConver);
        // Turning values off on the PieData applies to its data set and overrides the set's own
        // true, so no value text is drawn.
        pieDataNoNoAnswer.setDrawValues(false);
        this.pieChart.setData(pieDataNoNoAnswer);
        this.pieChart.highlightValues(null);
        this.pieChart.invalidate();
        // The hole radius changes to 80 after invalidate, so it shows at the next draw and stays
        // 80 for every later draw that has the hole enabled.
        this.pieChart.setHoleRadius(80f);

    }

    public void setPieChartData2(List<PieEntry> entries, List<Integer> colors) {
        this.pieChart.setDrawHoleEnabled(false);
        PieDataSet dataSetConver = new PieDataSet(entries, "");
        dataSetConver.setSliceSpace(2f);
        dataSetConver.setColors(colors);
        dataSetConver.setDrawValues(true);
        dataSetConver.setHighlightEnabled(true);

        // Every value formats to an empty string, so although drawing values is on, the text size
        // and color set below produce no visible text.
        dataSetConver.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";
            }
        });
        PieData pieDataNoNoAnswer = new PieData(dataSetConver);
        pieDataNoNoAnswer.setValueTextSize(11f);
        pieDataNoNoAnswer.setValueTextColor(Color.parseColor("#ffffff"));
        this.pieChart.setData(pieDataNoNoAnswer);
        this.pieChart.highlightValues(null);
        this.pieChart.invalidate();

    }

}
