/*
 * Drives a farm's house setup screens against stubbed server replies. The house list adds,
 * renames, deletes and saves houses. Housed houses get their columns, layers and cages sized, then
 * their columns and cages named. Grazing yards get their columns and rows sized, then named. Each
 * test starts an activity with the extras it reads and presses its views. It then checks the
 * texts, toasts, started intents or the JSON body posted to a save endpoint. An intent captured
 * with started() is passed to start() to walk from one screen into the next.
 */
package com.cytanex.user.farmerzai.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cytanex.user.farmerzai.FarmerDetailsActivity;
import com.cytanex.user.farmerzai.FarmerDetailsNameActivity;
import com.cytanex.user.farmerzai.FarmerDetailsNameChildActivity;
import com.cytanex.user.farmerzai.FarmerFlatActivity;
import com.cytanex.user.farmerzai.FarmerFlatChildActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.TungListActivity;
import com.cytanex.user.farmerzai.TungNameProcessActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Job 2: a farm's houses; rows, layers and cages of housed houses; columns and rows of grazing ones. */
public class HousesTest extends FarmBase {

    /**
     * Runs before every test, so a test that needs a different farm list or farm info replaces the
     * reply before it starts its first screen.
     */
    @Before
    public void setUp() {
        signedIn();
        // One farm, id 31 of type 18, which houses() passes as farmerid and see_farmer_typeid.
        ok("api/Farm/GetFarmNameListByOrgId", "[{\"FarmName\":\"North farm\",\"FarmId\":\"31\",\"FarmType\":\"18\"}]");
        // The shared farm fixture is reused with its IsDevice flag turned to true. The delete and
        // mode refusals asserted below happen with that flag set.
        ok("api/Farm/GetSingleFarmInfo", SeeFarmTest.FARM.replace("\"IsDevice\":false}]", "\"IsDevice\":true}]"));
    }

    /**
     * Opens the house list for farm 31. editOrno "0" starts it in view mode, which is why tests
     * press tunglist_submit once before changing any row.
     */
    private TungListActivity houses() {
        Intent i = new Intent();
        i.putExtra("address", "1");
        i.putExtra("farmerid", "31");
        i.putExtra("farmername", "North farm");
        i.putExtra("see_farmer_typeid", 18);
        i.putExtra("editOrno", "0");
        return start(TungListActivity.class, i);
    }

    /**
     * Walks one edit session from loading through refusals to a save, then checks what the server
     * receives.
     */
    @Test
    public void addsRenamesDeletesAndSavesHouses() throws Exception {
        TungListActivity t = houses();
        View root = t.getWindow().getDecorView();
        assertEquals("North farm", text(t, R.id.tunglist_farmname));
        // The fixture holds two houses, and row 1 shows the second one.
        assertEquals("2", text(t, R.id.tunglist_total));
        assertEquals("House 2", text(row(root, R.id.tunglist_recycle, 1), R.id.list_tung_number2));

        click(t, R.id.tunglist_submit);   // edit
        // Deleting house 2 is refused with a toast, so it stays in the list and keeps its server
        // id for the save below.
        tap(row(root, R.id.tunglist_recycle, 1), R.id.list_tung_delete);
        assertEquals(t.getString(R.string.tung_list_farmtype_toast2), toast());
        // Tapping the add area of row 2 appends a new house, raising the total from 2 to 3.
        tap(row(root, R.id.tunglist_recycle, 2), R.id.view_tunglist_linear);
        assertEquals("3", text(t, R.id.tunglist_total));
        // Giving the new house the name of an existing one blocks the save with the duplicate-name
        // toast, so no request is sent yet.
        put(row(root, R.id.tunglist_recycle, 2), R.id.list_tung_number, "House 1");
        click(t, R.id.tunglist_submit);
        assertEquals(t.getString(R.string.farmer_scale_toastrepeat), toast());
        put(row(root, R.id.tunglist_recycle, 2), R.id.list_tung_number, "Brooder");
        // Row 0, house 1, can be deleted, leaving house 2 and the renamed new house, a total of 2.
        tap(row(root, R.id.tunglist_recycle, 0), R.id.list_tung_delete);
        assertEquals("2", text(t, R.id.tunglist_total));

        // The save endpoint is stubbed only now, after the refused save, so the body read below
        // can only come from this second submit.
        ok("api/MasterData/AddOrModifyFarmRooms", "null");
        click(t, R.id.tunglist_submit);
        JSONObject sent = new JSONObject(body("api/MasterData/AddOrModifyFarmRooms"));
        assertEquals("31", sent.getString("FarmId"));
        JSONArray rooms = sent.getJSONArray("FarmRoomTotalInfo").getJSONObject(0).getJSONArray("FarmRoomChildInfo");
        assertEquals(2, rooms.length());
        // The kept house is posted with its server id 52, while the added house is posted with Id
        // "0", marking it as new.
        assertEquals("52", rooms.getJSONObject(0).getString("Id"));
        assertEquals("Brooder", rooms.getJSONObject(1).getString("FarmRoomName"));
        assertEquals("0", rooms.getJSONObject(1).getString("Id"));
        // A successful save returns the button to its edit label, showing the list has left edit
        // mode.
        assertEquals(t.getString(R.string.see_farmer_edit), text(t, R.id.tunglist_submit));
    }

