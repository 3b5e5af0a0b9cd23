// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a chart renderer that is not served;
// keeps what the app gives it so tests can read it back, no drawing engine. Not the library maker's code.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws an axis in the real library; here it keeps the axis and its label paint. */
public abstract class AxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        this.mViewPortHandler = viewPortHandler;
        this.mTrans = trans;
        this.mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (axis != null) {
            mAxisLabelPaint.setTextSize(axis.getTextSize());
            mAxisLabelPaint.setColor(axis.getTextColor());
        }
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    public Transformer getTransformer() {
        return mTrans;
    }
}
