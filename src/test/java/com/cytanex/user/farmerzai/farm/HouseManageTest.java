/*
 * Robolectric tests for the house-management screen in the production tab. That screen sets up
 * empty houses, shows batches and plans, moves stock up a stage, unbinds plans, and binds a plan
 * to chosen empty houses. The tests load a three-house fixture built by room and start the screen
 * with open. The inputtype and plan extras switch between plain management and plan binding. Each
 * action is checked through the request body it sends or the toast it shows.
 */
package com.cytanex.user.farmerzai.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.TungManageActivity;
import com.cytanex.user.farmerzai.VaccinesPlanNewActivity;
import com.cytanex.user.farmerzai.ProductManage.PlanListActivitiy;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Job 5: houses and batches from the production tab; bind a plan to empty houses. */
public class HouseManageTest extends FarmBase {

    /**
     * Builds one house record. FemaleCnt copies cnt and MaleCnt is "0". The vaccine plan is
     * "e1"/"Vaccines A" only when cnt is not "0". Setting_Id and BreedingStock_Id prefix the id
     * with "s" and "b", so "52" gives "b52". The batches argument is inserted raw, so either
     * "null" or a JSON array.
     */
    static String room(String id, String name, String type, String phase, String cnt, String variety, String batches) {
        return "{\"FarmRoomId\":\"" + id + "\",\"FarmRoomName\":\"" + name + "\",\"BreedingMethods\":\"" + type + "\",\"Phase\":\"" + phase + "\","
                + "\"Cnt\":\"" + cnt + "\",\"FemaleCnt\":\"" + cnt + "\",\"MaleCnt\":\"0\",\"DayAge\":15,\"VarietyId\":\"" + variety + "\",\"VarietyName\":\"Leghorn\","
                + "\"Generation\":\"53\",\"FarmingMethod\":\"1\",\"ShiftToTime\":\"2024-03-01\",\"PMCId\":\"\",\"PMCName\":\"\",\"PDPId\":\"\",\"PDPName\":\"\","
                + "\"EPIId\":\"" + (cnt.equals("0") ? "" : "e1") + "\",\"EPIName\":\"" + (cnt.equals("0") ? "" : "Vaccines A") + "\",\"EPPId\":\"\",\"EPPName\":\"\","
                + "\"EconomicsPlanId\":\"\",\"EconomicsPlanName\":\"\",\"Setting_Id\":\"s" + id + "\",\"BreedingStock_Id\":\"b" + id + "\",\"BatchNOs\":" + batches + "}";
    }

    /**
     * House 1 is not set up (-100 throughout). House 2 holds 300 birds with batches B001 and B002.
     * House 3 is set up but empty.
     */
    static final String HOUSES = "{\"FarmRoomCount\":\"3\",\"FarmRooms\":["
            + room("51", "House 1", "-100", "-100", "0", "-100", "null") + ","
            + room("52", "House 2", "3", "2", "300", "v1", "[\"B001\",\"B002\"]") + ","
            + room("53", "House 3", "2", "1", "0", "v1", "null") + "]}";

    @Before
    public void setUp() {
        signedIn();
        ok("api/Production/GetHouseSettingsByFarmId", HOUSES);
        ok("api/Common/GetVarietys", "[{\"Name\":\"Leghorn\",\"Id\":\"v1\",\"Generation\":\"53\"}]");
    }

    /**
     * Only inputtype and the plan extra change between tests. The modeid "m1" is later sent as
     * TempIds.
     */
    private TungManageActivity open(String inputtype, String plan) {
        Intent i = new Intent();
        i.putExtra("farmerid", "31");
        i.putExtra("farmername", "North farm");
        i.putExtra("FeedOrVaccineOrDrug", plan);
        i.putExtra("inputtype", inputtype);
        i.putExtra("modeid", "m1");
        i.putExtra("Phase", "1");
        i.putExtra("BreedingMethods", "0");
        return start(TungManageActivity.class, i);
    }

