/*
 * Robolectric tests that drive the alarm rule screens through their views: the rule list with
 * search and reset, the add form with its field checks and condition editor, the device scope
 * screen, the push channel screen, and the screen that shows and edits one rule. Each test primes
 * a server reply for an API path before the tap that asks for it. It then asserts on shown text,
 * toasts, the intents that were started and the JSON bodies sent to each path. Screens started for
 * a result are built from the intent the parent started, and their result is then handed back by
 * child and back, so that pair must run in that order around each picker.
 */
package com.cytanex.user.farmerzai.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cytanex.user.farmerzai.PoliceAddActivity;
import com.cytanex.user.farmerzai.PoliceFarmerTungActivity;
import com.cytanex.user.farmerzai.PoliceListActivity;
import com.cytanex.user.farmerzai.PolicePushActivity;
import com.cytanex.user.farmerzai.PoliceUpdateActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Alarm rules: the list with its search, a new rule with its checks, a rule's details and edit. */
public class AlarmRulesTest extends AlarmTestBase {
    /**
     * The same path serves both the first page load and each search or reset, so every test here
     * reads the latest body sent to it.
     */
    static final String LIST = "api/WarningRule/GetRealTimePlanWarningRulePage";
    /**
     * Total matches the two rows, and row 0's four fields are checked one by one against the texts
     * of its row view.
     */
    static final String ROWS = "{\"Total\":2,\"Rows\":["
            + "{\"Id\":\"r1\",\"PlanName\":\"Hot house\",\"CreateTime\":\"2024-05-01\",\"FarmRoomName\":\"House 1\",\"SetUserName\":\"Ann\"},"
            + "{\"Id\":\"r2\",\"PlanName\":\"Damp house\",\"CreateTime\":\"2024-05-02\",\"FarmRoomName\":\"House 2\",\"SetUserName\":\"Bob\"}]}";
    /**
     * The scope screen asks this path for farms holding matching devices, but only when it opens
     * for picking; a view-only opening asks nothing.
     */
    static final String DEVICES = "api/Device/GetContainsTheDeviceForFarmsByMeasurementTypeId";
    static final String CREATE = "api/Device/CreateRule";
    static final String SINGLE = "api/WarningRule/GetSingleWarningRule";
    static final String UPDATE = "api/Device/UpdateWarningRule";
    /**
     * A rule with one farm holding one device, one condition of greater than 30 in unit u1, and
     * channel codes "2,1" shown as "SMS,Email"; the edit test expects the fields it leaves alone
     * to come back unchanged in the update body.
     */
    static final String RULE = "{\"WRID\":\"WR7\",\"RuleName\":\"Hot house\",\"DeviceTypeName\":\"Sensor\",\"DeviceType_Id\":\"7\","
            + "\"MeasurementTypeName\":\"Temperature\",\"MeasurementType_Id\":\"1\",\"WarningTypeName\":\"Serious\",\"WarningType\":\"1\","
            + "\"WarningText\":\"Too hot\",\"Set_User_Name\":\"Ann\",\"SetTheDateStr\":\"2024/05/01\",\"Mark\":\"\","
            + "\"PushingChannel\":\"2,1\",\"PushingChannelStr\":\"SMS,Email\",\"DeviceRuleBinding\":[{\"FarmId\":\"f1\",\"FarmName\":\"Farm A\","
            + "\"DeviceInFarmRoomList\":[{\"FarmRoomId\":\"t1\",\"DeviceId\":\"d1\",\"DeviceInRoomName\":\"Probe 1\"}]}],"
            + "\"Condition\":[{\"Id\":\"c1\",\"Condition\":\">\",\"Value\":\"30\",\"MultiUnit_Id\":\"u1\",\"MultiUnit_Text\":\"C\",\"AndOr\":\"0\",\"AndOrStr\":\"\"}]}";

