/*
 * Mutable holder for one video device entry: string ids and location fields, a device serial,
 * stream URL and channel, plus the camera and device info objects from the videogo open SDK.
 * Accessors store and return values as given, with no validation or copying. It does not implement
 * Serializable, so unlike UsuallyEmpty it cannot be written with Java serialization.
 */
package com.cytanex.user.farmerzai.empty;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

public class VideoListEmpty {
private String Id;
private String FarmId;
private String FarmRoomId;
private String DeviceSerial;
private String Position;
private String StreamUrl;
private String OrgId;
private String Channel;
/**
 * These four strings start as "" rather than null, so their getters return an empty string until
 * set, while the other string fields return null.
 */
private String imgurl="";
private String myprogress="";
private String DeviceNickName="";
private String CageAround="";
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
    public String getMyprogress() {
        return myprogress;
    }

    public void setMyprogress(String myprogress) {
        this.myprogress = myprogress;
    }
    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }


    public EZDeviceInfo getEZDeviceInfo() {
        return EZDeviceInfo;
    }

    /**
     * The parameter has the same name as the field, so this. is needed to assign the field;
     * without it the parameter would just be assigned to itself.
     */
    public void setEZDeviceInfo(EZDeviceInfo EZDeviceInfo) {
        this.EZDeviceInfo = EZDeviceInfo;
    }

    public EZCameraInfo getEZCameraInfo() {
        return EZCameraInfo;
    }

    public void setEZCameraInfo(EZCameraInfo EZCameraInfo) {
        this.EZCameraInfo = EZCameraInfo;
    }

    /**
     * Both SDK objects are kept by reference, so changes made to them elsewhere are seen through
     * these getters.
     */
    private EZCameraInfo EZCameraInfo;
    private com.videogo.openapi.bean.EZDeviceInfo EZDeviceInfo;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFarmId() {
        return FarmId;
    }

    public void setFarmId(String farmId) {
        FarmId = farmId;
    }

    public String getFarmRoomId() {
        return FarmRoomId;
    }

    public void setFarmRoomId(String farmRoomId) {
        FarmRoomId = farmRoomId;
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



}
