package com.cytanex.user.farmerzai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.cytanex.cloud.CloudDispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The program's start (not a test: run it as the README says). Robolectric hosts the launcher
 * activity of the manifest against the cloud stand-in, whose replies come from the file named by
 * -Dreplies; the run follows each screen the app opens and prints the texts of the one it reaches.
 */
public class Start extends CloudTestBase {
    @Test
    public void start() throws Exception {
        cloud = CloudDispatcher.fromFile(new File(System.getProperty("replies", "stubs/cloud/sample-replies.txt")));
        server.setDispatcher(cloud);
        prefs().edit().remove("language").commit();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        for (int hops = 0; hops < 10; hops++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            settle();
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String t : texts(screen.getWindow().getDecorView())) {
            System.out.println(t);
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("== dialog");
            for (String t : texts(d.getWindow().getDecorView())) {
                System.out.println(t);
            }
        }
    }
}
