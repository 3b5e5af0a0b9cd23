/*
 * Drives the batch move-in form through stubbed server replies: each test reaches InputActivity,
 * taps and types into it, then checks the toast, a view's text or the JSON body the form posted.
 * The @Before stubs the farm, house, variety, plan template and first-day-of-week lists these
 * screens load, so each test only overrides the endpoints it cares about. openFromApplyScreen
 * reaches the form by the same path a user takes, from the plan apply list. The last tests cover
 * the paged move-in log, including asking again for a page that failed.
 */
package com.cytanex.user.farmerzai.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.FeedingModeListActivity;
import com.cytanex.user.farmerzai.ProductManage.InputActivity;
import com.cytanex.user.farmerzai.ProductManage.InputHistoryActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Job 2: a new batch into production, the first day of the week, the move-in log. */
public class BatchIntakeTest extends ProductionBase {

    /**
     * IsSet "1" keeps the first-day-of-week prompt from showing; asksForTheFirstDayOfTheWeekOnce
     * overrides it with "0" to make the prompt appear.
     */
    @Before
    public void lists() {
        signedIn();
        ok("api/Common/GetFarmListByAnimalType", "[{\"FarmName\":\"North farm\",\"Id\":\"f1\"}]");
        ok("api/ProdData/GetFirstDayOfWeek", "{\"IsSet\":\"1\"}");
        ok("api/ProdData/GetFarmRoomListByFarmIdAndNotShiftTo", "[{\"FRC_Name\":\"House 2\",\"Id\":\"h2\"}]");
        // With ProductionSate "0" the single variety fills in as soon as a house is picked, as
        // registersABatchStepByStep checks without touching the variety picker;
        // anotherHouseDropsTheVarietyOfTheFirst uses "1" and has to pick it by hand.
        ok("api/ProdData/GetFarmRoomVarietiesOrFarmVarietiesByFarmRoomId",
                "{\"ProductionSate\":\"0\",\"DataList\":[{\"Name\":\"Pekin\",\"GenerationName\":\"Parent\",\"Id\":\"v1\"}]}");
        ok("api/ProdPlan/GetFeedingPlanTempListByBreedingType", "[{\"Id\":\"p1\",\"TempName\":\"Feed A\"}]");
        ok("api/ProdPlan/GetVaccinePlanTempListByBreedingType", "[]");
        ok("api/MasterData/GetPharmacyPlanTempListByBreedingType", "[]");
        ok("api/ProdData/GetProductionMgrPageByPlanType", "{\"Rows\":[]}");
    }

