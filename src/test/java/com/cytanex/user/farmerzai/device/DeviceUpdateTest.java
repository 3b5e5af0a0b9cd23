/*
 * Tests the gateway/device detail screen in view and edit modes. open() stubs the org users, the
 * dropdowns, the rooms and one device record, then starts the screen for record d1. The
 * "permissionUpdate" extra picks edit or view mode. In edit mode, the first submit tap turns
 * editing on and a later tap saves; the tests read the UpdateDeviceInfo body, the toasts and the
 * button text.
 */
package com.cytanex.user.farmerzai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.cytanex.user.farmerzai.DeviceUpdateActivity;
import com.cytanex.user.farmerzai.FarmerUpdateActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.UserSeeUpdateActivity;

import org.json.JSONObject;
import org.junit.Test;

/** Job 2: view a gateway or device and edit it. */
public class DeviceUpdateTest extends DeviceTestBase {

    /**
     * Loads the device as active ("1").
     */
    static DeviceUpdateActivity open(String kind, boolean edit, String manager) {
        return open(kind, edit, manager, "1");
    }

    /**
     * Stubs notifier choices Wang (31) and Zhao (32), manager Li (u7), farm Farm B (f2) and room
     * House 9 (r9). The record has Zhao as notifier, binding rule 5 and tag t1. manager and active
     * are spliced into the record as strings.
     */
    static DeviceUpdateActivity open(String kind, boolean edit, String manager, String active) {
        ok("api/user/GetUserListByOrgId", "[{\"Id\":\"31\",\"UserName\":\"Wang\"},{\"Id\":\"32\",\"UserName\":\"Zhao\"}]");
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"BrandList\":[],\"UserList\":[{\"FullName\":\"Li\",\"Id\":\"u7\"}],"
                + "\"FarmList\":[{\"FarmName\":\"Farm B\",\"Id\":\"f2\"}]}");
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"House 9\",\"Id\":\"r9\"}]");
        ok("api/Device/GetSingleDeviceInfo", "{\"DeviceID\":\"DEV-1\",\"DeviceNickName\":\"Gate A\",\"DeviceType\":\"Sensor\",\"BrandId\":\"b1\","
                + "\"BrandName\":\"Seeed\",\"ModelId\":\"m1\",\"ModelName\":\"M1\",\"User_Id_DeviceManager\":\"" + manager + "\",\"DeviceManagerName\":\"Li\","
                + "\"IsActive\":\"" + active + "\",\"Status\":\"Enabled\",\"FarmId\":\"f1\",\"FarmName\":\"Farm A\",\"UserFarmInfo_Id\":\"r1\",\"UserFarmInfoName\":\"House 1\","
                + "\"Location\":\"1,2\",\"Installer\":\"Qian\",\"InstallerContact\":\"123\",\"InstallDate\":\"2024-01-02\",\"WhichPlatform\":\"1\",\"Mark\":\"m\","
                + "\"DevEui\":\"00AA\",\"DeviceSecret\":\"sec\",\"NotifierList\":[{\"User_Id\":\"32\",\"UserName\":\"Zhao\"}],\"BindingRuleList\":[5],"
                + "\"CustomTag\":[{\"Id\":\"t1\",\"TagName\":\"Line\",\"TagValue\":\"A\"}]}");
        ok("api/device/UpdateDeviceInfo", "{}");
        return start(DeviceUpdateActivity.class, new Intent().putExtra("DataId", "d1").putExtra("permissionUpdate", edit)
                .putExtra("gatewayordevice", kind));
    }

    @Test
    public void editsADevice() throws Exception {
        DeviceUpdateActivity a = open("0", true, "u7");
        // Kind "0" gives the deviceupdate_title2 title.
        assertEquals(s(R.string.deviceupdate_title2), text(a, R.id.titlebar_title));
        assertEquals("Gate A", text(a, R.id.deviceupdate_inputname));
        assertEquals("00AA", text(a, R.id.deviceupdate_EUI));
        assertEquals("Zhao", text(a, R.id.deviceupdate_inputpoliceperson).trim());
        // The first tap only switches to editing and shows see_farmer_subit. A successful save
        // switches the button back to see_farmer_edit.
        click(a, R.id.device_submit);
        assertEquals(s(R.string.see_farmer_subit), text(a, R.id.device_submit));
        type(a, R.id.deviceupdate_inputname, "Gate B");
        // Farm row 0 gives f2, room row 0 gives r9, and notifier row 0 adds Wang once the dialog
        // is confirmed.
        click(a, R.id.deviceupdate_layoutfarmer);
        pick(0);
        click(a, R.id.deviceupdate_layouttung);
        pick(0);
        click(a, R.id.deviceupdate_layoutpoliceperson);
        pick(0);
        dclick(R.id.dialog_yes);
        click(a, R.id.device_submit);

        JSONObject b = new JSONObject(body("api/device/UpdateDeviceInfo"));
        assertEquals("d1", b.getString("Id"));
        assertEquals("Gate B", b.getString("DeviceNickName"));
        assertEquals("u7", b.getString("User_Id_DeviceManager"));
        assertEquals("f2", b.getString("Farm_Id"));
        assertEquals("r9", b.getString("UserFarmInfo_Id"));
        // Wang (31) joins the loaded Zhao (32), giving [31,32].
        assertEquals("[31,32]", b.getJSONArray("NotifierList").toString());
        assertEquals("t1", b.getJSONArray("CustomTag").getJSONObject(0).getString("Id"));
        // The loaded BindingRuleList [5] goes back as DeviceRuleIds, and tag t1 is sent back
        // unchanged.
        assertEquals("[5]", b.getJSONArray("DeviceRuleIds").toString());
        assertEquals(s(R.string.add_farmer_custom_keepsubmit), toast());
        assertEquals(s(R.string.see_farmer_edit), text(a, R.id.device_submit));
    }

    @Test
    public void savingKeepsTheLoadedStateAndDropsCancelledNotifierPicks() throws Exception {
        // Loads the device as inactive ("0"), with Zhao as the loaded notifier.
        DeviceUpdateActivity a = open("0", true, "u7", "0");
        click(a, R.id.device_submit);
        // 勾选了通知人又取消：不算数
        click(a, R.id.deviceupdate_layoutpoliceperson);
        pick(0);
        dclick(R.id.dialog_no);
        click(a, R.id.device_submit);
        JSONObject b = new JSONObject(body("api/device/UpdateDeviceInfo"));
        assertEquals("[32]", b.getJSONArray("NotifierList").toString());
        // 停用的设备没动开关，保存后仍是停用
        assertEquals("0", b.getString("IsActive"));
    }

    @Test
    public void editChecksNameAndNotifiers() {
        DeviceUpdateActivity a = open("0", true, "u7");
        click(a, R.id.device_submit);
        // "abc" is three characters and is refused with deviceupdate_inputminfour.
        type(a, R.id.deviceupdate_inputname, "abc");
        click(a, R.id.device_submit);
        assertEquals(s(R.string.deviceupdate_inputminfour), toast());
        type(a, R.id.deviceupdate_inputname, "abcd");
        click(a, R.id.deviceupdate_layoutpoliceperson);
        // Row 1 is Zhao, who is already chosen. Confirming is expected to leave no notifier, so
        // the save is refused and no update request is sent.
        pick(1);
        dclick(R.id.dialog_yes);
        click(a, R.id.device_submit);
        assertEquals(s(R.string.deviceadd_inputpolice_person), toast());
        assertEquals(0, cloud.requests("api/device/UpdateDeviceInfo").size());
    }

    @Test
    public void viewModeOpensManagerAndFarmReadOnly() {
        // In view mode the submit button is hidden. The manager and farm rows open their own
        // detail screens with u7 and f1.
        DeviceUpdateActivity a = open("1", false, "u7");
        assertEquals(View.GONE, a.findViewById(R.id.device_submit).getVisibility());
        click(a, R.id.devicedate_layoutadmi);
        Intent i = started();
        assertEquals(UserSeeUpdateActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("u7", i.getStringExtra("DataId"));
        click(a, R.id.deviceupdate_layoutfarmer);
        i = started();
        assertEquals(FarmerUpdateActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("f1", i.getStringExtra("DataId"));
        // A manager of "null" opens nothing and shows the deviceupdate_noperson toast.
        a = open("1", false, "null");
        click(a, R.id.devicedate_layoutadmi);
        assertNull(started());
        assertEquals(s(R.string.deviceupdate_noperson), toast());
    }
}
