/*
 * Holds one device chart: text for the device, unit and interval, text bounds, two chart-type
 * fields, and three lists for x labels, column values and history series. Each list is kept by
 * reference, because its setter stores the given object and its getter returns that same object.
 * Changes a caller makes to a list are therefore seen by every holder of the chart. All fields are
 * null until set.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

/**
 * One device chart of the health-temperature screen with its series.
 */
public class HealthTemperatureEmpty {
    private String deviceid;
    private String deviceName;
    private String unit;
    private String interval;
    private String intervalName;
    /**
     * maxValue and minValue are strings, and nothing here parses them or checks that the minimum
     * is not above the maximum.
     */
    private String maxValue;
    private String minValue;
    private String selectdata;
    /**
     * charType and charttype differ only in case, yet they are separate fields, so setting one
     * never changes the other.
     */
    private String charType; // server CharType
    private String charttype; // "0"/"1", the chart style shown
    /**
     * xlist and columnlist have no size link, so code that pairs label i with value i must check
     * both lengths. A null Float element throws NullPointerException when unboxed to float.
     */
    private ArrayList<String> xlist;
    private ArrayList<Float> columnlist;
    /**
     * historylist is stored and returned by reference like the other two lists, and it starts null
     * rather than empty.
     */
    private ArrayList<ChartHistoryEmpty> historylist;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getIntervalName() {
        return intervalName;
    }

    public void setIntervalName(String intervalName) {
        this.intervalName = intervalName;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getSelectdata() {
        return selectdata;
    }

    public void setSelectdata(String selectdata) {
        this.selectdata = selectdata;
    }

    public String getCharType() {
        return charType;
    }

    public void setCharType(String charType) {
        this.charType = charType;
    }

    public String getCharttype() {
        return charttype;
    }

    public void setCharttype(String charttype) {
        this.charttype = charttype;
    }

    public ArrayList<String> getXlist() {
        return xlist;
    }

    public void setXlist(ArrayList<String> xlist) {
        this.xlist = xlist;
    }

    public ArrayList<Float> getColumnlist() {
        return columnlist;
    }

    public void setColumnlist(ArrayList<Float> columnlist) {
        this.columnlist = columnlist;
    }

    public ArrayList<ChartHistoryEmpty> getHistorylist() {
        return historylist;
    }

    public void setHistorylist(ArrayList<ChartHistoryEmpty> historylist) {
        this.historylist = historylist;
    }
}
