/*
 * Drives the farm-settings screens under Robolectric against stubbed server replies and checks
 * what each screen sends and how it reacts. Each test stubs endpoints with ok or cloud.reply and
 * starts an activity, often from the intent the previous screen launched, obtained through
 * started(). It then clicks views by id and parses the recorded request body of an endpoint to
 * assert its fields. Covered are formula modes that lock once set, report-index and target-range
 * tabs including a tab whose load fails, and feedback validation.
 */
package com.cytanex.user.farmerzai.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cytanex.user.farmerzai.FormulaSettingActivity;
import com.cytanex.user.farmerzai.ProductManage.ProposalActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.myKotlin.MainManageActivity;
import com.cytanex.user.farmerzai.myKotlin.SelectIndexActivity;
import com.cytanex.user.farmerzai.myKotlin.TargetRangeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Job 9: formula modes, report indices, target ranges, feedback. */
public class FarmSettingsTest extends ProductionBase {

    /**
     * Runs signedIn before every test; the feedback test later expects UserId u1, which no test
     * here sets itself.
     */
    @Before
    public void user() {
        signedIn();
    }

    /**
     * Both formula modes start at "0" in the first stub. Clicking the second and fourth options
     * must send "2" for each mode. Once the server reports modes 2 and 1, a fresh screen shows the
     * no-update label on a disabled save button.
     */
    @Test
    public void setsTheFarmsFormulaModesOnceOnly() throws Exception {
        ok("api/MasterData/GetFarmSetting", "{\"DeadOrEliminateFormulaMode\":\"0\",\"LayingRateFormulaMode\":\"0\"}");
        ok("api/MasterData/SubmitFarmSetting", "null");
        // The name is fully qualified because the MainManageActivity imported from myKotlin has
        // the same simple name; this one is the base-package settings screen.
        com.cytanex.user.farmerzai.MainManageActivity settings = start(com.cytanex.user.farmerzai.MainManageActivity.class, extras("farmerid", "f1"));
        click(settings, R.id.main_manage_line1);
        // started() hands over the intent launched by line1, so the farmerid extra f1 reaches the
        // formula screen and appears as FarmId in the GetFarmSetting request.
        FormulaSettingActivity a = start(FormulaSettingActivity.class, started());
        assertEquals("f1", new JSONObject(body("api/MasterData/GetFarmSetting")).getString("FarmId"));
        click(a, R.id.formula_click2);
        click(a, R.id.formula_click4);
        click(a, R.id.formula_keep);
        JSONObject sent = new JSONObject(body("api/MasterData/SubmitFarmSetting"));
        assertEquals("2", sent.getString("DeadOrEliminateFormulaMode"));
        assertEquals("2", sent.getString("LayingRateFormulaMode"));
        assertTrue(a.isFinishing());

        // Re-stubbing the same path gives the next screen modes that are already set; this time
        // the screen is started directly with the extra instead of through the settings list.
        ok("api/MasterData/GetFarmSetting", "{\"DeadOrEliminateFormulaMode\":\"2\",\"LayingRateFormulaMode\":\"1\"}");
        FormulaSettingActivity locked = start(FormulaSettingActivity.class, extras("farmerid", "f1"));
        assertEquals(str(R.string.main_manage_no_update), text(locked, R.id.formula_keep));
        assertTrue(!locked.findViewById(R.id.formula_keep).isEnabled());
    }

