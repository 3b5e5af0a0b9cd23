/*
 * Tests the screen that shows one column of a barn's cages, coloured by a measurement at a chosen
 * time. open() sets replies for the column list, the measurement types and a two-layer cage list.
 * It then starts the screen with farm, room, column, type and time extras. The grid's data is read
 * straight from its BaseQuickAdapter, and each cage's colour strip is compared with a
 * ColorPickGradient for the same type. Picking another column, type or time fetches the cages
 * again with that choice, and empty lists lead to data_empty toasts.
 */
package com.cytanex.user.farmerzai.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyView.ColorPickGradient;
import com.cytanex.user.farmerzai.MyView.LinearGradientView;
import com.cytanex.user.farmerzai.MyWebViewFourChildActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MyWebViewFourChildEmpty;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** A barn column's cages coloured by a measurement at a time. */
public class MyWebViewFourChildActivityTest extends AccountBase {

    /**
     * DAY is the date 2 × 24 × 3600 × 1000 = 172800000 ms before now, formatted yyyy-MM-dd.
     */
    private static final String DAY = new SimpleDateFormat("yyyy-MM-dd").format(
            new java.util.Date(System.currentTimeMillis() - 2L * 24 * 3600 * 1000));

    private static String cage(String id, String value) {
        // A null value gives an empty Devices array, which is how cage b has no reading. Otherwise
        // there is one type-1 device, named T plus the id, holding the value.
        String devices = value == null ? "[]" : "[{\"DeviceId\":\"d" + id + "\",\"DeviceName\":\"T" + id + "\",\"CageAround\":\"1\","
                + "\"Section\":\"1\",\"MeasurementTypeId\":\"1\",\"Value\":\"" + value + "\",\"Unit\":\"C\",\"CollectTime\":\"\"}]";
        return "{\"CageId\":\"" + id + "\",\"CageName\":\"" + id + "\",\"Devices\":" + devices + "}";
    }

