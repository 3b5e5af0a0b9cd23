/*
 * Exercises the daily entry screens with stubbed replies. InputDayActivity records feed, water and
 * house environment per house and batch; InputDay2Activity records egg counts; InputDayHistoryTwo
 * and InputDayHistory list past production and egg entries and correct them in edit dialogs. The
 * @Before signs in and stubs a device and report state with every flag off, and stock() stubs a
 * flock of 300 birds in two batches. Tests type values and press save, then read the posted JSON,
 * the toasts and the fields the screens compute.
 */
package com.cytanex.user.farmerzai.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.cytanex.user.farmerzai.InputDay2Activity;
import com.cytanex.user.farmerzai.InputDayActivity;
import com.cytanex.user.farmerzai.InputDayHistory;
import com.cytanex.user.farmerzai.InputDayHistoryTwo;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

/** Job 7: daily feed, water, weight, environment and egg entry, and their histories. */
public class DailyEntryTest extends ProductionBase {
    /**
     * Year, month and day joined with "-" and no zero padding, so a single-digit month stays one
     * digit. This is the form the screens post as EntryDate and the stubs use for
     * ShiftToTimeString and EntryDateString.
     */
    private static final String TODAY = LocalDate.now().getYear() + "-" + LocalDate.now().getMonthValue() + "-" + LocalDate.now().getDayOfMonth();

    @Before
    public void user() {
        signedIn();
        ok("api/Production/GetDeviceAndReportState", "{\"WithEquipment\":\"false\",\"WithReport\":\"0\",\"IsEnvironment\":\"false\"}");
    }

    /**
     * A flock of 300 with BreedingMethods "4" and two batches: B-1 (d1, 200 birds) has
     * IsEntryReport "false", and B-2 (d2, 100 birds) has "true".
     */
    private static void stock() {
        ok("api/Production/GetFarmRoomReportBreedingStock", "{\"ShiftToTimeString\":\"" + TODAY + " 08:00\",\"Cnt\":\"300\",\"Phase\":\"1\","
                + "\"DayAge\":10,\"BreedingMethods\":\"4\",\"Id\":\"bs1\",\"Details\":["
                + "{\"Id\":\"d1\",\"BatchNO\":\"B-1\",\"Batch_Id\":\"bt1\",\"FemaleCnt\":\"0\",\"MaleCnt\":\"0\",\"Cnt\":\"200\",\"IsEntryReport\":\"false\"},"
                + "{\"Id\":\"d2\",\"BatchNO\":\"B-2\",\"Batch_Id\":\"bt2\",\"FemaleCnt\":\"0\",\"MaleCnt\":\"0\",\"Cnt\":\"100\",\"IsEntryReport\":\"true\"}]}");
    }

    @Test
    public void entersTheDaysFeedAndThenOpensTheHistory() throws Exception {
        // Two houses; only H2 has IsBreeding "true", and H3's "false" is what makes tapping it
        // open a dialog.
        ok("api/Production/GetReportDayFarmRooms", "[{\"FarmRoomName\":\"H2\",\"FarmRoomId\":\"h2\",\"IsEnvironment\":\"false\",\"IsReprt\":\"false\","
                + "\"IsBreeding\":\"true\"},{\"FarmRoomName\":\"H3\",\"FarmRoomId\":\"h3\",\"IsEnvironment\":\"false\",\"IsReprt\":\"false\",\"IsBreeding\":\"false\"}]");
        stock();
        // Every environment value comes back as "-100", the same value the form posts for fields
        // left empty.
        ok("api/Production/GetDailyEntryHouseEnvironment", "{\"Id\":\"env1\",\"IndoorTemperature\":\"-100\",\"Humidity\":\"-100\",\"CarbonDioxide\":\"-100\","
                + "\"Light\":\"-100\",\"Ammonia\":\"-100\",\"NegativePressure\":\"-100\",\"WindSpeed\":\"-100\",\"Oxygen\":\"-100\"}");
        ok("api/Production/AddDailyEntry", "null");
        InputDayActivity a = start(InputDayActivity.class, extras("farmerid", "f1", "farmername", "North", "tungid", "", "tungname", "", "address", "1"));
        // The hand count shows the flock total of 300 from stock().
        assertEquals("300", text(a, R.id.inputday_hand));
        // Keep with nothing typed raises inputday_toast5.
        click(a, R.id.inputday_keep);
        assertEquals(str(R.string.inputday_toast5), toast());
        RecyclerView batches = a.findViewById(R.id.inputday_recycle);
        // Tapping B-2, which is already reported, raises inputday_toast1 instead of ticking it.
        clickRow(batches, 1);
        assertEquals(str(R.string.inputday_toast1), toast());
        clickRow((RecyclerView) a.findViewById(R.id.inputday_tung_recycle), 1);
        assertEquals(str(R.string.tung_manage_output_toast11), text(dialog(), R.id.dialog_context));
        type(a, R.id.inputday_basic_feed, "12.5");
        click(a, R.id.inputday_keep);
        JSONObject sent = new JSONObject(body("api/Production/AddDailyEntry"));
        // B-1 was never tapped yet is the only batch sent, so unreported batches start ticked.
        // Water, left empty, goes out as "-100".
        assertEquals("12.5", sent.getString("FeedIntake"));
        assertEquals("-100", sent.getString("WaterIntake"));
        assertEquals(TODAY, sent.getString("EntryDate"));
        assertEquals(1, sent.getJSONArray("BatchCommands").length());
        assertEquals("d1", sent.getJSONArray("BatchCommands").getJSONObject(0).getString("BreedingStock_Details_Id"));
        // After saving, the production history opens with the BreedingMethods "4" taken from the
        // stock reply.
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(InputDayHistoryTwo.class.getName(), history.getComponent().getClassName());
        assertEquals("4", history.getStringExtra("BreedingMethods"));
    }

