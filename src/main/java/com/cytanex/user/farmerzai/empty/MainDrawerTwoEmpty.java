/*
 * Holds one row of the second drawer list as four text fields, stored and returned unchanged.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * A row of the second drawer list.
 */
public class MainDrawerTwoEmpty {
    /**
     * type is free text, and nothing limits it to a set of values. Every field is null until its
     * setter runs.
     */
    private String type;
    private String data;
    private String address;
    private String times;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
