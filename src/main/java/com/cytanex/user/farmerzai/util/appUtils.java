/*
 * Holds the server base URLs the app builds its requests from. setUrl maps an environment code
 * from "1" to "5" to five base URLs and stores them in the "language" preferences. getUrl reads
 * them back to fill the five URLKINGHOO finals, falling back to production values when nothing is
 * stored. The myurl constants hold those same production values, and code "4" writes exactly them.
 */
package com.cytanex.user.farmerzai.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytanex.user.farmerzai.MyApplication;

public class appUtils {

    public static final String myurl = "https://api.appservice.example/androidv2/";
    public static final String myurl2 = "https://androidapi132.appservice.example/";
    public static final String myurl3 = "https://api.appservice.example/androidv3/";
    public static final String myurl4 = "https://h5.appservice.example/";
    public static final String myurl5 = "https://api.appservice.example/PoultryApi2.0/";
    public static final String KINGHOOURL2 = "http://app.tradeservice.example/";

    /**
     * An unknown code stores empty strings for all five keys. getUrl then returns those empty
     * strings, since the keys exist and its defaults are not used.
     */
    public static void setUrl(String types) {//写入缓存
        MyLog.i("AppLog", "types:" + types);
        // These locals share names with the static finals below, so setUrl changes only the stored
        // values.
        String URLKINGHOO5 = "";
        String URLKINGHOO4 = "";
        String URLKINGHOO3 = "";
        String URLKINGHOO2 = "";
        String URLKINGHOO = "";
        // Codes "1" and "2" use private 192.168 addresses, and code "4" matches the getUrl
        // defaults.
        if (types.equals("1")) {
            MyLog.i("AppLog", "typesaaa:1");
            URLKINGHOO5 = "http://192.168.1.142:8090/";
            URLKINGHOO4 = "https://h5.appservice.example/";
            URLKINGHOO3 = "http://192.168.1.142:8066/";
            URLKINGHOO2 = "http://192.168.1.142:8099/";
            URLKINGHOO = "http://192.168.1.142:8088/";
        } else if (types.equals("2")) {
            MyLog.i("AppLog", "typesaaa:2");
            URLKINGHOO5 = "http://192.168.1.142:8090/";
            URLKINGHOO4 = "http://192.168.1.200:7086/";
            URLKINGHOO3 = "http://192.168.1.200:8333/";
            URLKINGHOO2 = "http://192.168.1.200:8899/";
            URLKINGHOO = "http://192.168.1.200:8888/";
        } else if (types.equals("3")) {
            MyLog.i("AppLog", "typesaaa:3");
            URLKINGHOO5 = "http://testapi.appservice.example/PoultryApi2.0/";
            URLKINGHOO4 = "http://203.0.113.20:3322/";
            URLKINGHOO3 = "http://testapi.appservice.example/v3/";
            URLKINGHOO2 = "http://testapi.appservice.example/v1/";
            URLKINGHOO = "http://testapi.appservice.example/v2/";
        } else if (types.equals("4")) {
            MyLog.i("AppLog", "typesaaa:4");
            URLKINGHOO5 = "https://api.appservice.example/PoultryApi2.0/";
            URLKINGHOO4 = "https://h5.appservice.example/";
            URLKINGHOO3 = "https://api.appservice.example/androidv3/";
            URLKINGHOO2 = "https://androidapi132.appservice.example/";
            URLKINGHOO = "https://api.appservice.example/androidv2/";
        } else if (types.equals("5")) {
            MyLog.i("AppLog", "typesaaa:5");
            URLKINGHOO5 = "http://203.0.113.10:8001111/";
            URLKINGHOO4 = "http://203.0.113.10:8009/";
            URLKINGHOO3 = "http://203.0.113.10:8013/";
            URLKINGHOO2 = "http://203.0.113.10:8012/";
            URLKINGHOO = "http://203.0.113.10:8012/";
        }
        SharedPreferences pref = MyApplication.context.getSharedPreferences("language", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        MyLog.i("AppLog", "URLKINGHOO5" + URLKINGHOO5);
        editor.putString("URLKINGHOO5", URLKINGHOO5);
        editor.putString("URLKINGHOO4", URLKINGHOO4);
        editor.putString("URLKINGHOO3", URLKINGHOO3);
        editor.putString("URLKINGHOO2", URLKINGHOO2);
        editor.putString("URLKINGHOO", URLKINGHOO);
        // commit writes synchronously before returning, so the values are on disk for the next
        // process; its boolean result is not checked.
        editor.commit();
    }

    /**
     * These finals are set during class initialization, which completes before any setUrl call in
     * this class runs. A new URL set therefore takes effect only in a new process. The class must
     * not load before MyApplication.context is set.
     */
    public static final String URLKINGHOO5 = getUrl("URLKINGHOO5");
    public static final String URLKINGHOO4 = getUrl("URLKINGHOO4");
    public static final String URLKINGHOO3 = getUrl("URLKINGHOO3");
    public static final String URLKINGHOO2 = getUrl("URLKINGHOO2");
    /**
     * The field URLKINGHOO1 is read from the key "URLKINGHOO", without the 1.
     */
    public static final String URLKINGHOO1 = getUrl("URLKINGHOO");

    /**
     * Each known key returns its stored value or, when nothing was ever stored, the production
     * default; any other key returns an empty string.
     */
    private static String getUrl(String types) {
        MyLog.i("AppLog", "运行了getUrl");
        SharedPreferences pref = MyApplication.context.getSharedPreferences("language", Context.MODE_PRIVATE);
        if (types.equals("URLKINGHOO5")) {
            return pref.getString("URLKINGHOO5", "https://api.appservice.example/PoultryApi2.0/");
        } else if (types.equals("URLKINGHOO4")) {
            return pref.getString("URLKINGHOO4", "https://h5.appservice.example/");
        } else if (types.equals("URLKINGHOO3")) {
            return pref.getString("URLKINGHOO3", "https://api.appservice.example/androidv3/");
        } else if (types.equals("URLKINGHOO2")) {
            return pref.getString("URLKINGHOO2", "https://androidapi132.appservice.example/");
        } else if (types.equals("URLKINGHOO")) {
            return pref.getString("URLKINGHOO", "https://api.appservice.example/androidv2/");
        }
        // Reached only for a key that none of the five branches match; the initializers above
        // never pass one.
        return "";
    }

}