    @Test
    public void withNoBatchTickedOnlyTheEnvironmentIsSaved() throws Exception {
        ok("api/Production/GetReportDayFarmRooms", "[{\"FarmRoomName\":\"H2\",\"FarmRoomId\":\"h2\",\"IsEnvironment\":\"false\",\"IsReprt\":\"false\","
                + "\"IsBreeding\":\"true\"}]");
        stock();
        ok("api/Production/AddOrEditDailyEntryHouseEnvironment", "null");
        InputDayActivity a = start(InputDayActivity.class, extras("farmerid", "f1", "farmername", "North", "tungid", "h2", "tungname", "H2", "address", "3"));
        // Tapping B-1 unticks it, so no batch is ticked. Feed alone then still raises
        // inputday_toast5, and only a typed temperature lets keep save the house environment for
        // h2.
        clickRow((RecyclerView) a.findViewById(R.id.inputday_recycle), 0);
        type(a, R.id.inputday_basic_feed, "12.5");
        click(a, R.id.inputday_keep);
        assertEquals(str(R.string.inputday_toast5), toast());
        type(a, R.id.inputday_basic_temperature, "24.5");
        click(a, R.id.inputday_keep);
        JSONObject sent = new JSONObject(body("api/Production/AddOrEditDailyEntryHouseEnvironment"));
        assertEquals("24.5", sent.getString("IndoorTemperature"));
        assertEquals("h2", sent.getString("FarmRoomId"));
    }

    @Test
    public void entersTheDaysEggs() throws Exception {
        ok("api/Production/GetLayEggReportDayFarmRooms", "[{\"FarmRoomName\":\"H2\",\"FarmRoomId\":\"h2\",\"Phase\":\"3\",\"IsReprt\":\"false\",\"IsBreeding\":\"true\"}]");
        stock();
        // The empty egg reply (Code "600", null Data) leaves the form blank. The add call is
        // answered with Code "601", after which inputday_toast4 is expected.
        cloud.reply("api/Production/GetDailyEntryLayEgg", "{\"Code\":\"600\",\"Msg\":\"\",\"Data\":null}");
        cloud.reply("api/Production/AddDailyEntryLayEgg", "{\"Code\":\"601\",\"Msg\":\"\",\"Data\":null}");
        InputDay2Activity a = start(InputDay2Activity.class, extras("farmerid", "f1", "farmername", "North", "tungid", "", "tungname", "", "address", "1"));
        // Keep asks in turn for the qualified count, the eliminated count and the total weight.
        click(a, R.id.inputday_egg_keep);
        assertEquals(str(R.string.inputday_egg_toast1), toast());
        type(a, R.id.inputday_egg_qualified, "90");
        click(a, R.id.inputday_egg_keep);
        assertEquals(str(R.string.inputday_egg_toast2), toast());
        type(a, R.id.inputday_egg_eliminate, "10");
        click(a, R.id.inputday_egg_keep);
        assertEquals(str(R.string.inputday_egg_toast3), toast());
        type(a, R.id.inputday_egg_total_weight, "6");
        // The total is 90 + 10 = 100, and the qualified rate is 90 / 100 × 100 = 90.0.
        assertEquals("100", text(a, R.id.inputday_egg_total_NO));
        assertEquals("90.0", text(a, R.id.inputday_egg_qualified_rate));
        click(a, R.id.inputday_egg_keep);
        JSONObject sent = new JSONObject(body("api/Production/AddDailyEntryLayEgg"));
        assertEquals("90", sent.getString("QualifiedEgg"));
        assertEquals("100", sent.getString("TotalEggs"));
        assertEquals(str(R.string.inputday_toast4), toast());
    }

