/*
 * Opens one farm from a canned GetSingleFarmInfo reply and checks how the view-and-edit screen
 * shows it. The test then enters edit mode, edits the farm and posts the change to ModifyFarmInfo.
 * One button toggles the mode: its first press turns the read view into an editor, and its next
 * press checks the fields and saves. A helper starts the screen with or without the edit right;
 * without it, that button is hidden.
 */
package com.cytanex.user.farmerzai.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.cytanex.user.farmerzai.FarmerUpdateActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.TungListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Job 1: see a farm, and edit it when allowed. */
public class SeeFarmTest extends FarmBase {
    /**
     * The farm served for Id 31: type 18, director 7, house sizes set, two houses of which the
     * second holds 300 animals, and one custom tag with id 88.
     */
    static final String FARM = "{\"Id\":\"31\",\"DirectorSuId\":\"7\",\"FarmID\":\"F18-031\",\"FarmType\":18,\"FarmName\":\"North farm\","
            + "\"Area\":{\"ProvinceId\":\"1\",\"ProvinceName\":\"Hubei\",\"CityId\":\"2\",\"CityName\":\"Wuhan\",\"AreaId\":\"3\",\"AreaName\":\"Hongshan\"},"
            + "\"Address\":\"1 Lake Rd\",\"Location\":\"114.25,30.5\",\"SingleOrDouble_Layout\":\"2\",\"Sort\":\"1\",\"FK_User_DirectorName\":\"Wang\","
            + "\"IsActive\":\"1\",\"FarmLayout\":null,\"CreateTime\":\"2024-01-01\",\"TotalAnimalCnt\":\"0\",\"CageHigh\":\"-100\",\"CageLong\":\"2\","
            + "\"CageWide\":\"1\",\"AreaLong\":\"-100\",\"AreaWide\":\"-100\",\"HouseLong\":\"60\",\"HouseWide\":\"12\",\"HouseHigh\":\"4\","
            + "\"FarmBindUserList\":[\"Wang\",\"Li\"],"
            + "\"FarmRoomTotalInfo\":[{\"Id\":\"5\",\"FarmRoomTypeId\":\"12\",\"AnimalTotalCount\":\"0\",\"FarmRoomCount\":\"2\",\"FarmRoomTypeName\":\"House\",\"Icon\":\"\","
            + "\"FarmRoomChildInfo\":[{\"Id\":\"51\",\"FarmRoomName\":\"House 1\",\"AnimalChildCount\":\"0\",\"FarmingMethod\":\"1\",\"IsDevice\":false},"
            + "{\"Id\":\"52\",\"FarmRoomName\":\"House 2\",\"AnimalChildCount\":\"300\",\"FarmingMethod\":\"1\",\"IsDevice\":false}]}],"
            + "\"CustomTag\":[{\"Id\":\"88\",\"TagName\":\"Breed\",\"TagValue\":\"Leghorn\"}]}";

    @Before
    public void setUp() {
        signedIn();
        ok("api/Farm/GetSingleFarmInfo", FARM);
    }

    /**
     * Starts the screen for farm 31. The edit right goes in twice, as the boolean permissionUpdate
     * and as "1" or "0" under IsHaveAuth, and both follow mayEdit.
     */
    private FarmerUpdateActivity open(boolean mayEdit) {
        Intent i = new Intent();
        i.putExtra("DataId", "31");
        i.putExtra("permissionUpdate", mayEdit);
        i.putExtra("IsHaveAuth", mayEdit ? "1" : "0");
        return start(FarmerUpdateActivity.class, i);
    }

