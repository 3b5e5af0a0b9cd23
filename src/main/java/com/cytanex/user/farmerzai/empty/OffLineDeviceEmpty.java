/*
 * Holds one row of the offline device list as six text fields, stored and returned unchanged.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 离线设备列表的一行.
 */
public class OffLineDeviceEmpty {
    private String name;
    private String time;
    /**
     * type and typename are set independently, so nothing keeps the name matching the type code. A
     * value outside the stated range is stored without complaint.
     */
    private String type; // 设备类型 "1".."5"
    private String typename;
    /**
     * status is free text with no default.
     */
    private String status;
    private String deviceId;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
