/*
 * Exercises the weekly to-do flow under Robolectric using canned endpoint replies.
 * PlanWaitActivity lists one house's tasks from the backlog replies and completes a vaccination
 * through a dialog. It also routes to day entry, history, planned-value editing and the week's
 * vaccine list. PlanWaitEditFeedActivity steps planned values by one within MinValue and MaxValue,
 * then posts them and finishes with result 1001. VaccineUseActivity checks for duplicate names and
 * checks each row's method, dosage and unit before posting. The @Before step signs in and answers
 * the unit and method lists, whose first rows u1 and m1 appear in the posted bodies.
 */
package com.cytanex.user.farmerzai.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.FeedingWaitActivity;
import com.cytanex.user.farmerzai.InputDayActivity;
import com.cytanex.user.farmerzai.InputDayHistoryTwo;
import com.cytanex.user.farmerzai.MyAdapter.PlanWaitEditFeedAdapter;
import com.cytanex.user.farmerzai.PlanWaitActivity;
import com.cytanex.user.farmerzai.PlanWaitEditFeedActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.VaccineUseActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 6: the week's to-dos per house, completing a task, planned values, the week's vaccines and drugs. */
public class PlanTodoTest extends ProductionBase {
    /**
     * Feed progress with target 30, actual 28 and deviation -2; the to-do row shows the actual
     * value as 28.0.
     */
    private static final String PROGRESS = "{\"InputItemId\":\"6\",\"InputItemName\":\"Feed\",\"IsSplit\":\"false\",\"TargetValue\":\"30\","
            + "\"TargetMaleValue\":null,\"TargetFemaleValue\":null,\"PracticalValue\":\"28\",\"PracticalMaleValue\":null,"
            + "\"PracticalFemaleValue\":null,\"DeviationValue\":\"-2\",\"DeviationValueIsRed\":\"false\",\"DeviationMaleValue\":null,"
            + "\"DeviationMaleValueIsRed\":null,\"DeviationFemaleValue\":null,\"DeviationFemaleValueIsRed\":null,\"Unit\":\"g\"}";

    @Before
    public void lists() {
        signedIn();
        ok("api/Common/GetCommonUnit", "[{\"Id\":\"u1\",\"UnitName\":\"mL\"}]");
        ok("api/Common/GetCommonApplicationMethod", "[{\"Id\":\"m1\",\"ApplicationMethodName\":\"Drops\"}]");
    }

