/*
 * Tests the master-data screens, which are the list screens and the add or edit forms for reasons,
 * drugs, additives, suppliers and breeds. It stubs server replies, clicks through views and checks
 * the parsed request bodies. The @Before stubs supply shared pick lists: one application method
 * m1, one supplier s1, and the units u1 (mL) and u2 (g). As a result, pick(0) in the forms yields
 * m1 or s1, and a new additive defaults to the first unit. The forms validate one field per save
 * attempt, each with its own toast, so the tests fill fields in the order the checks run.
 */
package com.cytanex.user.farmerzai.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.MainManageActivity;
import com.cytanex.user.farmerzai.ProductManage.AddAdditiveActivity;
import com.cytanex.user.farmerzai.ProductManage.AddDrugActivity;
import com.cytanex.user.farmerzai.ProductManage.AddReasonActivity;
import com.cytanex.user.farmerzai.ProductManage.AddSupplierActivity;
import com.cytanex.user.farmerzai.ProductManage.AddVarietiesActivity;
import com.cytanex.user.farmerzai.ProductManage.MainListActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Job 1: master data (additives, drugs, reasons, suppliers, breeds) and their lists. */
public class MasterDataTest extends ProductionBase {

    /**
     * These stubs serve every test in the class. A test that stubs the same path again, as the
     * no-unit tests do with an empty GetCommonUnit list, replaces the reply for that test.
     */
    @Before
    public void lists() {
        signedIn();
        ok("api/ProdData/GetApplicationMethod", "[{\"ApplicationMethodName\":\"Oral\",\"Id\":\"m1\"}]");
        ok("api/MasterData/GetSuppliers", "[{\"Name\":\"Acme\",\"Id\":\"s1\",\"CreateTimeString\":\"2024-01-02\"}]");
        ok("api/ProdData/GetCommonUnit", "[{\"UnitName\":\"mL\",\"Id\":\"u1\"},{\"UnitName\":\"g\",\"Id\":\"u2\"}]");
    }

    /**
     * Hub line3 opens the list titled for reasons, and its row opens the edit form with reasonid
     * r7. An emptied name is refused with a toast. Saving the new name sends Id r7 and finishes
     * the form.
     */
    @Test
    public void editsAReasonFromTheSettingsList() throws Exception {
        ok("api/MasterData/GetDeadOrEliminateReasons", "[{\"Name\":\"Heat\",\"Id\":\"r7\",\"CreateTimeString\":\"2024-03-01\"}]");
        // The single-reason reply carries the whole record, including an empty Mark and the
        // creator and org fields, which the form loads before the edit.
        ok("api/MasterData/GetDeadOrEliminateReason", "{\"Id\":\"r7\",\"Name\":\"Heat\",\"Mark\":\"\",\"CreateTimeString\":\"x\",\"CreateUserId\":\"u9\",\"OrgId\":\"o1\"}");
        ok("api/MasterData/UpdateDeadOrEliminateReason", "null");
        MainManageActivity hub = start(MainManageActivity.class);
        click(hub, R.id.main_manage_line3);
        MainListActivity list = start(MainListActivity.class, started());
        assertEquals(str(R.string.maindate_reason), text(list, R.id.titlebar_title));
        RecyclerView rv = list.findViewById(R.id.mainlist_recycle);
        assertTrue(texts(row(rv, 0)).contains("Heat"));
        clickRow(rv, 0);
        // getNextStartedActivity takes the intent the row click launched, so it can be passed to
        // start for the edit form.
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals("r7", edit.getStringExtra("reasonid"));
        AddReasonActivity form = start(AddReasonActivity.class, edit);
        assertEquals("Heat", text(form, R.id.addreason_reason));
        // Clearing the loaded name makes the first save fail with the reason toast.
        type(form, R.id.addreason_reason, "");
        click(form, R.id.addreason_keep);
        assertEquals(str(R.string.addreason_input_reason), toast());
        type(form, R.id.addreason_reason, "Heat stress");
        click(form, R.id.addreason_keep);
        JSONObject sent = new JSONObject(body("api/MasterData/UpdateDeadOrEliminateReason"));
        assertEquals("r7", sent.getString("Id"));
        assertEquals("Heat stress", sent.getString("Name"));
        assertTrue(form.isFinishing());
    }

