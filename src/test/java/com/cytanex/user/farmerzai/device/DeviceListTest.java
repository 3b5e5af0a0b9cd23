/*
 * Tests the device list screen: browsing gateways or devices, searching, filtering, opening one,
 * and permission gating. Each test grants role keys with perms(), stubs the list reply through
 * list(), and starts the screen with a "gatewayordevice" kind extra. Stubs must be in place before
 * start(), because the screen's first requests are checked right after it opens. The tests then
 * tap views and check the request bodies, toasts and the intents the screen starts.
 */
package com.cytanex.user.farmerzai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.DeviceAddActivity;
import com.cytanex.user.farmerzai.DeviceListActivity;
import com.cytanex.user.farmerzai.DeviceUpdateActivity;
import com.cytanex.user.farmerzai.R;

import org.junit.Test;

/** Job 2: browse, search and filter gateways and devices, open one. */
public class DeviceListTest extends DeviceTestBase {

    /**
     * One list row. Its Id "d1" is what opening the row passes on, DeviceNickName shows in the
     * name list, and DeviceID shows in the ID list.
     */
    static final String ROW = "{\"No\":\"1\",\"Id\":\"d1\",\"DeviceID\":\"DEV-001\",\"DeviceNickName\":\"Gate A\",\"ProductName\":\"LoRa gw\","
            + "\"InstallPositionStr\":\"House 1\",\"BrandName\":\"Seeed\",\"ModelName\":\"M1\",\"DeviceManagerName\":\"Li\",\"Status\":\"Online\","
            + "\"StatusId\":\"1\",\"InstallDate\":\"2024/01/02\",\"BatteryStatus\":\"90%\",\"DeviceTypeName\":\"Gateway\",\"DevEui\":\"00AA\","
            + "\"LatestCollectTime\":\"2024/05/06 10:00\"}";

    /**
     * Writes out the whole reply with Code "1000": rows go into Data and brands into BrandList,
     * with the other option lists beside Data. ModelList stays empty, which the empty model filter
     * case relies on.
     */
    static void list(String rows, String brands) {
        cloud.reply("api/Device/GetDeviceList", "{\"Code\":\"1000\",\"Msg\":\"ok\",\"Data\":[" + rows + "],"
                + "\"DeviceTypeList\":[],\"InstallPositionList\":[],\"BrandList\":[" + brands + "],\"ModelList\":[],"
                + "\"StatusList\":[{\"Id\":\"1\",\"Name\":\"Online\"}],\"DeviceManagerList\":[]}");
    }

    /**
     * Grants the keys, stubs one row and the brand b7, then opens the list for the given kind.
     */
    private DeviceListActivity open(String kind, String... keys) {
        perms(keys);
        list(ROW, "{\"Id\":\"b7\",\"BrandName\":\"Seeed\"}");
        return start(DeviceListActivity.class, new Intent().putExtra("gatewayordevice", kind));
    }

    @Test
    public void browsesSearchesFiltersAndOpensAGateway() {
        DeviceListActivity a = open("1", "Device_Gateway_View", "Device_Gateway_Add", "Device_Gateway_Edit");
        // With kind "1", the role request is expected to carry FuncId 544.
        assertTrue(body("api/Account/GetUserRoleFunctionList").contains("\"FuncId\":\"544\""));
        assertEquals(s(R.string.devicelist_title), text(a, R.id.titlebar_title));
        // device_recycle2 holds the nicknames and device_recycle1 holds the device IDs of the same
        // rows.
        RecyclerView names = a.findViewById(R.id.device_recycle2);
        assertTrue(texts(names).contains("Gate A"));
        assertTrue(texts(a.findViewById(R.id.device_recycle1)).contains("DEV-001"));
        // The list request carries the kind passed in as NodeTypeId.
        assertTrue(body("api/Device/GetDeviceList").contains("\"NodeTypeId\":\"1\""));

        type(a, R.id.devicelist_edit, "Gate");
        // devicelist_shear is the search button; the typed word goes out as SearchStr.
        click(a, R.id.devicelist_shear);
        assertTrue(body("api/Device/GetDeviceList").contains("\"SearchStr\":\"Gate\""));
        click(a, R.id.devicelist_brand);
        // The brand filter opens a popup, so popPick is used; row 0 is the only stubbed brand, b7.
        popPick(0);
        assertTrue(body("api/Device/GetDeviceList").contains("\"BrandId\":\"b7\""));
        // Reset sends BrandId "-1", the value the list uses for no filter.
        click(a, R.id.devicelist_restart);
        assertTrue(body("api/Device/GetDeviceList").contains("\"BrandId\":\"-1\""));

        // Opening a row starts the update screen with the row's Id. The edit flag is expected true
        // here, where Device_Gateway_Edit is among the granted keys.
        row(names, 0).performClick();
        Intent i = started();
        assertEquals(DeviceUpdateActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("d1", i.getStringExtra("DataId"));
        assertTrue(i.getBooleanExtra("permissionUpdate", false));
        assertEquals("1", i.getStringExtra("gatewayordevice"));
        // The title bar's right button opens the add screen for the same kind.
        click(a, R.id.titlebar_right);
        i = started();
        assertEquals(DeviceAddActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("gatewayordevice"));
    }

    @Test
    public void comingBackFromADeviceDropsTheClearedSearch() {
        DeviceListActivity a = open("1", "Device_Gateway_View");
        type(a, R.id.devicelist_edit, "Gate");
        click(a, R.id.devicelist_shear);
        // Tapping the row records the started intent; started() returns it and result() hands it
        // back as the request, so the screen sees a reply to its own launch.
        row(a.findViewById(R.id.device_recycle2), 0).performClick();
        // 回到列表：搜索框已清空，列表也不再按旧词筛
        result(a, started(), 0, null);
        assertEquals("", text(a, R.id.devicelist_edit));
        assertTrue(body("api/Device/GetDeviceList").contains("\"SearchStr\":\"-1\""));
    }

    @Test
    public void withoutViewOrAddPermissionNothingOpens() {
        // Kind "0" with only Device_Index_List: the role request carries FuncId 497 and the title
        // is devicelist_title2.
        DeviceListActivity a = open("0", "Device_Index_List");
        assertTrue(body("api/Account/GetUserRoleFunctionList").contains("\"FuncId\":\"497\""));
        assertEquals(s(R.string.devicelist_title2), text(a, R.id.titlebar_title));
        // Without a view key, a row tap starts nothing and shows the scalelist_list toast.
        row(a.findViewById(R.id.device_recycle2), 0).performClick();
        assertNull(started());
        assertEquals(s(R.string.scalelist_list), toast());
        // Without an add key, the right button starts nothing either.
        click(a, R.id.titlebar_right);
        assertNull(started());
        // 空的筛选项
        click(a, R.id.devicelist_model);
        assertEquals(s(R.string.data_empty), toast());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        perms("Device_Gateway_View");
        // Empty rows and brands: the list loads with no data, so the messagenull view shows.
        list("", "");
        DeviceListActivity a = start(DeviceListActivity.class, new Intent().putExtra("gatewayordevice", "1"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
        // The reply is re-stubbed with ROW before the search tap, so the reload gets one row and
        // the empty view hides.
        list(ROW, "");
        click(a, R.id.devicelist_shear);
        assertEquals(View.GONE, a.findViewById(R.id.messagenull).getVisibility());
        assertFalse(texts(a.findViewById(R.id.device_recycle2)).isEmpty());
    }
}
