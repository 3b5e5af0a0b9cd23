/*
 * Drives the product list, add, update and production-record screens against stubbed cloud
 * replies. Each test checks what a screen sends and what it shows or starts next. Every endpoint a
 * screen calls while starting is stubbed before that screen starts. The login stored before each
 * test supplies the org id that later appears in the report link. auth builds role-permission
 * replies, so the same list can be tested with and without its view right.
 */
package com.cytanex.user.farmerzai.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.cytanex.user.farmerzai.MyWebViewTwoActivity;
import com.cytanex.user.farmerzai.ProductAddActivity;
import com.cytanex.user.farmerzai.ProductListActivity;
import com.cytanex.user.farmerzai.ProductRecordActivity;
import com.cytanex.user.farmerzai.ProductUpdateActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 8: products (list, search, filter, add, edit) and production records with their report page. */
public class ProductTest extends ProductionBase {

    /**
     * Runs before every test, so each screen starts with a stored login.
     */
    @Before
    public void user() {
        signedIn();
    }

    /**
     * Builds a role-function reply with one UserRoleAuth entry per key. All entries share FuncId
     * 503 and org o1, and entries after the first are preceded by a comma. For example, two keys
     * give an array of two objects, and no keys give an empty array.
     */
    private static String auth(String... keys) {
        StringBuilder b = new StringBuilder("{\"UserRoleAuth\":[");
        for (int i = 0; i < keys.length; i++) {
            b.append(i == 0 ? "" : ",").append("{\"FuncId\":\"503\",\"Module_KeyPoint\":\"").append(keys[i]).append("\",\"Module_Name\":\"\","
                    + "\"Module_Url\":\"\",\"List_Order\":\"1\",\"OrgId\":\"o1\",\"Module_level\":\"2\"}");
        }
        return b.append("]}").toString();
    }

    /**
     * Stubs one list row, p7 named Sensor, and one network type, n1, which fills the mode filter
     * popup. The same reply answers every reload, so searches and filters see the same row.
     */
    private static void products() {
        cloud.reply("api/product/GetProductList", "{\"Code\":\"1000\",\"Msg\":\"\",\"Data\":[{\"No\":\"1\",\"Id\":\"p7\",\"ProductName\":\"Sensor\","
                + "\"NodeTypeStr\":\"Device\",\"NetTypeStr\":\"WiFi\",\"DataFormatStr\":\"Alink JSON\",\"ID2Str\":\"No\",\"CreateDate\":\"2024-01-01\"}],"
                + "\"NetTypeList\":[{\"Id\":\"n1\",\"NetTypeName\":\"WiFi\"}]}");
    }

