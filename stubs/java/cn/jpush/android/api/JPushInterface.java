/*
 * Stand-in for the JPush push SDK (cn.jpush, not served): there is no push service here. The calls
 * keep what they were given; init makes this phone's push id, as the service would. Not the vendor's code.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {

    private static boolean debugMode = false;
    private static boolean initialized = false;
    private static String registrationId = "";

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        }
    }

    /** The push id made at init; empty before init. */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /** True once init was called. */
    public static boolean isInitialized() {
        return initialized;
    }
}
