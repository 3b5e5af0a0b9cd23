/*
 * Extends LineChart so that a displayed MyMarkerView8 gets first claim on touches within a strip
 * along its bottom edge, letting that part of the marker take drags. Every other touch goes
 * through the normal chart handling.
 */
package com.cytanex.user.farmerzai.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

public class MyChart extends LineChart {

    public MyChart(Context context) {
        super(context);
    }

    public MyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 当marker显示的时候拦截消息 防止marker无法移动
        if (isShowingMarker() && getMarker() instanceof MyMarkerView8) {

            MyMarkerView8 marker = (MyMarkerView8 ) getMarker();
            // The hit area is the bottom fifth of the marker at full width: with height 100 it
            // spans drawingPosY+80 to drawingPosY+100. Touches inside it are forwarded to the
            // marker and consumed.
            Rect rect = new Rect(
                    (int) marker.drawingPosX,
                    (int) marker.drawingPosY + marker.getHeight()
                            - (marker.getHeight() / 5),
                    (int) marker.drawingPosX + marker.getWidth(),
                    (int) marker.drawingPosY + marker.getHeight());
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                marker.dispatchTouchEvent(event);
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 是否正在显示MarkerView
     */
    private boolean isShowingMarker() {
        return mMarker != null &&
                isDrawMarkersEnabled() && valuesToHighlight();
    }
}
