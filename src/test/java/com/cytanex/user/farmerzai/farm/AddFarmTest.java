/*
 * Robolectric tests for the add-farm form. The form takes a type, a name and a director. It then
 * gets an address from the map picker and a list of houses from the house list, and finally
 * submits everything to CreateFarmAPP. The child screens are started by hand with the intents the
 * form launched, and giveBack returns their results to the form. The second test checks the order
 * in which the form validates its fields, the custom tag rule, a server refusal, and how changing
 * the type resets the houses.
 */
package com.cytanex.user.farmerzai.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.cytanex.user.farmerzai.AddAdressActivity;
import com.cytanex.user.farmerzai.AddFarmerActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.TungListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 1: add a farm — type, name, address picked on the map, houses, then submit. */
public class AddFarmTest extends FarmBase {

    @Before
    public void setUp() {
        signedIn();
        ok("api/Farm/GenerateFarmID", "{\"FarmID\":\"F18-001\"}");
        ok("api/Farm/GetUserListForDirector", "[{\"Id\":\"7\",\"UserRealName\":\"Wang\"}]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void addsAFarmWithAddressAndHouses() throws Exception {
        AddFarmerActivity a = start(AddFarmerActivity.class);
        assertEquals("F18-001", text(a, R.id.add_farmer_id));
        // type dialog: birds
        click(a, R.id.add_farmer_type);
        // Choosing birds sends FarmType 18 when the farm is submitted.
        tap(dialog(), R.id.add_farmer_birds);
        assertEquals(a.getString(R.string.add_farmer_birds), text(a, R.id.add_farmer_txttype));
        type(a, R.id.add_farmer_ediname, "North farm");
        // director
        click(a, R.id.add_farmer_person);
        // Row 0 of the director dialog is Wang, and his id "7" is later sent as the integer
        // FK_User_Director.
        tapRow(dialog().getWindow().getDecorView(), R.id.dialog_person_recycle, 0);
        assertEquals("Wang", text(a, R.id.add_farmer_personname));

        // address: tap the map, confirm
        click(a, R.id.add_farmer_region);
        // The region button launches the address picker. The test starts that picker itself from
        // the captured intent so it can drive the map.
        Intent pick = started();
        assertEquals(AddAdressActivity.class.getName(), pick.getComponent().getClassName());
        ok("api/Common/GetDetailFromLocation", "{\"Province\":\"Hubei\",\"City\":\"Wuhan\",\"District\":\"Hongshan\",\"Address\":\"1 Lake Rd\"}");
        // The map tap at latitude 30.5 and longitude 114.25 is sent to reverse geocoding as
        // "114.25,30.5", longitude first. The same string is later sent as Location.
        AddAdressActivity map = start(AddAdressActivity.class, pick);
        ((MapView) map.findViewById(R.id.map)).getMap().getOnMapClickListener().onMapClick(new LatLng(30.5, 114.25));
        click(map, R.id.company_ok);
        assertTrue(body("api/Common/GetDetailFromLocation").contains("114.25,30.5"));
        giveBack(a, pick, map);
        // The form shows province, city and district joined with no separator, and puts the street
        // address in its own field.
        assertEquals("HubeiWuhanHongshan", text(a, R.id.add_farmer_select_address));
        assertEquals("1 Lake Rd", text(a, R.id.add_farmer_ediaddress));

        // houses: add two, rename the second, hand them back
        click(a, R.id.add_farmer_mode);
        // The houses screen is driven in the same way: started from the captured intent and handed
        // back with giveBack.
        Intent houses = started();
        TungListActivity t = start(TungListActivity.class, houses);
        click(t, R.id.tung_list_mode2);
        tap(row(t.getWindow().getDecorView(), R.id.tunglist_recycle, 0), R.id.view_tunglist_linear);
        tap(row(t.getWindow().getDecorView(), R.id.tunglist_recycle, 1), R.id.view_tunglist_linear);
        // Tapping rows 0 and 1 adds two houses, so the total reads "2".
        assertEquals("2", text(t, R.id.tunglist_total));
        put(row(t.getWindow().getDecorView(), R.id.tunglist_recycle, 1), R.id.list_tung_number, "Hen house");
        click(t, R.id.tunglist_submit);
        assertTrue(t.isFinishing());
        giveBack(a, houses, t);
        // The form shows the house count followed by the house unit string.
        assertEquals("2" + a.getString(R.string.farmer2_scale_Tung), text(a, R.id.add_farmer_modetext));

        ok("api/Farm/CreateFarmAPP", "{\"FarmTrueId\":\"9\"}");
        click(a, R.id.add_farmer_submit);
        JSONObject sent = new JSONObject(body("api/Farm/CreateFarmAPP"));
        assertEquals("North farm", sent.getString("FarmName"));
        assertEquals(18, sent.getInt("FarmType"));
        assertEquals("F18-001", sent.getString("FarmID"));
        assertEquals("114.25,30.5", sent.getString("Location"));
        assertEquals(7, sent.getInt("FK_User_Director"));
        // The houses are sent as the children of the first FarmRoomTotalInfo group, in the order
        // they were added.
        JSONArray rooms = sent.getJSONArray("FarmRoomTotalInfo").getJSONObject(0).getJSONArray("FarmRoomChildInfo");
        assertEquals(2, rooms.length());
        assertEquals("Hen house", rooms.getJSONObject(1).getString("FarmRoomName"));
        // The renamed second house is sent with FarmingMethod "1" and an AnimalChildCount of "0".
        assertEquals("1", rooms.getJSONObject(1).getString("FarmingMethod"));
        assertEquals("0", rooms.getJSONObject(1).getString("AnimalChildCount"));
        // On success the form shows the saved toast and finishes.
        assertEquals(a.getString(R.string.add_farmer_custom_keepsubmit), toast());
        assertTrue(a.isFinishing());
    }
    @Test
    public void checksTheFormInOrderAndShowsServerRefusal() throws Exception {
        AddFarmerActivity a = start(AddFarmerActivity.class);
        // The checks run in order: name, region, address, then houses. Each missing field stops
        // the submit with its own toast.
        click(a, R.id.add_farmer_submit);
        assertEquals(a.getString(R.string.add_farmer_custom_keephost3), toast());
        type(a, R.id.add_farmer_ediname, "North farm");
        click(a, R.id.add_farmer_submit);
        assertEquals(a.getString(R.string.add_farmer_custom_keephost4), toast());
        type(a, R.id.add_farmer_select_address, "Hubei");
        click(a, R.id.add_farmer_submit);
        assertEquals(a.getString(R.string.add_farmer_custom_keephost5), toast());
        type(a, R.id.add_farmer_ediaddress, "1 Lake Rd");
        click(a, R.id.add_farmer_submit);
        assertEquals(a.getString(R.string.add_farmer_custom_keephost7), toast());
        // No create request is sent while any check fails.
        assertEquals(0, cloud.count("api/Farm/CreateFarmAPP"));

        // a tag needs both a name and a value before it is kept
        click(a, R.id.add_farmer_customlin);
        // The tag button first needs a name (add_farmer_toast_custom) and then a value
        // (add_farmer_toast_custom2). Once both are filled, the tag is kept and the button turns
        // into cancel.
        click(a, R.id.add_farmer_custombtn1);
        assertEquals(a.getString(R.string.add_farmer_toast_custom), toast());
        type(a, R.id.add_farmer_customedi1, "Breed");
        click(a, R.id.add_farmer_custombtn1);
        assertEquals(a.getString(R.string.add_farmer_toast_custom2), toast());
        type(a, R.id.add_farmer_customedi2, "Leghorn");
        click(a, R.id.add_farmer_custombtn1);
        assertEquals(a.getString(R.string.add_farmer_custom_cancel), text(a, R.id.add_farmer_custombtn1));

        // houses from the house list, then the server says there are too many
        click(a, R.id.add_farmer_mode);
        // One house is picked so that submit gets past the houses check.
        Intent houses = started();
        TungListActivity t = start(TungListActivity.class, houses);
        tap(row(t.getWindow().getDecorView(), R.id.tunglist_recycle, 0), R.id.view_tunglist_linear);
        click(t, R.id.tunglist_submit);
        giveBack(a, houses, t);
        cloud.reply("api/Farm/CreateFarmAPP", "{\"Code\":\"601\",\"Msg\":\"limit\"}");
        click(a, R.id.add_farmer_submit);
        // The kept tag is sent as TagValue in the same request.
        assertTrue(body("api/Farm/CreateFarmAPP").contains("\"TagValue\":\"Leghorn\""));
        // A Code "601" reply gives the farmer_details_bigtung toast and leaves the form open.
        assertEquals(a.getString(R.string.farmer_details_bigtung), toast());
        assertTrue(!a.isFinishing());

        // another type drops the houses chosen for the old one
        click(a, R.id.add_farmer_type);
        // Choosing swine generates a new farm id with AnimalTypeId "19". It also clears the
        // houses, so the next submit stops at the houses check again.
        tap(dialog(), R.id.add_farmer_swine);
        assertEquals("19", new JSONObject(body("api/Farm/GenerateFarmID")).optString("AnimalTypeId"));
        click(a, R.id.add_farmer_submit);
        assertEquals(a.getString(R.string.add_farmer_custom_keephost7), toast());
    }
}
