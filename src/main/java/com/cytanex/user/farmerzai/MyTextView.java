/*
 * A LinearLayout that measures itself as a fraction of the screen width and the full screen
 * height. It centres every visible child, shifted by adjustable offsets, and draws a black stroked
 * circle. The constructor reads the width divisor, onMeasure applies it, onLayout places the
 * children, and setHorizontalVertical changes the offsets.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cytanex.user.farmerzai.util.Utils;

public class MyTextView extends LinearLayout {
    private Paint mPaint = new Paint();
    private Context context;
    private int horizontalOffset;
    private int verticalOffset;
    private int Value;
    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.mobcommon_DialogStyle);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MyTextView, defStyle, 0);
        // Divisor for the measured width, read from index 2 of the MyTextView attributes; it is 1
        // when the attribute is absent, which gives the full screen width.
        Value = a.getInteger(2, 1);
        a.recycle();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(3f);
        mPaint.setStyle(Paint.Style.STROKE);
        TypedArray attribute = context.obtainStyledAttributes(attrs,
                R.styleable.MyTextView);
        String content = attribute.getString(2);
        attribute.recycle();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // super.onMeasure still runs so that children get the measured sizes onLayout reads. The
        // result ignores both specs: on a 1080-pixel-wide screen with Value 3 the view is 360 wide
        // and as tall as the screen. The context must be an Activity, or the casts throw
        // ClassCastException.
        setMeasuredDimension(Utils.getWidth((Activity) context)/Value, Utils.getHeight((Activity)context));
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Half of this view's own width, because child bounds are relative to this view; a
        // 360-pixel view gives 180.
        int centerX = (r-l)/2;


        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if(child.getVisibility()!=View.GONE) {
                // Centres the child on that line, then shifts it by horizontalOffset. For example,
                // a 100-pixel child with offset 0 starts at 180 - 50 = 130. GONE children are
                // skipped and keep their old bounds.
                int childleft = centerX-child.getMeasuredWidth()/2+horizontalOffset;
                // The same centring applies vertically: height 600, a 40-pixel child and offset 10
                // give 300 - 20 + 10 = 290.
                int childtop = (b-t)/2-child.getMeasuredHeight()/2+verticalOffset;
                child.layout(childleft,childtop,childleft+child.getMeasuredWidth(),childtop+child.getMeasuredHeight());

            }
        }


        //构造出距左边距centerX距离的位置

    }
    /**
     * requestLayout makes onLayout run again, so the children move to the new offsets.
     */
    public void setHorizontalVertical(int horizontalOffset,int verticalOffset){
        this.horizontalOffset=horizontalOffset;
        this.verticalOffset=verticalOffset;
        requestLayout();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = getMeasuredWidth();
        int y = getMeasuredHeight();
        if (x > 0 && y > 0)
            canvas.drawCircle(x / 2, y / 2, x / 3, mPaint);
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Because it is drawn after super.dispatchDraw, the circle lies over the children. Its
        // radius is a third of the width, so a 360-wide view gets radius 120 centred at (180,
        // height/2).
        super.dispatchDraw(canvas);
        int x = getMeasuredWidth();
        int y = getMeasuredHeight();
        if (x > 0 && y > 0)
            canvas.drawCircle(x / 2, y / 2, x / 3, mPaint);

    }
}
