/*
 * Fills the whole view with myColor. A single color is drawn flat. Two or more colors are drawn
 * with a shader from gradient(w, h), which subclasses override to change direction. A new shader
 * is built on every draw, so new colors appear after the next invalidate().
 */
package com.cytanex.user.farmerzai.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平渐变条：从左到右画 myColor 里的颜色（等距）。改了 myColor 后调用 invalidate()。
 */
public class LinearGradientView extends View {

    /**
     * 渐变颜色，默认白色。
     */
    public int[] myColor = {0xFFFFFFFF, 0xFFFFFFFF};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinearGradientView(Context context) {
        super(context);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Nothing is drawn when there are no colors or before the view has a size.
        if (myColor == null || myColor.length == 0 || w == 0 || h == 0) {
            return;
        }
        if (myColor.length == 1) {
            // The shader is cleared here for two reasons. LinearGradient needs at least two
            // colors, and a shader left over from an earlier draw would take priority over
            // setColor.
            paint.setShader(null);
            paint.setColor(myColor[0]);
        } else {
            paint.setShader(gradient(w, h));
        }
        canvas.drawRect(0, 0, w, h, paint);
    }

    /** The shader of the bar: left to right. */
    protected LinearGradient gradient(int w, int h) {
        return new LinearGradient(0, 0, w, 0, myColor, null, Shader.TileMode.CLAMP);
    }
}
