/*
 * Watches layout passes of the activity's content view and reports changes in soft-keyboard
 * visibility to a single listener. Each pass compares the root view's height with the visible
 * window frame. The listener is called only when the estimated state flips, and the starting state
 * is hidden.
 */
package com.cytanex.user.farmerzai.MyView;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示/隐藏监听：挂在 Activity 根布局的 OnGlobalLayoutListener 上，
 * 可见区域比根布局矮了四分之一以上就认为软键盘弹出，状态变化时回调。
 */
public class KeyboardStatusDetector {

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean keyboardVisible);
    }

    private KeyboardVisibilityListener visibilityListener;
    private boolean keyboardVisible = false;

    public KeyboardStatusDetector(Activity activity) {
        final View root = activity.findViewById(android.R.id.content);
        // If the content view is not found, no layout listener is registered and the detector
        // never reports.
        if (root == null) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View rootView = root.getRootView();
                int rootHeight = rootView.getHeight();
                // A height of 0 means the root has not been laid out yet, so the pass is skipped.
                if (rootHeight == 0) {
                    return;
                }
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int hidden = rootHeight - r.height();
                // Example: a 2000 px root with a 1200 px visible frame hides 800 px, which is more
                // than 500, so the keyboard counts as shown.
                boolean visible = hidden > rootHeight / 4;
                if (visible != keyboardVisible) {
                    keyboardVisible = visible;
                    if (visibilityListener != null) {
                        visibilityListener.onVisibilityChanged(visible);
                    }
                }
            }
        });
    }

    public KeyboardStatusDetector setVisibilityListener(KeyboardVisibilityListener listener) {
        this.visibilityListener = listener;
        return this;
    }
}
