/*
 * Robolectric tests for viewing and editing one device, and for setting where an uninstalled
 * device is installed. lists stubs the farm, house, column and row dropdowns. open adds the user
 * list and a detail reply for device c1, where the coord flag controls IsCoord, and then starts
 * the detail screen with a type extra. Each test registers its replies before start, and then
 * checks the saved request body or the toast that stops the save.
 */
package com.cytanex.user.farmerzai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cytanex.user.farmerzai.Controller.ControllerSeeActivity;
import com.cytanex.user.farmerzai.Controller.InstallAdressActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Test;

/** Job 4: view and edit a listed device; set where an uninstalled device is installed. */
public class ControllerSeeTest extends DeviceTestBase {

    /**
     * House r2 has FarmingMethod "0", which these tests treat as a floor house with column and row
     * pickers. Column c9 and row w9 are the entries the picks select.
     */
    static void lists() {
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"BrandList\":[],\"UserList\":[{\"FullName\":\"Li\",\"Id\":\"u7\"}],"
                + "\"FarmList\":[{\"FarmName\":\"Farm A\",\"Id\":\"f1\"}]}");
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"Floor house\",\"Id\":\"r2\",\"FarmingMethod\":\"0\"}]");
        ok("api/Farm/GetFarmPoultryBungalowDetailsCols", "[{\"Id\":\"c9\",\"ColName\":\"Col 9\"}]");
        ok("api/Farm/GetFarmPoultryBungalowDetailsRows", "[{\"Id\":\"w9\",\"RowName\":\"Row 9\"}]");
    }

    static ControllerSeeActivity open(String type, String coord) {
        lists();
        ok("api/user/GetUserListByOrgId", "[{\"Id\":\"31\",\"UserName\":\"Wang\"},{\"Id\":\"32\",\"UserName\":\"Zhao\"}]");
        // The loaded device sits in column c1, row w1 and house r2. It lists user 32 as its only
        // notifier, and IsCoord is set from the coord argument.
        ok("api/Device/GetDeviceCustomerByDeviceId", "{\"Id\":\"c1\",\"DeviceSN\":\"DEV-5\",\"DeviceName\":\"00AA\",\"DeviceNickName\":\"Fan box\","
                + "\"FarmId\":\"f1\",\"FarmName\":\"Farm A\",\"FarmRoomId\":\"r2\",\"FarmRoomName\":\"Floor house\",\"BrandName\":\"Seeed\",\"ModelName\":\"M1\","
                + "\"Location\":\"\",\"Installer\":\"\",\"InstallerContact\":\"\",\"InstallDate\":\"2024-01-02\",\"IsActive\":\"1\",\"OrgId\":\"o1\","
                + "\"User_Id_Creator\":\"u1\",\"User_Id_DeviceManager\":\"u7\",\"DeviceManager\":\"Li\",\"AutoManual\":\"1\",\"ScanInterval\":\"60\","
                + "\"IsUpDataScan\":\"1\",\"ScanIntervalTxt\":\"60 min\",\"FarmingMethod\":\"0\",\"ColId\":\"c1\",\"RowId\":\"w1\",\"CageId\":\"null\","
                + "\"ColName\":\"Col 1\",\"RowName\":\"Row 1\",\"CageName\":\"\",\"Section\":\"\",\"CageAround\":\"\",\"IsCoord\":\"" + coord + "\","
                + "\"NotifierList\":[{\"User_Id\":\"32\",\"UserName\":\"Zhao\"}],\"BindingRuleList\":[],\"Mark\":\"m\",\"CustomTag\":[]}");
        ok("api/Device/AddOrModifyDeviceCustomer", "{}");
        return start(ControllerSeeActivity.class, new Intent().putExtra("controllerid", "c1").putExtra("type", type));
    }

    @Test
    public void viewsAndEditsADevice() throws Exception {
        // The notifier field shows the name from NotifierList, and the column field shows "Col 1"
        // from ColName.
        ControllerSeeActivity a = open("1", "false");
        assertEquals("Fan box", text(a, R.id.controllersee_inputname));
        assertEquals("Zhao", text(a, R.id.controllersee_inputpoliceperson).trim());
        assertEquals("Col 1", text(a, R.id.controllersee_numberlist1_text));
        // The first submit click switches the title to the update wording, which marks edit mode.
        click(a, R.id.controllersee_submit);
        assertEquals(s(R.string.controllerlist_updatemessage), text(a, R.id.titlebar_title));
        type(a, R.id.controllersee_inputname, "Fan box 2");
        click(a, R.id.controllersee_numberlist1);
        pick(0);
        // 平养舍没有笼位一行：不问笼位，直接保存
        click(a, R.id.controllersee_submit);
        // Only the column changed, to c9, so RowId stays w1. Notifiers go out as a bare id array,
        // and InstallDate "2024-01-02" is sent as "2024/01/02".
        JSONObject b = new JSONObject(body("api/Device/AddOrModifyDeviceCustomer"));
        assertEquals("c1", b.getString("Id"));
        assertEquals("Fan box 2", b.getString("DeviceNickName"));
        assertEquals("c9", b.getString("ColId"));
        assertEquals("w1", b.getString("RowId"));
        assertEquals("[32]", b.getJSONArray("NotifierList").toString());
        assertEquals("2024/01/02", b.getString("InstallDate"));
    }

    @Test
    public void editChecksAndCoordinatesWarning() {
        // Type "11" hides the house row, and IsCoord "true" turns on the position-change warning
        // checked at the end.
        ControllerSeeActivity a = open("11", "true");
        assertEquals(View.GONE, a.findViewById(R.id.controllersee_layouttung).getVisibility());
        click(a, R.id.controllersee_submit);
        type(a, R.id.controllersee_inputname, "abc");
        // "abc" is under the four-character minimum.
        click(a, R.id.controllersee_submit);
        assertEquals(s(R.string.deviceupdate_inputminfour), toast());
        type(a, R.id.controllersee_inputname, "abcd");
        // After this notifier pick, saving is refused with the notifier toast, and no save request
        // is recorded.
        click(a, R.id.controllersee_layoutpoliceperson);
        pick(1);
        dclick(R.id.dialog_yes);
        click(a, R.id.controllersee_submit);
        assertEquals(s(R.string.deviceadd_inputpolice_person), toast());
        assertEquals(0, cloud.requests("api/Device/AddOrModifyDeviceCustomer").size());
        // 已设坐标的设备改位置前先确认
        click(a, R.id.controllersee_numberlist1);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(s(R.string.inter_environment_setting_text6)));
    }

    @Test
    public void setsWhereAnUninstalledDeviceIsInstalled() throws Exception {
        lists();
        ok("api/Device/UpdateDeviceCustomerInstaller", "{}");
        // Type "1" installs into a farm house. Save checks the farm first, then the house, then
        // the date, and each missing field stops it with its own toast.
        InstallAdressActivity a = start(InstallAdressActivity.class, new Intent().putExtra("Id", "c1").putExtra("name", "Fan box").putExtra("type", "1"));
        assertEquals("Fan box", text(a, R.id.install_name));
        click(a, R.id.install_keep);
        assertEquals(s(R.string.deviceadd_inputfarmer), toast());
        click(a, R.id.install_farmer);
        pick(0);
        click(a, R.id.install_keep);
        assertEquals(s(R.string.deviceadd_inputtung), toast());
        click(a, R.id.install_tung);
        pick(0);
        // Picks the first row, w9, which shows up as RowId in the saved body.
        click(a, R.id.deviceadd_numberlist2);
        pick(0);
        click(a, R.id.install_keep);
        assertEquals(s(R.string.deviceadd_inputdata), toast());
        click(a, R.id.install_date);
        pickDate(s(R.string.mydata_confirm), 2024, 5, 1);
        type(a, R.id.install_person, "Qian");
        click(a, R.id.install_keep);
        JSONObject b = new JSONObject(body("api/Device/UpdateDeviceCustomerInstaller"));
        assertEquals("c1", b.getString("DeviceId"));
        assertEquals("f1", b.getString("FarmId"));
        assertEquals("r2", b.getString("FarmRoomId"));
        assertEquals("w9", b.getString("RowId"));
        assertEquals("Qian", b.getString("Installer"));
        // A successful save closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void theLastFarmsRoomsAreNotOfferedForAnotherFarm() {
        lists();
        // Replaces the farm list with two farms so that the test can switch from f1 to f2.
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"BrandList\":[],\"UserList\":[],"
                + "\"FarmList\":[{\"FarmName\":\"Farm A\",\"Id\":\"f1\"},{\"FarmName\":\"Farm B\",\"Id\":\"f2\"}]}");
        InstallAdressActivity a = start(InstallAdressActivity.class, new Intent().putExtra("Id", "c1").putExtra("name", "Fan box").putExtra("type", "1"));
        click(a, R.id.install_farmer);
        pick(0);
        // 换养殖场时禽舍没取到：不能再选上一个场的禽舍
        cloud.reply("api/device/GetFarmRoomListByFarmId", 500, "");
        // After f2's house request fails with a 500, the house picker has nothing to offer. It
        // must not keep f1's house r2.
        click(a, R.id.install_farmer);
        pick(1);
        click(a, R.id.install_tung);
        assertEquals(s(R.string.data_empty), toast());
    }

    @Test
    public void aBoilerIsInstalledOnAFarmAlone() {
        lists();
        ok("api/Device/UpdateDeviceCustomerInstallerForFarm", "{}");
        // Type "11" hides the house row, and the device is saved with only a farm and a date.
        InstallAdressActivity a = start(InstallAdressActivity.class, new Intent().putExtra("Id", "c1").putExtra("name", "Boiler").putExtra("type", "11"));
        assertEquals(View.GONE, a.findViewById(R.id.install_tung).getVisibility());
        click(a, R.id.install_farmer);
        pick(0);
        click(a, R.id.install_date);
        pickDate(s(R.string.mydata_confirm), 2024, 5, 1);
        click(a, R.id.install_keep);
        // The farm-only endpoint receives f1, and the house-level installer endpoint is never
        // called.
        assertTrue(body("api/Device/UpdateDeviceCustomerInstallerForFarm").contains("\"FarmId\":\"f1\""));
        assertEquals(0, cloud.requests("api/Device/UpdateDeviceCustomerInstaller").size());
    }
}
