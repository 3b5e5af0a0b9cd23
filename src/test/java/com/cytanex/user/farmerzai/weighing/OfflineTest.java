/*
 * Robolectric tests for weighing with no network: the entry screen is expected to route to the
 * offline home, weighing with a picked scale stores each page as a JSON array inside the
 * "offlinedata" preference, and stored pages can be reviewed, chosen and uploaded encrypted once
 * online. noNetwork forces every network to disconnected before a screen starts, page builds a
 * stored page in the shape the assertions read back, and stored parses that preference again.
 * weigh feeds one scale reading and then a bird count, and waitFor polls across the upload thread
 * while draining the main looper. Screen results are relayed by hand between activities, so the
 * relay order in each test follows the screen stack.
 */
package com.cytanex.user.farmerzai.weighing;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cytanex.cloud.CloudDispatcher;
import com.cytanex.user.farmerzai.Bluetooth.BluetoothActivity;
import com.cytanex.user.farmerzai.Bluetooth.OfflineContentActivity;
import com.cytanex.user.farmerzai.Bluetooth.OfflineReportListActivity;
import com.cytanex.user.farmerzai.Bluetooth.OfflineWeightActivity;
import com.cytanex.user.farmerzai.Bluetooth.OfflineWeightListActivity;
import com.cytanex.user.farmerzai.Bluetooth.WeighSettingActivity;
import com.cytanex.user.farmerzai.MainNewActivity;
import com.cytanex.user.farmerzai.PageActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.util.AESOperator;
import com.lecheng.furiblesdk.BluetoothLeActivity;
import com.lecheng.furiblesdk.DeviceListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** Job 5: offline weighing, stored pages, and their sync when back online. */
public class OfflineTest extends WeighingBase {

    /** The phone loses its network. */
    static void noNetwork() {
        // Goes through the Robolectric application so the shadowed ConnectivityManager is the one
        // the app under test will query.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each known network type is replaced, so a lookup by type finds a disconnected network
        // just as a lookup of the active network does.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        // With no active network, a lookup of the current connection finds none.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static JSONArray stored() throws Exception {
        // The "[]" default makes a missing preference parse as zero pages rather than throw.
        return new JSONArray(prefs().getString("offlinedata", "[]"));
    }

