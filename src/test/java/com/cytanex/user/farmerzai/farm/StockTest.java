/*
 * Drives the stock screen in each of the four forms chosen by the "address" extra: 1 moves batches
 * into a house, 4 transfers stock between houses, 2 records deaths and culls, and 3 sells. It also
 * covers the history screen. Each form loads the farm's houses, the user list and the existing
 * batches, picks a house, and saves to its own Production endpoint after a confirm dialog. Keep
 * stops with a toast at a missing or too-large field. Two tests check that a failed house load, or
 * leaving before replies arrive, leaves the screen standing and posts nothing.
 */
package com.cytanex.user.farmerzai.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytanex.user.farmerzai.HandManageActivity;
import com.cytanex.user.farmerzai.HandManageHistroy;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.TungManageActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 6: stock moved in, moved out, sold, dead or culled, and the history of each. */
public class StockTest extends FarmBase {

    /**
     * Three houses for farm 31, built with the house test's helper; the move-in and death tests
     * open on House 3 and House 2 respectively.
     */
    static final String HOUSES = "{\"FarmRoomCount\":\"3\",\"FarmRooms\":["
            + HouseManageTest.room("51", "House 1", "-100", "-100", "0", "-100", "null") + ","
            + HouseManageTest.room("52", "House 2", "4", "2", "300", "v1", "[\"B001\"]") + ","
            + HouseManageTest.room("53", "House 3", "2", "1", "0", "v1", "null") + "]}";
    /**
     * Served for every house-details request: one batch, B001, whose detail holds 300 with male
     * and female counts of zero.
     */
    static final String STOCK = "{\"Id\":\"b52\",\"VarietyId\":\"v1\",\"VarietyName\":\"Leghorn\",\"Generation\":\"53\",\"Phase\":\"2\","
            + "\"BreedingMethods\":\"4\",\"DayAge\":40,\"ShiftToTimeString\":\"2024-03-01\","
            + "\"Details\":[{\"Id\":\"d1\",\"BatchNo\":\"B001\",\"Batch_Id\":\"9\",\"BreedingMethods\":\"4\",\"FemaleCnt\":\"0\",\"MaleCnt\":\"0\",\"Cnt\":\"300\"}]}";

