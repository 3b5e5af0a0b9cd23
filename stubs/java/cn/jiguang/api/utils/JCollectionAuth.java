/*
 * Stand-in for the JiGuang (JPush) SDK's data-collection switch (cn.jiguang, not served): keeps the
 * last switch value; nothing is collected here. Not the vendor's code.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean auth = false;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }

    public static boolean getAuth() {
        return auth;
    }
}
