/*
 * Carries one row of the ear-tag data list as seven text fields, each stored and returned
 * unchanged by its getter and setter. There is no validation, default or conversion, so every
 * field reads null until its setter runs.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 耳标数据列表的一行.
 */
public class EartagSeeListEmpty {
    private String no;
    private String bluetoothNo;
    private String otherId;
    /**
     * temperature, signal and battery are text rather than numbers, so a caller that compares or
     * computes with them must parse them and handle empty or non-numeric values itself.
     */
    private String temperature;
    private String time;
    private String signal;
    private String battery;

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
}
