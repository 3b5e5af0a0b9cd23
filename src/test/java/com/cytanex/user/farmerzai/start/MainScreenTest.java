/*
 * Exercises the main screen's tabs: the home tab loading farms and the chosen farm's overview, the
 * production and data tabs, and the review codes that block tabs 2 and 3. Before each test a login
 * is stored and the farm and overview replies are stubbed. The farm and house choices live in
 * preferences under farmerid, farmername and tungid; the screen reads them at start and rewrites
 * them on each pick. The static review flag on the home fragment is reset before and after every
 * test, because it outlives any one screen.
 */
package com.cytanex.user.farmerzai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.ChartGroupActivity;
import com.cytanex.user.farmerzai.CloudTestBase;
import com.cytanex.user.farmerzai.DataReportActivity;
import com.cytanex.user.farmerzai.FarmerUpdateActivity;
import com.cytanex.user.farmerzai.MainNewActivity;
import com.cytanex.user.farmerzai.MyFragment.MainNewFragmentOne;
import com.cytanex.user.farmerzai.MyFragment.MainNewFragmentTwo;
import com.cytanex.user.farmerzai.MyPoliceOneActivity;
import com.cytanex.user.farmerzai.MySelfActivity;
import com.cytanex.user.farmerzai.PlanWaitActivity;
import com.cytanex.user.farmerzai.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** Job 9: the main screen, its home tab (the chosen farm's overview) and the gates of tabs 2 and 3. */
public class MainScreenTest extends CloudTestBase {

    /**
     * Two farms, so the farm dialog has a second row to pick. The first farm is chosen when none
     * is stored.
     */
    private static final String FARMS = "{\"FarmList\":[{\"Id\":\"f1\",\"FarmName\":\"North farm\"},{\"Id\":\"f2\",\"FarmName\":\"South farm\"}]}";
    /**
     * Format for one house. The two ids and four integer counts come first, then percentages,
     * drinking, feeding and three temperatures, all inserted raw as JSON numbers.
     */
    private static final String ROOM = "{\"FarmRoomId\":\"%s\",\"FarmRoomName\":\"%s\",\"Cnt\":%d,\"MaleCnt\":%d,\"FemaleCnt\":%d,\"UnifyCnt\":%d,"
            + "\"MalePercentum\":%s,\"FemaleCntPercentum\":%s,\"UnifyCntPercentum\":%s,\"Drinking\":%s,\"Feeding\":%s,"
            + "\"MaxTemperature\":%s,\"AveTemperature\":%s,\"MinTemperature\":%s}";
    /**
     * Two houses and two warning types. House 1 has 150 females of 200 and house 2 has 100 of 100,
     * and the bar assertions rely on these figures.
     */
    private static final String OVERVIEW = "{\"FarmRoomList\":["
            + String.format(ROOM, "r1", "House 1", 200, 50, 150, 180, "25", "75", "90", "400.5", "250", "41.5", "41.0", "40.2") + ","
            + String.format(ROOM, "r2", "House 2", 100, 0, 100, 60, "0", "100", "60", "200", "300", "41.8", "41.2", "40.6") + "],"
            + "\"WarningTypeList\":[{\"Name\":\"High temperature alarm\",\"Color\":\"#F57850\",\"Times\":\"3\",\"Proportion\":\"60\"},"
            + "{\"Name\":\"Low humidity alarm\",\"Color\":\"#1E88E5\",\"Times\":\"2\",\"Proportion\":\"40\"}],"
            + "\"WarningList\":[{\"Type\":\"High temperature alarm\",\"Date\":\"2024-05-01 10:00\",\"Address\":\"House 1\",\"Times\":\"3\"}]}";

    @Before
    public void user() {
        // Cleared first because a review code left by another test would block tabs 2 and 3 here.
        MainNewFragmentOne.Datatype = "";
        signedIn();
        ok("api/device/GetBrandFarmAndUserDropDownList", FARMS);
        ok("api/FarmOverView/GetHomePageOverView", OVERVIEW);
    }

    /** Datatype is static: leave no review state behind for other tests. */
    @After
    public void noReviewState() {
        MainNewFragmentOne.Datatype = "";
    }

    private static MainNewActivity main(String address) {
        return start(MainNewActivity.class, new Intent().putExtra("mainaddress", address));
    }

    /**
     * Reads a row that is already bound, without laying the list out. A position with no bound
     * holder fails with a null pointer here.
     */
    private static View row(MainNewActivity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheChosenFarmsOverviewAndStoresTheChoice() {
        MainNewActivity a = main("1");
        // The farm list is requested with the user id. The overview is requested for the first
        // farm, which is also stored as the choice.
        assertTrue(body("api/device/GetBrandFarmAndUserDropDownList").contains("\"UserId\":\"u1\""));
        assertTrue(body("api/FarmOverView/GetHomePageOverView").contains("\"FarmId\":\"f1\""));
        assertEquals("North farm", text(a, R.id.titlebar_title));
        assertEquals("f1", prefs().getString("farmerid", ""));
        assertEquals("North farm", prefs().getString("farmername", ""));

        List<String> shown = texts(a.findViewById(R.id.main_one_body));
        assertTrue(shown.contains("House 1"));
        // A warning type is shown as its name, times and proportion in percent.
        assertTrue(shown.contains("High temperature alarm：3 times/60%"));
        assertTrue(shown.contains("2024-05-01 10:00"));
        View stock = row(a, R.id.main_one_tung, 0);
        // Bar row 0 is house 1: count 200 and a female share of 150/200, shown as 75.0%. The bar
        // height is the x250 dimension times 150/200.
        assertEquals("200", text(stock, R.id.item_main_new_tung_chart_text1));
        assertEquals("75.0%", text(stock, R.id.item_main_new_tung_chart_text2));
        assertEquals(a.getResources().getDimensionPixelSize(R.dimen.x250) * 150 / 200,
                stock.findViewById(R.id.item_main_new_tung_chart_line1).getLayoutParams().height);
        // House 2 is all female and shows 100% with no decimal place.
        assertEquals("100%", text(row(a, R.id.main_one_tung, 1), R.id.item_main_new_tung_chart_text2));
        // The bar list has five rows for two houses; the extra rows stay blank, as the next test
        // checks.
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.main_one_tung)).getAdapter().getItemCount());
        assertEquals("400.5", text(row(a, R.id.main_one_drink, 0), R.id.item_main_new_drink_text1));
        LineData temperature = ((CombinedChart) a.findViewById(R.id.main_one_chart)).getData().getLineData();
        assertEquals(3, temperature.getDataSetCount());
        // Data set 0 holds the maximum temperatures with one entry per house, so entry 1 is house
        // 2's 41.8.
        assertEquals(41.8f, temperature.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);

        // choose a house, then the other farm
        row(a, R.id.main_one_data, 1).performClick();
        // Picking a house stores its id. Picking another farm afterwards clears that id, stores f2
        // and reloads the overview for f2.
        assertEquals("r2", prefs().getString("tungid", ""));
        click(a, R.id.titlebar_title);
        Dialog farms = dialog();
        ((RecyclerView) farms.findViewById(R.id.main_dialog_recycle)).findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals("f2", prefs().getString("farmerid", ""));
        assertEquals("South farm", text(a, R.id.titlebar_title));
        assertEquals("", prefs().getString("tungid", ""));
        assertTrue(body("api/FarmOverView/GetHomePageOverView").contains("\"FarmId\":\"f2\""));

        // entries open their screens with the chosen farm
        row(a, R.id.main_one_top, 0).performClick();
        // Top entries carry the current farm. Entry 0 opens the self screen with the farm id and
        // name; entry 14 opens the farm edit screen with the farm id as DataId.
        Intent entry = started();
        assertEquals(MySelfActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("f2", entry.getStringExtra("farmerid"));
        assertEquals("South farm", entry.getStringExtra("farmername"));
        row(a, R.id.main_one_top, 14).performClick();
        Intent farm = started();
        assertEquals(FarmerUpdateActivity.class.getName(), farm.getComponent().getClassName());
        assertEquals("f2", farm.getStringExtra("DataId"));
        // The fifth item of the first drawer row opens MyPoliceOneActivity.
        row(a, R.id.main_one_drawer_two, 0).findViewById(R.id.drawer_two_name5).performClick();
        assertEquals(MyPoliceOneActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aFarmWithFewerHousesLeavesNoBarsOfTheLastOne() {
        MainNewActivity a = main("1");
        // After the first load, bar row 1 holds house 2 with 100 birds.
        assertEquals("100", text(row(a, R.id.main_one_tung, 1), R.id.item_main_new_tung_chart_text1));
        // The next overview has a single house, so row 1 must be emptied rather than keep house
        // 2's values.
        ok("api/FarmOverView/GetHomePageOverView", "{\"FarmRoomList\":["
                + String.format(ROOM, "r3", "House 3", 80, 40, 40, 70, "50", "50", "87.5", "120", "90", "41.1", "40.8", "40.3") + "],"
                + "\"WarningTypeList\":[],\"WarningList\":[]}");
        click(a, R.id.titlebar_title);
        ((RecyclerView) dialog().findViewById(R.id.main_dialog_recycle)).findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        View stock = row(a, R.id.main_one_tung, 1);
        // The emptied row shows no count, a zero-height bar and a hidden drink column.
        assertEquals("", text(stock, R.id.item_main_new_tung_chart_text1));
        assertEquals(0, stock.findViewById(R.id.item_main_new_tung_chart_line1).getLayoutParams().height);
        assertEquals(View.GONE, row(a, R.id.main_one_drink, 1).findViewById(R.id.item_main_new_drink_column1).getVisibility());
    }

    @Test
    public void storedFarmIsKeptAndAFarmlessUserIsTold() {
        // A stored farm is used instead of the first one, and its stored house survives the load.
        prefs().edit().putString("farmerid", "f2").putString("farmername", "South farm").putString("tungid", "r2").commit();
        MainNewActivity a = main("1");
        assertTrue(body("api/FarmOverView/GetHomePageOverView").contains("\"FarmId\":\"f2\""));
        assertEquals("r2", prefs().getString("tungid", ""));

        // With no farms, the title shows the no-farm text, the body is hidden and no overview is
        // requested. clearRequests limits the zero count to this start, and the title click
        // repeats the no-farm text as a toast.
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"FarmList\":[]}");
        cloud.clearRequests();
        a = main("1");
        assertEquals(a.getString(R.string.data_farmernumber), text(a, R.id.titlebar_title));
        assertEquals(View.GONE, a.findViewById(R.id.main_one_body).getVisibility());
        assertEquals(0, cloud.count("api/FarmOverView/GetHomePageOverView"));
        click(a, R.id.titlebar_title);
        assertEquals(a.getString(R.string.data_farmernumber), toast());
    }

    @Test
    public void theStoredHousesNameIsKeptAtStart() {
        // The stored house name is kept as well when the stored farm is f1.
        prefs().edit().putString("farmerid", "f1").putString("tungid", "r2").putString("tungname", "House 2").commit();
        main("1");
        assertEquals("r2", prefs().getString("tungid", ""));
        assertEquals("House 2", prefs().getString("tungname", ""));
    }

    @Test
    public void productionTabOpensWithItsPermission() {
        // With Authorise true, tab 2 opens and shows the house total from the counts. The empty
        // breeding-stock list shows the empty view.
        ok("api/Account/GetSoftwareModuleByOrgIdAndKey", "{\"ModuleName\":\"Production\",\"ModuleKey\":\"Production\",\"Authorise\":true}");
        ok("api/ProdData/GetProdDataCount", "{\"FarmRoomNumber\":\"3\",\"NotSetting\":\"0\",\"BroodTime\":\"1\",\"IncubationPeriod\":\"1\","
                + "\"EggProducingPeriod\":\"1\",\"ProdPlanCount\":\"0\",\"PharmacyPlanTempCount\":\"0\",\"VaccinePlanTempCount\":\"0\","
                + "\"EconomicPlanTempCount\":\"0\",\"EnvironmentPlanTempCount\":\"0\",\"BacklogImmuneCount\":\"2\",\"BacklogRollOutCount\":\"4\"}");
        ok("api/ProdData/GetBreedingStockOfFarmRooms", "[]");
        MainNewActivity a = main("1");
        click(a, R.id.main_new_page2_layout);
        assertTrue(body("api/Account/GetSoftwareModuleByOrgIdAndKey").contains("\"ModuleKey\":\"Production\""));
        assertEquals(a.getString(R.string.manage_title), text(a, R.id.titlebar_title));
        assertEquals("Houses: 3", text(a, R.id.manage_tung_text));
        // The counts request carries only the farm id.
        assertEquals("{\"FarmId\":\"f1\"}", body("api/ProdData/GetProdDataCount"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.manage_tung_null).getVisibility());
        click(a, R.id.manage_wait);
        Intent todo = started();
        assertEquals(PlanWaitActivity.class.getName(), todo.getComponent().getClassName());
        assertEquals("f1", todo.getStringExtra("farmerid"));

        // Tab 3 shows the farm name. Top entries 0, 6 and 7 open the chart group with the farm id,
        // a data report with animaltype 18, and a screen with an empty typeid.
        click(a, R.id.main_new_page3_layout);
        assertEquals(a.getString(R.string.main_new_page3), text(a, R.id.titlebar_title));
        assertEquals("North farm", text(a, R.id.main_three_farm));
        row(a, R.id.main_three_top, 0).performClick();
        Intent chart = started();
        assertEquals(ChartGroupActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("f1", chart.getStringExtra("farmerid"));
        row(a, R.id.main_three_top, 6).performClick();
        Intent report = started();
        assertEquals(DataReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("18", report.getStringExtra("animaltype"));
        row(a, R.id.main_three_top, 7).performClick();
        assertEquals("", started().getStringExtra("typeid"));

        // without the module the tab stays shut
        ok("api/Account/GetSoftwareModuleByOrgIdAndKey", "{\"ModuleName\":\"Production\",\"ModuleKey\":\"Production\",\"Authorise\":false}");
        // Going home first means the next tab-2 press asks for the module again. With Authorise
        // false it shows the no-permission toast and the home title stays.
        click(a, R.id.main_new_page1_layout);
        click(a, R.id.main_new_page2_layout);
        assertEquals(a.getString(R.string.scalelist_list), toast());
        assertEquals("North farm", text(a, R.id.titlebar_title));
    }

    @Test
    public void leavingTheProductionTabBeforeItsRequestsFailDoesNotCrash() {
        // With these stubs removed, both production requests fail.
        cloud.remove("api/ProdData/GetProdDataCount");
        cloud.remove("api/ProdData/GetBreedingStockOfFarmRooms");
        MainNewActivity a = main("1");
        // the tab as its permission answer opens it, then home again before the failures come back
        a.getSupportFragmentManager().beginTransaction().replace(R.id.main_new_fragment, new MainNewFragmentTwo()).commitNow();
        // Switching home before settling lets the failures arrive after the tab-2 fragment has
        // been replaced. The test passes when the home title is shown and nothing has thrown.
        a.findViewById(R.id.main_new_page1_layout).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        settle();
        assertEquals("North farm", text(a, R.id.titlebar_title));
    }

    @Test
    public void reviewStatesBlockTabsTwoAndThree() {
        // Code -1 stores -1 in the static Datatype and shows the review toast at start. Tab 2
        // repeats that toast without asking for the module.
        cloud.reply("api/device/GetBrandFarmAndUserDropDownList", "{\"Code\":\"-1\",\"Msg\":\"\",\"Data\":null}");
        MainNewActivity a = main("1");
        assertEquals("-1", MainNewFragmentOne.Datatype);
        assertEquals(a.getString(R.string.main_toast_name_examine), toast());
        click(a, R.id.main_new_page2_layout);
        assertEquals(a.getString(R.string.main_toast_name_examine), toast());
        assertEquals(0, cloud.count("api/Account/GetSoftwareModuleByOrgIdAndKey"));

        // Code -5 makes tab 3 show the authentication toast instead of its entries. Across both
        // starts, no overview is requested.
        cloud.reply("api/device/GetBrandFarmAndUserDropDownList", "{\"Code\":\"-5\",\"Msg\":\"\",\"Data\":null}");
        a = main("1");
        click(a, R.id.main_new_page3_layout);
        assertEquals(a.getString(R.string.main_toast_name_authentication), toast());
        assertNull(a.findViewById(R.id.main_three_top));
        assertEquals(0, cloud.count("api/FarmOverView/GetHomePageOverView"));
    }
}
