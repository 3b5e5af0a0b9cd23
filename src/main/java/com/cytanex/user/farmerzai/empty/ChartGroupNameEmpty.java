/*
 * A legend entry that pairs a device name and id with a color index. Being Serializable lets it
 * travel in an Intent extra. The class sets no limits on the color value.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;

/**
 * 图表分组的图例: 设备名称和颜色序号.
 */
public class ChartGroupNameEmpty implements Serializable {
    private String name;
    private String deviceId;
    private int color; // 颜色序号, 调用方取 % 7

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
