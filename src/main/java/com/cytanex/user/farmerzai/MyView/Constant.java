package com.cytanex.user.farmerzai.MyView;

import android.graphics.Point;

/**
 * 全局常量。
 */
public class Constant {

    /**
     * 屏幕宽高（计划页面在 onCreate 里用 Display.getSize 填入）。
     */
    public static Point point;
}
