/*
 * Tests the plan-template list screen, which is configured by the FeedOrVaccineOrDrug and address
 * extras. The kind decides which page endpoint is queried and which editor the add button opens.
 * With address 1 the tests browse, apply, stop, edit and bind templates. With address 2 the
 * selected rows are sent to BatchHouseBindPlan, and with address 3 the screen is titled for an
 * update and sends one template to HouseBindPlan. ROW and page build the stubbed page replies, and
 * child reaches a view inside a list row.
 */
package com.cytanex.user.farmerzai.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.FeedingModeListActivity;
import com.cytanex.user.farmerzai.FeedingPlanActivity;
import com.cytanex.user.farmerzai.ProductManage.PlanListActivitiy;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.TungManageActivity;
import com.cytanex.user.farmerzai.VaccinesPlanActivity;
import com.cytanex.user.farmerzai.VaccinesPlanNewActivity;
import com.cytanex.user.farmerzai.myKotlin.MainManageActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Job 3: plan templates by kind; enable or stop; apply; bind to a house or batch. */
public class PlanListTest extends ProductionBase {
    /**
     * The format placeholders, in order, are Id, TempName, Phase and IsEnable; all other fields
     * are fixed, with TempType "2" and BreedingMethods "1".
     */
    private static final String ROW = "{\"Id\":\"%s\",\"TempName\":\"%s\",\"Phase\":\"%s\",\"TempType\":\"2\",\"CreateUserId\":\"u1\","
            + "\"CreateUserName\":\"Tester\",\"CreateTimeString\":\"2024-01-01\",\"LastUpdateTimeString\":\"\",\"LastUpdateId\":\"\","
            + "\"LastUpdateName\":\"\",\"IsEnable\":\"%s\",\"BreedingMethods\":\"1\"}";

    @Before
    public void user() {
        signedIn();
    }

    /**
     * Wraps the rows in the {"Rows":[...]} shape of the page replies; with no arguments
     * String.join yields an empty string and so an empty Rows array.
     */
    private static String page(String... rows) {
        return "{\"Rows\":[" + String.join(",", rows) + "]}";
    }

    private static View child(RecyclerView rv, int pos, int id) {
        return row(rv, pos).findViewById(id);
    }

