/*
 * Robolectric tests of the report screens: one weighing report loaded by id, the history list
 * filtered by farm and house, and the weight-trend charts filtered by batch and dates. REPORT and
 * CHART are the canned cloud replies the screens render, and entry builds one weighing row inside
 * REPORT. Each test registers replies, starts a screen from an intent, then checks both the
 * request body sent and the text or chart shown. chooseDate drives the date dialog by finding its
 * wheels by tag and its confirm button by label through button.
 */
package com.cytanex.user.farmerzai.weighing;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cytanex.user.farmerzai.Bluetooth.ReportActivity;
import com.cytanex.user.farmerzai.Bluetooth.ReportListActivity;
import com.cytanex.user.farmerzai.Bluetooth.WeightChartActivity;
import com.cytanex.user.farmerzai.Bluetooth.WeightHChartActivity;
import com.cytanex.user.farmerzai.R;
import com.github.mikephil.charting.charts.CombinedChart;

import org.json.JSONObject;
import org.junit.Test;

/** Job 4: read a weighing report, browse report history, see the weight-trend charts. */
public class ReportTest extends WeighingBase {

    /**
     * Holds two entries in DataList while WeighingNumber says 9; the screen is expected to show 2,
     * so the count comes from the list. DayAge 17 feeds the days-and-weeks text.
     */
    static final String REPORT = "{\"Code\":\"W001\",\"CollectTime\":\"2024-05-01 08:00:00\",\"FarmName\":\"North farm\","
            + "\"FarmRoomName\":\"House 1\",\"FarmId\":\"f1\",\"FarmRoomId\":\"h1\",\"DayAge\":17,\"TargetWeight\":\"2100\","
            + "\"TargetEvenness\":\"85\",\"WeighingNumber\":\"9\",\"GrossWeight\":\"2.4\",\"AvgWeighing\":\"1200\","
            + "\"CompareLastAvgWeighing\":\"50\",\"CompareLastEvenness\":\"2\",\"Evenness\":\"50\",\"BiasWeighing\":\"-900\","
            + "\"BiasEvenness\":\"-35\",\"CV\":\"12.5\",\"Thinnish\":\"1\",\"Standard\":\"1\",\"Chubby\":\"0\",\"Thin\":\"1020\","
            + "\"Normal\":\"1020-1380\",\"Fat\":\"1380\",\"Unit\":\"g\",\"DataList\":[" + entry("1", "1000") + "," + entry("2", "1400") + "]}";

    /**
     * CollectTime is "08:0" plus the number, so only a single-digit number reads as a time, such
     * as "1" giving "08:01".
     */
    static String entry(String num, String value) {
        return "{\"Id\":\"e" + num + "\",\"WeighingOption_Id\":\"rep1\",\"Num\":\"" + num + "\",\"Value\":\"" + value
                + "\",\"CollectTime\":\"08:0" + num + "\",\"UploadTime\":\"08:10\",\"WeightStandard\":\"0\",\"UserId\":\"u1\",\"OrgId\":\"o1\"}";
    }

    static Intent report(String address) {
        // Address "0" opens the report as at the end of a weighing; "1" opens it as from the
        // history list.
        return new Intent().putExtra("dataid", "rep1").putExtra("address", address);
    }

    @Test
    public void readAReport() throws Exception {
        ok("api/WeighingData/GetWeighingReportData", REPORT);
        ReportActivity a = start(ReportActivity.class, report("0"));
        // The report is asked for by the id passed as "dataid".
        assertEquals("rep1", new JSONObject(body("api/WeighingData/GetWeighingReportData")).getString("Id"));
        assertEquals("W001|North farm|House 1|2|2.4|1200|50|50", text(a, R.id.report_number) + "|" + text(a, R.id.report_farmername)
                + "|" + text(a, R.id.report_tungname) + "|" + text(a, R.id.report_weight_num) + "|" + text(a, R.id.report_sum_weight)
                + "|" + text(a, R.id.report_average_weight) + "|" + text(a, R.id.report_average_lastweight)
                + "|" + text(a, R.id.report_average_uniformity));
        // 17 days split as 2 weeks and 3 days, 17 = 2 × 7 + 3.
        assertEquals("17" + a.getString(R.string.chick_day) + "(2" + a.getString(R.string.chick_week) + "3"
                + a.getString(R.string.addvaccine_day2) + ")", text(a, R.id.report_days));
        // Each range gets the report's unit appended and sits next to its Thinnish, Standard and
        // Chubby count.
        assertEquals("1020g 1 / 1020-1380g 1 / 1380g 0", text(a, R.id.report_range1) + " " + text(a, R.id.report_number1) + " / "
                + text(a, R.id.report_range2) + " " + text(a, R.id.report_number2) + " / "
                + text(a, R.id.report_range3) + " " + text(a, R.id.report_number3));
        assertEquals(asList("1|1000|08:01", "2|1400|08:02"), rows(a, R.id.report_recycle));
        click(a, R.id.report_listtime);
        // The time toggle reverses the rows so the later entry comes first.
        assertEquals(asList("1|1400|08:02", "2|1000|08:01"), rows(a, R.id.report_recycle));

        // the range help
        click(a, R.id.report_quection);
        assertEquals(a.getString(R.string.bluetooth_quection), ((TextView) dialog().findViewById(R.id.dialog_context)).getText().toString());

        // this house's history
        click(a, R.id.titlebar_titleright);
        Intent history = started();
        assertEquals(ReportListActivity.class.getName(), history.getComponent().getClassName());
        // The history screen gets the report's farm and house names and ids.
        assertEquals("North farm/House 1/f1/h1", history.getStringExtra("farmername") + "/" + history.getStringExtra("tungname")
                + "/" + history.getStringExtra("farmerid") + "/" + history.getStringExtra("tungid"));
        click(a, R.id.report_next);
        // The done button closes the report.
        assertTrue(a.isFinishing());

        // opened from the history: no "done" button and no second history
        a = start(ReportActivity.class, report("1"));
        assertEquals(View.GONE, a.findViewById(R.id.report_next).getVisibility());
        // Opened with address "1", the done button is hidden and the history button disabled.
        assertFalse(a.findViewById(R.id.titlebar_titleright).isEnabled());
    }

