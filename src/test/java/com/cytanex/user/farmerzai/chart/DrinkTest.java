/*
 * Tests drive the master-meter list screen and the house plane-picture screen against scripted
 * cloud replies, checking both what appears on screen and the JSON bodies the screens send. Each
 * test sets a reply for an endpoint with ok before the start or click that requests it, then reads
 * rows, chart points and dialogs through the ChartTestBase helpers. The static builders flowChar,
 * meter and drinking produce the reply JSON. The @Before method signs the user in for every test.
 */
package com.cytanex.user.farmerzai.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.DrinkPlanePictureActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.drink.DrinkChildActivity;
import com.github.mikephil.charting.charts.CombinedChart;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Job 8 (master meters, plane picture): a master meter's flow per house; a house's drinking plane picture. */
public class DrinkTest extends ChartTestBase {

    /** 24 hourly points, the flow growing by 10 L an hour. */
    static String flowChar() {
        // Uses 24 hours, which gives points 0 to 23 whose Value and TotalValue run 0, 10, 20 and
        // so on up to 230.
        return flowChar(24);
    }

    /** The first hours of a day, the flow growing by 10 L an hour. */
    static String flowChar(int hours) {
        // Max and Min stay fixed at 240 and 0 whatever hours is, so with 24 hours the last value,
        // 230, stays under Max.
        StringBuilder b = new StringBuilder("{\"Max\":240,\"Min\":0,\"CharList\":[");
        // With hours 0 the CharList is empty; with hours 3 the Time and XPoint are "0", "1", "2"
        // and the values are 0, 10, 20.
        for (int i = 0; i < hours; i++) {
            // The comma is left off before the first element so the array stays valid JSON.
            b.append(i == 0 ? "" : ",").append("{\"Time\":\"").append(i).append("\",\"Value\":").append(i * 10)
                    .append(",\"TotalValue\":").append(i * 10).append(",\"XPoint\":\"").append(i).append("\"}");
        }
        return b.append("]}").toString();
    }

    @Before
    public void cloud() {
        signedIn();
    }

