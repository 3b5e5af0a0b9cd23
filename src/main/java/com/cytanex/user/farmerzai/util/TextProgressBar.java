/*
 * Draws the progress as a whole-number percentage in blue anti-aliased text, centered over the
 * bar. Each setProgress call rebuilds the string before the base class stores the value, and
 * onDraw paints that string after the bar itself.
 */
package com.cytanex.user.farmerzai.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

//自定义的进度条
public class TextProgressBar extends ProgressBar {
    private String text;
    private Paint mPaint;

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initText();
    }

    public TextProgressBar(Context context) {
        super(context);
        initText();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }

    @Override
    public void setProgress(int progress) {
        setText(progress);
        super.setProgress(progress);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        // text is set only by setProgress, which must run before the first draw.
        this.mPaint.getTextBounds(this.text, 0, this.text.length(), rect);
        // Centering uses the glyph bounds, whose top lies above the baseline: a height of 40 with
        // bounds -20..0 gives centerY -10, so the baseline sits at y 30.
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(this.text, x, y, this.mPaint);
    }

    //初始化，画笔
    private void initText() {
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setColor(Color.parseColor("#599bff"));
    }

    //设置文字内容
    private void setText(int progress) {
        // 1.0f forces float division and the int cast truncates, so progress 1 of max 3 gives
        // 33.33, shown as "33%".
        this.text = String.valueOf((int) (((1.0f * progress) / getMax()) * 100.0f)) + "%";
    }
}
