/*
 * Stand-in for the EZVIZ camera cloud SDK (com.videogo.openapi.bean.EZDeviceInfo): one device of the
 * account with its channels. Parcelable, as it travels as an intent extra. Not the vendor's code.
 */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the serial, name, online status and channel list, parcelled in that order with the
 * channels as a typed list; the SDK's class carries more, such as the device type and encryption
 * flag, which are absent here.
 */
public class EZDeviceInfo implements Parcelable {

    private String deviceSerial;
    private String deviceName;
    /** 1 = online, 2 = offline */
    private int status = 1;
    private List<EZCameraInfo> cameraInfoList = new ArrayList<>();

    public EZDeviceInfo() {
    }

    protected EZDeviceInfo(Parcel in) {
        deviceSerial = in.readString();
        deviceName = in.readString();
        status = in.readInt();
        cameraInfoList = new ArrayList<>();
        in.readTypedList(cameraInfoList, EZCameraInfo.CREATOR);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    public void setCameraInfoList(List<EZCameraInfo> cameraInfoList) {
        this.cameraInfoList = cameraInfoList == null ? new ArrayList<EZCameraInfo>() : cameraInfoList;
    }

    public int getCameraNum() {
        return cameraInfoList.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeString(deviceName);
        dest.writeInt(status);
        dest.writeTypedList(cameraInfoList);
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo(in);
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };

    @Override
    public String toString() {
        return "EZDeviceInfo{" + deviceSerial + ", " + deviceName + ", cameras=" + cameraInfoList + "}";
    }
}
