/*
 * Mutable holder of thirteen String fields keyed by a week string: maximum, minimum, standard,
 * average, difference and target values, a unit and a time, and a device name and time string
 * recorded for the minimum and for the maximum. Every field is text with one getter and setter and
 * no logic. Nothing here computes valueDifference or valueAvarage from the other values, so
 * whoever fills the object must set them consistently.
 */
package com.cytanex.user.farmerzai.empty;

public class Fragment2WeekEmpty {
    private String week;
    private String Unit;
    private String time;
    private String valueMax;
    private String valueMin;
    private String valueStandard;
    private String valueAvarage;
    private String valueDifference;
    /**
     * The Min and Max device-name and time-string fields have independent setters. Setting
     * valueMin does not update MinDeviceName or MinValueTimeString, so the three must be set
     * together to stay matched, and the same goes for the maximum.
     */
    private String MinDeviceName;
    private String MaxDeviceName;
    private String MinValueTimeString;
    private String MaxValueTimeString;
    /**
     * Stored as text like the other values, and null until setTargetValue is called.
     */
    private String TargetValue;
    public String getTargetValue() {
        return TargetValue;
    }
    public void setTargetValue(String targetValue) {
        TargetValue = targetValue;
    }
    public String getMaxValueTimeString() {
        return MaxValueTimeString;
    }
    public void setMaxValueTimeString(String maxValueTimeString) {
        MaxValueTimeString = maxValueTimeString;
    }
    public String getMinValueTimeString() {
        return MinValueTimeString;
    }
    public void setMinValueTimeString(String minValueTimeString) {
        MinValueTimeString = minValueTimeString;
    }
    public String getMaxDeviceName() {
        return MaxDeviceName;
    }
    public void setMaxDeviceName(String maxDeviceName) {
        MaxDeviceName = maxDeviceName;
    }
    public String getMinDeviceName() {
        return MinDeviceName;
    }
    public void setMinDeviceName(String minDeviceName) {
        MinDeviceName = minDeviceName;
    }
    public String getUnit() {
        return Unit;
    }
    public void setUnit(String unit) {
        Unit = unit;
    }
    public String getWeek() {
        return week;
    }
    public void setWeek(String week) {
        this.week = week;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getValueMax() {
        return valueMax;
    }
    public void setValueMax(String valueMax) {
        this.valueMax = valueMax;
    }
    public String getValueMin() {
        return valueMin;
    }
    public void setValueMin(String valueMin) {
        this.valueMin = valueMin;
    }
    public String getValueStandard() {
        return valueStandard;
    }
    public void setValueStandard(String valueStandard) {
        this.valueStandard = valueStandard;
    }
    /**
     * The spelling "Avarage" is part of the accessor names, so any bean mapping or reflection that
     * reads this property uses that spelling.
     */
    public String getValueAvarage() {
        return valueAvarage;
    }
    public void setValueAvarage(String valueAvarage) {
        this.valueAvarage = valueAvarage;
    }
    public String getValueDifference() {
        return valueDifference;
    }
    public void setValueDifference(String valueDifference) {
        this.valueDifference = valueDifference;
    }

}
