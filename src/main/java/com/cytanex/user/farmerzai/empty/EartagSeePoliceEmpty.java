/*
 * Carries one row of the ear-tag alarm list as ten text fields. It has the same seven fields as
 * the ear-tag data row, plus name, rule and policetime. Each accessor stores or returns its field
 * unchanged, nothing is validated or converted, and every field is null until set.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 耳标报警列表的一行.
 */
public class EartagSeePoliceEmpty {
    private String no;
    private String bluetoothNo;
    private String otherId;
    private String name;
    /**
     * rule is plain text, and nothing here interprets it or limits it to known values.
     */
    private String rule;
    private String temperature;
    private String time;
    private String signal;
    private String battery;
    /**
     * policetime is kept apart from time, so the two can hold different values. Neither is parsed
     * or compared here, so any ordering check between them is left to callers.
     */
    private String policetime;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getBluetoothNo() {
        return bluetoothNo;
    }

    public void setBluetoothNo(String bluetoothNo) {
        this.bluetoothNo = bluetoothNo;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getPolicetime() {
        return policetime;
    }

    public void setPolicetime(String policetime) {
        this.policetime = policetime;
    }
}
