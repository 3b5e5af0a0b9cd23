/*
 * Drives WeighSettingActivity through Robolectric against canned cloud replies, checking the form
 * a user fills in before online weighing. farmReplies gives every drop list and stock-count
 * endpoint a one-row answer, so each pick(0) has a row to tap; tests override single replies to
 * reach edge cases. Each test taps fields in the order the activity demands, then checks either
 * the toast that blocks Next or the extras of the ContentActivity intent it starts. The shared
 * helpers come from WeighingBase.
 */
package com.cytanex.user.farmerzai.weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cytanex.user.farmerzai.Bluetooth.ContentActivity;
import com.cytanex.user.farmerzai.Bluetooth.WeighSettingActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Test;

/** Job 2: set up an online weighing session (WeighSettingActivity, address 0). */
public class WeighSettingTest extends WeighingBase {

    /**
     * The single batch lets the activity pick it without a dialog, and both sex counts are
     * non-zero so either sex can be chosen.
     */
    static void farmReplies() {
        ok("api/Device/GetCompanyDeviceDropList", "[{\"DeviceName\":\"Scale room A\",\"Id\":\"d1\"}]");
        ok("api/WeighingTemplate/GetWeighingTemplateDropList", "[{\"TemplateName\":\"Broiler\",\"Id\":\"t1\"}]");
        ok("api/Common/GetFarmListByAnimalType", "[{\"FarmName\":\"North farm\",\"Id\":\"f1\"}]");
        ok("api/ProdData/GetFarmRoomListWhichHaveProdData", "[{\"FarmRoomName\":\"House 1\",\"Id\":\"h1\"}]");
        ok("api/Farm/GetFarmRoomColDropList", "[{\"ColName\":\"Row 1\",\"Id\":\"c1\"}]");
        ok("api/WeighingData/GetMoveBatchNoList", "[{\"BatchNo\":\"B2024\"}]");
        ok("api/WeighingData/VerifyTheAmount", "{\"MaleCnt\":10,\"FeMaleCnt\":12}");
        ok("api/WeighingTemplate/GetWeighingTemplateById",
                "{\"Unit\":1,\"ThinMin\":0,\"ThinMax\":1,\"NormalMin\":1,\"NormalMax\":2,\"FatMin\":2,\"FatMax\":3}");
    }

    /** The scale picker hands back "name--mac", as BluetoothActivity does. */
    static void scalePicked(WeighSettingActivity a) {
        click(a, R.id.weight_bluetooth);
        // Request code 1001 and the "name--mac" extra stand in for the picker's answer; the text
        // is split at "--" into DEVICE_NAME "Scale2" and DEVICE_ADDRESS "00:11:22:33:44:77".
        shadowOf(a).receiveResult(started(), 1001, new Intent().putExtra("bluetoothname", "Scale2--00:11:22:33:44:77"));
    }

    @Test
    public void setUpASessionAndStartWeighing() throws Exception {
        farmReplies();
        // Replies are set before start because the activity may fetch lists as it opens.
        WeighSettingActivity a = start(WeighSettingActivity.class);
        scalePicked(a);
        click(a, R.id.weight_device);
        pick(0);
        click(a, R.id.weight_name);
        pick(0);
        type(a, R.id.weight_target1, "2100");
        type(a, R.id.weight_target2, "85");
        click(a, R.id.weight_farmer);
        pick(0);
        click(a, R.id.weight_tung);
        pick(0);
        // Picking a house sends its id, h1, as FarmRoomId to the stock-count endpoint.
        assertEquals("h1", new JSONObject(body("api/WeighingData/VerifyTheAmount")).getString("FarmRoomId"));
        assertEquals("B2024", text(a, R.id.weight_batchname)); // the house's only batch is chosen for the user
        click(a, R.id.weight_row);
        pick(0);
        click(a, R.id.weight_hen);
        click(a, R.id.weight_varieties2);
        assertEquals("Scale room A|Broiler|North farm|House 1|Row 1",
                text(a, R.id.weight_devicename) + "|" + text(a, R.id.weight_namename) + "|" + text(a, R.id.weight_farmername)
                        + "|" + text(a, R.id.weight_tungname) + "|" + text(a, R.id.weight_rowname));
        click(a, R.id.weight_next);

        Intent next = started();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Scale2", next.getStringExtra("DEVICE_NAME"));
        assertEquals("00:11:22:33:44:77", next.getStringExtra("DEVICE_ADDRESS"));
        // Six extras are joined with "/" so one assert covers them; modeid is the template id t1
        // picked at weight_name.
        assertEquals("North farm/House 1/f1/h1/t1/2", next.getStringExtra("farmername") + "/" + next.getStringExtra("tungname")
                + "/" + next.getStringExtra("farmerid") + "/" + next.getStringExtra("tungid") + "/"
                + next.getStringExtra("modeid") + "/" + next.getStringExtra("varieties_id"));
        JSONObject option = new JSONObject(next.getStringExtra("option"));
        // TargetWeight and TargetEvenness carry the typed 2100 and 85 as text; Gender is 1 after
        // tapping weight_hen.
        assertEquals("d1|1|2100|85|2|f1|h1|c1|B2024|o1", option.getString("DeviceId") + "|" + option.getString("Gender") + "|"
                + option.getString("TargetWeight") + "|" + option.getString("TargetEvenness") + "|"
                + option.getString("ReportDataType") + "|" + option.getString("FarmId") + "|" + option.getString("FarmRoomId")
                + "|" + option.getString("FarmRoomCol_Id") + "|" + option.getString("BatchNo") + "|" + option.getString("OrgId"));
    }

