/*
 * Serializable chart description for a group of devices: a time range, a title, display flags,
 * axis bounds, the group's name and id, and a JSONArray of device ids. It also holds raw
 * ArrayLists whose getters present them as typed lists of lines, names or strings. Values go in
 * and out by reference through setters and getters with no checks or copies, so every holder of
 * the object, or of one of its lists, sees the same data. The show flag starts as the text "0";
 * the other Strings start null and the numbers at 0.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * With no explicit serialVersionUID, Java derives one from the class's shape, so adding, removing
 * or retyping a field makes earlier serialized copies unreadable.
 */
public class ChartGroupEmpty implements Serializable {
    private int style;
    private String enddata;//结束时间
    private String startdata;//开始时间
    private String title;
    /**
     * Defaults to the text "0" rather than null, so getShow returns a value even if setShow was
     * never called; any text, null included, can still be set.
     */
    private String show = "0";
    private int number;
    private int selectdata;
    private String MeasurementTypeId;
    private String devicetimeid;
    private String deviceid;
    private String GroupName;
    private String DeviceGroup_Id;
    private String devicetime;
    /**
     * The int bounds ymin/ymax and the double bounds ymin2/ymax2 are separate fields; nothing
     * keeps them in step or checks min against max.
     */
    private int ymin;
    private int ymax;
    private double ymin2;
    private double ymax2;
    /**
     * ArrayLists with unchecked element types: a wrong element only fails when it is read.
     */
    private ArrayList namelist;
    private ArrayList parentlist;
    private ArrayList textlist;
    private ArrayList chartdata;
    private int showjudge;
    private String listchart_name;
    private int startValue;
    /**
     * The JSONArray is kept as passed, so changes made through it elsewhere show up here.
     */
    private JSONArray DeviceIds;

    public JSONArray getDeviceIds() {
        return DeviceIds;
    }

    public void setDeviceIds(JSONArray deviceIds) {
        DeviceIds = deviceIds;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public double getYmin2() {
        return ymin2;
    }

    public void setYmin2(double ymin2) {
        this.ymin2 = ymin2;
    }

    public double getYmax2() {
        return ymax2;
    }

    public void setYmax2(double ymax2) {
        this.ymax2 = ymax2;
    }

    public int getStartValue() {
        return startValue;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    /**
     * Declared as ArrayList<String> although setChartdata accepts any raw ArrayList; the compiler
     * only warns about this unchecked conversion.
     */
    public ArrayList<String> getChartdata() {
        return chartdata;
    }

    public void setChartdata(ArrayList chartdata) {
        this.chartdata = chartdata;
    }

    public String getDevicetime() {
        return devicetime;
    }

    public void setDevicetime(String devicetime) {
        this.devicetime = devicetime;
    }

    public String getMeasurementTypeId() {
        return MeasurementTypeId;
    }

    public void setMeasurementTypeId(String measurementTypeId) {
        MeasurementTypeId = measurementTypeId;
    }

    public String getDevicetimeid() {
        return devicetimeid;
    }

    public void setDevicetimeid(String devicetimeid) {
        this.devicetimeid = devicetimeid;
    }

    public int getSelectdata() {
        return selectdata;
    }

    public void setSelectdata(int selectdata) {
        this.selectdata = selectdata;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public ArrayList getTextlist() {
        return textlist;
    }

    public void setTextlist(ArrayList textlist) {
        this.textlist = textlist;
    }

    public String getDeviceGroup_Id() {
        return DeviceGroup_Id;
    }

    public void setDeviceGroup_Id(String deviceGroup_Id) {
        DeviceGroup_Id = deviceGroup_Id;
    }

    /**
     * Presents parentlist as a list of ChartGroupLineEmpty elements; setParentlist does not
     * enforce that type.
     */
    public ArrayList<ChartGroupLineEmpty> getParentlist() {
        return parentlist;
    }

    public void setParentlist(ArrayList parentlist) {
        this.parentlist = parentlist;
    }

    /**
     * Same pattern as getParentlist, typed to ChartGroupNameEmpty while setNamelist takes a raw
     * list.
     */
    public ArrayList<ChartGroupNameEmpty> getNamelist() {
        return namelist;
    }

    public void setNamelist(ArrayList namelist) {
        this.namelist = namelist;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getStartdata() {
        return startdata;
    }

    public void setStartdata(String startdata) {
        this.startdata = startdata;
    }

    public String getEnddata() {
        return enddata;
    }

    public void setEnddata(String enddata) {
        this.enddata = enddata;
    }

    public int getShowjudge() {
        return showjudge;
    }

    public void setShowjudge(int showjudge) {
        this.showjudge = showjudge;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public int getYmin() {
        return ymin;
    }

    public void setYmin(int ymin) {
        this.ymin = ymin;
    }

    public int getYmax() {
        return ymax;
    }

    public void setYmax(int ymax) {
        this.ymax = ymax;
    }

    public String getListchart_name() {
        return listchart_name;
    }

    public void setListchart_name(String listchart_name) {
        this.listchart_name = listchart_name;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