    @Test
    public void browseAndSearchRules() throws Exception {
        signedIn();
        ok(LIST, ROWS);
        PoliceListActivity a = start(PoliceListActivity.class);
        RecyclerView rv = a.findViewById(R.id.policelist_recycle);
        assertTrue(texts(row(rv, 0)).containsAll(java.util.Arrays.asList("Hot house", "2024-05-01", "House 1", "Ann")));
        assertTrue(texts(row(rv, 1)).contains("Damp house"));

        // The empty reply is primed before the search click so the screen's response to zero rows
        // can be checked.
        ok(LIST, "{\"Total\":0,\"Rows\":[]}");
        type(a, R.id.policelist_shear, "House 9");
        click(a, R.id.policelist_shearclick);
        // One search box feeds two request fields: the typed text is expected as both FarmRoomName
        // and PlanName.
        JSONObject sent = new JSONObject(body(LIST));
        assertEquals("House 9", sent.getString("FarmRoomName"));
        assertEquals("House 9", sent.getString("PlanName"));
        // With no rows the empty-state view shows and the list itself is hidden rather than left
        // blank.
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
        assertEquals(View.GONE, rv.getVisibility());

        // Reset empties the box and asks again, so the new body carries an empty PlanName.
        click(a, R.id.policelist_restart);
        assertEquals("", text(a, R.id.policelist_shear));
        assertEquals("", new JSONObject(body(LIST)).getString("PlanName"));
    }

