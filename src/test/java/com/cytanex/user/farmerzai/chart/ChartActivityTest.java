/*
 * Drives the device chart screen. It covers the cards loaded for the device id in the intent, each
 * card's time span and chart style, the filter panel that picks dates, farm, house and devices,
 * and a card's point history dialog. The set-up stubs the farm list and a first page with one
 * Temperature card of three points, the middle one flagged as no data. Tests open the screen
 * through open(), then check request bodies and the plotted points, read as x:value strings by
 * points.
 */
package com.cytanex.user.farmerzai.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.ChartActivity;
import com.cytanex.user.farmerzai.MyView.FlowLayout;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.THEmpty;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Arrays;

/** Job 1: a device's data chart cards, their span and style, the filter panel and a card's history. */
public class ChartActivityTest extends ChartTestBase {

    /**
     * One card as the data API returns it: device d1, range 10 to 30, collection token 10, and the
     * given points placed inside ChartData.
     */
    static String card(String points) {
        return "{\"Name\":\"Temperature\",\"Unit\":\"℃\",\"WarningTimes\":\"2\",\"YMax\":30,\"YMin\":10,"
                + "\"MeasurementTypeId\":\"1\",\"DeviceId\":\"d1\",\"DeviceName\":\"Sensor A\",\"CollectInterval\":\"5 min\","
                + "\"CollectIntervalToken\":\"10\",\"FarmName\":\"F1\",\"FarmRoomName\":\"H1\",\"ChartData\":[" + points + "]}";
    }

    /**
     * One point; when none is true, IsNoData is set and the screen leaves the point off the chart.
     */
    static String point(String time, double value, int x, boolean none) {
        return "{\"Time\":\"" + time + "\",\"Value\":" + value + ",\"XPoint\":" + x + ",\"IsNoData\":" + none + "}";
    }

