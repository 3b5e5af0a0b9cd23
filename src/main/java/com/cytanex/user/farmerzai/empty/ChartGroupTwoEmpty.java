/*
 * Describes one chart group: its id, name, type, farm and house labels, expand state, and the list
 * of devices shown under it. Every scalar field is a String with plain accessors and no
 * validation.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

/**
 * 一个图表分组和它的设备.
 */
public class ChartGroupTwoEmpty {
    private String groupid;
    private String groupName;
    private String type;
    private String farmName;
    private String tungName;
    private String show; // "1" 展开, "0" 收起
    /**
     * The device list is kept by reference, so later changes a caller makes to that list also show
     * here. It stays null until setDeviceList runs.
     */
    private ArrayList<ChartDeviceEmpty> deviceList;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFarmName() {
        return farmName;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public String getTungName() {
        return tungName;
    }

    public void setTungName(String tungName) {
        this.tungName = tungName;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public ArrayList<ChartDeviceEmpty> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(ArrayList<ChartDeviceEmpty> deviceList) {
        this.deviceList = deviceList;
    }
}
