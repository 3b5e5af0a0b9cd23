/*
 * Robolectric tests of picking a scale: the setting screen opens the scan screen with address "0",
 * devices added through DeviceListActivity appear as rows, and a picked row returns result 1001,
 * which is fed back to the setting screen by hand. device and scan are shared with the offline
 * tests. The second test covers missing Bluetooth, Bluetooth switched off and a scan that finds no
 * scale.
 */
package com.cytanex.user.farmerzai.weighing;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.Bluetooth.BluetoothActivity;
import com.cytanex.user.farmerzai.Bluetooth.WeighSettingActivity;
import com.cytanex.user.farmerzai.R;
import com.lecheng.furiblesdk.DeviceListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Job 1: pick a scale from a Bluetooth scan. */
public class ScalePickTest extends WeighingBase {

    static BluetoothDevice device(String name, String mac) {
        // Builds the device from the default adapter by MAC and gives it a name through its
        // shadow.
        BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(d).setName(name);
        return d;
    }

    /** The scan screen as the setting screen opens it, after its five-second scan. */
    static BluetoothActivity scan(Intent intent) {
        BluetoothActivity a = start(BluetoothActivity.class, intent);
        // Advances the main looper five seconds so the scan's timed end runs before rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return a;
    }

    @Test
    public void pickAScaleForTheSession() {
        WeighSettingTest.farmReplies();
        WeighSettingActivity setting = start(WeighSettingActivity.class);
        DeviceListActivity.addDevice(device("Furi_098B47", "00:11:22:33:44:55"));
        // Same name, second MAC: the list keeps one row per name, and the first MAC added is the
        // one shown.
        DeviceListActivity.addDevice(device("Furi_098B47", "00:11:22:33:44:66"));
        DeviceListActivity.addDevice(device("Scale2", "00:11:22:33:44:77"));
        click(setting, R.id.weight_bluetooth);
        Intent intent = started();
        assertEquals("0", intent.getStringExtra("address"));
        BluetoothActivity scan = scan(intent);

        // one row a name, the vendor's scale under the app's own label
        assertEquals(asList("Bluetooth scale--00:11:22:33:44:55|Not connected", "Scale2--00:11:22:33:44:77|Not connected"),
                rows(scan, R.id.bluetooth_recycle));
        // Picking row 1 chooses Scale2 and closes the scan with 1001.
        row((RecyclerView) scan.findViewById(R.id.bluetooth_recycle), 1).performClick();
        ShadowActivity shadow = shadowOf(scan);
        assertTrue(scan.isFinishing());
        assertEquals(1001, shadow.getResultCode());
        shadowOf(setting).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("Scale2--00:11:22:33:44:77", text(setting, R.id.weight_bluetoothname));
        // The setting screen shows the picked scale and its connected state.
        assertEquals("Connected", text(setting, R.id.weight_bluetoothname2));

        // picking again marks the scale chosen before
        click(setting, R.id.weight_bluetooth);
        scan = scan(started());
        // A new scan marks the scale picked before as connected.
        assertEquals("Scale2--00:11:22:33:44:77|Connected", rows(scan, R.id.bluetooth_recycle).get(1));
    }

    @Test
    public void noBluetoothOrNoScale() {
        WeighSettingTest.farmReplies();
        WeighSettingActivity setting = start(WeighSettingActivity.class);
        // Opens the scan screen directly with address "0" and an empty name, as the setting screen
        // would.
        Intent intent = new Intent().putExtra("address", "0").putExtra("bluetoothname", "");

        bluetooth(false, false);
        // Without Bluetooth the setting screen toasts and starts no scan, and a scan screen opened
        // anyway finishes itself.
        click(setting, R.id.weight_bluetooth);
        assertEquals("This device does not support Bluetooth", toast());
        assertNull(started());
        assertTrue(scan(intent).isFinishing());

        bluetooth(true, false);
        click(setting, R.id.weight_bluetooth);
        assertEquals("Please turn on Bluetooth first", toast());
        assertNull(started());
        // With Bluetooth off, a scan screen opened anyway finishes and shows its own toast.
        BluetoothActivity scan = scan(intent);
        assertTrue(scan.isFinishing());
        assertEquals("请开启蓝牙", toast());

        // on, but no scale in range
        bluetooth(true, true);
        scan = scan(intent);
        // A scan with no devices shows the empty message and hides the list.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.messagenull).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.bluetooth_recycle).getVisibility());
    }
}
