/*
 * Walks the bind screens reached from a controller list. fromList queues a one-row list, taps a
 * child view of row 0 and returns the intent that tap starts. Each test queues the replies the
 * target screen loads and starts it with that intent. It then taps chips, rows or buttons and
 * checks the toast for an empty choice or a refused code before reading the JSON sent on success.
 * The row's id g1 comes back as gateway, device, silo, hub or fan owner in the bodies checked.
 */
package com.cytanex.user.farmerzai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cytanex.user.farmerzai.AccessProbeActivity;
import com.cytanex.user.farmerzai.Controller.AccessDeviceActivity;
import com.cytanex.user.farmerzai.Controller.AddBindActivity;
import com.cytanex.user.farmerzai.Controller.BindDeviceActivity;
import com.cytanex.user.farmerzai.Controller.ControllerListActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Test;

/** Job 5: devices to a gateway, feeders to a silo, probes to a sensor hub; fans of a controller. */
public class BindTest extends DeviceTestBase {

    /** The list of one type opens a row's binding screen (child view id) as the user taps it. */
    static Intent fromList(String type, int child) {
        // Queues page 1 holding the single row g1 before the list for the given type starts.
        ControllerListTest.page(1, ControllerListTest.row("g1", "Gate A"));
        ControllerListActivity l = ControllerListTest.open(type);
        row((RecyclerView) l.findViewById(R.id.controller_recycle), 0).findViewById(child).performClick();
        settle();
        // settle lets the tap finish so the started intent can be read.
        return started();
    }

    /**
     * access_flow holds one child per choice, and tapping a child toggles it.
     */
    static void chip(android.app.Activity a, int i) {
        ((ViewGroup) a.findViewById(R.id.access_flow)).getChildAt(i).performClick();
    }

