/*
 * Draws the same bar as LinearGradientView but overrides only the shader, so the colors run from
 * top to bottom. The null positions array spaces the stops evenly over the height.
 */
package com.cytanex.user.farmerzai.MyView;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * 竖直渐变条：从上到下画 myColor 里的颜色（等距）。改了 myColor 后调用 invalidate()。
 */
public class LinearGradientVView extends LinearGradientView {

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
    protected LinearGradient gradient(int w, int h) {
        return new LinearGradient(0, 0, 0, h, myColor, null, Shader.TileMode.CLAMP);
    }
}
