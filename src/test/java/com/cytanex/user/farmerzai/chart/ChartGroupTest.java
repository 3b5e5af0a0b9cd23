/*
 * Covers the monitoring-group screens: the group chart list, its filter screen returned through an
 * activity result, the create and edit form, deletion, and a screen that lists every device's
 * value at one time. Shared prefs hold the chosen farm and house, and the list's first request
 * sends the house as FarmRoom_Id. The set-up stubs one group, North, with two devices over seven
 * days, plus two types and two groups. The static helpers build reply JSON, so each test replaces
 * only the replies it needs. Paging tests call onLoadMoreRequested directly, then count requests
 * and rows.
 */
package com.cytanex.user.farmerzai.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.cytanex.user.farmerzai.ChartGroupActivity;
import com.cytanex.user.farmerzai.ChartGroupSelectActivity;
import com.cytanex.user.farmerzai.CreateModeActivity;
import com.cytanex.user.farmerzai.GroupMoreValueActivity;
import com.cytanex.user.farmerzai.MyView.FlowLayout;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.util.MyChart;
import com.cytanex.user.farmerzai.util.MyMarkerView8;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.util.Arrays;

/** Job 2: monitoring-group charts, their filter, creating, editing and deleting a group, all values at one time. */
public class ChartGroupTest extends ChartTestBase {

    static String group(String id, String name, String devices) {
        // One group card: unit ℃, range 10 to 30 and collection token 10. devices is a
        // comma-joined list of device() objects.
        return "{\"DeviceGroup_Id\":\"" + id + "\",\"GroupName\":\"" + name + "\",\"FarmRoomName\":\"H1\",\"Unit\":\"℃\","
                + "\"MeasurementTypeId\":\"1\",\"MeasurementName\":\"Temperature\",\"YMax\":30,\"YMin\":10,"
                + "\"CollectInterval\":\"5 min\",\"CollectIntervalToken\":\"10\",\"GroupDeviceList\":[" + devices + "]}";
    }

    /** Groups from to to, named G1, G2..., one device each. */
    static String groups(int from, int to) {
        // For example, groups(2, 4) gives ids 2, 3 and 4, named G2 to G4, with devices d2 to d4
        // named T2 to T4, each over week(20, 22). The comma is left off before the first group.
        StringBuilder b = new StringBuilder();
        for (int i = from; i <= to; i++) {
            b.append(i == from ? "" : ",").append(group("" + i, "G" + i, device("d" + i, "T" + i, week(20, 22))));
        }
        return b.toString();
    }

    static String device(String id, String name, String points) {
        return "{\"DeviceId\":\"" + id + "\",\"DeviceName\":\"" + name + "\",\"ChartData\":[" + points + "]}";
    }

    static String point(String time, double value, boolean none) {
        // Every point carries Day 12 and XPoint 1. The asserts show x coming from the date in the
        // seven-day view and from the index in the 24-hour view, so these fixed values never set
        // x.
        return "{\"Time\":\"" + time + "\",\"Day\":\"12\",\"Value\":" + value + ",\"XPoint\":1,\"IsNoData\":" + none + "}";
    }

    /**
     * Read once; week() and the 24-hour points in the tests are all dated from it.
     */
    static final LocalDate TODAY = LocalDate.now();

    /** One point a day for the last 7 days: first and last valued, the days between without data. */
    static String week(double first, double last) {
        StringBuilder b = new StringBuilder();
        // d runs from 6 down to 0, one point a day from six days ago to today. d 6 carries first,
        // d 0 carries last, and days 5 to 1 are no-data points whose value is never plotted. So
        // week(20, 22) plots 0:20 and 6:22.
        for (int d = 6; d >= 0; d--) {
            b.append(d == 6 ? "" : ",").append(point(TODAY.minusDays(d).toString(), d == 6 ? first : last, d != 6 && d != 0));
        }
        return b.toString();
    }

