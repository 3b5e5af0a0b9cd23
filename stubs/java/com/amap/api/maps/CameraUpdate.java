/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps.CameraUpdate): a camera change that AMap.moveCamera
 * applies to the kept camera position (no renderer here). Not the vendor's code.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    // null = keep the current value
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The new centre, or null when this update keeps the centre. */
    public LatLng getTarget() {
        return target;
    }

    /** The new zoom level, or null when this update keeps the zoom. */
    public Float getZoom() {
        return zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(target != null ? target : current.target,
                zoom != null ? zoom : current.zoom, current.tilt, current.bearing);
    }
}
