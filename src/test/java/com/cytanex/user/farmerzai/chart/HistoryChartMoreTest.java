/*
 * Tests drive the multi-index chart screen: viewing a saved chart from a chosen date, creating
 * one, editing one and deleting one, along with the dialog's minimum-of-two and maximum-of-five
 * checks. @Before queues replies for the chart list, the chart's details, its data, six
 * measurement types, two devices, and the save and delete calls. Dialog lists are reached through
 * dialogWith and inDialog, and the tests read the request bodies sent to the save and delete
 * endpoints.
 */
package com.cytanex.user.farmerzai.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cytanex.user.farmerzai.HistoryChartMoreActivity;
import com.cytanex.user.farmerzai.R;
import com.github.mikephil.charting.charts.CombinedChart;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** Job 4: multi-index charts: view one from a chosen date, create, edit and delete, with their checks. */
public class HistoryChartMoreTest extends ChartTestBase {

    /**
     * Takes the first n of six ids, 1, 2, 3, 5, 6 and 10, with English names "Type 0" and onward;
     * an n above 6 runs past the array.
     */
    static String types(int n) {
        String[] ids = {"1", "2", "3", "5", "6", "10"};
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            b.append(i == 0 ? "" : ",").append("{\"Id\":\"").append(ids[i]).append("\",\"MeasurementName\":\"类型")
                    .append(i).append("\",\"MeasurementNameEn\":\"Type ").append(i).append("\"}");
        }
        return b.append("]").toString();
    }

    @Before
    public void cloud() {
        signedIn();
        ok("api/DeviceData/GetMultipleIndexCharts", "[{\"Id\":\"m1\",\"ChartName\":\"Climate\"}]");
        ok("api/DeviceData/GetMultipleIndexChartById", "{\"ChartName\":\"Climate\",\"Details\":["
                + "{\"Id\":\"x1\",\"MultipleIndexChart_Id\":\"m1\",\"MeasurementTypeId\":\"1\",\"DeviceId\":\"d1\",\"DeviceName\":\"Front\"},"
                + "{\"Id\":\"x2\",\"MultipleIndexChart_Id\":\"m1\",\"MeasurementTypeId\":\"2\",\"DeviceId\":\"d2\",\"DeviceName\":\"Back\"}]}");
        // Temperature has range 20 to 30 with values 25 and -100; Humidity has range 60 to 80 with
        // values 70 and 60.
        ok("api/DeviceData/GetMultipleIndexChart", "{\"Id\":\"m1\",\"ChartName\":\"Climate\",\"BatchNOs\":\"B-01\",\"DayAge\":\"12\",\"Datas\":["
                + "{\"MaxValue\":30,\"MinValue\":20,\"DeviceName\":\"Front\",\"MeasurementTypeId\":\"1\",\"MeasurementTypeName\":\"Temperature\","
                + "\"Unit\":\"℃\",\"Chart\":[{\"Time\":\"05-01 10:00\",\"Value\":\"25\"},{\"Time\":\"05-01 11:00\",\"Value\":\"-100\"}]},"
                + "{\"MaxValue\":80,\"MinValue\":60,\"DeviceName\":\"Back\",\"MeasurementTypeId\":\"2\",\"MeasurementTypeName\":\"Humidity\","
                + "\"Unit\":\"%\",\"Chart\":[{\"Time\":\"05-01 10:00\",\"Value\":\"70\"},{\"Time\":\"05-01 11:00\",\"Value\":\"60\"}]}]}");
        ok("api/Device/GetMeasurementType", types(6));
        ok("api/Device/GetDeviceNamesByMeasurementType", "[{\"DeviceId\":\"d1\",\"DeviceName\":\"Front\"},{\"DeviceId\":\"d2\",\"DeviceName\":\"Back\"}]");
        ok("api/Device/AddOrEditMultipleIndexChart", "null");
        ok("api/DeviceData/DeleteMultipleIndexChart", "null");
    }

    private HistoryChartMoreActivity open() {
        return start(HistoryChartMoreActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "r1").putExtra("tungname", "H1"));
    }

    private static RecyclerView inDialog(Dialog d, int id) {
        return d.findViewById(id);
    }

    @Test
    public void viewFromADateCreateAndDelete() {
        HistoryChartMoreActivity a = open();
        assertEquals("Climate", text(a, R.id.history_chart_type_name));
        assertEquals("H1 | B-01", text(a, R.id.history_chart_tung_number));
        // The left axis label shows the first index's maximum, 30, as "30.0".
        assertEquals("30.0", text(a, R.id.more_line_left1));
        // each further index is scaled onto the first one's axis (20..30)
        CombinedChart c = a.findViewById(R.id.mCombinedChart);
        // Only the first point, 25, is drawn for the first index; the -100 reading is not among
        // its points.
        assertEquals(Arrays.asList("0:25"), points(c, 0));
        // Humidity 70 maps as 20 + (70 - 60) / (80 - 60) × 10 = 25, and 60 maps to 20.
        assertEquals(Arrays.asList("0:25", "1:20"), points(c, 1));

        click(a, R.id.history_chart_timeselect);
        submitPicker();
        // The date picked is sent as StartTime and matches the time shown.
        assertTrue(body("api/DeviceData/GetMultipleIndexChart").contains("\"StartTime\":\"" + text(a, R.id.history_chart_time) + "\""));

        // a new chart: one index is not enough, two are saved
        click(a, R.id.history_chart_modecreate);
        // Returns the dialog that contains the OK button.
        Dialog d = dialogWith(R.id.history_chart_ok);
        clickIn(inDialog(d, R.id.dialog_history_chart_recycle), 0, 0);
        d.findViewById(R.id.history_chart_ok).performClick();
        // With one device chosen, OK toasts that two are needed.
        assertEquals(a.getString(R.string.history_more_mode_select_two), toast());
        // Type 1 is picked, then the "Ba" filter leaves only Back.
        clickIn(inDialog(d, R.id.history_chart_recycle1), 1, 0);
        ((EditText) d.findViewById(R.id.dialog_history_chart_dialog_index)).setText("Ba");
        assertEquals(1, count(inDialog(d, R.id.dialog_history_chart_recycle)));
        clickIn(inDialog(d, R.id.dialog_history_chart_recycle), 0, 0);
        // The chart name joins the chosen device names with "+".
        assertEquals("Front+Back", ((TextView) d.findViewById(R.id.dialog_history_chart_dialog_indexname)).getText().toString());
        d.findViewById(R.id.history_chart_ok).performClick();
        settle();
        String sent = body("api/Device/AddOrEditMultipleIndexChart");
        // A new chart is saved with Id "0" and both devices.
        assertTrue(sent, sent.contains("\"Id\":\"0\"") && sent.contains("\"ChartName\":\"Front+Back\"")
                && sent.contains("\"DeviceId\":\"d1\"") && sent.contains("\"DeviceId\":\"d2\""));
        assertEquals(a.getString(R.string.history_more_mode_create_ok), toast());

        click(a, R.id.history_chart_delete);
        confirm();
        // Confirming the delete sends the current chart's Id m1.
        assertTrue(body("api/DeviceData/DeleteMultipleIndexChart").contains("\"Id\":\"m1\""));
        assertEquals(a.getString(R.string.history_more_mode_delete), toast());
    }

    @Test
    public void anAllZeroIndexIsDrawnOnANonEmptyAxis() {
        ok("api/DeviceData/GetMultipleIndexChart", "{\"Id\":\"m1\",\"ChartName\":\"Climate\",\"BatchNOs\":\"B-01\",\"DayAge\":\"12\",\"Datas\":["
                + "{\"MaxValue\":0,\"MinValue\":0,\"DeviceName\":\"Front\",\"MeasurementTypeId\":\"1\",\"MeasurementTypeName\":\"Temperature\","
                + "\"Unit\":\"℃\",\"Chart\":[{\"Time\":\"05-01 10:00\",\"Value\":\"0\"},{\"Time\":\"05-01 11:00\",\"Value\":\"0\"}]}]}");
        HistoryChartMoreActivity a = open();
        // With max and min both 0, the left label reads "1.0" rather than 0, and both zero points
        // are still drawn.
        assertEquals("1.0", text(a, R.id.more_line_left1));
        assertEquals(Arrays.asList("0:0", "1:0"), points((CombinedChart) a.findViewById(R.id.mCombinedChart), 0));
    }

    @Test
    public void editKeepsTheChartAndAtMostFiveIndexes() {
        HistoryChartMoreActivity a = open();
        click(a, R.id.history_chart_edit);
        Dialog d = dialogWith(R.id.history_chart_ok);
        assertEquals("Climate", ((TextView) d.findViewById(R.id.dialog_history_chart_dialog_indexname)).getText().toString());
        // The edit starts with two indexes; the loop adds the types at positions 2, 3 and 4 to
        // reach five.
        for (int t = 2; t < 5; t++) {
            clickIn(inDialog(d, R.id.history_chart_recycle1), t, 0);
            clickIn(inDialog(d, R.id.dialog_history_chart_recycle), 0, 0);
        }
        // A sixth pick (type 10) toasts the five-index limit and is not saved.
        clickIn(inDialog(d, R.id.history_chart_recycle1), 5, 0);
        clickIn(inDialog(d, R.id.dialog_history_chart_recycle), 0, 0);
        assertEquals(a.getString(R.string.history_more_mode_select_five), toast());
        d.findViewById(R.id.history_chart_ok).performClick();
        settle();
        String sent = body("api/Device/AddOrEditMultipleIndexChart");
        // The save keeps Id m1 and detail x1, and leaves out type 10.
        assertTrue(sent, sent.startsWith("{\"Id\":\"m1\"") && sent.contains("\"Id\":\"x1\"") && !sent.contains("\"MeasurementTypeId\":\"10\""));
    }
}
