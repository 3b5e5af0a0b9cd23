// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a chart renderer that is not served;
// keeps what the app gives it so tests can read it back, no drawing engine. Not the library maker's code.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/** What axes, legend and description share: enabled, text colour, size and typeface. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected Typeface mTypeface = null;
    /** kept as given (the real library turns dp into pixels) */
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTypeface(Typeface tf) {
        this.mTypeface = tf;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public void setTextSize(float size) {
        this.mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
