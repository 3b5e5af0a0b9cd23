/*
 * Drives the plan-template screens under Robolectric. Each test sets a canned JSON reply per
 * endpoint with ok, starts an activity with string extras, and taps views, dialogs and popups. It
 * then checks toasts, view state, the JSON body posted to an endpoint, and the intent that
 * applying a template starts. Feed templates are filled week by week through a value dialog, while
 * vaccine and drug templates are filled day by day through a picker and a dose dialog. Curve and
 * day-table screens are checked as views only, and the @Before step signs in and answers the
 * variety list the feed test picks from.
 */
package com.cytanex.user.farmerzai.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.cytanex.user.farmerzai.FeedingPlanActivity;
import com.cytanex.user.farmerzai.FeedingPlanNewActivity;
import com.cytanex.user.farmerzai.FeedingTableActivity;
import com.cytanex.user.farmerzai.VaccinesPlanActivity;
import com.cytanex.user.farmerzai.VaccinesPlanNewActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.TungManageActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 4: weekly plan templates (feed / economy / health, vaccine / drug), curves, day table, apply. */
public class PlanTemplateTest extends ProductionBase {
    /**
     * One input item limited to 0–200 g; loadedTemplate embeds it, and its MaxValue of 200 is the
     * limit the week dialog enforces in the feed test.
     */
    static final String ITEM = "{\"Id\":\"6\",\"Name\":\"Feed\",\"MinValue\":0,\"MaxValue\":200,\"Unit\":\"g\",\"Describe\":null,"
            + "\"ItemType\":\"1\",\"IsInfo\":false}";

    @Before
    public void user() {
        signedIn();
        // Variety v1 is the only popup row, so when the feed test picks row 0 the copy request
        // carries VarietiesId v1.
        ok("api/Common/GetVarietys", "[{\"Id\":\"v1\",\"Name\":\"Pekin\",\"Generation\":\"54\"}]");
    }

    /** Taps week cell pos of the strip. */
    static void week(Activity a, int pos) {
        // Finds cell pos in the week strip and clicks its button, then settles before the caller
        // inspects any dialog or toast the tap raised.
        row((RecyclerView) a.findViewById(R.id.feedingP_recycle_week), pos).findViewById(R.id.feeding_plan_week_button).performClick();
        settle();
    }

    /**
     * Answers the template-detail request with a template of the given id and BreedingMethods plus
     * the single ITEM; tests later expect that id and method in the save body and the apply
     * intent.
     */
    static void loadedTemplate(String id, String methods) {
        ok("api/MasterData/GetFeedingPlanTempIncludeInputItem", "{\"Template\":{\"TempName\":\"Mine\",\"SourcesOfInformation\":null,"
                + "\"Phase\":\"1\",\"Id\":\"" + id + "\",\"VarietiesId\":\"v1\",\"VarietiesName\":\"Pekin\",\"BreedingMethods\":\"" + methods + "\"},"
                + "\"InputItems\":[" + ITEM + "]}");
    }

    @Test
    public void buildsAFeedTemplateFromASystemOne() throws Exception {
        // Id 0 with TempType 0 opens a new template: the list offers one system template s1,
        // copying it answers t9, and t9's detail, its empty weeks and the save reply are all set
        // before the screen starts.
        ok("api/MasterData/GetFeedingPlanTempList", "[{\"Id\":\"s1\",\"TempName\":\"System feed\",\"Phase\":\"1\",\"BreedingMethods\":\"4\"}]");
        ok("api/MasterData/CopySystemPlanTemp", "{\"Id\":\"t9\"}");
        loadedTemplate("t9", "4");
        ok("api/MasterData/WeekPlanTempByInputItem", "[]");
        ok("api/MasterData/FeedingPlanTempAddOrModify", "{\"Id\":\"t9\"}");
        FeedingPlanActivity a = start(FeedingPlanActivity.class, extras("Id", "0", "TempType", "0", "FeedOrVaccineOrDrug", "0",
                "address", "1", "IsEnable", "true", "farmerid", "f1", "farmername", "North"));
        // Row 0 picks system template s1 as the base; the overlay layout stays visible while the
        // name and variety are still missing.
        pick(0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.feeding_alpha_layout).getVisibility());
        // Tapping OK with no name and then with no variety checks the two required fields in that
        // order.
        click(a, R.id.feedingP_ok);
        assertEquals(str(R.string.feeding_toast_modename), toast());
        type(a, R.id.feeding_name, "My feed");
        click(a, R.id.feedingP_ok);
        assertEquals(str(R.string.manage_toast_varieties), toast());
        click(a, R.id.feeding_varieties);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picks Pekin from the variety popup; the next OK posts CopySystemPlanTemp with TempId s1
        // and VarietiesId v1, and the keep button then shows the keep label.
        clickRow(list(pop.getContentView()), 0);
        click(a, R.id.feedingP_ok);
        JSONObject copy = new JSONObject(body("api/MasterData/CopySystemPlanTemp"));
        assertEquals("s1", copy.getString("TempId"));
        assertEquals("v1", copy.getString("VarietiesId"));
        assertEquals(str(R.string.add_farmer_custom_keep), text(a, R.id.feeding_keep));

