/*
 * A ScrollView that claims a gesture once a move is more vertical than horizontal, and otherwise
 * leaves the decision to ScrollView's own interception.
 */
package com.cytanex.user.farmerzai.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 按下与移动时的触点坐标
    float startY;
    float startX;
    float moveY;
    float moveX;

    // 纵向移动大于横向移动时拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getRawX();
                startY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = ev.getRawY();
                moveX = ev.getRawX();
                // Distances are measured from the ACTION_DOWN point in raw screen coordinates: a
                // dy of 40 against a dx of 10 intercepts, while a dx of 30 against a dy of 10
                // falls through to the default case and the call to super.
                if (Math.abs(moveY - startY) > Math.abs(moveX - startX)) {
                    return true;
                }

            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
