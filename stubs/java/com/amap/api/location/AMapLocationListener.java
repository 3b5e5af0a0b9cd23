/*
 * Stand-in for the AMap location SDK (com.amap.api.location): the location SDK isn't served and there
 * is no positioning device on this machine. Not the vendor's code.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
