// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a chart renderer that is not served;
// keeps what the app gives it so tests can read it back, no drawing engine. Not the library maker's code.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** The popup shown at a highlighted value. */
public interface IMarker {

    MPPointF getOffset();

    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
