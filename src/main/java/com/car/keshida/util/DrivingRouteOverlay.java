/*
 * Turns a DrivingRouteLine into overlay options for OverlayManager.addToMap: one polyline through
 * the start, the waypoints of each step in order and the end, then a marker at each end. setData
 * must be called before addToMap; with no route set the list is empty and nothing is drawn.
 */
package com.car.keshida.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.car.keshida.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线：一条折线加起点、终点标记。子类可换起终点图标。
 */
public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteLine == null) {
            return options;
        }
        // The route must have starting and terminal nodes; both are used without null checks.
        LatLng start = mRouteLine.getStarting().getLocation();
        LatLng end = mRouteLine.getTerminal().getLocation();
        List<LatLng> points = new ArrayList<>();
        // Start and end wrap the waypoints so the line reaches both markers even when the steps do
        // not include those points.
        points.add(start);
        // A null step list or null waypoint list is skipped; with no steps the line runs straight
        // from start to end.
        if (mRouteLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        points.add(end);
        // The line sits at zIndex 0 and the markers at 10, so markers draw on top. The color is
        // ARGB with alpha 0xAA, 170 of 255, about two-thirds opaque.
        options.add(new PolylineOptions().points(points).width(10).color(0xAA3F51B5).zIndex(0));
        // A null from either hook falls back to the bundled start or end icon.
        BitmapDescriptor startIcon = getStartMarker();
        BitmapDescriptor endIcon = getTerminalMarker();
        options.add(new MarkerOptions().position(start).zIndex(10)
                .icon(startIcon != null ? startIcon : BitmapDescriptorFactory.fromResource(R.mipmap.icon_st)));
        options.add(new MarkerOptions().position(end).zIndex(10)
                .icon(endIcon != null ? endIcon : BitmapDescriptorFactory.fromResource(R.mipmap.icon_en)));
        return options;
    }

    /**
     * Hook for subclasses; returning null keeps the default start icon.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * Hook for subclasses; returning null keeps the default end icon.
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }
}
