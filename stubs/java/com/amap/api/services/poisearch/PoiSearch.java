/*
 * Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch): POI search needs
 * AMap's own servers, out of reach here, so the search answers with what a run gives it.
 * Not the vendor's code.
 *
 * Stand-in hook: PoiSearch.setResults(List<PoiItem>) feeds the places for a run (null or an empty
 * list = nothing fed). searchPOIAsyn() then posts onPoiSearched(result, 1000) on the main looper,
 * with the fed items whose title or snippet contains the query's keyword, in feed order. With the
 * city limit on and a non-empty query city, only items whose city name contains that city are kept.
 * A blank keyword matches nothing. Pages count from 1 (0 is taken as 1); the page size defaults to 20.
 * Like the SDK, the constructor throws AMapException unless ServiceSettings.updatePrivacyShow(ctx,
 * true, true) and updatePrivacyAgree(ctx, true) were called first.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    /** Result code of a successful search. */
    public static final int CODE_SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** 搜索条件 */
    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit = false;

        public Query(String query, String ctgr, String city) {
            this.queryString = query;
            this.category = ctgr;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int size) {
            this.pageSize = size;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setCityLimit(boolean limit) {
            this.cityLimit = limit;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return same(queryString, q.queryString) && same(category, q.category) && same(city, q.city)
                    && pageSize == q.pageSize && pageNum == q.pageNum && cityLimit == q.cityLimit;
        }

        @Override
        public int hashCode() {
            int h = queryString == null ? 0 : queryString.hashCode();
            h = 31 * h + (category == null ? 0 : category.hashCode());
            h = 31 * h + (city == null ? 0 : city.hashCode());
            h = 31 * h + pageSize;
            h = 31 * h + pageNum;
            return 31 * h + (cityLimit ? 1 : 0);
        }

        private static boolean same(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }

    private static final List<PoiItem> fed = new ArrayList<>();

    /** Stand-in hook (see the file top): the places this run's searches answer from. */
    public static synchronized void setResults(List<PoiItem> items) {
        fed.clear();
        if (items != null) {
            fed.addAll(items);
        }
    }

    private static synchronized List<PoiItem> fedItems() {
        return new ArrayList<>(fed);
    }

    private final Context context;
    private Query query;
    private OnPoiSearchListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PoiSearch(Context context, Query query) throws AMapException {
        if (!ServiceSettings.isPrivacyAgreed()) {
            throw new AMapException("privacy policy not shown/agreed before PoiSearch was created", 555570);
        }
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final OnPoiSearchListener l = listener;
        final PoiResult result = new PoiResult(q, search(q));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static List<PoiItem> search(Query q) {
        List<PoiItem> hits = new ArrayList<>();
        if (q == null || q.getQueryString() == null || q.getQueryString().trim().isEmpty()) {
            return hits;
        }
        String key = q.getQueryString().trim();
        String city = q.getCity() == null ? "" : q.getCity().trim();
        for (PoiItem p : fedItems()) {
            boolean match = contains(p.getTitle(), key) || contains(p.getSnippet(), key);
            if (match && q.getCityLimit() && !city.isEmpty()) {
                match = contains(p.getCityName(), city);
            }
            if (match) {
                hits.add(p);
            }
        }
        int size = q.getPageSize() > 0 ? q.getPageSize() : 20;
        int from = (Math.max(q.getPageNum(), 1) - 1) * size;
        if (from >= hits.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(hits.subList(from, Math.min(from + size, hits.size())));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
