/*
 * Mutable settings and data for one chart: a time range, a title, display options, device and
 * measurement identifiers, y-axis bounds kept both as int and double, and three raw Lists of
 * series data. The accessors store and return values directly with no checks. A caller that
 * changes a list after setting it, or after getting it, therefore changes this object's contents
 * too. Numeric fields default to 0 and the rest to null until set.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.List;

public class ChartEmpty {
    /**
     * An int code with no range check; 0 is both the default and a value callers can set, so unset
     * and set-to-0 cannot be told apart.
     */
    private int  style;
    private String enddata;//结束时间
    private String startdata;//开始时间
    private String title;
    private int number;
    private int selectdata;
    private int loop;
    /**
     * A String rather than a number, so any count or time held here must be parsed by the caller.
     */
    private String  WarningTimes;
    private String  MeasurementTypeId;
    private int startValue;
    private String  devicetimeid;
    private String  deviceid;
    private String  devicename;
    private String  devicetime;
    /**
     * The int pair ymin/ymax and the double pair ymin2/ymax2 are stored independently; setting one
     * pair never updates the other, and nothing checks that min is below max.
     */
    private int  ymin;
    private int  ymax;
    private double  ymin2;
    private double  ymax2;
    /**
     * Raw List with no element type, so the compiler checks nothing about what is put in; a wrong
     * element type only shows up where a caller casts it.
     */
    private List barlist;
    private List linelist;
    private List chartdata;
    private int showjudge;
    private String listchart_name;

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

    public List getChartdata() {
        return chartdata;
    }

    /**
     * Keeps the passed list itself, not a copy; null is accepted and later returned from
     * getChartdata.
     */
    public void setChartdata(List chartdata) {
        this.chartdata = chartdata;
    }

    public String getDevicetimeid() {
        return devicetimeid;
    }

    public void setDevicetimeid(String devicetimeid) {
        this.devicetimeid = devicetimeid;
    }

    public int getStartValue() {
        return startValue;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public int getSelectdata() {
        return selectdata;
    }

    public void setSelectdata(int selectdata) {
        this.selectdata = selectdata;
    }

    public String getDevicetime() {
        return devicetime;
    }

    public void setDevicetime(String devicetime) {
        this.devicetime = devicetime;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMeasurementTypeId() {
        return MeasurementTypeId;
    }

    public void setMeasurementTypeId(String measurementTypeId) {
        MeasurementTypeId = measurementTypeId;
    }

    public String getWarningTimes() {
        return WarningTimes;
    }

    public void setWarningTimes(String warningTimes) {
        WarningTimes = warningTimes;
    }

    public int getLoop() {
        return loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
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

    public List getBarlist() {
        return barlist;
    }

    public void setBarlist(List barlist) {
        this.barlist = barlist;
    }

    public List getLinelist() {
        return linelist;
    }

    public void setLinelist(List linelist) {
        this.linelist = linelist;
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
