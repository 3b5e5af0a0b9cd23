/*
 * Tests the real-time warning log of one farm, opened with farm id f1. open stages the farm's
 * houses and one page of warnings built by warning. The id, measurement type, out-of-range flag
 * and read flag vary per warning; the reading, day age, house and time stay fixed. Tests read the
 * JSON sent to the log endpoint to follow paging, the house filter and the name search. They check
 * the texts each row shows, marking a row read, and opening the history chart from it.
 */
package com.cytanex.user.farmerzai.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.HistoryChartActivity;
import com.cytanex.user.farmerzai.MyPoliceOneActivity;
import com.cytanex.user.farmerzai.PoliceListActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** One farm's real-time warnings: house filter, search, load more, mark read, history chart. */
public class AlarmLogTest extends AlarmTestBase {
    /**
     * Houses of the farm, offered by the house picker after the first entry.
     */
    static final String ROOMS = "api/Production/GetFarmRoomInclusiveDayAgeListByFarmId";
    /**
     * Paged warning log. Requests carry FarmId, FarmRoomId, FarmRoomName and PageIndex.
     */
    static final String LOG = "api/WarningRule/GetRealTimePlanWarningRuleLogPage";
    /**
     * Marks one warning read by its Id.
     */
    static final String READ = "api/WarningRule/CheckWarningLog";

    /**
     * Each id gives its own device name Probe <id> and device id d<id>, so rows can be told apart.
     * Every warning reads 31.26 in house t1.
     */
    static String warning(String id, String type, String out, String checked) {
        return "{\"Id\":\"" + id + "\",\"MeasurementType_Id\":\"" + type + "\",\"DayAge\":\"15\",\"Value\":\"31.26\","
                + "\"OutOfScope\":\"" + out + "\",\"WarningTime\":\"2024-05-01 08:00\",\"IsCheck\":\"" + checked + "\","
                + "\"FarmRoomName\":\"House 1\",\"FarmRoomId\":\"t1\",\"DeviceName\":\"Probe " + id + "\",\"DeviceId\":\"d" + id + "\","
                + "\"Address\":\"North\",\"Unit\":\"C\"}";
    }

    private MyPoliceOneActivity open(String total, String rows) {
        signedIn();
        ok(ROOMS, "[{\"Id\":\"t1\",\"FRC_Name\":\"House 1\"},{\"Id\":\"t2\",\"FRC_Name\":\"House 2\"}]");
        // Total is the count across all pages, and it is set against the rows held to decide
        // whether to ask for more.
        ok(LOG, "{\"Total\":" + total + ",\"Rows\":[" + rows + "]}");
        return start(MyPoliceOneActivity.class, new Intent().putExtra("farmerid", "f1"));
    }

    @Test
    public void followAFarmsWarnings() throws Exception {
        MyPoliceOneActivity a = open("3", warning("1", "1", "1", "false") + "," + warning("2", "2", "0", "true"));
        JSONObject first = new JSONObject(cloud.requests(LOG).get(0).getBody().readUtf8());
        assertEquals("f1", first.getString("FarmId"));
        // With no house picked, FarmRoomId 0 asks for all houses.
        assertEquals("0", first.getString("FarmRoomId"));
        assertEquals("1", first.getString("PageIndex"));
        RecyclerView rv = a.findViewById(R.id.mypolice_recycle);
        List<String> one = texts(row(rv, 0));
        // Type 1 reads as high temperature and OutOfScope 1 as above limit. An unread row offers
        // Mark as read. The reading 31.26 with unit C shows as 31.3C, with one decimal.
        assertTrue(one.containsAll(Arrays.asList("High temperature alarm", "Probe 1", "31.3C", "Above limit", "Mark as read")));

        // the last row asks for the next page until Total rows are held
        settle();
        assertEquals("2", new JSONObject(body(LOG)).getString("PageIndex"));
        // Drawing the last of 2 rows while Total is 3 asks for page 2. The same staged reply adds
        // 2 more rows, giving 4.
        assertEquals(4, rv.getAdapter().getItemCount());
        row(rv, 3);
        settle();
        // Now 4 rows are held against a Total of 3, so reaching the last row asks for nothing and
        // the count stays at 2 requests.
        assertEquals(2, cloud.requests(LOG).size());

        // by house
        click(a, R.id.mypolice_name);
        // Pick 2 is the second house, so both the label and the request switch to t2.
        dialogPick(2);
        assertEquals("House 2", text(a, R.id.mypolice_name));
        JSONObject byHouse = new JSONObject(cloud.requests(LOG).get(2).getBody().readUtf8());
        assertEquals("t2", byHouse.getString("FarmRoomId"));
        // Changing the house starts again from page 1.
        assertEquals("1", byHouse.getString("PageIndex"));
        type(a, R.id.mypolice_shearedi, "House 1");
        click(a, R.id.mypolice_shear);
        assertEquals("House 1", new JSONObject(body(LOG)).getString("FarmRoomName"));

        // mark one read
        ok(READ, "null");
        tap(row(rv, 0).findViewById(R.id.list_police_text7));
        // The row's own Id goes to the read endpoint. On success, the row changes to Read in
        // place.
        assertEquals("1", new JSONObject(body(READ)).getString("Id"));
        assertTrue(texts(row(rv, 0)).contains("Read"));
        tap(row(rv, 0).findViewById(R.id.list_police_text31));
        // The chart gets the farm, the row's house id and name, its measurement type and its
        // device.
        Intent chart = started();
        assertEquals(HistoryChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("f1", chart.getStringExtra("farmerid"));
        assertEquals("t1", chart.getStringExtra("tungid"));
        assertEquals("1", chart.getStringExtra("MeasurementId"));
        assertEquals("d1", chart.getStringExtra("DeviceId"));
        assertEquals("House 1", chart.getStringExtra("tungname"));
    }

    @Test
    public void aRefusedPageIsAskedForAgain() throws Exception {
        signedIn();
        ok(ROOMS, "[]");
        ok(LOG, "{\"Total\":3,\"Rows\":[" + warning("1", "1", "1", "false") + "," + warning("2", "2", "0", "true") + "]}");
        // created only, so the list is not drawn and asks for no page by itself
        MyPoliceOneActivity a = Robolectric.buildActivity(MyPoliceOneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPoliceOneActivity.class).putExtra("farmerid", "f1")).create().get();
        // On create, page 1 is fetched and holds 2 of the 3 rows.
        settle();
        // The refusal is staged only after page 1 has arrived, so only the page-2 request meets
        // it.
        cloud.reply(LOG, "{\"Code\":\"1001\",\"Msg\":\"x\"}");
        a.onLoadMoreRequested();
        settle();
        assertEquals("2", new JSONObject(body(LOG)).getString("PageIndex"));
        ok(LOG, "{\"Total\":3,\"Rows\":[" + warning("3", "1", "1", "false") + "]}");
        // A refused page does not advance the page number, so the retry asks for page 2 again.
        a.onLoadMoreRequested();
        settle();
        // Three requests: page 1 on create, the refused page 2, and its retry.
        assertEquals(3, cloud.requests(LOG).size());
        assertEquals("2", new JSONObject(body(LOG)).getString("PageIndex"));
    }

