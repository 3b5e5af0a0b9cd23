/*
 * Maps a ratio from 0 to 1 to a color along a fixed gradient. The constructor picks the color
 * stops once, based on the measurement type. getColor finds the two neighbouring stops around the
 * ratio and passes the blend between them to Utils.getColorFrom.
 */
package com.cytanex.user.farmerzai.MyView;

import android.graphics.Color;

import com.cytanex.user.farmerzai.util.Utils;

/**
 * 热力图取色：按 0~1 的比例在渐变色上取颜色。
 * 测量类型 "6" 用两色渐变 #0af8f5→#f50af8，其他类型用五色渐变
 * #59ffff→#59ff9d→#d6fe59→#ffcb59→#ff5d6d（与图例 LinearGradientView 的颜色一致）。
 */
public class ColorPickGradient {

    public static final int[] PICKCOLORBAR_COLORS_6 = {
            Color.parseColor("#0af8f5"), Color.parseColor("#f50af8")};
    public static final int[] PICKCOLORBAR_COLORS = {
            Color.parseColor("#59ffff"), Color.parseColor("#59ff9d"), Color.parseColor("#d6fe59"),
            Color.parseColor("#ffcb59"), Color.parseColor("#ff5d6d")};

    private final int[] colors;

    /**
     * @param measurementTypeId 测量类型 id
     */
    public ColorPickGradient(String measurementTypeId) {
        if ("6".equals(measurementTypeId)) {
            colors = PICKCOLORBAR_COLORS_6;
        } else {
            colors = PICKCOLORBAR_COLORS;
        }
    }

    /**
     * 取比例 radio（0~1，超出按两端算）处的颜色，各色等距分布。
     */
    public int getColor(float radio) {
        if (Float.isNaN(radio) || radio <= 0f) {
            return colors[0];
        }
        // Ratios at or past 1 return the last stop directly. Without this check, i + 1 below would
        // index past the array when pos equals length − 1.
        if (radio >= 1f) {
            return colors[colors.length - 1];
        }
        // Example with five stops: radio 0.6 gives pos 2.4, so i is 2 and the result is 0.4 of the
        // way from the third stop to the fourth.
        float pos = radio * (colors.length - 1);
        int i = (int) pos;
        return getColorFrom(colors[i], colors[i + 1], pos - i);
    }

    /**
     * 两色之间按比例取色（不透明），同 Utils.getColorFrom。
     */
    public int getColorFrom(int startColor, int endColor, float radio) {
        return Utils.getColorFrom(startColor, endColor, radio);
    }
}
