/*
 * Sets the status bar colour and reads login and language values from the private "language"
 * SharedPreferences file. Each getter goes through get with its own key.
 */
package com.cytanex.user.farmerzai.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色，以及登录后存在 SharedPreferences "language" 里的用户信息。
 */
public class MyTabbar {

    private static final String PREFS = "language";

    /**
     * 设置状态栏颜色（API 21 以上有效）。
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent-status flag must be cleared and the bar-background flag set, or the
            // colour set below does not show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 当前语言："zh-CN" 或 "en-US"；还没保存过时为 ""（按英文处理，见 Utils.wrap）。
     */
    public static String getLanguage(Context context) {
        return get(context, "language");
    }

    /**
     * 用户 Id。
     */
    public static String getUserid(Context context) {
        return get(context, "Id");
    }

    /**
     * 组织（公司）Id。
     */
    public static String getOrgId(Context context) {
        return get(context, "OrgId");
    }

    /**
     * 用户姓名。
     */
    public static String getUserName(Context context) {
        return get(context, "FullName");
    }

    /**
     * 用户类型（登录时保存的 UseType）。
     */
    public static String getUserType(Context context) {
        return get(context, "UseType");
    }

    /**
     * The "language" file holds all these user keys, not only the language.
     */
    private static String get(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A key never written, such as Id before login, returns "" rather than null, so callers
        // test for empty, not null.
        return sp.getString(key, "");
    }
}
