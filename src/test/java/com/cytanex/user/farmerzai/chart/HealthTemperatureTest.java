/*
 * Tests drive the sensible-temperature screen for one house: its device charts, the per-row 7-day
 * span, the line and bar views, the history dialog and the filter panel. Replies for the farm
 * list, the house list and the house chart are queued in @Before; a test overrides one before open
 * or before the action that fetches it. The filter is submitted one field at a time so that each
 * missing-field toast is seen in order. The last test checks that a cancelled farm pick leaves the
 * ids from the intent in use.
 */
package com.cytanex.user.farmerzai.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.HealthTemperatureActivity;
import com.cytanex.user.farmerzai.R;
import com.github.mikephil.charting.charts.CombinedChart;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** Job 6: sensible-temperature charts of a house's devices, per row span, line or bar, history; the filter panel. */
public class HealthTemperatureTest extends ChartTestBase {

    /**
     * Value i gets Time "1" + i and XPoint i. A "null" argument is written as the string "null",
     * which the chart leaves out: ("21.5", "null", "23") gives points "0:21.5" and "2:23".
     */
    static String house(String room, String device, String... values) {
        StringBuilder pts = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            pts.append(i == 0 ? "" : ",").append("{\"Time\":\"1").append(i).append("\",\"Value\":\"").append(values[i])
                    .append("\",\"XPoint\":\"").append(i).append("\"}");
        }
        return "{\"FarmName\":\"Farm 1\",\"FarmRoomName\":\"" + room + "\",\"CharType\":\"1\",\"DeviceChar\":[{\"DeviceId\":\"d1\","
                + "\"DeviceName\":\"" + device + "\",\"Unit\":\"℃\",\"Interval\":\"0\",\"IntervalName\":\"10 min\",\"MaxValue\":\"30\","
                + "\"MinValue\":\"20\",\"DataChars\":[" + pts + "]}]}";
    }

    @Before
    public void cloud() {
        signedIn();
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"FarmList\":[{\"FarmName\":\"Farm 1\",\"Id\":\"f1\"}]}");
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"H2\",\"Id\":\"r2\"}]");
        ok("api/ProdData/GetSensibleTemperatureCharByFarmRoomId", house("H1", "Front", "21.5", "null", "23"));
    }

    private HealthTemperatureActivity open() {
        // With empty starttime and endtime extras, the first request carries no BeginTime.
        return start(HealthTemperatureActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "r1")
                .putExtra("starttime", "").putExtra("endtime", ""));
    }

    @Test
    public void devicesChartsSpanStyleHistoryAndFilter() {
        HealthTemperatureActivity a = open();
        assertEquals("Farm 1(H1)", text(a, R.id.chart_name));
        assertFalse(body("api/ProdData/GetSensibleTemperatureCharByFarmRoomId").contains("BeginTime"));
        RecyclerView list = a.findViewById(R.id.chart_recycle);
        // readings without a value are left out of the line
        assertEquals(Arrays.asList("0:21.5", "2:23"), points((CombinedChart) row(list, 0).findViewById(R.id.listchart_line), 0));

        ok("api/ProdData/GetSensibleTemperatureCharByDeviceId", house("H1", "Front", "20", "22"));
        // data7 on the row fetches by device with TimeType 7, and the row redraws with the reply's
        // two points.
        clickIn(list, 0, R.id.datagroup_data7);
        assertTrue(body("api/ProdData/GetSensibleTemperatureCharByDeviceId").contains("\"TimeType\":\"7\""));
        assertEquals(Arrays.asList("0:20", "1:22"), points((CombinedChart) row(list, 0).findViewById(R.id.listchart_line), 0));

        // img3 switches the row to the bar chart, which holds the same two entries.
        clickIn(list, 0, R.id.listchart_img3);
        CombinedChart bar = row(list, 0).findViewById(R.id.listchart_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(2, bar.getData().getEntryCount());

        // img1 opens a dialog listing the device name and its readings.
        clickIn(list, 0, R.id.listchart_img1);
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("Front", "22")));

        // filter: each field in turn
        click(a, R.id.titlebar_right);
        // Each OK press toasts the first empty field, in order: start time, end time, farm, house.
        click(a, R.id.chart_ok);
        assertEquals(a.getString(R.string.deviceadd_inputstarttime), toast());
        click(a, R.id.chart_data1);
        submitPicker();
        click(a, R.id.chart_ok);
        assertEquals(a.getString(R.string.deviceadd_inputendtime), toast());
        click(a, R.id.chart_data2);
        submitPicker();
        click(a, R.id.chart_ok);
        assertEquals(a.getString(R.string.deviceadd_inputfarmer), toast());
        click(a, R.id.chart_farmer);
        choose(0);
        click(a, R.id.chart_ok);
        assertEquals(a.getString(R.string.deviceadd_inputtung), toast());
        // The reply has to be queued before OK fetches the chosen house.
        ok("api/ProdData/GetSensibleTemperatureCharByFarmRoomId", house("H2", "Back", "19"));
        click(a, R.id.chart_tung);
        choose(0);
        click(a, R.id.chart_ok);
        String sent = body("api/ProdData/GetSensibleTemperatureCharByFarmRoomId");
        // The request carries the chosen house r2 and the start time shown in the panel.
        assertTrue(sent, sent.contains("\"FarmRoomId\":\"r2\"") && sent.contains("\"BeginTime\":\"" + text(a, R.id.chart_data1) + "\""));
        assertEquals("Farm 1(H2)", text(a, R.id.chart_name));
        // After a successful OK, the transparent overlay is hidden again.
        assertEquals(View.GONE, a.findViewById(R.id.chart_transparent).getVisibility());
    }

    @Test
    public void emptyHouseAndListsNotLoaded() {
        // The farm list fails with status 500, and an empty object for the chart shows the
        // messagenull view.
        cloud.reply("api/device/GetBrandFarmAndUserDropDownList", 500, "");
        ok("api/ProdData/GetSensibleTemperatureCharByFarmRoomId", "{}");
        HealthTemperatureActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
        click(a, R.id.titlebar_right);
        click(a, R.id.chart_farmer);
        // With no lists loaded, the farm and house fields toast instead of opening a picker.
        assertEquals(a.getString(R.string.data_farmernumber), toast());
        click(a, R.id.chart_tung);
        assertEquals(a.getString(R.string.data_tungnumber), toast());
    }

    @Test
    public void rowSpanAfterACancelledFarmPickKeepsTheShownHouse() {
        HealthTemperatureActivity a = open();
        click(a, R.id.titlebar_right);
        click(a, R.id.chart_farmer);
        choose(0);
        // The farm is chosen, then the panel is cancelled; the row span must still use f1 and r1
        // from the intent.
        click(a, R.id.chart_cancel);
        ok("api/ProdData/GetSensibleTemperatureCharByDeviceId", house("H1", "Front", "20", "22"));
        clickIn(a.findViewById(R.id.chart_recycle), 0, R.id.datagroup_data7);
        String sent = body("api/ProdData/GetSensibleTemperatureCharByDeviceId");
        assertTrue(sent, sent.contains("\"FarmId\":\"f1\"") && sent.contains("\"FarmRoomId\":\"r1\""));
    }
}
