/*
 * Mutable record of twenty String fields for one camera: its placement by farm, room, column,
 * layer and cage; its identity by id, serial, nickname and channel; its stream address; and its
 * state values. Each accessor pair only moves a reference in or out, so nothing keeps the
 * placement fields consistent with one another. Every value, times and status included, stays text
 * that needs parsing before any numeric or time use. All fields are null until set.
 */
package com.cytanex.user.farmerzai.empty;

public class CameraDeviceEmpty {
    private String ColId;
    private String LayerId;
    private String CageId;
    private String OrderId;
    private String Id;
    private String FarmId;
    private String FarmName;
    private String FarmRoomId;
    private String FarmRoomName;
    private String DeviceSerial;
    private String Position;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    private String StreamUrl;
    private String OrgId;
    private String Channel;
    /**
     * Held as a String, so ordering or comparing times needs parsing first; the class applies no
     * format.
     */
    private String LatestOffLineTime;
    private String Section;
    /**
     * Kept as text rather than a number or enum, so comparisons are string equality and an unknown
     * value is stored unchanged.
     */
    private String Status;
    private String CageAround;
    private String DeviceNickName;
    private String Mark;

    public String getColId() {
        return ColId;
    }

    /**
     * Field and parameter differ only in the case of the first letter, which is why no this. is
     * needed; the same holds for every setter in this class.
     */
    public void setColId(String colId) {
        ColId = colId;
    }

    public String getLayerId() {
        return LayerId;
    }

    public void setLayerId(String layerId) {
        LayerId = layerId;
    }

    public String getCageId() {
        return CageId;
    }

    public void setCageId(String cageId) {
        CageId = cageId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getId() {
        return Id;
    }

    /**
     * Id is independent of DeviceSerial and OrderId; setting one never updates another.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getFarmId() {
        return FarmId;
    }

    public void setFarmId(String farmId) {
        FarmId = farmId;
    }

    public String getFarmName() {
        return FarmName;
    }

    public void setFarmName(String farmName) {
        FarmName = farmName;
    }

    public String getFarmRoomId() {
        return FarmRoomId;
    }

    public void setFarmRoomId(String farmRoomId) {
        FarmRoomId = farmRoomId;
    }

    public String getFarmRoomName() {
        return FarmRoomName;
    }

    public void setFarmRoomName(String farmRoomName) {
        FarmRoomName = farmRoomName;
    }

    public String getDeviceSerial() {
        return DeviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        DeviceSerial = deviceSerial;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getStreamUrl() {
        return StreamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        StreamUrl = streamUrl;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getLatestOffLineTime() {
        return LatestOffLineTime;
    }

    public void setLatestOffLineTime(String latestOffLineTime) {
        LatestOffLineTime = latestOffLineTime;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCageAround() {
        return CageAround;
    }

    public void setCageAround(String cageAround) {
        CageAround = cageAround;
    }

    public String getDeviceNickName() {
        return DeviceNickName;
    }

    public void setDeviceNickName(String deviceNickName) {
        DeviceNickName = deviceNickName;
    }

    public String getMark() {
        return Mark;
    }

    public void setMark(String mark) {
        Mark = mark;
    }
}
