/*
 * Covers two screens fed by stubbed replies. The first is FeedingWaitActivity, which loads a
 * batch's real-time plan items and per-day values, lets a day's value be changed in a dialog and
 * saves all the days. The second is FeedingModeListActivity, which lists batches for a plan
 * template and binds the ticked ones to it. Tests check the JSON bodies the screens post, their
 * toasts, and the intents they launch. Every test starts signed in through @Before.
 */
package com.cytanex.user.farmerzai.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.FeedingModeListActivity;
import com.cytanex.user.farmerzai.FeedingTableActivity;
import com.cytanex.user.farmerzai.FeedingWaitActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.myKotlin.TargetRangeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Job 5: a batch's real-time daily plan values; binding batches to a plan. */
public class BatchPlanTest extends ProductionBase {

    @Before
    public void user() {
        signedIn();
    }

    @Test
    public void editsTheDailyPlanOfABatch() throws Exception {
        ok("api/MasterData/GetRealTimeProdPlanIncludeInputItem", "{\"RealTimePlan\":{\"TempName\":\"Plan\",\"Id\":\"rp1\"},\"InputItems\":["
                + "{\"Id\":\"6\",\"Name\":\"Feed\",\"MinValue\":0,\"MaxValue\":200,\"Unit\":\"g\",\"Describe\":null,\"ItemType\":\"1\",\"IsInfo\":true},"
                + "{\"Id\":\"9\",\"Name\":\"Water\",\"MinValue\":0,\"MaxValue\":900,\"Unit\":\"mL\",\"Describe\":null,\"ItemType\":\"1\",\"IsInfo\":false}]}");
        ok("api/MasterData/GetTargetComponent", "{\"Limit\":10,\"LowerLimit\":10}");
        ok("api/MasterData/GetRealTimeProdPlanDays", "[{\"Id\":\"x1\",\"RealTimePlan_Id\":\"rp1\",\"WeekNo\":\"D01\",\"InputItemId\":\"6\","
                + "\"InputItemName\":\"Feed\",\"Value\":\"30\",\"MaleValue\":null,\"FemaleValue\":null,\"OrgId\":\"o1\"}]");
        ok("api/ProdData/UpdateRealTimePlanCircumstancesWeeks", "null");
        Intent in = extras("BreedingStock_Id", "b1", "farmerid", "f1", "farmername", "North", "tungid", "h2");
        in.putExtra("knowweek", 1);
        FeedingWaitActivity a = start(FeedingWaitActivity.class, in);
        assertEquals("b1", new JSONObject(body("api/MasterData/GetRealTimeProdPlanIncludeInputItem")).getString("BreedingStock_Id"));
        RecyclerView items = a.findViewById(R.id.feedingP_recycle_type);
        // The second item, Water, carries IsInfo false, and tapping its button raises
        // plan_wait_feed_null.
        row(items, 1).findViewById(R.id.feeding_plan_type_button).performClick();
        assertEquals(str(R.string.plan_wait_feed_null), toast());

        // The first press of keep switches the screen into editing. That adds a "+" button at the
        // end of the day list, and its text colour is checked to differ from mywhite.
        click(a, R.id.feeding_keep);
        RecyclerView days = a.findViewById(R.id.feedingP_recycle_week);
        int last = days.getAdapter().getItemCount() - 1;
        TextView plus = row(days, last).findViewById(R.id.feeding_plan_week_button);
        assertEquals("+", plus.getText().toString());
        assertNotEquals(a.getResources().getColor(R.color.mywhite), plus.getCurrentTextColor());
        // Opens day 0's dialog through PlanTemplateTest's helper; the stored "30" is shown there
        // as "30.0".
        PlanTemplateTest.week(a, 0);
        assertEquals("30.0", text(dialog(), R.id.dialog3_feeding_value));
        type(dialog(), R.id.dialog3_feeding_value, "35");
        dialog().findViewById(R.id.dialog3_feeding_yes).performClick();
        // The second press of keep saves. The typed 35 is posted as the number 35.0, and the
        // button's text goes back to see_farmer_edit.
        click(a, R.id.feeding_keep);
        JSONObject sent = new JSONObject(body("api/ProdData/UpdateRealTimePlanCircumstancesWeeks"));
        assertEquals(35.0, sent.getJSONArray("ProdWeeks").getJSONObject(0).getDouble("Value"), 0.001);
        assertEquals(str(R.string.see_farmer_edit), text(a, R.id.feeding_keep));

        // The table screen receives the RealTimePlan Id rp1. The target screen receives an int
        // "address" of 2, so it must be read with getIntExtra, not as a string.
        click(a, R.id.feeding_table);
        Intent table = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedingTableActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("rp1", table.getStringExtra("Id"));
        click(a, R.id.feeding_target);
        Intent target = shadowOf(a).getNextStartedActivity();
        assertEquals(TargetRangeActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(2, target.getIntExtra("address", 0));
    }

    @Test
    public void aLoneDecimalPointAsksForAValue() {
        ok("api/MasterData/GetRealTimeProdPlanIncludeInputItem", "{\"RealTimePlan\":{\"TempName\":\"Plan\",\"Id\":\"rp1\"},\"InputItems\":["
                + "{\"Id\":\"6\",\"Name\":\"Feed\",\"MinValue\":0,\"MaxValue\":200,\"Unit\":\"g\",\"Describe\":null,\"ItemType\":\"1\",\"IsInfo\":true}]}");
        ok("api/MasterData/GetTargetComponent", "{\"Limit\":10,\"LowerLimit\":10}");
        ok("api/MasterData/GetRealTimeProdPlanDays", "[{\"Id\":\"x1\",\"RealTimePlan_Id\":\"rp1\",\"WeekNo\":\"D01\",\"InputItemId\":\"6\","
                + "\"InputItemName\":\"Feed\",\"Value\":\"30\",\"MaleValue\":null,\"FemaleValue\":null,\"OrgId\":\"o1\"}]");
        Intent in = extras("BreedingStock_Id", "b1", "farmerid", "f1", "farmername", "North", "tungid", "h2");
        in.putExtra("knowweek", 1);
        FeedingWaitActivity a = start(FeedingWaitActivity.class, in);
        click(a, R.id.feeding_keep);
        PlanTemplateTest.week(a, 0);
        type(dialog(), R.id.dialog3_feeding_value, ".");
        dialog().findViewById(R.id.dialog3_feeding_yes).performClick();
        assertEquals(str(R.string.feeding_toast_inputvalue), toast());
    }

    @Test
    public void savingAPlanThatDidNotLoadAsksForValues() {
        // The plan load answers Code "600" with null Data. Pressing keep twice, first to edit and
        // then to save, then only raises feeding_toast_inputdate.
        cloud.reply("api/MasterData/GetRealTimeProdPlanIncludeInputItem", "{\"Code\":\"600\",\"Msg\":\"\",\"Data\":null}");
        Intent in = extras("BreedingStock_Id", "b1", "farmerid", "f1", "farmername", "North", "tungid", "h2");
        in.putExtra("knowweek", 1);
        FeedingWaitActivity a = start(FeedingWaitActivity.class, in);
        click(a, R.id.feeding_keep);
        click(a, R.id.feeding_keep);
        assertEquals(str(R.string.feeding_toast_inputdate), toast());
    }

    @Test
    public void bindsTickedBatchesToThePlan() throws Exception {
        // The three %s placeholders are the row Id, the batch number suffix and IsBind; both rows
        // here start unbound.
        String row = "{\"Id\":\"%s\",\"Phase\":\"1\",\"BatchNumber\":\"B-%s\",\"FarmId\":\"f1\",\"FarmName\":\"North \",\"FarmRoomId\":\"h2\","
                + "\"FarmRoomName\":\"H2\",\"VarietiesId\":\"v1\",\"VarietiesName\":\"Pekin\",\"MaleCnt\":\"10\",\"FemaleCnt\":\"20\",\"DayAge\":\"9\","
                + "\"EggProductionDayAge\":\"\",\"CreatorId\":\"u1\",\"CreateTime\":\"\",\"CreateTimeString\":\"2024-01-01\",\"OrgId\":\"o1\","
                + "\"IsBind\":\"%s\",\"RollOutString\":\"\"}";
        ok("api/ProdData/GetProductionMgrPageByPlanType", "{\"Rows\":[" + String.format(row, "m1", "1", "false") + ","
                + String.format(row, "m2", "2", "false") + "]}");
        ok("api/ProdData/ProductionMgrBindPlan", "null");
        // PlanType "1" in the extras shows up as PlanType "3" in the list request, and the open
        // list asks with IsFinish "false".
        FeedingModeListActivity a = start(FeedingModeListActivity.class,
                extras("id", "t1", "stage", "1", "PlanType", "1", "name", "Vac A", "SeparateAndMix", "0"));
        JSONObject asked = new JSONObject(body("api/ProdData/GetProductionMgrPageByPlanType"));
        assertEquals("3", asked.getString("PlanType"));
        assertEquals("false", asked.getString("IsFinish"));
        click(a, R.id.feeding_mode_submit);
        // Submitting with nothing ticked raises feeding_toast_select_num.
        assertEquals(str(R.string.feeding_toast_select_num), toast());
        RecyclerView rv = a.findViewById(R.id.feeding_mode_recycle);
        assertTrue(texts(row(rv, 1)).contains("B-2"));
        row(rv, 1).findViewById(R.id.list_feeding_click).performClick();
        click(a, R.id.feeding_mode_submit);
        JSONObject sent = new JSONObject(body("api/ProdData/ProductionMgrBindPlan"));
        assertEquals("t1", sent.getString("TempId"));
        // Only the ticked second row is bound, so the Id list holds m2 alone, sent with the
        // template Id t1 from the extras.
        assertEquals("[\"m2\"]", sent.getJSONArray("ProductionMgrIds").toString());
        assertEquals(str(R.string.add_farmer_custom_keepsubmit), toast());
        click(a, R.id.plan_list_text2);
        // The second tab asks for the same list again, this time with IsFinish "true".
        assertEquals("true", new JSONObject(body("api/ProdData/GetProductionMgrPageByPlanType")).getString("IsFinish"));
    }
}
