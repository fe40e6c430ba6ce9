/*
 * Tests the friend-guidance screen, which marks and centres the map on the car and shares a
 * guidance link over SMS, WeChat and QQ. It also checks that the screen runs the phone's location
 * service only while it is in the foreground. locating() reads the running state through
 * reflection on the application's LocationService. share() opens the share panel and waits for any
 * loading dialog to close before tapping a channel.
 */
package com.car.keshida.maps;

import android.content.Intent;

import com.baidu.location.LocationClient;
import com.car.keshida.R;
import com.car.keshida.activity.main.FriendsDirectionActivity;
import com.car.keshida.base.AppApplication;
import com.car.keshida.service.LocationService;
import com.zijing.sharesdk.KSDOnekeyShare;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FriendsDirectionTest extends MapTestCase {

    @Test
    public void showsCarAndSharesAGuidanceLink() {
        carOwner(true);
        device.position(CAR_LAT, CAR_LNG);
        phoneFix();
        FriendsDirectionActivity screen = start(FriendsDirectionActivity.class, null);
        waitFor(() -> !markers(screen).isEmpty());
        near(bd09(CAR_LAT, CAR_LNG), markers(screen).get(0).getPosition());
        near(bd09(CAR_LAT, CAR_LNG), map(screen).getMapStatus().target);

        String link = server.base() + "s/";
        share(screen, R.id.iv_message);
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Unlike the location screen, the link only has to appear somewhere in the SMS body.
        assertTrue(sms.getStringExtra("sms_body").contains(link));

        share(screen, R.id.iv_wechat);
        assertEquals("WeChat", KSDOnekeyShare.getLastShared().getPlatform());
        assertTrue(KSDOnekeyShare.getLastShared().getUrl().startsWith(link));
        assertEquals("好友指路:", KSDOnekeyShare.getLastShared().getTitle());

        share(screen, R.id.iv_qq);
        assertEquals("QQ", KSDOnekeyShare.getLastShared().getPlatform());
        assertTrue(KSDOnekeyShare.getLastShared().getTitleUrl().startsWith(link));
    }

    @Test
    public void locatesThePhoneOnlyWhileShown() throws Exception {
        carOwner(true);
        device.position(CAR_LAT, CAR_LNG);
        // Built through a controller so the same instance can be paused, stopped and brought back.
        ActivityController<FriendsDirectionActivity> screen = Robolectric.buildActivity(FriendsDirectionActivity.class).setup();
        waitForReplies();
        // Location must be running once setup and the pending replies have completed.
        assertTrue(locating());
        // Pausing and stopping must stop the location client; restarting must start it again.
        screen.pause().stop();
        assertFalse(locating());
        screen.restart().start().resume();
        assertTrue(locating());
    }

    /** Whether the phone's location service is running. */
    private static boolean locating() throws Exception {
        // Reads the private field named client, so renaming that field in LocationService makes
        // this helper throw NoSuchFieldException.
        Field client = LocationService.class.getDeclaredField("client");
        client.setAccessible(true);
        return ((LocationClient) client.get(((AppApplication) RuntimeEnvironment.getApplication()).locationService)).isStarted();
    }

    private void share(FriendsDirectionActivity screen, int channel) {
        click(screen, R.id.iv_right);
        // The panel must be visible at once; the channel tap then waits until any loading dialog
        // has closed.
        assertTrue(visible(screen, R.id.ll_share));
        waitForReply();
        click(screen, channel);
    }
}
