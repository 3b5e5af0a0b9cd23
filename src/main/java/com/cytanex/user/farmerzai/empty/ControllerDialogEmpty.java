/*
 * Mutable record of ten String values describing one controller's place and identity: cage, row
 * and column ids with their names, plus nickname, id, EUI and farming method. Accessors only move
 * references in and out, so an id and its matching name can disagree if only one is set; all start
 * null.
 */
package com.cytanex.user.farmerzai.empty;

public class ControllerDialogEmpty {
    private String CageId;
    private String CageName;
    private String RowId;
    private String RowName;
    private String ColId;
    private String ColName;
    private String DeviceNickName;
    private String Id;
    private String DeviceEui;
    private String FarmingMethod;

    public String getFarmingMethod() {
        return FarmingMethod;
    }

    /**
     * FarmingMethod is free text, so a code or a label is stored unchanged and matching it is left
     * to callers.
     */
    public void setFarmingMethod(String farmingMethod) {
        FarmingMethod = farmingMethod;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDeviceNickName() {
        return DeviceNickName;
    }

    public void setDeviceNickName(String deviceNickName) {
        DeviceNickName = deviceNickName;
    }

    public String getDeviceEui() {
        return DeviceEui;
    }

    /**
     * Stored as plain text; no format or length check is applied to the EUI.
     */
    public void setDeviceEui(String deviceEui) {
        DeviceEui = deviceEui;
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

    public String getRowId() {
        return RowId;
    }

    public void setRowId(String rowId) {
        RowId = rowId;
    }

    public String getRowName() {
        return RowName;
    }

    public void setRowName(String rowName) {
        RowName = rowName;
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
}
