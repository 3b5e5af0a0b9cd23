/*
 * Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiResult): one page of a POI
 * search answer, with the query it answers. Not the vendor's code.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public final class PoiResult {

    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    public PoiResult(PoiSearch.Query query, List<PoiItem> pois) {
        this.query = query;
        this.pois = new ArrayList<>(pois);
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    /** Always empty here. */
    public List<SuggestionCity> getSearchSuggestionCitys() {
        return new ArrayList<>();
    }
}