    @Test
    public void bindsDevicesToAGateway() throws Exception {
        Intent i = fromList("3", R.id.controllerlist_access);
        assertEquals(AccessDeviceActivity.class.getName(), i.getComponent().getClassName());
        ok("api/Device/GetDeviceByNotBoundGateWay", "[{\"DeviceName\":\"Probe 1\",\"Id\":\"d1\"},{\"DeviceName\":\"Probe 2\",\"Id\":\"d2\"}]");
        // d1 is already bound, so its chip starts selected and the first tap on chip 0 clears it.
        ok("api/Device/GetDeviceListByBindGateWayId", "{\"BindDeviceList\":[{\"DeviceId\":\"d1\"}]}");
        ok("api/Device/SetDeviceListBindGateWay", "{}");
        AccessDeviceActivity a = start(AccessDeviceActivity.class, i);
        assertEquals("Farm A", text(a, R.id.access_farmername));
        assertTrue(texts(a.findViewById(R.id.access_flow)).contains("Probe 2"));
        chip(a, 0);
        click(a, R.id.access_keep);
        // With no chip selected, saving only toasts.
        assertEquals(s(R.string.datagroup_input_device), toast());
        chip(a, 0);
        // Reselects d1 and adds d2, which gives the [d1,d2] sent below.
        chip(a, 1);
        cloud.reply("api/Device/SetDeviceListBindGateWay", "{\"Code\":\"410\",\"Msg\":\"Gateway is full\"}");
        click(a, R.id.access_keep);
        // A refused bind shows the server's own Msg text.
        assertEquals("Gateway is full", toast());
        ok("api/Device/SetDeviceListBindGateWay", "{}");
        click(a, R.id.access_keep);
        JSONObject b = new JSONObject(body("api/Device/SetDeviceListBindGateWay"));
        // DeviceIdList is read with getString and compared to [d1,d2] without quotes, so the ids
        // are sent as one string.
        assertEquals("[d1,d2]", b.getString("DeviceIdList"));
        assertEquals("g1", b.getString("GateWayId"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void bindsADeviceToOneGateway() throws Exception {
        Intent i = fromList("1", R.id.controllerlist_access);
        // Bind "0" means the device starts with no gateway chosen, so the first save toasts.
        ok("api/Device/GetDeviceBindGateWay", "{\"Bind\":\"0\"}");
        ok("api/Device/GetDeviceNameList", "[{\"DeviceName\":\"Gate A\",\"DeviceId\":\"g7\"},{\"DeviceName\":\"Gate B\",\"DeviceId\":\"g8\"}]");
        ok("api/Device/SetDeviceBindGateWay", "{}");
        AccessDeviceActivity a = start(AccessDeviceActivity.class, i);
        click(a, R.id.access_keep);
        assertEquals(s(R.string.eartagadd_selectbrand), toast());
        chip(a, 0);
        // Only one gateway can be chosen, so the later tap on chip 1 wins and g8 is sent.
        chip(a, 1);
        click(a, R.id.access_keep);
        JSONObject b = new JSONObject(body("api/Device/SetDeviceBindGateWay"));
        assertEquals("g1", b.getString("DeviceId"));
        assertEquals("g8", b.getString("GateWayId"));
    }

    @Test
    public void bindsFeedersToASilo() throws Exception {
        // The silo row's bottom button opens the same access screen with style "2".
        Intent i = fromList("9", R.id.item_controller_bottom2_button);
        assertEquals("2", i.getStringExtra("style"));
        // IsBind false leaves the feeder unselected, so the first save toasts.
        ok("api/Device/GetSiloBindFeeders", "[{\"DeviceId\":\"fd1\",\"DeviceName\":\"Feeder 1\",\"IsBind\":false}]");
        ok("api/Device/SiloBindFeederFun", "{}");
        AccessDeviceActivity a = start(AccessDeviceActivity.class, i);
        click(a, R.id.access_keep);
        assertEquals(s(R.string.devicelist_toast_bind_feeding), toast());
        chip(a, 0);
        click(a, R.id.access_keep);
        JSONObject b = new JSONObject(body("api/Device/SiloBindFeederFun"));
        assertEquals("g1", b.getString("SiloId"));
        assertEquals("[fd1]", b.getString("FeederIds"));
    }

    @Test
    public void bindsProbesToASensorHub() throws Exception {
        // Type 12 opens the probe screen instead of AccessDeviceActivity.
        Intent i = fromList("12", R.id.controllerlist_access);
        assertEquals(AccessProbeActivity.class.getName(), i.getComponent().getClassName());
        ok("api/Device/GetSensorDeviceByFarmRoomId", "[{\"OrgId\":\"o1\",\"Id\":\"p1\",\"DeviceNickName\":\"Probe 1\",\"DeviceName\":\"00A1\"}]");
        ok("api/Device/DeviceBindSensorHub", "{}");
        AccessProbeActivity a = start(AccessProbeActivity.class, i);
        RecyclerView list = a.findViewById(R.id.access_probe_recycle);
        assertTrue(texts(list).contains("Probe 1"));
        click(a, R.id.access_probe_ok);
        assertEquals(s(R.string.devicelist_access_probe_fail2), toast());
        // Selects probe p1 so that later saves reach the server.
        row(list, 0).performClick();
        String[][] codes = {{"601", s(R.string.devicelist_access_probe_fail1)}, {"603", s(R.string.devicelist_access_probe_fail3)}};
        for (String[] c : codes) {
            cloud.reply("api/Device/DeviceBindSensorHub", "{\"Code\":\"" + c[0] + "\",\"Msg\":\"x\"}");
            click(a, R.id.access_probe_ok);
            assertEquals(c[1], toast());
        }
        ok("api/Device/DeviceBindSensorHub", "{}");
        click(a, R.id.access_probe_ok);
        JSONObject b = new JSONObject(body("api/Device/DeviceBindSensorHub"));
        assertEquals("g1", b.getString("SensorHubId"));
        assertEquals("r1", b.getString("FarmRoomId"));
        // DeviceIds is a real JSON array with quoted ids, unlike the gateway and silo bodies.
        assertEquals("[\"p1\"]", b.getJSONArray("DeviceIds").toString());
        assertEquals(s(R.string.devicelist_access_probe_success), toast());
    }

    @Test
    public void switchesFansAndAddsFansAndPumps() throws Exception {
        // Type 5's bind2 button opens the fan screen.
        Intent i = fromList("5", R.id.controllerlist_bind2);
        assertEquals(BindDeviceActivity.class.getName(), i.getComponent().getClassName());
        // One fan of type 1 and one pump of type 5, so the text1 and text5 counts each read "1".
        ok("api/Device/GetDraughtFan", "{\"List\":[{\"ID\":\"1\",\"DraughtFanType\":\"1\",\"DraughtFan\":\"Fan 1\",\"OnOff\":\"0\","
                + "\"VentilationRate\":\"10\",\"DeviceId\":\"g1\",\"OrgId\":\"o1\"},{\"ID\":\"2\",\"DraughtFanType\":\"5\",\"DraughtFan\":\"Pump 1\","
                + "\"OnOff\":\"1\",\"VentilationRate\":\"0\",\"DeviceId\":\"g1\",\"OrgId\":\"o1\"}]}");
        ok("api/Device/UpdateDraughtFan", "{}");
        BindDeviceActivity a = start(BindDeviceActivity.class, i);
        // A prompt opens with the screen and must be dismissed with dialog_yes.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(s(R.string.controllerbind_dialog)));
        dclick(R.id.dialog_yes);
        assertEquals("1", text(a, R.id.binddevice_text1));
        assertEquals("1", text(a, R.id.binddevice_text5));
        RecyclerView fans = a.findViewById(R.id.binddevice_recycle1);
        row(fans, 0).findViewById(R.id.item_binddevice_img).performClick();
        settle();
        JSONObject b = new JSONObject(body("api/Device/UpdateDraughtFan"));
        // Fan 1 was off ("0"), so the tap sends "1".
        assertEquals("1", b.getString("OnOff"));
        assertEquals(s(R.string.add_farmer_custom_keepsubmit), toast());
        // 服务端不成功时开关状态不变：下一次仍是关
        cloud.reply("api/Device/UpdateDraughtFan", "{\"Code\":\"1001\",\"Msg\":\"x\"}");
        row(fans, 0).findViewById(R.id.item_binddevice_img).performClick();
        settle();
        assertEquals(s(R.string.network_error), toast());
        // The row's text is a second tap target for the same switch.
        row(fans, 0).findViewById(R.id.item_binddevice_text).performClick();
        settle();
        assertEquals("0", new JSONObject(body("api/Device/UpdateDraughtFan")).getString("OnOff"));

        click(a, R.id.titlebar_titleright);
        Intent add = started();
        assertEquals(AddBindActivity.class.getName(), add.getComponent().getClassName());
        ok("api/Device/AddDraughtFan", "{}");
        AddBindActivity ab = start(AddBindActivity.class, add);
        type(ab, R.id.bind_edit1, "4");
        type(ab, R.id.bind_edit5, "2");
        click(ab, R.id.bind_keep);
        b = new JSONObject(body("api/Device/AddDraughtFan"));
        assertEquals("g1", b.getString("DeviceId"));
        assertEquals("4", b.getString("FanNumber"));
        // The frequency field was left empty and is sent as "0".
        assertEquals("0", b.getString("Frequency"));
        assertEquals("2", b.getString("PumpNumber"));
        assertTrue(ab.isFinishing());
        // 回来后重新加载风机
        int before = cloud.requests("api/Device/GetDraughtFan").size();
        // Coming back, even with result code 0 and no data, reloads the fans with one more
        // GetDraughtFan request.
        result(a, add, 0, null);
        assertEquals(before + 1, cloud.requests("api/Device/GetDraughtFan").size());
    }
}
