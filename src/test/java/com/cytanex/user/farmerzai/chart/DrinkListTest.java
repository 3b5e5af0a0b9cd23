/*
 * Drives the water-flow sensor list and the master-meter list under Robolectric against canned
 * replies set per API path. cloud() sets one farm, one house and two sensors, s1 with status 1 and
 * s2 with status 0, plus null replies for the start, stop and clear calls. The tests check which
 * toast a refused action raises, which sensor ids a confirmed action sends, and that search text
 * and panel choices reach the paging request only after the panel's ok, not after cancel.
 */
package com.cytanex.user.farmerzai.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import com.cytanex.user.farmerzai.DrinkListActivity;
import com.cytanex.user.farmerzai.DrinkTotalListActivity;
import com.cytanex.user.farmerzai.MyGridViewActivity;
import com.cytanex.user.farmerzai.R;

import org.junit.Before;
import org.junit.Test;

/** Job 9: start, pause and clear water-flow caching of chosen sensors; search and filter sensors and master meters. */
public class DrinkListTest extends ChartTestBase {

    /**
     * One sensor row of the paging reply: only id, name and status vary, and the rest is fixed to
     * farm f1 and house r1 so the filter tests can pick them.
     */
    static String sensor(String id, String name, String status) {
        return "{\"Id\":\"" + id + "\",\"SensorName\":\"" + name + "\",\"FarmId\":\"f1\",\"FarmName\":\"Farm 1\",\"FarmRoomId\":\"r1\","
                + "\"FarmRoomName\":\"H1\",\"Status\":\"" + status + "\",\"ColIndex\":\"1\",\"RowIndex\":\"1\",\"PositionCode\":\"p\","
                + "\"WaterLineIndex\":\"1\",\"SiteId\":\"s\",\"SIndex\":\"1\",\"OrgId\":\"o1\",\"WarningTimes\":\"0\","
                + "\"LastCacheClearTimeStr\":\"2024/05/01\"}";
    }

