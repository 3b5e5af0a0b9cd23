/*
 * Holds one house of the weight chart: unit text with its id, text bounds, the house name, start
 * and end times, and two lists of x labels and values. The lists are stored and returned by
 * reference, and all fields start null.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

/**
 * One house of the weight chart: its series and bounds.
 */
public class MainChartEmpty {
    private String company;
    private String companyid;
    /**
     * dataMax and dataMin are text, so chart code that needs numeric axis bounds must parse them.
     * Nothing here ensures the minimum is below the maximum.
     */
    private String dataMax;
    private String dataMin;
    private String value; // 栋舍名称
    /**
     * starttime and endtime are unparsed strings, and nothing checks that the start comes before
     * the end.
     */
    private String starttime;
    private String endtime;
    /**
     * xlist and columnList have no size link, so pairing them by index needs both lengths checked.
     * A null Float element throws NullPointerException when unboxed.
     */
    private ArrayList<String> xlist;
    private ArrayList<Float> columnList;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getDataMax() {
        return dataMax;
    }

    public void setDataMax(String dataMax) {
        this.dataMax = dataMax;
    }

    public String getDataMin() {
        return dataMin;
    }

    public void setDataMin(String dataMin) {
        this.dataMin = dataMin;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public ArrayList<String> getXlist() {
        return xlist;
    }

    public void setXlist(ArrayList<String> xlist) {
        this.xlist = xlist;
    }

    public ArrayList<Float> getColumnList() {
        return columnList;
    }

    public void setColumnList(ArrayList<Float> columnList) {
        this.columnList = columnList;
    }
}
