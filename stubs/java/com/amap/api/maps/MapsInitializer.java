/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps.MapsInitializer): keeps the world-map switch;
 * there are no map tiles here. Not the vendor's code.
 */
package com.amap.api.maps;

public final class MapsInitializer {

    private static boolean worldGridMap = false;

    private MapsInitializer() {
    }

    public static void loadWorldGridMap(boolean load) {
        worldGridMap = load;
    }

    public static boolean isLoadWorldGridMap() {
        return worldGridMap;
    }
}
