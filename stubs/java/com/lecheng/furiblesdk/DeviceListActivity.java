/*
 * Stand-in for the FuRi BLE weighing-scale SDK (com.lecheng.furiblesdk, not served): the scan screen's
 * base. There is no Bluetooth radio here, so a scan finds nothing unless a run feeds it devices.
 * Not the vendor's code.
 *
 * Stand-in hook: DeviceListActivity.addDevice(BluetoothDevice) feeds a device "in range";
 * clearDevices() forgets them. scanLeDevice(true) hands each fed device, in feed order, to
 * getLeDevice on the main looper (one post per device, after the current call returns); a device fed
 * while a scan runs is handed over too. scanLeDevice(false) and onDestroy stop the scan and drop the
 * devices not yet handed over.
 */
package com.lecheng.furiblesdk;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends AppCompatActivity {

    private static final List<BluetoothDevice> fedDevices = new ArrayList<>();
    private static final List<DeviceListActivity> scanningActivities = new ArrayList<>();

    private final Handler scanHandler = new Handler(Looper.getMainLooper());
    private boolean mScanning = false;

    /** Stand-in hook (see the file top). */
    public static void addDevice(BluetoothDevice device) {
        List<DeviceListActivity> scanners;
        synchronized (DeviceListActivity.class) {
            fedDevices.add(device);
            scanners = new ArrayList<>(scanningActivities);
        }
        for (DeviceListActivity a : scanners) {
            a.postDevice(device);
        }
    }

    /** Stand-in hook (see the file top). */
    public static synchronized void clearDevices() {
        fedDevices.clear();
    }

    /** Starts (true) or stops (false) looking for scales. */
    public void scanLeDevice(boolean enable) {
        if (enable) {
            List<BluetoothDevice> devices;
            synchronized (DeviceListActivity.class) {
                mScanning = true;
                if (!scanningActivities.contains(this)) {
                    scanningActivities.add(this);
                }
                devices = new ArrayList<>(fedDevices);
            }
            for (BluetoothDevice d : devices) {
                postDevice(d);
            }
        } else {
            synchronized (DeviceListActivity.class) {
                mScanning = false;
                scanningActivities.remove(this);
            }
            scanHandler.removeCallbacksAndMessages(null);
        }
    }

    public boolean isScanning() {
        return mScanning;
    }

    /** Called with each device found; subclasses override it. */
    public void getLeDevice(BluetoothDevice device) {
    }

    private void postDevice(final BluetoothDevice device) {
        scanHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mScanning && !isDestroyed()) {
                    getLeDevice(device);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        scanLeDevice(false);
        super.onDestroy();
    }
}