    @Test
    public void rowsShowTheReadingTheirStateAndTheDayAge() {
        MyPoliceOneActivity a = open("2", warning("1", "2", "0", "true") + "," + warning("2", "99", "1", "false"));
        RecyclerView rv = a.findViewById(R.id.mypolice_recycle);
        // Type 2 reads as low humidity, OutOfScope 0 as below limit and IsCheck true as Read. Day
        // age 15 is shown as week 3. House name and Address are joined with a full-width comma.
        assertTrue(texts(row(rv, 0)).containsAll(Arrays.asList("Low humidity alarm", "Below limit", "Read",
                "15days (3week)", "House 1，North", "2024-05-01 08:00")));
        // Measurement type 99 is shown as a device alarm.
        assertTrue(texts(row(rv, 1)).contains("Device alarm"));
        // a read warning is not sent again
        tap(row(rv, 0).findViewById(R.id.list_police_text7));
        assertEquals(0, cloud.requests(READ).size());
        // Code 1005 makes the read call fail.
        cloud.reply(READ, "{\"Code\":\"1005\",\"Msg\":\"x\"}");
        tap(row(rv, 1).findViewById(R.id.list_police_text7));
        assertEquals("Network error. Please try again later.", toast());
        // A failed mark leaves the row unread.
        assertTrue(texts(row(rv, 1)).contains("Mark as read"));
        click(a, R.id.titlebar_titleright);
        // The title-bar right text opens the full warning list.
        assertEquals(PoliceListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aTwoDecimalReadingRoundsHalfUp() {
        // With type 5, a reading of 1.005 shows as 1.01C: two decimals rounded half up, unlike the
        // one decimal of 31.3C for type 1 above.
        MyPoliceOneActivity a = open("1", warning("1", "5", "1", "false").replace("31.26", "1.005"));
        assertTrue(texts(row((RecyclerView) a.findViewById(R.id.mypolice_recycle), 0)).contains("1.01C"));
    }

    @Test
    public void noWarningsResetAndAFailedHouseList() throws Exception {
        signedIn();
        // The house list call fails, so the picker has nothing to offer.
        cloud.reply(ROOMS, "{\"Code\":\"1001\",\"Msg\":\"x\"}");
        ok(LOG, "{\"Total\":0,\"Rows\":[]}");
        MyPoliceOneActivity a = start(MyPoliceOneActivity.class, new Intent().putExtra("farmerid", "f1"));
        // Total 0 hides the list and shows the no-data view.
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.mypolice_recycle).getVisibility());
        click(a, R.id.mypolice_name);
        assertEquals("No data", toast());

        type(a, R.id.mypolice_shearedi, "");
        click(a, R.id.mypolice_shear);
        // An empty search box sends -1 as FarmRoomName.
        assertEquals("-1", new JSONObject(body(LOG)).getString("FarmRoomName"));
        type(a, R.id.mypolice_shearedi, "House 3");
        // Reset ignores the typed text. It sends -1 and house 0, clears the box and sets the label
        // back to All.
        click(a, R.id.mypolice_restart);
        JSONObject sent = new JSONObject(body(LOG));
        assertEquals("-1", sent.getString("FarmRoomName"));
        assertEquals("0", sent.getString("FarmRoomId"));
        assertEquals("", text(a, R.id.mypolice_shearedi));
        assertEquals("All", text(a, R.id.mypolice_name));
    }
}
