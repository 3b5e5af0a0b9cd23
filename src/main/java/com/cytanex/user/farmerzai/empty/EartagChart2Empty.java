package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

/**
 * One line of an ear-tag chart and its legend entry.
 */
public class EartagChart2Empty {
    private String name;
    private int color2; // 颜色值 (ARGB)
    private int myvisibility; // 1 显示, 其他隐藏
    private int position; // index in the line list
    private ArrayList list2; // chart points (Entry); raw, as the callers read it

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor2() {
        return color2;
    }

    public void setColor2(int color2) {
        this.color2 = color2;
    }

    public int getMyvisibility() {
        return myvisibility;
    }

    public void setMyvisibility(int myvisibility) {
        this.myvisibility = myvisibility;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList getList2() {
        return list2;
    }

    public void setList2(ArrayList list2) {
        this.list2 = list2;
    }
}
