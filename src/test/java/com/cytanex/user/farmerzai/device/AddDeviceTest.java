/*
 * Exercises the add-device form. open queues every dropdown and lookup reply the form may ask for,
 * then starts AddDeviceActivity with a device type extra. Tests enter an EUI through the dialog
 * and pick farm, house, manager, notifier and place in the cage house. They then read either the
 * JSON sent to AddOrModifyDeviceCustomer or the toast for the first missing field. The form checks
 * fields in a fixed order, so a test that leaves one out stops at that field's toast.
 */
package com.cytanex.user.farmerzai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cytanex.user.farmerzai.Controller.AddDeviceActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 4: add a controller, gateway, sensor hub or other device by EUI, with its place in the house. */
public class AddDeviceTest extends DeviceTestBase {

    /**
     * Lookup reply for an entered EUI. Its brand fills the brand field, and its ScanInterval of 60
     * is the value a later pick changes.
     */
    static final String EUI = "{\"Stock_Id\":\"s1\",\"DeviceType\":\"1\",\"DeviceTypeName\":\"Device\",\"DeviceModelId\":\"m1\",\"DeviceModelName\":\"M1\","
            + "\"DeviceBrandId\":\"b1\",\"DeviceBrandName\":\"Seeed\",\"SaleStatus\":\"1\",\"ScanInterval\":\"60\",\"IsUpDataScan\":\"1\"}";

