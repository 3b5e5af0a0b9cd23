/*
 * Robolectric tests for listing, adding and editing weighing devices, and for the organisation's
 * offline and faulty device list. Server replies are stubbed with ok or cloud.reply before the
 * matching screen starts or acts. The tests then read the request bodies through body() and check
 * the fields, toasts and launched intents. The users helper stubs the device-manager dropdown
 * shared by the add and edit screens.
 */
package com.cytanex.user.farmerzai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.Controller.AddWeightDeviceActivity;
import com.cytanex.user.farmerzai.Controller.DeviceWeightListActivity;
import com.cytanex.user.farmerzai.Controller.UpdateWeightDeviceActivity;
import com.cytanex.user.farmerzai.OffLineDeviceActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 6: weighing devices; job 7: the organisation's offline and faulty devices. */
public class WeightDeviceTest extends DeviceTestBase {

    static void users() {
        // The dropdown holds a single user, "u7" (Li), so picking row 0 in the manager picker
        // always gives "u7".
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"BrandList\":[],\"UserList\":[{\"FullName\":\"Li\",\"Id\":\"u7\"}],\"FarmList\":[]}");
    }

    @Test
    public void listsSearchesAndOpensWeighingDevices() throws Exception {
        ok("api/Device/GetDeviceCustomer", "{\"Rows\":[{\"Id\":\"w1\",\"DeviceName\":\"Scale 1\",\"Eui\":\"00AA\",\"CreateTime\":\"2024/01/02\"}],\"Total\":1}");
        DeviceWeightListActivity a = start(DeviceWeightListActivity.class);
        assertEquals(s(R.string.deviceweight_namelist), text(a, R.id.titlebar_title));
        // The list request asks only for DeviceType "6".
        assertEquals("6", new JSONObject(body("api/Device/GetDeviceCustomer")).getString("DeviceType"));
        RecyclerView list = a.findViewById(R.id.weight_recycle);
        assertTrue(texts(list).contains("Scale 1"));
        type(a, R.id.weight_edit, "Scale");
        click(a, R.id.weight_shear);
        // Search sends the typed text as Keyword, and the reset button sends it again as an empty
        // string.
        assertEquals("Scale", new JSONObject(body("api/Device/GetDeviceCustomer")).getString("Keyword"));
        click(a, R.id.weight_restart);
        assertEquals("", new JSONObject(body("api/Device/GetDeviceCustomer")).getString("Keyword"));
        row(list, 0).performClick();
        Intent i = started();
        assertEquals(UpdateWeightDeviceActivity.class.getName(), i.getComponent().getClassName());
        // A row opens the edit screen, passing the device Id as the controllerid extra.
        assertEquals("w1", i.getStringExtra("controllerid"));
        click(a, R.id.titlebar_right);
        assertEquals(AddWeightDeviceActivity.class.getName(), started().getComponent().getClassName());
        // After an empty reply, resetting the list shows the empty-message view.
        ok("api/Device/GetDeviceCustomer", "{\"Rows\":[],\"Total\":0}");
        click(a, R.id.weight_restart);
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
    }

    @Test
    public void addsAWeighingDevice() throws Exception {
        users();
        ok("api/device/GenerateDeviceId", "{\"DeviceId\":\"DEV-6\"}");
        ok("api/Device/GetDeviceByEui", "{\"Stock_Id\":\"s1\",\"DeviceType\":\"6\",\"DeviceTypeName\":\"Scale\",\"DeviceModelId\":\"m1\","
                + "\"DeviceModelName\":\"S-1\",\"DeviceBrandId\":\"b1\",\"DeviceBrandName\":\"Seeed\",\"SaleStatus\":\"1\",\"DeviceName\":\"Scale\"}");
        ok("api/Device/AddOrModifyWeightDevice", "{}");
        AddWeightDeviceActivity a = start(AddWeightDeviceActivity.class);
        assertEquals(s(R.string.bluetooth_equipment), text(a, R.id.titlebar_title));
        click(a, R.id.weightadd_submit);
        // Submitting before any EUI is entered is refused with the deviceadd_eui toast.
        assertEquals(s(R.string.deviceadd_eui), toast());
        // The camera and storage permissions are granted so that tapping the QR button starts the
        // scanner screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.weightadd_QR);
        // The scan comes back under request code 1005 with 18 characters. Only the first 16,
        // "00112233AABBCCDD", appear as the EUI, so the trailing "99" is dropped.
        result(a, started(), 1005, new Intent().putExtra("rawResult", "00112233AABBCCDD99"));
        // The EUI lookup is made with DeviceType "6", and its reply fills in the model and name
        // fields.
        assertTrue(body("api/Device/GetDeviceByEui").contains("\"DeviceType\":\"6\""));
        assertEquals("00112233AABBCCDD", text(a, R.id.weightadd_inputeui));
        assertEquals("S-1", text(a, R.id.weightadd_inputmodel));
        assertEquals("Scale", text(a, R.id.weightadd_inputname));
        type(a, R.id.weightadd_inputname, "abc");
        click(a, R.id.weightadd_submit);
        // The three-letter name "abc" is refused with the minimum-four toast. "Scale one" is
        // accepted.
        assertEquals(s(R.string.deviceupdate_inputminfour), toast());
        type(a, R.id.weightadd_inputname, "Scale one");
        click(a, R.id.weightadd_layoutadmi);
        pick(0);
        type(a, R.id.weightadd_remark, "by the door");
        click(a, R.id.weightadd_submit);
        JSONObject b = new JSONObject(body("api/Device/AddOrModifyWeightDevice"));
        // Id "0" is sent for a new device. DeviceSN comes from GenerateDeviceId, DeviceName
        // carries the EUI, and the typed name goes in DeviceNickName.
        assertEquals("0", b.getString("Id"));
        assertEquals("DEV-6", b.getString("DeviceSN"));
        assertEquals("00112233AABBCCDD", b.getString("DeviceName"));
        assertEquals("Scale one", b.getString("DeviceNickName"));
        // The manager picked from the dropdown is sent as User_Id_DeviceManager.
        assertEquals("u7", b.getString("User_Id_DeviceManager"));
        assertEquals("by the door", b.getString("Mark"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void typedEuiLookupRefusals() {
        users();
        ok("api/device/GenerateDeviceId", "{\"DeviceId\":\"DEV-6\"}");
        // A Code "601" reply to the EUI lookup makes the screen show controllerbind_toast2 and
        // clear the EUI field.
        cloud.reply("api/Device/GetDeviceByEui", "{\"Code\":\"601\",\"Msg\":\"bound\"}");
        AddWeightDeviceActivity a = start(AddWeightDeviceActivity.class);
        click(a, R.id.weightadd_inputeui);
        // The EUI is entered through the typing helper of AddDeviceTest rather than through a
        // scan.
        AddDeviceTest.typeEui("00112233AABBCCDD");
        assertEquals(s(R.string.controllerbind_toast2), toast());
        assertEquals("", text(a, R.id.weightadd_inputeui));
    }

    @Test
    public void editsAWeighingDevice() throws Exception {
        users();
        ok("api/Device/GetDeviceCustomerByDeviceId", "{\"Id\":\"w1\",\"DeviceSN\":\"DEV-6\",\"DeviceName\":\"00AA\",\"DeviceNickName\":\"Scale one\","
                + "\"FarmId\":\"\",\"FarmName\":\"\",\"FarmRoomId\":\"\",\"FarmRoomName\":\"\",\"BrandName\":\"Seeed\",\"ModelName\":\"S-1\","
                + "\"User_Id_DeviceManager\":\"u7\",\"DeviceManager\":\"Li\",\"Mark\":\"m\",\"WeighingScaleBegin\":\"0\",\"WeighingScaleEnd\":\"5000\","
                + "\"ConnectionType\":\"2\"}");
        ok("api/Device/AddOrModifyWeightDevice", "{}");
        UpdateWeightDeviceActivity a = start(UpdateWeightDeviceActivity.class, new Intent().putExtra("controllerid", "w1"));
        // WeighingScaleBegin "0" and WeighingScaleEnd "5000" are shown as "0-5000g".
        assertEquals("0-5000g", text(a, R.id.weightupdate_range));
        click(a, R.id.weightupdate_submit);
        type(a, R.id.weightupdate_inputname, "abc");
        click(a, R.id.weightupdate_submit);
        // The edit screen applies the same minimum-four rule to the name as the add screen.
        assertEquals(s(R.string.deviceupdate_inputminfour), toast());
        type(a, R.id.weightupdate_inputname, "Scale two");
        click(a, R.id.weightupdate_submit);
        JSONObject b = new JSONObject(body("api/Device/AddOrModifyWeightDevice"));
        // Editing sends the device's own Id, SN and EUI back unchanged, together with the new
        // nickname.
        assertEquals("w1", b.getString("Id"));
        assertEquals("DEV-6", b.getString("DeviceSN"));
        assertEquals("00AA", b.getString("DeviceName"));
        assertEquals("Scale two", b.getString("DeviceNickName"));
        // After saving, the submit button reads see_farmer_edit.
        assertEquals(s(R.string.see_farmer_edit), text(a, R.id.weightupdate_submit));
    }

    @Test
    public void listsOfflineAndFaultyDevices() throws Exception {
        ok("api/Device/GetDeviceListByStatus", "[{\"DeviceId\":\"d1\",\"DeviceName\":\"Gate A\",\"DeviceTypeId\":\"3\",\"DeviceTypeName\":\"Gateway\","
                + "\"LatestCollectTimeString\":\"2024/05/06 10:00\",\"Status\":\"2\"}]");
        OffLineDeviceActivity a = start(OffLineDeviceActivity.class);
        assertEquals(s(R.string.main_device2), text(a, R.id.titlebar_title));
        JSONObject b = new JSONObject(body("api/Device/GetDeviceListByStatus"));
        // The request carries organisation "o1" and asks for statuses "2", "3" and "4".
        assertEquals("o1", b.getString("OrgId"));
        assertEquals("[\"2\",\"3\",\"4\"]", b.getJSONArray("Status").toString());
        // A row shows its position "1", then the device name, type name and last collect time.
        assertTrue(texts(a.findViewById(R.id.offline_recycle)).containsAll(java.util.Arrays.asList("1", "Gate A", "Gateway", "2024/05/06 10:00")));
        ok("api/Device/GetDeviceListByStatus", "[]");
        // A fresh start with an empty reply shows the empty-message view.
        a = start(OffLineDeviceActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
    }
}