    /**
     * With no farmerid extra, the list falls back to the first farm of the organisation list. It
     * loads that farm's info, then loads again for the farm picked in the dialog.
     */
    @Test
    public void withoutAFarmTheFirstOneIsShownAndAnotherCanBePicked() {
        ok("api/Farm/GetFarmNameListByOrgId", "[{\"FarmName\":\"North farm\",\"FarmId\":\"31\",\"FarmType\":\"18\"},"
                + "{\"FarmName\":\"Pig farm\",\"FarmId\":\"32\",\"FarmType\":\"19\"}]");
        Intent i = new Intent();
        i.putExtra("address", "2");
        i.putExtra("editOrno", "0");
        TungListActivity t = start(TungListActivity.class, i);
        assertEquals("North farm", text(t, R.id.tunglist_farmname));
        // The farm info request names farm 31 as DataId, showing the first list entry was used.
        assertTrue(body("api/Farm/GetSingleFarmInfo").contains("\"DataId\":\"31\""));
        click(t, R.id.tunglist_farmname);
        // Row 1 of the farm picker dialog is the second farm, id 32.
        tapRow(dialog().getWindow().getDecorView(), R.id.dialog_person_recycle, 1);
        assertEquals("Pig farm", text(t, R.id.tunglist_farmname));
        assertTrue(body("api/Farm/GetSingleFarmInfo").contains("\"DataId\":\"32\""));
    }

    /**
     * Covers refusals in edit mode and both menu entries that open the details screens.
     */
    @Test
    public void refusalsAndTheMenu() {
        TungListActivity t = houses();
        View root = t.getWindow().getDecorView();
        click(t, R.id.tunglist_submit);
        // Changing the mode of house 2 is refused, shown by tung_list_farmtype_toast1.
        tap(row(root, R.id.tunglist_recycle, 1), R.id.list_tung_mode);
        assertEquals(t.getString(R.string.tung_list_farmtype_toast1), toast());
        // A reply with Code "603" from the save endpoint makes the save report
        // tung_list_toast_delete2 instead of success.
        cloud.reply("api/MasterData/AddOrModifyFarmRooms", "{\"Code\":\"603\",\"Msg\":\"\"}");
        click(t, R.id.tunglist_submit);
        assertEquals(t.getString(R.string.tung_list_toast_delete2), toast());

        // menu: housed details open, grazing details refused (all rooms are housed)
        click(t, R.id.titlebar_titleright);
        // dialog_right_title3 is the grazing details entry.
        tap(dialog(), R.id.dialog_right_title3);
        assertEquals(t.getString(R.string.farmer_details_title2_toast), toast());
        click(t, R.id.titlebar_titleright);
        // dialog_right_title2 is the housed details entry. It opens the column/layer/cage screen
        // with the farm id under the key FarmID.
        tap(dialog(), R.id.dialog_right_title2);
        Intent next = started();
        assertEquals(FarmerDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("FarmID"));
    }

