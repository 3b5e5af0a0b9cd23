/*
 * Tests the two drag-and-drop canvases against stubbed server replies. One is a farm's plan, where
 * houses are placed as tiles in a grid of x200-sized cells. The other is a house's canvas, where
 * devices are placed in a grid seven cells wide. A test enters edit mode and picks up a palette
 * view, an existing tile or a device row, then drops it at pixel coordinates chosen to land in a
 * known cell. It then checks the tiles present, the refusal toasts, or the Location and ids posted
 * when the canvas is saved. setUp grants the SysFarm_Design_Edit right that edit mode needs, and
 * one test removes it.
 */
package com.cytanex.user.farmerzai.farm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytanex.user.farmerzai.ChartActivity;
import com.cytanex.user.farmerzai.MyGridViewActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.TungHomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Job 4: lay out a farm's houses and a house's devices on their canvases. */
public class LayoutTest extends FarmBase {

    /**
     * The plan starts with house 1 (room 51, record Id 9) at Location 0 with image 1, while farm
     * 31 has rooms 51 and 52 to choose from.
     */
    @Before
    public void setUp() {
        signedIn();
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"FarmList\":[{\"FarmName\":\"North farm\",\"Id\":\"31\"}]}");
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"House 1\",\"Id\":\"51\"},{\"FRC_Name\":\"House 2\",\"Id\":\"52\"}]");
        ok("api/FarmOverView/GetFarmOverView", "[{\"Location\":0,\"ImageNo\":1,\"FRC_Name\":\"House 1\",\"FarmRoomId\":\"51\",\"Id\":\"9\",\"WarningType\":\"1\"}]");
        ok("api/FarmOverView/GetFarmDetailInfo", "{\"FarmName\":\"North farm\",\"FarmType\":\"18\",\"Scale\":{\"ScaleCnt\":\"2\",\"AnimalCnt\":\"500\"},"
                + "\"FarmRoomList\":[{\"FRC_Name\":\"House 1\",\"AnimalCnt\":\"300\"},{\"FRC_Name\":\"House 2\",\"AnimalCnt\":\"200\"}]}");
        // This role entry is what lets edit mode open. editingNeedsTheDesignRight replaces the
        // list with an empty one.
        ok("api/Account/GetUserRoleFunctionList", "{\"UserRoleAuth\":[{\"FuncId\":\"16\",\"Module_KeyPoint\":\"SysFarm_Design_Edit\",\"Module_Name\":\"\","
                + "\"Module_Url\":\"\",\"List_Order\":\"1\",\"OrgId\":\"o1\",\"Module_level\":\"2\"}]}");
    }

    /**
     * Reads the caption of the tile at child index i of a canvas.
     */
    private static TextView tile(ViewGroup canvas, int i) {
        return canvas.getChildAt(i).findViewById(R.id.drag_text);
    }

    /**
     * Places house 2 on the plan, has a second placement of it refused, saves, and opens a house
     * from its tile.
     */
    @Test
    public void placesAHouseOnTheFarmPlanAndOpensIt() throws Exception {
        Intent i = new Intent();
        i.putExtra("address", "0");
        MyGridViewActivity g = start(MyGridViewActivity.class, i);
        ViewGroup canvas = g.findViewById(R.id.gridview_showlayout);
        assertEquals(1, canvas.getChildCount());
        assertEquals("House 1", tile(canvas, 0).getText().toString());
        click(g, R.id.gridview_img1);
        assertEquals("North farm", text(dialog().getWindow().getDecorView(), R.id.dialog_farmer));
        // The plan's info dialog shows the farm name and one row per entry of the farm detail's
        // FarmRoomList, two here.
        assertEquals(2, rows(dialog().getWindow().getDecorView(), R.id.dialog_mygridrecycle));
        dialog().dismiss();

        click(g, R.id.gridview_img3);   // edit
        assertEquals(View.VISIBLE, g.findViewById(R.id.gridview_drag).getVisibility());
        click(g, R.id.mygridview_spinnertwo);
        // Item 1 of the house spinner is house 2. It decides which house the next palette drag
        // places.
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        settle();
        int cell = g.getResources().getDimensionPixelSize(R.dimen.x200);
        long t = SystemClock.uptimeMillis();
        g.findViewById(R.id.gridview_drag2).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The +3 keeps the drop inside the cell at column 2, row 1. Saved below as Location 12,
        // this cell matches a row width of ten cells (1 × 10 + 2).
        dropAt(canvas, cell * 2 + 3, cell + 3);
        assertEquals("House 2", tile(canvas, 1).getText().toString());
        // the same house a second time is refused
        g.findViewById(R.id.gridview_drag1).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        dropAt(canvas, cell * 5 + 3, 3);
        assertEquals(g.getString(R.string.mygrid_exist), toast());
        assertEquals(2, canvas.getChildCount());

        ok("api/FarmOverView/SetFarmOverViewAPP", "null");
        click(g, R.id.gridview_img3);   // save
        JSONObject sent = new JSONObject(body("api/FarmOverView/SetFarmOverViewAPP"));
        assertEquals("31", sent.getString("FarmId"));
        JSONArray plan = sent.getJSONArray("FarmOverView");
        assertEquals(2, plan.length());
        assertEquals("52", plan.getJSONObject(1).getString("FarmRoomId"));
        assertEquals(12, plan.getJSONObject(1).getInt("Location"));
        // ImageNo 2 comes from picking up the gridview_drag2 palette, while house 1 keeps its
        // loaded image 1.
        assertEquals(2, plan.getJSONObject(1).getInt("ImageNo"));
        assertEquals(g.getString(R.string.add_farmer_custom_keepsubmit), toast());

        // Clicking a tile outside edit mode opens that house's device canvas with its room id and
        // the farm id.
        canvas.getChildAt(0).performClick();
        Intent open = started();
        assertEquals(TungHomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("51", open.getStringExtra("tungid"));
        assertEquals("31", open.getStringExtra("farmerid"));
    }

    /**
     * A touch-down at (5, 5) on a palette image starts the drag that the next dropAt completes.
     */
    private static void pickUp(MyGridViewActivity g, int paletteId) {
        long t = SystemClock.uptimeMillis();
        g.findViewById(paletteId).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    /**
     * Moving a loaded tile must keep its record Id 9 and update only its Location, here column 3
     * of row 0 = 3.
     */
    @Test
    public void aMovedHouseKeepsItsIdWhenSaved() throws Exception {
        Intent i = new Intent();
        i.putExtra("address", "0");
        MyGridViewActivity g = start(MyGridViewActivity.class, i);
        ViewGroup canvas = g.findViewById(R.id.gridview_showlayout);
        int cell = g.getResources().getDimensionPixelSize(R.dimen.x200);
        click(g, R.id.gridview_img3);   // edit
        canvas.getChildAt(0).performLongClick();
        dropAt(canvas, cell * 3 + 3, 3);
        ok("api/FarmOverView/SetFarmOverViewAPP", "null");
        click(g, R.id.gridview_img3);   // save
        JSONObject moved = new JSONObject(body("api/FarmOverView/SetFarmOverViewAPP")).getJSONArray("FarmOverView").getJSONObject(0);
        assertEquals("9", moved.getString("Id"));
        assertEquals(3, moved.getInt("Location"));
    }

    /**
     * After a tile is moved, a new palette drop must place the spinner's house, house 2, rather
     * than the tile that was moved. The new tile is checked at child index 2.
     */
    @Test
    public void aHouseDraggedInAfterAMoveIsThePickedOne() {
        Intent i = new Intent();
        i.putExtra("address", "0");
        MyGridViewActivity g = start(MyGridViewActivity.class, i);
        ViewGroup canvas = g.findViewById(R.id.gridview_showlayout);
        int cell = g.getResources().getDimensionPixelSize(R.dimen.x200);
        click(g, R.id.gridview_img3);   // edit
        click(g, R.id.mygridview_spinnertwo);
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        settle();
        canvas.getChildAt(0).performLongClick();
        dropAt(canvas, cell * 3 + 3, 3);
        pickUp(g, R.id.gridview_drag2);
        dropAt(canvas, cell * 2 + 3, cell + 3);
        assertEquals("House 2", tile(canvas, 2).getText().toString());
    }

    /**
     * A tile is placed and deleted, leaving one tile. A drag that starts and ends without a drop
     * must not add a tile.
     */
    @Test
    public void aHouseLetGoOffThePlanIsNotPlaced() {
        Intent i = new Intent();
        i.putExtra("address", "0");
        MyGridViewActivity g = start(MyGridViewActivity.class, i);
        ViewGroup canvas = g.findViewById(R.id.gridview_showlayout);
        int cell = g.getResources().getDimensionPixelSize(R.dimen.x200);
        click(g, R.id.gridview_img3);   // edit
        click(g, R.id.mygridview_spinnertwo);
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        settle();
        pickUp(g, R.id.gridview_drag2);
        dropAt(canvas, cell * 2 + 3, cell + 3);
        canvas.getChildAt(1).findViewById(R.id.drag_delete).performClick();
        assertEquals(1, canvas.getChildCount());
        pickUp(g, R.id.gridview_drag2);
        drag(canvas, DragEvent.ACTION_DRAG_STARTED, 0, 0);
        drag(canvas, DragEvent.ACTION_DRAG_ENDED, 0, 0);
        assertEquals(1, canvas.getChildCount());
    }

    /**
     * With an empty role list, pressing edit shows the no-permission toast and the drag palette
     * stays hidden.
     */
    @Test
    public void editingNeedsTheDesignRight() {
        ok("api/Account/GetUserRoleFunctionList", "{\"UserRoleAuth\":[]}");
        Intent i = new Intent();
        i.putExtra("address", "0");
        MyGridViewActivity g = start(MyGridViewActivity.class, i);
        click(g, R.id.gridview_img3);
        assertEquals(g.getString(R.string.usually_nopermission), toast());
        assertEquals(View.GONE, g.findViewById(R.id.gridview_drag).getVisibility());
    }

    /**
     * House 1 at 21.5 degrees with one device, the fan d1, at Location 0.
     */
    static final String ROOM = "{\"FRC_Name\":\"House 1\",\"Temperature\":\"21.5\",\"Humidity\":\"60\","
            + "\"DeviceInRoomOverView\":[{\"Id\":\"1\",\"DeviceId\":\"d1\",\"DeviceImg\":\"\",\"Location\":0,\"DeviceName\":\"Fan\",\"DataStr\":\"On\"}],"
            + "\"DeviceTypeNumList\":[{\"Name\":\"Fan\",\"Num\":\"1\"}],\"TH\":[{\"Name\":\"Sensor\",\"Num\":\"1\"}]}";

    /**
     * Opens a device chart from the house canvas, then places the heater after two refused drops
     * and checks the posted layout.
     */
    @Test
    public void arrangesAHousesDevicesAndOpensAChart() throws Exception {
        ok("api/FarmOverView/GetRoomDeviceOverView", ROOM);
        ok("api/Device/OldGetDeviceByFarmRoom", "{\"DeviceList\":[{\"Id\":\"d1\",\"DeviceImg\":\"\",\"DeviceNickName\":\"Fan\",\"DataStr\":\"On\"},"
                + "{\"Id\":\"d2\",\"DeviceImg\":\"\",\"DeviceNickName\":\"Heater\",\"DataStr\":\"Off\"}]}");
        Intent i = new Intent();
        i.putExtra("tungid", "51");
        i.putExtra("farmerid", "31");
        TungHomeActivity h = start(TungHomeActivity.class, i);
        assertEquals("House 1", text(h, R.id.turnhome_tungname));
        assertEquals(h.getString(R.string.picture_temperature) + "21.5", text(h, R.id.tunghome_temperature));
        ViewGroup canvas = h.findViewById(R.id.turnhome_canvas);
        assertEquals("Fan", text(canvas.getChildAt(0), R.id.listtunghome_text));
        // Clicking the fan's tile outside edit mode opens its chart with the device id d1.
        canvas.getChildAt(0).findViewById(R.id.listtunghome_layout).performClick();
        Intent chart = started();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("d1", chart.getStringExtra("deviceId"));
        click(h, R.id.turnhome_img1);
        assertEquals(2, rows(dialog().getWindow().getDecorView(), R.id.dialog_tunghomerecycle));
        dialog().dismiss();

        click(h, R.id.turnhome_img3);   // edit
        click(h, R.id.turnhome_img2);   // device list
        View side = h.findViewById(R.id.tunghome_body);
        // The canvas is seven cells wide, so x = cellW * 2 + 1 falls just inside column 2 of row
        // 0.
        int cellW = canvas.getLayoutParams().width / 7;
        row(side, R.id.tunghome_dialogrecycle, 0).performLongClick();
        dropAt(canvas, cellW * 2 + 1, 1);
        // Side row 0 is the fan, already placed, so dropping it again is refused with
        // picture_toast_exist.
        assertEquals(h.getString(R.string.picture_toast_exist), toast());
        row(side, R.id.tunghome_dialogrecycle, 1).performLongClick();
        dropAt(canvas, 1, 1);
        // Cell 0 is taken by the fan, so dropping the heater there is refused with
        // picture_toast_tungexist.
        assertEquals(h.getString(R.string.picture_toast_tungexist), toast());
        row(side, R.id.tunghome_dialogrecycle, 1).performLongClick();
        dropAt(canvas, cellW * 2 + 1, 1);
        ok("api/FarmOverView/SetRoomDeviceOverView", "null");
        click(h, R.id.turnhome_img3);   // save
        JSONObject sent = new JSONObject(body("api/FarmOverView/SetRoomDeviceOverView"));
        assertEquals("51", sent.getString("FarmRoomId"));
        JSONArray devices = sent.getJSONArray("DeviceInRoomOverView");
        assertEquals(2, devices.length());
        assertEquals("d2", devices.getJSONObject(1).getString("DeviceId"));
        // The heater dropped in column 2 of row 0 is saved at Location 2, after the fan kept at
        // index 0.
        assertEquals(2, devices.getJSONObject(1).getInt("Location"));
        assertEquals(h.getString(R.string.add_farmer_custom_keepsubmit), toast());
    }

    /**
     * Same as the plan test: the heater is placed and deleted, and a drag that ends without a drop
     * must leave only the fan.
     */
    @Test
    public void aDeviceLetGoOffTheHouseCanvasIsNotPlaced() {
        ok("api/FarmOverView/GetRoomDeviceOverView", ROOM);
        ok("api/Device/OldGetDeviceByFarmRoom", "{\"DeviceList\":[{\"Id\":\"d1\",\"DeviceImg\":\"\",\"DeviceNickName\":\"Fan\",\"DataStr\":\"On\"},"
                + "{\"Id\":\"d2\",\"DeviceImg\":\"\",\"DeviceNickName\":\"Heater\",\"DataStr\":\"Off\"}]}");
        Intent i = new Intent();
        i.putExtra("tungid", "51");
        i.putExtra("farmerid", "31");
        TungHomeActivity h = start(TungHomeActivity.class, i);
        ViewGroup canvas = h.findViewById(R.id.turnhome_canvas);
        click(h, R.id.turnhome_img3);   // edit
        click(h, R.id.turnhome_img2);   // device list
        View side = h.findViewById(R.id.tunghome_body);
        int cellW = canvas.getLayoutParams().width / 7;
        row(side, R.id.tunghome_dialogrecycle, 1).performLongClick();
        dropAt(canvas, cellW * 2 + 1, 1);
        canvas.getChildAt(1).findViewById(R.id.listtunghome_delete).performClick();
        assertEquals(1, canvas.getChildCount());
        row(side, R.id.tunghome_dialogrecycle, 1).performLongClick();
        drag(canvas, DragEvent.ACTION_DRAG_STARTED, 0, 0);
        drag(canvas, DragEvent.ACTION_DRAG_ENDED, 0, 0);
        assertEquals(1, canvas.getChildCount());
    }
}