    /**
     * Builds one stored page: one object per value, numbered from 1, all sharing the given time,
     * WeightStandard "3", user u1 and org o1; for example page("t", "900.00", "1500.00") gives two
     * objects with Num 1 and 2.
     */
    static String page(String time, String... values) {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            // A comma goes before every element except the first, so the result stays a valid JSON
            // array.
            b.append(i == 0 ? "" : ",").append("{\"Num\":").append(i + 1).append(",\"Value\":\"").append(values[i])
                    .append("\",\"CollectTime\":\"").append(time).append("\",\"WeightStandard\":\"3\",\"UserId\":\"u1\",\"OrgId\":\"o1\"}");
        }
        return b.append("]").toString();
    }

    @Test
    public void startOfflineWithoutNetwork() {
        // Must run before the first screen starts so that screen already sees no connection at
        // launch.
        noNetwork();
        start(PageActivity.class);
        Intent home = started();
        // Offline, the entry screen is expected to hand over to the offline home rather than the
        // online main screen.
        assertEquals(OfflineWeightActivity.class.getName(), home.getComponent().getClassName());
        OfflineWeightActivity a = start(OfflineWeightActivity.class, home);
        // Nothing is stored yet, so the count between the two summary strings reads 0.
        assertEquals(a.getString(R.string.offline_sum1) + "0" + a.getString(R.string.offline_sum2), text(a, R.id.offline_text));
        // Both going online and opening the stored list are refused with the same toast while
        // offline, and neither starts a screen.
        click(a, R.id.titlebar_titleright);
        assertEquals(a.getString(R.string.logout_http), toast());
        click(a, R.id.offline_text2);
        assertEquals(a.getString(R.string.logout_http), toast());
        assertNull(started());

        // no user stored: nowhere to go
        prefs().edit().remove("Id").commit();
        // Without a stored "Id" the entry screen toasts the same message and starts nothing, not
        // even the offline home.
        start(PageActivity.class);
        assertEquals(a.getString(R.string.logout_http), toast());
        assertNull(started());
    }

    @Test
    public void weighOfflineAndStorePages() throws Exception {
        // This test leaves the network as the base class sets it, so the online button works here.
        OfflineWeightActivity home = start(OfflineWeightActivity.class);
        click(home, R.id.titlebar_titleright); // back online
        Intent online = started();
        // The main screen is expected with "mainaddress" set to "1".
        assertEquals(MainNewActivity.class.getName() + " 1", online.getComponent().getClassName() + " " + online.getStringExtra("mainaddress"));
        bluetooth(true, false);
        click(home, R.id.offline_weight);
        // In this Bluetooth state the weigh button only toasts and opens no scan.
        assertEquals(home.getString(R.string.usually_blue), toast());
        bluetooth(true, true);
        // One scale in range, so the scan shows a single row.
        DeviceListActivity.addDevice(ScalePickTest.device("Scale2", "00:11:22:33:44:77"));
        click(home, R.id.offline_weight);
        Intent scanIntent = started();
        // Address "1" marks a scan opened from the offline flow; the setting screen uses "0".
        assertEquals("1", scanIntent.getStringExtra("address"));
        BluetoothActivity scan = ScalePickTest.scan(scanIntent);
        // Picking the row is expected to open the offline weighing screen with the scale's name
        // and MAC as extras.
        row((RecyclerView) scan.findViewById(R.id.bluetooth_recycle), 0).performClick();
        Intent weighIntent = started();
        assertEquals(OfflineContentActivity.class.getName() + " Scale2 00:11:22:33:44:77", weighIntent.getComponent().getClassName()
                + " " + weighIntent.getStringExtra("DEVICE_NAME") + " " + weighIntent.getStringExtra("DEVICE_ADDRESS"));

        OfflineContentActivity a = start(OfflineContentActivity.class, weighIntent);
        type(a, R.id.offline_content_number, "2");
        click(a, R.id.offline_content_ok);
        // A count confirmed before any scale reading is refused with content_hook.
        assertEquals(a.getString(R.string.content_hook), toast());
        weigh(a, "3.0", "");
        // A reading with an empty count is refused with content_toast_number.
        assertEquals(a.getString(R.string.content_toast_number), toast());
        // A weight in kilograms is divided by the bird count and stored in grams: 3.0 kg over 2
        // birds gives 1500.00 and 1.8 kg over 1 bird gives 1800.00.
        weigh(a, "3.0", "2");
        weigh(a, "1.8", "1");
        // The stored order asserted below shows that after this time sort row 1 holds the 1500.00
        // entry, so the delete leaves only 1800.00 before 2.2 kg over 2 birds adds 1100.00.
        click(a, R.id.offline_content_time);
        clickIn(a, R.id.offline_content_recycle, 1, R.id.item_content_delete);
        weigh(a, "2.2", "2");
        click(a, R.id.offline_content_next); // stores the page and starts a new one
        assertEquals(0, rows(a, R.id.offline_content_recycle).size());
        // The second page gets a single entry: 1.2 kg over 1 bird stores 1200.00.
        weigh(a, "1.2", "1");
        click(a, R.id.offline_content_back); // stores it and leaves
        assertTrue(a.isFinishing());
        // 1002 is the result code the offline home is later fed to refresh its count.
        assertEquals(1002, shadowOf(a).getResultCode());

        JSONArray pages = stored();
        assertEquals(2, pages.length());
        // Values are stored in grams with two decimals, one array per page, in entry order.
        assertEquals("1800.00 1100.00 / 1200.00", pages.getJSONArray(0).getJSONObject(0).getString("Value") + " "
                + pages.getJSONArray(0).getJSONObject(1).getString("Value") + " / " + pages.getJSONArray(1).getJSONObject(0).getString("Value"));
        JSONObject first = pages.getJSONArray(0).getJSONObject(0);
        // The kept entry is renumbered to 1 and carries WeightStandard "3" with the user and org
        // ids.
        assertEquals("1 3 u1 o1", first.getInt("Num") + " " + first.getString("WeightStandard") + " " + first.getString("UserId")
                + " " + first.getString("OrgId"));

        // back on the offline home, the count follows
        ShadowActivity scanShadow = shadowOf(scan);
        // The scan screen is fed the weighing result first and then its own result goes to the
        // home, the order of the real screen stack.
        scanShadow.receiveResult(weighIntent, 1002, new Intent());
        shadowOf(home).receiveResult(scanIntent, scanShadow.getResultCode(), scanShadow.getResultIntent());
        // Two pages are now stored, so the home count reads 2.
        assertEquals(home.getString(R.string.offline_sum1) + "2" + home.getString(R.string.offline_sum2), text(home, R.id.offline_text));

        // a scale that drops ends the weighing
        a = start(OfflineContentActivity.class, weighIntent);
        // A dropped connection on the scale is expected to end the weighing screen, once settle
        // has run the posted state change.
        BluetoothLeActivity.feedConnectionState(false);
        settle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aCountOfNoBirdsIsNotStored() throws Exception {
        OfflineContentActivity a = start(OfflineContentActivity.class, new Intent().putExtra("DEVICE_NAME", "Scale2")
                .putExtra("DEVICE_ADDRESS", "00:11:22:33:44:77"));
        // A count of zero is rejected with the same toast as an empty count.
        weigh(a, "3.0", "0");
        assertEquals(a.getString(R.string.content_toast_number), toast());
        click(a, R.id.offline_content_back);
        // With no accepted entry, leaving stores no page at all.
        assertEquals(0, stored().length());
    }

    /**
     * The reading must land before the count is typed; settle runs the posted reading so the
     * screen has a weight when OK is pressed.
     */
    private static void weigh(OfflineContentActivity a, String kg, String birds) {
        BluetoothLeActivity.feedReading(kg);
        settle();
        type(a, R.id.offline_content_number, birds);
        click(a, R.id.offline_content_ok);
    }

    @Test
    public void reviewStoredBatches() {
        // Two pages: the first with two entries, the second with one.
        prefs().edit().putString("offlinedata", "[" + page("2024-05-01 08:00:00", "900.00", "1500.00") + ","
                + page("2024-05-02 08:00:00", "1600.00") + "]").commit();
        OfflineWeightListActivity a = start(OfflineWeightListActivity.class);
        ViewGroup blocks = a.findViewById(R.id.offline_lvDevices);
        // One block per stored page.
        assertEquals(2, blocks.getChildCount());
        View first = blocks.getChildAt(0);
        String batch1 = a.getString(R.string.offline_the) + "1" + a.getString(R.string.offline_batch);
        // The header reads the batch number from the page's position counting from 1, then the
        // page's time, then the expand icon.
        assertEquals(asList(batch1, "2024-05-01 08:00:00", a.getString(R.string.icon_expand)), texts(first));
        // Tapping the header expands that page's entry list.
        first.findViewById(R.id.offliinelist_top).performClick();
        RecyclerView list = first.findViewById(R.id.offliinelist_recycle);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Each row reads Num, Value and CollectTime joined by '|'.
        assertEquals(asList("1|900.00|2024-05-01 08:00:00", "2|1500.00|2024-05-01 08:00:00"), rows(list));
        first.findViewById(R.id.offliinelist_times).performClick();
        // The times toggle reverses the order, so the 1500.00 entry comes first.
        assertEquals("1|1500.00|2024-05-01 08:00:00", rows(list).get(0));
        first.findViewById(R.id.offliinelist_top).performClick();
        // A second tap on the header collapses the list again.
        assertEquals(View.GONE, list.getVisibility());

        prefs().edit().remove("offlinedata").commit();
        a = start(OfflineWeightListActivity.class);
        // With the preference gone, the list shows its empty message.
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
    }

    /** Three stored pages; the user picks pages 1 and 3 and goes to the sync settings. */
    private Intent chooseAndSync(OfflineReportListActivity a) {
        clickIn(a, R.id.offlinelist_recycle, 0, R.id.item_reportlist_select);
        clickIn(a, R.id.offlinelist_recycle, 2, R.id.item_reportlist_select);
        // The keep button opens the sync settings only when at least one page is selected, as the
        // next test checks.
        click(a, R.id.offlinelist_keep);
        return started();
    }

    @Test
    public void syncChosenPagesEncrypted() throws Exception {
        prefs().edit().putString("offlinedata", "[" + page("2024-05-01 08:00:00", "900.00", "1500.00") + ","
                + page("2024-05-02 08:00:00", "1600.00") + "," + page("2024-05-03 08:00:00", "2500.00") + "]").commit();
        // Fills the farm, house, device and template pickers of the settings screen.
        WeighSettingTest.farmReplies();
        // Each upload of a page gets the reply "rep9".
        ok("api/WeighingData/AddWeighingOption", "\"rep9\"");
        OfflineWeightActivity home = start(OfflineWeightActivity.class);
        click(home, R.id.offline_text2);
        // The list screen is started from the intent the home just fired.
        OfflineReportListActivity a = start(OfflineReportListActivity.class, started());
        String pending = home.getString(R.string.reportlist_nosyn);
        // Row 1 is the second page: its batch number, its time after the history label, and the
        // not-synced status.
        assertEquals(home.getString(R.string.offline_the) + "2" + home.getString(R.string.offline_batch) + "|"
                + home.getString(R.string.histroy_time) + "2024-05-02 08:00:00|" + pending, rows(a, R.id.offlinelist_recycle).get(1));
        Intent settings = chooseAndSync(a);
        // Address 1 puts the settings screen in offline mode, and "datasum2" carries only the two
        // chosen pages.
        assertEquals(1, settings.getIntExtra("address", 0));
        assertEquals(2, new JSONArray(settings.getStringExtra("datasum2")).length());

        // the session's settings, offline mode: no scale, "sync" instead of "start"
        WeighSettingActivity s = start(WeighSettingActivity.class, settings);
        assertEquals(View.GONE, s.findViewById(R.id.weight_bluetooth).getVisibility());
        assertEquals(s.getString(R.string.offline_sync), text(s, R.id.weight_next));
        click(s, R.id.weight_device);
        pick(0);
        click(s, R.id.weight_name);
        // Each picker takes its first choice.
        pick(0); // template: thin up to 1 kg, normal 1-2 kg, fat from 2 kg
        type(s, R.id.weight_target1, "2100");
        type(s, R.id.weight_target2, "85");
        click(s, R.id.weight_farmer);
        pick(0);
        click(s, R.id.weight_tung);
        pick(0);
        click(s, R.id.weight_next);
        ShadowActivity done = shadowOf(s);
        // 1001 hands the chosen option and pages back to the list screen, which is fed the result
        // by hand.
        assertEquals(1001, done.getResultCode());
        shadowOf(a).receiveResult(settings, 1001, done.getResultIntent());
        // Uploads run on another thread; the wait ends once the two synced pages are removed and
        // one remains.
        waitFor(() -> stored().length() == 1);

        List<RecordedRequest> sent = cloud.requests("api/WeighingData/AddWeighingOption");
        // One request per chosen page.
        assertEquals(2, sent.size());
        // The body's "data" field is AES-encrypted JSON holding the option and the page's entries.
        JSONObject page1 = decrypt(sent.get(0));
        // Device, farm and house come from the first picker choices, and the batch number from the
        // settings screen.
        assertEquals("2024-05-01 08:00:00 d1 f1 h1 B2024", page1.getJSONObject("option").getString("CollectTime") + " "
                + page1.getJSONObject("option").getString("DeviceId") + " " + page1.getJSONObject("option").getString("FarmId") + " "
                + page1.getJSONObject("option").getString("FarmRoomId") + " " + page1.getJSONObject("option").getString("BatchNo"));
        assertEquals("1", page1.getString("ReportDataType"));
        // Standards are recomputed from the template, replacing the stored "3": 900 g (thin)
        // becomes "1", 1500 g (normal) "0" and, in the next request, 2500 g (fat) "2".
        assertEquals("1 0", page1.getJSONArray("datas").getJSONObject(0).getString("WeightStandard") + " "
                + page1.getJSONArray("datas").getJSONObject(1).getString("WeightStandard"));
        assertEquals("2", decrypt(sent.get(1)).getJSONArray("datas").getJSONObject(0).getString("WeightStandard"));
        // The LoginType header is also JSON whose encrypted "data" names the org and user.
        JSONObject who = new JSONObject(new AESOperator().decrypt(new JSONObject(sent.get(0).getHeader("LoginType")).getString("data")));
        assertEquals("o1 u1", who.getString("OrgId") + " " + who.getString("UserId"));

        // page 2 stays stored; pages 1 and 3 show as synced
        assertEquals("1600.00", stored().getJSONArray(0).getJSONObject(0).getString("Value"));
        List<String> states = new ArrayList<>();
        // A row's status is the text after its last '|'.
        for (String r : rows(a, R.id.offlinelist_recycle)) {
            states.add(r.substring(r.lastIndexOf('|') + 1));
        }
        String synced = home.getString(R.string.reportlist_syn);
        assertEquals(asList(synced, pending, synced), states);
    }

    @Test
    public void syncNeedsAChoiceAndKeepsPagesItCouldNotSend() throws Exception {
        // Three pages of one entry each.
        String three = "[" + page("2024-05-01 08:00:00", "900.00") + "," + page("2024-05-02 08:00:00", "1600.00") + ","
                + page("2024-05-03 08:00:00", "2500.00") + "]";
        prefs().edit().putString("offlinedata", three).commit();
        OfflineReportListActivity a = start(OfflineReportListActivity.class);
        // With nothing selected the keep button only toasts and starts no screen.
        click(a, R.id.offlinelist_keep);
        assertEquals(a.getString(R.string.offline_select_syn), toast());
        assertNull(started());

        // the cloud refuses the first page: nothing more is sent and every page stays stored
        cloud.reply("api/WeighingData/AddWeighingOption", "{\"Code\":\"1001\",\"Msg\":\"Fail\",\"Data\":null}");
        Intent settings = chooseAndSync(a);
        // The settings result is built by hand, skipping the settings screen: an option, the
        // chosen pages from "datasum2" and varieties_id "1".
        shadowOf(a).receiveResult(settings, 1001, new Intent().putExtra("offlineOption", "{\"FarmId\":\"f1\"}")
                .putExtra("offlineList", settings.getStringExtra("datasum2")).putExtra("varieties_id", "1"));
        // The failed upload surfaces as the network_error toast, posted from the upload thread.
        waitFor(() -> a.getString(R.string.network_error).equals(toast()));
        // After the first refusal no further page is sent.
        assertEquals(1, cloud.count("api/WeighingData/AddWeighingOption"));
        // Comparing both sides through JSONArray.toString makes the check ignore formatting and
        // require the same pages in the same order.
        assertEquals(new JSONArray(three).toString(), stored().toString());
    }

    private static JSONObject decrypt(RecordedRequest r) throws Exception {
        // Parses the recorded body as JSON, decrypts its "data" field with AESOperator and parses
        // the plain text as JSON.
        return new JSONObject(new AESOperator().decrypt(new JSONObject(CloudDispatcher.bodyOf(r)).getString("data")));
    }

    /**
     * A condition that may throw, so waitFor can take checks that parse JSON.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    /** Waits for the upload thread, running what it posts to the main looper. */
    private static void waitFor(Check c) throws Exception {
        // Gives the upload thread up to ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!c.ok() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Each round runs whatever the thread posted to the main looper, otherwise its toasts
            // and list updates never happen.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A short pause and settle catch posts made just after the condition turned true; on
        // timeout the final assert fails.
        Thread.sleep(50);
        settle();
        assertTrue(c.ok());
    }
}
