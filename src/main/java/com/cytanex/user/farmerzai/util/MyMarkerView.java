package com.cytanex.user.farmerzai.util;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * Chart marker.
 */
public class MyMarkerView extends MarkerView {
    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
