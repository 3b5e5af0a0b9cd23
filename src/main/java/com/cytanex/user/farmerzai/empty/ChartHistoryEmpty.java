/*
 * Serializable, so rows can travel in an Intent. Time, value and unit all stay as text, so any
 * number parsing or formatting is left to the caller.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;

/**
 * 历史数据的一行: 时间, 数值, 单位.
 */
public class ChartHistoryEmpty implements Serializable {
    private String time;
    private String value;
    private String unit;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