    @Before
    public void cloud() {
        signedIn();
        // Farm F1 for the panel's farm picker. The first page holds 20.5 at XPoint 1, a no-data
        // point at 2, and 22 at 3.
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"FarmList\":[{\"FarmName\":\"F1\",\"Id\":\"f1\"}]}");
        ok("api/data/GetDeviceDatasAppSide", "{\"Total\":1,\"Detail\":[" + card(point("2024-05-01 10:00", 20.5, 1, false)
                + "," + point("2024-05-01 11:00", 0, 2, true) + "," + point("2024-05-01 12:00", 22, 3, false)) + "]}");
    }

    private ChartActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class);
        // The device id here is what the first load sends, as DeviceIds [d1].
        i.putExtra("deviceId", "d1");
        i.putExtra("empty", new THEmpty());
        return start(ChartActivity.class, i);
    }

    @Test
    public void cardsSwitchSpanAndStyleAndShowHistory() {
        ChartActivity a = open();
        RecyclerView list = a.findViewById(R.id.chart_recycle);
        assertEquals(1, count(list));
        // DeviceIds is a string holding a bracketed list, not a JSON array.
        assertTrue(body("api/data/GetDeviceDatasAppSide").contains("\"DeviceIds\":\"[d1]\""));
        // points flagged IsNoData are left out; x is the point's index
        assertEquals(Arrays.asList("0:20.5", "2:22"), points((LineChart) row(list, 0).findViewById(R.id.listchart_line), 0));
        // The heading joins farm and house as F1(H1).
        assertEquals("F1(H1)", text(a, R.id.chart_name));

        // 7 days: x is the day offset from the start (today - 6)
        LocalDate today = LocalDate.now();
        // A seven-day reply with one point six days ago and one dated today with slashes. Both
        // have XPoint 0, yet they plot at 0 and 6, so in this span x is the day offset from today
        // minus 6 and is read from the date in either format.
        ok("api/Data/GetDeviceData", "[" + card(point(today.minusDays(6).toString(), 5, 0, false)
                + "," + point(today.toString().replace("-", "/"), 7, 0, false)) + "]");
        clickIn(list, 0, R.id.datagroup_data7);
        // datagroup_data7 requests this card alone with TimeToken 7.
        assertTrue(body("api/Data/GetDeviceData").contains("\"TimeToken\":\"7\""));
        assertEquals(Arrays.asList("0:5", "6:7"), points((LineChart) row(list, 0).findViewById(R.id.listchart_line), 0));

        // bar style
        clickIn(list, 0, R.id.listchart_img3);
        // listchart_img3 switches the card to a bar chart over the same points.
        View bar = row(list, 0).findViewById(R.id.listchart_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(Arrays.asList("0:5", "6:7"), points((BarChart) bar, 0));

        // point-by-point history of the card, 7-day token
        ok("api/Data/GetSensorData", "{\"Unit\":\"℃\",\"DeviceName\":\"Sensor A\",\"PointDetailList\":["
                + "{\"Time\":\"2024-05-01\",\"Value\":\"5\"},{\"Time\":\"2024-05-02\",\"Value\":\"7\"}]}");
        // listchart_img1 asks for the history with the card's current span, SelectTimeToken 7. The
        // dialog lists each time and value with the unit appended, as in 5℃.
        clickIn(list, 0, R.id.listchart_img1);
        assertTrue(body("api/Data/GetSensorData").contains("\"SelectTimeToken\":\"7\""));
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("Sensor A", "5℃", "2024-05-02")));
    }

    @Test
    public void filterPanelChecksEachFieldThenLoadsTheChosenDevices() {
        ChartActivity a = open();
        // chart_ok checks start date, end date, farm and house in that order, with one toast for
        // the first missing field on each press.
        click(a, R.id.titlebar_right);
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

        // Choosing a farm loads its houses for the house picker.
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"H1\",\"Id\":\"r1\"}]");
        click(a, R.id.chart_farmer);
        choose(0);
        assertEquals("F1", text(a, R.id.chart_farmername));
        click(a, R.id.chart_ok);
        assertEquals(a.getString(R.string.deviceadd_inputtung), toast());

        // a house without devices, then one with two
        ok("api/Device/GetDeviceByFarmRoom", "{\"DeviceList\":[]}");
        // A house with no devices is reported on save. A house with devices adds one chip per
        // device to checkBoxLayout and asks that one be picked.
        click(a, R.id.chart_tung);
        choose(0);
        click(a, R.id.chart_ok);
        assertEquals(a.getString(R.string.farmer_details_nodevice), toast());
        ok("api/Device/GetDeviceByFarmRoom", "{\"DeviceList\":[{\"Id\":\"d7\",\"DeviceNickName\":\"T7\",\"MeasurementId\":\"1\"},"
                + "{\"Id\":\"d8\",\"DeviceNickName\":\"T8\",\"MeasurementId\":\"2\"}]}");
        click(a, R.id.chart_tung);
        choose(0);
        click(a, R.id.chart_ok);
        assertEquals(a.getString(R.string.farmer_details_device), toast());

        FlowLayout chips = a.findViewById(R.id.checkBoxLayout);
        assertEquals(2, chips.getChildCount());
        // With only the second chip checked, the load sends DeviceIds [d8] and the start date
        // shown in the panel. It then closes the panel and titles the screen from the chosen farm
        // and house.
        chips.getChildAt(1).performClick();
        click(a, R.id.chart_ok);
        String sent = body("api/data/GetDeviceDatasAppSide");
        assertTrue(sent, sent.contains("\"DeviceIds\":\"[d8]\"") && sent.contains("\"StartTime\":\"" + text(a, R.id.chart_data1) + "\""));
        assertEquals(View.GONE, a.findViewById(R.id.chart_rightdialog).getVisibility());
        assertEquals("F1(H1)", text(a, R.id.chart_name));
    }

    @Test
    public void emptyRepliesAndListsNotLoaded() {
        // A 500 on the farm list leaves both pickers empty, so tapping farm or house only shows a
        // toast.
        cloud.reply("api/device/GetBrandFarmAndUserDropDownList", 500, "");
        ChartActivity a = open();
        click(a, R.id.titlebar_right);
        click(a, R.id.chart_farmer);
        assertEquals(a.getString(R.string.data_farmernumber), toast());
        click(a, R.id.chart_tung);
        assertEquals(a.getString(R.string.data_tungnumber), toast());

        RecyclerView list = a.findViewById(R.id.chart_recycle);
        // An empty array for a card's span, or a history with no points, each reports data_empty.
        ok("api/Data/GetDeviceData", "[]");
        clickIn(list, 0, R.id.datagroup_data30);
        assertEquals(a.getString(R.string.data_empty), toast());
        ok("api/Data/GetSensorData", "{\"Unit\":\"℃\",\"DeviceName\":\"Sensor A\",\"PointDetailList\":[]}");
        clickIn(list, 0, R.id.listchart_img1);
        assertEquals(a.getString(R.string.data_empty), toast());

        // Total 0 with no Detail shows the empty-state view instead of the list.
        ok("api/data/GetDeviceDatasAppSide", "{\"Total\":0,\"Detail\":[]}");
        a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.chart_recycle).getVisibility());
    }

    @Test
    public void nextPageAfterPeriodTapsKeepsTheAppliedRange() {
        ChartActivity a = open();
        click(a, R.id.titlebar_right);
        click(a, R.id.chart_data1);
        submitPicker();
        click(a, R.id.chart_data2);
        submitPicker();
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"H1\",\"Id\":\"r1\"}]");
        click(a, R.id.chart_farmer);
        choose(0);
        ok("api/Device/GetDeviceByFarmRoom", "{\"DeviceList\":[{\"Id\":\"d7\",\"DeviceNickName\":\"T7\",\"MeasurementId\":\"1\"}]}");
        click(a, R.id.chart_tung);
        choose(0);
        ((FlowLayout) a.findViewById(R.id.checkBoxLayout)).getChildAt(0).performClick();
        // Total 9 with a single card leaves later pages to load after the filter is applied.
        ok("api/data/GetDeviceDatasAppSide", "{\"Total\":9,\"Detail\":[" + card(point("2024-05-01 10:00", 20.5, 1, false)) + "]}");
        click(a, R.id.chart_ok);

        // two period taps on a card while the list is scrolled to its end: the next pages keep the range
        RecyclerView list = a.findViewById(R.id.chart_recycle);
        LocalDate today = LocalDate.now();
        ok("api/Data/GetDeviceData", "[" + card(point(today.toString(), 5, 0, false)) + "]");
        // Two span taps in a row on the card. The page loads that follow must not restart at
        // PageIndex 1, and must keep the start date applied from the panel.
        clickIn(list, 0, R.id.datagroup_data7);
        clickIn(list, 0, R.id.datagroup_data30);
        String sent = body("api/data/GetDeviceDatasAppSide");
        assertTrue(sent, !sent.contains("\"PageIndex\":\"1\"") && sent.contains("\"StartTime\":\"" + text(a, R.id.chart_data1) + "\""));
    }
}