    @Before
    public void cloud() {
        signedIn();
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"FarmList\":[{\"FarmName\":\"Farm 1\",\"Id\":\"f1\"}]}");
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"H1\",\"Id\":\"r1\"}]");
        // s1 is row 0 and s2 is row 1 of the list; their statuses differ, so the start and pause
        // checks each have one accepted and one refused sensor.
        ok("api/Device/GetWaterFlowDeviceListPager", "{\"Rows\":[" + sensor("s1", "Flow 1", "1") + "," + sensor("s2", "Flow 2", "0") + "]}");
        ok("api/Device/AliyunPubFlowSensorListCacheStart", "null");
        ok("api/Device/AliyunPubFlowSensorListCacheStop", "null");
        ok("api/Device/AliyunPubFlowSensorListCacheClear", "null");
    }

    @Test
    public void startPauseAndClearChosenSensors() {
        DrinkListActivity a = start(DrinkListActivity.class);
        RecyclerView list = a.findViewById(R.id.controller_recycle);
        assertEquals(2, count(list));
        // With nothing selected, start only raises the device toast.
        click(a, R.id.drink_start);
        assertEquals(a.getString(R.string.ddrinkmessage_toast_device), toast());

        // the paused one starts
        clickIn(list, 1, R.id.item_drink_select);
        // With s2 chosen, pause and clear are both refused by toast, while start is accepted and
        // needs the yes/no dialog before its call.
        click(a, R.id.drink_pouse);
        assertEquals(a.getString(R.string.ddrinkmessage_toast_nopause), toast());
        click(a, R.id.drink_keep);
        assertEquals(a.getString(R.string.ddrinkmessage_toast_noclear), toast());
        click(a, R.id.drink_start);
        confirm();
        assertEquals("{\"SensorIdList\":[\"s2\"]}", body("api/Device/AliyunPubFlowSensorListCacheStart"));

        // the running one pauses, then is cleared
        clickIn(list, 0, R.id.item_drink_select);
        click(a, R.id.drink_start);
        // Starting s1 is refused with the nostart toast.
        assertEquals(a.getString(R.string.ddrinkmessage_toast_nostart), toast());
        click(a, R.id.drink_pouse);
        confirm();
        // The Stop body holds only s1, so the earlier pick of s2 no longer counts once its start
        // went through.
        assertEquals("{\"SensorIdList\":[\"s1\"]}", body("api/Device/AliyunPubFlowSensorListCacheStop"));
        clickIn(list, 0, R.id.item_drink_select);
        click(a, R.id.drink_keep);
        confirm();
        assertEquals("{\"SensorIdList\":[\"s1\"]}", body("api/Device/AliyunPubFlowSensorListCacheClear"));
        // A successful clear ends with the clear toast after the call.
        assertEquals(a.getString(R.string.ddrinkmessage_toast_clear), toast());

        // select all: a mixed choice can't be started
        click(a, R.id.drink_selectname);
        // Select all takes both s1 and s2, one running and one paused, so start is refused.
        click(a, R.id.drink_start);
        assertEquals(a.getString(R.string.ddrinkmessage_toast_nostart), toast());
    }

    @Test
    public void searchAndFilterSensors() {
        DrinkListActivity a = start(DrinkListActivity.class);
        type(a, R.id.controller_edit, "Flow 2");
        ((EditText) a.findViewById(R.id.controller_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(body("api/Device/GetWaterFlowDeviceListPager").contains("\"Condition\":\"Flow 2\""));

        click(a, R.id.titlebar_right);
        click(a, R.id.controller_right_tung);
        // Picking a house before a farm is refused with the data_tungnumber toast.
        assertEquals(a.getString(R.string.data_tungnumber), toast());
        // State position 2 is sent as Status 0, and farm and house position 1 as f1 and r1.
        click(a, R.id.controller_right_state);
        choose(2);
        click(a, R.id.controller_right_farmer);
        choose(1);
        click(a, R.id.controller_right_tung);
        choose(1);
        // An empty Rows reply for the filtered load shows the messagenull view.
        ok("api/Device/GetWaterFlowDeviceListPager", "{\"Rows\":[]}");
        click(a, R.id.controller_right_ok);
        String sent = body("api/Device/GetWaterFlowDeviceListPager");
        assertTrue(sent, sent.contains("\"FarmId\":\"f1\"") && sent.contains("\"FarmRoomId\":\"r1\"") && sent.contains("\"Status\":\"0\""));
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());

        click(a, R.id.controller_restart);
        // Restart resets the farm filter, which is sent as FarmId -1.
        assertTrue(body("api/Device/GetWaterFlowDeviceListPager").contains("\"FarmId\":\"-1\""));
        click(a, R.id.controller_canvas);
        // The canvas button opens MyGridViewActivity.
        assertEquals(MyGridViewActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void searchAndFilterMasterMeters() {
        // One master meter row with Total 1, set before start so the first load lists it.
        ok("api/Device/MasterWaterPage", "{\"Rows\":[{\"FarmName\":\"Farm 1\",\"FarmRoomName\":\"H1\",\"Name\":\"Main\","
                + "\"LatestUpdateTimeString\":\"10:00\",\"Total\":\"5\"}],\"Total\":1}");
        DrinkTotalListActivity a = start(DrinkTotalListActivity.class);
        RecyclerView list = a.findViewById(R.id.controller_recycle);
        assertEquals(1, count(list));
        type(a, R.id.controller_edit, "Main");
        // Here search runs from the controller_shear button and sends the text as DeviceName.
        click(a, R.id.controller_shear);
        assertTrue(body("api/Device/MasterWaterPage").contains("\"DeviceName\":\"Main\""));

        click(a, R.id.titlebar_right);
        click(a, R.id.controller_right_farmer);
        choose(1);
        click(a, R.id.controller_right_tung);
        choose(1);
        ok("api/Device/MasterWaterPage", "{\"Rows\":[],\"Total\":0}");
        click(a, R.id.controller_right_ok);
        String sent = body("api/Device/MasterWaterPage");
        assertTrue(sent, sent.contains("\"FarmId\":\"f1\"") && sent.contains("\"FarmRoomId\":\"r1\""));
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
    }

    @Test
    public void searchAfterACancelledFarmPickUsesTheConfirmedFilter() {
        DrinkListActivity a = start(DrinkListActivity.class);
        click(a, R.id.titlebar_right);
        click(a, R.id.controller_right_farmer);
        choose(1);
        // Cancel throws away the farm pick, so the search sends the typed Condition with the
        // unfiltered FarmId -1.
        click(a, R.id.controller_right_cancel);
        type(a, R.id.controller_edit, "Flow 2");
        click(a, R.id.controller_shear);
        String sent = body("api/Device/GetWaterFlowDeviceListPager");
        assertTrue(sent, sent.contains("\"Condition\":\"Flow 2\"") && sent.contains("\"FarmId\":\"-1\""));
    }

    @Test
    public void masterMeterSearchAfterACancelledFarmPickUsesTheConfirmedFilter() {
        // An empty reply for the first load, since only the search request is checked.
        ok("api/Device/MasterWaterPage", "{\"Rows\":[],\"Total\":0}");
        DrinkTotalListActivity a = start(DrinkTotalListActivity.class);
        click(a, R.id.titlebar_right);
        click(a, R.id.controller_right_farmer);
        choose(1);
        // The same rule holds for master meters: after cancel, the search keeps FarmId -1 next to
        // DeviceName.
        click(a, R.id.controller_right_cancel);
        type(a, R.id.controller_edit, "Main");
        click(a, R.id.controller_shear);
        String sent = body("api/Device/MasterWaterPage");
        assertTrue(sent, sent.contains("\"DeviceName\":\"Main\"") && sent.contains("\"FarmId\":\"-1\""));
    }
}
