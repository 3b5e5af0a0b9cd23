/*
 * Robolectric tests for the device hub screen. The hub helper registers the granted permission
 * keys through perms and then starts the hub with farm "f1" and house "t1" extras. Because the
 * activity asks for the role-function list while it starts, the keys have to be in place before
 * start. Each test then taps tiles and checks either the intent that was started or the toast that
 * was shown.
 */
package com.cytanex.user.farmerzai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cytanex.user.farmerzai.CameraDeviceActivity;
import com.cytanex.user.farmerzai.Controller.ControllerListActivity;
import com.cytanex.user.farmerzai.Controller.DeviceWeightListActivity;
import com.cytanex.user.farmerzai.DeviceListActivity;
import com.cytanex.user.farmerzai.ProductNavigationActivity;
import com.cytanex.user.farmerzai.R;

import org.junit.Test;

/** Job 1: the device hub. */
public class ProductNavigationTest extends DeviceTestBase {

    private ProductNavigationActivity hub(String... keys) {
        // The keys have to be registered before start, because the permission request is sent
        // during startup and its reply decides which tiles may open.
        perms(keys);
        return start(ProductNavigationActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "t1"));
    }

    @Test
    public void choosesACategory() {
        ProductNavigationActivity a = hub("Device_GatewayList", "Device_Index");
        // The role-function request made at startup carries FuncId 496.
        assertTrue(body("api/Account/GetUserRoleFunctionList").contains("\"FuncId\":\"496\""));
        click(a, R.id.device_add);
        Intent i = started();
        assertEquals(ControllerListActivity.class.getName(), i.getComponent().getClassName());
        // The add tile opens the controller list with type "3". The SensorHub tile in the next
        // test opens with type "12".
        assertEquals("3", i.getStringExtra("type"));
        click(a, R.id.camera_list);
        i = started();
        assertEquals(CameraDeviceActivity.class.getName(), i.getComponent().getClassName());
        // The camera tile passes on the farm and house ids it was started with.
        assertEquals("f1", i.getStringExtra("farmerid"));
        assertEquals("t1", i.getStringExtra("tungid"));
        click(a, R.id.device_weight);
        assertEquals(DeviceWeightListActivity.class.getName(), started().getComponent().getClassName());
        // 网关表、设备表入口
        click(a, R.id.device_device_table);
        i = started();
        assertEquals(DeviceListActivity.class.getName(), i.getComponent().getClassName());
        // The device-table entry sends "0" as gatewayordevice.
        assertEquals("0", i.getStringExtra("gatewayordevice"));
    }

    @Test
    public void tilesWithoutPermissionOrNotReadyShowTheirMessage() {
        // Only Device_Index is granted here. The add and gateway-table tiles therefore start
        // nothing, and the add tile also shows the no-permission toast.
        ProductNavigationActivity a = hub("Device_Index");
        click(a, R.id.device_add);
        assertNull(started());
        assertEquals(s(R.string.usually_nopermission), toast());
        click(a, R.id.device_gateway_table);
        assertNull(started());
        // The robot and backfat tiles launch nothing and show their own fixed message.
        click(a, R.id.device_robot);
        assertEquals(s(R.string.device_product_toast_robot), toast());
        click(a, R.id.device_pregnant);
        assertEquals(s(R.string.device_product_toast_Backfat), toast());
        // SensorHub still opens when only Device_Index is granted.
        click(a, R.id.device_SensorHub);
        assertEquals("12", started().getStringExtra("type"));
    }

    @Test
    public void aBrokenPermissionReplyShowsTheNetworkError() {
        // This reply is registered directly instead of through perms. Started with it, the hub
        // shows the network-error toast.
        ok("api/Account/GetUserRoleFunctionList", "{\"UserRoleAuth\":[{\"FuncId\":\"0\",\"Module_KeyPoint\":\"Device_Index\"}]}");
        start(ProductNavigationActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "t1"));
        assertEquals(s(R.string.network_error), toast());
    }
}
