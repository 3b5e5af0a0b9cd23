package com.cytanex.user.farmerzai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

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
 * On a first start it does what a user does: accepts the privacy dialog and leaves the guide from
 * its last page.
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
            Dialog privacy = ShadowDialog.getLatestDialog();
            if (privacy != null && privacy.isShowing() && privacy.findViewById(R.id.signupone_yes) != null) {
                privacy.findViewById(R.id.signupone_yes).performClick();
                settle();
            }
            if (screen instanceof MyViewPagerActivity) {
                ViewPager pager = screen.findViewById(R.id.myviewpage_viewpage);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                settle();
                screen.findViewById(R.id.mypagefour_mashangtiyan).performClick();
            }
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
