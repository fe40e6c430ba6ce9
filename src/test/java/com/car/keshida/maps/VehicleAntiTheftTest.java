/*
 * Robolectric tests of the vehicle anti-theft screen, built on the MapTestCase fixtures: a car
 * owner, a device position or a phone fix, and the test server whose user settings record each
 * alarm switch. Each test opens the screen and waits for the address, marker or map centre to load
 * before it clicks a switch, because a click before the first reply would race the load. The last
 * test checks that a destroyed screen's map no longer moves when a later location fix arrives.
 */
package com.car.keshida.maps;

import com.car.keshida.R;
import com.car.keshida.activity.main.CarLocationActivity;
import com.car.keshida.activity.main.VehicleAntiTheftActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VehicleAntiTheftTest extends MapTestCase {

    @Test
    public void showsCarAndSwitchesAlarmOnceTheServerAccepts() {
        carOwner(true);
        device.position(CAR_LAT, CAR_LNG);
        VehicleAntiTheftActivity screen = start(VehicleAntiTheftActivity.class, null);
        waitFor(() -> text(screen, R.id.tv_address).length() > 0);
        assertEquals("深圳市南山区深南大道9037号", text(screen, R.id.tv_address));
        // The time text must be a date and time to the second, in yyyy-MM-dd HH:mm:ss form.
        assertTrue(text(screen, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(1, markers(screen).size());
        // The marker is compared with the car position after bd09 conversion, so the raw device
        // coordinates would not match it.
        near(bd09(CAR_LAT, CAR_LNG), markers(screen).get(0).getPosition());
        assertFalse(screen.findViewById(R.id.iv_close_on).isSelected());

        click(screen, R.id.iv_close_on);
        waitFor(() -> screen.findViewById(R.id.iv_close_on).isSelected());
        assertEquals("true", user.settings.get("gpsNotice"));

        // With vip set to 1, the SMS switch click still leaves smsNotice at false, and it must not
        // disturb the gpsNotice value set above.
        user.vip = 1;
        click(screen, R.id.iv_sms_on);
        waitForReplies();
        assertEquals("false", user.settings.get("smsNotice"));
        assertEquals("true", user.settings.get("gpsNotice"));
    }

    @Test
    public void refusedSwitchKeepsItsState() {
        carOwner(true);
        device.position(CAR_LAT, CAR_LNG);
        VehicleAntiTheftActivity screen = start(VehicleAntiTheftActivity.class, null);
        waitForReply();
        // A new session issued after the screen has loaded leaves the screen holding an outdated
        // one, so the switch request is refused and both the icon and the stored setting stay off.
        server.session(user);
        click(screen, R.id.iv_close_on);
        waitForToast("会话信息失效");
        assertFalse(screen.findViewById(R.id.iv_close_on).isSelected());
        assertEquals("false", user.settings.get("gpsNotice"));
    }

    @Test
    public void withoutCarPositionThePhoneCentresTheMap() {
        carOwner(true);
        phoneFix();
        VehicleAntiTheftActivity screen = start(VehicleAntiTheftActivity.class, null);
        // Without a device position the map centres on the phone fix and shows no car marker, yet
        // the switch still works.
        waitFor(() -> map(screen).getMapStatus().target.latitude == PHONE.latitude);
        assertTrue(markers(screen).isEmpty());

        click(screen, R.id.iv_close_on);
        waitForReplies();
        assertEquals("true", user.settings.get("gpsNotice"));
        assertTrue(screen.findViewById(R.id.iv_close_on).isSelected());
    }

    @Test
    public void closedScreenNoLongerFollowsThePhone() {
        carOwner(true);
        device.position(CAR_LAT, CAR_LNG);
        // A controller is used instead of start so the screen can be paused, stopped and destroyed
        // below.
        ActivityController<VehicleAntiTheftActivity> closed = Robolectric.buildActivity(VehicleAntiTheftActivity.class).setup();
        waitFor(() -> text(closed.get(), R.id.tv_address).length() > 0);
        closed.pause().stop().destroy();

        phoneFix();
        CarLocationActivity next = start(CarLocationActivity.class, null);
        waitFor(() -> map(next).getInfoWindow() != null);
        // The info window on the new screen shows that the phone fix was delivered, yet the
        // destroyed screen's map must still point at the car.
        near(bd09(CAR_LAT, CAR_LNG), map(closed.get()).getMapStatus().target);
    }
}
