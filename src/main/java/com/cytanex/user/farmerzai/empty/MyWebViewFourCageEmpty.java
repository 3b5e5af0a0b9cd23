/*
 * Carries one record of column, layer and cage identifiers, device and measurement strings, up to
 * four values, display flags and up to four camera objects, each reached through a getter and
 * setter pair. Nothing is computed, so every getter returns exactly what its setter last stored,
 * or else the field's initial value. Fields written with = "" start as empty strings, while ColId,
 * ColName, LayerIndex, CageId, CageName, the show strings and the cameras start as null, so a
 * caller that reads them before setting them must handle null. The numbered groups (Value1 to 4,
 * camera1 to 4, showValue1 to 4) are parallel, but no code ties index n of one group to index n of
 * another.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

public class MyWebViewFourCageEmpty {
    //柱类 开始
    private String DeviceId = "";

    private String ColId;  //列 ID
    private String ColName;  //列名称
    /**
     * An int, so a column number that was never set reads 0 and cannot be told apart from an
     * explicit 0.
     */
    private int ColNumber; //哪一个列
    /**
     * Held as a String, unlike ColNumber, so any numeric use needs parsing by the caller.
     */
    private String LayerIndex;   //哪一个层
    private String CageId;  //笼id
    private String CageName; //笼名称
    private String DeviceName = "";
    private String CageAround = "";
    private String Section = "";
    private String MeasurementTypeId = "";
    private String Value1 = "";
    private String Value2 = "";
    private String Value3 = "";
    private String Value4 = "";
    private String Unit = "";
    private String CollectTime = "";

    /**
     * listsize and layersize start at 0 and are never derived from colorlist or any other field;
     * they change only through their setters.
     */
    private int listsize = 0;
    private int layersize = 0;
    /**
     * A raw ArrayList with no element type, so the compiler checks nothing about what is added; it
     * starts as an empty list, not null.
     */
    private ArrayList colorlist = new ArrayList();
    private String showdata, showdevice, showheat;
    private String showValue; //摄像头值

    /**
     * Each of camera1 to camera4 holds a camera object or null; nothing makes them distinct or
     * checks that their CageId matches this record's CageId.
     */
    private MyWebViewFourCameraEmpty camera1;
    private MyWebViewFourCameraEmpty camera2;
    private MyWebViewFourCameraEmpty camera3;
    private MyWebViewFourCameraEmpty camera4;
    private String showValue1;  //摄像头值
    private String showValue2;  //摄像头值
    private String showValue3;  //摄像头值
    private String showValue4;  //摄像头值

    public MyWebViewFourCameraEmpty getCamera1() {
        return camera1;
    }

    public void setCamera1(MyWebViewFourCameraEmpty camera1) {
        this.camera1 = camera1;
    }

    public MyWebViewFourCameraEmpty getCamera2() {
        return camera2;
    }

    public void setCamera2(MyWebViewFourCameraEmpty camera2) {
        this.camera2 = camera2;
    }

    public MyWebViewFourCameraEmpty getCamera3() {
        return camera3;
    }

    public void setCamera3(MyWebViewFourCameraEmpty camera3) {
        this.camera3 = camera3;
    }

    public MyWebViewFourCameraEmpty getCamera4() {
        return camera4;
    }

    public void setCamera4(MyWebViewFourCameraEmpty camera4) {
        this.camera4 = camera4;
    }

    public String getShowValue1() {
        return showValue1;
    }

    public void setShowValue1(String showValue1) {
        this.showValue1 = showValue1;
    }

    public String getShowValue2() {
        return showValue2;
    }

    public void setShowValue2(String showValue2) {
        this.showValue2 = showValue2;
    }

    public String getShowValue3() {
        return showValue3;
    }

    public void setShowValue3(String showValue3) {
        this.showValue3 = showValue3;
    }

    public String getShowValue4() {
        return showValue4;
    }

    public void setShowValue4(String showValue4) {
        this.showValue4 = showValue4;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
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

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this object's
     * list.
     */
    public ArrayList getColorlist() {
        return colorlist;
    }

    /**
     * Replaces the list reference; passing null makes getColorlist return null even though the
     * field started as an empty list.
     */
    public void setColorlist(ArrayList colorlist) {
        this.colorlist = colorlist;
    }

    public int getColNumber() {
        return ColNumber;
    }

    public void setColNumber(int colNumber) {
        ColNumber = colNumber;
    }

    public int getLayersize() {
        return layersize;
    }

    public void setLayersize(int layersize) {
        this.layersize = layersize;
    }

    public int getListsize() {
        return listsize;
    }

    public void setListsize(int listsize) {
        this.listsize = listsize;
    }

    public String getColId() {
        return ColId;
    }

    public void setColId(String colId) {
        ColId = colId;
    }

    public String getColName() {
        return ColName;
    }

    public void setColName(String colName) {
        ColName = colName;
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

    public String getDeviceId() {
        return DeviceId;
    }

    /**
     * Passing null here overwrites the "" default, after which getDeviceId returns null; the same
     * holds for every other setter of a field that starts as "".
     */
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

    /**
     * Value1 to Value4 are separate strings that share the single Unit field; there is no
     * per-value unit.
     */
    public String getValue1() {
        return Value1;
    }

    public void setValue1(String value1) {
        Value1 = value1;
    }

    public String getValue2() {
        return Value2;
    }

    public void setValue2(String value2) {
        Value2 = value2;
    }

    public String getValue3() {
        return Value3;
    }

    public void setValue3(String value3) {
        Value3 = value3;
    }

    public String getValue4() {
        return Value4;
    }

    public void setValue4(String value4) {
        Value4 = value4;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    /**
     * The collect time is kept as text; nothing here parses it or checks its format.
     */
    public String getCollectTime() {
        return CollectTime;
    }

    public void setCollectTime(String collectTime) {
        CollectTime = collectTime;
    }
    //柱类 结束
}
