/*
 * Stand-in for the FuRi BLE weighing-scale SDK (com.lecheng.furiblesdk.BluetoothLeService, not
 * served): the connection to one scale. close() ends it: no more readings or state changes reach the
 * screen that owns it. Not the vendor's code.
 */
package com.lecheng.furiblesdk;

public class BluetoothLeService {

    private final String deviceAddress;
    private boolean closed = false;

    BluetoothLeService(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