    /**
     * One "House" type group with rooms 51 and 52, both with zero columns, layers and cages, so
     * the first save must be refused.
     */
    static final String DETAILS = "[{\"Icon\":\"\",\"TypeId\":\"12\",\"TypeName\":\"House\",\"Count\":\"2\",\"TotalCageCnt\":\"0\",\"FarmRoomDetailList\":["
            + "{\"RoomId\":\"51\",\"DetailId\":\"0\",\"RoomName\":\"House 1\",\"ColCnt\":\"0\",\"LayerCnt\":\"0\",\"CageCnt\":\"0\"},"
            + "{\"RoomId\":\"52\",\"DetailId\":\"0\",\"RoomName\":\"House 2\",\"ColCnt\":\"0\",\"LayerCnt\":\"0\",\"CageCnt\":\"0\"}]}]";

    /**
     * Sizes house 1, copies its sizes to house 2 and saves. It then names a column and opens that
     * column's cages, feeding each captured intent into the next screen.
     */
    @Test
    public void setsColumnsLayersAndCagesThenNamesThem() throws Exception {
        ok("api/Farm/GetFarmRoomTypeAndDetail", DETAILS);
        Intent i = new Intent();
        i.putExtra("FarmID", "31");
        FarmerDetailsActivity d = start(FarmerDetailsActivity.class, i);
        // Row 0 of the outer list is the type group. Its inner list holds one row per house.
        View group = row(d.getWindow().getDecorView(), R.id.scalechild_recycle, 0);
        View first = row(group, R.id.list_scaletdetails_recycle, 0);
        assertEquals("House 1", text(first, R.id.list_detailschild_name));
        click(d, R.id.scalechild_keep);
        // All three counts are still 0, so the save is refused with modenull.
        assertEquals(d.getString(R.string.farmer_details_modenull), toast());
        put(first, R.id.list_detailschild_number1, "7");
        put(first, R.id.list_detailschild_number2, "4");
        put(first, R.id.list_detailschild_number3, "10");
        click(d, R.id.scalechild_keep);
        // 7 columns, 4 layers and 10 cages are refused with the column-count toast.
        assertEquals(d.getString(R.string.farmer_details_moderow), toast());
        put(first, R.id.list_detailschild_number1, "3");
        put(first, R.id.list_detailschild_number2, "1");
        click(d, R.id.scalechild_keep);
        // 3 columns pass, but 1 layer is refused with the layer toast. Setting 4 next gives house
        // 1 the sizes 3 × 4 × 10.
        assertEquals(d.getString(R.string.farmer_details_modelayer2), toast());
        put(first, R.id.list_detailschild_number2, "4");
        tap(group, R.id.list_scaletdetails_quection);   // the naming guide
        assertEquals(TungNameProcessActivity.class.getName(), started().getComponent().getClassName());
        // "All": copy the first house's values to the others
        tap(group, R.id.list_scaletdetails_total);
        tap(dialog(), R.id.dialog_yes);
        ok("api/Farm/AddColAndLayer", "null");
        click(d, R.id.scalechild_keep);
        // Both houses are posted, and the second, room 52, carries the copied 3 columns and 10
        // cages.
        JSONArray sent = new JSONObject(body("api/Farm/AddColAndLayer")).getJSONArray("FarmRoomDetailList");
        assertEquals(2, sent.length());
        assertEquals("52", sent.getJSONObject(1).getString("FarmRoomId"));
        assertEquals("3", sent.getJSONObject(1).getString("ColCnt"));
        assertEquals("10", sent.getJSONObject(1).getString("CageCnt"));
        // saved: go on to naming
        tap(dialog(), R.id.dialog_yes);
        Intent naming = started();
        assertEquals(FarmerDetailsNameActivity.class.getName(), naming.getComponent().getClassName());

        ok("api/Farm/GetFarmRoomListForPoultryRoomDetail", "[{\"Id\":\"51\",\"FarmRoomName\":\"House 1\"}]");
        // One single-sided column (DoubleOrSingle "0") with 2 layers and 10 cages, so the header
        // total is 1 × 2 × 10 = 20 cages.
        ok("api/Farm/GetPoultryFarmRoomDetailColsInfo", "{\"FarmRoomName\":\"House 1\",\"ColCnt\":1,\"LayerCnt\":2,\"CageCnt\":10,\"IsModifyed\":\"0\","
                + "\"Cols\":[{\"ColId\":\"c1\",\"DoubleOrSingle\":\"0\",\"ColMainName\":\"A\",\"ColLeftName\":\"A1\",\"ColRightName\":\"A2\","
                + "\"OldColMainName\":\"A\",\"OldColLeftName\":\"A1\",\"OldColRightName\":\"A2\",\"Layers\":["
                + "{\"Id\":\"l1\",\"LayerId\":1,\"LayerLeftName\":\"1\",\"LayerRightName\":\"1\"},{\"Id\":\"l2\",\"LayerId\":2,\"LayerLeftName\":\"2\",\"LayerRightName\":\"2\"}]}]}");
        FarmerDetailsNameActivity n = start(FarmerDetailsNameActivity.class, naming);
        View names = n.getWindow().getDecorView();
        String cages = n.getString(R.string.farmer_details_total_cage);
        assertTrue(text(n, R.id.farmer_details_name).endsWith("(" + cages + "20)"));
        tapRow(names, R.id.detailsname_recycle, 0);
        // Tapping a column outside edit mode is refused with the single-or-double toast.
        assertEquals(n.getString(R.string.farmer_details_singleOrdouble), toast());
        click(n, R.id.detailsname_rightimg4);   // edit
        // Switching the column to double-sided doubles its cages, so the total becomes 2 × 20 = 40
        // before anything is saved.
        tap(row(names, R.id.detailsname_recycle, 0), R.id.item_singleordouble);
        assertTrue(text(n, R.id.farmer_details_name).endsWith("(" + cages + "40)"));
        put(row(names, R.id.detailsname_recycle, 0), R.id.item_text1, "Col A");
        ok("api/Farm/AddCageAndUpdateCols", "null");
        click(n, R.id.detailsname_rightimg4);   // save
        // The posted column carries the new main name, DoubleOrSingle "1" for double-sided and its
        // 2 layers.
        JSONObject col = new JSONObject(body("api/Farm/AddCageAndUpdateCols")).getJSONArray("ColsList").getJSONObject(0);
        assertEquals("Col A", col.getString("ColMainName"));
        assertEquals("1", col.getString("DoubleOrSingle"));
        assertEquals(2, col.getJSONArray("Layers").length());
        assertEquals(n.getString(R.string.add_farmer_custom_keepsubmit), toast());
        // After the save, tapping the column opens its cage screen with the column id c1 as the id
        // extra.
        tapRow(names, R.id.detailsname_recycle, 0);
        Intent child = started();
        assertEquals("c1", child.getStringExtra("id"));

        // The column is double-sided with 1 × 2 × 10 cages, so the header reads 40. Layer l1 has
        // the left name L1 and the right name R1.
        ok("api/Farm/GetColModelIncludeLayerAndCage", "{\"ColId\":\"c1\",\"DoubleOrSingle\":\"1\",\"ColMainName\":\"Col A\",\"ColLeftName\":\"A1\",\"ColRightName\":\"A2\","
                + "\"CLC\":{\"ColCnt\":1,\"LayerCnt\":2,\"CageCnt\":10},\"Layers\":[{\"Id\":\"l1\",\"LayerId\":\"1\",\"LayerLeftName\":\"L1\",\"LayerRightName\":\"R1\","
                + "\"CageList\":[{\"Id\":\"k1\",\"ColSide\":\"1\",\"LayerId\":\"1\",\"CageName\":\"A1-1\"},{\"Id\":\"k2\",\"ColSide\":\"2\",\"LayerId\":\"1\",\"CageName\":\"A2-1\"}]}]}");
        FarmerDetailsNameChildActivity c = start(FarmerDetailsNameChildActivity.class, child);
        assertEquals(cages + ":40", text(c, R.id.farmer_details_name));
        // The screen opens on the left side, showing ColLeftName and the left layer name.
        assertEquals("A1", text(c, R.id.detailsName_left));
        View layer = row(c.getWindow().getDecorView(), R.id.detailsnamechild_recycle, 0);
        assertEquals("L1", text(layer, R.id.detailsname_text));
        // Switching to the right side rebuilds the layer list, so the row is looked up again
        // before reading R1.
        click(c, R.id.detailsName_right);
        layer = row(c.getWindow().getDecorView(), R.id.detailsnamechild_recycle, 0);
        assertEquals("R1", text(layer, R.id.detailsname_text));
    }

