/*
 * Stand-in for the EZVIZ camera cloud SDK (com.videogo.openapi.EZOpenSDK, not served): the camera
 * cloud is out of reach, so the account has no cameras unless a run adds some. Not the vendor's code.
 *
 * Stand-in hooks (static, for a run or test):
 *  - addDevice(EZDeviceInfo) / clearDevices(): the devices getDeviceList pages through (pageIndex from 0);
 *    clearDevices also drops the snapshot URLs and the device-list error.
 *  - setSnapshotUrl(deviceSerial, cameraNo, url): what captureCamera returns for that channel. A
 *    channel without one (the cameras give no pictures here) or an unknown one throws BaseException.
 *  - setDeviceListError(BaseException): getDeviceList throws it until set back to null.
 * createPlayer gives an EZPlayer that never has video (see EZPlayer).
 */
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EZOpenSDK {

    /** Error code of captureCamera for a channel the account doesn't have. */
    public static final int ERROR_CAMERA_NOT_FOUND = 120002;
    /** Error code of captureCamera when the channel gives no picture. */
    public static final int ERROR_NO_PICTURE = 400031;

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private static final List<EZDeviceInfo> devices = new ArrayList<>();
    private static final Map<String, String> snapshots = new HashMap<>();
    private static BaseException deviceListError;

    private EZOpenSDK() {
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    // ---- stand-in hooks ----

    /** Cameras added without a serial get the device's. */
    public static synchronized void addDevice(EZDeviceInfo device) {
        for (EZCameraInfo c : device.getCameraInfoList()) {
            if (c.getDeviceSerial() == null) {
                c.setDeviceSerial(device.getDeviceSerial());
            }
        }
        devices.add(device);
    }

    public static synchronized void clearDevices() {
        devices.clear();
        snapshots.clear();
        deviceListError = null;
    }

    public static synchronized void setSnapshotUrl(String deviceSerial, int cameraNo, String url) {
        snapshots.put(deviceSerial + "/" + cameraNo, url);
    }

    public static synchronized void setDeviceListError(BaseException error) {
        deviceListError = error;
    }

    // ---- SDK calls ----

    /** One page of the account's devices; pageIndex counts from 0. */
    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        synchronized (EZOpenSDK.class) {
            if (deviceListError != null) {
                throw deviceListError;
            }
            List<EZDeviceInfo> page = new ArrayList<>();
            if (pageIndex < 0 || pageSize <= 0) {
                return page;
            }
            long from = (long) pageIndex * pageSize;
            for (long i = from; i < devices.size() && i < from + pageSize; i++) {
                page.add(devices.get((int) i));
            }
            return page;
        }
    }

    /** The URL of a snapshot of the channel. */
    public String captureCamera(String deviceSerial, int cameraNo) throws BaseException {
        synchronized (EZOpenSDK.class) {
            if (findCamera(deviceSerial, cameraNo) == null) {
                throw new BaseException("camera " + deviceSerial + "/" + cameraNo + " not found", ERROR_CAMERA_NOT_FOUND);
            }
            String url = snapshots.get(deviceSerial + "/" + cameraNo);
            if (url == null) {
                throw new BaseException("no picture from camera " + deviceSerial + "/" + cameraNo, ERROR_NO_PICTURE);
            }
            return url;
        }
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }

    private static EZCameraInfo findCamera(String deviceSerial, int cameraNo) {
        for (EZDeviceInfo d : devices) {
            if (d.getDeviceSerial() != null && d.getDeviceSerial().equals(deviceSerial)) {
                for (EZCameraInfo c : d.getCameraInfoList()) {
                    if (c.getCameraNo() == cameraNo) {
                        return c;
                    }
                }
            }
        }
        return null;
    }
}
