// Stand-in for the Baidu search services: reverse geocoding from the stand-in place list (nearest place within 50 km).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {
    private static final double MAX_DISTANCE = 50000;

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        StandInPlaces.Place nearest = null;
        double best = MAX_DISTANCE;
        for (StandInPlaces.Place p : StandInPlaces.all()) {
            double d = option.location == null ? -1 : DistanceUtil.getDistance(option.location, p.location);
            // A null option location matches no place here; a place exactly 50 km away still
            // matches, and a later place in the list wins a tie.
            if (d >= 0 && d <= best) {
                best = d;
                nearest = p;
            }
        }
        if (nearest == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = nearest.address;
            result.addressDetail.street = nearest.street;
        }
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
