/*
 * Holds one device record's identifiers (its own Id, farm room, farm and cage), its device name,
 * measurement type, section and cage-around strings, and select and show strings. Every field
 * starts null and is read and written only through its getter and setter; no field is computed
 * from another.
 */
package com.cytanex.user.farmerzai.empty;

public class MyWebViewFourEmpty {
    /**
     * All ID fields are Strings, so no numeric range or format is checked here.
     */
    private String Id;
    private String FarmRoomId;
    private String FarmId;
    private String CageId;
    private String DeviceName;
    private String MeasurementTypeId;
    private String Section;
    private String CageAround;
    /**
     * select and show are plain Strings, not booleans; nothing here limits which values they may
     * hold.
     */
    private String select;
    private String show;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFarmRoomId() {
        return FarmRoomId;
    }

    public void setFarmRoomId(String farmRoomId) {
        FarmRoomId = farmRoomId;
    }

    public String getFarmId() {
        return FarmId;
    }

    public void setFarmId(String farmId) {
        FarmId = farmId;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getMeasurementTypeId() {
        return MeasurementTypeId;
    }

    public void setMeasurementTypeId(String measurementTypeId) {
        MeasurementTypeId = measurementTypeId;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public String getCageAround() {
        return CageAround;
    }

    public void setCageAround(String cageAround) {
        CageAround = cageAround;
    }

    public String getCageId() {
        return CageId;
    }

    public void setCageId(String cageId) {
        CageId = cageId;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