    @Test
    public void searchesFiltersAndOpensAProduct() throws Exception {
        // Grants add, view and edit. A row click therefore opens the update screen with the edit
        // right, and the title button opens the add screen.
        ok("api/Account/GetUserRoleFunctionList", auth("Product_Index_Add", "Product_Index_View", "Product_Index_Edit"));
        products();
        ProductListActivity a = start(ProductListActivity.class);
        assertTrue(texts(row((RecyclerView) a.findViewById(R.id.productlist_recycle1), 0)).contains("Sensor"));
        type(a, R.id.produclist_edit, "Sen");
        click(a, R.id.produclist_shear);
        // The search button reloads the list with the typed text sent as SearchStr.
        assertEquals("Sen", new JSONObject(body("api/product/GetProductList")).getString("SearchStr"));
        click(a, R.id.productlist_mode);
        // The mode filter shows a popup window, not a dialog. Its list is found as the first
        // RecyclerView under the latest popup's content. Picking row 0 sends that entry's Id, n1,
        // as NetType.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow(list(pop.getContentView()), 0);
        assertEquals("n1", new JSONObject(body("api/product/GetProductList")).getString("NetType"));
        clickRow((RecyclerView) a.findViewById(R.id.productlist_recycle1), 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductUpdateActivity.class.getName(), open.getComponent().getClassName());
        // The row's Id travels as DataId, and the granted edit right becomes the permissionUpdate
        // extra.
        assertEquals("p7", open.getStringExtra("DataId"));
        assertTrue(open.getBooleanExtra("permissionUpdate", false));
        click(a, R.id.titlebar_right);
        assertEquals(ProductAddActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutViewRightAProductDoesNotOpen() {
        // With only the add right, a row click shows the no-permission toast and starts nothing.
        ok("api/Account/GetUserRoleFunctionList", auth("Product_Index_Add"));
        products();
        ProductListActivity a = start(ProductListActivity.class);
        clickRow((RecyclerView) a.findViewById(R.id.productlist_recycle1), 0);
        assertEquals(str(R.string.scalelist_list), toast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void createsAProductWithEachCheck() throws Exception {
        // These replies feed the pickers: network type and protocol here, brand below.
        ok("api/product/GetCreateProdOptionList", "{\"NetTypeList\":[{\"NetTypeName\":\"WiFi\",\"Id\":\"n1\"}],"
                + "\"ProtocolTypeList\":[{\"ProtocolName\":\"MQTT\",\"Id\":\"pr1\"}]}");
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"BrandList\":[{\"BrandName\":\"Acme\",\"Id\":\"b1\"}]}");
        // CreateProduct answers code 600 with the name-exists message. A fully valid submit
        // therefore ends in the name-exists toast, not in success.
        cloud.reply("api/product/CreateProduct", "{\"Code\":\"600\",\"Msg\":\"iot.prod.AlreadyExistedProductName\",\"Data\":null}");
        ProductAddActivity a = start(ProductAddActivity.class);
        // Each OK press stops at the first failing check. The order is brand, name, name length,
        // mode type, protocol, then format. Each toast shows that every earlier field passed.
        click(a, R.id.productadd_ok);
        assertEquals(str(R.string.productadd_toastbrand), toast());
        click(a, R.id.productadd_layoutbrand);
        pick(0);
        click(a, R.id.productadd_ok);
        assertEquals(str(R.string.productadd_inputtitle), toast());
        type(a, R.id.productadd_name, "abc");
        click(a, R.id.productadd_ok);
        // abc has three characters and is rejected by the minimum-length check; Sensor passes it.
        assertEquals(str(R.string.productadd_inputminfour), toast());
        type(a, R.id.productadd_name, "Sensor");
        click(a, R.id.productadd_ok);
        assertEquals(str(R.string.productadd_inputmodetype), toast());
        ((Switch) a.findViewById(R.id.productadd_access)).setChecked(true);
        // With the access switch on, the next failure moves from mode type to protocol.
        click(a, R.id.productadd_ok);
        assertEquals(str(R.string.productadd_inputmodeagreement), toast());
        click(a, R.id.productadd_layoutmode);
        pick(0);
        click(a, R.id.productadd_ok);
        assertEquals(str(R.string.productadd_inputformat), toast());
        click(a, R.id.productadd_layoutformat);
        // Format row 1 is sent below as DataFormat 1.
        pick(1);
        click(a, R.id.productadd_layoutdescribe);
        type(a, R.id.productadd_describeedi, "Barn sensor");
        click(a, R.id.productadd_ok);
        JSONObject sent = new JSONObject(body("api/product/CreateProduct"));
        assertEquals("pr1", sent.getString("ProtocolType"));
        assertEquals("1", sent.getString("DataFormat"));
        assertEquals("b1", sent.getString("BrandId"));
        assertEquals("Barn sensor", sent.getString("ProductDec"));
        assertEquals(str(R.string.productadd_inputexistence), toast());
    }

    @Test
    public void editsNameAndDescriptionAndShowsThemBack() throws Exception {
        // The single-product reply fills the form, which the first start only displays.
        ok("api/product/GetSingleProductInfo", "{\"Id\":\"p7\",\"ProductName\":\"Sensor\",\"NodeType\":\"0\",\"IsInGateway\":\"0\",\"NetTypeId\":\"n1\","
                + "\"NetTypeName\":\"WiFi\",\"ProtocolType\":\"\",\"ProtocolTypeName\":\"\",\"DataFormat\":\"1\",\"DataFormatStr\":\"Alink JSON\","
                + "\"IsID2\":\"0\",\"ProductDec\":\"Barn sensor\",\"BrandName\":\"Acme\"}");
        ok("api/product/UpdateProductInfo", "null");
        // Started without permissionUpdate, the screen shows the stored description and network
        // type.
        ProductUpdateActivity a = start(ProductUpdateActivity.class, extras("DataId", "p7"));
        assertEquals("Barn sensor", text(a, R.id.productupdate_describeedi));
        assertEquals("WiFi", text(a, R.id.productupdate_mode));
        Intent edit = extras("DataId", "p7");
        edit.putExtra("permissionUpdate", true);
        // This second start has permissionUpdate true. The first OK press only switches the button
        // into editing, with its text becoming the submit string. Later presses validate and send.
        a = start(ProductUpdateActivity.class, edit);
        click(a, R.id.productupdate_ok);
        assertEquals(str(R.string.see_farmer_subit), text(a, R.id.productupdate_ok));
        // " abc " is five characters with its spaces but three once trimmed, so the length check
        // runs on the trimmed text and fails.
        type(a, R.id.productupdate_name, " abc ");
        click(a, R.id.productupdate_ok);
        assertEquals(str(R.string.productadd_inputminfour), toast());
        type(a, R.id.productupdate_name, "Sensor 2");
        type(a, R.id.productupdate_describeedi, "Barn 2");
        click(a, R.id.productupdate_ok);
        // The sent body carries the edited name and description.
        JSONObject sent = new JSONObject(body("api/product/UpdateProductInfo"));
        assertEquals("Sensor 2", sent.getString("ProductName"));
        assertEquals("Barn 2", sent.getString("ProductDec"));
        // After a successful update the button is back to its edit text.
        assertEquals(str(R.string.see_farmer_edit), text(a, R.id.productupdate_ok));
    }

    @Test
    public void queriesRecordsByWeekAndOpensTheReport() throws Exception {
        // The house picker gets one house, h2. The week reply holds one breeding stock with one
        // batch detail, which becomes the nested list inside row 0.
        ok("api/ProdData/GetFarmRoomsByAmountOf", "[{\"FarmRoomName\":\"H2\",\"FarmRoomId\":\"h2\"}]");
        ok("api/ReportData/GetBreedingStockByWeekNo", "[{\"BreedingStock_Id\":\"bs1\",\"PoultryPhase\":\"1\",\"ShiftToTime\":\"2024-01-01\","
                + "\"BeginDate\":\"2024-01-01\",\"EndDate\":\"2024-01-21\",\"IsBroodTime\":\"true\",\"IsIncubationPeriod\":\"false\",\"IsLayEggs\":\"false\","
                + "\"Details\":[{\"Detail_Id\":\"d1\",\"Bacth_Id\":\"bt1\",\"BatchNO\":\"B-1\"}]}]");
        ProductRecordActivity a = start(ProductRecordActivity.class, extras("farmerid", "f1", "farmername", "North"));
        assertEquals("North", text(a, R.id.product_record_farm));
        click(a, R.id.product_record_tung);
        pick(0);
        // Filling both week fields sends the query without any button press. settle lets the reply
        // land before the request is read.
        type(a, R.id.product_record_start_week, "1");
        type(a, R.id.product_record_end_week, "3");
        settle();
        JSONObject asked = new JSONObject(body("api/ReportData/GetBreedingStockByWeekNo"));
        assertEquals("h2", asked.getString("FarmRoomId"));
        assertEquals("3", asked.getString("WeekEnd"));
        RecyclerView rv = a.findViewById(R.id.product_record_recycle);
        RecyclerView batches = row(rv, 0).findViewById(R.id.list_product_record_recycle);
        // The first report button stays disabled until a batch row is picked. The second button
        // stays disabled even after the pick.
        assertTrue(!a.findViewById(R.id.product_record_look1).isEnabled());
        clickRow(batches, 0);
        assertTrue(a.findViewById(R.id.product_record_look1).isEnabled());
        assertTrue(!a.findViewById(R.id.product_record_look2).isEnabled());
        click(a, R.id.product_record_look1);
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(MyWebViewTwoActivity.class.getName(), report.getComponent().getClassName());
        // The link is built, in this order, from: the stored org id o1, a fixed 8, the stock's
        // begin and end dates, farm f1, house h2, stock bs1, phase 1 and detail d1.
        assertTrue(report.getStringExtra("myurl").contains("Mobile/Production/Report/Page/o1/8/2024-01-01/2024-01-21/f1/h2/bs1/1/d1/"));

        // Changing phase reloads the houses from a different endpoint. Pressing end time before
        // any start time is chosen gives the start-time toast.
        ok("api/ProdData/GetFarmRoomFrameOut", "[{\"FarmRoomName\":\"H2\",\"FarmRoomId\":\"h2\"}]");
        click(a, R.id.product_record_phase);
        click(a, R.id.product_record_endtime);
        assertEquals(str(R.string.product_record_start_time), toast());
    }
}