    /**
     * Hub line1 must request the page with Class 1 and BreedingMethods 0. Apply on the enabled row
     * opens TungManageActivity with modeid t1 and inputtype 2. Stopping through the settings
     * dialog and its confirmation sends IsEnable false, and applying afterwards shows the
     * planlist_toast_IsEnable toast.
     */
    @Test
    public void feedTemplatesCanBeStoppedAndAStoppedOneIsNotApplied() throws Exception {
        ok("api/ProdPlanTemp/GetProdPlanTempPage", page(String.format(ROW, "t1", "Starter feed", "1", "1")));
        ok("api/ProdPlanTemp/DisableOrEnableProdPlanTemp", "null");
        MainManageActivity hub = start(MainManageActivity.class, extras("farmerid", "f1", "farmername", "North"));
        click(hub, R.id.main_manage_line1);
        PlanListActivitiy list = start(PlanListActivitiy.class, started());
        assertEquals(str(R.string.plan_mode_list0), text(list, R.id.titlebar_title));
        JSONObject asked = new JSONObject(body("api/ProdPlanTemp/GetProdPlanTempPage"));
        assertEquals("1", asked.getString("Class"));
        assertEquals("0", asked.getString("BreedingMethods"));
        RecyclerView rv = list.findViewById(R.id.plan_list_recycle2);
        assertTrue(texts(row(rv, 0)).contains("Starter feed"));

        child(rv, 0, R.id.item_planlist_app).performClick();
        Intent apply = shadowOf(list).getNextStartedActivity();
        assertEquals(TungManageActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("t1", apply.getStringExtra("modeid"));
        assertEquals("2", apply.getStringExtra("inputtype"));

        child(rv, 0, R.id.item_planlist_setting).performClick();
        // dialog() is called again so the yes button is looked up in whichever dialog is showing
        // after the stop click.
        dialog().findViewById(R.id.dialog_plan_stop_yes).performClick();
        dialog().findViewById(R.id.dialog_plan_yes).performClick();
        settle();
        assertEquals(false, new JSONObject(body("api/ProdPlanTemp/DisableOrEnableProdPlanTemp")).getBoolean("IsEnable"));
        child(rv, 0, R.id.item_planlist_app).performClick();
        assertEquals(str(R.string.planlist_toast_IsEnable), toast());
    }

    /**
     * With kind 1 the list reads the immunization page. Add opens VaccinesPlanActivity with
     * TempType and vaccineOrDrug both "0", and look opens VaccinesPlanNewActivity. The settings
     * dialog's edit passes Id and Name, and its bind opens FeedingModeListActivity with id v1 and
     * PlanType 1.
     */
    @Test
    public void templatesAreAddedEditedAndBoundToBatchesFromTheList() {
        ok("api/ImmunizationPlanTemp/GetImmunizationPlanTempPage", page(String.format(ROW, "v1", "Vac A", "1", "1")));
        PlanListActivitiy list = start(PlanListActivitiy.class,
                extras("FeedOrVaccineOrDrug", "1", "address", "1", "farmerid", "f1", "farmername", "North"));
        click(list, R.id.titlebar_titleright);
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(VaccinesPlanActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("0", add.getStringExtra("TempType"));
        assertEquals("0", add.getStringExtra("vaccineOrDrug"));
        RecyclerView rv = list.findViewById(R.id.plan_list_recycle2);
        child(rv, 0, R.id.item_planlist_look).performClick();
        assertEquals(VaccinesPlanNewActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        child(rv, 0, R.id.item_planlist_setting).performClick();
        dialog().findViewById(R.id.dialog_plan_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals("v1", edit.getStringExtra("Id"));
        assertEquals("Vac A", edit.getStringExtra("Name"));
        child(rv, 0, R.id.item_planlist_setting).performClick();
        dialog().findViewById(R.id.dialog_plan_bind).performClick();
        Intent bind = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedingModeListActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("v1", bind.getStringExtra("id"));
        assertEquals("1", bind.getStringExtra("PlanType"));
    }

    /**
     * Kind 4 with an empty page shows messagenull, and add opens FeedingPlanActivity with the kind
     * "4" passed on.
     */
    @Test
    public void feedEditorOpensForEconomyTemplates() {
        ok("api/ProdPlanTemp/GetProdPlanTempPage", page());
        PlanListActivitiy list = start(PlanListActivitiy.class, extras("FeedOrVaccineOrDrug", "4", "address", "1"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.messagenull).getVisibility());
        click(list, R.id.titlebar_titleright);
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedingPlanActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("4", add.getStringExtra("FeedOrVaccineOrDrug"));
    }

    /**
     * With address 2, saving with nothing selected toasts planlist_select_one. Selecting both
     * rows, though their phases are 1 and 2, sends both TempIds with PlanType 2 and FarmRoomIds
     * [h2]. The Code 602 reply's Msg "Already bound" is then shown as the toast.
     */
    @Test
    public void bindingToAHouseNeedsAChoiceAndShowsTheServersRefusal() throws Exception {
        ok("api/DosingSchedulePlanTemp/GetDosingSchedulePlanTempPage",
                page(String.format(ROW, "d1", "Drug A", "1", "1"), String.format(ROW, "d2", "Drug B", "2", "1")));
        cloud.reply("api/Production/BatchHouseBindPlan", "{\"Code\":\"602\",\"Msg\":\"Already bound\",\"Data\":null}");
        PlanListActivitiy list = start(PlanListActivitiy.class,
                extras("FeedOrVaccineOrDrug", "2", "address", "2", "farmerid", "f1", "tungid", "h2", "BreedingMethods", "1"));
        click(list, R.id.plan_list_recycle2_keep);
        assertEquals(str(R.string.planlist_select_one), toast());
        RecyclerView rv = list.findViewById(R.id.plan_list_recycle2);
        child(rv, 0, R.id.item_planlist_select).performClick();
        child(rv, 1, R.id.item_planlist_select).performClick();
        click(list, R.id.plan_list_recycle2_keep);
        JSONObject sent = new JSONObject(body("api/Production/BatchHouseBindPlan"));
        assertEquals("2", sent.getString("PlanType"));
        assertEquals(2, sent.getJSONArray("TempIds").length());
        assertEquals("h2", sent.getJSONArray("FarmRoomIds").getString(0));
        assertEquals("Already bound", toast());
    }

    /**
     * With address 3 and tungphase 1, the title is plan_mode_update and the page is requested for
     * Phase 1. Both rows share phase 1, so selecting t1 and then t2 leaves only t2. That template
     * is sent as TempId with PlanType 4, and the screen finishes.
     */
    @Test
    public void changingABatchTemplateKeepsOnePerPhase() throws Exception {
        ok("api/ProdPlanTemp/GetProdPlanTempPage",
                page(String.format(ROW, "t1", "A", "1", "1"), String.format(ROW, "t2", "B", "1", "1")));
        ok("api/Production/HouseBindPlan", "null");
        PlanListActivitiy list = start(PlanListActivitiy.class, extras("FeedOrVaccineOrDrug", "5", "address", "3", "farmerid", "f1",
                "tungid", "h2", "tungphase", "1", "BreedingMethods", "1", "Setting_Id", "s1", "BreedingStock_Id", "b1"));
        assertEquals(str(R.string.plan_mode_update), text(list, R.id.titlebar_title));
        assertEquals("1", new JSONObject(body("api/ProdPlanTemp/GetProdPlanTempPage")).getString("Phase"));
        RecyclerView rv = list.findViewById(R.id.plan_list_recycle2);
        child(rv, 0, R.id.item_planlist_select).performClick();
        child(rv, 1, R.id.item_planlist_select).performClick();
        click(list, R.id.plan_list_recycle2_keep);
        JSONObject sent = new JSONObject(body("api/Production/HouseBindPlan"));
        assertEquals("t2", sent.getString("TempId"));
        assertEquals("4", sent.getString("PlanType"));
        assertTrue(list.isFinishing());
    }
}
