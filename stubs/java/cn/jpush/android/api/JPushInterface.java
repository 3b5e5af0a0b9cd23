/*
 * Stand-in for the JPush push SDK (cn.jpush, not served): there is no push service here. The calls
 * do nothing but keep what they were given. Not the vendor's code.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode = false;
    private static boolean initialized = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /** True once init was called. */
    public static boolean isInitialized() {
        return initialized;
    }
}