    @Test
    public void editsNameAndHousesAndSaves() throws Exception {
        FarmerUpdateActivity a = open(true);
        assertEquals("North farm", text(a, R.id.see_farmer_ediname));
        assertEquals(a.getString(R.string.add_farmer_birds), text(a, R.id.see_farmer_txttype));
        // The address line joins the province and city names; the area name is left out.
        assertEquals("HubeiWuhan", text(a, R.id.see_farmer_select_address));
        // The title shows the house count, 2 for the loaded farm, followed by the house unit
        // string.
        assertEquals("2" + a.getString(R.string.farmer2_scale_Tung), text(a, R.id.see_farmer_farmertitle));
        assertEquals("Leghorn", text(a, R.id.see_farmer_customedi2));
        // The mode3 block is shown and carries HouseLong, 60, from the reply.
        assertEquals(View.VISIBLE, a.findViewById(R.id.see_farmer_mode3).getVisibility());
        assertEquals("60", text(a, R.id.see_farmer_mode3_long));
        assertEquals(a.getString(R.string.see_farmer_edit), text(a, R.id.add_farmer_submit1));

        // The first press only enters edit mode, which the button's switch to the submit label
        // confirms.
        click(a, R.id.add_farmer_submit1);
        assertEquals(a.getString(R.string.see_farmer_subit), text(a, R.id.add_farmer_submit1));
        type(a, R.id.see_farmer_ediname, "North farm 2");
        click(a, R.id.see_farmer_scale);
        Intent houses = started();
        assertEquals("1", houses.getStringExtra("editOrno"));
        TungListActivity t = start(TungListActivity.class, houses);
        // The house list has one more row than there are houses, so two houses give three rows.
        assertEquals(2, rows(t.getWindow().getDecorView(), R.id.tunglist_recycle) - 1);
        // Deleting row 0 removes House 1 (Id 51); House 2, with its 300 animals, stays.
        tap(row(t.getWindow().getDecorView(), R.id.tunglist_recycle, 0), R.id.list_tung_delete);
        click(t, R.id.tunglist_submit);
        giveBack(a, houses, t);
        // Back on the farm screen, the house count in the title drops from 2 to 1.
        assertEquals("1" + a.getString(R.string.farmer2_scale_Tung), text(a, R.id.see_farmer_farmertitle));

        ok("api/Farm/ModifyFarmInfo", "null");
        click(a, R.id.add_farmer_submit1);
        // The posted body keeps the loaded Id, house size and custom tag id, takes the new name,
        // and lists the remaining house 52 alone.
        JSONObject sent = new JSONObject(body("api/Farm/ModifyFarmInfo"));
        assertEquals("31", sent.getString("Id"));
        assertEquals("North farm 2", sent.getString("FarmName"));
        assertEquals("60", sent.getString("HouseLong"));
        JSONArray rooms = sent.getJSONArray("FarmRoomTotalInfo").getJSONObject(0).getJSONArray("FarmRoomChildInfo");
        assertEquals(1, rooms.length());
        assertEquals("52", rooms.getJSONObject(0).getString("Id"));
        assertEquals("300", rooms.getJSONObject(0).getString("AnimalChildCount"));
        assertEquals("88", sent.getJSONArray("CustomTag").getJSONObject(0).getString("Id"));
        assertEquals(a.getString(R.string.add_farmer_custom_keepsubmit), toast());
        // After a successful save, the button returns to the edit label.
        assertEquals(a.getString(R.string.see_farmer_edit), text(a, R.id.add_farmer_submit1));
    }

    @Test
    public void savingSendsTheLoadedDirectorBack() throws Exception {
        FarmerUpdateActivity a = open(true);
        click(a, R.id.add_farmer_submit1);
        ok("api/Farm/ModifyFarmInfo", "null");
        click(a, R.id.add_farmer_submit1);
        // No director was picked, so the saved director is DirectorSuId "7" from the loaded farm.
        assertEquals("7", new JSONObject(body("api/Farm/ModifyFarmInfo")).getString("FK_User_Director"));
    }

    @Test
    public void readOnlyWithoutRightAndChecksOnSave() {
        FarmerUpdateActivity ro = open(false);
        assertEquals(View.GONE, ro.findViewById(R.id.add_farmer_submit1).getVisibility());
        assertFalse(ro.findViewById(R.id.see_farmer_type).isClickable());

        // A second screen, opened with the right, shows that entering edit mode makes the type
        // field clickable.
        FarmerUpdateActivity a = open(true);
        click(a, R.id.add_farmer_submit1);
        assertEquals(true, a.findViewById(R.id.see_farmer_type).isClickable());
        // Save checks come one at a time: an empty name gives keephost3, and once the name is
        // back, an empty address gives keephost5.
        type(a, R.id.see_farmer_ediname, "");
        click(a, R.id.add_farmer_submit1);
        assertEquals(a.getString(R.string.add_farmer_custom_keephost3), toast());
        type(a, R.id.see_farmer_ediname, "North farm");
        type(a, R.id.see_farmer_ediaddress, "");
        click(a, R.id.add_farmer_submit1);
        assertEquals(a.getString(R.string.add_farmer_custom_keephost5), toast());
        type(a, R.id.see_farmer_ediaddress, "1 Lake Rd");
        // a new type drops the houses: they must be set again
        ok("api/Farm/GenerateFarmID", "{\"FarmID\":\"F19-031\"}");
        click(a, R.id.see_farmer_type);
        tap(dialog(), R.id.add_farmer_swine);
        // Picking a new type fetches a fresh farm ID, which replaces the one shown.
        assertEquals("F19-031", text(a, R.id.see_farmer_id));
        click(a, R.id.add_farmer_submit1);
        assertEquals(a.getString(R.string.add_farmer_custom_keephost7), toast());
        // None of the three refused saves reached ModifyFarmInfo.
        assertEquals(0, cloud.count("api/Farm/ModifyFarmInfo"));
    }
}