    @Test
    public void listRowsFoldAndOpenTheRuleAndTheAddButtonOpensTheForm() {
        ok(LIST, ROWS);
        PoliceListActivity a = start(PoliceListActivity.class);
        RecyclerView rv = a.findViewById(R.id.policelist_recycle);
        // Tapping row 0's image folds only that row's second layout; row 1 stays open, so folding
        // is kept per row.
        tap(row(rv, 0).findViewById(R.id.item_police_list_img));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.list_police_layout2).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.list_police_layout2).getVisibility());

        // Opening a row passes its Id, here "r2" for the second row, as policeId together with an
        // edit permission flag of true.
        tap(row(rv, 1));
        Intent open = started();
        assertEquals(PoliceUpdateActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("r2", open.getStringExtra("policeId"));
        assertTrue(open.getBooleanExtra("permissionUpdate", false));
        // The title bar's right button leads to the add form.
        click(a, R.id.titlebar_right);
        assertEquals(PoliceAddActivity.class.getName(), started().getComponent().getClassName());

        // A reply carrying Code "1001" is expected to end in the general network toast rather than
        // a list.
        cloud.reply(LIST, "{\"Code\":\"1001\",\"Msg\":\"x\"}");
        click(a, R.id.policelist_shearclick);
        assertEquals("Network error. Please try again later.", toast());
    }

    /** The add form with the server's lists loaded. */
    private PoliceAddActivity openForm() {
        // Every lookup answers with a single entry, so dialogPick(0) and popupPick(1) each land on
        // the only real choice: device type 7, measurement 1, unit u1.
        signedIn();
        ok("api/Common/GenerateWarningRuleID", "{\"WRID\":\"WR100\"}");
        ok("api/Common/GetMeasurementTypeByAlarmRules", "[{\"Id\":\"1\",\"Name\":\"Temperature\"}]");
        ok("api/device/GetDeviceTypeList", "[{\"Id\":\"7\",\"Name\":\"Sensor\"}]");
        ok("api/Common/GetMultiUnitByMeasuremenType", "[{\"Id\":\"u1\",\"UnitSymbol\":\"C\"}]");
        return start(PoliceAddActivity.class);
    }

    /** Runs the screen a form started for a result and hands its result back. */
    private static <T extends Activity> T child(Activity parent, Class<T> cls) {
        // The intent the parent started last must name cls; building the child from that same
        // intent hands it the parent's extras.
        Intent in = started();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        // setup takes the child through create, start and resume so its views and first requests
        // are in place.
        T c = Robolectric.buildActivity(cls, in).setup().get();
        settle();
        return c;
    }

    private static void back(Activity parent, Activity child) {
        // receiveResult matches the given intent against those the parent started for a result to
        // find the request code, so an intent naming the child class is enough.
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        settle();
    }

    @Test
    public void createARule() throws Exception {
        PoliceAddActivity a = openForm();
        // The rule ID comes from the generated-ID reply rather than from user input.
        assertEquals("WR100", text(a, R.id.policeadd_id));
        type(a, R.id.policeadd_name, "Hot house");
        // The device type is picked before the measurement; the next test shows the form refuses a
        // measurement-dependent step while the type is missing.
        click(a, R.id.policeadd_layouttype);
        dialogPick(0);
        click(a, R.id.policeadd_layoutindex);
        dialogPick(0);
        assertEquals("Temperature", text(a, R.id.policeadd_inputindex));

        // farms and devices covered
        ok(DEVICES, "[{\"FarmId\":\"f1\",\"FarmName\":\"Farm A\",\"DeviceInFarmRoomList\":["
                + "{\"FarmRoomId\":\"t1\",\"DeviceId\":\"d1\",\"Name\":\"Probe 1\"},{\"FarmRoomId\":\"t2\",\"DeviceId\":\"d2\",\"Name\":\"Probe 2\"}]}]");
        // Opening the scope screen sends the picked type and measurement, "7" and "1", as shown by
        // the body read next.
        click(a, R.id.policeadd_layoutrange);
        PoliceFarmerTungActivity range = child(a, PoliceFarmerTungActivity.class);
        JSONObject asked = new JSONObject(body(DEVICES));
        assertEquals("7", asked.getString("DeviceTypeId"));
        assertEquals("1", asked.getString("MeasurementTypeId"));
        RecyclerView farms = range.findViewById(R.id.police_farmertung_recycle);
        // Tapping a farm's first image selects every device in that farm, so both d1 and d2 appear
        // in the submitted binding.
        tap(row(farms, 0).findViewById(R.id.item_policetungimg1));
        click(range, R.id.police_farmertung_keep);
        back(a, range);
        // Any non-empty scope shows as "Set" rather than listing devices.
        assertEquals("Set", text(a, R.id.policeadd_inputrange));

        // one condition: > 30 C
        click(a, R.id.policeadd_layoutcondition);
        // Entry 2 of the operator pop-up gives ">", and entry 1 of the unit pop-up gives u1, as
        // the submitted condition later shows.
        Dialog editor = dialog();
        tap(editor.findViewById(R.id.condition_click1));
        popupPick(2);
        ((TextView) editor.findViewById(R.id.condition_text3)).setText("30");
        tap(editor.findViewById(R.id.condition_click2));
        popupPick(1);
        // With only one row filled, saving closes the editor at once; the confirm dialog appears
        // only for a pair of rows.
        tap(editor.findViewById(R.id.condition_click7));
        assertFalse(editor.isShowing());
        assertEquals("Set", text(a, R.id.policeadd_condition));

        click(a, R.id.policeadd_layoutpolicetype);
        // The warning type sent equals the list position picked: entry 1 here gives "1", and entry
        // 2 in the edit test gives "2".
        dialogPick(1);
        type(a, R.id.policeadd_tips, "Too hot");

        // push by SMS only
        click(a, R.id.police_channel);
        PolicePushActivity push = child(a, PolicePushActivity.class);
        // The push screen starts with more than one channel on; tapping email turns it off,
        // leaving SMS, which is sent as code "2".
        click(push, R.id.police_email);
        click(push, R.id.police_keep);
        back(a, push);
        assertEquals("SMS", text(a, R.id.policeadd_push));

        // A body of "null" is treated as a successful save.
        ok(CREATE, "null");
        click(a, R.id.policeadd_submit);
        JSONObject sent = new JSONObject(body(CREATE));
        assertEquals("WR100", sent.getString("WRID"));
        assertEquals("Hot house", sent.getString("RuleName"));
        assertEquals("7", sent.getString("DeviceType_Id"));
        assertEquals("1", sent.getString("MeasurementType_Id"));
        // The binding sent holds only ids: farm names and device names from the device reply are
        // left out.
        assertEquals("[{\"FarmId\":\"f1\",\"DeviceInFarmRoomList\":[{\"FarmRoomId\":\"t1\",\"DeviceId\":\"d1\"},"
                + "{\"FarmRoomId\":\"t2\",\"DeviceId\":\"d2\"}]}]", sent.getJSONArray("DeviceRuleBinding").toString());
        JSONObject c = sent.getJSONArray("ConditionArea").getJSONObject(0);
        assertEquals(">", c.getString("Condition"));
        assertEquals("30", c.getString("Value"));
        assertEquals("u1", c.getString("MultiUnit_Id"));
        // A single condition is sent with AndOr "0".
        assertEquals("0", c.getString("AndOr"));
        assertEquals("1", sent.getString("WarningType"));
        assertEquals("Too hot", sent.getString("WarningText"));
        assertEquals("2", sent.getString("PushingChannel"));
        assertEquals("Saved successfully", toast());
        // After a successful save the list screen is opened again.
        assertEquals(PoliceListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theFormAsksForEachFieldInTurn() {
        PoliceAddActivity a = openForm();
        // The scope needs a device type before anything else, even before a name.
        click(a, R.id.policeadd_layoutrange);
        assertEquals("Please select the device type", toast());
        // Submit checks fields in a fixed order: name, device type, indicator, scope, then trigger
        // condition; each step below fills one gap and reveals the next message.
        click(a, R.id.policeadd_submit);
        assertEquals("Please enter the rule name", toast());
        type(a, R.id.policeadd_name, "Hot house");
        click(a, R.id.policeadd_submit);
        assertEquals("Please select the device type", toast());
        click(a, R.id.policeadd_layouttype);
        dialogPick(0);
        click(a, R.id.policeadd_layoutrange);
        assertEquals("Please select the measurement", toast());
        click(a, R.id.policeadd_layoutcondition);
        assertEquals("Please select the measurement", toast());
        click(a, R.id.policeadd_submit);
        assertEquals("Please select an indicator", toast());
        click(a, R.id.policeadd_layoutindex);
        dialogPick(0);
        click(a, R.id.policeadd_submit);
        assertEquals("Please select the scope", toast());

        // a range comes back; an empty one clears it again
        click(a, R.id.policeadd_layoutrange);
        // Opening the scope from the form passes select "1", the picking mode; the read-only rule
        // screen passes "2".
        Intent asked = started();
        assertEquals("1", asked.getStringExtra("select"));
        // Result code 2 carrying any non-empty list marks the scope as set; "[]" clears it again.
        shadowOf(a).receiveResult(asked, 2, new Intent().putExtra("DeviceInFarmRoomList", "[{\"FarmId\":\"f1\"}]"));
        assertEquals("Set", text(a, R.id.policeadd_inputrange));
        click(a, R.id.policeadd_submit);
        assertEquals("Please select the trigger condition", toast());
        click(a, R.id.policeadd_layoutrange);
        shadowOf(a).receiveResult(started(), 2, new Intent().putExtra("DeviceInFarmRoomList", "[]"));
        assertEquals("", text(a, R.id.policeadd_inputrange));
        click(a, R.id.policeadd_layoutrange);
        shadowOf(a).receiveResult(started(), 2, new Intent().putExtra("DeviceInFarmRoomList", "[{\"FarmId\":\"f1\"}]"));

        // cancelling the device type in its dialog clears the type and the range chosen for it
        click(a, R.id.policeadd_layouttype);
        // Tapping item_select in the type dialog acts as the cancel.
        tap(dialog().findViewById(R.id.item_select));
        assertEquals("", text(a, R.id.policeadd_inputtype));
        assertEquals("", text(a, R.id.policeadd_inputrange));

        click(a, R.id.policeadd_layoutpolicetype);
        // Entry 2 of the warning list is shown as "High risk".
        dialogPick(2);
        assertEquals("High risk", text(a, R.id.policeadd_inputpolicetype));
        // Despite all the taps, no create request was ever sent.
        assertNull(body(CREATE));
    }

    /** Fills the condition editor as picked and saves; returns the toast it shows, or null. */
    private static String save(Dialog editor, String op1, String v1, String join, String op2, String v2) {
        // Toasts are cleared first, so a null return means this save raised no message. The
        // editor's text views are written directly, skipping the pop-ups, and the checks are
        // expected to read those texts.
        ShadowToast.reset();
        ((TextView) editor.findViewById(R.id.condition_text2)).setText(op1);
        ((TextView) editor.findViewById(R.id.condition_text3)).setText(v1);
        ((TextView) editor.findViewById(R.id.condition_text5)).setText(join);
        ((TextView) editor.findViewById(R.id.condition_text7)).setText(op2);
        ((TextView) editor.findViewById(R.id.condition_text8)).setText(v2);
        // condition_click7 is the editor's save button.
        tap(editor.findViewById(R.id.condition_click7));
        return toast();
    }

    @Test
    public void theConditionEditorRefusesGapsAndContradictions() {
        PoliceAddActivity a = openForm();
        click(a, R.id.policeadd_layouttype);
        dialogPick(0);
        click(a, R.id.policeadd_layoutindex);
        dialogPick(0);
        click(a, R.id.policeadd_layoutcondition);
        Dialog editor = dialog();
        // The editor's first label repeats the measurement chosen on the form.
        assertEquals("Temperature", ((TextView) editor.findViewById(R.id.condition_text1)).getText().toString());
        // Checks run row by row: operator, then value, then unit, then the second row's operator
        // and value once a join word is set.
        assertEquals("Please select the trigger condition", save(editor, "", "", "", "", ""));
        assertEquals("Please enter the condition value", save(editor, ">", "", "", "", ""));
        assertEquals("Please select a unit", save(editor, ">", "10", "", "", ""));
        // the unit picked for row 1 serves row 2 too; the first entry clears the pick
        tap(editor.findViewById(R.id.condition_click2));
        // Entry 1 of the unit pop-up shows "C" in the shared unit label.
        popupPick(1);
        assertEquals("C", ((TextView) editor.findViewById(R.id.condition_text9)).getText().toString());
        assertEquals("Please select the trigger condition", save(editor, ">", "10", "and", "", ""));
        assertEquals("Please enter the condition value", save(editor, ">", "10", "and", "<", ""));

        // Each pair below is refused. ">10 and >20" and ">10 and >=20" both bound from below.
        // "<=10 or <20" and "<20 or >10" overlap on one side. ">10 or <20" covers every value.
        // ">20 and <10" and ">10 and <10" leave no value at all. Only ">10 and <20", which leaves
        // the open range from 10 to 20, is accepted further down.
        String conflict = "The conditions contradict each other";
        assertEquals(conflict, save(editor, ">", "10", "and", ">", "20"));
        assertEquals(conflict, save(editor, ">", "10", "and", ">=", "20"));
        assertEquals(conflict, save(editor, "<=", "10", "or", "<", "20"));
        assertEquals(conflict, save(editor, ">", "10", "or", "<", "20"));
        assertEquals(conflict, save(editor, ">", "20", "and", "<", "10"));
        assertEquals(conflict, save(editor, "<", "10", "and", ">", "20"));
        assertEquals(conflict, save(editor, "<", "20", "or", ">", "10"));
        assertEquals(conflict, save(editor, ">", "10", "and", "<", "10"));
        // A refused save leaves the editor open for correction.
        assertTrue(editor.isShowing());

        // a sound pair asks once more; cancel keeps the editor, OK saves both rows
        assertNull(save(editor, ">", "10", "and", "<", "20"));
        // A sound pair raises no toast but opens a confirm dialog instead of closing the editor.
        Dialog ask = dialog();
        assertEquals("Please check the trigger conditions. Save them?",
                ((TextView) ask.findViewById(R.id.dialog_context)).getText().toString());
        tap(ask.findViewById(R.id.dialog_no));
        assertTrue(editor.isShowing());
        // Declining saves nothing, so the form's condition field is still empty.
        assertEquals("", text(a, R.id.policeadd_condition));
        save(editor, ">", "10", "and", "<", "20");
        tap(dialog().findViewById(R.id.dialog_yes));
        assertFalse(editor.isShowing());
        assertEquals("Set", text(a, R.id.policeadd_condition));

        // the editor opens again with what was saved
        click(a, R.id.policeadd_layoutcondition);
        // Reopening fills the second row from the saved pair.
        Dialog again = dialog();
        assertEquals("and", ((TextView) again.findViewById(R.id.condition_text5)).getText().toString());
        assertEquals("<", ((TextView) again.findViewById(R.id.condition_text7)).getText().toString());
        assertEquals("20", ((TextView) again.findViewById(R.id.condition_text8)).getText().toString());
        // a new measure needs new conditions
        click(a, R.id.policeadd_layoutindex);
        dialogPick(0);
        // Picking the measurement again, even the same entry, clears the saved conditions.
        assertEquals("", text(a, R.id.policeadd_condition));
    }

    /**
     * mayEdit travels as permissionUpdate, the same extra the list sets when opening a row.
     */
    private PoliceUpdateActivity openRule(boolean mayEdit) {
        signedIn();
        ok(SINGLE, RULE);
        ok("api/Common/GetMultiUnitByMeasuremenType", "[{\"Id\":\"u1\",\"UnitSymbol\":\"C\"}]");
        Intent in = new Intent().putExtra("policeId", "r1").putExtra("permissionUpdate", mayEdit);
        return start(PoliceUpdateActivity.class, in);
    }

    @Test
    public void viewAndEditARule() throws Exception {
        PoliceUpdateActivity a = openRule(true);
        // The rule is fetched by the policeId extra, sent as Id.
        assertEquals("r1", new JSONObject(body(SINGLE)).getString("Id"));
        assertEquals("Hot house", text(a, R.id.policeupdate_name));
        assertEquals("Temperature", text(a, R.id.policeupdate_inputindex));
        // The date string from the reply is shown with its slashes turned into dashes.
        assertEquals("2024-05-01", text(a, R.id.policeupdate_date));
        assertEquals("SMS,Email", text(a, R.id.policeupdate_push));
        // Fields start disabled; the submit button first switches the screen into edit mode.
        assertFalse(a.findViewById(R.id.policeupdate_name).isEnabled());

        // The first click only switches modes and retitles the screen; the second click sends the
        // update.
        click(a, R.id.policeupdate_submit);
        assertEquals("Edit alarm rule", text(a, R.id.titlebar_title));
        assertTrue(a.findViewById(R.id.policeupdate_name).isEnabled());
        type(a, R.id.policeupdate_name, "Very hot house");
        type(a, R.id.policeupdate_tips, "Open the vents");
        click(a, R.id.policeupdate_layoutpolicetype);
        dialogPick(2);
        ok(UPDATE, "null");
        click(a, R.id.policeupdate_submit);
        JSONObject sent = new JSONObject(body(UPDATE));
        assertEquals("r1", sent.getString("Id"));
        assertEquals("Very hot house", sent.getString("RuleName"));
        assertEquals("Open the vents", sent.getString("WarningText"));
        assertEquals("2", sent.getString("WarningType"));
        // Fields that were not edited go back as loaded: channel codes "2,1", device d1 and
        // condition value "30".
        assertEquals("2,1", sent.getString("PushingChannel"));
        assertEquals("d1", sent.getJSONArray("DeviceRuleBinding").getJSONObject(0)
                .getJSONArray("DeviceInFarmRoomList").getJSONObject(0).getString("DeviceId"));
        assertEquals("30", sent.getJSONArray("ConditionArea").getJSONObject(0).getString("Value"));
        assertEquals("Saved successfully", toast());
        // After a successful save the button reads "Edit" again and the rule is fetched a second
        // time, making two requests to SINGLE.
        assertEquals("Edit", text(a, R.id.policeupdate_submit));
        assertEquals(2, cloud.requests(SINGLE).size());
    }

    @Test
    public void withoutEditingTheRuleIsReadOnly() {
        PoliceUpdateActivity a = openRule(false);
        // Without permission the submit button is hidden, so edit mode cannot be reached.
        assertEquals(View.GONE, a.findViewById(R.id.policeupdate_submit).getVisibility());
        click(a, R.id.policeupdate_layoutcondition);
        Dialog editor = dialog();
        // The condition editor still shows the saved operator, but its value field is disabled and
        // its save button is hidden.
        assertEquals(">", ((TextView) editor.findViewById(R.id.condition_text2)).getText().toString());
        assertFalse(editor.findViewById(R.id.condition_text3).isEnabled());
        assertEquals(View.GONE, editor.findViewById(R.id.condition_click7).getVisibility());
        editor.dismiss();

        click(a, R.id.policeupdate_layoutrange);
        PoliceFarmerTungActivity range = child(a, PoliceFarmerTungActivity.class);
        // In view-only mode the scope screen gets select "2", hides its keep button and lists the
        // rule's own farms and devices without asking DEVICES.
        assertEquals("2", range.getIntent().getStringExtra("select"));
        assertEquals(View.GONE, range.findViewById(R.id.police_farmertung_keep).getVisibility());
        View farm = row((RecyclerView) range.findViewById(R.id.police_farmertung_recycle), 0);
        assertTrue(texts(farm).containsAll(java.util.Arrays.asList("Farm A", "Probe 1")));
        assertNull(body(DEVICES));
        // Leaving through the title bar's back button still keeps the rule's scope marked as set.
        click(range, R.id.titlebar_back);
        back(a, range);
        assertEquals("Set", text(a, R.id.policeupdate_inputrange));
    }

    @Test
    public void editingAsksForNameScopeAndTipAndKeepsEditsWhenSavingFails() throws Exception {
        PoliceUpdateActivity a = openRule(true);
        click(a, R.id.policeupdate_submit);
        // Clearing the name in edit mode brings back the name check before any other.
        type(a, R.id.policeupdate_name, "");
        click(a, R.id.policeupdate_submit);
        assertEquals("Please enter the rule name", toast());
        type(a, R.id.policeupdate_name, "Hot house");
        click(a, R.id.policeupdate_layoutrange);
        Intent asked = started();
        assertEquals("1", asked.getStringExtra("select"));
        // An empty list from the scope screen clears the scope, so the next submit stops at the
        // scope check.
        shadowOf(a).receiveResult(asked, 2, new Intent().putExtra("DeviceInFarmRoomList", "[]"));
        click(a, R.id.policeupdate_submit);
        assertEquals("Please select the scope", toast());
        click(a, R.id.policeupdate_layoutrange);
        // A result with no intent is tolerated; the test goes on to set farm f2 as the scope.
        shadowOf(a).receiveResult(started(), 2, null);
        click(a, R.id.policeupdate_layoutrange);
        shadowOf(a).receiveResult(started(), 2, new Intent().putExtra("DeviceInFarmRoomList", "[{\"FarmId\":\"f2\"}]"));
        // A tip of a single space counts as empty.
        type(a, R.id.policeupdate_tips, " ");
        click(a, R.id.policeupdate_submit);
        assertEquals("Please enter the alert message", toast());
        assertNull(body(UPDATE));

        type(a, R.id.policeupdate_tips, "Too hot");
        // Code "1002" is a failed save: the body was still sent with the f2 scope, the network
        // toast shows, and the button stays "Submit", so edit mode and the edits are kept.
        cloud.reply(UPDATE, "{\"Code\":\"1002\",\"Msg\":\"x\"}");
        click(a, R.id.policeupdate_submit);
        assertEquals("f2", new JSONObject(body(UPDATE)).optJSONArray("DeviceRuleBinding").optJSONObject(0).optString("FarmId"));
        assertEquals("Network error. Please try again later.", toast());
        assertEquals("Submit", text(a, R.id.policeupdate_submit));
    }

    @Test
    public void theScopeScreenKeepsThePickedDevicesFiltersAndSorts() throws Exception {
        ok(DEVICES, "[{\"FarmId\":\"f1\",\"FarmName\":\"Farm A\",\"DeviceInFarmRoomList\":["
                + "{\"FarmRoomId\":\"t1\",\"DeviceId\":\"d1\",\"Name\":\"Probe 1\"},{\"FarmRoomId\":\"t2\",\"DeviceId\":\"d2\",\"Name\":\"Probe 2\"}]},"
                + "{\"FarmId\":\"f2\",\"FarmName\":\"Farm B\",\"DeviceInFarmRoomList\":[{\"FarmRoomId\":\"t3\",\"DeviceId\":\"d3\",\"Name\":\"Probe 3\"}]}]");
        // The incoming list pre-picks d1 in farm f1; select "1" makes the screen editable and asks
        // DEVICES for typeid and MeasurementTypeId.
        Intent in = new Intent().putExtra("typeid", "7").putExtra("select", "1").putExtra("MeasurementTypeId", "1")
                .putExtra("DeviceInFarmRoomList", "[{\"FarmId\":\"f1\",\"DeviceInFarmRoomList\":[{\"FarmRoomId\":\"t1\",\"DeviceId\":\"d1\"}]}]");
        PoliceFarmerTungActivity a = start(PoliceFarmerTungActivity.class, in);
        RecyclerView rv = a.findViewById(R.id.police_farmertung_recycle);
        com.cytanex.user.farmerzai.MyView.FlowLayout flow = row(rv, 0).findViewById(R.id.item_policetungflow);
        // Each device in a farm appears as one chip, so farm A starts with two.
        assertEquals(2, flow.getChildCount());
        // the filter shows matching devices only; a device is picked by its chip
        ((TextView) row(rv, 0).findViewById(R.id.create_mode_shear_text)).setText("2");
        // The filter reacts to the text change once pending work settles, leaving one chip, the
        // one for Probe 2.
        settle();
        flow = row(rv, 0).findViewById(R.id.item_policetungflow);
        assertEquals(1, flow.getChildCount());
        tap(flow.getChildAt(0));
        // Tapping farm B's first image picks its only device, d3.
        tap(row(rv, 1).findViewById(R.id.item_policetungimg1));
        click(a, R.id.police_farmertung_keep);
        // The result joins the pre-picked d1, the chip-picked d2 and the farm-picked d3, grouped
        // by farm in list order and again without names.
        assertEquals("[{\"FarmId\":\"f1\",\"DeviceInFarmRoomList\":[{\"FarmRoomId\":\"t1\",\"DeviceId\":\"d1\"},{\"FarmRoomId\":\"t2\",\"DeviceId\":\"d2\"}]},"
                + "{\"FarmId\":\"f2\",\"DeviceInFarmRoomList\":[{\"FarmRoomId\":\"t3\",\"DeviceId\":\"d3\"}]}]",
                shadowOf(a).getResultIntent().getStringExtra("DeviceInFarmRoomList"));

        // one farm's devices in the other order
        ok("api/Device/GetContainsTheDeviceForFarmsByMeasurementTypeIdAndFarmId",
                "[{\"FarmRoomId\":\"t2\",\"DeviceId\":\"d2\",\"Name\":\"Probe 2\"},{\"FarmRoomId\":\"t1\",\"DeviceId\":\"d1\",\"Name\":\"Probe 1\"}]");
        // The sort toggle starts out labelled "Sort by time".
        assertTrue(texts(row(rv, 0)).contains("Sort by time"));
        // Sorting asks the per-farm path with that farm's id and IsOrderBy "0", then flips the
        // label to "Sort by type".
        tap(row(rv, 0).findViewById(R.id.create_mode_shear_typel));
        JSONObject sort = new JSONObject(body("api/Device/GetContainsTheDeviceForFarmsByMeasurementTypeIdAndFarmId"));
        assertEquals("f1", sort.getString("FarmId"));
        assertEquals("0", sort.getString("IsOrderBy"));
        assertTrue(texts(row(rv, 0)).contains("Sort by type"));

        // An empty farm list shows the empty-state text instead of rows.
        ok(DEVICES, "[]");
        PoliceFarmerTungActivity none = start(PoliceFarmerTungActivity.class, in);
        assertEquals(View.VISIBLE, none.findViewById(R.id.messagenull).getVisibility());
        assertEquals("No farm has devices of this type yet", text(none, R.id.messagenull_text));
    }

    @Test
    public void sortingAFarmsDevicesKeepsThePickedOnes() {
        ok(DEVICES, "[{\"FarmId\":\"f1\",\"FarmName\":\"Farm A\",\"DeviceInFarmRoomList\":["
                + "{\"FarmRoomId\":\"t1\",\"DeviceId\":\"d1\",\"Name\":\"Probe 1\"},{\"FarmRoomId\":\"t2\",\"DeviceId\":\"d2\",\"Name\":\"Probe 2\"}]}]");
        Intent in = new Intent().putExtra("typeid", "7").putExtra("select", "1").putExtra("MeasurementTypeId", "1")
                .putExtra("DeviceInFarmRoomList", "[{\"FarmId\":\"f1\",\"DeviceInFarmRoomList\":[{\"FarmRoomId\":\"t1\",\"DeviceId\":\"d1\"}]}]");
        PoliceFarmerTungActivity a = start(PoliceFarmerTungActivity.class, in);
        RecyclerView rv = a.findViewById(R.id.police_farmertung_recycle);
        ok("api/Device/GetContainsTheDeviceForFarmsByMeasurementTypeIdAndFarmId",
                "[{\"FarmRoomId\":\"t2\",\"DeviceId\":\"d2\",\"Name\":\"Probe 2\"},{\"FarmRoomId\":\"t1\",\"DeviceId\":\"d1\",\"Name\":\"Probe 1\"}]");
        // The reply lists d2 before d1, yet only d1 comes back as picked, so picks follow the
        // device and not its position in the list.
        tap(row(rv, 0).findViewById(R.id.create_mode_shear_typel));
        click(a, R.id.police_farmertung_keep);
        assertEquals("[{\"FarmId\":\"f1\",\"DeviceInFarmRoomList\":[{\"FarmRoomId\":\"t1\",\"DeviceId\":\"d1\"}]}]",
                shadowOf(a).getResultIntent().getStringExtra("DeviceInFarmRoomList"));
    }
}