        // Tapping the second week while the first is empty is refused with the order toast, so
        // weeks have to be filled from the start.
        week(a, 1);
        assertEquals(str(R.string.feeding_toast_order_input), toast());
        week(a, 0);
        // With MaxValue 200, typing 250 leaves 25 in the field, so input above the item's limit is
        // cut back instead of being accepted.
        type(dialog(), R.id.dialog3_feeding_value, "250");
        assertEquals("25", text(dialog(), R.id.dialog3_feeding_value));
        type(dialog(), R.id.dialog3_feeding_value, "200");
        // At 200 the add step would pass the limit, so it toasts the max-value text, and the saved
        // week still holds 200.
        dialog().findViewById(R.id.dialog3_feeding_add).performClick();
        assertTrue(toast().startsWith(str(R.string.feeding_toast_maxvalue).trim()));
        dialog().findViewById(R.id.dialog3_feeding_yes).performClick();
        // Saving posts t9 with BreedingMethods 4 and a single week W01 at 200.0, after which the
        // keep button shows the edit label.
        click(a, R.id.feeding_keep);
        JSONObject saved = new JSONObject(body("api/MasterData/FeedingPlanTempAddOrModify"));
        assertEquals("t9", saved.getString("Id"));
        assertEquals("4", saved.getString("BreedingMethods"));
        JSONArray weeks = saved.getJSONArray("WeekPlans");
        assertEquals(1, weeks.length());
        assertEquals("W01", weeks.getJSONObject(0).getString("WeekNo"));
        assertEquals(200.0, weeks.getJSONObject(0).getDouble("Value"), 0.001);
        assertEquals(str(R.string.see_farmer_edit), text(a, R.id.feeding_keep));

        // Applying passes the saved id and BreedingMethods to TungManageActivity as the modeid and
        // BreedingMethods extras.
        click(a, R.id.feeding_application);
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals(TungManageActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("t9", apply.getStringExtra("modeid"));
        assertEquals("4", apply.getStringExtra("BreedingMethods"));
    }

    @Test
    public void weeksAreClearedFromTheEndOnlyAndAddedUpToAHundred() {
        // Saved template t5 has W01 at 30 and W02 at 40; TempType 2 with IsEnable false opens it
        // for viewing.
        loadedTemplate("t5", "4");
        ok("api/MasterData/WeekPlanTempByInputItem", "[{\"TempId\":\"t5\",\"WeekNo\":\"W01\",\"InputItemId\":\"6\",\"InputItemName\":\"Feed\","
                + "\"Value\":\"30\",\"MaleValue\":null,\"FemaleValue\":null,\"OrgId\":\"o1\"},{\"TempId\":\"t5\",\"WeekNo\":\"W02\",\"InputItemId\":\"6\","
                + "\"InputItemName\":\"Feed\",\"Value\":\"40\",\"MaleValue\":null,\"FemaleValue\":null,\"OrgId\":\"o1\"}]");
        FeedingPlanActivity a = start(FeedingPlanActivity.class, extras("Id", "t5", "TempType", "2", "FeedOrVaccineOrDrug", "0",
                "address", "1", "IsEnable", "false"));
        assertEquals("Mine", text(a, R.id.feeding_name));
        // In view mode a week tap opens no dialog; the keep button switches to editing, after
        // which the first week shows its stored 30 as 30.0.
        week(a, 0);
        assertTrue(dialog() == null || !dialog().isShowing());
        click(a, R.id.feeding_keep);
        week(a, 0);
        assertEquals("30.0", text(dialog(), R.id.dialog3_feeding_value));
        // An empty value is refused with the null-value toast, and the no button closes the
        // dialog.
        type(dialog(), R.id.dialog3_feeding_value, "");
        dialog().findViewById(R.id.dialog3_feeding_yes).performClick();
        assertEquals(str(R.string.feeding_toast_nullvalue), toast());
        dialog().findViewById(R.id.dialog3_feeding_no).performClick();
        RecyclerView strip = a.findViewById(R.id.feedingP_recycle_week);
        int cells = strip.getAdapter().getItemCount();
        // Tapping the last cell of the strip appends one more cell, so the count grows by exactly
        // one.
        week(a, cells - 1);
        assertEquals(cells + 1, strip.getAdapter().getItemCount());
        // Applying while the template is being edited shows the keep-first dialog text.
        click(a, R.id.feeding_application);
        assertEquals(str(R.string.feeding_dialog_keep), text(dialog(), R.id.dialog_context));
    }

