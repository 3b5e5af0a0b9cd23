/*
 * Robolectric tests for the batch picker that feeds the history chart. The open helper stubs the
 * room list and a one-batch list, then starts the picker on room "r1". The tests check the batch
 * request sent when the room, batch number or start date changes. They also check the result
 * handed back when a row is tapped, and how empty or unusable replies are shown.
 */
package com.cytanex.user.farmerzai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.SingleDeviceActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Job 10: pick a breeding batch for the history chart. */
public class SingleDeviceTest extends DeviceTestBase {

    static SingleDeviceActivity open(String rooms) {
        // The room-list reply must be stubbed before start, since the picker loads rooms and
        // batches while it starts.
        ok("api/Production/GetFarmRoomInclusiveDayAgeListByFarmId", rooms);
        ok("api/ProdData/GetBreedingStockBatchNO", "[{\"BreedingStock_Id\":\"bs1\",\"BatchNO\":\"B-01\",\"BeginDate\":\"2024-01-01\",\"EndDate\":\"2024-03-01\"}]");
        return start(SingleDeviceActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "r1").putExtra("tungname", "House 1"));
    }

    @Test
    public void picksABatchAndReturnsIt() throws Exception {
        SingleDeviceActivity a = open("[{\"FRC_Name\":\"House 1\",\"Id\":\"r1\"},{\"FRC_Name\":\"House 2\",\"Id\":\"r2\"}]");
        // The picker shows the room named by the tungname extra, and the initial request uses its
        // id "r1".
        assertEquals("House 1", text(a, R.id.single_device_tung2));
        JSONObject b = new JSONObject(body("api/ProdData/GetBreedingStockBatchNO"));
        assertEquals("r1", b.getString("FarmRoomId"));
        // The date window sent has a begin that ends in " 00:00" and an end that ends in " 23:59",
        // so whole days are covered.
        assertTrue(b.getString("EndDate").endsWith(" 23:59"));
        assertTrue(b.getString("BeginDate").endsWith(" 00:00"));
        click(a, R.id.single_device_tung2);
        // Picking row 1 switches to House 2 and sends the batch request again with room id "r2".
        pick(1);
        assertEquals("House 2", text(a, R.id.single_device_tung2));
        assertEquals("r2", new JSONObject(body("api/ProdData/GetBreedingStockBatchNO")).getString("FarmRoomId"));
        type(a, R.id.single_device_shear, "B-01");
        click(a, R.id.single_device_shear_click);
        // The search button sends the typed text as BatchNO.
        assertEquals("B-01", new JSONObject(body("api/ProdData/GetBreedingStockBatchNO")).getString("BatchNO"));
        // 开始日期只能在最近一年内
        Calendar c = Calendar.getInstance();
        // Thirty days back lies inside the one-year window. The picker takes a 1-based month, so
        // Calendar's 0-based month gets +1.
        c.add(Calendar.DAY_OF_MONTH, -30);
        click(a, R.id.single_device_starttime);
        pickDate(s(R.string.mydata_confirm), c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        assertEquals(day, text(a, R.id.single_device_starttime));
        // The chosen day is shown as yyyy-MM-dd and sent as BeginDate with " 00:00" appended.
        assertEquals(day + " 00:00", new JSONObject(body("api/ProdData/GetBreedingStockBatchNO")).getString("BeginDate"));

        row((RecyclerView) a.findViewById(R.id.single_device_recycler), 0).performClick();
        // Tapping a batch row sets result code 1002 and hands back its number, stock id and dates,
        // then finishes.
        assertEquals(1002, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("B-01", r.getStringExtra("BatchNO"));
        assertEquals("bs1", r.getStringExtra("BreedingStock_Id"));
        assertEquals("2024-01-01", r.getStringExtra("BeginDate"));
        assertEquals("2024-03-01", r.getStringExtra("EndDate"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aBrokenBatchReplyKeepsTheShownBatches() {
        SingleDeviceActivity a = open("[{\"FRC_Name\":\"House 1\",\"Id\":\"r1\"}]");
        RecyclerView grid = a.findViewById(R.id.single_device_recycler);
        assertTrue(texts(row(grid, 0)).contains("B-01"));
        // The new reply contains a batch that has no dates. After searching, the first row still
        // returns B-01, so the grid keeps the batches it already showed.
        ok("api/ProdData/GetBreedingStockBatchNO", "[{\"BreedingStock_Id\":\"bs2\",\"BatchNO\":\"B-02\",\"BeginDate\":\"2024-02-01\",\"EndDate\":\"2024-04-01\"},"
                + "{\"BreedingStock_Id\":\"bs3\",\"BatchNO\":\"B-03\"}]");
        click(a, R.id.single_device_shear_click);
        row(grid, 0).performClick();
        assertEquals("B-01", shadowOf(a).getResultIntent().getStringExtra("BatchNO"));
    }

    @Test
    public void noRoomsAndNoBatches() {
        // With no rooms, the room selector only toasts data_empty.
        SingleDeviceActivity a = open("[]");
        click(a, R.id.single_device_tung1);
        assertEquals(s(R.string.data_empty), toast());
        ok("api/ProdData/GetBreedingStockBatchNO", "[]");
        click(a, R.id.single_device_shear_click);
        // An empty batch reply shows the empty-message text and hides the grid.
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull_text).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.single_device_recycler).getVisibility());
    }
}
