package com.cytanex.user.farmerzai.util;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.cytanex.user.farmerzai.R;

/**
 * Chart marker that shows the value of the highlighted entry (layouts custom_marker_view,
 * custom_marker_view2: one TextView marker_value).
 */
public class MyMarkerView extends MarkerView {
    private TextView marker_value;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        marker_value = (TextView) findViewById(R.id.marker_value);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
        } else {
            // 两位小数, 整数不带 ".0"
            float y = Utils.getdecimal(e.getY(), 2);
            marker_value.setText(y == (int) y ? (int) y + "" : y + "");
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
