/*
 * Draws one line of text so that a chosen fractional point of its box sits at (x, y), and rotates
 * it about that point when an angle is given.
 */
package com.cytanex.user.farmerzai.util;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.MPPointF;

/**
 * 图表 X 轴标签换行时画其中一行：文字以 (x, y) 为锚点，按 anchor 对齐（x 方向 0 左、0.5 中、1 右；
 * y 方向 0 顶、0.5 中、1 底），angleDegrees 不为 0 时绕锚点旋转。
 */
public class LineFeed {

    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        Paint.Align oldAlign = paint.getTextAlign();
        // With LEFT alignment the text starts at dx, so only the anchor offset decides horizontal
        // placement.
        paint.setTextAlign(Paint.Align.LEFT);

        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float width = paint.measureText(text);
        float ax = anchor == null ? 0f : anchor.x;
        float ay = anchor == null ? 0f : anchor.y;

        // 左上角对齐到锚点后，再按 anchor 偏移；drawText 用的是基线
        float dx = -width * ax;
        // Example: ascent -12 and descent 4 give lineHeight 16. With ay 0.5, dy = 12 - 8 = 4, so
        // the top is at y-8, the bottom at y+8 and the middle at y.
        float dy = -fm.ascent - lineHeight * ay;

        if (angleDegrees != 0f) {
            // Translating before rotating turns the text about (x, y), and save/restore returns
            // the canvas to its prior transform.
            c.save();
            c.translate(x, y);
            c.rotate(angleDegrees);
            c.drawText(text, dx, dy, paint);
            c.restore();
        } else {
            c.drawText(text, x + dx, y + dy, paint);
        }

        paint.setTextAlign(oldAlign);
    }
}
