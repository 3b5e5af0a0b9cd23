/*
 * A Gallery whose horizontal drag jumps from the last item to the first and back, and which
 * ignores flings.
 */
package com.cytanex.user.farmerzai.myezviz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class PagesGallery extends Gallery {

// ==========================================================
// Fields
// ==========================================================

private static final String TAG = "PagesGallery";

/**
 * Set right after a wrap jump; the next onScroll call clears it and returns without scrolling.
 */
private boolean setSelection = false;

// ==========================================================
// Constructors
// ==========================================================

public PagesGallery(Context context) {
super(context);
}

public PagesGallery(Context context, AttributeSet attrs) {
super(context, attrs);
}

public PagesGallery(Context context, AttributeSet attrs, int defStyle) {
super(context, attrs, defStyle);
}

// ==========================================================
// Methods for/from SuperClass/Interfaces
// ==========================================================

// Scrolling past either end wraps around to the other end;
// the scroll event right after a wrap is swallowed.
@Override
public boolean onScroll(MotionEvent e1, MotionEvent e2,
float distanceX, float distanceY) {
if (setSelection) {
setSelection = false;
return false ;
}

// Wraps only when one scroll event moves more than 50 pixels and there are at least two items. For
// example, with 5 items at position 4 and distanceX 60, item 0 is selected. Other moves scroll
// normally at double distance.
if (distanceX > 50f && getSelectedItemPosition() == getCount() - 1
&& getCount() > 1) {
setSelection(0);
setSelection = true;
} else if (distanceX < -50f && getSelectedItemPosition() == 0
&& getCount() > 1) {
setSelection(getCount() - 1);
setSelection = true;
} else
super.onScroll(e1, e2, distanceX*2, distanceY);
return false;
}

@Override
public boolean onFling(MotionEvent e1, MotionEvent e2,
float velocityX, float velocityY) {
// Returns false without calling super, so fling momentum never runs and the gallery moves only
// through onScroll.
return false;
}

}