    @Before
    public void cloud() {
        signedIn();
        // Farm f1, named Farm 1, and house r1, as if chosen earlier; the list screen reads them
        // from these prefs.
        prefs().edit().putString("farmerid", "f1").putString("farmername", "Farm 1").putString("tungid", "r1").commit();
        // Group 5, North, with T1 over week(20, 22) and T2 over week(18, 19). Temperature (1) and
        // Humidity (2) are the types; North (5) and South (6) are the groups.
        ok("api/DeviceData/GetDeviceGroupDatasAppSide", "{\"Total\":1,\"GroupData\":[" + group("5", "North",
                device("d1", "T1", week(20, 22))
                        + "," + device("d2", "T2", week(18, 19))) + "]}");
        ok("api/Common/GetDeviceGroupMeasurementType", "[{\"Name\":\"Temperature\",\"Id\":\"1\"},{\"Name\":\"Humidity\",\"Id\":\"2\"}]");
        ok("api/Device/GetDeviceGroupList", "[{\"GroupName\":\"North\",\"Id\":\"5\"},{\"GroupName\":\"South\",\"Id\":\"6\"}]");
    }

    @Test
    public void browseGroupChartsAndFilterThem() {
        ChartGroupActivity a = start(ChartGroupActivity.class);
        assertEquals("Farm 1", text(a, R.id.environment_farmname));
        assertTrue(body("api/DeviceData/GetDeviceGroupDatasAppSide").contains("\"FarmRoom_Id\":\"r1\""));
        RecyclerView list = a.findViewById(R.id.chartgroup_recycle);
        MyChart chart = row(list, 0).findViewById(R.id.listchart_line);
        // 7-day window: x is the day offset of each point
        assertEquals(Arrays.asList("0:20", "6:22"), points(chart, 0));
        // Each device is a separate dataset on one chart: index 0 is T1, index 1 is T2.
        assertEquals(Arrays.asList("0:18", "6:19"), points(chart, 1));

        // A 24-hour reply for the one group. x is the point's index, so the no-data point at 09:00
        // leaves 0:18 and 2:21.
        ok("api/DeviceData/GetSingleDeviceGroupDataAppSide", group("5", "North",
                device("d1", "T1", point(TODAY + " 08:00", 18, false) + "," + point(TODAY + " 09:00", 0, true)
                        + "," + point(TODAY + " 10:00", 21, false))));
        // datagroup_data24 requests this card alone with SelectTimeToken 24.
        clickIn(list, 0, R.id.datagroup_data24);
        assertTrue(body("api/DeviceData/GetSingleDeviceGroupDataAppSide").contains("\"SelectTimeToken\":\"24\""));
        assertEquals(Arrays.asList("0:18", "2:21"), points((MyChart) row(list, 0).findViewById(R.id.listchart_line), 0));

        // menu -> filter
        click(a, R.id.titlebar_right);
        // dialog_right_title1 in the title menu opens the filter for a result. The test catches
        // that intent and starts the screen itself.
        dialog().findViewById(R.id.dialog_right_title1).performClick();
        ShadowActivity.IntentForResult filter = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChartGroupSelectActivity.class.getName(), filter.intent.getComponent().getClassName());
        ChartGroupSelectActivity s = start(ChartGroupSelectActivity.class, filter.intent);
        FlowLayout types = s.findViewById(R.id.groupselect_type);
        FlowLayout groups = s.findViewById(R.id.groupselect_group);
        assertEquals(2, types.getChildCount());
        groups.getChildAt(1).performClick();   // South off
        types.getChildAt(1).performClick();    // Humidity off: the groups reload for the types left
        settle();
        assertTrue(body("api/Device/GetDeviceGroupList").contains("\"MeasurementTypeList\":[1]"));
        // The reload rebuilds the group chips with South selected, so it is turned off again; the
        // saved result then holds group 5 only.
        groups.getChildAt(1).performClick();
        click(s, R.id.groupselect_startlayout);
        submitPicker();
        // Keep returns code 1002 with the chosen types, groups and start time as strings.
        click(s, R.id.groupselect_keep);
        Intent result = shadowOf(s).getResultIntent();
        assertEquals(1002, shadowOf(s).getResultCode());
        assertEquals("[1]", result.getStringExtra("jsontype"));
        assertEquals("[5]", result.getStringExtra("jsongroup"));

