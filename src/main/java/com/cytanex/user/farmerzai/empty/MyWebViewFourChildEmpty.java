/*
 * Holds one cage-level record within a layer: layer and cage identifiers, a cage number, device
 * and measurement strings, a single value with its unit and collect time, plus list sizes, a color
 * list, display flags and an address. Each getter returns exactly what its setter last stored. The
 * String fields written with = "" start empty, while Colorlist, the show strings and address start
 * null and the ints start at 0. Unlike MyWebViewFourCageEmpty, this class has one Value instead of
 * four and no camera fields.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

public class MyWebViewFourChildEmpty {
    private String LayerId = "";
    private String LayerIndex = "";
    private String CageId = "";
    private String CageName = "";
    /**
     * Defaults to 0, so a cage number that was never set reads the same as an explicit 0.
     */
    private int CageNumber = 0;
    private String DeviceId = "";
    private String DeviceName = "";
    private String CageAround = "";
    private String Section = "";
    private String MeasurementTypeId = "";
    private String Value = "";
    private String Unit = "";
    private String CollectTime = "";

    /**
     * Listsize and Layersize are not computed from Colorlist; they hold only what their setters
     * were given.
     */
    private int Listsize;
    private int Layersize;
    /**
     * A raw ArrayList that starts null here, unlike the empty list in MyWebViewFourCageEmpty, so
     * callers must check for null before iterating.
     */
    private ArrayList Colorlist;
    private String showdata, showdevice, showheat;
    /**
     * Starts null, unlike most other String fields in this class, which start as "".
     */
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLayersize() {
        return Layersize;
    }

    public void setLayersize(int layersize) {
        Layersize = layersize;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it show up in this object.
     */
    public ArrayList getColorlist() {
        return Colorlist;
    }

    public void setColorlist(ArrayList colorlist) {
        Colorlist = colorlist;
    }

    public int getListsize() {
        return Listsize;
    }

    public void setListsize(int listsize) {
        Listsize = listsize;
    }

    public String getShowdata() {
        return showdata;
    }

    public void setShowdata(String showdata) {
        this.showdata = showdata;
    }

    public String getShowheat() {
        return showheat;
    }

    public void setShowheat(String showheat) {
        this.showheat = showheat;
    }

    public String getShowdevice() {
        return showdevice;
    }

    public void setShowdevice(String showdevice) {
        this.showdevice = showdevice;
    }

    public String getLayerId() {
        return LayerId;
    }

    public void setLayerId(String layerId) {
        LayerId = layerId;
    }

    public String getLayerIndex() {
        return LayerIndex;
    }

    public void setLayerIndex(String layerIndex) {
        LayerIndex = layerIndex;
    }

    public String getCageId() {
        return CageId;
    }

    public void setCageId(String cageId) {
        CageId = cageId;
    }

    public String getCageName() {
        return CageName;
    }

    public void setCageName(String cageName) {
        CageName = cageName;
    }

    public int getCageNumber() {
        return CageNumber;
    }

    public void setCageNumber(int cageNumber) {
        CageNumber = cageNumber;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getCageAround() {
        return CageAround;
    }

    public void setCageAround(String cageAround) {
        CageAround = cageAround;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public String getMeasurementTypeId() {
        return MeasurementTypeId;
    }

    public void setMeasurementTypeId(String measurementTypeId) {
        MeasurementTypeId = measurementTypeId;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getCollectTime() {
        return CollectTime;
    }

    public void setCollectTime(String collectTime) {
        CollectTime = collectTime;
    }
}
