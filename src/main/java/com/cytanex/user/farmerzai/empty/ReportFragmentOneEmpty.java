/*
 * Describes one alarm range on the report page: id, bounds, alarm count and unit as strings, plus
 * a float share, each with a plain getter and setter.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * One alarm range of the report page.
 */
public class ReportFragmentOneEmpty {
    private String id;
    /**
     * Both bounds are strings, and nothing here checks that minvalue lies below maxvalue.
     */
    private String maxvalue;
    private String minvalue;
    private String policetimes;
    private String unit;
    private float proportion; // share in %

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaxvalue() {
        return maxvalue;
    }

    public void setMaxvalue(String maxvalue) {
        this.maxvalue = maxvalue;
    }

    public String getMinvalue() {
        return minvalue;
    }

    public void setMinvalue(String minvalue) {
        this.minvalue = minvalue;
    }

    public String getPolicetimes() {
        return policetimes;
    }

    public void setPolicetimes(String policetimes) {
        this.policetimes = policetimes;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns 0f when never set, since a float field starts at zero.
     */
    public float getProportion() {
        return proportion;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }
}