        // Handing the result back makes the list reload with those filters in its request.
        shadowOf(a).receiveResult(filter.intent, 1002, result);
        settle();
        String sent = body("api/DeviceData/GetDeviceGroupDatasAppSide");
        assertTrue(sent, sent.contains("\"MeasurementTypeList\":[1]") && sent.contains("\"DeviceGroupList\":[5]")
                && sent.contains("\"StartTime\":\"" + result.getStringExtra("starttime") + "\""));
    }

    @Test
    public void filterKeepsAtLeastOneTypeAndGroup() {
        // With one type and one group, turning off the last chip of either is refused with a
        // toast.
        ok("api/Common/GetDeviceGroupMeasurementType", "[{\"Name\":\"Temperature\",\"Id\":\"1\"}]");
        ok("api/Device/GetDeviceGroupList", "[{\"GroupName\":\"North\",\"Id\":\"5\"}]");
        ChartGroupSelectActivity s = start(ChartGroupSelectActivity.class);
        ((FlowLayout) s.findViewById(R.id.groupselect_type)).getChildAt(0).performClick();
        assertEquals(s.getString(R.string.datagroup_input_type), toast());
        ((FlowLayout) s.findViewById(R.id.groupselect_group)).getChildAt(0).performClick();
        assertEquals(s.getString(R.string.datagroup_input_group), toast());

        // An empty group list leaves nothing selected, so keep asks for a group; back returns code
        // 1001.
        ok("api/Device/GetDeviceGroupList", "[]");
        s = start(ChartGroupSelectActivity.class);
        click(s, R.id.groupselect_keep);
        assertEquals(s.getString(R.string.datagroup_input_group), toast());
        click(s, R.id.titlebar_back);
        assertEquals(1001, shadowOf(s).getResultCode());
    }

    @Test
    public void deleteEditAndCreateGroups() {
        ChartGroupActivity a = start(ChartGroupActivity.class);
        RecyclerView list = a.findViewById(R.id.chartgroup_recycle);
        // listchart_update opens the form in update mode with the group's id. listchart_delete
        // asks in a dialog, and once confirmed posts the id and drops the only card, leaving the
        // empty-state view.
        clickIn(list, 0, R.id.listchart_update);
        Intent edit = started();
        assertEquals("update", edit.getStringExtra("addOrUpdate"));
        assertEquals("5", edit.getStringExtra("Id"));

        ok("api/Device/DeleteDeviceGroup", "null");
        clickIn(list, 0, R.id.listchart_delete);
        assertEquals(a.getString(R.string.datagroup_input_devicedelete), ((android.widget.TextView) dialog().findViewById(R.id.dialog_context)).getText().toString());
        confirm();
        assertTrue(body("api/Device/DeleteDeviceGroup").contains("\"Id\":\"5\""));
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
        // the empty view offers to create one
        click(a, R.id.messagenull);
        // Confirming the dialog from the empty view opens the form in add mode.
        confirm();
        Intent add = started();
        assertEquals(CreateModeActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("add", add.getStringExtra("addOrUpdate"));
    }

    @Test
    public void createAGroupWithItsChecks() {
        // Replies for each picker the form fills: one farm, one house r1, and two devices T1 and
        // T2 in it. The save reply is null.
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"FarmList\":[{\"FarmName\":\"Farm 1\",\"Id\":\"f1\"}]}");
        ok("api/Farm/GetFarmRoomListByFarmAndMeasurementTypeId", "[{\"FarmRoomId\":\"r1\",\"FarmRoomName\":\"H1\",\"IsChecked\":\"false\"}]");
        ok("api/DeviceData/GetDeviceListByFarmRoomIdAndMeasurementTypeId",
                "[{\"DeviceId\":\"d1\",\"DeviceName\":\"T1\",\"FarmRoomId\":\"r1\"},{\"DeviceId\":\"d2\",\"DeviceName\":\"T2\",\"FarmRoomId\":\"r1\"}]");
        ok("api/Device/AddOrModifyDeviceGroup", "null");
        Intent i = new Intent().putExtra("addOrUpdate", "add").putExtra("Id", "0");
        CreateModeActivity c = start(CreateModeActivity.class, i);
        assertEquals(c.getString(R.string.datagroup_createtitle), text(c, R.id.titlebar_title));
        // Save checks name, type, farm, house and devices in that order, with one toast for the
        // first missing field. Each picker takes its first dialog choice, so the type is
        // Temperature, id 1.
        click(c, R.id.createmode_keep);
        assertEquals(c.getString(R.string.datagroup_input_name), toast());
        type(c, R.id.createmode_inputname, "East");
        click(c, R.id.createmode_keep);
        assertEquals(c.getString(R.string.police_selectrolename), toast());
        click(c, R.id.createmode_type);
        chooseInDialog(0);
        click(c, R.id.createmode_keep);
        assertEquals(c.getString(R.string.useradd_hintbind), toast());
        click(c, R.id.createmode_farmer);
        chooseInDialog(0);
        click(c, R.id.createmode_keep);
        assertEquals(c.getString(R.string.deviceadd_inputtung), toast());
        click(c, R.id.createmode_tung);
        chooseInDialog(0);
        click(c, R.id.createmode_keep);
        assertEquals(c.getString(R.string.datagroup_input_device), toast());

        // search by name, then pick the device found
        type(c, R.id.create_mode_shear_text, "T2");
        // The name search narrows the list to T2. Clicking its row picks it, so the save sends d2
        // and not d1, shows a success toast and closes the form.
        RecyclerView devices = c.findViewById(R.id.createmode_recycle);
        assertEquals(1, count(devices));
        clickIn(devices, 0, 0);
        click(c, R.id.createmode_keep);
        String sent = body("api/Device/AddOrModifyDeviceGroup");
        assertTrue(sent, sent.contains("\"GroupName\":\"East\"") && sent.contains("\"MeasurementType_Id\":\"1\"")
                && sent.contains("\"Device_Id\":\"d2\"") && !sent.contains("\"d1\""));
        assertEquals(c.getString(R.string.add_farmer_custom_keepsubmit), toast());
        assertTrue(c.isFinishing());
    }

    @Test
    public void editLoadsTheGroup() {
        // Update mode loads the group by id and fills in its name and house. The devices sent on
        // save come from Device_GroupDetail, so d1 is sent and d2, which is listed but not in the
        // group, is not.
        ok("api/Device/GetSingleDeviceGroup", "{\"MeasurementType_Id\":\"1\",\"MeasurementName\":\"Temperature\",\"GroupName\":\"North\","
                + "\"FarmName\":\"Farm 1\",\"Farm_Id\":\"f1\",\"Device_GroupDetail\":[{\"Device_Id\":\"d1\",\"DeviceNickName\":\"T1\","
                + "\"FarmRoomId\":\"r1\",\"FarmRoomName\":\"H1\"}]}");
        ok("api/Farm/GetFarmRoomListByFarmAndMeasurementTypeId", "[{\"FarmRoomId\":\"r1\",\"FarmRoomName\":\"H1\",\"IsChecked\":\"true\"}]");
        ok("api/DeviceData/GetDeviceListByFarmRoomIdAndMeasurementTypeId",
                "[{\"DeviceId\":\"d1\",\"DeviceName\":\"T1\",\"FarmRoomId\":\"r1\"},{\"DeviceId\":\"d2\",\"DeviceName\":\"T2\",\"FarmRoomId\":\"r1\"}]");
        ok("api/Device/AddOrModifyDeviceGroup", "null");
        CreateModeActivity c = start(CreateModeActivity.class, new Intent().putExtra("addOrUpdate", "update").putExtra("Id", "5"));
        assertEquals("North", text(c, R.id.createmode_inputname));
        assertEquals("H1", text(c, R.id.createmode_tungname));
        click(c, R.id.createmode_keep);
        String sent = body("api/Device/AddOrModifyDeviceGroup");
        assertTrue(sent, sent.contains("\"Id\":\"5\"") && sent.contains("\"Device_Id\":\"d1\"") && !sent.contains("d2"));
    }

    @Test
    public void editingAGroupOfTwoRoomsKeepsBothAfterTheSortToggle() {
        // A group that spans two houses, r1 named H10 and r2 named H1. The house label puts both
        // names on separate lines.
        ok("api/Device/GetSingleDeviceGroup", "{\"MeasurementType_Id\":\"1\",\"MeasurementName\":\"Temperature\",\"GroupName\":\"North\","
                + "\"FarmName\":\"Farm 1\",\"Farm_Id\":\"f1\",\"Device_GroupDetail\":["
                + "{\"Device_Id\":\"d1\",\"DeviceNickName\":\"T1\",\"FarmRoomId\":\"r1\",\"FarmRoomName\":\"H10\"},"
                + "{\"Device_Id\":\"d3\",\"DeviceNickName\":\"T3\",\"FarmRoomId\":\"r2\",\"FarmRoomName\":\"H1\"}]}");
        ok("api/Farm/GetFarmRoomListByFarmAndMeasurementTypeId", "[{\"FarmRoomId\":\"r1\",\"FarmRoomName\":\"H10\",\"IsChecked\":\"true\"},"
                + "{\"FarmRoomId\":\"r2\",\"FarmRoomName\":\"H1\",\"IsChecked\":\"true\"}]");
        ok("api/DeviceData/GetDeviceListByFarmRoomIdAndMeasurementTypeId",
                "[{\"DeviceId\":\"d1\",\"DeviceName\":\"T1\",\"FarmRoomId\":\"r1\"},{\"DeviceId\":\"d3\",\"DeviceName\":\"T3\",\"FarmRoomId\":\"r2\"}]");
        ok("api/Device/AddOrModifyDeviceGroup", "null");
        CreateModeActivity c = start(CreateModeActivity.class, new Intent().putExtra("addOrUpdate", "update").putExtra("Id", "5"));
        assertEquals("H10\nH1", text(c, R.id.createmode_tungname));
        // the reload for the other sort order asks for the devices of both rooms again (asking only the
        // last room would drop d1 from the list and so from the group on save)
        click(c, R.id.create_mode_shear_typel);
        String asked = body("api/DeviceData/GetDeviceListByFarmRoomIdAndMeasurementTypeId");
        assertTrue(asked, asked.contains("\"FarmRoomIdList\":[\"r1\",\"r2\"]") && asked.contains("\"IsOrderBy\":\"1\""));
        click(c, R.id.createmode_keep);
        String sent = body("api/Device/AddOrModifyDeviceGroup");
        assertTrue(sent, sent.contains("\"Device_Id\":\"d1\"") && sent.contains("\"Device_Id\":\"d3\""));
    }

    @Test
    public void allValuesAtOneTimePoint() {
        ChartGroupActivity a = start(ChartGroupActivity.class);
        MyChart chart = row((RecyclerView) a.findViewById(R.id.chartgroup_recycle), 0).findViewById(R.id.listchart_line);
        // The marker is driven directly. refreshContent at x 6 points it at today in the seven-day
        // window, and a down then up touch acts as a tap that opens the values screen for that
        // time.
        MyMarkerView8 marker = (MyMarkerView8) chart.getMarker();
        marker.refreshContent(new Entry(6, 22), new Highlight(6, 22, 0));
        marker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        marker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent more = started();
        assertEquals(GroupMoreValueActivity.class.getName(), more.getComponent().getClassName());
        GroupMoreValueActivity g = start(GroupMoreValueActivity.class, more);
        // One row per device, each showing its name and its value at that time with one decimal
        // and the unit. T1 shows 22 and T2 shows 19, their last values in week().
        assertTrue(text(g, R.id.group_more_time).startsWith(TODAY.toString()));
        RecyclerView values = g.findViewById(R.id.group_more_target_recycle);
        assertEquals(Arrays.asList("T1：22.0℃"), texts(row(values, 0)));
        assertEquals(Arrays.asList("T2：19.0℃"), texts(row(values, 1)));
    }

    @Test
    public void aTwoHourSpanIsOfferedForTenMinuteGroups() {
        ChartGroupActivity a = start(ChartGroupActivity.class);
        RecyclerView list = a.findViewById(R.id.chartgroup_recycle);
        // The two-hour span button shows for this group, whose CollectIntervalToken is 10, and
        // sends SelectTimeToken 2.
        View span = row(list, 0).findViewById(R.id.datagroup_data2);
        assertEquals(View.VISIBLE, span.getVisibility());
        ok("api/DeviceData/GetSingleDeviceGroupDataAppSide", group("5", "North", device("d1", "T1", point(TODAY + " 08:00", 18, false))));
        clickIn(list, 0, R.id.datagroup_data2);
        assertTrue(body("api/DeviceData/GetSingleDeviceGroupDataAppSide").contains("\"SelectTimeToken\":\"2\""));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        // one group a page, three in all: the first two pages load as the list is shown
        ok("api/DeviceData/GetDeviceGroupDatasAppSide", "{\"Total\":3,\"GroupData\":[" + group("5", "North", device("d1", "T1", week(20, 22))) + "]}");
        // Total 3 with one group per page; showing the list already requests page 2.
        ChartGroupActivity a = start(ChartGroupActivity.class);
        assertTrue(body("api/DeviceData/GetDeviceGroupDatasAppSide").contains("\"PageIndex\":\"2\""));
        // Page 3 fails with a 500. The next load-more asks for page 3 again instead of skipping
        // it, and the list ends with three cards.
        cloud.reply("api/DeviceData/GetDeviceGroupDatasAppSide", 500, "");
        a.onLoadMoreRequested();
        settle();
        ok("api/DeviceData/GetDeviceGroupDatasAppSide", "{\"Total\":3,\"GroupData\":[" + group("6", "South", device("d2", "T2", week(18, 19))) + "]}");
        a.onLoadMoreRequested();
        settle();
        assertTrue(body("api/DeviceData/GetDeviceGroupDatasAppSide").contains("\"PageIndex\":\"3\""));
        assertEquals(3, count((RecyclerView) a.findViewById(R.id.chartgroup_recycle)));
    }

    @Test
    public void aDeletedCardLeavesNoLaterCardOut() {
        // twelve groups, ten a page
        ok("api/DeviceData/GetDeviceGroupDatasAppSide", "{\"Total\":12,\"GroupData\":[" + groups(1, 10) + "]}");
        // Page 1 holds ten of the twelve groups.
        ChartGroupActivity a = start(ChartGroupActivity.class);
        RecyclerView list = a.findViewById(R.id.chartgroup_recycle);
        ok("api/Device/DeleteDeviceGroup", "null");
        // the first card as shown (laying out every row would load page 2 at once)
        list.getChildAt(0).findViewById(R.id.listchart_delete).performClick();
        // After the delete, each later group moves back one place on the server. The screen first
        // asks for page 1 again to pick up group 11, which moved onto it, then page 2; the replies
        // here follow that shift.
        confirm();
        // groups 2 to 12 are left: page 1 now ends with group 11, not shown yet, and page 2 is group 12
        ok("api/DeviceData/GetDeviceGroupDatasAppSide", "{\"Total\":11,\"GroupData\":[" + groups(2, 11) + "]}");
        a.onLoadMoreRequested();
        settle();
        assertTrue(body("api/DeviceData/GetDeviceGroupDatasAppSide").contains("\"PageIndex\":\"1\""));
        ok("api/DeviceData/GetDeviceGroupDatasAppSide", "{\"Total\":11,\"GroupData\":[" + groups(12, 12) + "]}");
        a.onLoadMoreRequested();
        settle();
        assertTrue(body("api/DeviceData/GetDeviceGroupDatasAppSide").contains("\"PageIndex\":\"2\""));
        // With 11 cards shown for Total 11, a further load-more sends nothing. That makes three
        // list requests in all: the first page, then the two after the delete.
        a.onLoadMoreRequested();
        settle();
        assertEquals(3, cloud.count("api/DeviceData/GetDeviceGroupDatasAppSide"));
        assertEquals(11, count(list));
    }
}
