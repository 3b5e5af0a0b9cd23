/*
 * Holds one camera entry: its own Id, the column, layer and cage IDs and the cage side and section
 * strings that place it, plus a status, stream URL, device serial, nickname, channel and an
 * EZCameraInfo object from the videogo OpenAPI library. Every field starts null, and each getter
 * returns whatever its setter last stored, with no check or conversion.
 */
package com.cytanex.user.farmerzai.empty;

import com.videogo.openapi.bean.EZCameraInfo;

public class MyWebViewFourCameraEmpty {
    //摄像头类 开始
    private String Id;
    private String ColId;
    private String LayerId;
    private String CageId;
    private String CageAround;
    private String Section;
    private String Status;
    private String StreamUrl;
    private String DeviceNickName;
    private String DeviceSerial;
    /**
     * Kept as a String, so any numeric use of the channel needs parsing by the caller.
     */
    private String Channel;
    /**
     * The field has the same name as its type; the getter and setter spell the type out in full,
     * and the setter keeps the given reference instead of copying it.
     */
    private EZCameraInfo EZCameraInfo;

    public com.videogo.openapi.bean.EZCameraInfo getEZCameraInfo() {
        return EZCameraInfo;
    }

    public void setEZCameraInfo(com.videogo.openapi.bean.EZCameraInfo EZCameraInfo) {
        this.EZCameraInfo = EZCameraInfo;
    }

    public String getDeviceSerial() {
        return DeviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        DeviceSerial = deviceSerial;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getColId() {
        return ColId;
    }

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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStreamUrl() {
        return StreamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        StreamUrl = streamUrl;
    }

    public String getDeviceNickName() {
        return DeviceNickName;
    }

    public void setDeviceNickName(String deviceNickName) {
        DeviceNickName = deviceNickName;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }
    //摄像头类 结束
}
