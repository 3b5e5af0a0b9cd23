/*
 * Mutable holder of five String fields filled and read through plain accessors, with no validation
 * or link between fields; each stays null until its setter runs.
 */
package com.cytanex.user.farmerzai.empty;

public class AccessProbeEmpty {
    private String Id;
    private String OrgId;
    private String DeviceNickName;
    private String DeviceName;
    private String select;

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getOrgId() {
        return OrgId;
    }

    /**
     * Assigns without this. only because orgId and OrgId differ in case; a parameter named OrgId
     * would shadow the field.
     */
    public void setOrgId(String orgId) {
        OrgId = orgId;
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

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }
}
