/*
 * Provides a lazily created shared instance that styles a PieChart as a percent ring and fills it
 * from a map of names to values. The method PieChartUtilPig applies fixed styling, with tap
 * highlighting on and an optional top-centred horizontal legend, then calls setPieChartData and
 * starts a 1.5 second animation. setPieChartData turns each map value into an unlabelled slice
 * coloured from the eight-colour palette and labels slices with percentages. The entries field is
 * rebuilt on each call.
 */
package com.cytanex.user.farmerzai.util;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PieChartUtilPig {
    private static PieChartUtilPig pieChartUtil;
    public final int[] PIE_COLORS = new int[]{
            Color.rgb(181, 194, 202), Color.rgb(129, 216, 200), Color.rgb(241, 214, 145),
            Color.rgb(108, 176, 223), Color.rgb(195, 221, 155), Color.rgb(251, 215, 191),
            Color.rgb(237, 189, 189), Color.rgb(172, 217, 243)
    };

    private List<PieEntry> entries;

    /**
     * The instance is created on the first call and the same one is returned on every later call.
     */
    public static PieChartUtilPig getPitChart() {
        if (pieChartUtil == null) {
            pieChartUtil = new PieChartUtilPig();
        }
        return pieChartUtil;
    }

    /**
     * Despite sharing the class name, this has a void return type, so it is an ordinary method and
     * not a constructor; call it on the instance from getPitChart.
     */
    public void PieChartUtilPig(PieChart pieChart, Map<String, Float> datas, String title, boolean showLegend) {
        // Percent mode scales each slice to its share of the total: values 1 and 3 become 25 and
        // 75.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationEnabled(true);
        // Tapping a slice highlights it, and the set's selection shift of 6 below pushes that
        // slice outward.
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setDrawCenterText(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setExtraOffsets(0, 0, 0, 0);
        pieChart.setDragDecelerationFrictionCoef(0.35f);
        pieChart.setCenterText(title);
        pieChart.setCenterTextSize(15);
        pieChart.setCenterTextColor(PIE_COLORS[2]);
        pieChart.setRotationAngle(120);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setHoleColor(Color.TRANSPARENT);//==== 中心颜色
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(70f);
        Legend l = pieChart.getLegend();
        if (showLegend) {
            l.setEnabled(true);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else {
            l.setEnabled(false);
        }

        setPieChartData(pieChart, datas);
        pieChart.animateX(1500, Easing.EasingOption.EaseInOutQuad);
    }

    private void setPieChartData(PieChart pieChart, Map<String, Float> datas) {

        Iterator iterator = datas.entrySet().iterator();
        entries = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Map keys are not used; each value is read through its string form, and slice order
            // follows the map's iteration order.
            entries.add(new PieEntry(Float.valueOf(entry.getValue().toString()), ""));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(6f);
        // With more than eight slices the palette repeats from its first colour.
        dataSet.setColors(PIE_COLORS);
        dataSet.setDrawValues(true);
        // This size of 5 is replaced by the size of 11 set on the PieData below, which applies to
        // all of its data sets.
        dataSet.setValueTextSize(5f);
        PieData pieData = new PieData(dataSet);
        // PercentFormatter adds a percent sign and one decimal, so the slices from 1 and 3 read
        // 25.0 % and 75.0 %.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.DKGRAY);
        pieChart.setData(pieData);
        pieChart.highlightValues(null);
        pieChart.invalidate();

    }


}
