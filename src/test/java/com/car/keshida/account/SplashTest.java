/*
 * Checks a later, non-first launch of the splash screen. It starts the local service and then the
 * range service, and once the main looper has advanced two seconds it opens main when logged in.
 * With NO_PASSWORD_LOGIN set to false it opens login instead.
 */
package com.car.keshida.account;

import android.os.Looper;

import com.car.keshida.AppTestCase;
import com.car.keshida.activity.auth.LoginActivity;
import com.car.keshida.activity.auth.SplashActivity;
import com.car.keshida.activity.main.MainActivity;
import com.car.keshida.service.LocalService;
import com.car.keshida.service.RangeService;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTestCase {

    @Test
    public void laterLaunchStartsServicesThenOpensMainWhenLoggedInElseLogin() {
        Hawk.put("first_in", false);
        Hawk.put("HAS_LOGIN", true);
        SplashActivity splash = start(SplashActivity.class, null);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(LocalService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(RangeService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // Nothing has opened at 1900 ms; the next 100 ms reach 2000 ms, when main starts. This
        // pins the delay to that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // HAS_LOGIN is still true from above, so setting NO_PASSWORD_LOGIN to false alone sends
        // this launch to login.
        Hawk.put("NO_PASSWORD_LOGIN", false);
        start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
