/*
 * Holds one alarm record as thirteen text fields: identifiers and names for the record, device,
 * farm room and measurement type, a reading with its unit, and several text status fields. Each
 * getter and setter pair stores and returns its value unchanged. Nothing parses numbers or times,
 * and every field is null until set.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 我的报警: one alarm record.
 */
public class MyPoliceEmpty {
    private String id;
    private String deviceId;
    private String unit;
    private String address;
    private String deviceName;
    /**
     * farmRoomId and farmRoomName have separate setters, so nothing keeps the name matching the
     * id.
     */
    private String farmRoomId;
    private String farmRoomName;
    private String measurementType_Id;
    private String dayAge;
    /**
     * value and unit are separate strings, so joining them for display and parsing value as a
     * number are both left to callers.
     */
    private String value;
    private String outOfScope;
    private String warningTime;
    /**
     * isCheck is text rather than a boolean, so an equals test against a flag string is false when
     * it is null.
     */
    private String isCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getFarmRoomId() {
        return farmRoomId;
    }

    public void setFarmRoomId(String farmRoomId) {
        this.farmRoomId = farmRoomId;
    }

    public String getFarmRoomName() {
        return farmRoomName;
    }

    public void setFarmRoomName(String farmRoomName) {
        this.farmRoomName = farmRoomName;
    }

    public String getMeasurementType_Id() {
        return measurementType_Id;
    }

    public void setMeasurementType_Id(String measurementType_Id) {
        this.measurementType_Id = measurementType_Id;
    }

    public String getDayAge() {
        return dayAge;
    }

    public void setDayAge(String dayAge) {
        this.dayAge = dayAge;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOutOfScope() {
        return outOfScope;
    }

    public void setOutOfScope(String outOfScope) {
        this.outOfScope = outOfScope;
    }

    public String getWarningTime() {
        return warningTime;
    }

    public void setWarningTime(String warningTime) {
        this.warningTime = warningTime;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }
}
