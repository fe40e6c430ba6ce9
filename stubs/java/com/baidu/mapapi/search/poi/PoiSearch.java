// Stand-in for the Baidu search services: keyword search in a city over the stand-in place list (name or address contains it).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** "深圳" and "深圳市" name the same city. */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        String city = option.city == null ? "" : option.city.replaceAll("市$", "");
        for (StandInPlaces.Place p : StandInPlaces.all()) {
            // Matches beyond pageCapacity are dropped rather than kept for later pages, as Baidu's
            // search offers.
            if (found.size() < option.pageCapacity && option.keyword != null && !city.isEmpty()
                    && p.city.replaceAll("市$", "").equals(city)
                    && (p.name.contains(option.keyword) || p.address.contains(option.keyword))) {
                PoiInfo info = new PoiInfo();
                info.name = p.name;
                info.address = p.address;
                info.city = p.city;
                info.location = p.location;
                found.add(info);
            }
        }
        final PoiResult result = new PoiResult();
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi = found;
        }
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