    private MyWebViewFourChildActivity open() {
        signedIn();
        ok("api/Farm/GetFarmPoultryRoomCols", "[{\"Id\":\"c1\",\"ColName\":\"列1\"},{\"Id\":\"c2\",\"ColName\":\"列2\"}]");
        ok("api/Device/GetMeasurementType", "[{\"Id\":\"1\",\"MeasurementName\":\"温度\",\"MeasurementNameEn\":\"Temperature\"},"
                + "{\"Id\":\"6\",\"MeasurementName\":\"湿度\",\"MeasurementNameEn\":\"Humidity\"}]");
        // layer 1 at the bottom: 20 and no reading; layer 2: 30 and 25
        ok("api/DeviceData/GetFarmRoomCagesByColId", "{\"MaxValue\":\"30\",\"MinValue\":\"20\",\"Layers\":["
                + "{\"LayerId\":\"l1\",\"LayerIndex\":\"1\",\"Cages\":[" + cage("a", "20") + "," + cage("b", null) + "]},"
                + "{\"LayerId\":\"l2\",\"LayerIndex\":\"2\",\"Cages\":[" + cage("c", "30") + "," + cage("d", "25") + "]}]}");
        return start(MyWebViewFourChildActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "r1")
                .putExtra("tungname", "House 1").putExtra("ColsId", "c1").putExtra("ColName", "Row No.1")
                .putExtra("typeid", "1").putExtra("typename", "Temperature").putExtra("time", DAY + " 08:00"));
    }

    @SuppressWarnings("unchecked")
    private static List<MyWebViewFourChildEmpty> cages(MyWebViewFourChildActivity a) {
        return ((BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.webveiw4_recycle)).getAdapter()).getData();
    }

    @Test
    public void coloursTheCagesOfTheColumn() {
        MyWebViewFourChildActivity a = open();
        String sent = body("api/DeviceData/GetFarmRoomCagesByColId");
        // The time extra gains seconds: 08:00 is sent as 08:00:00.
        assertTrue(sent, sent.contains("\"ColId\":\"c1\"") && sent.contains("\"MeasurementTypeId\":\"1\"")
                && sent.contains("\"DataTime\":\"" + DAY + " 08:00:00\"") && sent.contains("\"FarmRoomId\":\"r1\""));
        assertEquals("House 1", text(a, R.id.webview_four_top_tung));
        // The max and min strings 30 and 20 are shown as 30.0 and 20.0.
        assertEquals("30.0", text(a, R.id.webview4_max));
        assertEquals("20.0", text(a, R.id.webview4_min));

        List<MyWebViewFourChildEmpty> cages = cages(a);
        assertEquals(4, cages.size());
        // top layer first; each cage position shares one strip of 2 * 8 + 1 colours
        assertEquals("2", cages.get(0).getLayerIndex());
        // Cage c holds 30, the max, so its strip starts at getColor(1) and ends at getColor(0) at
        // index 16.
        ColorPickGradient g = new ColorPickGradient("1");
        ArrayList first = cages.get(0).getColorlist();
        assertEquals(17, first.size());
        assertEquals(g.getColor(1f), first.get(0));
        assertEquals(g.getColor(0f), first.get(16));
        // Index 2 is cage a, in the bottom layer at the same position as c. It holds the very same
        // list object, so strips are shared by position.
        assertTrue(first == cages.get(2).getColorlist());
        // Cage d holds 25: (25 − 20) / (30 − 20) = 0.5, and every colour in its strip is
        // getColor(0.5).
        for (Object c : cages.get(1).getColorlist()) {
            assertEquals(g.getColor(0.5f), c);
        }
        assertTrue(rows((RecyclerView) a.findViewById(R.id.webveiw4_recycle)).contains(str(R.string.webview_child_left) + "30"));

        // Each top toggle sets its flag on the cages to 0, and the data toggle also relabels its
        // text to webview_show_data.
        click(a, R.id.webview_four_top_data);
        assertEquals(str(R.string.webview_show_data), text(a, R.id.webview_four_top_data_text));
        assertEquals("0", cages.get(0).getShowdata());
        click(a, R.id.webview_four_top_device);
        assertEquals("0", cages.get(0).getShowdevice());
        click(a, R.id.webview_four_top_heat_img);
        assertEquals("0", cages.get(0).getShowheat());
    }

    @Test
    public void picksAnotherColumnTypeAndTime() {
        MyWebViewFourChildActivity a = open();
        click(a, R.id.webview_four_top_noodles);
        // Row 1 of the column dialog is c2, and picking it fetches the cages with ColId c2.
        clickRow((RecyclerView) dialog().findViewById(R.id.dialog_person_recycle), 1);
        assertEquals("Row No.2", text(a, R.id.webview_four_top_noodles_text));
        assertTrue(body("api/DeviceData/GetFarmRoomCagesByColId").contains("\"ColId\":\"c2\""));

        click(a, R.id.webview_four_top_type);
        RecyclerView types = dialog().findViewById(R.id.dialog_person_recycle);
        // The type dialog lists three rows, one more than the two types in the reply.
        assertEquals(3, types.getAdapter().getItemCount());
        clickRow(types, 1);
        assertEquals("Humidity", text(a, R.id.webview_four_top_type_text));
        assertTrue(body("api/DeviceData/GetFarmRoomCagesByColId").contains("\"MeasurementTypeId\":\"6\""));
        // Humidity, type 6, switches the legend to a two-colour gradient from #0af8f5 to #f50af8.
        assertArrayEquals(new int[]{Color.parseColor("#0af8f5"), Color.parseColor("#f50af8")},
                ((LinearGradientView) a.findViewById(R.id.webview4_gradient_color)).myColor);

        click(a, R.id.webview_four_top_time);
        ((NumberPicker) dialog().getWindow().getDecorView().findViewWithTag("hour")).setValue(6);
        ((NumberPicker) dialog().getWindow().getDecorView().findViewWithTag("minute")).setValue(30);
        clickInDialog(str(R.string.mydata_confirm));
        assertEquals(DAY + " 06:30", text(a, R.id.webview_four_top_time_text));
        String sent = body("api/DeviceData/GetFarmRoomCagesByColId");
        // The refetch keeps the column and type picked above.
        assertTrue(sent, sent.contains("\"DataTime\":\"" + DAY + " 06:30:00\"") && sent.contains("\"ColId\":\"c2\"")
                && sent.contains("\"MeasurementTypeId\":\"6\""));
    }

    @Test
    public void emptyListsAndAnEmptyColumn() {
        signedIn();
        // A Code 0 envelope with null Data stands for no columns, and {} stands for a column with
        // no layers.
        cloud.reply("api/Farm/GetFarmPoultryRoomCols", "{\"Code\":\"0\",\"Msg\":\"\",\"Data\":null}");
        ok("api/DeviceData/GetFarmRoomCagesByColId", "{}");
        MyWebViewFourChildActivity a = start(MyWebViewFourChildActivity.class, new Intent().putExtra("farmerid", "f1")
                .putExtra("tungid", "r1").putExtra("tungname", "House 1").putExtra("ColsId", "").putExtra("ColName", "")
                .putExtra("typeid", "").putExtra("typename", "").putExtra("time", DAY + " 08:00"));
        RecyclerView grid = a.findViewById(R.id.webveiw4_recycle);
        // The grid has either no adapter yet or an empty one.
        assertTrue(grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0);
        assertEquals("", text(a, R.id.webview4_max));
        click(a, R.id.webview_four_top_noodles);
        // Both pickers refuse to open on empty lists, showing data_empty.
        assertEquals(str(R.string.data_empty), toast());
        click(a, R.id.webview_four_top_type);
        assertEquals(str(R.string.data_empty), toast());
    }
}