    @Test
    public void setsUpAnEmptyHouseAndSeesBatches() throws Exception {
        TungManageActivity t = open("1", "");
        View root = t.getWindow().getDecorView();
        // The total comes from FarmRoomCount.
        assertEquals("3", text(t, R.id.tung_manage_tung_total));
        View stocked = row(root, R.id.tung_manage_recycle, 1);
        // The batch numbers are joined with newlines.
        assertEquals("B001\nB002", text(stocked, R.id.list_tung_manage_batch));
        assertEquals(t.getString(R.string.tung_manage_stage2), text(stocked, R.id.list_tung_manage_stage));
        // The vaccine column shows EPIName, which room fills in only for stocked houses.
        assertEquals("Vaccines A", text(stocked, R.id.list_tung_manage_vaccine));

        // an empty house: variety first; nothing picked is refused
        tap(row(root, R.id.tung_manage_recycle, 0), R.id.list_tung_manage_varieties_img);
        // Confirming before any variety is picked gives inputday_toast5.
        tap(dialog(), R.id.dialog_tung_managelist_yes);
        assertEquals(t.getString(R.string.inputday_toast5), toast());
        tapRow(dialog().getWindow().getDecorView(), R.id.dialog_tung_managelist_recycle, 0);
        ok("api/Production/HouseSetting", "null");
        tap(dialog(), R.id.dialog_tung_managelist_yes);
        JSONObject sent = new JSONObject(body("api/Production/HouseSetting"));
        assertEquals("51", sent.getString("FarmRoomId"));
        assertEquals("v1", sent.getString("VarietyId"));
        // The set-up request sends House 1's id and the picked variety, with Phase still "-100".
        assertEquals("-100", sent.getString("Phase"));
        assertEquals(t.getString(R.string.add_farmer_custom_keepsubmit), toast());

        // plans need variety, stage and type first
        tap(row(root, R.id.tung_manage_recycle, 0), R.id.list_tung_manage_feed_img1);
        // House 1 still has no stage or type, so opening its plans is refused.
        assertEquals(t.getString(R.string.tung_manage_toast_setname), toast());
        // House 3 is set up, so its plan icon opens the plan list with its id "53" as tungid.
        tap(row(root, R.id.tung_manage_recycle, 2), R.id.list_tung_manage_feed_img1);
        Intent plans = started();
        assertEquals(PlanListActivitiy.class.getName(), plans.getComponent().getClassName());
        assertEquals("53", plans.getStringExtra("tungid"));
        tap(row(root, R.id.tung_manage_recycle, 1), R.id.list_tung_manage_vaccine_img2);
        Intent vaccine = started();
        assertEquals(VaccinesPlanNewActivity.class.getName(), vaccine.getComponent().getClassName());
        // The vaccine plan screen for stocked House 2 opens with IsEnable "true".
        assertEquals("true", vaccine.getStringExtra("IsEnable"));

        // a stocked house moves up a stage
        tap(row(root, R.id.tung_manage_recycle, 1), R.id.list_tung_manage_stage_img);
        // Row 1 of the stage dialog is chosen for House 2, and the upgrade sends BreedingStock_Id
        // "b52" with Phase "3".
        tapRow(dialog().getWindow().getDecorView(), R.id.dialog_tung_managelist_recycle, 1);
        ok("api/Production/BreedingStockUpgradeStage", "null");
        tap(dialog(), R.id.dialog_tung_managelist_yes);
        JSONObject up = new JSONObject(body("api/Production/BreedingStockUpgradeStage"));
        assertEquals("b52", up.getString("BreedingStock_Id"));
        assertEquals("3", up.getString("Phase"));
    }

    @Test
    public void typeAndStageRulesAndUnbinding() throws Exception {
        TungManageActivity t = open("1", "");
        View root = t.getWindow().getDecorView();
        // laying stage with males only, and the other way round
        tap(row(root, R.id.tung_manage_recycle, 2), R.id.list_tung_manage_stage_img);
        tapRow(dialog().getWindow().getDecorView(), R.id.dialog_tung_managelist_recycle, 2);
        assertEquals(t.getString(R.string.tung_manage_toast_noegg), toast());
        dialog().dismiss();

        // One vaccine plan, "p9", is bound to House 3.
        ok("api/Production/GetProductFarmHouseSettingPlansByFarmRoomId",
                "[{\"PlanName\":\"Vaccines A\",\"Phase\":\"1\",\"PlanType\":\"3\",\"Id\":\"p9\"}]");
        tap(row(root, R.id.tung_manage_recycle, 2), R.id.tung_manage_img_careful);
        assertEquals("Vaccines A", text(dialog().getWindow().getDecorView(), R.id.dialog_tung_manage_immune_text1));
        tap(dialog(), R.id.dialog_tung_manage_unbind);
        // Unbinding with no plan ticked gives inputday_toast7. After ticking the first plan, "p9"
        // is sent in PlanIds.
        assertEquals(t.getString(R.string.inputday_toast7), toast());
        tap(dialog(), R.id.dialog_tung_manage_immune1);
        ok("api/Production/HouseRemoveBindingPlans", "null");
        tap(dialog(), R.id.dialog_tung_manage_unbind);
        assertTrue(body("api/Production/HouseRemoveBindingPlans").contains("\"PlanIds\":[\"p9\"]"));
        assertEquals(t.getString(R.string.tung_manage_toast_unbind), toast());

        // a house with stock keeps its plans
        tap(row(root, R.id.tung_manage_recycle, 1), R.id.tung_manage_img_careful);
        tap(dialog(), R.id.dialog_tung_manage_immune1);
        assertEquals(t.getString(R.string.tung_manage_toast_nounbind), toast());
    }

    @Test
    public void bindsAPlanToChosenEmptyHouses() throws Exception {
        // No houses are already bound, so nothing is filtered out on that account.
        ok("api/Production/GetFarmHouseSettingPlanFarmRoomIds", "[]");
        TungManageActivity t = open("3", "1");
        View root = t.getWindow().getDecorView();
        // only set-up, empty houses are offered
        assertEquals(1, rows(root, R.id.tung_manage_recycle));
        assertEquals("House 3", text(row(root, R.id.tung_manage_recycle, 0), R.id.list_tung_manage_name));
        assertEquals(View.VISIBLE, t.findViewById(R.id.tung_manage_keep).getVisibility());
        tap(row(root, R.id.tung_manage_recycle, 0), R.id.list_tung_manage_select);
        ok("api/Production/BatchHouseBindPlan", "null");
        click(t, R.id.tung_manage_keep);
        JSONObject sent = new JSONObject(body("api/Production/BatchHouseBindPlan"));
        // The selected house "53" is sent with PlanType "3" and the template id "m1".
        assertEquals("[\"53\"]", sent.getJSONArray("FarmRoomIds").toString());
        assertEquals("3", sent.getString("PlanType"));
        assertEquals("[\"m1\"]", sent.getJSONArray("TempIds").toString());
        assertEquals(t.getString(R.string.add_farmer_custom_keepsubmit), toast());

        // A Code "603" reply is shown to the user as its Msg text.
        cloud.reply("api/Production/BatchHouseBindPlan", "{\"Code\":\"603\",\"Msg\":\"Plan stage differs\"}");
        t = open("3", "1");
        click(t, R.id.tung_manage_keep);
        assertEquals("Plan stage differs", toast());
    }
}