    /**
     * Starts the apply list with SeparateAndMix "1", taps its title-bar right button and replays
     * the intent that button fired; the "address" of "1" asserted here is the extra InputActivity
     * receives in every test that uses this helper.
     */
    private InputActivity openFromApplyScreen() {
        FeedingModeListActivity apply = start(FeedingModeListActivity.class,
                extras("id", "t1", "stage", "1", "PlanType", "0", "name", "Feed A", "SeparateAndMix", "1"));
        click(apply, R.id.titlebar_titleright);
        Intent next = shadowOf(apply).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("address"));
        return start(InputActivity.class, next);
    }

    @Test
    public void registersABatchStepByStep() throws Exception {
        ok("api/ProdData/ShiftToProduction", "null");
        InputActivity a = openFromApplyScreen();
        click(a, R.id.input_keep);
        assertEquals(str(R.string.deviceadd_inputfarmer), toast());
        click(a, R.id.input_farm);
        pick(0);
        click(a, R.id.input_keep);
        assertEquals(str(R.string.deviceadd_inputtung), toast());
        click(a, R.id.input_tung);
        pick(0);
        assertEquals("Pekin+Parent", text(a, R.id.input_farm_varieties));
        click(a, R.id.input_keep);
        assertEquals(str(R.string.manage_toast_time), toast());
        type(a, R.id.input_timename, "2024-5-6");
        click(a, R.id.input_keep);
        assertEquals(str(R.string.input_toast_number), toast());
        type(a, R.id.input_number, "300");
        click(a, R.id.input_keep);
        assertEquals(str(R.string.input_toast_month), toast());
        click(a, R.id.input_feeding_method);
        pick(0);
        click(a, R.id.input_keep);
        assertEquals(str(R.string.input_toast_cockhen), toast());
        type(a, R.id.input_cocknumber, "100");
        click(a, R.id.input_keep);
        assertEquals(str(R.string.input_toast_day), toast());
        type(a, R.id.input_dayorweek, "10");
        assertTrue(text(a, R.id.input_day).startsWith("(1"));
        click(a, R.id.input_feeding);
        pick(0);
        click(a, R.id.input_keep);
        // The variety is sent as its joined display text, not its Id. FemaleCnt goes out as "0"
        // here even though 300 birds and 100 cocks were typed under the feeding method at position
        // 0.
        JSONObject sent = new JSONObject(body("api/ProdData/ShiftToProduction"));
        assertEquals("f1", sent.getString("FarmId"));
        assertEquals("h2", sent.getString("FarmRoomId"));
        assertEquals("Pekin+Parent", sent.getString("VarietiesName"));
        assertEquals("0", sent.getString("FemaleCnt"));
        assertEquals("p1", sent.getString("PlanId"));
        assertEquals("1", sent.getString("BreedingType"));
        // The "null" reply to the post is enough for the form to close itself.
        assertTrue(a.isFinishing());
    }

    @Test
    public void layingStageNeedsLayingAgeAndAnOccupiedHouseIsRefused() throws Exception {
        // cloud.reply is used rather than ok so that the whole envelope, with its Code and null
        // Data, is what the form receives.
        cloud.reply("api/ProdData/ShiftToProduction", "{\"Code\":\"410\",\"Msg\":\"\",\"Data\":null}");
        InputActivity a = openFromApplyScreen();
        click(a, R.id.input_farm);
        pick(0);
        click(a, R.id.input_tung);
        pick(0);
        type(a, R.id.input_timename, "2024-5-6");
        type(a, R.id.input_number, "300");
        click(a, R.id.input_stage);
        pick(1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.input_egg_linear).getVisibility());
        click(a, R.id.input_feeding_method);
        pick(1);
        assertTrue(!a.findViewById(R.id.input_cocknumber).isEnabled());
        // Tapping the male count while no hen count has been typed raises output_toast_nonumber.
        click(a, R.id.input_number_male);
        assertEquals(str(R.string.output_toast_nonumber), toast());
        type(a, R.id.input_hennumber, "290");
        type(a, R.id.input_dayorweek, "150");
        // A day age of 150 in the laying stage also needs the egg-laying day age, which is why
        // keep asks for it here.
        click(a, R.id.input_keep);
        assertEquals(str(R.string.input_toast_egg_day), toast());
        type(a, R.id.input_egg_dayorweek, "140");
        click(a, R.id.input_keep);
        assertEquals(str(R.string.input_noinput), toast());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void asksForTheFirstDayOfTheWeekOnce() throws Exception {
        ok("api/ProdData/GetFirstDayOfWeek", "{\"IsSet\":\"0\"}");
        ok("api/ProdData/SetFirstDayOfWeek", "null");
        // The activity is started directly rather than through the apply list, because only the
        // week prompt is under test.
        InputActivity a = start(InputActivity.class, extras("address", "1"));
        // Picks a weekday from the prompt's list first; the yes/no dialog comes after that.
        pick(1);
        dialog().findViewById(R.id.dialog_yes).performClick();
        settle();
        // The chosen list position 1 is posted as WeekDay "1", and confirming leaves the form
        // open.
        assertEquals("1", new JSONObject(body("api/ProdData/SetFirstDayOfWeek")).getString("WeekDay"));
        assertTrue(!a.isFinishing());

        InputActivity b = start(InputActivity.class, extras("address", "1"));
        pick(0);
        // On the second start the prompt is declined with dialog_no, which closes the form.
        dialog().findViewById(R.id.dialog_no).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void moveInLogPagesOnScroll() throws Exception {
        // The %d in BatchNo is filled in by String.format; the same single-row page answers both
        // requests, and its Total of 2 is what ends the paging.
        String row = "{\"FarmId\":\"f1\",\"FarmName\":\"North\",\"FarmRoomId\":\"h2\",\"FarmRoomName\":\" H2\",\"BatchNo\":\"B-%d\","
                + "\"MaleCnt\":\"1\",\"FemaleCnt\":\"2\",\"MoveTime\":\"2024-01-01\",\"Phase\":\"1\",\"DayAge\":\"8\",\"EggProductionDayge\":\"\"}";
        ok("api/ProdData/GetMoveLogListPage", "{\"Total\":2,\"Rows\":[" + String.format(row, 1) + "]}");
        InputActivity a = openFromApplyScreen();
        // The title-bar right button on the form opens the move-in log, and the test replays that
        // intent.
        click(a, R.id.titlebar_titleright);
        InputHistoryActivity log = start(InputHistoryActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals(str(R.string.input_record), text(log, R.id.titlebar_title));
        RecyclerView rv = log.findViewById(R.id.inputhistory_recycle);
        assertTrue(texts(row(rv, 0)).contains("B-1"));
        // the last row shown asks for page 2; with Total rows in, no page 3 is asked for
        row(rv, 1);
        settle();
        row(rv, 1);
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(2, cloud.requests("api/ProdData/GetMoveLogListPage").size());
        assertEquals("2", new JSONObject(body("api/ProdData/GetMoveLogListPage")).getString("PageIndex"));
    }

    @Test
    public void anotherHouseDropsTheVarietyOfTheFirst() {
        ok("api/ProdData/GetFarmRoomListByFarmIdAndNotShiftTo", "[{\"FRC_Name\":\"House 2\",\"Id\":\"h2\"},{\"FRC_Name\":\"House 3\",\"Id\":\"h3\"}]");
        ok("api/ProdData/GetFarmRoomVarietiesOrFarmVarietiesByFarmRoomId",
                "{\"ProductionSate\":\"1\",\"DataList\":[{\"Name\":\"Pekin\",\"GenerationName\":\"Parent\",\"Id\":\"v1\"}]}");
        InputActivity a = openFromApplyScreen();
        click(a, R.id.input_farm);
        pick(0);
        click(a, R.id.input_tung);
        pick(0);
        click(a, R.id.input_varieties);
        pick(0);
        assertEquals("Pekin+Parent", text(a, R.id.input_farm_varieties));
        click(a, R.id.input_tung);
        pick(1);
        // Picking the second house clears the variety chosen for the first, leaving the text
        // empty.
        assertEquals("", text(a, R.id.input_farm_varieties));
    }

    @Test
    public void moveInLogAsksAFailedPageAgain() throws Exception {
        String row = "{\"FarmId\":\"f1\",\"FarmName\":\"North\",\"FarmRoomId\":\"h2\",\"FarmRoomName\":\" H2\",\"BatchNo\":\"B-1\","
                + "\"MaleCnt\":\"1\",\"FemaleCnt\":\"2\",\"MoveTime\":\"2024-01-01\",\"Phase\":\"1\",\"DayAge\":\"8\",\"EggProductionDayge\":\"\"}";
        // Ten copies of one row and a Total of 20 make two full pages, so row 9 is the last row of
        // page 1.
        String page = "{\"Total\":20,\"Rows\":[" + String.join(",", java.util.Collections.nCopies(10, row)) + "]}";
        ok("api/ProdData/GetMoveLogListPage", page);
        InputHistoryActivity log = start(InputHistoryActivity.class, extras("address", "1"));
        RecyclerView rv = log.findViewById(R.id.inputhistory_recycle);
        // Page 2 is answered with HTTP 500 and an empty body, set up before the last row is bound.
        cloud.reply("api/ProdData/GetMoveLogListPage", 500, "");
        row(rv, 9);
        settle();
        // Page 2 was asked for even though the answer failed.
        assertEquals("2", new JSONObject(body("api/ProdData/GetMoveLogListPage")).getString("PageIndex"));
        ok("api/ProdData/GetMoveLogListPage", page);
        // the next scroll to the last row asks again
        log.onLoadMoreRequested();
        settle();
        assertEquals("2", new JSONObject(body("api/ProdData/GetMoveLogListPage")).getString("PageIndex"));
        // The retry again asks for page 2, not page 3, and 20 rows show afterwards, so the failed
        // page did not move the page counter.
        assertEquals(20, rv.getAdapter().getItemCount());
    }
}