    @Test
    public void eachCheckInTurn() {
        farmReplies();
        // Two batches stop the automatic batch choice, zero counts leave no sex to choose, and an
        // empty row list makes the row picker refuse.
        ok("api/WeighingData/GetMoveBatchNoList", "[{\"BatchNo\":\"B1\"},{\"BatchNo\":\"B2\"}]");
        ok("api/WeighingData/VerifyTheAmount", "{\"MaleCnt\":0,\"FeMaleCnt\":0}");
        ok("api/Farm/GetFarmRoomColDropList", "[]");
        WeighSettingActivity a = start(WeighSettingActivity.class);
        // Each next() call shows the check order: scale, device, target weight, evenness, farm,
        // house, batch, sex.
        next(a, R.string.weightsetting_toast_bluetooth);
        scalePicked(a);
        next(a, R.string.datagroup_input_device);
        click(a, R.id.weight_device);
        pick(0);
        next(a, R.string.weightsetting_toast_weight);
        type(a, R.id.weight_target1, "2100");
        next(a, R.string.weightsetting_toast_uniformity);
        type(a, R.id.weight_target2, "85");
        next(a, R.string.useradd_hintbind);
        click(a, R.id.weight_cock);
        // Tapping a sex before a house is refused with the house message.
        assertEquals(a.getString(R.string.deviceadd_inputtung), toast()); // sex needs a house first
        click(a, R.id.weight_tung);
        // With no farm chosen yet, the house list is empty.
        assertEquals(a.getString(R.string.data_empty), toast()); // houses come with a farm
        click(a, R.id.weight_farmer);
        pick(0);
        next(a, R.string.deviceadd_inputtung);
        click(a, R.id.weight_tung);
        pick(0);
        click(a, R.id.weight_row);
        assertEquals(a.getString(R.string.data_empty), toast());
        // The empty row list did not block Next, which moves on to the batch, so the row is
        // optional.
        next(a, R.string.drinkmessage_batch);
        click(a, R.id.weight_batch);
        // Index 1 picks the second batch, B2.
        pick(1);
        next(a, R.string.bluetooth_cookhen);
        click(a, R.id.weight_hen);
        assertEquals(a.getString(R.string.bluetooth_input), toast()); // no birds in stock

        // females only: female is chosen for the user and male is refused
        ok("api/WeighingData/VerifyTheAmount", "{\"MaleCnt\":0,\"FeMaleCnt\":8}");
        click(a, R.id.weight_tung);
        pick(0);
        click(a, R.id.weight_batch);
        pick(0);
        click(a, R.id.weight_cock);
        // The refusal is compared with a fixed literal, not a string resource.
        assertEquals("只有母鸡有存栏", toast());
        // Next succeeds with no sex tapped, so the female was set for the user.
        click(a, R.id.weight_next);
        assertEquals(ContentActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void openedForAHouse() throws Exception {
        farmReplies();
        // Passing farm and house ids and names prefills both fields, and the batch list is fetched
        // for h1 at start.
        WeighSettingActivity a = start(WeighSettingActivity.class, new Intent().putExtra("address2", 0).putExtra("farmerid", "f1")
                .putExtra("tungid", "h1").putExtra("farmername", "North farm").putExtra("tungname", "House 1"));
        assertEquals("North farm|House 1|B2024", text(a, R.id.weight_farmername) + "|" + text(a, R.id.weight_tungname)
                + "|" + text(a, R.id.weight_batchname));
        assertEquals("h1", new JSONObject(body("api/WeighingData/GetMoveBatchNoList")).getString("FarmRoomId"));
        scalePicked(a);
        click(a, R.id.weight_device);
        pick(0);
        type(a, R.id.weight_target1, "2100");
        type(a, R.id.weight_target2, "85");
        click(a, R.id.weight_next);
        Intent next = started();
        // Next succeeds and Gender is 0 even though no sex was tapped on this path.
        assertEquals("f1 h1 0", next.getStringExtra("farmerid") + " " + next.getStringExtra("tungid") + " "
                + new JSONObject(next.getStringExtra("option")).getString("Gender"));
    }

    @Test
    public void aHouseWithoutBirdsDropsTheSexChosenBefore() {
        farmReplies();
        WeighSettingActivity a = start(WeighSettingActivity.class);
        scalePicked(a);
        click(a, R.id.weight_device);
        pick(0);
        type(a, R.id.weight_target1, "2100");
        type(a, R.id.weight_target2, "85");
        click(a, R.id.weight_farmer);
        pick(0);
        click(a, R.id.weight_tung);
        pick(0); // both sexes: male is chosen for the user
        // Counts drop to zero before the same house is picked again.
        ok("api/WeighingData/VerifyTheAmount", "{\"MaleCnt\":0,\"FeMaleCnt\":0}");
        click(a, R.id.weight_tung);
        pick(0);
        // Next now stops at the sex message, so the male chosen earlier was cleared.
        next(a, R.string.bluetooth_cookhen);
    }

    /** Taps next: the form stops with the message of the first empty field. */
    private static void next(WeighSettingActivity a, int message) {
        click(a, R.id.weight_next);
        assertEquals(a.getString(message), toast());
        assertNull(started());
    }
}
