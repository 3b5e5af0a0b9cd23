/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Marker): a marker the stand-in AMap keeps
 * after addMarker; nothing is drawn. Not the vendor's code.
 */
package com.amap.api.maps.model;

public final class Marker {

    private final BitmapDescriptor icon;
    private LatLng position;
    private String title;
    private String snippet;

    /** Made by AMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.icon = options.getIcon();
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
