/*
 * Drives DrinkActivity under Robolectric against canned replies set per API path, checking both
 * the JSON the screen sends and what it draws: the farm's column list, the position and history
 * charts, one column's hourly chart, the house panel and the screens it opens. cloud() signs in
 * and sets the farm, two-house and drinking-list replies before each test. A test that needs
 * another reply sets it with ok before the click or start that makes the call.
 */
package com.cytanex.user.farmerzai.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.DrinkPlanePictureActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.drink.DrinkActivity;
import com.cytanex.user.farmerzai.drink.DrinkChildActivity;
import com.github.mikephil.charting.charts.CombinedChart;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** Job 8 (farm totals): a farm's drinking water per house and column, its history, the farm/house panel. */
public class DrinkActivityTest extends ChartTestBase {

    @Before
    public void cloud() {
        signedIn();
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"FarmList\":[{\"FarmName\":\"Farm 1\",\"Id\":\"f1\"}]}");
        // Two houses, r1 then r2: the screen opens on the first, and the panel tests switch to the
        // second.
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"H1\",\"Id\":\"r1\"},{\"FRC_Name\":\"H2\",\"Id\":\"r2\"}]");
        ok("api/ProdData/FarmRoomDrinkingListNew", DrinkTest.drinking("2"));
    }

    @Test
    public void farmTotalsColumnsAndHistory() {
        DrinkActivity a = start(DrinkActivity.class);
        assertEquals("Farm 1", text(a, R.id.drink_title));
        // The first house's id goes out in the list request at start, before any pick is made.
        assertTrue(body("api/ProdData/FarmRoomDrinkingListNew").contains("\"FarmRoomId\":\"r1\""));
        assertEquals("900", text(a, R.id.drink_sum));
        RecyclerView cols = a.findViewById(R.id.drink_recycle);
        assertEquals(1, count(cols));

        // header: totals per position, then over time
        ok("api/ProdData/GetWaterFlowDataByTopChart", "{\"WaterFlow\":[{\"ColIndex\":\"1\",\"RowIndex\":\"1\",\"Direction\":\"L\",\"TotalValueStr\":400},"
                + "{\"ColIndex\":\"1\",\"RowIndex\":\"1\",\"Direction\":\"R\",\"TotalValueStr\":500}]}");
        click(a, R.id.drink_img2);
        CombinedChart byPosition = a.findViewById(R.id.drink_line);
        assertEquals(View.VISIBLE, byPosition.getVisibility());
        // The two WaterFlow items, left then right side of column 1 row 1, become x 0 and 1 of the
        // first data set, in reply order.
        assertEquals(Arrays.asList("0:400", "1:500"), points(byPosition, 0));
        click(a, R.id.drink_img0);
        // The details dialog shows the house name and the first total as a float string, so 400
        // appears as 400.0.
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("H1", "400.0")));

        ok("api/ProdData/FarmRoomFlowChar", DrinkTest.flowChar());
        click(a, R.id.drink_linetwo);
        click(a, R.id.drink_data7);
        // drink_data7 asks for seven days, sent as the string DayNumber 7.
        assertTrue(body("api/ProdData/FarmRoomFlowChar").contains("\"DayNumber\":\"7\""));
        assertEquals(View.VISIBLE, a.findViewById(R.id.drink_line2).getVisibility());

        // one column over 24 hours
        StringBuilder pts = new StringBuilder();
        // Builds 24 hourly points from 0:00 to 23:00 whose total equals the hour, except hour 3,
        // which gets -100.
        for (int i = 0; i < 24; i++) {
            pts.append(i == 0 ? "" : ",").append("{\"CollectTime\":\"").append(i).append(":00\",\"TotalValueStr\":").append(i == 3 ? -100 : i).append("}");
        }
        ok("api/ProdData/GetCloWaterFlowDataByTime", "{\"ColIndex\":\"1\",\"Values\":[{\"RowIndex\":\"1\",\"LeftOrRight\":\"L\",\"waterFlowChartValues\":[" + pts + "]}]}");
        clickIn(cols, 0, R.id.drinkchart_data24);
        String sent = body("api/ProdData/GetCloWaterFlowDataByTime");
        assertTrue(sent, sent.contains("\"ColIndex\":\"1\"") && sent.contains("\"Times\":\"24\""));
        CombinedChart col = row(cols, 0).findViewById(R.id.drinkchart_line);
        assertEquals(View.VISIBLE, col.getVisibility());
        // 24 points go in and 23 entries come out in the last data set: the single negative total
        // at hour 3 is left out.
        assertEquals(23, col.getData().getDataSets().get(col.getData().getDataSets().size() - 1).getEntryCount());

        click(a, R.id.titlebar_righttwo);
        // Both screens get the shown house: its id r1 goes to the child list and its name H1 to
        // the plane picture.
        Intent child = started();
        assertEquals(DrinkChildActivity.class.getName(), child.getComponent().getClassName());
        assertEquals("r1", child.getStringExtra("tungid"));
        click(a, R.id.titlebar_rightthree);
        Intent plane = started();
        assertEquals(DrinkPlanePictureActivity.class.getName(), plane.getComponent().getClassName());
        assertEquals("H1", plane.getStringExtra("tungname"));
    }

    @Test
    public void panelPicksAnotherHouse() {
        DrinkActivity a = start(DrinkActivity.class);
        click(a, R.id.titlebar_right);
        assertEquals("H1", text(a, R.id.controller_right_tungname));
        click(a, R.id.controller_right_tung);
        // Position 2 of the house drop-down is sent as r2, the second house, once ok is pressed.
        choose(2);
        click(a, R.id.controller_right_ok);
        assertTrue(body("api/ProdData/FarmRoomDrinkingListNew").contains("\"FarmRoomId\":\"r2\""));
        assertEquals(View.GONE, a.findViewById(R.id.controller_transparent).getVisibility());

        // a house without its cage layout set offers the farm details
        ok("api/ProdData/FarmRoomDrinkingListNew", DrinkTest.drinking("0"));
        // A fresh start is needed so the changed list reply is the one read on load.
        a = start(DrinkActivity.class);
        assertEquals(a.getString(R.string.farmer_details_toast_title), text(a, R.id.messagenull_text));
        click(a, R.id.messagenull_botton);
        // The details screen gets the farm id, not a house id.
        assertEquals("f1", started().getStringExtra("FarmID"));
    }

    @Test
    public void refreshAfterACancelledHousePickKeepsTheShownHouse() {
        DrinkActivity a = start(DrinkActivity.class);
        click(a, R.id.titlebar_right);
        click(a, R.id.controller_right_tung);
        choose(2);
        // Cancel drops the pending pick, so the refresh through drink_img3 still asks for r1.
        click(a, R.id.controller_right_cancel);
        click(a, R.id.drink_img3);
        String sent = body("api/ProdData/FarmRoomDrinkingListNew");
        assertTrue(sent, sent.contains("\"FarmRoomId\":\"r1\""));
    }

    @Test
    public void aPartialDayStillDrawsTheHourlyTotals() {
        DrinkActivity a = start(DrinkActivity.class);
        // A flow-chart reply built by DrinkTest.flowChar(20) must still make the hourly chart
        // visible.
        ok("api/ProdData/FarmRoomFlowChar", DrinkTest.flowChar(20));
        click(a, R.id.drink_linetwo);
        assertEquals(View.VISIBLE, a.findViewById(R.id.drink_line2).getVisibility());
    }

    @Test
    public void aFlowNeverClearedStillListsItsColumn() {
        // The date in the drinking reply becomes JSON null, and the column row must still be
        // listed.
        ok("api/ProdData/FarmRoomDrinkingListNew", DrinkTest.drinking("2").replace("\"2024/05/01\"", "null"));
        DrinkActivity a = start(DrinkActivity.class);
        assertEquals(1, count((RecyclerView) a.findViewById(R.id.drink_recycle)));
    }
}
