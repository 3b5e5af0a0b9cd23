/*
 * Robolectric tests for the device list of one device type. They cover paging as the last row
 * binds, the installed and not-installed tabs, keyword search, the side filter panel with its
 * reset, failed pages, binding alarm receivers to selected devices, and the empty state. row and
 * page build the reply JSON, open stubs the dropdown, user and receiver endpoints before starting
 * with a type extra, and last parses the most recent list request. Replies must be registered
 * before the action that triggers the request.
 */
package com.cytanex.user.farmerzai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cytanex.user.farmerzai.Controller.ControllerListActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Test;

/** Job 3: the devices of one type, installed / not installed, search, filter, load more; alarm receivers. */
public class ControllerListTest extends DeviceTestBase {

    /**
     * Builds one device row where only Id and DeviceName vary; every other field is fixed, with
     * farm f1 and house r1.
     */
    static String row(String id, String name) {
        return "{\"Id\":\"" + id + "\",\"DeviceName\":\"" + name + "\",\"FarmId\":\"f1\",\"FarmName\":\"Farm A\",\"FarmRoomId\":\"r1\","
                + "\"FarmRoomName\":\"House 1\",\"InstallPositionStr\":\"\",\"Installer\":\"\",\"InstallerContact\":\"\",\"InstallDate\":\"\","
                + "\"Status\":\"1\",\"BatteryStatus\":\"\",\"AutoManual\":\"0\",\"IsActive\":\"true\",\"OrgId\":\"o1\",\"Eui\":\"00AA\","
                + "\"SiloName\":\"Silo 1\",\"BindFeederCount\":\"2\",\"GateWayName\":\"Gate A\",\"LatestCollectTime\":\"2024/05/06\","
                + "\"BindDeviceCount\":\"3\",\"WarningTimes\":\"1\",\"BindBoilerSurfaceCount\":\"0\",\"BindProbeCount\":\"4\"}";
    }

    /**
     * Wraps the given rows with a Total count. The test can then report more rows than it returns,
     * and that gap is what makes the screen ask for another page.
     */
    static void page(int total, String... rows) {
        ok("api/Device/GetDeviceCustomer", "{\"Rows\":[" + String.join(",", rows) + "],\"Total\":" + total + "}");
    }

