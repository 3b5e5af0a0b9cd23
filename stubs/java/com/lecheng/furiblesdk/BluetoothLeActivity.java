/*
 * Stand-in for the FuRi BLE weighing-scale SDK (com.lecheng.furiblesdk.BluetoothLeActivity, not
 * served): the base of a weighing screen connected to one scale. There is no Bluetooth here; the
 * scale is a stand-in that gives the readings a run feeds it. Not the vendor's code.
 *
 * Launch extras: EXTRAS_DEVICE_NAME ("DEVICE_NAME") and EXTRAS_DEVICE_ADDRESS ("DEVICE_ADDRESS").
 * After onCreate (posted on the main looper, so the subclass has set up its views) the screen gets
 * getBluetoothLeService(service) and then getConnectionState(address, true); with no address it gets
 * getConnectionState(address, false) instead. getConnectionInfo is never called by the stand-in.
 *
 * getData's argument order (the stand-in's decision, as ContentActivity reads it):
 *     getData(String deviceAddress, String weight, String charge, String randomNumber)
 * deviceAddress = the screen's DEVICE_ADDRESS, weight = the reading as text (e.g. "1.234"),
 * charge = the scale's battery text, randomNumber = the reading's serial text.
 *
 * Stand-in hooks (static, any thread; delivered on the main looper):
 *  - feedReading(weight) / feedReading(weight, charge, randomNumber): one reading from the scale to
 *    every open, connected screen whose service isn't closed; when there is none, the reading waits
 *    and goes to the next screen that connects.
 *  - feedConnectionState(connected): the scale connects / drops: getConnectionState(address, connected)
 *    on every open screen whose service isn't closed. While disconnected a screen gets no readings.
 *  - clearReadings(): drops the waiting readings.
 */
package com.lecheng.furiblesdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class BluetoothLeActivity extends AppCompatActivity {

    public static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
    public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // main thread only
    private static final List<BluetoothLeActivity> openScreens = new ArrayList<>();
    private static final List<String[]> waitingReadings = new ArrayList<>();

    protected String mDeviceName;
    protected String mDeviceAddress;
    private BluetoothLeService mBluetoothLeService;
    private boolean mConnected = false;
    private final Handler screenHandler = new Handler(Looper.getMainLooper());

    // ---- stand-in hooks ----

    public static void feedReading(String weight) {
        feedReading(weight, "", "");
    }

    public static void feedReading(final String weight, final String charge, final String randomNumber) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean delivered = false;
                for (BluetoothLeActivity a : new ArrayList<>(openScreens)) {
                    if (a.canReceive()) {
                        a.getData(a.mDeviceAddress, weight, charge, randomNumber);
                        delivered = true;
                    }
                }
                if (!delivered) {
                    waitingReadings.add(new String[]{weight, charge, randomNumber});
                }
            }
        });
    }

    public static void feedConnectionState(final boolean connected) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothLeActivity a : new ArrayList<>(openScreens)) {
                    if (a.mBluetoothLeService != null && !a.mBluetoothLeService.isClosed() && !a.isDestroyed()) {
                        a.mConnected = connected;
                        a.getConnectionState(a.mDeviceAddress, connected);
                    }
                }
            }
        });
    }

    public static void clearReadings() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                waitingReadings.clear();
            }
        });
    }

    // ---- screen ----

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceName = getIntent().getStringExtra(EXTRAS_DEVICE_NAME);
        mDeviceAddress = getIntent().getStringExtra(EXTRAS_DEVICE_ADDRESS);
        mBluetoothLeService = new BluetoothLeService(mDeviceAddress);
        openScreens.add(this);
        screenHandler.post(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        });
    }

    private void connect() {
        if (isDestroyed()) {
            return;
        }
        getBluetoothLeService(mBluetoothLeService);
        if (mBluetoothLeService.isClosed()) {
            return;
        }
        if (mDeviceAddress == null || mDeviceAddress.isEmpty()) {
            mConnected = false;
            getConnectionState(mDeviceAddress, false);
            return;
        }
        mConnected = true;
        getConnectionState(mDeviceAddress, true);
        List<String[]> readings = new ArrayList<>(waitingReadings);
        waitingReadings.clear();
        for (String[] r : readings) {
            if (!canReceive()) {
                break;
            }
            getData(mDeviceAddress, r[0], r[1], r[2]);
        }
    }

    private boolean canReceive() {
        return mConnected && mBluetoothLeService != null && !mBluetoothLeService.isClosed() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        openScreens.remove(this);
        screenHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** One reading; see the file top for the argument order. */
    public void getData(String deviceAddress, String weight, String charge, String randomNumber) {
    }

    public void getConnectionState(String deviceAddress, boolean connectionState) {
    }

    public void getConnectionInfo(String deviceMac, String address) {
    }

    public void getBluetoothLeService(BluetoothLeService bluetoothLeService) {
    }
}
