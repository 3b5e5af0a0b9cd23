/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps.UiSettings): keeps the switches the app sets so
 * a test can read them back; nothing is drawn. Not the vendor's code.
 */
package com.amap.api.maps;

public class UiSettings {

    private boolean compassEnabled = false;
    private boolean myLocationButtonEnabled = false;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
