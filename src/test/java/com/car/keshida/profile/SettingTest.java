/*
 * Checks the settings screen reached from the Mine screen: its switches show and change the user's
 * settings on the server, the SMS switch refuses users who are not members, and logging out clears
 * the stored session so the splash screen sends the user to login. settings() navigates there and
 * returns only after USER_INFO and NO_PASSWORD_LOGIN are stored in Hawk and pending replies have
 * come in.
 */
package com.car.keshida.profile;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.activity.auth.LoginActivity;
import com.car.keshida.activity.auth.SplashActivity;
import com.car.keshida.activity.mine.MineActivity;
import com.car.keshida.server.StandInServer;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTestCase {

    /** Settings opened from Mine, once its switches have loaded. */
    private Activity settings() throws Exception {
        MineActivity mine = start(MineActivity.class, null);
        // Mine stores USER_INFO once its profile reply arrives, and the settings icon is clicked
        // only after that.
        waitFor(() -> Hawk.get("USER_INFO") != null);
        click(mine, R.id.iv_setting);
        Activity s = follow(nextStarted());
        waitFor(() -> Hawk.get("NO_PASSWORD_LOGIN") != null);
        // The switches load twice (init and onResume); a late second reply would redraw them.
        waitForReplies();
        return s;
    }

    /**
     * Reads which resource an ImageView's drawable was made from, so a switch is judged by its on
     * or off icon.
     */
    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchesFollowTheServerAndSmsNoticeIsForMembers() throws Exception {
        StandInServer.User u = loggedIn("13800000001");
        // The stored password is what the login screen should fill in once password-free login is
        // switched on.
        Hawk.put("PASSWORD", "secret1");
        final Activity s = settings();
        assertEquals("1.0.0", text(s, R.id.tv_version));
        assertEquals(R.mipmap.icon_switch_on, icon(s, R.id.iv_sys_notify));
        assertEquals(R.mipmap.icon_switch_off, icon(s, R.id.iv_no_psw));

        click(s, R.id.iv_sys_notify);
        waitFor(() -> icon(s, R.id.iv_sys_notify) == R.mipmap.icon_switch_off);
        assertEquals("0", u.settings.get("sysNotice"));

        click(s, R.id.iv_no_psw);
        waitFor(() -> Hawk.get("NO_PASSWORD_LOGIN", false));
        assertEquals(R.mipmap.icon_switch_on, icon(s, R.id.iv_no_psw));
        assertEquals("1", u.settings.get("loginPass"));
        assertEquals("secret1", text(start(LoginActivity.class, null), R.id.et_password));

        click(s, R.id.iv_sms_notify);
        assertEquals("此功能需开通会员", ShadowToast.getTextOfLatestToast());
        // After a pause for any request to run, the SMS setting must still be "0" and its icon
        // still off.
        idle(300);
        assertEquals("0", u.settings.get("smsNotice"));
        assertEquals(R.mipmap.icon_switch_off, icon(s, R.id.iv_sms_notify));
    }

    @Test
    public void logoutForgetsTheLoginSoTheSplashAsksForIt() throws Exception {
        loggedIn("13800000001");
        Hawk.put("HAS_LOGIN", true);
        Hawk.put("first_in", false);
        Activity s = settings();
        click(s, R.id.activity_settting_logout);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Logout leaves the session as an empty string rather than removing the key, and sets
        // HAS_LOGIN to false.
        assertEquals("", Hawk.get("user_session"));
        assertFalse(Hawk.get("HAS_LOGIN", true));

        start(SplashActivity.class, null);
        // Three seconds of main-looper time must be enough for the splash screen to move on; with
        // HAS_LOGIN false it must open login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
