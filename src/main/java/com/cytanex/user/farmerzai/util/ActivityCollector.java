/*
 * Keeps a static list of activities so that all of them can be finished at once, with each one
 * listed at most once.
 */
package com.cytanex.user.farmerzai.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动管理器：onCreate 时加入，onDestroy 时移除，finishAll 关闭全部（退出登录、退出应用）。
 */
public class ActivityCollector {

    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // The contains check keeps a second add of the same activity from listing it twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // 复制一份再遍历：finish 之后 onDestroy 会回来 remove
        List<Activity> copy = new ArrayList<>(activities);
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // finish does not destroy an activity at once, so the list is emptied here instead of
        // waiting for removeActivity.
        activities.clear();
    }
}