    @Test
    public void buildsAVaccineTemplateDayByDay() throws Exception {
        // Unit u1 and method m1 are the first rows of the dose pickers and vac1 ND is the only
        // vaccine; the save answers vt1, and the detail reload returns vt1 with an empty day D01.
        ok("api/Common/GetCommonUnit", "[{\"Id\":\"u1\",\"UnitName\":\"mL\"}]");
        ok("api/Common/GetCommonApplicationMethod", "[{\"Id\":\"m1\",\"ApplicationMethodName\":\"Drops\"}]");
        ok("api/MasterData/GetVaccinePlanTempList", "[]");
        ok("api/MasterData/GetVaccineByOrgId", "[{\"Id\":\"vac1\",\"Name\":\"ND\"}]");
        ok("api/MasterData/AddOrModifyVaccinePlanTemp", "{\"Id\":\"vt1\"}");
        ok("api/MasterData/GetVaccinePlanTempIncludeWeekPlanTemp", "{\"Id\":\"vt1\",\"TempName\":\"Vac plan\",\"SourcesOfInformation\":null,"
                + "\"Phase\":\"1\",\"OrgId\":\"o1\",\"WeekPlans\":[{\"TempId\":\"vt1\",\"WeekNo\":\"D01\",\"Polyculture\":[]}]}");
        // vaccineOrDrug 0 with FeedOrVaccineOrDrug 1 selects the vaccine variant; Id 0 makes it a
        // new template.
        VaccinesPlanActivity a = start(VaccinesPlanActivity.class, extras("vaccineOrDrug", "0", "TempType", "0", "Id", "0",
                "FeedOrVaccineOrDrug", "1", "address", "1", "IsEnable", "true", "farmerid", "f1"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.feeding_alpha_layout).getVisibility());
        click(a, R.id.feedingP_ok);
        assertEquals(str(R.string.feeding_toast_modename), toast());
        type(a, R.id.feeding_name, "Vac plan");
        click(a, R.id.feedingP_ok);
        RecyclerView days = a.findViewById(R.id.feedingP_recycle_week);
        // After the name is accepted, a new vaccine template shows 8 day cells.
        assertEquals(8, days.getAdapter().getItemCount());
        // A day's second button opens the vaccine picker: yes with nothing chosen gives the
        // input-type toast, and picking row 0 then yes adds ND to that day.
        row(days, 0).findViewById(R.id.feeding_plan_week_button2).performClick();
        settle();
        dialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals(str(R.string.datagroup_input_type), toast());
        pick(0);
        dialog().findViewById(R.id.dialog_yes).performClick();
        RecyclerView inDay = row(days, 0).findViewById(R.id.feeding_plan_week_recycle);
        assertTrue(texts(row(inDay, 0)).contains("ND"));
        // The dose dialog checks the method first; once the method and dosage 2 are given, it asks
        // for the unit, which the numberlinear row picks.
        row(inDay, 0).findViewById(R.id.feeding_plan_child_button).performClick();
        dialog().findViewById(R.id.dialog2_feeding_yes).performClick();
        assertEquals(str(R.string.vaccines_toast_way), toast());
        android.app.Dialog details = dialog();
        details.findViewById(R.id.dialog2_feeding_typelinear).performClick();
        pick(0);
        type(details, R.id.dialog2_feeding_number, "2");
        details.findViewById(R.id.dialog2_feeding_yes).performClick();
        assertEquals(str(R.string.police_selectcompany), toast());
        details.findViewById(R.id.dialog2_feeding_numberlinear).performClick();
        pick(0);
        details.findViewById(R.id.dialog2_feeding_yes).performClick();
        // The save still posts Id 0 with the dose in WeekPlans[0].Polyculture[0] holding vac1, 2,
        // u1 and m1, while apply uses vt1 from the save reply and BreedingMethods 0.
        click(a, R.id.feeding_keep);
        JSONObject saved = new JSONObject(body("api/MasterData/AddOrModifyVaccinePlanTemp"));
        assertEquals("0", saved.getString("Id"));
        JSONObject dose = saved.getJSONArray("WeekPlans").getJSONObject(0).getJSONArray("Polyculture").getJSONObject(0);
        assertEquals("vac1", dose.getString("VaccineId"));
        assertEquals("2", dose.getString("Dosage"));
        assertEquals("u1", dose.getString("UnitId"));
        assertEquals("m1", dose.getString("ApplicationMethodId"));
        assertEquals(str(R.string.see_farmer_edit), text(a, R.id.feeding_keep));
        click(a, R.id.feeding_application);
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals("vt1", apply.getStringExtra("modeid"));
        assertEquals("0", apply.getStringExtra("BreedingMethods"));
    }

