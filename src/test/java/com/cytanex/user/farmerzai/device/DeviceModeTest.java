/*
 * Tests the device model form, in two tests. One walks the form's checks in order until a create
 * succeeds. The other shows that a gateway with the Seeed brand gets a preset protocol and format.
 * open() stubs the brand, option and create replies before starting the screen. The tests then
 * read toasts and the JSON body of CreateProduct.
 */
package com.cytanex.user.farmerzai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytanex.user.farmerzai.Controller.DeviceModeActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Test;

/** Job 9: create a device model (the form the device form's type picker opens). */
public class DeviceModeTest extends DeviceTestBase {

    /**
     * Brands Acme (b1) and Seeed (b2); net type WiFi (31); protocols 34 and 36. Protocol 34 is
     * named with the app's own productadd_LoRaWAN string, the text the Seeed test expects in the
     * mode field.
     */
    static DeviceModeActivity open() {
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"BrandList\":[{\"BrandName\":\"Acme\",\"Id\":\"b1\"},{\"BrandName\":\"Seeed\",\"Id\":\"b2\"}],"
                + "\"UserList\":[],\"FarmList\":[]}");
        ok("api/product/GetCreateProdOptionList", "{\"NetTypeList\":[{\"NetTypeName\":\"WiFi\",\"Id\":\"31\"}],"
                + "\"ProtocolTypeList\":[{\"ProtocolName\":\"" + s(R.string.productadd_LoRaWAN) + "\",\"Id\":\"34\"},{\"ProtocolName\":\"Modbus\",\"Id\":\"36\"}]}");
        ok("api/product/CreateProduct", "{\"ProductKey\":\"pk1\"}");
        return start(DeviceModeActivity.class);
    }

    @Test
    public void createsADeviceModelWithTheChecksOfTheForm() throws Exception {
        DeviceModeActivity a = open();
        // Each OK tap shows only the first unmet check. The order is brand, name, name length,
        // mode type, protocol, then format.
        click(a, R.id.productadd_ok);
        assertEquals(s(R.string.productadd_toastbrand), toast());
        click(a, R.id.productadd_layoutbrand);
        pick(0);
        click(a, R.id.productadd_ok);
        assertEquals(s(R.string.productadd_inputtitle), toast());
        type(a, R.id.productadd_name, "abc");
        click(a, R.id.productadd_ok);
        // "abc" has three characters and fails the minimum of four; "Sensor X" passes.
        assertEquals(s(R.string.productadd_inputminfour), toast());
        type(a, R.id.productadd_name, "Sensor X");
        click(a, R.id.productadd_ok);
        assertEquals(s(R.string.productadd_inputmodetype), toast());
        // 接入网关：改选协议
        a.findViewById(R.id.productadd_access).performClick();
        assertEquals(s(R.string.productadd_Agreement), text(a, R.id.productadd_modeleft));
        click(a, R.id.productadd_ok);
        assertEquals(s(R.string.productadd_inputmodeagreement), toast());
        click(a, R.id.productadd_layoutmode);
        // Picking row 0, the LoRaWAN-named protocol, leaves the field blank and the dialog open;
        // row 1, Modbus, is taken.
        pick(0);
        assertEquals("", text(a, R.id.productadd_mode));
        assertTrue(dialog().isShowing());
        pick(1);
        assertEquals("Modbus", text(a, R.id.productadd_mode));
        click(a, R.id.productadd_ok);
        assertEquals(s(R.string.productadd_inputformat), toast());
        click(a, R.id.productadd_layoutformat);
        pick(1);
        // A 1001 reply with the name-exists message shows productadd_inputexistence and keeps the
        // screen open.
        cloud.reply("api/product/CreateProduct", "{\"Code\":\"1001\",\"Msg\":\"iot.prod.AlreadyExistedProductName\"}");
        click(a, R.id.productadd_ok);
        assertEquals(s(R.string.productadd_inputexistence), toast());
        assertFalse(a.isFinishing());
        ok("api/product/CreateProduct", "{\"ProductKey\":\"pk1\"}");
        click(a, R.id.productadd_ok);
        // The saved body has ProtocolType 36 from Modbus and no NetType. NodeType is "0" because
        // the gateway option was not tapped. DataFormat "1" comes from format row 1.
        JSONObject b = new JSONObject(body("api/product/CreateProduct"));
        assertEquals("Sensor X", b.getString("ProductName"));
        assertEquals("b1", b.getString("BrandId"));
        assertEquals("36", b.getString("ProtocolType"));
        assertFalse(b.has("NetType"));
        assertEquals("1", b.getString("DataFormat"));
        assertEquals("0", b.getString("NodeType"));
        assertEquals(s(R.string.productadd_success), toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSeeedGatewayGetsItsPresetModeAndFormat() throws Exception {
        DeviceModeActivity a = open();
        // With the gateway option on, picking Seeed (row 1) fills the mode with LoRaWAN and the
        // format with Alink, and locks the mode row. The body then sends NetType 34 and NodeType
        // "1".
        click(a, R.id.productadd_gateway);
        click(a, R.id.productadd_layoutbrand);
        pick(1);
        assertEquals(s(R.string.productadd_LoRaWAN), text(a, R.id.productadd_mode));
        assertEquals(s(R.string.productadd_Alink), text(a, R.id.productadd_format));
        assertFalse(a.findViewById(R.id.productadd_layoutmode).isEnabled());
        type(a, R.id.productadd_name, "Gate X");
        click(a, R.id.productadd_ok);
        JSONObject b = new JSONObject(body("api/product/CreateProduct"));
        assertEquals("34", b.getString("NetType"));
        assertEquals("1", b.getString("NodeType"));
    }
}
