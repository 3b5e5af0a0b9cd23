/*
 * Draws a y axis as a vertical line at my_xstart, with six labels from the static data list
 * running from bottom to top. A Handler loop invalidates the view once a second while it is
 * attached, so changes to data appear on the next tick. The height used to place labels comes from
 * onWindowFocusChanged, not from onDraw.
 */
package com.cytanex.user.farmerzai.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.ArrayList;
import java.util.List;

public class SimpleChartViewY extends View {
    /**
     * onDraw reads indices 0 to 5 directly, so a list with fewer than six entries throws
     * IndexOutOfBoundsException; any extra entries are ignored.
     */
    public static List<Float>  data=new ArrayList<>();
    // 每秒重绘一次
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHandler.sendMessage(mHandler.obtainMessage());
                    invalidate();
                }
            }, 1000);
        }

    };

    private float myfirst=getResources().getDimensionPixelSize(
            R.dimen.x1);
    private float my_xstart=getResources().getDimensionPixelSize(
            R.dimen.x80);

    private float my_xlength=getResources().getDimensionPixelSize(
            R.dimen.x100);

    private float  my_ylength=getResources().getDimensionPixelSize(
            R.dimen.x90);

    /**
     * Stays 0 until the first onWindowFocusChanged, so any earlier draw places every label at y 0.
     */
    private float  my_length;

    public SimpleChartViewY(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts the same one-second redraw loop as the chart view.
        mHandler.sendMessage(mHandler.obtainMessage());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.x1));
        paint.setColor(getResources().getColor(R.color.myfont));
        paint.setTextSize(getResources().getDimensionPixelSize(
                R.dimen.x20));
        MyLog.i("devtag", "我运行了画y轴");
        //画坐标轴
        canvas.drawLine(my_xstart,0, my_xstart, my_length, paint);
        String[] labels=new String[6];
        labels[0]=""+ data.get(0);
        labels[1]=""+String.valueOf(data.get(1));
        labels[2]=""+String.valueOf(data.get(2));
        labels[3]=""+String.valueOf(data.get(3));
        labels[4]=""+String.valueOf(data.get(4));
        labels[5]=""+String.valueOf(data.get(5));
        for(int i=0;i<6;i++){
            // Label i sits at height - height/5*i, so a height of 500 puts the labels at 500, 400,
            // 300, 200, 100 and 0, starting at x = my_xstart/2.
            canvas.drawText(labels[i], my_xstart/2, my_length- my_length/5*i, paint);
        }
        for(int  j=0;j<7;j++){
        }
        System.out.println("Data.size = "+data.size());
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        my_length= getMeasuredHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears the loop the constructor started before restarting it, so only one cycle runs
        // after attaching.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessage(mHandler.obtainMessage());
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
