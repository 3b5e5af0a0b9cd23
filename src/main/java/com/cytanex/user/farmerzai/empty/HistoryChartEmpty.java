/*
 * Holds one selectable entry of the history-chart pickers as seven text fields. Its selection
 * state is a string flag rather than a boolean, and its ids are kept as text. Nothing here
 * validates or converts them.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * A measurement type or a device of the history chart pickers.
 */
public class HistoryChartEmpty {
    private String id;
    private String name;
    /**
     * Because select is text, a comparison such as "1".equals(select) treats null the same as not
     * selected.
     */
    private String select; // "1" 选中, "0" 未选中
    private String deviceEui;
    private String deviceId;
    /**
     * Integer.parseInt on this value throws NumberFormatException when it is null, empty or not a
     * number, and nothing here guards against that.
     */
    private String measurementTypeId; // numeric text
    private String multipleIndexChart_Id;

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

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getDeviceEui() {
        return deviceEui;
    }

    public void setDeviceEui(String deviceEui) {
        this.deviceEui = deviceEui;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMeasurementTypeId() {
        return measurementTypeId;
    }

    public void setMeasurementTypeId(String measurementTypeId) {
        this.measurementTypeId = measurementTypeId;
    }

    public String getMultipleIndexChart_Id() {
        return multipleIndexChart_Id;
    }

    public void setMultipleIndexChart_Id(String multipleIndexChart_Id) {
        this.multipleIndexChart_Id = multipleIndexChart_Id;
    }
}
