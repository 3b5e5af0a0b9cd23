// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a chart renderer that is not served;
// keeps what the app gives it so tests can read it back, no drawing engine. Not the library maker's code.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its range, lines, label count, granularity and label formatter. */
public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    private int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;

    /** label positions, their count and decimals; the renderer fills them, nothing does here */
    public float[] mEntries = new float[]{};
    public int mEntryCount;
    public int mDecimals;

    /** the range: the one set, or else the one computed from the data */
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;

    public void setValueFormatter(IAxisValueFormatter f) {
        this.mAxisValueFormatter = f;
    }

    /** The formatter given, or null. */
    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setGridColor(int color) {
        this.mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        this.mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setDrawGridLines(boolean enabled) {
        this.mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setLabelCount(int count) {
        this.mLabelCount = count;
        this.mForceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        this.mLabelCount = count;
        this.mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setGranularity(float granularity) {
        this.mGranularity = granularity;
        this.mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setAxisMinimum(float min) {
        this.mCustomAxisMin = true;
        this.mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.mCustomAxisMax = true;
        this.mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    /** Takes the data's range where no minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax;
        }
    }
}
