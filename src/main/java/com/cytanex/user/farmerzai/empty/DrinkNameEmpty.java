package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;

/**
 * A series legend: name, colour index and whether the series is shown.
 */
public class DrinkNameEmpty implements Serializable {
    private String name;
    private int color; // 颜色序号
    private String sleate; // "1" 显示, "0" 隐藏

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getSleate() {
        return sleate;
    }

    public void setSleate(String sleate) {
        this.sleate = sleate;
    }
}