    /**
     * Type "1" titles the screen controllerlist_adddevice, and type "3" titles it deviceadd_title.
     * The type is also sent as DeviceType in the EUI lookup.
     */
    static AddDeviceActivity open(String type) {
        ok("api/device/GenerateDeviceId", "{\"DeviceId\":\"DEV-5\"}");
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"BrandList\":[],\"UserList\":[{\"FullName\":\"Li\",\"Id\":\"u7\"}],"
                + "\"FarmList\":[{\"FarmName\":\"Farm A\",\"Id\":\"f1\"}]}");
        ok("api/user/GetUserListByOrgId", "[{\"Id\":\"31\",\"UserName\":\"Wang\"}]");
        // House r1 has FarmingMethod 1 and r2 has 0. Picking r1, index 0, brings up the cage place
        // pickers such as numberlist7.
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"Cage house\",\"Id\":\"r1\",\"FarmingMethod\":\"1\"},"
                + "{\"FRC_Name\":\"Floor house\",\"Id\":\"r2\",\"FarmingMethod\":\"0\"}]");
        ok("api/Farm/GetFarmPoultryRoomCols", "[{\"Id\":\"c1\",\"ColName\":\"Col 1\"}]");
        ok("api/Farm/GetFarmPoultryRoomLayers", "[{\"Id\":\"l1\",\"LayerId\":\"Layer 1\"}]");
        ok("api/Farm/GetFarmPoultryRoomCages", "[{\"Id\":\"k1\",\"CageName\":\"Cage 1\"}]");
        ok("api/Device/GetDeviceByEui", EUI);
        ok("api/Device/AddOrModifyDeviceCustomer", "{}");
        return start(AddDeviceActivity.class, new Intent().putExtra("type", type));
    }

    /**
     * Fills the dialog's edit text and confirms. Each call sends a fresh EUI lookup.
     */
    static void typeEui(String eui) {
        ((EditText) dialog().findViewById(R.id.dialog_title)).setText(eui);
        dclick(R.id.dialog_yes);
    }

    @Test
    public void addsADeviceByEuiWithItsPlaceInTheHouse() throws Exception {
        AddDeviceActivity a = open("1");
        assertEquals(s(R.string.controllerlist_adddevice), text(a, R.id.titlebar_title));
        type(a, R.id.deviceadd_inputname, "Fan box");
        click(a, R.id.deviceadd_inputeui);
        typeEui("00112233AABBCCDD");
        assertTrue(body("api/Device/GetDeviceByEui").contains("\"EUI\":\"00112233AABBCCDD\""));
        assertEquals("Seeed", text(a, R.id.deviceadd_inputbrand));
        // The collection setting appears only after a successful lookup.
        assertEquals(View.VISIBLE, a.findViewById(R.id.deviceadd_collection).getVisibility());
        click(a, R.id.deviceadd_collection);
        // Index 1 sets the interval sent as "30", unlike the looked-up 60.
        pick(1);
        click(a, R.id.deviceadd_layoutadmi);
        pick(0);
        click(a, R.id.deviceadd_layoutpoliceperson);
        pick(0);
        // The notifier picker allows several choices and needs dialog_yes to confirm. It yields
        // NotifierList [31].
        dclick(R.id.dialog_yes);
        click(a, R.id.deviceadd_layoutfarmer);
        pick(0);
        click(a, R.id.deviceadd_layouttung);
        pick(0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.deviceadd_numberlist7).getVisibility());
        click(a, R.id.deviceadd_numberlist3);
        pick(0);
        click(a, R.id.deviceadd_numberlist4);
        pick(0);
        click(a, R.id.deviceadd_numberlist5);
        pick(0);
        click(a, R.id.deviceadd_numberlist6);
        pick(1);
        click(a, R.id.deviceadd_numberlist7);
        // These picks give ColId c1, RowId l1, CageId k1, Section B and CageAround 1, all checked
        // below.
        pick(0);
        // 改了采集间隔：先提示
        click(a, R.id.device_submit);
        // The first submit only prompts; nothing is sent until dialog_yes.
        assertEquals(0, cloud.requests("api/Device/AddOrModifyDeviceCustomer").size());
        dclick(R.id.dialog_yes);

        JSONObject b = new JSONObject(body("api/Device/AddOrModifyDeviceCustomer"));
        assertEquals("DEV-5", b.getString("DeviceSN"));
        // The EUI is sent as DeviceName, and the generated id DEV-5 as DeviceSN.
        assertEquals("00112233AABBCCDD", b.getString("DeviceName"));
        assertEquals("Fan box", b.getString("DeviceNickName"));
        assertEquals("f1", b.getString("Farm_Id"));
        assertEquals("r1", b.getString("FarmRoom_Id"));
        assertEquals("u7", b.getString("User_Id_DeviceManager"));
        assertEquals("30", b.getString("ScanInterval"));
        assertEquals("1", b.getString("IsUpDataScan"));
        assertEquals("c1", b.getString("ColId"));
        assertEquals("l1", b.getString("RowId"));
        assertEquals("k1", b.getString("CageId"));
        assertEquals("B", b.getString("Section"));
        assertEquals("1", b.getString("CageAround"));
        assertEquals("[31]", b.getJSONArray("NotifierList").toString());
        // A successful add closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aScannedEuiIsLookedUpAndRefusedCodesClearIt() {
        AddDeviceActivity a = open("3");
        assertEquals(s(R.string.deviceadd_title), text(a, R.id.titlebar_title));
        // Camera and storage are granted first so that the QR button starts the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.deviceadd_QR);
        // Result code 1005 carries the scan. Only the first 16 characters of rawResult are kept,
        // so the trailing "xyz" is dropped.
        result(a, started(), 1005, new Intent().putExtra("rawResult", "00112233AABBCCDDxyz"));
        assertEquals("00112233AABBCCDD", text(a, R.id.deviceadd_inputeui));
        assertTrue(body("api/Device/GetDeviceByEui").contains("\"DeviceType\":\"3\""));
        // Each refused lookup code is paired with the toast it must raise.
        String[][] codes = {{"600", s(R.string.controllerbind_toast1)}, {"601", s(R.string.controllerbind_toast2)},
                {"410", s(R.string.controllerbind_toast3)}, {"415", s(R.string.controllerbind_toast4)}};
        for (String[] c : codes) {
            cloud.reply("api/Device/GetDeviceByEui", "{\"Code\":\"" + c[0] + "\",\"Msg\":\"x\"}");
            click(a, R.id.deviceadd_inputeui);
            typeEui("00112233AABBCCDD");
            assertEquals(c[1], toast());
            assertEquals("", text(a, R.id.deviceadd_inputeui));
            // A refused code clears the EUI field and hides the brand row again.
            assertEquals(View.GONE, a.findViewById(R.id.deviceadd_layoutbrand).getVisibility());
        }
    }

    @Test
    public void theFormChecksEachFieldInTurn() {
        AddDeviceActivity a = open("1");
        // The house picker refuses to open before a farm is chosen.
        click(a, R.id.deviceadd_layouttung);
        assertEquals(s(R.string.deviceadd_inputfarmer), toast());
        type(a, R.id.deviceadd_inputname, "Fan");
        click(a, R.id.device_submit);
        // "Fan" has three letters and is refused; "Fan box" passes.
        assertEquals(s(R.string.deviceupdate_inputminfour), toast());
        type(a, R.id.deviceadd_inputname, "Fan box");
        click(a, R.id.device_submit);
        assertEquals(s(R.string.deviceadd_eui), toast());
        click(a, R.id.deviceadd_inputeui);
        typeEui("00112233AABBCCDD");
        click(a, R.id.device_submit);
        assertEquals(s(R.string.useradd_hintbind), toast());
        click(a, R.id.deviceadd_layoutfarmer);
        pick(0);
        click(a, R.id.device_submit);
        assertEquals(s(R.string.deviceadd_inputpolice_person), toast());
        click(a, R.id.deviceadd_layoutpoliceperson);
        pick(0);
        dclick(R.id.dialog_yes);
        click(a, R.id.device_submit);
        assertEquals(s(R.string.deviceadd_inputtung), toast());
        click(a, R.id.deviceadd_layouttung);
        pick(0);
        click(a, R.id.deviceadd_numberlist4);
        // At this point the pickers for numberlist4 and numberlist5 toast instead of opening,
        // while numberlist6 opens below.
        assertEquals(s(R.string.deviceadd_inputrow), toast());
        click(a, R.id.deviceadd_numberlist5);
        assertEquals(s(R.string.deviceadd_inputlayer), toast());
        click(a, R.id.deviceadd_numberlist6);
        pick(0);
        click(a, R.id.device_submit);
        assertEquals(s(R.string.controllerlist_bind_temperature_address_select), toast());
        // Every refusal above stopped before sending, so no add request went out.
        assertEquals(0, cloud.requests("api/Device/AddOrModifyDeviceCustomer").size());
    }
}