    @Test
    public void correctsADayInTheProductionHistory() throws Exception {
        ok("api/Production/GetFarmRoomByEntryDate", "[{\"FarmRoomId\":\"h2\",\"FarmRoomName\":\"H2\"}]");
        // A row from the production history with BreedingMethods "4", where only FeedIntake holds
        // a real value; every other measure is "-100".
        ok("api/Production/GetDailyEntryPage", "{\"Rows\":[{\"Id\":\"e1\",\"EntryDateString\":\"" + TODAY + "\",\"LastUpdateName\":\"Li\","
                + "\"Phase\":\"1\",\"DayAge\":\"10\",\"BatchNO\":\"B-1\",\"Batch_Id\":\"bt1\",\"BreedingMethods\":\"4\",\"BreedingStock_Id\":\"bs1\","
                + "\"BreedingStock_Details_Id\":\"d1\",\"WaterIntake\":\"-100\",\"WaterIntakeMale\":\"-100\",\"WaterIntakeFemale\":\"-100\","
                + "\"FeedIntake\":\"12.5\",\"FeedIntakeMale\":\"-100\",\"FeedIntakeFemale\":\"-100\",\"Weight\":\"-100\",\"WeightMale\":\"-100\","
                + "\"WeightFemale\":\"-100\",\"Uniformity\":\"-100\",\"UniformityMale\":\"-100\",\"UniformityFemale\":\"-100\",\"DataSources\":\"0\"}]}");
        ok("api/Production/UpdateDailyEntry", "null");
        InputDayHistoryTwo a = start(InputDayHistoryTwo.class,
                extras("farmerid", "f1", "farmername", "North", "tungid", "h2", "tungname", "H2", "BreedingMethods", "4", "address", "1"));
        RecyclerView rv = a.findViewById(R.id.inputday_history_recycle);
        // The row label joins the batch number and the tung_manage_mode4 text with "-".
        assertTrue(texts(row(rv, 0)).contains("B-1-" + str(R.string.tung_manage_mode4)));
        row(rv, 0).findViewById(R.id.list_inputday_history_update).performClick();
        Dialog edit = dialog();
        assertEquals("12.5", text(edit, R.id.inputday_history_dialog1_text1));
        // An emptied feed value is refused with inputday_toast5. The dialog object is then reused
        // to type 13, which is posted with the row's Id e1.
        type(edit, R.id.inputday_history_dialog1_text1, "");
        edit.findViewById(R.id.dialog_inputday_history_yes).performClick();
        assertEquals(str(R.string.inputday_toast5), toast());
        type(edit, R.id.inputday_history_dialog1_text1, "13");
        edit.findViewById(R.id.dialog_inputday_history_yes).performClick();
        settle();
        JSONObject sent = new JSONObject(body("api/Production/UpdateDailyEntry"));
        assertEquals("e1", sent.getString("Id"));
        assertEquals("13", sent.getString("FeedIntake"));
    }

    @Test
    public void correctsADayInTheEggHistory() throws Exception {
        ok("api/Production/GetFarmRoomByEntryDate", "[{\"FarmRoomId\":\"h2\",\"FarmRoomName\":\"H2\"}]");
        ok("api/Production/GetDailyEntryLayEggPage", "{\"Rows\":[{\"Id\":\"g1\",\"EntryDateString\":\"" + TODAY + "\",\"LastUpdateName\":\"Li\","
                + "\"Phase\":\"3\",\"DayAge\":\"150\",\"BreedingMethods\":\"4\",\"BreedingStock_Id\":\"bs1\",\"QualifiedEgg\":90,\"EliminateEgg\":10,"
                + "\"AverageEggWeight\":\"60\",\"PercentOfPass\":\"90\",\"TotalEggWeight\":\"6\",\"TotalEggs\":100}]}");
        ok("api/Production/UpdateDailyEntryLayEgg", "null");
        InputDayHistory a = start(InputDayHistory.class, extras("farmerid", "f1", "farmername", "North", "tungid", "h2", "tungname", "H2", "address", "2"));
        RecyclerView rv = a.findViewById(R.id.inputday_history_recycle);
        assertTrue(texts(row(rv, 0)).contains("100"));
        row(rv, 0).findViewById(R.id.list_inputday_history2_update).performClick();
        Dialog edit = dialog();
        // Emptying the eliminated count is refused with inputday_egg_toast2; 5 is then accepted
        // and posted with the row's Id g1.
        type(edit, R.id.inputday_history_dialog2_text2, "");
        edit.findViewById(R.id.dialog_inputday_history2_yes).performClick();
        assertEquals(str(R.string.inputday_egg_toast2), toast());
        type(edit, R.id.inputday_history_dialog2_text2, "5");
        edit.findViewById(R.id.dialog_inputday_history2_yes).performClick();
        settle();
        JSONObject sent = new JSONObject(body("api/Production/UpdateDailyEntryLayEgg"));
        assertEquals("g1", sent.getString("Id"));
        assertEquals("5", sent.getString("EliminateEgg"));
    }