    /**
     * Two rows are served: Feed shown and Water hidden. The final payload has both false. Water's
     * tick made before switching tabs is lost when tab 3 reloads the list, and Feed, served true,
     * is flipped by the one row click after the reload.
     */
    @Test
    public void choosesTheIndicesReportsShow() throws Exception {
        ok("api/MasterData/GetReportShowSettingByParameterType", "[{\"InputItemId\":\"6\",\"InputItemName\":\"Feed\",\"IsShowReport\":true},"
                + "{\"InputItemId\":\"9\",\"InputItemName\":\"Water\",\"IsShowReport\":false}]");
        ok("api/MasterData/AddOrModifyReportShowSetting", "null");
        MainManageActivity hub = start(MainManageActivity.class, extras("farmerid", "f1", "farmername", "North"));
        click(hub, R.id.main_manage_line7);
        SelectIndexActivity a = start(SelectIndexActivity.class, started());
        RecyclerView grid = a.findViewById(R.id.select_index_recycle);
        clickRow(grid, 1);
        // Per the inline note below, this press puts the list into edit mode; the same button
        // saves at the end of the test.
        click(a, R.id.select_index_bottom_button);
        clickRow(grid, 1);
        click(a, R.id.select_index_button3);
        // Switching to the third tab must request ParameterType "3".
        assertEquals("3", new JSONObject(body("api/MasterData/GetReportShowSettingByParameterType")).getString("ParameterType"));
        // the tab reloads the list (the unsaved tick is gone) and stays in edit mode
        clickRow(grid, 0);
        click(a, R.id.select_index_bottom_button);
        JSONObject sent = new JSONObject(body("api/MasterData/AddOrModifyReportShowSetting"));
        assertEquals("3", sent.getString("ParameterType"));
        assertEquals("false", sent.getJSONArray("ReportShowSetting").getJSONObject(0).getString("IsShowReport"));
        assertEquals("false", sent.getJSONArray("ReportShowSetting").getJSONObject(1).getString("IsShowReport"));
    }

    /**
     * The first tab loads one Feed row and enters edit mode, then the second tab's load fails.
     * Saving must send ParameterType "2" with an empty ReportShowSetting array, not the Feed row
     * left over from the first tab.
     */
    @Test
    public void anIndexTabThatFailsToLoadSavesNoRowsOfTheLastTab() throws Exception {
        ok("api/MasterData/GetReportShowSettingByParameterType", "[{\"InputItemId\":\"6\",\"InputItemName\":\"Feed\",\"IsShowReport\":true}]");
        ok("api/MasterData/AddOrModifyReportShowSetting", "null");
        SelectIndexActivity a = start(SelectIndexActivity.class);
        click(a, R.id.select_index_bottom_button);
        // Unlike the ok stubs, this reply is a full Code/Msg/Data envelope carrying error code
        // 1001 and null Data, so the tab's load fails.
        cloud.reply("api/MasterData/GetReportShowSettingByParameterType", "{\"Code\":\"1001\",\"Msg\":\"Fail\",\"Data\":null}");
        click(a, R.id.select_index_button2);
        click(a, R.id.select_index_bottom_button);
        JSONObject sent = new JSONObject(body("api/MasterData/AddOrModifyReportShowSetting"));
        assertEquals("2", sent.getString("ParameterType"));
        assertEquals(0, sent.getJSONArray("ReportShowSetting").length());
    }

