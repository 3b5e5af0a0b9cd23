/*
 * Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient): the SDK isn't served
 * and this machine has no positioning device. startLocation() answers, on the main looper, with one
 * AMapLocation carrying error code AMapLocation.ERROR_CODE_NO_LOCATION_SERVICE and error info
 * "no location service on this machine"; it never gives a fix. Like the SDK, the constructor
 * throws until updatePrivacyShow(ctx, true, true) and updatePrivacyAgree(ctx, true) were called.
 * Not the vendor's code.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String NO_SERVICE_INFO = "no location service on this machine";

    private static boolean privacyShown = false;
    private static boolean privacyAgreed = false;

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("privacy policy not shown/agreed before AMapLocationClient was created");
        }
        this.context = context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public AMapLocationClientOption getLocationOption() {
        return option;
    }

    public void startLocation() {
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || listener == null) {
                    return;
                }
                AMapLocation location = new AMapLocation("lbs");
                location.setErrorCode(AMapLocation.ERROR_CODE_NO_LOCATION_SERVICE);
                location.setErrorInfo(NO_SERVICE_INFO);
                // 单次定位答完就停
                if (option == null || option.isOnceLocation()) {
                    started = false;
                }
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
