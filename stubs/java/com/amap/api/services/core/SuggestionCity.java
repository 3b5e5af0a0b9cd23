/*
 * Stand-in for the AMap search SDK (com.amap.api.services.core.SuggestionCity): a city suggested when a
 * search finds nothing. The stand-in search never suggests any. Not the vendor's code.
 */
package com.amap.api.services.core;

public class SuggestionCity {

    private final String cityName;

    public SuggestionCity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