    /**
     * Two grazing yards, rooms 61 and 62, both with zero column and row counts.
     */
    static final String FLAT = "[{\"FarmRoomName\":\"Yard 1\",\"ColumnAreaCnt\":\"0\",\"LineAreasCnt\":\"0\",\"FarmRoomId\":\"61\",\"Id\":\"0\"},"
            + "{\"FarmRoomName\":\"Yard 2\",\"ColumnAreaCnt\":\"0\",\"LineAreasCnt\":\"0\",\"FarmRoomId\":\"62\",\"Id\":\"0\"}]";

    /**
     * Sizes yard 1, copies its sizes to yard 2 and saves. It then renames a row on the yard's grid
     * and saves that.
     */
    @Test
    public void setsGrazingColumnsAndRowsThenNamesThem() throws Exception {
        ok("api/Farm/GetPoultryBungalowDetails", FLAT);
        Intent i = new Intent();
        i.putExtra("FarmID", "31");
        FarmerFlatActivity f = start(FarmerFlatActivity.class, i);
        View first = row(f.getWindow().getDecorView(), R.id.flat_recycle, 0);
        assertEquals("Yard 1", text(first, R.id.list_flat_name));
        assertEquals("2" + f.getString(R.string.farmer2_scale_Tung), text(f, R.id.flat_tung));
        put(first, R.id.list_flat_number1, "3");
        put(first, R.id.list_flat_number2, "2");
        click(f, R.id.flat_keep);
        // Only yard 1 has counts, so yard 2's zeros refuse the save with modenull2.
        assertEquals(f.getString(R.string.farmer_details_modenull2), toast());
        // flat_total with its confirmation copies yard 1's 3 columns and 2 rows to yard 2, as the
        // posted second entry shows.
        click(f, R.id.flat_total);
        tap(dialog(), R.id.dialog_yes);
        ok("api/Farm/AddColsAndRows", "null");
        click(f, R.id.flat_keep);
        JSONArray sent = new JSONObject(body("api/Farm/AddColsAndRows")).getJSONArray("BungalowDetails");
        assertEquals(2, sent.length());
        assertEquals("62", sent.getJSONObject(1).getString("FarmRoomId"));
        assertEquals("3", sent.getJSONObject(1).getString("ColumnAreaCnt"));
        assertEquals("2", sent.getJSONObject(1).getString("LineAreasCnt"));
        // After the save the grid screen is started directly, with no confirming dialog.
        Intent next = started();
        assertEquals(FarmerFlatChildActivity.class.getName(), next.getComponent().getClassName());

        // Two columns A and B in separate groups and one row, giving 2 columns × 1 row = 2 areas.
        // The title formats these as "2", "1", "2" after the yard name.
        ok("api/Farm/GetPoultryBungalowColsAndRows", "{\"ColumnAreaCnt\":\"2\",\"LineAreasCnt\":\"1\",\"AreasCnt\":\"2\","
                + "\"Cols\":[{\"Id\":\"c1\",\"FarmId\":\"31\",\"FarmRoomId\":\"61\",\"DetailsId\":\"d\",\"ColName\":\"A\",\"TotalAreasCnt\":\"1\",\"OrgId\":\"o1\",\"CreateTime\":\"\",\"GroupId\":\"1\",\"OrderId\":\"1\"},"
                + "{\"Id\":\"c2\",\"FarmId\":\"31\",\"FarmRoomId\":\"61\",\"DetailsId\":\"d\",\"ColName\":\"B\",\"TotalAreasCnt\":\"1\",\"OrgId\":\"o1\",\"CreateTime\":\"\",\"GroupId\":\"2\",\"OrderId\":\"2\"}],"
                + "\"Rows\":[{\"Id\":\"r1\",\"FarmId\":\"31\",\"FarmRoomId\":\"61\",\"DetailsId\":\"d\",\"RowName\":\"1\",\"TotalAreasCnt\":\"2\",\"OrgId\":\"o1\",\"CreateTime\":\"\",\"OrderId\":\"1\"}]}");
        FarmerFlatChildActivity c = start(FarmerFlatChildActivity.class, next);
        assertEquals(c.getString(R.string.farmer_flat_child_title, "Yard 1", "2", "1", "2"), text(c, R.id.gridview_nested_title));
        click(c, R.id.gridview_edit);
        // In edit mode, row 0 of gridview_recycle holds the row name, so "North" is posted as
        // RowName.
        put(row(c.getWindow().getDecorView(), R.id.gridview_recycle, 0), R.id.item_usually2_text, "North");
        ok("api/Farm/UpdatePoultryBungalowColsAndRows", "null");
        click(c, R.id.gridview_edit);
        JSONObject saved = new JSONObject(body("api/Farm/UpdatePoultryBungalowColsAndRows"));
        assertEquals("North", saved.getJSONArray("Rows").getJSONObject(0).getString("RowName"));
        assertEquals(2, saved.getJSONArray("Cols").length());
        assertEquals(c.getString(R.string.add_farmer_custom_keepsubmit), toast());
        // Saving the grid shows a toast but starts no further screen.
        assertNull(started());
    }

