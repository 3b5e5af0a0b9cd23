/*
 * Covers the two scale editors that count a farm's stock by house type and by house. The per-house
 * editor is reached from the add-farm form. It fills type groups from the room-type list served in
 * setUp and sums the house counts into a total. It returns both to the form, which posts them when
 * the farm is created. The older editor is started directly and returns a serializable list with
 * result code 1001. Further tests start the per-house editor from hand-built intents, one with a
 * preloaded list, to check duplicate types, deleting a group and saving without edits.
 */
package com.cytanex.user.farmerzai.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cytanex.user.farmerzai.AddFarmerActivity;
import com.cytanex.user.farmerzai.FarmerScaleActivity;
import com.cytanex.user.farmerzai.FarmerScaleTwoActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FarmerScaleEmpty;
import com.cytanex.user.farmerzai.empty.ScaleTwoEmpty;
import com.cytanex.user.farmerzai.empty.ScaleTwoListEmpty;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

/** Job 3: a farm's scale and the stock of each house (swine and cattle farms). */
public class ScaleTest extends FarmBase {

    @Before
    public void setUp() {
        signedIn();
        ok("api/Farm/GenerateFarmID", "{\"FarmID\":\"F19-001\"}");
        ok("api/Farm/GetUserListForDirector", "[]");
        // These two room types fill the add dialog of both editors: row 0 is "Sow house" with id
        // 21, and row 1 is "Boar house" with id 22.
        ok("api/Farm/GetFarmRoomType", "[{\"Id\":\"21\",\"FarmTypeName\":\"Sow house\",\"Icon\":\"\"},{\"Id\":\"22\",\"FarmTypeName\":\"Boar house\",\"Icon\":\"\"}]");
    }

