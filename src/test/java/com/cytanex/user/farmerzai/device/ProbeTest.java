/*
 * Tests a sensor hub's bound probes from the controller list of kind "12". Tapping a hub's look
 * button asks for the probes bound to that hub: an empty reply gives a toast, and a non-empty one
 * shows a dialog. Picking a probe starts the probe editor with the probe's id and the hub's name.
 * The test then starts that same intent with the probe record stubbed, walks the form's checks and
 * reads the saved body.
 */
package com.cytanex.user.farmerzai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cytanex.user.farmerzai.CameraMessageActivity;
import com.cytanex.user.farmerzai.Controller.ControllerListActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Test;

/** A sensor hub's bound probes: the list's dialog and the probe editor it opens. */
public class ProbeTest extends DeviceTestBase {

    @Test
    public void opensAHubsProbeAndEditsIt() throws Exception {
        // One controller row, hub h1 named Hub A.
        ControllerListTest.page(1, ControllerListTest.row("h1", "Hub A"));
        ControllerListActivity l = ControllerListTest.open("12");
        RecyclerView list = l.findViewById(R.id.controller_recycle);
        // An empty bound-probe reply makes the look button show data_empty instead of a dialog.
        ok("api/Device/GetSensorHubBindDeviceByDeviceId", "[]");
        row(list, 0).findViewById(R.id.controllerlist_look).performClick();
        settle();
        assertEquals(s(R.string.data_empty), toast());
        ok("api/Device/GetSensorHubBindDeviceByDeviceId", "[{\"Id\":\"p1\",\"DeviceNickName\":\"Probe 1\",\"DeviceEui\":\"00A1\",\"ColId\":\"c1\","
                + "\"ColName\":\"Col 1\",\"RowId\":\"w1\",\"RowName\":\"Row 1\",\"CageId\":\"\",\"CageName\":\"\",\"FarmingMethod\":\"0\"}]");
        row(list, 0).findViewById(R.id.controllerlist_look).performClick();
        settle();
        assertTrue(body("api/Device/GetSensorHubBindDeviceByDeviceId").contains("\"DeviceId\":\"h1\""));
        // The dialog labels the probe by column and row joined with a hyphen, "Col 1" and "Row 1"
        // giving "Col 1-Row 1".
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Col 1-Row 1"));
        pick(0);
        Intent i = started();
        assertEquals(CameraMessageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("p1", i.getStringExtra("controllerid"));
        assertEquals("Hub A", i.getStringExtra("DeviceName"));

        // ControllerSeeTest.lists() stubs the editor's option lists, including the one the row
        // picker uses.
        ControllerSeeTest.lists();
        ok("api/Device/GetDeviceCustomerByDeviceId", "{\"Id\":\"p1\",\"DeviceSN\":\"DEV-P\",\"DeviceName\":\"00A1\",\"DeviceNickName\":\"Probe 1\","
                + "\"Device_Address\":\"3\",\"FarmId\":\"f1\",\"FarmName\":\"Farm A\",\"FarmRoomId\":\"r2\",\"FarmRoomName\":\"Floor house\","
                + "\"BrandName\":\"Seeed\",\"ModelName\":\"T1\",\"Location\":\"\",\"Installer\":\"\",\"InstallerContact\":\"\",\"InstallDate\":\"\","
                + "\"IsActive\":\"1\",\"OrgId\":\"o1\",\"User_Id_Creator\":\"u1\",\"User_Id_DeviceManager\":\"null\",\"DeviceManager\":\"\","
                + "\"AutoManual\":\"1\",\"ScanInterval\":\"60\",\"IsUpDataScan\":\"2\",\"ScanIntervalTxt\":\"\",\"FarmingMethod\":\"0\","
                + "\"MeasurementTypeName\":\"Temperature\",\"ColId\":\"c1\",\"RowId\":\"w1\",\"CageId\":\"null\",\"ColName\":\"Col 1\","
                + "\"RowName\":\"Row 1\",\"CageName\":\"\",\"Section\":\"\",\"CageAround\":\"\",\"IsCoord\":\"false\",\"NotifierList\":[],"
                + "\"BindingRuleList\":[],\"Mark\":\"\"}");
        ok("api/Device/AddOrModifyDeviceCustomer", "{}");
        // Starting the editor with the intent the dialog produced carries its extras over, so the
        // gateway field shows Hub A.
        CameraMessageActivity a = start(CameraMessageActivity.class, i);
        assertEquals(s(R.string.controllerlist_accessmessage), text(a, R.id.titlebar_title));
        assertEquals("Hub A", text(a, R.id.controllersee_input_gateway));
        assertEquals("Temperature", text(a, R.id.controllersee_access_type));
        // The first submit tap enables editing; the later taps run the checks, the access address
        // first.
        click(a, R.id.controllersee_submit);
        type(a, R.id.controllersee_addressname, "");
        click(a, R.id.controllersee_submit);
        assertEquals(s(R.string.deviceadd_input_access_address), toast());
        type(a, R.id.controllersee_addressname, "4");
        // A three-character name fails the four-character minimum.
        type(a, R.id.controllersee_inputname, "abc");
        click(a, R.id.controllersee_submit);
        assertEquals(s(R.string.deviceupdate_inputminfour), toast());
        type(a, R.id.controllersee_inputname, "Probe one");
        click(a, R.id.controllersee_numberlist2);
        // Row 0 of the second picker is expected to set RowId to w9, replacing the loaded w1.
        pick(0);
        click(a, R.id.controllersee_submit);
        // The body keeps the loaded Id and DeviceName and takes the new name and address. The
        // screen finishes after the save.
        JSONObject b = new JSONObject(body("api/Device/AddOrModifyDeviceCustomer"));
        assertEquals("p1", b.getString("Id"));
        assertEquals("00A1", b.getString("DeviceName"));
        assertEquals("Probe one", b.getString("DeviceNickName"));
        assertEquals("4", b.getString("Device_Address"));
        assertEquals("w9", b.getString("RowId"));
        assertTrue(a.isFinishing());
    }
}
