// Stand-in for the Baidu map SDK: a change of map status (a new status or bounds to fit).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus current) {
        if (bounds != null) {
            double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                    bounds.northeast.longitude - bounds.southwest.longitude);
            // The zoom ignores the view size, unlike the SDK. A 1° span gives floor(log2 360) = 8.
            double zoom = Math.floor(Math.log(360 / Math.max(span, 1e-6)) / Math.log(2));
            return new MapStatus(bounds.getCenter(), (float) Math.max(3, Math.min(21, zoom)));
        }
        return new MapStatus(status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : status.zoom);
    }
}
