/*
 * Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): one location answer, a fix
 * or an error (error code 0 means a fix). Not the vendor's code.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** 定位成功 */
    public static final int LOCATION_SUCCESS = 0;
    /** No positioning source on this machine (the stand-in client always answers with this). */
    public static final int ERROR_CODE_NO_LOCATION_SERVICE = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String city = "";
    private String district = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo
                + ", latitude=" + getLatitude() + ", longitude=" + getLongitude()
                + ", city=" + city + ", district=" + district + "}";
    }
}
