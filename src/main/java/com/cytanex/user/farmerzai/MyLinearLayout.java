/*
 * A LinearLayout that, when inflated from XML with attributes, sets up a black 3-pixel
 * anti-aliased stroke Paint. It then posts a runnable that repeatedly logs a counter and redraws
 * itself. Both draw overrides only call the superclass.
 */
package com.cytanex.user.farmerzai;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cytanex.user.farmerzai.util.MyLog;

public class MyLinearLayout extends LinearLayout {

    private Paint mPaint=new Paint();

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(3f);
        mPaint.setStyle(Paint.Style.STROKE);

        handler.post(runnable);
    }

    //自定义属性动画方法
    private Handler handler=new Handler();
    /**
     * Each run increments cont. Runs leaving it at 1 to 9 repost after 200 ms and invalidate, so
     * there are ten runs in all over about 1.8 s, stopping at 10.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            MyLog.i("wang","runnablesss:"+cont);
            cont++;
            if (cont==10){
                handler.removeCallbacks(runnable);
            }else {
                handler.postDelayed(runnable, 200);
                invalidate();
            }
        }
    };
    int cont=0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }


}
