/*
 * Drives the weekly report screens against queued cloud replies and checks what they show and the
 * JSON bodies they send. Before each test, cloud signs in and queues the farm, house and
 * report-list replies, so every test starts at farm f1 with houses H1 and H2 and reports w18 and
 * w17. Tests open DataReportActivity, DataMoreActivity or ReportContextActivity with the extras
 * those screens read. They follow each started intent into the next screen and read the last body
 * sent on a path to confirm the chosen farm, house, week or year went with it. Each reply is
 * queued with ok before the click or start that asks for it.
 */
package com.cytanex.user.farmerzai.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cytanex.user.farmerzai.DataMoreActivity;
import com.cytanex.user.farmerzai.DataReportActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.ReportContextActivity;
import com.github.mikephil.charting.charts.CombinedChart;

import org.junit.Before;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** Job 5: a house's weekly environment reports: browse, find by week, a year's list, one report's tabs and sharing. */
public class ReportTest extends ChartTestBase {

    /**
     * Only the id and week vary; every report covers 2024-04-29 to 05-05, so the starttime2 extra
     * checked later, 2024-04-29, is the date part of ReportStartDate.
     */
    static String report(String id, int week) {
        return "{\"Id\":\"" + id + "\",\"WeekOfYear\":\"" + week + "\",\"CreateTimeString\":\"2024-05-06\",\"StartDateString\":\"04-29\","
                + "\"EndDateString\":\"05-05\",\"Year\":\"2024\",\"ReportStartDate\":\"2024-04-29T00:00:00\",\"EndDate\":\"2024-05-05T23:59:59\"}";
    }

