package com.car.keshida.maps;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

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
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        ActivityController<FriendsDirectionActivity> screen = Robolectric.buildActivity(FriendsDirectionActivity.class).setup();
        waitForReplies();
        assertTrue(locating());
        screen.pause().stop();
        assertFalse(locating());
        screen.restart().start().resume();
        assertTrue(locating());
    }

    @Test
    public void asksForLocationThenPointsToSettingsOnceRefused() {
        carOwner(false);
        FriendsDirectionActivity screen = start(FriendsDirectionActivity.class, null);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        waitForReplies();

        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        FriendsDirectionActivity again = start(FriendsDirectionActivity.class, null);
        assertNull(shadowOf(again).getLastRequestedPermission());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, waitForNextStarted(again).getAction());
        waitForReplies();
    }

    /** Whether the phone's location service is running. */
    private static boolean locating() throws Exception {
        Field client = LocationService.class.getDeclaredField("client");
        client.setAccessible(true);
        return ((LocationClient) client.get(((AppApplication) RuntimeEnvironment.getApplication()).locationService)).isStarted();
    }

    private void share(FriendsDirectionActivity screen, int channel) {
        click(screen, R.id.iv_right);
        assertTrue(visible(screen, R.id.ll_share));
        waitForReply();
        click(screen, channel);
    }
}
