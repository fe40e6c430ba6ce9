/*
 * Tests the car location screen: the car's marker, info window and map centre, the info window
 * text, the find-car link, location sharing over SMS, WeChat and QQ, and the location permission
 * request. open() sets up an owner with permission and places the car's device and the phone. It
 * then starts the screen and waits for the info window, which the tests treat as the screen being
 * loaded.
 */
package com.car.keshida.maps;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.car.keshida.R;
import com.car.keshida.activity.main.CarLocationActivity;
import com.car.keshida.activity.main.WebViewActivity;
import com.zijing.sharesdk.KSDOnekeyShare;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarLocationTest extends MapTestCase {

    private CarLocationActivity open() {
        carOwner(true);
        device.position(CAR_LAT, CAR_LNG);
        phoneFix();
        CarLocationActivity screen = start(CarLocationActivity.class, null);
        waitFor(() -> map(screen).getInfoWindow() != null);
        return screen;
    }

    @Test
    public void showsCarWithStreetAddressDistanceAndStayTimeThenFindsIt() {
        CarLocationActivity screen = open();
        // The device reports GPS coordinates, so the screen is expected to show the car at their
        // BD09 conversion.
        LatLng car = bd09(CAR_LAT, CAR_LNG);
        InfoWindow window = map(screen).getInfoWindow();
        near(car, window.getPosition());
        near(car, map(screen).getMapStatus().target);
        assertEquals(1, markers(screen).size());
        View view = window.getView();
        assertEquals("深南大道", ((TextView) view.findViewById(R.id.tv_address_almost)).getText().toString());
        assertEquals("深圳市南山区深南大道9037号", ((TextView) view.findViewById(R.id.tv_address)).getText().toString());
        String detail = ((TextView) view.findViewById(R.id.tv_time_detail)).getText().toString();
        // The pattern allows one digit, a point and one digit, so the distance from PHONE to the
        // car must be under 10 km; the stay time must read 0分钟.
        assertTrue(detail, detail.matches("距离：\\d\\.\\d公里停留时间：0分钟"));

        click(screen, R.id.tv_find_car);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // %f prints six decimals, so PHONE's 22.523236 appears unchanged. The origin is the phone
        // fix and the destination is the converted car point.
        assertEquals(String.format("http://app.locator.example/wap/index/searchCar.jhtml?nowLat=%f&nowLng=%f&goLat=%f&goLng=%f",
                PHONE.latitude, PHONE.longitude, car.latitude, car.longitude), web.getStringExtra("url"));
    }

    @Test
    public void shareLinkGoesToSmsWechatAndQq() {
        CarLocationActivity screen = open();
        // Each channel's link must start with the server base followed by s/.
        String link = server.base() + "s/";
        share(screen, R.id.iv_message);
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // SMS goes out as an ACTION_SENDTO intent whose body is the 共享位置: prefix followed by the
        // link.
        assertTrue(sms.getStringExtra("sms_body").startsWith("共享位置:" + link));

        share(screen, R.id.iv_wechat);
        KSDOnekeyShare shared = KSDOnekeyShare.getLastShared();
        assertEquals("WeChat", shared.getPlatform());
        assertTrue(shared.getUrl().startsWith(link));
        // WeChat gets the link as its url and the car's street address as its text; QQ below gets
        // the link as its title url.
        assertEquals("深圳市南山区深南大道9037号", shared.getText());

        share(screen, R.id.iv_qq);
        assertEquals("QQ", KSDOnekeyShare.getLastShared().getPlatform());
        assertTrue(KSDOnekeyShare.getLastShared().getTitleUrl().startsWith(link));
    }

    /** Taps the share icon, waits for the panel with the link, taps the channel. */
    private void share(CarLocationActivity screen, int channel) {
        click(screen, R.id.iv_right);
        // The panel is waited for before the channel is tapped, so the tap lands on a shown view.
        waitFor(() -> visible(screen, R.id.ll_share));
        click(screen, channel);
    }

    @Test
    public void withoutLocationPermissionAsksForIt() {
        carOwner(false);
        CarLocationActivity screen = start(CarLocationActivity.class, null);
        // Without the grant, only coarse location is requested.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);

        // refused once: the screen sends the user to the app's settings instead
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        start(CarLocationActivity.class, null);
        // The second start is expected to show an alert with exactly this message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请在应用权限中允许\n\t打开位置权限", shadowOf(dialog).getMessage().toString());
    }
}