    /**
     * The default list reply holds w18 before w17, which is why the list shows two rows and row 0
     * opens w18.
     */
    @Before
    public void cloud() {
        signedIn();
        ok("api/Farm/GetFarmNameListByOrgId", "[{\"FarmName\":\"Farm 1\",\"FarmId\":\"f1\",\"FarmType\":\"18\"},"
                + "{\"FarmName\":\"Farm 2\",\"FarmId\":\"f2\",\"FarmType\":\"19\"}]");
        // H1 is listed first, so it is the house the report screen shows until another is picked.
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"H1\",\"Id\":\"r1\"},{\"FRC_Name\":\"H2\",\"Id\":\"r2\"}]");
        ok("api/DeviceData/GetDeviceWeeklyReportBaseViews", "{\"RegistrationDays\":\"120\",\"YearReportCount\":\"18\",\"Reports\":["
                + report("w18", 18) + "," + report("w17", 17) + "]}");
    }

    /**
     * Type "1" is used here for browsing, while the search intent checked later carries "2"; shear
     * is left empty so no week is preset.
     */
    private DataReportActivity open(String type, String shear) {
        return start(DataReportActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("farmername", "Farm 1")
                .putExtra("type", type).putExtra("shear", shear).putExtra("animaltype", "18"));
    }

    @Test
    public void browseFindByWeekAndBrowseAYear() {
        DataReportActivity a = open("1", "");
        assertEquals("H1", text(a, R.id.report_tungid_name));
        // RegistrationDays 120 leads the text, and startsWith allows whatever the screen appends
        // after the number.
        assertTrue(text(a, R.id.report_day).startsWith("120"));
        RecyclerView list = a.findViewById(R.id.report_recycle);
        assertEquals(2, count(list));
        // Row 0 is w18 because of the reply order, so the opened report must carry Id w18.
        clickIn(list, 0, 0);
        Intent open = started();
        assertEquals(ReportContextActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("w18", open.getStringExtra("Id"));
        assertEquals("2024-04-29", open.getStringExtra("starttime2"));

        // another house
        click(a, R.id.report_tungid_name);
        // Index 1 is H2, so the reloaded list must be asked for with room r2.
        chooseInDialog(1);
        assertTrue(body("api/DeviceData/GetDeviceWeeklyReportBaseViews").contains("\"FarmRoomId\":\"r2\""));

        // by week number: the search screen keeps the house
        type(a, R.id.report_edit, "18");
        // With a week typed, the search button starts a new screen instead of filtering this one.
        click(a, R.id.report_shear);
        Intent search = started();
        assertEquals("2", search.getStringExtra("type"));
        ok("api/DeviceData/GetDeviceWeeklyReportBaseViewsByWeekOfYear", "{\"Rows\":[" + report("w18", 18) + "]}");
        // The search intent is started as its own DataReportActivity. Its by-week request carrying
        // r2 shows that the house picked earlier travels in the intent.
        DataReportActivity s = start(DataReportActivity.class, search);
        String sent = body("api/DeviceData/GetDeviceWeeklyReportBaseViewsByWeekOfYear");
        assertTrue(sent, sent.contains("\"FarmRoomId\":\"r2\"") && sent.contains("\"WeekOfYear\":\"18\""));
        assertEquals("H2", text(s, R.id.report_tungid_name));
        assertEquals(1, count((RecyclerView) s.findViewById(R.id.report_recycle)));

        // a year's reports
        click(a, R.id.report_moreline);
        Intent more = started();
        ok("api/DeviceData/GetDeviceWeeklyReportBaseViewsByYear", "{\"Total\":1,\"Rows\":[" + report("w17", 17) + "]}");
        DataMoreActivity m = start(DataMoreActivity.class, more);
        // The year defaults to the current one, so the check uses LocalDate.now rather than a
        // fixed year.
        assertEquals(String.valueOf(LocalDate.now().getYear()), text(m, R.id.more_time));
        assertEquals("H2", text(m, R.id.more_tung));
        assertEquals(1, count((RecyclerView) m.findViewById(R.id.more_recycle)));
        click(m, R.id.more_time);
        // Item 0 of the year dialog is the current year, and picking it sends that year again.
        chooseInDialog(0);
        assertTrue(body("api/DeviceData/GetDeviceWeeklyReportBaseViewsByYear").contains("\"Year\":\"" + LocalDate.now().getYear() + "\""));
        click(m, R.id.more_other);
        // Index 0 of the house dialog is H1, so the next by-year request switches to r1.
        chooseInDialog(0);
        assertTrue(body("api/DeviceData/GetDeviceWeeklyReportBaseViewsByYear").contains("\"FarmRoomId\":\"r1\""));
    }

    @Test
    public void aRefusedPageOfAYearsReportsIsAskedForAgain() throws Exception {
        String byYear = "api/DeviceData/GetDeviceWeeklyReportBaseViewsByYear";
        // Total 3 with only 2 rows leaves one more row, so a further page can be asked for.
        ok(byYear, "{\"Total\":3,\"Rows\":[" + report("w18", 18) + "," + report("w17", 17) + "]}");
        // created only, so the list is not drawn and asks for no page by itself
        DataMoreActivity m = Robolectric.buildActivity(DataMoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), DataMoreActivity.class)
                .putExtra("farmerid", "f1").putExtra("tungid", "r1").putExtra("tungname", "H1").putExtra("animaltype", "18")).create().get();
        // Lets the first page's request finish before the refusal below is queued.
        settle();
        // reply queues a refusal, code 1001, for the next request on this path.
        cloud.reply(byYear, "{\"Code\":\"1001\",\"Msg\":\"x\"}");
        m.onLoadMoreRequested();
        settle();
        // The refused request was for page 2.
        assertEquals(2, new JSONObject(body(byYear)).getInt("PageIndex"));
        ok(byYear, "{\"Total\":3,\"Rows\":[" + report("w16", 16) + "]}");
        // After the refusal, the next load asks for page 2 again instead of moving on to page 3.
        m.onLoadMoreRequested();
        settle();
        // Three requests in all: the first page, the refused page 2 and its retry.
        assertEquals(3, cloud.requests(byYear).size());
        assertEquals(2, new JSONObject(body(byYear)).getInt("PageIndex"));
    }

    @Test
    public void searchNeedsAWeekAndEmptyHousesSayNoReports() {
        DataReportActivity a = open("1", "");
        // With the week field empty, tapping search only toasts data_report_null.
        click(a, R.id.report_shear);
        assertEquals(a.getString(R.string.data_report_null), toast());

        // Queued before the farm switch so that Farm 2's request gets an empty report list.
        ok("api/DeviceData/GetDeviceWeeklyReportBaseViews", "{\"RegistrationDays\":\"0\",\"YearReportCount\":\"0\",\"Reports\":[]}");
        click(a, R.id.report_farmname);
        chooseInDialog(1);
        assertEquals("Farm 2", text(a, R.id.report_farmname));
        assertTrue(body("api/DeviceData/GetDeviceWeeklyReportBaseViews").contains("\"FarmId\":\"f2\""));
        // An empty Reports array brings up the messagenull panel with the no-message text.
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
        assertEquals(a.getString(R.string.usually_nomessage), text(a, R.id.messagenull_text));
        // back to a house with reports: the list shows again
        ok("api/DeviceData/GetDeviceWeeklyReportBaseViews", "{\"RegistrationDays\":\"1\",\"YearReportCount\":\"1\",\"Reports\":[" + report("w18", 18) + "]}");
        click(a, R.id.report_tungid_name);
        chooseInDialog(0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.report_recycle).getVisibility());

        // With no houses for the farm, a freshly opened screen toasts data_empty when the house
        // name is tapped instead of opening a dialog.
        ok("api/device/GetFarmRoomListByFarmId", "[]");
        a = open("1", "");
        click(a, R.id.report_tungid_name);
        assertEquals(a.getString(R.string.data_empty), toast());
        ok("api/DeviceData/GetDeviceWeeklyReportBaseViewsByYear", "{\"Total\":0,\"Rows\":[]}");
        // A year list with Total 0 shows messagenull, and its house picker also meets the empty
        // house reply and toasts data_empty.
        DataMoreActivity m = start(DataMoreActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "r1")
                .putExtra("tungname", "H1").putExtra("animaltype", "18"));
        assertEquals(View.VISIBLE, m.findViewById(R.id.messagenull).getVisibility());
        click(m, R.id.more_other);
        assertEquals(m.getString(R.string.data_empty), toast());
    }

    @Test
    public void aFarmWithoutHousesDropsTheLastFarmsReports() {
        DataReportActivity a = open("1", "");
        RecyclerView list = a.findViewById(R.id.report_recycle);
        assertEquals(2, count(list));
        // Farm 2 will have no houses, so no report request follows the switch.
        ok("api/device/GetFarmRoomListByFarmId", "[]");
        click(a, R.id.report_farmname);
        chooseInDialog(1);
        assertEquals("Farm 2", text(a, R.id.report_farmname));
        // The same list object drops f1's two rows, so a farm with no houses shows none of the
        // previous farm's reports.
        assertEquals(0, count(list));
    }

    /**
     * The extras match what a tapped list row passes, with Id w18 and starttime2 2024-04-29, plus
     * house, week and year. The title "Week 18,2024" is built from week and year.
     */
    private ReportContextActivity openReport() {
        return start(ReportContextActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("farmername", "Farm 1")
                .putExtra("tungid", "r1").putExtra("tungname", "H1").putExtra("Id", "w18").putExtra("year", "2024")
                .putExtra("week", "18").putExtra("starttime", "04-29").putExtra("endtime", "05-05")
                .putExtra("starttime2", "2024-04-29").putExtra("endtime2", "2024-05-05").putExtra("animaltype", "18"));
    }

    /** A week of days: max rises from 24, min from 14 (day 2 has the highest max below). */
    static String week() {
        StringBuilder b = new StringBuilder();
        for (int d = 1; d <= 7; d++) {
            // For d from 1 to 7, d % 3 gives 1,2,0,1,2,0,1. Apart from day 2, max is 25, 24, 25,
            // 26, 24, 25 and min is 15, 14, 15, 16, 14, 15. Day 2 is replaced with 30 and 16, so
            // the week's highest max is 30 and its lowest min is 14.
            b.append(d == 1 ? "" : ",").append(d == 2 ? day(2, 30, 16) : day(d, 24 + d % 3, 14 + d % 3));
        }
        return b.toString();
    }

    /**
     * Values are doubles joined into the JSON, so 30 prints as 30.0. For max 30 and min 16:
     * average 23.0, difference 14.0, total 3000.0. The "05-0" prefix gives valid dates only for
     * one-digit days.
     */
    static String day(int d, double max, double min) {
        return "{\"DayDateString\":\"05-0" + d + "\",\"MaxValueTimeString\":\"10:00\",\"MinValueTimeString\":\"03:00\",\"MaxDeviceName\":\"T1\","
                + "\"MinDeviceName\":\"T2\",\"TargetValue\":\"24\",\"DayOfWeek\":\"" + d + "\",\"MinValue\":" + min + ",\"MaxValue\":" + max
                + ",\"AverageValue\":" + (max + min) / 2 + ",\"DifferenceValue\":" + (max - min) + ",\"TotalValue\":" + max * 100 + "}";
    }

    @Test
    public void readTheReportTabsAndShareIt() {
        // The report has data for types 1 and 2 only, so a tab for any other type has nothing to
        // show.
        ok("api/DeviceData/GetEnvironmentalDataReportExist", "[1,2]");
        ok("api/DeviceData/GetWarningLog", "{\"Alerts\":\"5\",\"IsCheckCount\":\"3\",\"UnreadToRead\":\"2\",\"MeasurementTypeGroupBys\":["
                + "{\"MeasurementTypeId\":\"1\",\"MaxValue\":\"31\",\"MinValue\":\"15\",\"Alerts\":\"5\",\"Unit\":\"℃\",\"Proportion\":100}],"
                + "\"DeviceWarnings\":[{\"DeviceId\":\"d1\",\"DeviceName\":\"T1\",\"MeasurementTypeId\":\"1\",\"Alerts\":\"5\"}]}");
        ReportContextActivity a = openReport();
        assertEquals("Week 18,2024", text(a, R.id.titlebar_title));
        // The alarm tab loads on open, using the starttime2 and tungid extras.
        String alarms = body("api/DeviceData/GetWarningLog");
        assertTrue(alarms, alarms.contains("\"StartTime\":\"2024-04-29\"") && alarms.contains("\"FarmRoomId\":\"r1\""));
        // The Alerts count of 5 is shown as given.
        assertEquals("5", text(a, R.id.report_one_times));
        assertEquals(1, count((RecyclerView) a.findViewById(R.id.report_one_recycle2)));

        // environment: the first type in the report, one line set per max / min / average
        ok("api/DeviceData/GetEnvironmentalDataWeeklyReport", "{\"MaxValue\":30,\"MinValue\":16,\"Unit\":\"℃\",\"ReferenceText\":\"ok<br/>fine\","
                + "\"DayDatas\":[" + week() + "]}");
        click(a, R.id.report_top2);
        // The environment tab asks for type 1, the first entry of the exist list.
        assertTrue(body("api/DeviceData/GetEnvironmentalDataWeeklyReport").contains("\"MeasurementTypeId\":\"1\""));
        // Type 1 keeps a decimal, so 30 shows as 30.0; compare type 3 in the last test.
        assertEquals("30.0", text(a, R.id.fragment2_max2));
        CombinedChart env = a.findViewById(R.id.fragment2_chart_line);
        // Three data sets, one each for max, min and average.
        assertEquals(3, env.getData().getDataSets().size());
        // a type the report has no data of
        click(a, R.id.data_report_title3);
        // The toast uses a custom view, so its first text view is read instead of the toast's
        // plain text.
        assertEquals(a.getString(R.string.report_type_nodata), texts(ShadowToast.getLatestToast().getView()).get(0));

        ok("api/DeviceData/GetWateConsumptionWeekly", "{\"WeekOfYear\":\"18\",\"TotalValue\":5800,\"FarmTotalValue\":12000,\"MaxValue\":3000,"
                + "\"MinValue\":2800,\"Id\":\"w18\",\"MaxValueTimeString\":\"05-02\",\"MinValueTimeString\":\"05-01\",\"DayDatas\":["
                + week() + "]}");
        click(a, R.id.report_top3);
        // 5800 litres is also shown divided by 1000, giving 5.8 m³.
        assertEquals("5800.0L/5.8m³", text(a, R.id.fragment3_value));
        CombinedChart water = a.findViewById(R.id.fragment3_chart_bar);
        // Seven entries, one per day of week().
        assertEquals(7, water.getData().getEntryCount());
        // A feeding reply of zeros with no days shows the include_null2_content panel.
        ok("api/DeviceData/GetFeedingWeeklyReport", "{\"WeekOfYear\":\"18\",\"TotalValue\":0,\"FarmTotalValue\":0,\"MaxValue\":0,"
                + "\"MinValue\":0,\"Id\":\"0\",\"DayDatas\":[]}");
        click(a, R.id.report_top4);
        assertEquals(View.VISIBLE, a.findViewById(R.id.include_null2_content).getVisibility());

        click(a, R.id.titlebar_right);
        OnekeyShare shared = OnekeyShare.getLastShown();
        assertEquals(a.getString(R.string.data_report_share), shared.getTitle());
        // The shared text includes the week and ends with the farm and house names joined by a
        // dash.
        assertTrue(shared.getText(), shared.getText().contains("18") && shared.getText().endsWith("Farm 1-H1"));
    }

    /** Opens the tabs in turn, each left for the next before its reply comes back. */
    private static void hop(ReportContextActivity a, int... tabs) {
        for (int tab : tabs) {
            a.findViewById(tab).performClick();
            // Runs the pending fragment switch before the next click so that each tab is really
            // entered and left. settle comes only after the loop, so replies arrive once their
            // tabs are gone.
            a.getSupportFragmentManager().executePendingTransactions();
        }
        settle();
    }

    @Test
    public void leavingATabBeforeItsRequestFailsDoesNotCrash() {
        ok("api/DeviceData/GetEnvironmentalDataReportExist", "[1]");
        ReportContextActivity a = openReport();
        for (String path : new String[]{"GetWarningLog", "GetEnvironmentalDataWeeklyReport", "GetWateConsumptionWeekly"}) {
            // Removing these replies makes the alarm, environment and water requests fail.
            cloud.remove("api/DeviceData/" + path);
        }
        hop(a, R.id.report_top1, R.id.report_top2, R.id.report_top3, R.id.report_top4);
        // The fourth tab's marker shows and the activity did not crash while failures reached left
        // tabs.
        assertEquals(View.VISIBLE, a.findViewById(R.id.report_top_line4).getVisibility());
    }

    @Test
    public void anUnreadableAlarmSummaryIsToldAsANetworkError() {
        ok("api/DeviceData/GetEnvironmentalDataReportExist", "[1]");
        // Proportion "-" cannot be read as a number, so the alarm summary reply cannot be parsed.
        ok("api/DeviceData/GetWarningLog", "{\"Alerts\":\"5\",\"IsCheckCount\":\"3\",\"UnreadToRead\":\"2\",\"MeasurementTypeGroupBys\":["
                + "{\"MeasurementTypeId\":\"1\",\"MaxValue\":\"31\",\"MinValue\":\"15\",\"Alerts\":\"5\",\"Unit\":\"℃\",\"Proportion\":\"-\"}],"
                + "\"DeviceWarnings\":[]}");
        ReportContextActivity a = openReport();
        // The parse failure is reported with the network_error toast.
        assertEquals(a.getString(R.string.network_error), toast());
        // the same reply after its tab was left tells no one
        hop(a, R.id.report_top1, R.id.report_top4);
        // The second delivery of the bad reply reaches a tab that has been left and raises no
        // crash.
        assertEquals(View.VISIBLE, a.findViewById(R.id.report_top_line4).getVisibility());
    }

    @Test
    public void theFarmsWaterTotalIsInCubicMetres() {
        ok("api/DeviceData/GetWateConsumptionWeekly", "{\"WeekOfYear\":\"18\",\"TotalValue\":5800,\"FarmTotalValue\":12000,\"MaxValue\":3000,"
                + "\"MinValue\":2800,\"Id\":\"w18\",\"MaxValueTimeString\":\"05-02\",\"MinValueTimeString\":\"05-01\",\"DayDatas\":[]}");
        ReportContextActivity a = openReport();
        click(a, R.id.report_top3);
        // FarmTotalValue 12000 litres is shown as 12000 / 1000 = 12.0 m³.
        assertEquals("12.0m³", text(a, R.id.fragment3_value2));
    }

    @Test
    public void aWholeNumberTypeHighlightsTheWeeksHighestAndLowest() {
        // Only type 3 has data, so the environment tab asks for type 3.
        ok("api/DeviceData/GetEnvironmentalDataReportExist", "[3]");
        ok("api/DeviceData/GetEnvironmentalDataWeeklyReport", "{\"MaxValue\":30,\"MinValue\":14,\"Unit\":\"ppm\",\"ReferenceText\":\"\","
                + "\"DayDatas\":[" + week() + "]}");
        ReportContextActivity a = openReport();
        click(a, R.id.report_top2);
        assertTrue(body("api/DeviceData/GetEnvironmentalDataWeeklyReport").contains("\"MeasurementTypeId\":\"3\""));
        // Type 3 shows whole numbers, so max 30 prints as "30". It is coloured with
        // fragment2_line1.
        assertEquals("30", text(a, R.id.fragment2_max2));
        assertEquals(a.getResources().getColor(R.color.fragment2_line1), ((TextView) a.findViewById(R.id.fragment2_max2)).getCurrentTextColor());
        // 14 is the week's lowest min, from days 3 and 6. It is coloured with fragment2_adapter3.
        assertEquals("14", text(a, R.id.fragment2_min3));
        assertEquals(a.getResources().getColor(R.color.fragment2_adapter3), ((TextView) a.findViewById(R.id.fragment2_min3)).getCurrentTextColor());
    }
}
