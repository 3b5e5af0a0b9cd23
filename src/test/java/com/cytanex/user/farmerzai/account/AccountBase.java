package com.cytanex.user.farmerzai.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytanex.cloud.CloudDispatcher;
import com.cytanex.user.farmerzai.CloudTestBase;

import org.junit.Before;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Helpers shared by the account, company and user tests. */
public abstract class AccountBase extends CloudTestBase {

    /** Each test starts from a cloud with no replies (paths not given answer 404). */
    @Before
    public void freshCloud() {
        cloud = new CloudDispatcher();
        server.setDispatcher(cloud);
    }

    /** Answers GetUserRoleFunctionList with the given Module_KeyPoint values (each with an empty Child list). */
    protected static void permissions(String... keys) {
        StringBuilder sb = new StringBuilder("{\"UserRoleAuth\":[");
        for (int i = 0; i < keys.length; i++) {
            sb.append(i == 0 ? "" : ",").append("{\"FuncId\":\"10\",\"Module_KeyPoint\":\"").append(keys[i])
                    .append("\",\"Module_Name\":\"\",\"Module_Url\":\"\",\"List_Order\":\"1\",\"OrgId\":\"o1\",")
                    .append("\"Module_level\":\"1\",\"Child\":[]}");
        }
        ok("api/Account/GetUserRoleFunctionList", sb.append("]}").toString());
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The latest dialog's view that shows the text, clicked. */
    protected static void clickInDialog(String text) {
        View v = withText(dialog().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog: " + texts(dialog().getWindow().getDecorView()));
        }
        v.performClick();
        settle();
    }

    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Lays the list out (all rows, whatever the screen height) and clicks the row at pos. */
    protected static void clickRow(RecyclerView rv, int pos) {
        layout(rv);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        settle();
    }

    /** Measures a list with no height limit: its layout manager then places every row (rows may be match_parent). */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /** Texts of a list's rows after layout. */
    protected static java.util.List<String> rows(RecyclerView rv) {
        layout(rv);
        return texts(rv);
    }

    /** The next activity the given activity started for a result. */
    protected static Intent startedForResult(Activity a) {
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /** A PNG file on disk of the given size, all one colour, as a file:// uri. */
    protected static Uri png(String name, int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                img.setRGB(x, y, 0x3366cc);
            }
        }
        return write(img, name);
    }

    protected static Uri write(BufferedImage img, String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return Uri.fromFile(f);
    }

    protected static Dialog shown() {
        Dialog d = dialog();
        return d != null && d.isShowing() ? d : null;
    }
}