    /**
     * Sets every reply the to-do screen reads for house H2 and batch B-1, passing isInput as the
     * detail's IsInput, which decides between day entry and history. The phase and move-in date
     * are today minus nine days; the tests expect week W02 and knowweek 2, since nine days is one
     * full week plus two days. The week's only vaccine task, vw1, is ND with no dose details yet.
     */
    private static String backlog(String isInput) {
        String phase = LocalDate.now().minusDays(9).toString();
        ok("api/ProdData/GetFarmRoomsByAmountOf", "[{\"FarmRoomName\":\"H2\",\"FarmRoomId\":\"h2\"}]");
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"UserList\":[{\"FullName\":\"Li\",\"Id\":\"u2\"}]}");
        ok("api/ProdData/GetPoultryBreedingStock", "{\"BreedingStock_Id\":\"b1\",\"PhaseDate\":\"" + phase + "\",\"ShiftToTime\":\"" + phase
                + "\",\"BreedingMethods\":\"4\",\"IsPlan\":\"true\",\"IsPharmacyPlan\":\"false\",\"IsVaccinePlan\":\"true\","
                + "\"IsEconomicsPlan\":\"false\",\"IsCircumstancesPlan\":\"false\",\"Phase\":\"1\"}");
        // Cnt 300 is the head count the completion dialog shows once a unit is chosen.
        ok("api/ProdData/BacklogBreedingStocks", "[{\"FarmId\":\"f1\",\"FarmRoomId\":\"h2\",\"BreedingStock_Id\":\"b1\",\"BreedingMethods\":\"4\","
                + "\"Details_Id\":\"d1\",\"BatchNO\":\"B-1\",\"Phase\":\"1\",\"MaleCnt\":\"0\",\"FemaleCnt\":\"0\",\"Cnt\":\"300\",\"OrgId\":\"o1\"}]");
        ok("api/ProdData/GetBacklog", "{\"DetailViewModels\":[{\"Detail_Id\":\"d1\",\"IsInput\":\"" + isInput + "\",\"RateOfProgresses\":[" + PROGRESS + "]}],"
                + "\"EconomicsViewModels\":[],\"LayEgg\":[],\"FeedEggRatio\":[],\"CircumstancesViewModels\":[],\"RealTimePlanPharmacyWeeks\":[],"
                + "\"IsInputLayEgg\":\"false\",\"RealTimePlanVaccineWeeks\":[{\"Id\":\"vw1\",\"RealTimePlan_Id\":\"rp1\",\"WeekNo\":\"W02\","
                + "\"VaccineId\":\"vac1\",\"VaccineName\":\"ND\",\"Dosage\":null,\"UnitId\":null,\"UnitName\":null,\"ApplicationMethodId\":null,"
                + "\"ApplicationMethodName\":null,\"IsComplete\":\"false\",\"CompleteTime\":null,\"VaccineBacthNO\":null,\"DosingQuantity\":null,"
                + "\"DoseDays\":null,\"DoseUserId\":null,\"DoseUserName\":null}]}");
        return phase;
    }

    @Test
    public void showsTheWeeksTasksAndCompletesAVaccination() throws Exception {
        backlog("false");
        ok("api/ProdData/CompleteRealTimeVaccineWeek", "null");
        PlanWaitActivity a = start(PlanWaitActivity.class, extras("farmerid", "f1", "farmername", "North"));
        assertEquals("H2", text(a, R.id.plan_wait_tung_name));
        // Nine days into the phase gives W02 as the week label.
        assertTrue(text(a, R.id.plan_wait_text2).startsWith("W02"));
        assertTrue(texts(row((RecyclerView) a.findViewById(R.id.plan_wait_recycler2), 0)).contains(str(R.string.recordlist_batch) + "B-1"));
        RecyclerView feed = a.findViewById(R.id.plan_wait_recycler3);
        assertTrue(texts(row(feed, 0)).contains("28.0"));
        // With IsInput false the feed row opens InputDayActivity with address 3.
        row(feed, 0).findViewById(R.id.list_wait_parent_button).performClick();
        Intent entry = shadowOf(a).getNextStartedActivity();
        assertEquals(InputDayActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("3", entry.getStringExtra("address"));

        RecyclerView vaccines = a.findViewById(R.id.plan_wait_recycler4);
        // Completing ND: the dialog asks in turn for the method, the dosage and the unit, with a
        // separate toast for each one missing.
        row(vaccines, 0).findViewById(R.id.list_wait_immune_drug_name4).performClick();
        Dialog done = dialog();
        done.findViewById(R.id.dialog_yes).performClick();
        assertEquals(str(R.string.plan_wait_dialog_immune_toast1), toast());
        done.findViewById(R.id.dialog_vaccineuse_mode_linear).performClick();
        pick(0);
        done.findViewById(R.id.dialog_yes).performClick();
        assertEquals(str(R.string.plan_wait_dialog_immune_toast2), toast());
        // A decimal dosage of 0.5 gets past the dosage check, so the next toast is about the unit.
        type(done, R.id.dialog_vaccineuse_number, "0.5");
        done.findViewById(R.id.dialog_yes).performClick();
        assertEquals(str(R.string.plan_wait_dialog_immune_toast3), toast());
        done.findViewById(R.id.dialog_vaccineuse_company_linear).performClick();
        pick(0);
        // Once a unit is picked, the count field shows the batch's Cnt of 300.
        assertEquals("300", text(done, R.id.dialog_number_name));
        done.findViewById(R.id.dialog_person_linear).performClick();
        pick(0);
        // With a person picked, yes posts vw1 with method m1, unit u1 and user u2 from the user
        // list.
        done.findViewById(R.id.dialog_yes).performClick();
        settle();
        JSONObject sent = new JSONObject(body("api/ProdData/CompleteRealTimeVaccineWeek"));
        assertEquals("vw1", sent.getString("Id"));
        assertEquals("m1", sent.getString("ApplicationMethodId"));
        assertEquals("u1", sent.getString("UnitId"));
        assertEquals("u2", sent.getString("DoseUserId"));

        // The title's right button opens the daily list for stock b1 with week 2 as an int extra.
        click(a, R.id.titlebar_titleright);
        Intent daily = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedingWaitActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals("b1", daily.getStringExtra("BreedingStock_Id"));
        assertEquals(2, daily.getIntExtra("knowweek", -1));
        // Editing vaccines passes the week label W02.
        click(a, R.id.plan_wait_edit_immune);
        Intent use = shadowOf(a).getNextStartedActivity();
        assertEquals(VaccineUseActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("W02", use.getStringExtra("WeekNo"));
    }

    @Test
    public void aRecordedDayOpensItsHistoryWithTheRearingMethod() {
        // IsInput true sends the same row tap to InputDayHistoryTwo with BreedingMethods 4, and
        // editing the feed plan passes InputType 1.
        backlog("true");
        PlanWaitActivity a = start(PlanWaitActivity.class, extras("farmerid", "f1", "farmername", "North"));
        row((RecyclerView) a.findViewById(R.id.plan_wait_recycler3), 0).findViewById(R.id.list_wait_parent_button).performClick();
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(InputDayHistoryTwo.class.getName(), history.getComponent().getClassName());
        assertEquals("4", history.getStringExtra("BreedingMethods"));
        click(a, R.id.plan_wait_edit_feed);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(PlanWaitEditFeedActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("InputType"));
    }

    @Test
    public void aSavedEditWithNoBatchesLoadedKeepsTheScreen() {
        backlog("false");
        // The batch list is answered empty here.
        ok("api/ProdData/BacklogBreedingStocks", "[]");
        PlanWaitActivity a = start(PlanWaitActivity.class, extras("farmerid", "f1", "farmername", "North"));
        click(a, R.id.plan_wait_edit_feed);
        // Feeding back the edit screen's 1001 result with no batches must still leave house H2 on
        // screen.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 1001, new Intent());
        settle();
        assertEquals("H2", text(a, R.id.plan_wait_tung_name));
    }

    @Test
    public void plannedValuesStepWithinTheirLimits() throws Exception {
        // Value 30 between MinValue 29 and MaxValue 31, so one step each way reaches a limit.
        ok("api/ProdData/GetRealTimePlanProdWeeks", "[{\"Id\":\"w1\",\"RealTimePlan_Id\":\"rp1\",\"WeekNo\":\"W02\",\"IsSplit\":\"false\","
                + "\"InputItemId\":\"6\",\"InputItemName\":\"Feed\",\"InputItemNameEn\":\"Feed\",\"Value\":\"30\",\"MaleValue\":null,"
                + "\"FemaleValue\":null,\"Unit\":\"g\",\"Describe\":null,\"DescribeEn\":null,\"MinValue\":\"29\",\"MaxValue\":\"31\"}]");
        ok("api/ProdData/UpdateRealTimePlanProdWeeks", "null");
        PlanWaitEditFeedActivity a = start(PlanWaitEditFeedActivity.class,
                extras("BreedingStock_Id", "b1", "Phase", "1", "WeekNo", "W02", "BreedingMethods", "4", "InputType", "1"));
        // InputType 1 selects the first title.
        assertEquals(str(R.string.plan_wait_feed_egg_title1), text(a, R.id.titlebar_title));
        RecyclerView rv = a.findViewById(R.id.plan_wait_feed_recycle);
        // Each step is 1: the first add gives 31, and the second is refused with the max toast.
        row(rv, 0).findViewById(R.id.list_plan_feed_add1).performClick();
        row(rv, 0).findViewById(R.id.list_plan_feed_add1).performClick();
        assertEquals(str(R.string.plan_wait_feed_egg_max), toast());
        // Three reductions go from 31 to 30 to 29, and the third is refused with the min toast.
        row(rv, 0).findViewById(R.id.list_plan_feed_reduce1).performClick();
        row(rv, 0).findViewById(R.id.list_plan_feed_reduce1).performClick();
        row(rv, 0).findViewById(R.id.list_plan_feed_reduce1).performClick();
        assertEquals(str(R.string.plan_wait_feed_egg_min), toast());
        // OK posts 29.0 as the week's Value, sets result 1001 and finishes.
        click(a, R.id.plan_wait_feed_ok);
        JSONObject week = new JSONObject(body("api/ProdData/UpdateRealTimePlanProdWeeks")).getJSONArray("ProdWeeks").getJSONObject(0);
        assertEquals("29.0", week.getString("Value"));
        assertEquals(1001, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void maleOnlyHouseStepsTheSharedValueOfItem14() throws Exception {
        // Item 14 with BreedingMethods 2 and IsSplit false: the add step changes the shared Value,
        // posted as 31.0.
        ok("api/ProdData/GetRealTimePlanProdWeeks", "[{\"Id\":\"w1\",\"RealTimePlan_Id\":\"rp1\",\"WeekNo\":\"W02\",\"IsSplit\":\"false\","
                + "\"InputItemId\":\"14\",\"InputItemName\":\"Light\",\"InputItemNameEn\":\"Light\",\"Value\":\"30\",\"MaleValue\":null,"
                + "\"FemaleValue\":null,\"Unit\":\"h\",\"Describe\":null,\"DescribeEn\":null,\"MinValue\":\"29\",\"MaxValue\":\"31\"}]");
        ok("api/ProdData/UpdateRealTimePlanProdWeeks", "null");
        PlanWaitEditFeedActivity a = start(PlanWaitEditFeedActivity.class,
                extras("BreedingStock_Id", "b1", "Phase", "1", "WeekNo", "W02", "BreedingMethods", "2", "InputType", "1"));
        row((RecyclerView) a.findViewById(R.id.plan_wait_feed_recycle), 0).findViewById(R.id.list_plan_feed_add1).performClick();
        click(a, R.id.plan_wait_feed_ok);
        JSONObject week = new JSONObject(body("api/ProdData/UpdateRealTimePlanProdWeeks")).getJSONArray("ProdWeeks").getJSONObject(0);
        assertEquals("31.0", week.getString("Value"));
    }

    @Test
    public void aSteppedRowReportsOnlyItsNewValueWhenTheKeyboardHides() {
        ok("api/ProdData/GetRealTimePlanProdWeeks", "[{\"Id\":\"w1\",\"RealTimePlan_Id\":\"rp1\",\"WeekNo\":\"W02\",\"IsSplit\":\"false\","
                + "\"InputItemId\":\"6\",\"InputItemName\":\"Feed\",\"InputItemNameEn\":\"Feed\",\"Value\":\"30\",\"MaleValue\":null,"
                + "\"FemaleValue\":null,\"Unit\":\"g\",\"Describe\":null,\"DescribeEn\":null,\"MinValue\":\"29\",\"MaxValue\":\"31\"}]");
        PlanWaitEditFeedActivity a = start(PlanWaitEditFeedActivity.class,
                extras("BreedingStock_Id", "b1", "Phase", "1", "WeekNo", "W02", "BreedingMethods", "4", "InputType", "1"));
        RecyclerView rv = a.findViewById(R.id.plan_wait_feed_recycle);
        row(rv, 0).findViewById(R.id.list_plan_feed_add1).performClick();
        // One add moves the row from 30 to 31.0.
        assertTrue(texts(row(rv, 0)).contains("31.0"));
        List<String> reported = new ArrayList<>();
        ((PlanWaitEditFeedAdapter) rv.getAdapter()).setOnmyinput((position, value, type) -> reported.add(position + ":" + value));
        // The keyboard shows while the window is far taller than its visible frame, and hides again.
        View decor = a.getWindow().getDecorView();
        int height = decor.getHeight();
        decor.layout(0, 0, decor.getWidth(), height * 2);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        decor.layout(0, 0, decor.getWidth(), height);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        // There is exactly one report, for position 0 with the stepped 31.0.
        assertEquals(Arrays.asList("0:31.0"), reported);
    }

    @Test
    public void weekVaccinesNeedNewNamesAndFullDetails() throws Exception {
        ok("api/MasterData/GetVaccineByOrgId", "[{\"Id\":\"vac1\",\"Name\":\"ND\"}]");
        // The week's only task is ND with dosage 1 and unit u1 but no method, so the first keep
        // fails on the method.
        ok("api/ProdData/GetRealTimePlanVaccineWeeks", "[{\"Id\":\"vw1\",\"RealTimePlan_Id\":\"rp1\",\"WeekNo\":\"W02\",\"Dosage\":\"1\","
                + "\"UnitId\":\"u1\",\"UnitName\":\"mL\",\"ApplicationMethodId\":null,\"ApplicationMethodName\":null,\"IsComplete\":\"false\","
                + "\"DosingQuantity\":null,\"DoseDays\":null,\"DoseUserId\":null,\"DoseUserName\":null,\"VaccineId\":\"vac1\",\"VaccineName\":\"ND\","
                + "\"VaccineBacthNO\":null}]");
        ok("api/MasterData/AddOrModifyVaccine", "{\"Id\":\"vac2\"}");
        ok("api/ProdData/UpdateRealTimePlanVaccineWeeks", "null");
        VaccineUseActivity a = start(VaccineUseActivity.class, extras("BreedingStock_Id", "b1", "Phase", "1", "WeekNo", "W02",
                "type", "vaccine", "text1", "2024-1-1——2024-1-7", "text2", "W02"));
        assertEquals(str(R.string.manage_update_vaccine), text(a, R.id.titlebar_title));
        click(a, R.id.vaccine_keep);
        assertEquals(str(R.string.mydata_text8) + "ND" + str(R.string.vaccines_layout_modes), toast());

        click(a, R.id.titlebar_titleright);
        Dialog add = dialog();
        // Adding a vaccine with an empty name gives the vaccine toast; typing N suggests ND, and
        // picking it is refused because ND is already in the week.
        add.findViewById(R.id.dialog_yes).performClick();
        assertEquals(str(R.string.vaccines_use_toast_vaccines), toast());
        type(add, R.id.dialog_vaccineuse_name, "N");
        clickRow((RecyclerView) add.findViewById(R.id.popup_recycle), 0);
        add.findViewById(R.id.dialog_yes).performClick();
        assertEquals(str(R.string.vaccines_use_toast_vaccines_existence), toast());
        add.findViewById(R.id.dialog_no).performClick();
        click(a, R.id.titlebar_titleright);
        add = dialog();
        // The new name IB is created through AddOrModifyVaccine, and its reply id vac2 becomes the
        // second row.
        type(add, R.id.dialog_vaccineuse_name, "IB");
        add.findViewById(R.id.dialog_yes).performClick();
        settle();
        assertEquals("IB", new JSONObject(body("api/MasterData/AddOrModifyVaccine")).getString("Name"));
        RecyclerView rv = a.findViewById(R.id.vaccine_recycle);
        assertEquals(2, rv.getAdapter().getItemCount());

        // With methods set on both rows, keep then stops on IB's missing dosage and, once that is
        // typed, on IB's missing unit.
        row(rv, 0).findViewById(R.id.item_vaccineuse_mode_linear).performClick();
        pick(0);
        row(rv, 1).findViewById(R.id.item_vaccineuse_mode_linear).performClick();
        pick(0);
        click(a, R.id.vaccine_keep);
        assertEquals(str(R.string.mydata_text7) + "IB" + str(R.string.vaccines_layout_numbers), toast());
        type(row(rv, 1), R.id.item_vaccineuse_number, "2");
        click(a, R.id.vaccine_keep);
        assertEquals(str(R.string.mydata_text8) + "IB" + str(R.string.basicsetting_conpany), toast());
        row(rv, 1).findViewById(R.id.item_vaccineuse_company_linear).performClick();
        pick(0);
        click(a, R.id.vaccine_keep);
        // The posted second row carries vac2 and dosage 2, and the screen finishes.
        JSONObject second = new JSONObject(body("api/ProdData/UpdateRealTimePlanVaccineWeeks")).getJSONArray("VaccineWeeks").getJSONObject(1);
        assertEquals("vac2", second.getString("VaccineId"));
        assertEquals("2", second.getString("Dosage"));
        assertTrue(a.isFinishing());
    }

    /**
     * Same week, but ND already has method m1, dosage 1 and unit u1, so only each test's own
     * change can fail.
     */
    private static VaccineUseActivity weekWithND() {
        ok("api/MasterData/GetVaccineByOrgId", "[{\"Id\":\"vac1\",\"Name\":\"ND\"}]");
        ok("api/ProdData/GetRealTimePlanVaccineWeeks", "[{\"Id\":\"vw1\",\"RealTimePlan_Id\":\"rp1\",\"WeekNo\":\"W02\",\"Dosage\":\"1\","
                + "\"UnitId\":\"u1\",\"UnitName\":\"mL\",\"ApplicationMethodId\":\"m1\",\"ApplicationMethodName\":\"Drops\",\"IsComplete\":\"false\","
                + "\"DosingQuantity\":null,\"DoseDays\":null,\"DoseUserId\":null,\"DoseUserName\":null,\"VaccineId\":\"vac1\",\"VaccineName\":\"ND\","
                + "\"VaccineBacthNO\":null}]");
        ok("api/MasterData/AddOrModifyVaccine", "{\"Id\":\"vac2\"}");
        ok("api/ProdData/UpdateRealTimePlanVaccineWeeks", "null");
        return start(VaccineUseActivity.class, extras("BreedingStock_Id", "b1", "Phase", "1", "WeekNo", "W02",
                "type", "vaccine", "text1", "2024-1-1——2024-1-7", "text2", "W02"));
    }

    @Test
    public void aTypedNameOfTheWeekIsADuplicate() {
        VaccineUseActivity a = weekWithND();
        click(a, R.id.titlebar_titleright);
        // Typing ND in full, without the suggestion list, is still caught as a duplicate, and no
        // vaccine is created.
        type(dialog(), R.id.dialog_vaccineuse_name, "ND");
        dialog().findViewById(R.id.dialog_yes).performClick();
        settle();
        assertEquals(str(R.string.vaccines_use_toast_vaccines_existence), toast());
        assertEquals(0, cloud.count("api/MasterData/AddOrModifyVaccine"));
    }

    @Test
    public void aClearedDosageStopsTheSave() {
        VaccineUseActivity a = weekWithND();
        // Clearing ND's dosage fails the dosage check, so nothing is posted.
        type(row((RecyclerView) a.findViewById(R.id.vaccine_recycle), 0), R.id.item_vaccineuse_number, "");
        click(a, R.id.vaccine_keep);
        assertEquals(str(R.string.mydata_text7) + "ND" + str(R.string.vaccines_layout_numbers), toast());
        assertEquals(0, cloud.count("api/ProdData/UpdateRealTimePlanVaccineWeeks"));
    }
}