    @Test
    public void masterMeterFlowPerHouse() {
        // TotalWaterFlow has four decimals, and the row check below expects it shown as
        // "1234.568".
        ok("api/ProdData/FarmRoomMasterDrinkingList", "{\"DataList\":[{\"TotalWaterFlow\":\"1234.5678\",\"AccuWaterFlowToday\":\"12.5\","
                + "\"FarmName\":\"Farm 1\",\"FarmRoomName\":\"H1\",\"FarmRoomId\":\"r1\",\"AccuStartTime\":\"2024-01-01\","
                + "\"ToDayAccuStartTime\":\"00:00\",\"DeviceId\":\"m1\"}]}");
        DrinkChildActivity a = start(DrinkChildActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "r1"));
        RecyclerView list = a.findViewById(R.id.drink_recycle);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("H1", "1234.568", "12.5")));

        // The chart reply has to be queued before the click that fetches it.
        ok("api/ProdData/FarmRoomDeviceMasterFlowChar", flowChar());
        clickIn(list, 0, R.id.drinkchart_img2);
        // The request must carry a day count of 24 and the DeviceId m1 taken from the list reply.
        String sent = body("api/ProdData/FarmRoomDeviceMasterFlowChar");
        assertTrue(sent, sent.contains("\"DayNumber\":\"24\"") && sent.contains("\"DeviceId\":\"m1\""));
        CombinedChart chart = row(list, 0).findViewById(R.id.drinkchart_line);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The first two points of dataset 0 match flowChar's first hours: x 0 and 1 with values 0
        // and 10.
        assertEquals(Arrays.asList("0:0", "1:10"), points(chart, 0).subList(0, 2));
        clickIn(list, 0, R.id.drinkchart_img0);
        // The img0 button opens a dialog that names the row's house.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("H1"));

        // On a fresh start, an empty DataList shows the messagenull view instead of rows.
        ok("api/ProdData/FarmRoomMasterDrinkingList", "{\"DataList\":[]}");
        a = start(DrinkChildActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "r1"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
    }

    @Test
    public void eachMeterKeepsItsOwnHistory() {
        ok("api/ProdData/FarmRoomMasterDrinkingList", "{\"DataList\":[" + meter("H1", "m1") + "," + meter("H2", "m2") + "]}");
        DrinkChildActivity a = start(DrinkChildActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "r1"));
        RecyclerView list = a.findViewById(R.id.drink_recycle);
        ok("api/ProdData/FarmRoomDeviceMasterFlowChar", flowChar());
        clickIn(list, 0, R.id.drinkchart_img2);
        // The replace puts 999 in front of each Value, so 0 becomes 9990 and 10 becomes 99910;
        // TotalValue is not matched because no quote comes right before its V. Only row 1's click
        // receives this reply.
        ok("api/ProdData/FarmRoomDeviceMasterFlowChar", flowChar().replace("\"Value\":", "\"Value\":999"));
        clickIn(list, 1, R.id.drinkchart_img2);
        // Reopening row 0's dialog must still show its own 10.0L and not row 1's 9990.0L, so each
        // row keeps its own chart data.
        clickIn(list, 0, R.id.drinkchart_img0);
        List<String> shown = texts(dialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("10.0L") && !shown.contains("9990.0L"));
    }

    @Test
    public void aPartialDayStillDrawsTheMetersChart() {
        ok("api/ProdData/FarmRoomMasterDrinkingList", "{\"DataList\":[" + meter("H1", "m1") + "]}");
        DrinkChildActivity a = start(DrinkChildActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "r1"));
        RecyclerView list = a.findViewById(R.id.drink_recycle);
        // A reply with only 20 hourly points instead of 24.
        ok("api/ProdData/FarmRoomDeviceMasterFlowChar", flowChar(20));
        clickIn(list, 0, R.id.drinkchart_img2);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.drinkchart_line).getVisibility());
    }

    @Test
    public void aMeterWithoutAFlowValueKeepsTheListUp() {
        // The second meter's TotalWaterFlow becomes JSON null; the first row must still render.
        ok("api/ProdData/FarmRoomMasterDrinkingList", "{\"DataList\":[" + meter("H1", "m1") + ","
                + meter("H2", "m2").replace("\"TotalWaterFlow\":\"1\"", "\"TotalWaterFlow\":null") + "]}");
        DrinkChildActivity a = start(DrinkChildActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "r1"));
        RecyclerView list = a.findViewById(R.id.drink_recycle);
        assertTrue(texts(row(list, 0)).contains("H1"));
    }

    /**
     * Builds one DataList item: both flows are "1", the start times are empty, and FarmRoomId is
     * fixed at r1.
     */
    private static String meter(String house, String id) {
        return "{\"TotalWaterFlow\":\"1\",\"AccuWaterFlowToday\":\"1\",\"FarmName\":\"Farm 1\",\"FarmRoomName\":\"" + house
                + "\",\"FarmRoomId\":\"r1\",\"AccuStartTime\":\"\",\"ToDayAccuStartTime\":\"\",\"DeviceId\":\"" + id + "\"}";
    }

    /**
     * Builds one house summary with a single column (ColIndex 1) holding a left flow and a right
     * flow, whose GrandTotal values 400 and 500 are checked in that column's row; layout fills
     * SingleOrDouble_Layout.
     */
    static String drinking(String layout) {
        return "{\"Collect\":{\"FarmRoomName\":\"H1\",\"GrandTotal\":\"900\",\"WarningTimes\":\"1\",\"SingleOrDouble_Layout\":\"" + layout + "\"},"
                + "\"DataList\":[{\"ColIndex\":\"1\",\"FarmRoomFlow\":["
                + "{\"Direction\":\"L\",\"SummaryTraffic\":\"5\",\"GrandTotal\":\"400\",\"LastCacheClearTimeStr\":\"2024/05/01\",\"RowIndex\":\"1\",\"FarmRoomId\":\"r1\"},"
                + "{\"Direction\":\"R\",\"SummaryTraffic\":\"6\",\"GrandTotal\":\"500\",\"LastCacheClearTimeStr\":\"2024/05/01\",\"RowIndex\":\"1\",\"FarmRoomId\":\"r1\"}]}]}";
    }

    @Test
    public void planePictureOfAHouseAndSwitchHouse() {
        // Two houses are offered by the house switcher.
        ok("api/Farm/GetFarmRoomListForPoultryRoomDetail", "[{\"FarmRoomName\":\"H1\",\"Id\":\"r1\"},{\"FarmRoomName\":\"H2\",\"Id\":\"r2\"}]");
        ok("api/ProdData/FarmRoomDrinkingListNew", drinking("2"));
        DrinkPlanePictureActivity a = start(DrinkPlanePictureActivity.class, new Intent().putExtra("FarmID", "f1")
                .putExtra("tungid", "r1").putExtra("tungname", "H1"));
        assertTrue(text(a, R.id.drink_plane_name).startsWith("H1 1"));
        RecyclerView cols = a.findViewById(R.id.drink_plane_recycle);
        // The single DataList column gives exactly one row.
        assertEquals(1, count(cols));
        assertTrue(texts(row(cols, 0)).containsAll(Arrays.asList("400", "500")));

        click(a, R.id.drink_plane_rightimg3);
        // Picking index 1 (H2) refetches the plane picture, and that request must carry r2.
        chooseInDialog(1);
        assertTrue(body("api/ProdData/FarmRoomDrinkingListNew").contains("\"FarmRoomId\":\"r2\""));
        assertTrue(text(a, R.id.drink_plane_name).startsWith("H2"));

        // With an empty house list, tapping the switcher shows the data_empty toast instead of a
        // dialog.
        ok("api/Farm/GetFarmRoomListForPoultryRoomDetail", "[]");
        a = start(DrinkPlanePictureActivity.class, new Intent().putExtra("FarmID", "f1").putExtra("tungid", "r1").putExtra("tungname", "H1"));
        click(a, R.id.drink_plane_rightimg3);
        assertEquals(a.getString(R.string.data_empty), toast());
    }
}
