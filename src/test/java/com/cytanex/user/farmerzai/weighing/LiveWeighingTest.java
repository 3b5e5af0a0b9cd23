/*
 * Covers live weighing in ContentActivity, fed by the scale through BluetoothLeActivity. A session
 * intent carries the farm, house, template id and an option JSON. Each weigh step pushes a kg
 * reading, lets the UI settle, types the bird count and confirms it, which adds a row holding the
 * per-bird weight in grams. Uploading sends the displayed rows, in display order, to
 * AddWeighingOption and opens ReportActivity with the returned id. Coming back from the report
 * empties the list.
 */
package com.cytanex.user.farmerzai.weighing;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cytanex.user.farmerzai.Bluetooth.ContentActivity;
import com.cytanex.user.farmerzai.Bluetooth.ReportActivity;
import com.cytanex.user.farmerzai.MyAdapter.ContentAdapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ContentEmpty;
import com.lecheng.furiblesdk.BluetoothLeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Job 3: weigh live with the scale and upload the report (ContentActivity). */
public class LiveWeighingTest extends WeighingBase {

    /** What WeighSettingActivity hands over when a session starts. */
    static Intent session() {
        // modeid "t1" becomes the Id of the template request, and the option JSON is forwarded as
        // "option" in the upload.
        return new Intent().putExtra("DEVICE_NAME", "Scale2").putExtra("DEVICE_ADDRESS", "00:11:22:33:44:77")
                .putExtra("modeid", "t1").putExtra("farmername", "North farm").putExtra("tungname", "House 1")
                .putExtra("farmerid", "f1").putExtra("tungid", "h1").putExtra("varieties_id", "1")
                .putExtra("option", "{\"DeviceId\":\"d1\",\"Gender\":\"0\",\"FarmId\":\"f1\",\"FarmRoomId\":\"h1\",\"BatchNo\":\"B2024\"}");
    }

    /** The scale sends a reading in kg; the user puts in how many birds hang on it and confirms. */
    static void weigh(ContentActivity a, String kg, String birds) {
        // settle() lets the reading reach the screen before the count is typed; otherwise the
        // confirm step would see no reading.
        BluetoothLeActivity.feedReading(kg);
        settle();
        type(a, R.id.content_number, birds);
        click(a, R.id.content_ok);
    }

    /** The weight column of the rows. */
    static List<String> weights(ContentActivity a) {
        List<String> out = new ArrayList<>();
        for (String r : rows(a, R.id.content_recycle)) {
            // Row text is split on "|", and the second field is the weight.
            out.add(r.split("\\|")[1]);
        }
        return out;
    }

    @Test
    public void weighReverseDeleteAndUpload() throws Exception {
        ContentActivity a = start(ContentActivity.class, session());
        assertEquals("North farm|House 1", text(a, R.id.content_farmername) + "|" + text(a, R.id.content_tungname));
        weigh(a, "4.8", "4");
        // The reading is shown in grams: 4.8 kg becomes 4800.
        assertEquals("4800", text(a, R.id.content_data));
        weigh(a, "2.5", "2");
        weigh(a, "0.9", "3");
        // Per-bird weight is grams divided by birds: 4800/4 = 1200.00, 2500/2 = 1250.00 and 900/3
        // = 300.00.
        assertEquals(asList("1200.00", "1250.00", "300.00"), weights(a));
        // The time control reverses the order of the list.
        click(a, R.id.content_time);
        assertEquals(asList("300.00", "1250.00", "1200.00"), weights(a));
        // Position 1 is counted in the reversed order, so this deletes 1250.00.
        clickIn(a, R.id.content_recycle, 1, R.id.item_content_delete);
        assertEquals(asList("300.00", "1200.00"), weights(a));

        ok("api/WeighingData/AddWeighingOption", "\"rep1\"");
        click(a, R.id.content_cloud);
        JSONObject sent = new JSONObject(body("api/WeighingData/AddWeighingOption"));
        assertEquals("B2024", sent.getJSONObject("option").getString("BatchNo"));
        assertEquals("1", sent.getString("ReportDataType"));
        JSONArray datas = sent.getJSONArray("datas");
        JSONObject first = datas.getJSONObject(0);
        // Num counts from 1 in display order, so 300.00 is sent first.
        assertEquals("1 300.00 u1 o1", first.getInt("Num") + " " + first.getString("Value") + " " + first.getString("UserId")
                + " " + first.getString("OrgId"));
        assertEquals("2 1200.00", datas.getJSONObject(1).getInt("Num") + " " + datas.getJSONObject(1).getString("Value"));
        assertEquals(a.getString(R.string.add_farmer_custom_keepsubmit), toast());
        Intent report = started();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The reply string "rep1" becomes dataid, and address is "0".
        assertEquals("rep1/0", report.getStringExtra("dataid") + "/" + report.getStringExtra("address"));

        // back from the report, the uploaded rows are gone
        shadowOf(a).receiveResult(report, 0, null);
        assertEquals(0, rows(a, R.id.content_recycle).size());
    }

