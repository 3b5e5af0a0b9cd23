/*
 * A plain mutable holder for one row of the fan or boiler binding list. Every field is a String,
 * read and written through matching accessors with no checks or conversions.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 风机/锅炉绑定列表的一行 (BindDeviceActivity, BindBoilerActivity).
 */
public class BindDeviceEmpty {
    /**
     * All seven fields start as null. Setters store whatever they are given, including null or
     * empty text.
     */
    private String id;
    private String name; // DraughtFan
    private String number; // DraughtFanType
    private String state; // OnOff
    private String ventilationRate;
    private String deviceId;
    private String orgId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getVentilationRate() {
        return ventilationRate;
    }

    public void setVentilationRate(String ventilationRate) {
        this.ventilationRate = ventilationRate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
