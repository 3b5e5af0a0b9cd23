/*
 * Returning false from dispatchTouchEvent keeps every touch away from this layout and its children
 * and leaves it unconsumed.
 */
package com.cytanex.user.farmerzai.util;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
    public MyLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
}
