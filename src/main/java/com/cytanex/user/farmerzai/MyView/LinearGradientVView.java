package com.cytanex.user.farmerzai.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖直渐变条：从上到下画 myColor 里的颜色（等距）。改了 myColor 后调用 invalidate()。
 */
public class LinearGradientVView extends View {

    /**
     * 渐变颜色，默认白色。
     */
    public int[] myColor = {0xFFFFFFFF, 0xFFFFFFFF};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinearGradientVView(Context context) {
        super(context);
    }

    public LinearGradientVView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearGradientVView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (myColor == null || myColor.length == 0 || w == 0 || h == 0) {
            return;
        }
        if (myColor.length == 1) {
            paint.setShader(null);
            paint.setColor(myColor[0]);
        } else {
            paint.setShader(new LinearGradient(0, 0, 0, h, myColor, null, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, w, h, paint);
    }
}
