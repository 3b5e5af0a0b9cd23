/*
 * Provides a lazily created shared instance that configures a PieChart and fills it from a map of
 * names to values. setPieChart applies the styling first: a ring when style is 1 or a solid pie
 * otherwise, plus an optional top-centred horizontal legend. It then calls setPieChartData, which
 * turns each map value into an unlabelled slice coloured from the eight-colour palette, and last
 * starts a 1.5 second animation. The entries field is rebuilt on each call, so the shared instance
 * keeps only the latest chart's slices.
 */
package com.cytanex.user.farmerzai.util;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PieChartUtil {
    private static PieChartUtil pieChartUtil;
    public final int[] PIE_COLORS = new int[]{
            Color.rgb(181, 194, 202), Color.rgb(129, 216, 200), Color.rgb(241, 214, 145),
            Color.rgb(108, 176, 223), Color.rgb(195, 221, 155), Color.rgb(251, 215, 191),
            Color.rgb(237, 189, 189), Color.rgb(172, 217, 243)
    };

    private List<PieEntry> entries;

    /**
     * The instance is created on the first call and the same one is returned on every later call.
     */
    public static PieChartUtil getPitChart() {
        if (pieChartUtil == null) {
            pieChartUtil = new PieChartUtil();
        }
        return pieChartUtil;
    }

    public void setPieChart(PieChart pieChart, Map<String, Float> datas, String title, boolean showLegend, int style) {
        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setDrawCenterText(false);
        pieChart.setDrawEntryLabels(false);

        // Only a style of exactly 1 draws the hole; every other value gives a solid pie.
        if (style == 1) {
            pieChart.setDrawHoleEnabled(true);
        } else {
            pieChart.setDrawHoleEnabled(false);
        }
        pieChart.setExtraOffsets(0, 0, 0, 0);
        pieChart.setDragDecelerationFrictionCoef(0.35f);
        pieChart.setCenterText(title);
        pieChart.setCenterTextSize(15);
        pieChart.setCenterTextColor(PIE_COLORS[2]);
        // Slices are laid out starting at 120 degrees instead of the library's default start
        // angle.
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

        // Map keys are not used, so slice order follows the map's iteration order: insertion order
        // for a LinkedHashMap, unspecified for a HashMap.
        Iterator iterator = datas.entrySet().iterator();
        entries = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Each value is read through its string form, and every slice gets an empty label.
            entries.add(new PieEntry(Float.valueOf(entry.getValue().toString()), ""));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(1f);

        // With more than eight slices the palette repeats, so the ninth slice takes the first
        // colour again.
        dataSet.setColors(PIE_COLORS);
        dataSet.setDrawValues(true);
        PieData pieData = new PieData(dataSet);
        pieChart.setData(pieData);
        pieChart.highlightValues(null);
        pieChart.invalidate();

    }


}
