/*
 * Robolectric tests for choosing the farms and houses a user may reach, and for listing the probes
 * bound to a boiler. The open helper starts the chooser in the given select mode with CHOSEN as
 * the current choice. Mode 1 lets the user change the choice and save it. Mode 2 only shows the
 * chosen farms and returns them unchanged. The boiler test checks how the probes are counted by
 * measurement type.
 */
package com.cytanex.user.farmerzai.farm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cytanex.user.farmerzai.BindBoilerActivity;
import com.cytanex.user.farmerzai.BindFarmTungActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;

/** Job 7: farms and houses a user may reach; the probes bound to a boiler. */
public class BindTest extends FarmBase {
    /**
     * The current choice: North farm with only House 2 ("52").
     */
    static final String CHOSEN = "[{\"Farm_Id\":\"31\",\"FarmName\":\"North farm\",\"FarmRoomList\":[{\"FarmRoom_Id\":\"52\",\"FarmRoomName\":\"House 2\"}]}]";

    @Before
    public void setUp() {
        signedIn();
        // The server offers North farm with houses 51 and 52, and South farm with house 61.
        ok("api/Farm/GetFarmAndFarmRoom", "[{\"Farm_Id\":\"31\",\"FarmName\":\"North farm\",\"FarmRoomList\":["
                + "{\"FarmRoom_Id\":\"51\",\"FarmRoomName\":\"House 1\"},{\"FarmRoom_Id\":\"52\",\"FarmRoomName\":\"House 2\"}]},"
                + "{\"Farm_Id\":\"32\",\"FarmName\":\"South farm\",\"FarmRoomList\":[{\"FarmRoom_Id\":\"61\",\"FarmRoomName\":\"Yard 1\"}]}]");
    }

    private BindFarmTungActivity open(int select) {
        // The current choice is passed as a JSON string in the FarmRoomList extra.
        Intent i = new Intent();
        i.putExtra("select", select);
        i.putExtra("FarmRoomList", CHOSEN);
        return start(BindFarmTungActivity.class, i);
    }

    @Test
    public void choosesFarmsAndHousesForAUser() throws Exception {
        BindFarmTungActivity b = open(1);
        View root = b.getWindow().getDecorView();
        // In mode 1 all the farms from the server are listed, not only the chosen one.
        assertEquals(2, rows(root, R.id.police_farmertung_recycle));
        tap(row(root, R.id.police_farmertung_recycle, 0), R.id.item_policetungclick);   // show North farm's houses
        ViewGroup flow = row(root, R.id.police_farmertung_recycle, 0).findViewById(R.id.item_policetungflow);
        assertEquals(View.VISIBLE, flow.getVisibility());
        // House 1 is added next to the already chosen House 2, so North farm ends up with both
        // houses.
        flow.getChildAt(0).performClick();   // House 1
        settle();
        tap(row(root, R.id.police_farmertung_recycle, 1), R.id.item_policetungimg1);   // all of South farm
        click(b, R.id.police_farmertung_keep);
        // Saving sets result code 2 and returns the choice as a JSON string.
        assertEquals(2, shadowOf(b).getResultCode());
        JSONArray chosen = new JSONArray(shadowOf(b).getResultIntent().getStringExtra("FarmRoomList"));
        assertEquals(2, chosen.length());
        assertEquals(2, chosen.getJSONObject(0).getJSONArray("FarmRoomList").length());
        // Picking all of South farm returns its only house, "61".
        assertEquals("61", chosen.getJSONObject(1).getJSONArray("FarmRoomList").getJSONObject(0).getString("FarmRoom_Id"));
    }

    @Test
    public void readOnlyShowsTheChosenOnesAndGivesThemBack() {
        BindFarmTungActivity b = open(2);
        View root = b.getWindow().getDecorView();
        // Mode 2 hides the save button and lists only the one chosen farm.
        assertEquals(View.GONE, b.findViewById(R.id.police_farmertung_keep).getVisibility());
        assertEquals(1, rows(root, R.id.police_farmertung_recycle));
        tap(row(root, R.id.police_farmertung_recycle, 0), R.id.item_policetungimg1);   // no change when read-only
        click(b, R.id.titlebar_back);
        // Back returns exactly the CHOSEN string, so the earlier tap changed nothing.
        assertEquals(CHOSEN, shadowOf(b).getResultIntent().getStringExtra("FarmRoomList"));
    }

    @Test
    public void showsABoilersProbes() throws Exception {
        // There are two probes of type "1" and one of type "4". The counts read "2" and "1", and
        // the second list shows the type-4 probe P1.
        ok("api/Device/GetBoilerSurfaces", "[{\"Id\":\"p1\",\"MeasurementTypeId\":\"1\",\"Name\":\"T1\"},{\"Id\":\"p2\",\"MeasurementTypeId\":\"1\",\"Name\":\"T2\"},"
                + "{\"Id\":\"p3\",\"MeasurementTypeId\":\"4\",\"Name\":\"P1\"}]");
        Intent i = new Intent();
        i.putExtra("controllerid", "c9");
        i.putExtra("StatusId", "1");
        BindBoilerActivity b = start(BindBoilerActivity.class, i);
        // The controllerid extra is sent as BoilerId.
        assertEquals("c9", new org.json.JSONObject(body("api/Device/GetBoilerSurfaces")).optString("BoilerId"));
        assertEquals("2", text(b, R.id.binddevice_text1));
        assertEquals("1", text(b, R.id.binddevice_text2));
        assertEquals("P1", text(row(b.getWindow().getDecorView(), R.id.binddevice_recycle2, 0), R.id.item_binddevice_text));
    }
}