    @Test
    public void browseHistoryByFarmAndHouse() throws Exception {
        ok("api/Common/GetFarmListByAnimalType", "[{\"FarmName\":\"North farm\",\"Id\":\"f1\"},{\"FarmName\":\"South farm\",\"Id\":\"f2\"}]");
        ok("api/ProdData/GetFarmRoomListWhichHaveProdData", "[{\"FarmRoomName\":\"House 7\",\"Id\":\"h7\"}]");
        ok("api/WeighingData/GetWeighingReportPageList", "{\"Rows\":[{\"No\":\"1\",\"Id\":\"rep1\",\"FarmName\":\"North farm\","
                + "\"FarmId\":\"f1\",\"FarmRoomId\":\"h1\",\"FarmRoomColId\":\"\",\"CollectTime\":\"2024-05-01 08:00:00\"}]}");
        ReportListActivity a = start(ReportListActivity.class, new Intent().putExtra("farmername", "North farm")
                .putExtra("tungname", "House 1").putExtra("farmerid", "f1").putExtra("tungid", "h1"));
        // The list request uses the farm and house ids from the intent.
        JSONObject asked = new JSONObject(body("api/WeighingData/GetWeighingReportPageList"));
        assertEquals("f1/h1", asked.getString("FarmId") + "/" + asked.getString("FarmRoomId"));
        assertEquals(asList("North farm|" + a.getString(R.string.histroy_time) + "2024-05-01 08:00:00|" + a.getString(R.string.report_weight)),
                rows(a, R.id.reportlist_recycle));
        // Opening a row is expected to show the report with address "1", the history mode checked
        // in readAReport.
        row((RecyclerView) a.findViewById(R.id.reportlist_recycle), 0).performClick();
        Intent open = started();
        assertEquals(ReportActivity.class.getName() + " rep1 1", open.getComponent().getClassName() + " "
                + open.getStringExtra("dataid") + " " + open.getStringExtra("address"));

        // another farm: its houses, then the chosen house's reports
        click(a, R.id.reportlist_farmer);
        pick(1);
        // Picking another farm clears the house name and the rows.
        assertEquals("South farm|", text(a, R.id.reportlist_farmername) + "|" + text(a, R.id.reportlist_tungname));
        assertEquals(0, rows(a, R.id.reportlist_recycle).size());
        // Registered before the house pick so the next list request gets an empty page.
        ok("api/WeighingData/GetWeighingReportPageList", "{\"Rows\":[]}");
        click(a, R.id.reportlist_tung);
        pick(0);
        asked = new JSONObject(body("api/WeighingData/GetWeighingReportPageList"));
        // The new request pairs the new farm with the newly picked house.
        assertEquals("f2/h7", asked.getString("FarmId") + "/" + asked.getString("FarmRoomId"));
        // An empty page shows the empty message.
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
        click(a, R.id.titlebar_titleright);
        Intent chart = started();
        // The chart screen gets the farm picked last, not the one from the intent.
        assertEquals(WeightChartActivity.class.getName() + " South farm f2", chart.getComponent().getClassName() + " "
                + chart.getStringExtra("farmername") + " " + chart.getStringExtra("farmerid"));

        // without a farm nothing is asked; without farms the pickers say so
        cloud.reply("api/Common/GetFarmListByAnimalType", "{\"Code\":\"1000\",\"Msg\":\"Success\",\"Data\":[]}");
        // Clearing the recorded requests lets the count below see only the new screen's calls.
        cloud.clearRequests();
        a = start(ReportListActivity.class);
        // With no farm in the intent the screen sends no report-list request.
        assertEquals(0, cloud.count("api/WeighingData/GetWeighingReportPageList"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
        click(a, R.id.reportlist_farmer);
        // With an empty farm list the farm picker only toasts.
        assertEquals(a.getString(R.string.data_empty), toast());
    }

    /**
     * Three points, one with a negative value; DataMax 1500 tops the scale.
     */
    static final String CHART = "{\"Rows\":[{\"FarmId\":\"f1\",\"FarmName\":\"North farm\",\"FarmRoomId\":\"h1\","
            + "\"FarmRoomName\":\"House 1\",\"BatchNo\":\"B2024\",\"BeginTime\":\"2024-01-01\",\"EndTime\":\"2024-01-15\","
            + "\"DataMax\":\"1500\",\"DataMin\":\"0\",\"Chars\":[{\"Time\":\"01-01\",\"Value\":\"1200\"},"
            + "{\"Time\":\"01-08\",\"Value\":\"-1000\"},{\"Time\":\"01-15\",\"Value\":\"1500\"}]}]}";

    @Test
    public void weightTrendChartsByBatchAndDates() throws Exception {
        ok("api/Common/GetFarmListByAnimalType", "[{\"FarmName\":\"North farm\",\"Id\":\"f1\"},{\"FarmName\":\"South farm\",\"Id\":\"f2\"}]");
        ok("api/WeighingData/GetWeighingCharData", CHART);
        WeightChartActivity a = start(WeightChartActivity.class, new Intent().putExtra("farmername", "North farm").putExtra("farmerid", "f1"));
        CombinedChart chart = (CombinedChart) row((RecyclerView) a.findViewById(R.id.weightchart_recycle), 0).findViewById(R.id.list_weight_chart);
        assertEquals("House 1(g)", ((TextView) ((View) chart.getParent()).findViewById(R.id.list_weight_tung)).getText().toString());
        // two bars (a missing week is no bar) on a week of seven days
        assertEquals(2, chart.getData().getEntryCount());
        assertEquals(1500f, chart.getData().getYMax(), 0f);
        assertEquals(6, chart.getXAxis().getLabelCount());

        type(a, R.id.titlebar_edit, "B2024");
        click(a, R.id.titlebar_search);
        // The search sends the typed text as BatchNo.
        assertEquals("B2024", new JSONObject(body("api/WeighingData/GetWeighingCharData")).getString("BatchNo"));

        // dates: an end before the start clears the start
        click(a, R.id.titlebar_right);
        assertEquals(View.VISIBLE, a.findViewById(R.id.chart_rightdialog).getVisibility());
        chooseDate(a, R.id.chart_data1, 2024, 3, 1);
        chooseDate(a, R.id.chart_data2, 2024, 2, 1);
        // A start in month 3 followed by an end in month 2 empties the start field and keeps the
        // end.
        assertEquals("|2024-02-01", text(a, R.id.chart_data1) + "|" + text(a, R.id.chart_data2));
        chooseDate(a, R.id.chart_data1, 2024, 1, 1);
        click(a, R.id.chart_ok);
        JSONObject asked = new JSONObject(body("api/WeighingData/GetWeighingCharData"));
        // The request carries the farm, the batch typed earlier and both dates.
        assertEquals("f1 B2024 2024-01-01 2024-02-01", asked.getString("FarmId") + " " + asked.getString("BatchNo") + " "
                + asked.getString("BeginTime") + " " + asked.getString("EndTime"));
        // Confirming also closes the date panel.
        assertEquals(View.GONE, a.findViewById(R.id.chart_rightdialog).getVisibility());

        // full screen, for the farm picked last
        click(a, R.id.weightchart_farmer);
        pick(1);
        click(a, R.id.titlebar_righttwo);
        Intent full = started();
        assertEquals("South farm f2", full.getStringExtra("farmername") + " " + full.getStringExtra("farmerid"));
        WeightHChartActivity h = start(WeightHChartActivity.class, full);
        // The full-screen chart loads the farm it was given.
        assertEquals("f2", new JSONObject(body("api/WeighingData/GetWeighingCharData")).getString("FarmId"));
        assertEquals("South farm", text(h, R.id.weightchart_farmername));
        chart = (CombinedChart) row((RecyclerView) h.findViewById(R.id.weightchart_recycle), 0).findViewById(R.id.list_weight_chart);
        assertEquals(17, chart.getXAxis().getLabelCount()); // eighteen days a screen
        click(h, R.id.titlebar_righttwo);
        // The same title button leaves the full-screen chart.
        assertTrue(h.isFinishing());
    }

    /** Opens a date field's picker, sets the wheels and confirms. */
    static void chooseDate(Activity a, int field, int year, int month, int day) {
        click(a, field);
        // The wheels have no ids, so they are found by tag under the dialog's decor view.
        View root = dialog().getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("year")).setValue(year);
        ((NumberPicker) root.findViewWithTag("month")).setValue(month);
        ((NumberPicker) root.findViewWithTag("day")).setValue(day);
        // The confirm button is found by its label, then settle runs what the click posted.
        button(root, a.getString(R.string.mydata_confirm)).performClick();
        settle();
    }

    static Button button(View v, String text) {
        // Depth-first search returning the first Button whose text equals the label, or null when
        // none matches.
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