    @Test
    public void aVolumeKeyLeavesTheDailyEntryOpen() {
        ok("api/Production/GetReportDayFarmRooms", "[{\"FarmRoomName\":\"H2\",\"FarmRoomId\":\"h2\",\"IsEnvironment\":\"false\",\"IsReprt\":\"false\","
                + "\"IsBreeding\":\"true\"}]");
        stock();
        InputDayActivity a = start(InputDayActivity.class, extras("farmerid", "f1", "farmername", "North", "tungid", "h2", "tungname", "H2", "address", "3"));
        type(a, R.id.inputday_basic_feed, "12.5");
        // A volume-up key event while a feed value is typed must leave the entry screen open.
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(a.isFinishing());
    }

    @Test
    public void theAverageEggWeightRoundsHalfUp() {
        ok("api/Production/GetLayEggReportDayFarmRooms", "[{\"FarmRoomName\":\"H2\",\"FarmRoomId\":\"h2\",\"Phase\":\"3\",\"IsReprt\":\"false\",\"IsBreeding\":\"true\"}]");
        stock();
        cloud.reply("api/Production/GetDailyEntryLayEgg", "{\"Code\":\"600\",\"Msg\":\"\",\"Data\":null}");
        InputDay2Activity a = start(InputDay2Activity.class, extras("farmerid", "f1", "farmername", "North", "tungid", "", "tungname", "", "address", "1"));
        type(a, R.id.inputday_egg_qualified, "18");
        type(a, R.id.inputday_egg_eliminate, "2");
        type(a, R.id.inputday_egg_total_weight, "13");
        // 13 / (18 + 2) = 0.65, which is shown as "0.7", so the average rounds half up to one
        // decimal.
        assertEquals("0.7", text(a, R.id.inputday_egg_average));
    }

    @Test
    public void theDaysEggsOpenedForAGivenRoomUpdateItsRecord() throws Exception {
        stock();
        ok("api/Production/GetDailyEntryLayEgg", "{\"Id\":\"g1\",\"QualifiedEgg\":90,\"EliminateEgg\":10,\"AverageEggWeight\":\"60\","
                + "\"PercentOfPass\":\"90\",\"TotalEggWeight\":\"6\",\"TotalEggs\":100}");
        ok("api/Production/UpdateDailyEntryLayEgg", "null");
        InputDay2Activity a = start(InputDay2Activity.class, extras("farmerid", "f1", "farmername", "North", "tungid", "h2", "tungname", "H2", "address", "2"));
        assertEquals("90", text(a, R.id.inputday_egg_qualified));
        click(a, R.id.inputday_egg_keep);
        assertEquals("g1", new JSONObject(body("api/Production/UpdateDailyEntryLayEgg")).getString("Id"));
    }

    @Test
    public void anEggRecordWithTwoDecimalsOpensAndKeepsItsDialogUntilComplete() {
        // Values with two decimals, 62.5 and 6.25, must not stop the edit dialog from opening.
        ok("api/Production/GetFarmRoomByEntryDate", "[{\"FarmRoomId\":\"h2\",\"FarmRoomName\":\"H2\"}]");
        ok("api/Production/GetDailyEntryLayEggPage", "{\"Rows\":[{\"Id\":\"g1\",\"EntryDateString\":\"" + TODAY + "\",\"LastUpdateName\":\"Li\","
                + "\"Phase\":\"3\",\"DayAge\":\"150\",\"BreedingMethods\":\"4\",\"BreedingStock_Id\":\"bs1\",\"QualifiedEgg\":90,\"EliminateEgg\":10,"
                + "\"AverageEggWeight\":\"62.5\",\"PercentOfPass\":\"90\",\"TotalEggWeight\":\"6.25\",\"TotalEggs\":100}]}");
        InputDayHistory a = start(InputDayHistory.class, extras("farmerid", "f1", "farmername", "North", "tungid", "h2", "tungname", "H2", "address", "2"));
        RecyclerView rv = a.findViewById(R.id.inputday_history_recycle);
        row(rv, 0).findViewById(R.id.list_inputday_history2_update).performClick();
        Dialog edit = dialog();
        type(edit, R.id.inputday_history_dialog2_text1, "");
        edit.findViewById(R.id.dialog_inputday_history2_yes).performClick();
        assertEquals(str(R.string.inputday_egg_toast1), toast());
        // Emptying the qualified count is refused with inputday_egg_toast1, and the dialog stays
        // on screen so the entry can be finished.
        assertTrue(edit.isShowing());
    }
}
