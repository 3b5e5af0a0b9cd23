/*
 * Tests open the environment chart screen for one house and the environment settings screen, using
 * scripted cloud replies. Each card's chart, legend toggles, the 7-day range and the newest-values
 * list are checked against the replies and the request bodies sent. The settings part follows the
 * intents started from two settings lines into the chart-group list, then folds, edits and deletes
 * a group. The @Before method signs in, stores the farm in prefs and queues a default group reply,
 * which a test can replace before start.
 */
package com.cytanex.user.farmerzai.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cytanex.user.farmerzai.ChartGroupTwoActivity;
import com.cytanex.user.farmerzai.CreateModeActivity;
import com.cytanex.user.farmerzai.EnvironmentProductActivity2;
import com.cytanex.user.farmerzai.EnvironmentSetting;
import com.cytanex.user.farmerzai.PoliceListActivity;
import com.cytanex.user.farmerzai.R;
import com.github.mikephil.charting.charts.CombinedChart;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** Job 7: environment charts by chart group; the environment settings' custom charts and alarm rules. */
public class EnvironmentTest extends ChartTestBase {

    /**
     * Device i gets id "d" + i and readings at 08, 09 and 10 with values "2i", "" and "22". For
     * example, chars("Front", "Back") gives Front 20, "", 22 and Back 21, "", 22; the empty 09
     * reading is dropped, while 10 keeps x index 2.
     */
    static String chars(String... devices) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < devices.length; i++) {
            b.append(i == 0 ? "" : ",").append("{\"DeviceId\":\"d").append(i).append("\",\"DeviceName\":\"").append(devices[i])
                    .append("\",\"DataChars\":[{\"Time\":\"08\",\"Value\":\"2").append(i).append("\"},{\"Time\":\"09\",\"Value\":\"\"},")
                    .append("{\"Time\":\"10\",\"Value\":\"22\"}]}");
        }
        return b.toString();
    }

    @Before
    public void cloud() {
        signedIn();
        // The screen's header reads the farm name from these prefs, and commit writes them before
        // any activity starts.
        prefs().edit().putString("farmerid", "f1").putString("farmername", "Farm 1").commit();
        // Default reply: one temperature group with DeviceIds 11 and 12 and the two device lines
        // from chars.
        ok("api/DeviceData/GetDeviceDataChartListByFarmId", "[{\"DeviceIds\":[11,12],\"MeasurementId\":\"1\",\"MeasurementName\":\"Temperature\","
                + "\"DataMax\":\"30\",\"DataMin\":\"20\",\"DataAvg\":\"25\",\"Unit\":\"℃\",\"BeginDate\":\"\",\"EndDate\":\"\","
                + "\"DeviceChars\":[" + chars("Front", "Back") + "]}]");
    }

    private static View card(EnvironmentProductActivity2 a) {
        // Returns the first card, which belongs to the first chart group.
        return ((ViewGroup) a.findViewById(R.id.environment_layout2)).getChildAt(0);
    }

    private static CombinedChart chart(View card) {
        // Returns the chart, which is the first child of the card's line container.
        return (CombinedChart) ((ViewGroup) card.findViewById(R.id.list_environment_linel)).getChildAt(0);
    }

    @Test
    public void chartGroupsSpansLineTogglesAndNewestValues() {
        EnvironmentProductActivity2 a = start(EnvironmentProductActivity2.class, new Intent().putExtra("tungid", "r1"));
        assertEquals("Farm 1", text(a, R.id.environment_farmname));
        // The request carries the house id given in the tungid extra.
        assertTrue(body("api/DeviceData/GetDeviceDataChartListByFarmId").contains("\"FarmRoomId\":\"r1\""));
        View card = card(a);
        assertEquals("Temperature", ((android.widget.TextView) card.findViewById(R.id.list_environment_name2)).getText().toString());
        CombinedChart c = chart(card);
        // Two devices give two datasets.
        assertEquals(2, c.getData().getDataSets().size());
        assertEquals(Arrays.asList("0:20", "2:22"), points(c, 0));

        // hide a device's line from the legend
        clickIn((RecyclerView) card.findViewById(R.id.listchart_recycle2), 1, 0);
        // Clicking legend row 1 leaves dataset 1 hidden.
        assertFalse(chart(card).getData().getDataSets().get(1).isVisible());

        // 7 days
        ok("api/DeviceData/GetDeviceDataChartAxisListByFarmId", "{\"MeasurementName\":\"Temperature\",\"DataMax\":\"28\",\"DataMin\":\"18\","
                + "\"DataAvg\":\"23\",\"Unit\":\"℃\",\"DeviceChars\":[" + chars("Front") + "]}");
        // Opens the range choice, then picks 7 days.
        card.findViewById(R.id.datagroup_data).performClick();
        card.findViewById(R.id.list_environment_time7).performClick();
        // settle lets pending work finish before the request body is read.
        settle();
        String sent = body("api/DeviceData/GetDeviceDataChartAxisListByFarmId");
        // The range request sends Axis 7 and the group's DeviceIds taken from the first reply.
        assertTrue(sent, sent.contains("\"Axis\":\"7\"") && sent.contains("\"DeviceIds\":[11,12]"));
        assertEquals("28", ((android.widget.TextView) card.findViewById(R.id.list_environment_max)).getText().toString());
        // The range reply has one device, so it replaces the two lines with one.
        assertEquals(1, chart(card).getData().getDataSets().size());

        // the newest value of each device
        ok("api/DeviceData/GetNewestDeviceDataListByDeviceIds", "{\"DeviceList\":[{\"DeviceId\":\"11\",\"DeviceName\":\"Front\","
                + "\"Value\":\"24.5\",\"Unit\":\"℃\",\"CollectTimeString\":\"10:05\"}]}");
        // img4 fetches each device's newest value into the card's list, which then becomes
        // visible.
        card.findViewById(R.id.listchart_img4).performClick();
        settle();
        RecyclerView newest = card.findViewById(R.id.listchart_recycle);
        assertEquals(View.VISIBLE, newest.getVisibility());
        assertTrue(texts(row(newest, 0)).contains("Front"));

        click(a, R.id.titlebar_titleright);
        // The title's right button starts CreateModeActivity in add mode.
        Intent add = started();
        assertEquals(CreateModeActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("add", add.getStringExtra("addOrUpdate"));
    }

    @Test
    public void noChartGroupsShowsTheEmptyView() {
        // Replaces the @Before reply before start, so the screen gets no groups.
        ok("api/DeviceData/GetDeviceDataChartListByFarmId", "[]");
        EnvironmentProductActivity2 a = start(EnvironmentProductActivity2.class, new Intent().putExtra("tungid", "r1"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
    }

    @Test
    public void settingsOpenCustomChartsAndAlarmRules() {
        EnvironmentSetting s = start(EnvironmentSetting.class);
        click(s, R.id.environment_setting_line5);
        assertEquals(PoliceListActivity.class.getName(), started().getComponent().getClassName());
        click(s, R.id.environment_setting_line4);
        Intent groups = started();
        assertEquals(ChartGroupTwoActivity.class.getName(), groups.getComponent().getClassName());

        ok("api/Device/GetDeviceGroups", "[{\"GroupId\":\"5\",\"GroupName\":\"North\",\"MeasurementTypeName\":\"Temperature\","
                + "\"FarmName\":\"Farm 1\",\"FarmRoomNames\":\"H1\",\"Devices\":[{\"DeviceName\":\"T1\"},{\"DeviceName\":\"T2\"}]}]");
        // Starts the group screen with the same intent the settings screen sent.
        ChartGroupTwoActivity g = start(ChartGroupTwoActivity.class, groups);
        RecyclerView list = g.findViewById(R.id.chart_group_two_recycle);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("North", "Temperature", "Farm 1", "H1", "T1", "T2")));
        // the device chips fold away
        clickIn(list, 0, R.id.chartgroup2_title_l);
        // After the title is toggled, the device chips no longer show among the row's texts.
        assertFalse(texts(row(list, 0)).contains("T1"));
        clickIn(list, 0, R.id.chartgroup2_update);
        Intent edit = started();
        // The edit intent carries the GroupId as its Id extra.
        assertEquals("5", edit.getStringExtra("Id"));
        ok("api/Device/DeleteDeviceGroup", "null");
        clickIn(list, 0, R.id.chartgroup2_delete);
        // Accepting the prompt sends the delete request with the group's Id 5.
        confirm();
        assertTrue(body("api/Device/DeleteDeviceGroup").contains("\"Id\":\"5\""));
    }
}