    @Test
    public void setsStockPerHouseForASwineFarm() throws Exception {
        AddFarmerActivity a = start(AddFarmerActivity.class);
        click(a, R.id.add_farmer_type);
        tap(dialog(), R.id.add_farmer_swine);
        type(a, R.id.add_farmer_ediname, "Pig farm");
        type(a, R.id.add_farmer_select_address, "Hubei");
        type(a, R.id.add_farmer_ediaddress, "2 Hill Rd");
        click(a, R.id.add_farmer_mode);
        // Choosing swine and pressing the mode button starts the scale screen with type id 19.
        // That same intent then starts it, so the screen sees exactly what the form sent.
        Intent scale = started();
        assertEquals(19, scale.getIntExtra("see_farmer_typeid", 0));
        FarmerScaleTwoActivity s = start(FarmerScaleTwoActivity.class, scale);
        View root = s.getWindow().getDecorView();

        click(s, R.id.titlebar_titleright);
        tap(row(dialog().getWindow().getDecorView(), R.id.addscale_recycle, 0), R.id.list_buttons);
        // Adding the type already gives the group one house; the group's add button makes it two,
        // which the next assertion checks.
        tap(row(root, R.id.scale2_recycle, 0), R.id.list_scaletwo_add);
        View group = row(root, R.id.scale2_recycle, 0);
        assertEquals(2, rows(group, R.id.list_scaletwo_recycle));
        put(row(group, R.id.list_scaletwo_recycle, 0), R.id.list_scaletwolist_number2, "120");
        put(row(group, R.id.list_scaletwo_recycle, 1), R.id.list_scaletwolist_number2, "80");
        // The total is the sum of the house counts, 120 + 80 = 200, followed by the unit string.
        assertEquals("200" + s.getString(R.string.add_farmer_only), text(s, R.id.scale2_sun));
        // "Sow house1" clashes with the first house's name, so saving is refused with the repeat
        // toast; renaming it to "Sow house2" lets the save through.
        put(row(group, R.id.list_scaletwo_recycle, 1), R.id.list_scaletwolist_number1, "Sow house1");
        click(s, R.id.scale2_keep);
        assertEquals(s.getString(R.string.farmer_scale_toastrepeat), toast());
        put(row(group, R.id.list_scaletwo_recycle, 1), R.id.list_scaletwolist_number1, "Sow house2");
        click(s, R.id.scale2_keep);
        assertEquals("200", shadowOf(s).getResultIntent().getStringExtra("TotalAnimalCnt"));
        // Hands the scale screen's result back to the form as an activity result; that is how the
        // houses reach the create request.
        giveBack(a, scale, s);

        // The create reply is registered just before submitting; after the FarmTrueId reply the
        // form is finishing.
        ok("api/Farm/CreateFarmAPP", "{\"FarmTrueId\":\"10\"}");
        click(a, R.id.add_farmer_submit);
        JSONObject sent = new JSONObject(body("api/Farm/CreateFarmAPP"));
        assertEquals(19, sent.getInt("FarmType"));
        // The first type group carries room type id 21 from the dialog and the total of 200; its
        // second house is the renamed one, holding 80.
        JSONObject type = sent.getJSONArray("FarmRoomTotalInfo").getJSONObject(0);
        assertEquals("21", type.getString("FarmRoomTypeId"));
        assertEquals("200", type.getString("AnimalTotalCount"));
        JSONArray rooms = type.getJSONArray("FarmRoomChildInfo");
        assertEquals("Sow house2", rooms.getJSONObject(1).getString("FarmRoomName"));
        assertEquals("80", rooms.getJSONObject(1).getString("AnimalChildCount"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void typesRepeatOnceAndDeletingATypeDropsItsStock() {
        Intent i = new Intent();
        i.putExtra("see_farmer_typeid", 20);
        i.putExtra("TotalAnimalCnt", "0");
        i.putExtra("editOrno", "1");
        i.putExtra("editOrkeep", "1");
        FarmerScaleTwoActivity s = start(FarmerScaleTwoActivity.class, i);
        View root = s.getWindow().getDecorView();
        for (int k = 0; k < 2; k++) {
            click(s, R.id.titlebar_titleright);
            // Both passes pick row 1. The second is refused with the type toast, so a single group
            // exists afterwards.
            tap(row(dialog().getWindow().getDecorView(), R.id.addscale_recycle, 1), R.id.list_buttons);
        }
        assertEquals(s.getString(R.string.farmer_scale_toasttype), toast());
        // Five animals are typed into the group's one house, so deleting the group must also take
        // them out of the total.
        put(row(row(root, R.id.scale2_recycle, 0), R.id.list_scaletwo_recycle, 0), R.id.list_scaletwolist_number2, "5");
        tap(row(root, R.id.scale2_recycle, 0), R.id.list_scaletwo_delete);
        tap(dialog(), R.id.dialog_goodok);
        assertEquals(0, rows(root, R.id.scale2_recycle));
        // After the delete is confirmed, no group is left and the total falls back to 0 rather
        // than keeping the 5.
        assertEquals("0" + s.getString(R.string.add_farmer_only), text(s, R.id.scale2_sun));
    }

    @Test
    public void olderScaleEditorNeedsBothCounts() {
        Intent i = new Intent();
        // This editor takes the farm type under the "type" extra and opens its add dialog from
        // titlebar_right.
        i.putExtra("type", 19);
        FarmerScaleActivity s = start(FarmerScaleActivity.class, i);
        View root = s.getWindow().getDecorView();
        click(s, R.id.titlebar_right);
        tap(row(dialog().getWindow().getDecorView(), R.id.addscale_recycle, 0), R.id.list_buttons);
        click(s, R.id.titlebar_right);
        tap(row(dialog().getWindow().getDecorView(), R.id.addscale_recycle, 0), R.id.list_buttons);
        assertEquals(s.getString(R.string.farmer_scale_toasttype), toast());
        // Saving checks the house's first count, then its second, and puts the house type's name
        // in front of each toast.
        click(s, R.id.scale_button);
        assertEquals("Sow house" + s.getString(R.string.farmer_scale_toastnumber1), toast());
        put(row(root, R.id.scale_recycle, 0), R.id.list_farmerscale_number1, "2");
        click(s, R.id.scale_button);
        assertEquals("Sow house" + s.getString(R.string.farmer_scale_toastnumber2), toast());
        put(row(root, R.id.scale_recycle, 0), R.id.list_farmerscale_number2, "300");
        // The total follows the second count: with 2 and 300 typed it shows 300, not 302.
        assertEquals("300" + s.getString(R.string.add_farmer_only), text(s, R.id.scale_sun));
        click(s, R.id.scale_button);
        assertEquals(1001, shadowOf(s).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<FarmerScaleEmpty> back = (ArrayList<FarmerScaleEmpty>) shadowOf(s).getResultIntent().getSerializableExtra("scalelist");
        assertEquals("300", back.get(0).getNumber2());
    }

    @Test
    public void savingHousesUnchangedReturnsTheirTotal() {
        ArrayList<ScaleTwoListEmpty> rooms = new ArrayList<>();
        for (String[] r : new String[][]{{"Sow house1", "120"}, {"Sow house2", "80"}}) {
            ScaleTwoListEmpty room = new ScaleTwoListEmpty();
            room.setId("0");
            room.setNumber1(r[0]);
            room.setNumber2(r[1]);
            room.setModeid("-1");
            rooms.add(room);
        }
        // The group and its two houses are built by hand and passed under "scalelist", so the
        // screen starts already filled.
        ScaleTwoEmpty sows = new ScaleTwoEmpty();
        sows.setId("0");
        sows.setFarmRoomTypeId("21");
        sows.setName("Sow house");
        sows.setIcon("");
        sows.setAnimalTotalCount("200");
        sows.setTwolist(rooms);
        ArrayList<ScaleTwoEmpty> scale = new ArrayList<>();
        scale.add(sows);
        Intent i = new Intent();
        i.putExtra("see_farmer_typeid", 19);
        i.putExtra("TotalAnimalCnt", "200");
        i.putExtra("scalelist", scale);
        i.putExtra("editOrno", "1");
        i.putExtra("editOrkeep", "1");
        FarmerScaleTwoActivity s = start(FarmerScaleTwoActivity.class, i);
        assertEquals("200" + s.getString(R.string.add_farmer_only), text(s, R.id.scale2_sun));
        // Keeping without edits returns 200, which matches both the passed TotalAnimalCnt and the
        // sum 120 + 80.
        click(s, R.id.scale2_keep);
        assertEquals("200", shadowOf(s).getResultIntent().getStringExtra("TotalAnimalCnt"));
    }
}