    /**
     * The stubbed row starts with Limit 100, the top of the range, and LowerLimit 0.5. After edit
     * mode is on and add, bottom clear and top clear are each pressed once on that row, the save
     * must carry Limit 99.0 and LowerLimit 0.5.
     */
    @Test
    public void editsTargetRangesWithinZeroToHundred() throws Exception {
        ok("api/MasterData/GetTargetComponentsByParameterType", "[{\"InputItemId\":\"6\",\"InputItemName\":\"Feed\",\"Limit\":100,\"LowerLimit\":0.5}]");
        ok("api/MasterData/AddOrModifyTargetComponent", "null");
        MainManageActivity hub = start(MainManageActivity.class, extras("farmerid", "f1", "farmername", "North"));
        click(hub, R.id.main_manage_line6);
        Intent in = started();
        // Line6 on the myKotlin hub must launch with the int extra address set to 1; that same
        // intent then starts the target screen.
        assertEquals(1, in.getIntExtra("address", 0));
        TargetRangeActivity a = start(TargetRangeActivity.class, in);
        RecyclerView rv = a.findViewById(R.id.target_index_recycle);
        // Before edit mode is entered, the row's top add button must be disabled.
        assertTrue(!row(rv, 0).findViewById(R.id.list_target_top_add).isEnabled());
        click(a, R.id.target_index_bottom_button);
        row(rv, 0).findViewById(R.id.list_target_top_add).performClick();
        row(rv, 0).findViewById(R.id.list_target_bottom_clear).performClick();
        row(rv, 0).findViewById(R.id.list_target_top_clear).performClick();
        click(a, R.id.target_index_bottom_button);
        JSONObject item = new JSONObject(body("api/MasterData/AddOrModifyTargetComponent")).getJSONArray("TargetComponents").getJSONObject(0);
        assertEquals(99.0, item.getDouble("Limit"), 0.001);
        assertEquals(0.5, item.getDouble("LowerLimit"), 0.001);
        click(a, R.id.main_manage_example);
        assertTrue(dialog().isShowing());
    }

    /**
     * The same failed-second-tab case, on the target-range screen: after the failed load, the save
     * sends ParameterType "2" and an empty TargetComponents array.
     */
    @Test
    public void aTabThatFailsToLoadSavesNoRowsOfTheLastTab() throws Exception {
        ok("api/MasterData/GetTargetComponentsByParameterType", "[{\"InputItemId\":\"6\",\"InputItemName\":\"Feed\",\"Limit\":100,\"LowerLimit\":0.5}]");
        ok("api/MasterData/AddOrModifyTargetComponent", "null");
        // An empty Intent carries no extras, so the screen runs without a farm id or address.
        TargetRangeActivity a = start(TargetRangeActivity.class, new Intent());
        click(a, R.id.target_index_bottom_button);
        cloud.reply("api/MasterData/GetTargetComponentsByParameterType", "{\"Code\":\"1001\",\"Msg\":\"Fail\",\"Data\":null}");
        click(a, R.id.target_index_button2);
        click(a, R.id.target_index_bottom_button);
        JSONObject sent = new JSONObject(body("api/MasterData/AddOrModifyTargetComponent"));
        assertEquals("2", sent.getString("ParameterType"));
        assertEquals(0, sent.getJSONArray("TargetComponents").length());
    }

    /**
     * Submitting checks the content first and then the phone, each with its own toast. Only the
     * third submit, with both fields filled, sends the request and finishes the screen.
     */
    @Test
    public void sendsFeedbackWithContentAndContact() throws Exception {
        ok("api/Common/SendFeedBack", "null");
        com.cytanex.user.farmerzai.MainManageActivity settings = start(com.cytanex.user.farmerzai.MainManageActivity.class, extras("farmerid", "f1"));
        // Line7 of the base-package settings screen leads to feedback, whereas line7 of the
        // myKotlin hub leads to index selection.
        click(settings, R.id.main_manage_line7);
        ProposalActivity a = start(ProposalActivity.class, started());
        assertEquals(str(R.string.usually_message), text(a, R.id.titlebar_title));
        click(a, R.id.proposal_submit);
        assertEquals(str(R.string.usually_context), toast());
        type(a, R.id.proposal_context, "More charts");
        // "More charts" is 11 characters long, so proposal_number must show 11.
        assertEquals("11", text(a, R.id.proposal_number));
        click(a, R.id.proposal_submit);
        assertEquals(str(R.string.usually_phone), toast());
        type(a, R.id.proposal_phone, "123");
        click(a, R.id.proposal_submit);
        JSONObject sent = new JSONObject(body("api/Common/SendFeedBack"));
        assertEquals("More charts", sent.getString("FeedBackContent"));
        // UserId u1 is never typed on this screen, so it comes from state set up before the test.
        assertEquals("u1", sent.getString("UserId"));
        assertTrue(a.isFinishing());
    }
}
