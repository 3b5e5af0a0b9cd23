/*
 * Robolectric tests for registering a gateway or a device through one form. They cover a full
 * registration, field-by-field validation, a brand that hides the EUI and notifier rows, and
 * creating a product group before opening the model form. lists stubs the id, product, dropdown,
 * brand, model, house and create endpoints, and the brand argument controls which rows the form
 * shows. open starts the form with the gatewayordevice extra. Map and scan results are fed back as
 * activity results with request codes 1003 and 1005.
 */
package com.cytanex.user.farmerzai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.cytanex.user.farmerzai.CompanyTwoActivity;
import com.cytanex.user.farmerzai.Controller.DeviceModeActivity;
import com.cytanex.user.farmerzai.DeviceAddActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.core.CaptureActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 2: register a gateway or device. */
public class DeviceAddTest extends DeviceTestBase {

    /**
     * The brand name returned for a product decides which fields appear: "Seeed" shows the EUI
     * row, while "Other" hides it and the notifier row.
     */
    static void lists(String brand) {
        ok("api/product/IsCompanyProdHaveGroup", "{\"GroupId\":\"g1\"}");
        ok("api/device/GenerateDeviceId", "{\"DeviceId\":\"DEV-9\"}");
        ok("api/product/GetProductDropDownList", "[{\"ProductName\":\"Sensor\",\"Id\":\"p1\"}]");
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"BrandList\":[],\"UserList\":[{\"FullName\":\"Li\",\"Id\":\"u7\"}],"
                + "\"FarmList\":[{\"FarmName\":\"Farm A\",\"Id\":\"f1\"}]}");
        ok("api/user/GetUserListByOrgId", "[{\"Id\":\"31\",\"UserName\":\"Wang\"},{\"Id\":\"32\",\"UserName\":\"Zhao\"}]");
        ok("api/Product/GetBrandIdFromByProdId", "{\"BrandName\":\"" + brand + "\",\"Id\":\"b1\"}");
        ok("api/device/GetModelByBrand", "{\"ModelList\":[{\"DeviceModel\":\"M1\",\"Id\":\"m1\"}]}");
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"House 1\",\"Id\":\"r1\"}]");
        ok("api/device/CreateDevice", "{}");
    }

    /**
     * kind "0" opens the device form and "1" opens the gateway form, and each has its own title.
     */
    static DeviceAddActivity open(String kind, String brand) {
        lists(brand);
        return start(DeviceAddActivity.class, new Intent().putExtra("gatewayordevice", kind));
    }

    @Test
    public void registersADeviceWithEveryField() throws Exception {
        DeviceAddActivity a = open("0", "Seeed");
        assertEquals(s(R.string.deviceadd_title2), text(a, R.id.titlebar_title));
        // The id shown comes from GenerateDeviceId and is later sent as DeviceID.
        assertEquals("DEV-9", text(a, R.id.deviceadd_id));
        type(a, R.id.deviceadd_inputname, "Probe one");
        click(a, R.id.deviceadd_layouttype);
        // Picking the product loads its brand, which fills the brand field and shows the EUI row.
        pick(0);
        assertEquals("Seeed", text(a, R.id.deviceadd_inputbrand));
        assertEquals(View.VISIBLE, a.findViewById(R.id.device_eui1).getVisibility());
        click(a, R.id.deviceadd_layoutmodel);
        pick(0);
        click(a, R.id.deviceadd_layoutadmi);
        pick(0);
        click(a, R.id.deviceadd_layoutfarmer);
        pick(0);
        click(a, R.id.deviceadd_layouttung);
        pick(0);
        assertEquals("House 1", text(a, R.id.deviceadd_inputtung));
        click(a, R.id.deviceadd_layoutpoliceperson);
        pick(1);
        dclick(R.id.dialog_yes);
        assertEquals("Zhao", text(a, R.id.deviceadd_inputpoliceperson).trim());
        // 地图选点
        click(a, R.id.deviceadd_layoutlonglati);
        Intent map = started();
        assertEquals(CompanyTwoActivity.class.getName(), map.getComponent().getClassName());
        // The map screen returns latitude 23.1 and longitude 113.2, and the form sends them as
        // "113.2,23.1" with longitude first.
        result(a, map, 1003, new Intent().putExtra("latitudes", "23.1").putExtra("longitudes", "113.2"));
        click(a, R.id.deviceadd_layoutdata);
        // The date picker gives 2024, 3, 7. The field shows "2024-03-07", and the request sends
        // "2024/03/07".
        pickDate(s(R.string.mydata_confirm), 2024, 3, 7);
        assertEquals("2024-03-07", text(a, R.id.deviceadd_inputdata));
        // 扫码：扫码页按 1005 返回 rawResult，前 16 位是 EUI，其余是密钥
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.deviceadd_QR);
        Intent scan = started();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // This 24-character result splits into the 16-character EUI "00112233AABBCCDD" and the key
        // "secret42".
        result(a, scan, 1005, new Intent().putExtra("rawResult", "00112233AABBCCDDsecret42"));
        assertEquals("00112233AABBCCDD", text(a, R.id.deviceadd_inputeui));
        assertEquals("secret42", text(a, R.id.deviceadd_inputcode));
        click(a, R.id.deviceadd_customlin);
        type(a, R.id.deviceadd_customedi1, "Line");
        type(a, R.id.deviceadd_customedi2, "A");
        // Adds the custom tag Line with value A, which is sent as the first CustomTag entry with
        // TagName "Line".
        click(a, R.id.deviceadd_custombtn1);
        click(a, R.id.device_submit);

        JSONObject b = new JSONObject(body("api/device/CreateDevice"));
        assertEquals("DEV-9", b.getString("DeviceID"));
        assertEquals("Probe one", b.getString("DeviceNickName"));
        assertEquals("p1", b.getString("Product_Id"));
        assertEquals("b1", b.getString("DeviceBrand_Id"));
        assertEquals("m1", b.getString("DeviceModel_Id"));
        assertEquals("u7", b.getString("User_Id_DeviceManager"));
        assertEquals("f1", b.getString("Farm_Id"));
        assertEquals("r1", b.getString("UserFarmInfo_Id"));
        assertEquals("113.2,23.1", b.getString("Location"));
        assertEquals("2024/03/07", b.getString("InstallDate"));
        assertEquals("[32]", b.getJSONArray("NotifierList").toString());
        assertEquals("00112233AABBCCDD", b.getString("DevEui"));
        assertEquals("secret42", b.getString("DeviceSecret"));
        assertEquals("Line", b.getJSONArray("CustomTag").getJSONObject(0).getString("TagName"));
        assertEquals("1", b.getString("IsActive"));
        assertEquals(s(R.string.add_farmer_custom_keepsubmit), toast());
        // A successful create shows the saved toast and closes the form.
        assertTrue(a.isFinishing());
    }

    @Test
    public void theFormChecksEachFieldInTurn() {
        DeviceAddActivity a = open("0", "Seeed");
        // Each step holds the name to type, an unused middle slot and the toast expected on
        // submit. Validation reports the first failing field in this order: an empty name, a
        // three-character name, then a valid name with no product type chosen.
        String[][] steps = {
                {"", null, s(R.string.deviceadd_inputname)},
                {"abc", null, s(R.string.deviceupdate_inputminfour)},
                {"abcd", null, s(R.string.deviceadd_inputtype)},
        };
        for (String[] st : steps) {
            type(a, R.id.deviceadd_inputname, st[0]);
            click(a, R.id.device_submit);
            assertEquals(st[2], toast());
        }
        // 型号、房间要先选品牌、农场
        click(a, R.id.deviceadd_layoutmodel);
        assertEquals(s(R.string.deviceadd_inputbrand), toast());
        click(a, R.id.deviceadd_layouttung);
        assertEquals(s(R.string.deviceadd_inputfarmer), toast());
        click(a, R.id.deviceadd_layouttype);
        pick(0);
        // After the type, the submit checks continue in turn: model, notifier, EUI and then the
        // key.
        click(a, R.id.device_submit);
        assertEquals(s(R.string.deviceadd_inputmodel), toast());
        click(a, R.id.deviceadd_layoutmodel);
        pick(0);
        click(a, R.id.device_submit);
        assertEquals(s(R.string.deviceadd_inputpolice_person), toast());
        click(a, R.id.deviceadd_layoutpoliceperson);
        pick(0);
        dclick(R.id.dialog_yes);
        click(a, R.id.device_submit);
        assertEquals(s(R.string.deviceadd_eui), toast());
        type(a, R.id.deviceadd_inputeui, "00112233AABBCCDD");
        click(a, R.id.device_submit);
        assertEquals(s(R.string.deviceadd_code), toast());
        // 太短的扫码结果不改字段
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.deviceadd_QR);
        // "0011223344" has only 10 characters, fewer than the 16 an EUI takes, so the EUI field
        // keeps its typed value.
        result(a, started(), 1005, new Intent().putExtra("rawResult", "0011223344"));
        assertEquals("00112233AABBCCDD", text(a, R.id.deviceadd_inputeui));
        // 自定义标签：名称、值都要填
        click(a, R.id.deviceadd_customlin);
        // Adding a tag needs both a name and a value. The first toast comes with both empty, and
        // the second with only the name typed.
        click(a, R.id.deviceadd_custombtn2);
        assertEquals(s(R.string.add_farmer_toast_custom), toast());
        type(a, R.id.deviceadd_customedi3, "Line");
        click(a, R.id.deviceadd_custombtn2);
        assertEquals(s(R.string.add_farmer_toast_custom2), toast());
        // No create request is sent while any check fails.
        assertEquals(0, cloud.requests("api/device/CreateDevice").size());
    }

    @Test
    public void aGatewayOfAnotherBrandNeedsNoEuiOrNotifiers() throws Exception {
        // The "Other" brand hides the notifier row at once and hides the EUI row after the type
        // pick, so neither field is asked for.
        DeviceAddActivity a = open("1", "Other");
        assertEquals(s(R.string.deviceadd_title), text(a, R.id.titlebar_title));
        assertEquals(View.GONE, a.findViewById(R.id.deviceadd_layoutpoliceperson).getVisibility());
        type(a, R.id.deviceadd_inputname, "Gate one");
        click(a, R.id.deviceadd_layouttype);
        pick(0);
        assertEquals(View.GONE, a.findViewById(R.id.device_eui1).getVisibility());
        click(a, R.id.deviceadd_layoutmodel);
        pick(0);
        // A reply carrying Code "1001" counts as a failure: the form shows the network-error
        // toast, stays open, and has still sent an empty NotifierList.
        cloud.reply("api/device/CreateDevice", "{\"Code\":\"1001\",\"Msg\":\"fail\"}");
        click(a, R.id.device_submit);
        assertEquals(s(R.string.network_error), toast());
        assertFalse(a.isFinishing());
        assertEquals("[]", new JSONObject(body("api/device/CreateDevice")).getJSONArray("NotifierList").toString());
    }

    @Test
    public void theTypePickerOpensTheDeviceModelForm() {
        DeviceAddActivity a = open("1", "Other");
        click(a, R.id.deviceadd_layouttype);
        // The add entry in the type picker opens the device-model form.
        dclick(R.id.item_add);
        Intent i = started();
        assertEquals(DeviceModeActivity.class.getName(), i.getComponent().getClassName());
        // 公司还没有分组：先确认建组
        cloud.reply("api/product/IsCompanyProdHaveGroup", "{\"Code\":\"1001\",\"Msg\":\"The company hasn't grouped yet.\"}");
        result(a, i, 0, null);
        ok("api/product/SetCompanyProdGroup", "{\"GroupId\":\"g2\"}");
        click(a, R.id.deviceadd_layouttype);
        dclick(R.id.item_add);
        dclick(R.id.dialog_yes);
        assertTrue(body("api/product/SetCompanyProdGroup").contains("u1"));
        assertEquals(DeviceModeActivity.class.getName(), started().getComponent().getClassName());
    }
}