    static ControllerListActivity open(String type) {
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"FarmList\":[{\"FarmName\":\"Farm A\",\"Id\":\"f1\"}]}");
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"House 1\",\"Id\":\"r1\"}]");
        ok("api/user/GetUserListByOrgId", "[{\"Id\":\"31\",\"UserName\":\"Wang\"}]");
        ok("api/Device/DeviceAlarmReceiver", "{}");
        return start(ControllerListActivity.class, new Intent().putExtra("type", type));
    }

    static JSONObject last() throws Exception {
        return new JSONObject(body("api/Device/GetDeviceCustomer"));
    }

    @Test
    public void listsSearchesFiltersAndLoadsMore() throws Exception {
        // Total 3 with two rows returned means a second page is due. The same reply serves page 2,
        // so the adapter reaches 2 + 2 = 4 items.
        page(3, row("c1", "Ctrl 1"), row("c2", "Ctrl 2"));
        // The type extra "5" comes back as DeviceType in every list request.
        ControllerListActivity a = open("5");
        RecyclerView list = a.findViewById(R.id.controller_recycle);
        assertTrue(texts(list).contains("Ctrl 1"));
        // 滑到最后一行就加载下一页
        assertTrue(texts(row(list, 1)).contains("Ctrl 2"));
        // Binding the last row starts the next-page request, and settle lets that request finish
        // before the request count is checked.
        settle();
        assertEquals(2, cloud.requests("api/Device/GetDeviceCustomer").size());
        assertEquals("2", last().getString("PageIndex"));
        assertEquals("5", last().getString("DeviceType"));
        assertEquals(4, list.getAdapter().getItemCount());

        // Switching to the not-installed tab sends IsInstaller "false" and starts again from
        // PageIndex "1".
        click(a, R.id.titlebar_title2);
        assertEquals("false", last().getString("IsInstaller"));
        assertEquals("1", last().getString("PageIndex"));
        EditText edit = a.findViewById(R.id.controller_edit);
        edit.setText("Ctrl");
        // Search runs on the keyboard search action, and the typed text goes out as Keyword.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("Ctrl", last().getString("Keyword"));

        click(a, R.id.titlebar_right2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.controller__rightdialog).getVisibility());
        click(a, R.id.controller_right_farmer);
        popPick(1);
        click(a, R.id.controller_right_tung);
        popPick(1);
        click(a, R.id.controller_right_state);
        popPick(1);
        click(a, R.id.controller_right_ok);
        // Confirming the filter hides the panel, sends farm f1 and house r1, and clears the
        // keyword to "".
        assertEquals(View.GONE, a.findViewById(R.id.controller__rightdialog).getVisibility());
        assertEquals("f1", last().getString("FarmId"));
        assertEquals("r1", last().getString("FarmRoomId"));
        assertEquals("", last().getString("Keyword"));
        // Reset sends FarmId "-1", which is the same value the unfiltered request in the next test
        // carries.
        click(a, R.id.controller_restart);
        assertEquals("-1", last().getString("FarmId"));
    }

    @Test
    public void loadMoreKeepsTheConfirmedFilterAndAsksAgainForAFailedPage() throws Exception {
        // Total 5 with two rows, so later pages stay due.
        page(5, row("c1", "Ctrl 1"), row("c2", "Ctrl 2"));
        ControllerListActivity a = open("5");
        RecyclerView list = a.findViewById(R.id.controller_recycle);
        // 选了养殖场又取消：下一页仍按确认过的筛选
        click(a, R.id.titlebar_right2);
        click(a, R.id.controller_right_farmer);
        popPick(1);
        click(a, R.id.controller_right_cancel);
        // The next list request gets a 500. Rebinding row 1 then asks for page 2, and that request
        // must still carry FarmId "-1" because the farm pick was cancelled.
        cloud.reply("api/Device/GetDeviceCustomer", 500, "");
        list.getAdapter().notifyDataSetChanged();
        row(list, 1);
        settle();
        assertEquals("-1", last().getString("FarmId"));
        // 这一页没取到：再滑到底还要同一页
        page(5, row("c3", "Ctrl 3"));
        list.getAdapter().notifyDataSetChanged();
        row(list, 1);
        settle();
        assertEquals("2", last().getString("PageIndex"));
    }

    @Test
    public void bindsAlarmReceiversToSeveralDevices() throws Exception {
        page(2, row("c1", "Dev 1"), row("c2", "Dev 2"));
        ControllerListActivity a = open("1");
        RecyclerView list = a.findViewById(R.id.controller_recycle);
        // The first click enters selection mode and relabels the button. Clicking again with
        // nothing selected gives the "choose devices" toast.
        click(a, R.id.controllerlist_bind_police);
        assertEquals(s(R.string.controllerlist_bind_police_button), text(a, R.id.controllerlist_bind_police));
        click(a, R.id.controllerlist_bind_police);
        assertEquals(s(R.string.ddrinkmessage_toast_device), toast());
        click(a, R.id.controllerlist_all_select);
        click(a, R.id.controllerlist_bind_police);
        // Confirming without a user gives the alarm-receiver toast. Picking the first user, id 31,
        // then lets the request go out.
        dclick(R.id.dialog_yes);
        assertEquals(s(R.string.deviceadd_inputpolice_person), toast());
        pick(0);
        dclick(R.id.dialog_yes);
        JSONObject b = new JSONObject(body("api/Device/DeviceAlarmReceiver"));
        // Select-all sends both device ids in list order, and the chosen user is sent as a
        // one-item array.
        assertEquals("[\"c1\",\"c2\"]", b.getJSONArray("DeviceIds").toString());
        assertEquals("[\"31\"]", b.getJSONArray("UserIds").toString());
        assertEquals(s(R.string.controllerlist_bind_police_ok), toast());
        // A successful bind ends selection mode and restores the button label.
        assertEquals(s(R.string.controllerlist_bind_police), text(a, R.id.controllerlist_bind_police));
        // 单个勾选
        click(a, R.id.controllerlist_bind_police);
        // Tapping one row's left icon selects only that device, so just c2 is sent.
        row(list, 1).findViewById(R.id.controllerlist_left_img).performClick();
        click(a, R.id.controllerlist_bind_police);
        pick(0);
        dclick(R.id.dialog_yes);
        assertEquals("[\"c2\"]", new JSONObject(body("api/Device/DeviceAlarmReceiver")).getJSONArray("DeviceIds").toString());
    }

    @Test
    public void emptyListsAndFilterChoices() {
        // A total of 0 with no rows shows the empty view and hides the bind button.
        page(0);
        ControllerListActivity a = open("12");
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.controllerlist_bind_police).getVisibility());
        click(a, R.id.titlebar_right2);
        // Without a farm chosen, the house picker refuses with a toast.
        click(a, R.id.controller_right_tung);
        assertEquals(s(R.string.data_tungnumber), toast());
    }
}
