/*
 * Holds one row of a drinking record as four text fields, each set and read through a plain getter
 * and setter pair with no checks or conversion.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 饮水记录的一行.
 */
public class Drink2Empty {
    private String name;
    private String time;
    /**
     * value and value2 stay as text, so an empty or non-numeric reading is stored as given and
     * must be parsed by the caller.
     */
    private String value;
    private String value2;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
