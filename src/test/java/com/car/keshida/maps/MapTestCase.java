/*
 * Base for the map screen tests. carOwner() logs in a fixed user, binds a device to them and
 * optionally grants coarse location; it must run before a test uses user or device. phoneFix()
 * sets the fix the location client reports. The static helpers reach the BaiduMap behind
 * R.id.mapView, filter its overlays by type, convert GPS points to BD09 and compare points within
 * 1e-6 degrees.
 */
package com.car.keshida.maps;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.server.StandInServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in user whose car's device is bound, location permission granted as the user would. */
abstract class MapTestCase extends AppTestCase {
    // GPS position near 世界之窗 (深圳市南山区深南大道9037号)
    static final double CAR_LAT = 22.537, CAR_LNG = 113.968;
    // BD09 fix of the phone at 深圳湾公园
    static final LatLng PHONE = new LatLng(22.523236, 113.956351);

    /**
     * Set by carOwner(); null until it runs.
     */
    StandInServer.User user;
    StandInServer.Device device;

    void carOwner(boolean grantLocation) {
        user = loggedIn("13800000021");
        // The device is created and bound in one step, so the map screens find a bound device for
        // this user.
        device = server.bind(user, server.addDevice("KSD0001", "13900000001", ""));
        if (grantLocation) {
            // Without this grant the screens take their permission-request path, which
            // CarLocationTest checks.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    static void phoneFix() {
        BDLocation fix = new BDLocation();
        fix.setLatitude(PHONE.latitude);
        fix.setLongitude(PHONE.longitude);
        fix.setCity("深圳市");
        fix.setAddrStr("深圳市南山区滨海大道沙河段");
        // PHONE is already BD09, so its coordinates are stored as they are, together with a city
        // and an address string.
        LocationClient.setDeviceLocation(fix);
    }

    static LatLng bd09(double lat, double lng) {
        // The input is always treated as GPS, so use this for the CAR_ constants and device trips,
        // not for PHONE.
        return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lng)).convert();
    }

    static BaiduMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    @SuppressWarnings("unchecked")
    static <T extends Overlay> List<T> overlays(Activity activity, Class<T> type) {
        // The cast is unchecked but holds, because only elements that are instances of type pass
        // the filter.
        return (List<T>) map(activity).getOverlays().stream().filter(type::isInstance).collect(Collectors.toList());
    }

    static List<Marker> markers(Activity activity) {
        return overlays(activity, Marker.class);
    }

    static List<Polyline> lines(Activity activity) {
        return overlays(activity, Polyline.class);
    }

    static boolean visible(Activity activity, int id) {
        // INVISIBLE and GONE both count as not visible.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits until the loading dialog the screen showed for a request is gone. */
    void waitForReply() {
        // Passes at once when no dialog has been shown, and otherwise once the latest dialog has
        // been dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    static void near(LatLng expected, LatLng actual) {
        // 1e-6 degrees of latitude is roughly a tenth of a metre.
        assertEquals(expected.latitude, actual.latitude, 1e-6);
        assertEquals(expected.longitude, actual.longitude, 1e-6);
    }
}