    @Before
    public void setUp() {
        signedIn();
        ok("api/Production/GetHouseSettingsByFarmId", HOUSES);
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"UserList\":[{\"FullName\":\"Wang\",\"Id\":\"7\"}],\"FarmList\":[]}");
        // The existing batch A100 of variety v1, with day age 12, is what the merge test matches a
        // typed number against.
        ok("api/Production/GetBreedingStockBatchResults", "[{\"BatchNO\":\"A100\",\"Id\":\"5\",\"Generation\":\"53\",\"VarietyName\":\"Leghorn\","
                + "\"BreedingMethods\":\"2\",\"VarietyId\":\"v1\",\"RoomBatchs\":[{\"DayAge\":\"12\"}]}]");
        ok("api/Production/GetBreedingStockIncludeDetailsByFarmRoomId", STOCK);
        // The target list for transfers holds a single house, House 3 with id 53.
        ok("api/Production/GetTurnUpFarmRoomViews", "[{\"FarmRoomName\":\"House 3\",\"FarmRoomId\":\"53\"}]");
    }

    /**
     * Every form needs farmerid; the address value picks which form is shown.
     */
    private HandManageActivity open(String address) {
        Intent i = new Intent();
        i.putExtra("farmerid", "31");
        i.putExtra("farmername", "North farm");
        i.putExtra("address", address);
        return start(HandManageActivity.class, i);
    }

    @Test
    public void movesABatchIntoASetUpHouse() throws Exception {
        HandManageActivity a = open("1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.hand_manage_one_nested_scroll).getVisibility());
        // House 3 is the first empty house that is set up: it is chosen, males only
        assertEquals(a.getString(R.string.tung_manage_stage1), text(a, R.id.manage_input_tung_stage));
        // The person field starts filled with the one user from the dropdown reply, whose Id 7 is
        // later sent as ShiftToUserId.
        assertEquals("Wang", text(a, R.id.manage_input_tung_personT));
        // Keep is pressed after each field is filled, so the checks are seen in order: toast7
        // while the day age is empty, toast2 while the batch number is empty, toast4 while the
        // count is empty.
        click(a, R.id.manage_input_tung_keep);
        assertEquals(a.getString(R.string.tung_manage_input_toast7), toast());
        type(a, R.id.manage_input_tung_day, "10");
        // Typing a day age fills the stage time field on its own.
        assertTrue(text(a, R.id.manage_input_tung_stageTimeT).length() > 0);
        click(a, R.id.manage_input_tung_keep);
        assertEquals(a.getString(R.string.tung_manage_input_toast2), toast());
        View batch = ((LinearLayout) a.findViewById(R.id.hand_manage_one_loop)).getChildAt(0);
        assertEquals(View.VISIBLE, batch.findViewById(R.id.list_hand_one_maleL).getVisibility());
        put(batch, R.id.list_hand_one_number, "A101");
        click(a, R.id.manage_input_tung_keep);
        assertEquals(a.getString(R.string.tung_manage_input_toast4), toast());
        put(batch, R.id.list_hand_one_male, "250");
        click(a, R.id.manage_input_tung_keep);
        // The confirm dialog shows the typed batch number followed by a dash and a suffix.
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.dialog_input_number).startsWith("A101-"));
        ok("api/Production/ShiftToBreedingStock", "null");
        tap(dialog(), R.id.dialog_input_yes);
        JSONObject sent = new JSONObject(body("api/Production/ShiftToBreedingStock"));
        assertEquals("53", sent.getString("FarmRoomId"));
        assertEquals("10", sent.getString("DayAge"));
        assertEquals("7", sent.getString("ShiftToUserId"));
        JSONObject b = sent.getJSONArray("Batchs").getJSONObject(0);
        assertEquals("A101", b.getString("BatchNO"));
        assertEquals("250", b.getString("MaleCnt"));
        // With only the male count typed, Cnt equals MaleCnt: 250.
        assertEquals("250", b.getString("Cnt"));
        // A successful save opens the history screen for the same form.
        Intent history = started();
        assertEquals(HandManageHistroy.class.getName(), history.getComponent().getClassName());
        assertEquals("1", history.getStringExtra("address"));
    }

    @Test
    public void batchNumbersMergeOrRepeatAndUnsetHousesAskToBeSet() {
        HandManageActivity a = open("1");
        View batch = ((LinearLayout) a.findViewById(R.id.hand_manage_one_loop)).getChildAt(0);
        // an existing batch of the same variety and method: merge, taking its day age
        EditText number = batch.findViewById(R.id.list_hand_one_number);
        number.setText("A100");
        // setText does not move focus, so the focus listener that checks the number is called
        // directly, as if the field had lost focus.
        number.getOnFocusChangeListener().onFocusChange(number, false);
        tap(dialog(), R.id.dialog_yes);
        assertEquals("12", text(a, R.id.manage_input_tung_day));
        // a second row may not repeat it
        put(batch, R.id.list_hand_one_male, "10");
        click(a, R.id.manage_input_tung_add);
        EditText second = ((LinearLayout) a.findViewById(R.id.hand_manage_one_loop)).getChildAt(1).findViewById(R.id.list_hand_one_number);
        second.setText("A100");
        second.getOnFocusChangeListener().onFocusChange(second, false);
        assertEquals(a.getString(R.string.tung_manage_input_toast1), toast());
        // The repeated number is rejected and the field is emptied.
        assertEquals("", second.getText().toString());
        // a house without variety, stage or method offers house management
        tapRow(a.getWindow().getDecorView(), R.id.manage_input_tung_recycle, 0);
        // Confirming the prompt for House 1 (51) opens house management with inputtype "4" for
        // that house.
        tap(dialog(), R.id.dialog_yes);
        Intent set = started();
        assertEquals(TungManageActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("4", set.getStringExtra("inputtype"));
        assertEquals("51", set.getStringExtra("tungid"));
    }

    @Test
    public void savingWhenTheHousesFailedToLoadDoesNotCrash() {
        // A reply with Code 500 to the house load is shown as the network error toast.
        cloud.reply("api/Production/GetHouseSettingsByFarmId", "{\"Code\":\"500\",\"Msg\":\"\"}");
        HandManageActivity a = open("1");
        assertEquals(a.getString(R.string.network_error), toast());
        type(a, R.id.manage_input_tung_stageTimeT, "2024-03-01");
        type(a, R.id.manage_input_tung_day, "10");
        // The person still defaults, because the user list comes from a separate request that
        // succeeds.
        assertEquals("Wang", text(a, R.id.manage_input_tung_personT));
        click(a, R.id.manage_input_tung_keep);   // no house was chosen: nothing is saved
        assertNull(body("api/Production/ShiftToBreedingStock"));
    }

    @Test
    public void leavingTheStockScreensBeforeTheirRequestsFailDoesNotCrash() {
        // With these three replies removed, the requests fail; each screen below is created,
        // started, stopped and destroyed before settle() lets those failures arrive.
        cloud.remove("api/Production/GetHouseSettingsByFarmId");
        cloud.remove("api/device/GetBrandFarmAndUserDropDownList");
        cloud.remove("api/Production/GetBreedingStockBatchResults");
        Intent i = new Intent();
        i.putExtra("farmerid", "31");
        // each screen is left as soon as it has asked, before the failures come back
        for (String address : new String[]{"1", "2", "3", "4"}) {
            i.putExtra("address", address);
            Robolectric.buildActivity(HandManageActivity.class, i).create().start().stop().destroy();
        }
        settle();
        // One house request per form shows that each of the four screens got as far as asking
        // before it was destroyed.
        assertEquals(4, cloud.count("api/Production/GetHouseSettingsByFarmId"));
    }

    @Test
    public void movesPartOfABatchToAnotherHouse() throws Exception {
        HandManageActivity a = open("4");
        assertEquals(View.VISIBLE, a.findViewById(R.id.hand_manage_two_nested_scroll).getVisibility());
        // The batch line joins the batch number, the mixed label and the count of 300 from the
        // details reply, whose male and female counts are zero.
        assertEquals("B001-" + a.getString(R.string.tung_manage_input_maleandfemale) + "-300" + a.getString(R.string.add_farmer_only2),
                text(a, R.id.manage_output_tung_batch));
        // Keep before a batch is picked gives toast1.
        click(a, R.id.manage_output_tung_keep);
        assertEquals(a.getString(R.string.tung_manage_output_toast1), toast());
        click(a, R.id.manage_output_tung_batch2L);
        tapRow(dialog().getWindow().getDecorView(), R.id.dialog_person_recycle, 0);
        click(a, R.id.manage_output_tung_part);
        // With part chosen and no count typed, keep gives toast3.
        click(a, R.id.manage_output_tung_keep);
        assertEquals(a.getString(R.string.tung_manage_output_toast3), toast());
        // Typed key by key, 9 and 99 are kept and the third 9 is dropped.
        keys(a.getWindow().getDecorView(), R.id.manage_output_tung_number, "999");
        assertEquals("99", text(a, R.id.manage_output_tung_number));   // 999 is more than the stock of 300
        type(a, R.id.manage_output_tung_number, "120");
        click(a, R.id.manage_output_tung_keep);
        // A valid count still needs a target house: toast6 appears until row 0 of the target list,
        // House 3, is picked.
        assertEquals(a.getString(R.string.tung_manage_output_toast6), toast());
        click(a, R.id.manage_output_input_tungL);
        tapRow(dialog().getWindow().getDecorView(), R.id.dialog_person_recycle, 0);
        click(a, R.id.manage_output_tung_keep);
        // The transfer reply carries Code 601, which the screen shows as toast8; the request body
        // is still checked after it.
        cloud.reply("api/Production/TurnUpBreedingStock", "{\"Code\":\"601\",\"Msg\":\"\"}");
        tap(dialog(), R.id.dialog_output_yes);
        assertEquals(a.getString(R.string.tung_manage_output_toast8), toast());
        JSONObject sent = new JSONObject(body("api/Production/TurnUpBreedingStock"));
        // The source is the house whose stock was loaded, 52, and the target is the picked House
        // 3, 53; the part choice goes out as TrunUpType 2.
        assertEquals("52", sent.getString("SourceFarmRoomId"));
        assertEquals("53", sent.getString("TargetFarmRoomId"));
        assertEquals("120", sent.getString("Cnt"));
        assertEquals("2", sent.getString("TrunUpType"));
    }

    @Test
    public void recordsDeathsAndCullsAndSellsAWholeHouse() throws Exception {
        HandManageActivity a = open("2");
        // House 1 comes first and is empty; the stocked House 2 is chosen and its form shown
        assertEquals(View.VISIBLE, a.findViewById(R.id.hand_manage_three_nested_scroll).getVisibility());
        click(a, R.id.manage_output2_tung_batch2L);
        tapRow(dialog().getWindow().getDecorView(), R.id.dialog_person_recycle, 0);
        click(a, R.id.manage_output2_tung_part);
        // With part chosen, deaths and culls are typed separately, as 3 and 2, along with a
        // reason.
        type(a, R.id.manage_output2_tung_number, "3");
        type(a, R.id.manage_output2_tung_number2, "2");
        type(a, R.id.manage_output2_tung_basis, "Sick");
        click(a, R.id.manage_output2_tung_keep);
        ok("api/Production/DeathAndEliminationFrameOut", "null");
        tap(dialog(), R.id.dialog_output2_yes);
        JSONObject sent = new JSONObject(body("api/Production/DeathAndEliminationFrameOut"));
        assertEquals("3", sent.getString("DieCnt"));
        assertEquals("2", sent.getString("ObsoleteCnt"));
        assertEquals("Sick", sent.getString("FrameOutGist"));
        // After the death-and-cull save, the next screen is started with address "4", not with the
        // form's own "2".
        assertEquals("4", started().getStringExtra("address"));

        HandManageActivity s = open("3");
        assertEquals(View.VISIBLE, s.findViewById(R.id.hand_manage_three_nested_scroll).getVisibility());
        click(s, R.id.manage_output2_tung_keep);
        // The sell form refuses keep before a batch is picked, with output2 toast1.
        assertEquals(s.getString(R.string.tung_manage_output2_toast1), toast());
        click(s, R.id.manage_output2_tung_batch2L);
        tapRow(dialog().getWindow().getDecorView(), R.id.dialog_person_recycle, 0);
        // No part is chosen, so the whole house is sold.
        click(s, R.id.manage_output2_tung_keep);
        // whole house: first asked about today's report, then confirmed
        tap(dialog(), R.id.dialog_no);
        ok("api/Production/SellFrameOut", "null");
        tap(dialog(), R.id.dialog_output2_yes);
        JSONObject sold = new JSONObject(body("api/Production/SellFrameOut"));
        // A whole-house sale sends the batch's full 300 and FrameOutType 1.
        assertEquals("300", sold.getString("Cnt"));
        assertEquals("1", sold.getString("FrameOutType"));
    }

    @Test
    public void pickingASmallerBatchClearsTheCountTypedForALargerOne() {
        // Adds a second batch, B002 holding 50, by inserting it before the closing "}]}" of the
        // stock reply.
        ok("api/Production/GetBreedingStockIncludeDetailsByFarmRoomId", STOCK.replace("}]}", "},{\"Id\":\"d2\",\"BatchNo\":\"B002\","
                + "\"Batch_Id\":\"8\",\"BreedingMethods\":\"4\",\"FemaleCnt\":\"0\",\"MaleCnt\":\"0\",\"Cnt\":\"50\"}]}"));
        HandManageActivity s = open("3");
        click(s, R.id.manage_output2_tung_batch2L);
        tapRow(dialog().getWindow().getDecorView(), R.id.dialog_person_recycle, 0);
        click(s, R.id.manage_output2_tung_part);
        keys(s.getWindow().getDecorView(), R.id.manage_output2_tung_number, "250");
        click(s, R.id.manage_output2_tung_batch2L);
        tapRow(dialog().getWindow().getDecorView(), R.id.dialog_person_recycle, 1);   // B002 holds only 50
        click(s, R.id.manage_output2_tung_keep);
        // toast3 is the missing-count toast, so switching to the 50-animal batch emptied the 250
        // rather than keeping a count that batch cannot cover.
        assertEquals(s.getString(R.string.tung_manage_output_toast3), toast());
    }

    @Test
    public void showsAndSearchesTheTransferOutHistory() throws Exception {
        // One transfer-out row for B001: 120 moved from House 2 to House 3, with an empty Mark.
        ok("api/Production/GetBreedingStockTurnUpPage", "{\"Rows\":[{\"BatchNO\":\"B001\",\"MaleCnt\":\"0\",\"FemaleCnt\":\"0\",\"Cnt\":\"120\","
                + "\"TurnUpDateString\":\"2024-04-01\",\"SourceFarmRoomName\":\"House 2\",\"TargetFarmRoomName\":\"House 3\",\"BreedingMethods\":\"4\","
                + "\"TurnUpDayAge\":40,\"TrunUpUserName\":\"Wang\",\"SourcePhase\":\"2\",\"Generation\":\"53\",\"VarietyName\":\"Leghorn\",\"Mark\":\"\"}]}");
        Intent i = new Intent();
        i.putExtra("farmerid", "31");
        i.putExtra("address", "2");
        i.putExtra("tungid", "52");
        i.putExtra("tungname", "House 2");
        HandManageHistroy h = start(HandManageHistroy.class, i);
        assertEquals(h.getString(R.string.tung_manage_output_histroy), text(h, R.id.titlebar_title));
        View card = row(h.getWindow().getDecorView(), R.id.hand_manage_recycle2, 0);
        assertEquals("House 3", text(card, R.id.hand_manage_two_text3));
        // The card shows the target house, then the count and the unit separated by a space.
        assertEquals("120 " + h.getString(R.string.add_farmer_only2), text(card, R.id.hand_manage_two_text6));
        // The text9L line stays hidden for this row.
        assertEquals(View.GONE, card.findViewById(R.id.hand_manage_two_text9L).getVisibility());
        type(h, R.id.hand_manage_search, "B001");
        // The search posts the typed batch number together with the house id from the tungid
        // extra.
        click(h, R.id.hand_manage_search_click);
        JSONObject sent = new JSONObject(body("api/Production/GetBreedingStockTurnUpPage"));
        assertEquals("B001", sent.getString("BatchNO"));
        assertEquals("52", sent.getString("FarmRoomId"));
    }
}