    /**
     * Line5 leads to the drug list, whose row must open AddDrugActivity with drugid d3. Line6
     * leads to an additive list with no rows, where messagenull is shown and the add button opens
     * AddAdditiveActivity with additiveid "0".
     */
    @Test
    public void drugAndAdditiveListsOpenTheirEditors() {
        ok("api/ProdData/GetMedichineByOrgId", "[{\"Name\":\"Amoxil\",\"Id\":\"d3\"}]");
        ok("api/ProdData/GetFeedAdditivyByOrgId", "[]");
        MainManageActivity hub = start(MainManageActivity.class);
        click(hub, R.id.main_manage_line5);
        MainListActivity drugs = start(MainListActivity.class, started());
        clickRow((RecyclerView) drugs.findViewById(R.id.mainlist_recycle), 0);
        Intent edit = shadowOf(drugs).getNextStartedActivity();
        assertEquals(AddDrugActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("d3", edit.getStringExtra("drugid"));
        // The same hub is clicked a second time; the additive stub is an empty array.
        click(hub, R.id.main_manage_line6);
        MainListActivity additives = start(MainListActivity.class, started());
        assertEquals(View.VISIBLE, additives.findViewById(R.id.messagenull).getVisibility());
        click(additives, R.id.mainlist_add);
        Intent add = shadowOf(additives).getNextStartedActivity();
        assertEquals(AddAdditiveActivity.class.getName(), add.getComponent().getClassName());
        // Here "0" marks a new record, matching how the new additive and supplier forms are
        // started in the other tests.
        assertEquals("0", add.getStringExtra("additiveid"));
    }

    /**
     * Six keep presses are refused, each with the toast for the first field still missing: name,
     * company, mode, wait, treatment, then supplier. The seventh press sends Id "0", method m1,
     * supplier s1 and unit u1, then finishes the form.
     */
    @Test
    public void newAdditiveChecksEachField() throws Exception {
        ok("api/ProdData/AddOrModifyFeedAdditivy", "null");
        AddAdditiveActivity a = start(AddAdditiveActivity.class, extras("additiveid", "0"));
        // The unit field starts on the first stubbed unit, mL, which is why UnitId u1 is sent
        // although no unit is ever picked.
        assertEquals("mL", text(a, R.id.addadditive_companyone));
        click(a, R.id.addadditive_keep);
        assertEquals(str(R.string.additive_input_name), toast());
        type(a, R.id.addadditive_name, "Zinc");
        click(a, R.id.addadditive_keep);
        assertEquals(str(R.string.immune_medicine_company), toast());
        type(a, R.id.addadditive_company, "5");
        click(a, R.id.addadditive_keep);
        assertEquals(str(R.string.immune_medicine_modename), toast());
        click(a, R.id.addadditive_mode);
        pick(0);
        click(a, R.id.addadditive_keep);
        assertEquals(str(R.string.immune_medicine_wait), toast());
        type(a, R.id.addadditive_wait, "3");
        click(a, R.id.addadditive_keep);
        assertEquals(str(R.string.immune_medicine_treatment), toast());
        type(a, R.id.addadditive_treatment, "2");
        click(a, R.id.addadditive_keep);
        assertEquals(str(R.string.immune_medicine_suppliername), toast());
        click(a, R.id.addadditive_supplier);
        pick(0);
        click(a, R.id.addadditive_keep);
        JSONObject sent = new JSONObject(body("api/ProdData/AddOrModifyFeedAdditivy"));
        assertEquals("0", sent.getString("Id"));
        assertEquals("m1", sent.getString("ApplicationMethodId"));
        assertEquals("s1", sent.getString("SupplierId"));
        assertEquals("u1", sent.getString("UnitId"));
        // CreatorId u1 is never entered on the form.
        assertEquals("u1", sent.getString("CreatorId"));
        assertTrue(a.isFinishing());
    }

    /**
     * The loaded drug has an empty TreatmentPeriod, so the first save is refused with
     * immune_input5. After "5" is typed, the save keeps the loaded unit u2 rather than the first
     * unit u1. An existing id also switches the title to adddrug_title2.
     */
    @Test
    public void drugEditKeepsLoadedChoicesAndChecksCourse() throws Exception {
        ok("api/ProdData/GetMedichineById", "{\"Id\":\"d3\",\"Name\":\"Amoxil\",\"ApplicationMethodId\":\"m1\",\"Mark\":\"\","
                + "\"ApplicationMethodName\":\"Oral\",\"Dosage\":\"2\",\"OrgId\":\"o1\",\"CreatorId\":\"u1\",\"SupplierId\":\"s1\","
                + "\"TreatmentPeriod\":\"\",\"UnitId\":\"u2\",\"UnitName\":\"g\",\"SupplierName\":\"Acme\"}");
        ok("api/ProdData/AddOrModifyMedichine", "null");
        AddDrugActivity a = start(AddDrugActivity.class, extras("drugid", "d3"));
        assertEquals(str(R.string.adddrug_title2), text(a, R.id.titlebar_title));
        click(a, R.id.adddrug_keep);
        assertEquals(str(R.string.immune_input5), toast());
        type(a, R.id.adddrug_treatment, "5");
        click(a, R.id.adddrug_keep);
        JSONObject sent = new JSONObject(body("api/ProdData/AddOrModifyMedichine"));
        assertEquals("d3", sent.getString("Id"));
        assertEquals("u2", sent.getString("UnitId"));
        assertEquals("5", sent.getString("TreatmentPeriod"));
    }

    /**
     * A name alone is refused with the province toast. Picking Beijing loads the cities, and then
     * the contact person and phone are each demanded in turn. The request sends the province's
     * AdCode 110000 as ProvinceId and the city's name as CityName.
     */
    @Test
    public void newSupplierNeedsRegionAndTheirContact() throws Exception {
        ok("api/Common/GetProvince", "[{\"CnName\":\"Beijing\",\"AdCode\":\"110000\",\"CityCode\":\"010\"}]");
        ok("api/Common/GetCity", "[{\"CnName\":\"Dongcheng\",\"AdCode\":\"110101\",\"CityCode\":\"010\"}]");
        ok("api/MasterData/AddSupplier", "null");
        AddSupplierActivity a = start(AddSupplierActivity.class, extras("supplierid", "0"));
        type(a, R.id.addsupplier_name, "Acme");
        click(a, R.id.addsupplier_keep);
        assertEquals(str(R.string.addsupplier_input_province), toast());
        click(a, R.id.addsupplier_province);
        pick(0);
        // The city request must carry the chosen province's CityCode 010, so the province has to
        // be picked before the city list is opened.
        assertTrue(body("api/Common/GetCity").contains("\"CityCode\":\"010\""));
        click(a, R.id.addsupplier_city);
        pick(0);
        click(a, R.id.addsupplier_keep);
        assertEquals(str(R.string.addsupplier_input_person2), toast());
        type(a, R.id.addsupplier_personname2, "Li");
        click(a, R.id.addsupplier_keep);
        assertEquals(str(R.string.addsupplier_input_phone2), toast());
        type(a, R.id.addsupplier_number2, "123");
        click(a, R.id.addsupplier_keep);
        JSONObject sent = new JSONObject(body("api/MasterData/AddSupplier"));
        assertEquals("110000", sent.getString("ProvinceId"));
        assertEquals("Dongcheng", sent.getString("CityName"));
    }

    /**
     * Editing breed v1 shows its name in a disabled field. The first keep press does not save; it
     * relabels the button. The second press is refused for the missing generation. After Parent is
     * picked, Generation 54 is sent for Id v1.
     */
    @Test
    public void breedOpensLockedAndNeedsAGenerationForPoultry() throws Exception {
        ok("api/ProdData/GetGeneration", "[{\"Name\":\"Parent\",\"Id\":\"54\"}]");
        // Several fields hold the literal string "null", not JSON null; the expected generation
        // toast shows that a Generation of "null" counts as none chosen.
        ok("api/Common/GetVariety", "{\"Id\":\"v1\",\"Name\":\"Pekin\",\"Generation\":\"null\",\"MyComContact\":\"null\",\"MyComMobile\":\"null\","
                + "\"OtherComContact\":\"null\",\"OtherComMobile\":\"null\",\"Mark\":\"null\",\"CreateUserId\":\"u1\",\"OrgId\":\"o1\"}");
        ok("api/Common/UpdateVariety", "null");
        AddVarietiesActivity a = start(AddVarietiesActivity.class, extras("varietiesid", "v1", "animaltype", "18"));
        assertEquals("Pekin", text(a, R.id.addvarieties_name));
        assertTrue(!a.findViewById(R.id.addvarieties_name).isEnabled());
        click(a, R.id.addvarieties_keep);
        assertEquals(str(R.string.see_farmer_subit), text(a, R.id.addvarieties_keep));
        click(a, R.id.addvarieties_keep);
        assertEquals(str(R.string.addvaccine_input_generation), toast());
        click(a, R.id.addvarieties_second);
        pick(0);
        click(a, R.id.addvarieties_keep);
        JSONObject sent = new JSONObject(body("api/Common/UpdateVariety"));
        assertEquals("v1", sent.getString("Id"));
        assertEquals("54", sent.getString("Generation"));
    }

    /**
     * With the unit list stubbed empty, filling every other field still ends in the data_empty
     * toast.
     */
    @Test
    public void newAdditiveWithNoUnitsIsNotSaved() {
        ok("api/ProdData/GetCommonUnit", "[]");
        AddAdditiveActivity a = start(AddAdditiveActivity.class, extras("additiveid", "0"));
        type(a, R.id.addadditive_name, "Zinc");
        type(a, R.id.addadditive_company, "5");
        click(a, R.id.addadditive_mode);
        pick(0);
        type(a, R.id.addadditive_wait, "3");
        type(a, R.id.addadditive_treatment, "2");
        click(a, R.id.addadditive_supplier);
        pick(0);
        click(a, R.id.addadditive_keep);
        assertEquals(str(R.string.data_empty), toast());
        // A count of zero shows the save request was never made, not merely refused.
        assertEquals(0, cloud.count("api/ProdData/AddOrModifyFeedAdditivy"));
    }

    /**
     * The same empty-unit case on the new-drug form: data_empty is toasted and
     * AddOrModifyMedichine is never called.
     */
    @Test
    public void newDrugWithNoUnitsIsNotSaved() {
        ok("api/ProdData/GetCommonUnit", "[]");
        AddDrugActivity a = start(AddDrugActivity.class, extras("drugid", "0"));
        type(a, R.id.adddrug_name, "Amoxil");
        type(a, R.id.adddrug_company, "2");
        click(a, R.id.adddrug_mode);
        pick(0);
        type(a, R.id.adddrug_treatment, "5");
        click(a, R.id.adddrug_keep);
        assertEquals(str(R.string.data_empty), toast());
        assertEquals(0, cloud.count("api/ProdData/AddOrModifyMedichine"));
    }

    /**
     * No city is picked, yet the request is still sent, so the city is not among the checked
     * fields. The server answers Code -1 with an empty Msg.
     */
    @Test
    public void refusedSupplierSaveIsToldAndUnlocked() throws Exception {
        ok("api/Common/GetProvince", "[{\"CnName\":\"Beijing\",\"AdCode\":\"110000\",\"CityCode\":\"010\"}]");
        cloud.reply("api/MasterData/AddSupplier", "{\"Code\":\"-1\",\"Msg\":\"\",\"Data\":null}");
        AddSupplierActivity a = start(AddSupplierActivity.class, extras("supplierid", "0"));
        type(a, R.id.addsupplier_name, "Acme");
        click(a, R.id.addsupplier_province);
        pick(0);
        type(a, R.id.addsupplier_personname2, "Li");
        type(a, R.id.addsupplier_number2, "123");
        click(a, R.id.addsupplier_keep);
        JSONObject sent = new JSONObject(body("api/MasterData/AddSupplier"));
        // CreateUserId u1 and OrgId o1 are never typed, so they come from state set before the
        // test.
        assertEquals("u1", sent.getString("CreateUserId"));
        assertEquals("o1", sent.getString("OrgId"));
        // With an empty Msg the toast is the generic network_error text. In PlanListTest, by
        // contrast, a non-empty Msg is shown as it stands.
        assertEquals(str(R.string.network_error), toast());
        assertTrue(a.findViewById(R.id.addsupplier_name).isEnabled());
    }

    /**
     * A new breed with animaltype 1 and an empty generation list needs only a name: one keep press
     * sends exactly one AddVariety. The Code -1 reply must toast network_error and leave the name
     * field enabled.
     */
    @Test
    public void refusedBreedSaveIsToldAndUnlocked() {
        ok("api/ProdData/GetGeneration", "[]");
        cloud.reply("api/Common/AddVariety", "{\"Code\":\"-1\",\"Msg\":\"\",\"Data\":null}");
        AddVarietiesActivity a = start(AddVarietiesActivity.class, extras("varietiesid", "0", "animaltype", "1"));
        type(a, R.id.addvarieties_name, "Pekin");
        click(a, R.id.addvarieties_keep);
        assertEquals(1, cloud.count("api/Common/AddVariety"));
        assertEquals(str(R.string.network_error), toast());
        assertTrue(a.findViewById(R.id.addvarieties_name).isEnabled());
    }
}
