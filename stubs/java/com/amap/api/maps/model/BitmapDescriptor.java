/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.BitmapDescriptor): an icon reference; it
 * keeps the resource id it came from (nothing is decoded or drawn). Not the vendor's code.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable/mipmap id given to BitmapDescriptorFactory.fromResource. */
    public int getResourceId() {
        return resourceId;
    }
}