    /**
     * Columns A and B share group 2 and C has group 3. After the drag the saved groups are 1, 2
     * and 3, so B has been split off into a group of its own.
     */
    @Test
    public void draggingAGroupLeaderRightSplitsItOff() throws Exception {
        ok("api/Farm/GetPoultryBungalowDetails", FLAT);
        String col = "{\"Id\":\"c%s\",\"FarmId\":\"31\",\"FarmRoomId\":\"61\",\"DetailsId\":\"d\",\"ColName\":\"%s\",\"TotalAreasCnt\":\"1\",\"OrgId\":\"o1\",\"CreateTime\":\"\",\"GroupId\":\"%s\",\"OrderId\":\"%s\"}";
        ok("api/Farm/GetPoultryBungalowColsAndRows", "{\"ColumnAreaCnt\":\"3\",\"LineAreasCnt\":\"1\",\"AreasCnt\":\"2\",\"Cols\":["
                + String.format(col, "1", "A", "2", "1") + "," + String.format(col, "2", "B", "2", "2") + "," + String.format(col, "3", "C", "3", "3") + "],"
                + "\"Rows\":[{\"Id\":\"r1\",\"FarmId\":\"31\",\"FarmRoomId\":\"61\",\"DetailsId\":\"d\",\"RowName\":\"1\",\"TotalAreasCnt\":\"3\",\"OrgId\":\"o1\",\"CreateTime\":\"\",\"OrderId\":\"1\"}]}");
        Intent i = new Intent();
        // The intent carries FarmId rather than FarmID, as the failed-load test also does.
        i.putExtra("FarmId", "31");
        FarmerFlatChildActivity c = start(FarmerFlatChildActivity.class, i);
        click(c, R.id.gridview_edit);
        // B leads the group it shares with A; a long press picks it up and it is dropped one gap to the right
        LinearLayout grid = c.findViewById(R.id.gridview_showlayout);
        // Child 1 of the grid layout holds column B. A long press on its first cell starts the
        // drag that the following events complete.
        row(grid.getChildAt(1), R.id.flat_child_recycle, 0).performLongClick();
        drag(grid, DragEvent.ACTION_DRAG_STARTED, 100, 10);
        // The drop lands at x 160, 60 pixels right of the start at x 100.
        drag(grid, DragEvent.ACTION_DROP, 160, 10);
        drag(grid, DragEvent.ACTION_DRAG_ENDED, 160, 10);
        ok("api/Farm/UpdatePoultryBungalowColsAndRows", "null");
        click(c, R.id.gridview_edit);
        JSONArray cols = new JSONObject(body("api/Farm/UpdatePoultryBungalowColsAndRows")).getJSONArray("Cols");
        assertEquals("1", cols.getJSONObject(0).getString("GroupId"));
        assertEquals("2", cols.getJSONObject(1).getString("GroupId"));
        assertEquals("3", cols.getJSONObject(2).getString("GroupId"));
    }

    /**
     * When the grid request has no reply, a network error toast is shown and the grid stays empty.
     * Entering edit mode on it must still switch the button label to save.
     */
    @Test
    public void editingWhenTheGridFailedToLoadDoesNotCrash() {
        ok("api/Farm/GetPoultryBungalowDetails", FLAT);
        cloud.remove("api/Farm/GetPoultryBungalowColsAndRows");
        Intent i = new Intent();
        i.putExtra("FarmId", "31");
        FarmerFlatChildActivity c = start(FarmerFlatChildActivity.class, i);
        assertEquals(c.getString(R.string.network_error), toast());
        click(c, R.id.gridview_edit);
        assertEquals(c.getString(R.string.icon_save), text(c, R.id.gridview_edit_word));
    }
}
