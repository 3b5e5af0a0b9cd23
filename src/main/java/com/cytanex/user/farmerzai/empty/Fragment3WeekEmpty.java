/*
 * Mutable holder of five String fields (two times, a day, and a maximum and a minimum value), each
 * with a getter and setter and no logic.
 */
package com.cytanex.user.farmerzai.empty;

public class Fragment3WeekEmpty {
    private String time1;
    private String time2;
    private String day;
    private String maxvalue;
    /**
     * The field and its accessors keep the spelling "minmalue", so code reading the minimum must
     * call getMinmalue.
     */
    private String minmalue;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMaxvalue() {
        return maxvalue;
    }

    public void setMaxvalue(String maxvalue) {
        this.maxvalue = maxvalue;
    }

    public String getMinmalue() {
        return minmalue;
    }

    public void setMinmalue(String minmalue) {
        this.minmalue = minmalue;
    }

    public String getTime1() {
        return time1;
    }
    public void setTime1(String time1) {
        this.time1 = time1;
    }
    public String getTime2() {
        return time2;
    }
    public void setTime2(String time2) {
        this.time2 = time2;
    }

}
