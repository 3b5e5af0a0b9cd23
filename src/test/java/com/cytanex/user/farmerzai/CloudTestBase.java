package com.cytanex.user.farmerzai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytanex.cloud.CloudDispatcher;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Runs the app under Robolectric against the farm cloud's stand-in: a MockWebServer whose
 * CloudDispatcher answers the paths a test gives. The base URLs point at it through the "language"
 * preferences, as a user's setting would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CloudTestBase {
    protected static MockWebServer server;
    protected static CloudDispatcher cloud;

    @Before
    public void startCloud() throws Exception {
        if (server == null) {
            cloud = new CloudDispatcher();
            server = new MockWebServer();
            server.setDispatcher(cloud);
            server.start();
        }
        cloud.clearRequests();
        String url = server.url("/").toString();
        SharedPreferences.Editor e = prefs().edit();
        for (String key : new String[]{"URLKINGHOO", "URLKINGHOO2", "URLKINGHOO3", "URLKINGHOO4", "URLKINGHOO5"}) {
            e.putString(key, url);
        }
        e.putString("language", "en-US");
        e.commit();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    /** Stores a logged-in user, as AdmiLoginActivity does after a login. */
    protected static void signedIn() {
        prefs().edit().putString("Id", "u1").putString("OrgId", "o1").putString("UseType", "2")
                .putString("FullName", "Tester").putString("mypage", "1").commit();
    }

    /** Answers a path with the cloud's usual success wrapper around data. */
    protected static void ok(String path, String data) {
        cloud.reply(path, "{\"Code\":\"1000\",\"Msg\":\"Success\",\"Data\":" + data + "}");
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** Runs the main looper until no call to the cloud is under way and nothing is left to run. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkhttpUtil.getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        } while (System.currentTimeMillis() < end);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the app asked to start last, or null. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible text views under v, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static String body(String path) {
        return cloud.last(path);
    }
}
