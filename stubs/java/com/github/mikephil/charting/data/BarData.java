// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a chart renderer that is not served;
// keeps what the app gives it so tests can read it back, no drawing engine. Not the library maker's code.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bar data: bar width and the grouping asked for (kept, bars are not moved). */
public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {
    private float mBarWidth = 0.85f;
    /** fromX, groupSpace, barSpace of the last groupBars call; null if never grouped */
    private float[] mGroup;

    public BarData() {
        super();
    }

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        this.mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        this.mGroup = new float[]{fromX, groupSpace, barSpace};
    }

    /** {fromX, groupSpace, barSpace}, or null. */
    public float[] getGroupBars() {
        return mGroup;
    }
}
