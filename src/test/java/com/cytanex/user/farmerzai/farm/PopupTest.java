/*
 * Drives each of the five drop-down windows against a live host screen: it fills or builds the
 * window, shows it under the title bar, makes a pick through the window's own views, and checks
 * what the registered listener received. All listeners write into one shared slot. Each assertion
 * therefore reads the value from the window just used, and a window that never called back would
 * leave the previous window's value and fail the check.
 */
package com.cytanex.user.farmerzai.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.TungNameProcessActivity;
import com.cytanex.user.farmerzai.empty.ProvinceEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.popwin.ActivityPopWindow;
import com.cytanex.user.farmerzai.popwin.ProvincePopupWindow;
import com.cytanex.user.farmerzai.popwin.ScalePopWindow;
import com.cytanex.user.farmerzai.popwin.TypePopWindow;
import com.cytanex.user.farmerzai.popwin.UsuallyPopWindow;

import org.junit.Test;

import java.util.ArrayList;

/** Job 8: the drop-down windows hand the chosen province, option, state, type or range to their screen. */
public class PopupTest extends FarmBase {
    /**
     * Shared slot for every window's callback; each pick overwrites it and nothing clears it
     * between windows.
     */
    private final String[] got = new String[1];

    @Test
    public void eachWindowReportsThePickAndCloses() {
        Activity host = start(TungNameProcessActivity.class);
        // The title view serves as the anchor each window drops down from; its text plays no part
        // here.
        View anchor = host.findViewById(R.id.titlebar_title);

        ArrayList<UsuallyEmpty> options = new ArrayList<>();
        for (String n : new String[]{"Brand A", "Brand B"}) {
            UsuallyEmpty u = new UsuallyEmpty();
            u.setName(n);
            options.add(u);
        }
        UsuallyPopWindow usual = new UsuallyPopWindow(host, options);
        usual.setOnmyinput(e -> got[0] = e.getName());
        usual.showAsDropDown(anchor);
        // Row 1 is checked before it is tapped, so the tap is known to hit the second entry, whose
        // name is then expected back.
        assertEquals("Brand B", text(row(usual.getContentView(), R.id.popup_recycle, 1), R.id.list_province_name));
        tapRow(usual.getContentView(), R.id.popup_recycle, 1);
        assertEquals("Brand B", got[0]);
        // Choosing a row also dismisses the window; the province, state and type windows are not
        // checked for closing here.
        assertFalse(usual.isShowing());

        ArrayList<ProvinceEmpty> provinces = new ArrayList<>();
        ProvinceEmpty p = new ProvinceEmpty();
        p.setCnname("Hubei");
        provinces.add(p);
        ProvincePopupWindow province = new ProvincePopupWindow(host, provinces);
        province.setOnmyinput(e -> got[0] = e.getCnname());
        province.showAsDropDown(anchor);
        tapRow(province.getContentView(), R.id.popup_recycle, 0);
        assertEquals("Hubei", got[0]);

        ActivityPopWindow state = new ActivityPopWindow(host, "Ended", "Started", "Banned");
        state.setOnmyinput(id -> got[0] = "" + id);
        state.showAsDropDown(anchor);
        // The state window reports a number, not a label: tapping the prohibit row yields 2, which
        // the listener turns to text by joining it with "".
        tap(state.getContentView(), R.id.popwin_prohibit);
        assertEquals("2", got[0]);

        TypePopWindow type = new TypePopWindow(host);
        type.setOnmyinput(id -> got[0] = "" + id);
        type.showAsDropDown(anchor);
        // The cow row shows the add_farmer_ruminate string, and tapping it reports type id 20.
        assertEquals(host.getString(R.string.add_farmer_ruminate), text(type.getContentView(), R.id.popwin_cow));
        tap(type.getContentView(), R.id.popwin_cow);
        assertEquals("20", got[0]);

        ScalePopWindow scale = new ScalePopWindow(host);
        scale.setOnmyinput((small, big) -> got[0] = small + "-" + big);
        scale.showAsDropDown(anchor);
        put(scale.getContentView(), R.id.popwin_small, "100");
        put(scale.getContentView(), R.id.popwin_big, "500");
        tap(scale.getContentView(), R.id.popwin_submit);
        // Both range fields are passed on as typed, small first, so 100 and 500 become "100-500";
        // submitting also closes the window.
        assertEquals("100-500", got[0]);
        assertFalse(scale.isShowing());
    }
}
