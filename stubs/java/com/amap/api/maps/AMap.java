/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMap): no renderer on this JVM. It keeps what
 * the app gives it (click listener, markers, camera, ui settings, my-location style) so a test can
 * read it back. Not the vendor's code.
 *
 * Stand-in hook: getOnMapClickListener() returns the listener the app set, so a test or run "taps"
 * the map with getOnMapClickListener().onMapClick(new LatLng(lat, lng)).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    /** 地图点击回调 */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private OnMapClickListener onMapClickListener;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private MyLocationStyle myLocationStyle;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);

    AMap() {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    /** Stand-in hook (see the file top): the listener last given to setOnMapClickListener. */
    public OnMapClickListener getOnMapClickListener() {
        return onMapClickListener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update != null) {
            cameraPosition = update.applyTo(cameraPosition);
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Markers now on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }
}
