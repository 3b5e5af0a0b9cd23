/*
 * Stand-in for the AMap search SDK (com.amap.api.services): the search service is AMap's own servers,
 * out of reach here. Keeps the privacy flags, which PoiSearch checks like the SDK does. Not the
 * vendor's code.
 */
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {

    private static boolean privacyShown = false;
    private static boolean privacyAgreed = false;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** True once both privacy calls were made with true. */
    public static boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }
}