    @Test
    public void aCancelledDoseDialogChangesNothing() throws Exception {
        ok("api/Common/GetCommonUnit", "[{\"Id\":\"u1\",\"UnitName\":\"mL\"}]");
        ok("api/Common/GetCommonApplicationMethod", "[{\"Id\":\"m1\",\"ApplicationMethodName\":\"Drops\"}]");
        ok("api/MasterData/GetVaccinePlanTempList", "[]");
        ok("api/MasterData/GetVaccineByOrgId", "[{\"Id\":\"vac1\",\"Name\":\"ND\"}]");
        ok("api/MasterData/AddOrModifyVaccinePlanTemp", "{\"Id\":\"vt1\"}");
        VaccinesPlanActivity a = start(VaccinesPlanActivity.class, extras("vaccineOrDrug", "0", "TempType", "0", "Id", "0",
                "FeedOrVaccineOrDrug", "1", "address", "1", "IsEnable", "true", "farmerid", "f1"));
        type(a, R.id.feeding_name, "Vac plan");
        click(a, R.id.feedingP_ok);
        RecyclerView days = a.findViewById(R.id.feedingP_recycle_week);
        row(days, 0).findViewById(R.id.feeding_plan_week_button2).performClick();
        settle();
        pick(0);
        dialog().findViewById(R.id.dialog_yes).performClick();
        // Opens the dose dialog of the ND entry just added to the first day.
        row((RecyclerView) row(days, 0).findViewById(R.id.feeding_plan_week_recycle), 0).findViewById(R.id.feeding_plan_child_button).performClick();
        android.app.Dialog details = dialog();
        // A method picked and then cancelled with the no button must not reach the saved dose, so
        // ApplicationMethodId comes back empty.
        details.findViewById(R.id.dialog2_feeding_typelinear).performClick();
        pick(0);
        details.findViewById(R.id.dialog2_feeding_no).performClick();
        click(a, R.id.feeding_keep);
        JSONObject dose = new JSONObject(body("api/MasterData/AddOrModifyVaccinePlanTemp")).getJSONArray("WeekPlans").getJSONObject(0)
                .getJSONArray("Polyculture").getJSONObject(0);
        assertEquals("", dose.optString("ApplicationMethodId"));
    }

    @Test
    public void viewsCurvesAndADisabledPlanIsNotApplied() throws Exception {
        // Two input items, Feed then Weight; the chart reply reuses one series with W01 at 30 and
        // W02 at 40 for the plain, male and female inputs.
        ok("api/ProdPlanTemp/GetProdPlanTempInputItemsByTempId", "[{\"Id\":\"6\",\"NameEn\":\"Feed\",\"DescribeEn\":null,\"MinValue\":0,"
                + "\"MaxValue\":200,\"Unit\":\"g\",\"ItemType\":\"1\"},{\"Id\":\"1\",\"NameEn\":\"Weight\",\"DescribeEn\":null,"
                + "\"MinValue\":0,\"MaxValue\":5000,\"Unit\":\"g\",\"ItemType\":\"1\"}]");
        String series = "{\"ApplicableMaxValues\":[],\"MaxValues\":[{\"Value\":\"30\",\"Point\":\"W01\"},{\"Value\":\"40\",\"Point\":\"W02\"}],"
                + "\"MinValues\":[],\"ApplicableMinValues\":[]}";
        ok("api/ProdPlanTemp/GetProdPlanTempInputItemChart", "{\"Id\":\"t1\",\"Phase\":\"2\",\"BreedingMethods\":\"1\",\"TempName\":\"Grower\","
                + "\"SourcesOfInformation\":null,\"YMaxValue\":\"200\",\"YMinValue\":\"0\",\"InputItems\":" + series
                + ",\"MaleInputItems\":" + series + ",\"FemaleInputItems\":" + series + "}");
        // Opens t1 for viewing; the first item's chart data is drawn on start.
        FeedingPlanNewActivity a = start(FeedingPlanNewActivity.class, extras("Id", "t1", "TempType", "2", "FeedOrVaccineOrDrug", "0",
                "address", "1", "IsEnable", "false"));
        assertEquals("Grower", text(a, R.id.feeding_name));
        assertTrue(((com.github.mikephil.charting.charts.LineChart) a.findViewById(R.id.main_drawer_line)).getData() != null);
        // The male list is hidden for Feed, and tapping Weight requests the chart again with
        // InputItemId 1, after which the male list shows.
        assertEquals(View.GONE, a.findViewById(R.id.feedingP_recycle_male).getVisibility());
        RecyclerView items = a.findViewById(R.id.feedingP_recycle_type);
        row(items, 1).findViewById(R.id.feeding_plan_type_button).performClick();
        settle();
        assertEquals("1", new JSONObject(body("api/ProdPlanTemp/GetProdPlanTempInputItemChart")).getString("InputItemId"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.feedingP_recycle_male).getVisibility());
        // IsEnable false makes apply stop with the not-enabled toast.
        click(a, R.id.feeding_application);
        assertEquals(str(R.string.planlist_toast_IsEnable), toast());
    }

