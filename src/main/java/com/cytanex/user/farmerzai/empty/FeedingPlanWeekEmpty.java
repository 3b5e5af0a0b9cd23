/*
 * Mutable holder for one entry carrying a stage label, separate male and female float values, a
 * single float value with its time and type text, and three raw lists of child items. The float
 * fields start at 0.0 and the lists start as null, so callers must set a list before iterating it.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

public class FeedingPlanWeekEmpty {
    private String stage;//阶段
    private float maleValue; //公的
    private float faMaleValue; //母的
    private String SeparateAndMix;
    private String MaleAndFeMale;
    /**
     * Raw ArrayList with no element type, so elements come back as Object and need a cast; the
     * same holds for childMaleList and childFaMaleList.
     */
    private ArrayList childlist;
    private String type;
    private String time;
    private float value;
    /**
     * Starts as an empty String rather than null, so getChartOrBox returns non-null until
     * setChartOrBox(null) is called.
     */
    private String chartOrBox="";
    private ArrayList childMaleList;//公的子项
    private ArrayList childFaMaleList;//母的子项

    public float getMaleValue() {
        return maleValue;
    }
    public void setMaleValue(float maleValue) {
        this.maleValue = maleValue;
    }

    public float getFaMaleValue() {
        return faMaleValue;
    }

    public void setFaMaleValue(float faMaleValue) {
        this.faMaleValue = faMaleValue;
    }

    public String getSeparateAndMix() {
        return SeparateAndMix;
    }
    public void setSeparateAndMix(String separateAndMix) {
        SeparateAndMix = separateAndMix;
    }
    public String getStage() {
        return stage;
    }
    public void setStage(String stage) {
        this.stage = stage;
    }
    public String getMaleAndFeMale() {
        return MaleAndFeMale;
    }
    public void setMaleAndFeMale(String maleAndFeMale) {
        MaleAndFeMale = maleAndFeMale;
    }
    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this object's contents.
     */
    public ArrayList getChildMaleList() {
        return childMaleList;
    }
    public void setChildMaleList(ArrayList childMaleList) {
        this.childMaleList = childMaleList;
    }
    public ArrayList getChildFaMaleList() {
        return childFaMaleList;
    }
    public void setChildFaMaleList(ArrayList childFaMaleList) {
        this.childFaMaleList = childFaMaleList;
    }
    public String getChartOrBox() {
        return chartOrBox;
    }
    public void setChartOrBox(String chartOrBox) {
        this.chartOrBox = chartOrBox;
    }
    public ArrayList getChildlist() {
        return childlist;
    }
    public void setChildlist(ArrayList childlist) {
        this.childlist = childlist;
    }
    public float getValue() {
        return value;
    }
    public void setValue(float value) {
        this.value = value;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

}