    @Test
    public void checksBeforeARowOrAnUpload() {
        ContentActivity a = start(ContentActivity.class, session());
        // Uploading with no rows is refused before any request.
        click(a, R.id.content_cloud);
        assertEquals(a.getString(R.string.content_play_weight), toast()); // nothing weighed yet
        type(a, R.id.content_number, "2");
        // Confirming without a reading gives content_hook; an empty count gives
        // content_toast_number.
        click(a, R.id.content_ok);
        assertEquals(a.getString(R.string.content_hook), toast()); // no reading
        weigh(a, "3.1", "");
        assertEquals(a.getString(R.string.content_toast_number), toast());
        assertEquals(0, rows(a, R.id.content_recycle).size());

        // the scale drops: the reading falls back to 0 and is refused
        BluetoothLeActivity.feedConnectionState(false);
        settle();
        assertEquals("0", text(a, R.id.content_data));

        // a refused upload keeps the rows
        BluetoothLeActivity.feedConnectionState(true);
        weigh(a, "3.1", "1");
        // Code 1001 gives network_error. No report opens, and the one row is kept.
        cloud.reply("api/WeighingData/AddWeighingOption", "{\"Code\":\"1001\",\"Msg\":\"Fail\",\"Data\":null}");
        click(a, R.id.content_cloud);
        assertEquals(a.getString(R.string.network_error), toast());
        assertNull(started());
        assertEquals(1, rows(a, R.id.content_recycle).size());

        // leaving through the scale button asks first
        click(a, R.id.content_setting);
        // The scale button asks for confirmation with bluetooth_back before it closes the screen.
        assertEquals(a.getString(R.string.bluetooth_back), text(dialog().findViewById(R.id.dialog_context)));
        dialog().findViewById(R.id.dialog_yes).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aCountOfNoBirdsIsRefused() {
        ContentActivity a = start(ContentActivity.class, session());
        // A count of 0 is refused with the same toast as an empty count.
        weigh(a, "3.1", "0");
        assertEquals(a.getString(R.string.content_toast_number), toast());
        assertEquals(0, rows(a, R.id.content_recycle).size());
    }

    @Test
    public void rowsAreMarkedThinNormalOrFatByTheTemplate() throws Exception {
        ok("api/WeighingTemplate/GetWeighingTemplateById",
                "{\"Unit\":1,\"ThinMin\":0,\"ThinMax\":1,\"NormalMin\":1,\"NormalMax\":2,\"FatMin\":2,\"FatMax\":3}");
        ContentActivity a = start(ContentActivity.class, session());
        weigh(a, "1.6", "2");
        weigh(a, "3.0", "2");
        weigh(a, "5.0", "2");
        List<String> states = new ArrayList<>();
        for (ContentEmpty row : ((ContentAdapter) ((RecyclerView) a.findViewById(R.id.content_recycle)).getAdapter()).getData()) {
            states.add(row.getState());
        }
        assertEquals(asList("1", "0", "2"), states); // 800 g thin, 1500 g normal, 2500 g fat
        JSONObject asked = new JSONObject(body("api/WeighingTemplate/GetWeighingTemplateById"));
        // The template is asked for by modeid and the org id.
        assertEquals("t1 o1", asked.getString("Id") + " " + asked.getString("OrgId"));
    }

    @Test
    public void backBeforeTheScaleAnswers() {
        // The activity is only created, not resumed, so back is tapped before any reading arrives.
        // setClass gives the intent its component, and destroy tears it down afterwards.
        ActivityController<ContentActivity> c = Robolectric.buildActivity(ContentActivity.class,
                session().setClass(RuntimeEnvironment.getApplication(), ContentActivity.class)).create();
        c.get().findViewById(R.id.titlebar_back).performClick();
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    /**
     * Reads the text of a view that must be a TextView, such as the dialog body.
     */
    private static String text(android.view.View v) {
        return ((android.widget.TextView) v).getText().toString();
    }
}
