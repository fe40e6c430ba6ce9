/*
 * Subclasses supply getOverlayOptions; addToMap clears what this manager added before, then adds
 * each option and keeps the returned Overlay so removeFromMap and zoomToSpan can work on it.
 * zoomToSpan looks only at the markers and polylines currently tracked, so it has effect only
 * after addToMap.
 */
package com.car.keshida.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组覆盖物：一起加到地图、一起移除、把镜头缩放到能看见全部。
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected BaiduMap mBaiduMap;
    private List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * Called on each addToMap, so it should build options from the current data.
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        // Clearing first keeps repeated calls from stacking duplicate overlays on the map.
        removeFromMap();
        for (OverlayOptions option : getOverlayOptions()) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // With no marker or polyline point tracked, the camera is left unchanged.
        boolean empty = true;
        for (Overlay overlay : mOverlayList) {
            // Markers add their position and polylines every vertex; other overlay kinds are
            // ignored.
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                empty = false;
            } else if (overlay instanceof Polyline) {
                for (LatLng point : ((Polyline) overlay).getPoints()) {
                    builder.include(point);
                    empty = false;
                }
            }
        }
        if (!empty) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
