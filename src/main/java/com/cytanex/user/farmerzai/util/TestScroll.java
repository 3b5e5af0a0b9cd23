/*
 * A ScrollView that intercepts a touch only when its base class would and a gesture detector also
 * sees a mainly vertical drag, leaving other touches to the child views.
 */
package com.cytanex.user.farmerzai.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TestScroll extends ScrollView {
    private static double SCROLL_ANGLE=90;
    private GestureDetector mGestureDetector=new GestureDetector(new YScrollDetector());

    public TestScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With &&, the detector is fed only the events the base ScrollView already wants to
        // intercept.
        return  super.onInterceptTouchEvent(ev)&&mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The distances are the step since the last callback: dx 3 and dy 10 gives true, and a
            // tie such as 5 and 5 gives false.
            if(Math.abs(distanceY)>Math.abs(distanceX)){
                return true;
            }
            return false;
        }
    }
}
