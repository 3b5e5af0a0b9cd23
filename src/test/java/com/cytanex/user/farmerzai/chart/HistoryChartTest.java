/*
 * Tests drive a house's batch history curve: the batch and measurement-type lists pick the first
 * type and device, the chart draws limit, baseline and value sets, and a device search and a batch
 * picked from SingleDeviceActivity refetch the curve. A drag to the chart's start loads older
 * pages until Total is reached. @Before queues a one-batch list, two types, two devices and a
 * two-point page; tests replace the page reply before the action that fetches it.
 */
package com.cytanex.user.farmerzai.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cytanex.user.farmerzai.HistoryChartActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.SingleDeviceActivity;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.listener.ChartTouchListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Job 3: a house's batch history curve per measurement type and device; batch pick; device search. */
public class HistoryChartTest extends ChartTestBase {

    /** A page of the curve: points newest first, as the cloud sends them, with an upper limit line. */
    static String page(int total, String... values) {
        // For n values, value i gets day, XPoint and Day n - i, so the newest comes first; days
        // stay one digit only for up to 9 values. Each value adds a limit point of 25, and page(0)
        // gives empty arrays.
        StringBuilder pts = new StringBuilder();
        StringBuilder limit = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            pts.append(i == 0 ? "" : ",").append("{\"Time\":\"2024-05-0" + (values.length - i) + " 10:00\",\"Value\":\"")
                    .append(values[i]).append("\",\"XPoint\":").append(values.length - i).append(",\"Day\":\"").append(values.length - i).append("\"}");
            limit.append(i == 0 ? "" : ",").append("{\"Value\":\"25\"}");
        }
        return "{\"Total\":" + total + ",\"Rows\":{\"DataMax\":25,\"DataMin\":20,\"Unit\":\"℃\",\"DataChars\":[" + pts
                + "],\"LimitChart\":[" + limit + "],\"LowerLimitChart\":[],\"ApplicableLimitChart\":[],\"ApplicableLowerLimitChart\":[]}}";
    }

    @Before
    public void cloud() {
        signedIn();
        ok("api/ProdData/GetBreedingStockBatchNO", "[{\"BreedingStock_Id\":\"b1\",\"BatchNO\":\"B-01\","
                + "\"BeginDate\":\"2024-04-01 00:00\",\"EndDate\":\"2024-06-01 00:00\"}]");
        ok("api/Device/GetMeasurementType", "[{\"Id\":\"1\",\"MeasurementName\":\"温度\",\"MeasurementNameEn\":\"Temperature\"},"
                + "{\"Id\":\"2\",\"MeasurementName\":\"湿度\",\"MeasurementNameEn\":\"Humidity\"}]");
        ok("api/Device/GetDeviceNamesByMeasurementType", "[{\"DeviceId\":\"d1\",\"DeviceName\":\"Front\",\"DeviceEui\":\"e1\"},"
                + "{\"DeviceId\":\"d2\",\"DeviceName\":\"Back\",\"DeviceEui\":\"e2\"}]");
        // "21" gets XPoint 2 and "null" gets XPoint 1; drawn oldest first, the null at index 0 is
        // left out, so only "1:21" remains.
        ok("api/DeviceData/GetBreedingStockDeviceCharByMeasurementTypeId", page(2, "21", "null"));
    }

    private HistoryChartActivity open() {
        return start(HistoryChartActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "r1")
                .putExtra("tungname", "H1").putExtra("MeasurementId", "-1").putExtra("DeviceId", "-1"));
    }

    private static CombinedChart chart(HistoryChartActivity a) {
        // Returns the chart, which is the first child of the line container.
        return (CombinedChart) ((ViewGroup) a.findViewById(R.id.list_environment_linel)).getChildAt(0);
    }

    @Test
    public void curvePerTypeAndDeviceThenAnotherBatch() {
        HistoryChartActivity a = open();
        assertEquals(a.getString(R.string.single_device_know_number) + "B-01", text(a, R.id.history_chart_number));
        assertEquals("℃", text(a, R.id.list_environment_unit));
        String sent = body("api/DeviceData/GetBreedingStockDeviceCharByMeasurementTypeId");
        assertTrue(sent, sent.contains("\"MeasurementTypeId\":\"1\"") && sent.contains("\"DeviceId\":\"d1\"")
                && sent.contains("\"BreedingStock_Id\":\"b1\""));
        // sets: upper limit, the baseline under the curve, the actual values (oldest first, gaps left out)
        CombinedChart c = chart(a);
        assertEquals(3, c.getData().getDataSets().size());
        // The upper limit set has one 25 point for each value.
        assertEquals(Arrays.asList("0:25", "1:25"), points(c, 0));
        assertEquals(Arrays.asList("1:21"), points(c, 2));

        // another type: its devices, first one drawn
        ok("api/DeviceData/GetBreedingStockDeviceCharByMeasurementTypeId", page(2, "60", "55"));
        // Type position 1 (id 2) refetches the devices with MeasurementType 2; its page "60", "55"
        // is drawn oldest first as 55, 60.
        clickIn((RecyclerView) a.findViewById(R.id.history_chart_recycle1), 1, 0);
        assertTrue(body("api/Device/GetDeviceNamesByMeasurementType").contains("\"MeasurementType\":\"2\""));
        assertEquals(Arrays.asList("0:55", "1:60"), points(chart(a), 2));

        // find a device by name
        click(a, R.id.history_chart_imgright);
        ((EditText) dialog().findViewById(R.id.dialog_history_chart_dialog_index)).setText("Ba");
        // The "Ba" filter leaves only Back, and picking it fetches the curve for d2.
        RecyclerView found = dialog().findViewById(R.id.dialog_history_chart_recycle);
        assertEquals(1, count(found));
        clickIn(found, 0, 0);
        assertTrue(body("api/DeviceData/GetBreedingStockDeviceCharByMeasurementTypeId").contains("\"DeviceId\":\"d2\""));

        // another batch
        click(a, R.id.history_chart_timeselect);
        // timeselect shows the batch panel.
        assertEquals(View.VISIBLE, a.findViewById(R.id.history_chart_lin1).getVisibility());
        click(a, R.id.history_chart_ok);
        // OK starts SingleDeviceActivity for a result, passing the house id.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SingleDeviceActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("r1", pick.intent.getStringExtra("tungid"));
        // The result carries batch B-02 (b2) and its dates; the panel shows the begin date cut to
        // the day, 2023-01-01.
        shadowOf(a).receiveResult(pick.intent, 1002, new Intent().putExtra("BatchNO", "B-02").putExtra("BreedingStock_Id", "b2")
                .putExtra("BeginDate", "2023-01-01 00:00").putExtra("EndDate", "2023-03-01 00:00"));
        settle();
        assertEquals("2023-01-01", text(a, R.id.history_chart_time1));
        assertTrue(body("api/DeviceData/GetBreedingStockDeviceCharByMeasurementTypeId").contains("\"BreedingStock_Id\":\"b2\""));
    }

    @Test
    public void dragLoadsOlderPointsUntilNoneAreLeft() {
        // The first page holds 23 and 22 out of a Total of 4.
        ok("api/DeviceData/GetBreedingStockDeviceCharByMeasurementTypeId", page(4, "23", "22"));
        HistoryChartActivity a = open();
        ok("api/DeviceData/GetBreedingStockDeviceCharByMeasurementTypeId", page(4, "21", "20"));
        chart(a).moveViewToX(0);
        // Ending a drag with the view at x 0 requests PageIndex 2, whose 21 and 20 go before the
        // loaded points: 20, 21, 22, 23.
        chart(a).getOnChartGestureListener().onChartGestureEnd(null, ChartTouchListener.ChartGesture.DRAG);
        settle();
        assertTrue(body("api/DeviceData/GetBreedingStockDeviceCharByMeasurementTypeId").contains("\"PageIndex\":2"));
        assertEquals(Arrays.asList("0:20", "1:21", "2:22", "3:23"), points(chart(a), 2));
        chart(a).moveViewToX(0);
        chart(a).getOnChartGestureListener().onChartGestureEnd(null, ChartTouchListener.ChartGesture.DRAG);
        // With all 4 of 4 points loaded, another drag at the start toasts
        // inter_environment_nodata.
        assertEquals(a.getString(R.string.inter_environment_nodata), toast());
    }

    @Test
    public void noBatchOrNoDataShowsAMessage() {
        ok("api/ProdData/GetBreedingStockBatchNO", "[]");
        HistoryChartActivity a = open();
        // With no batch, the null message shows and the top bar is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.history_chart_null_message).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.history_chart_top_lin).getVisibility());

        ok("api/ProdData/GetBreedingStockBatchNO", "[{\"BreedingStock_Id\":\"b1\",\"BatchNO\":\"B-01\","
                + "\"BeginDate\":\"2024-04-01 00:00\",\"EndDate\":\"2024-06-01 00:00\"}]");
        ok("api/DeviceData/GetBreedingStockDeviceCharByMeasurementTypeId", page(0));
        a = open();
        // page(0) has Total 0 and no points, so the chart's no-data text is data_empty.
        assertEquals(a.getString(R.string.data_empty), chart(a).getNoDataText());
    }
}
