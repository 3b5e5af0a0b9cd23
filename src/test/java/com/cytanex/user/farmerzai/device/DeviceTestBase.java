package com.cytanex.user.farmerzai.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cytanex.cloud.CloudDispatcher;
import com.cytanex.user.farmerzai.CloudTestBase;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The device screens' tests: a fresh cloud stand-in and a signed-in user for each test. */
public abstract class DeviceTestBase extends CloudTestBase {

    @Before
    public void freshCloud() {
        cloud = new CloudDispatcher();
        server.setDispatcher(cloud);
        signedIn();
        EZOpenSDK.clearDevices();
    }

    /** GetUserRoleFunctionList grants the given permission keys. */
    static void perms(String... keys) {
        StringBuilder s = new StringBuilder("{\"UserRoleAuth\":[");
        for (int i = 0; i < keys.length; i++) {
            s.append(i == 0 ? "" : ",").append("{\"FuncId\":\"").append(i).append("\",\"Module_KeyPoint\":\"").append(keys[i])
                    .append("\",\"Module_Name\":\"m\",\"Module_Url\":\"\",\"List_Order\":\"1\",\"OrgId\":\"o1\",\"Module_level\":\"2\"}");
        }
        ok("api/Account/GetUserRoleFunctionList", s.append("]}").toString());
    }

    /** Lays out a list that is not on screen (a dialog's or a popup's) and gives its row at pos. */
    static View row(RecyclerView rv, int pos) {
        layout(rv);
        if (rv.findViewHolderForAdapterPosition(pos) == null) {
            rv.scrollToPosition(pos);
            layout(rv);
        }
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    }

    /** The first list under v. */
    static RecyclerView list(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Taps row pos of the list in the latest dialog. */
    static void pick(int pos) {
        Dialog d = dialog();
        row(list(d.getWindow().getDecorView()), pos).performClick();
        settle();
    }

    /** Taps row pos of the list in the latest popup window. */
    static void popPick(int pos) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(list(p.getContentView()), pos).performClick();
        settle();
    }

    /** Taps the view id of the latest dialog. */
    static void dclick(int id) {
        dialog().findViewById(id).performClick();
        settle();
    }

    /** Hands the screen the result of the screen it started (req, as started() gave it). */
    static void result(Activity a, Intent req, int code, Intent data) {
        shadowOf(a).receiveResult(req, code, data);
        settle();
    }

    /** In the latest dialog (the date picker), sets the pickers tagged year/month/day... and taps the button named ok. */
    static void pickDate(String ok, int... ymd) {
        View root = dialog().getWindow().getDecorView();
        String[] tags = {"year", "month", "day", "hour", "minute", "second"};
        for (int i = 0; i < ymd.length; i++) {
            // 像拨动滚轮一样：通知监听者，下一级的范围随之更新
            android.widget.NumberPicker p = root.findViewWithTag(tags[i]);
            try {
                java.lang.reflect.Method m = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                m.setAccessible(true);
                m.invoke(p, ymd[i], true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        withText(root, ok).performClick();
        settle();
    }

    /** The visible view under root showing text. */
    static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof android.widget.TextView
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
