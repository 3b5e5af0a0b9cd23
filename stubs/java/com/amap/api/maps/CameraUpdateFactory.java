/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps.CameraUpdateFactory): builds the camera changes
 * the app asks for. Not the vendor's code.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    /** Sets the zoom level, keeping the centre. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    /** Moves the centre, keeping the zoom level. */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }
}