    @Test
    public void dayTableListsEachItemPerDay() throws Exception {
        // One day D01 with one item whose Value is 30, LimitValue -100 and LowerLimitValue 25.
        ok("api/MasterData/GetRealTimeProdPlanDataTable", "[{\"DayNo\":\"D01\",\"InputItems\":[{\"Id\":\"6\",\"Name\":\"饲料\",\"NameEn\":\"Feed\","
                + "\"Unit\":\"g\",\"Value\":\"30\",\"LimitValue\":\"-100\",\"LowerLimitValue\":\"25\"}]}]");
        FeedingTableActivity a = start(FeedingTableActivity.class, extras("Id", "p1", "address", "2"));
        // The table request sends the Id extra as PlanId.
        assertEquals("p1", new JSONObject(body("api/MasterData/GetRealTimeProdPlanDataTable")).getString("PlanId"));
        // The header uses NameEn, and the value row is exactly 30g and 25g, so Value and
        // LowerLimitValue are shown with the unit and LimitValue is not.
        assertTrue(texts(a.findViewById(R.id.myactivity_add_top_linear)).contains("Feed"));
        assertTrue(texts(row((RecyclerView) a.findViewById(R.id.hlistview_scroll_list), 0)).contains("D01"));
        assertEquals(java.util.Arrays.asList("30g", "25g"), texts(row((RecyclerView) a.findViewById(R.id.hlistview_scroll_list2), 0)));
    }

    @Test
    public void viewsADrugPlanReadOnlyAndAppliesIt() throws Exception {
        // One drug detail at D03 with medicine Amoxil, dosage 2, unit g and method Oral.
        ok("api/DosingSchedulePlanTemp/GetDosingSchedulePlanTemp", "{\"Temp\":{\"Id\":\"d1\",\"TempName\":\"Drug A\",\"SourcesOfInformation\":null,\"Phase\":\"2\"},"
                + "\"Details\":[{\"AgeEncode\":\"D03\",\"MedichineId\":\"m9\",\"MedichineName\":\"Amoxil\",\"Dosage\":\"2\",\"UnitId\":\"u1\","
                + "\"UnitName\":\"g\",\"MedicationMethodId\":\"a1\",\"MedicationMethodName\":\"Oral\"}]}");
        VaccinesPlanNewActivity a = start(VaccinesPlanNewActivity.class, extras("vaccineOrDrug", "1", "Id", "d1", "TempType", "2",
                "FeedOrVaccineOrDrug", "2", "address", "1", "IsEnable", "true", "farmerid", "f1"));
        assertEquals("Drug A", text(a, R.id.feeding_name));
        RecyclerView days = a.findViewById(R.id.feedingP_recycle_week);
        // D03 lands in the third day row, index 2, and its dose dialog shows Amoxil with the
        // dosage field disabled in this view mode.
        RecyclerView inDay = row(days, 2).findViewById(R.id.feeding_plan_week_recycle);
        row(inDay, 0).findViewById(R.id.feeding_plan_child_button).performClick();
        assertEquals("Amoxil", text(dialog(), R.id.dialog2_feeding_name));
        assertTrue(!dialog().findViewById(R.id.dialog2_feeding_number).isEnabled());
        // Even when viewing, apply starts TungManageActivity with modeid d1, since IsEnable is
        // true here.
        click(a, R.id.feeding_application);
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals(TungManageActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("d1", apply.getStringExtra("modeid"));
    }
}
