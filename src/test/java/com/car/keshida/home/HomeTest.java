/*
 * Exercises the home screen's tile grid, banner, back handling, more-function toggles, push
 * notifications and session handling. login() creates the server user and also writes the USER_ID
 * and HAS_LOGIN values the app reads from Hawk. tiles() reads the grid by tile name, and tap()
 * clicks a tile by name. tap() first empties the queue of started intents, so it returns only the
 * intent its own click produced. The chat test registers this class with EventBus, which captures
 * posted location events into position.
 */
package com.car.keshida.home;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.activity.auth.LoginActivity;
import com.car.keshida.activity.main.MainActivity;
import com.car.keshida.activity.main.MoreFunctionActivity;
import com.car.keshida.activity.mine.ChangePasswordActivity;
import com.car.keshida.dto.CarCurrentLocationDto;
import com.car.keshida.server.StandInServer;
import com.orhanobut.hawk.Hawk;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    /**
     * Last CarCurrentLocationDto seen by onPosition; null until a location message has been
     * handled while the test is registered.
     */
    private CarCurrentLocationDto position;

    private StandInServer.User login() {
        StandInServer.User u = loggedIn("13800000008");
        Hawk.put("USER_ID", u.id);
        Hawk.put("HAS_LOGIN", true);
        return u;
    }

    /**
     * Builds each adapter view to read its name, so the result follows the adapter's order and
     * count.
     */
    private static List<String> tiles(MainActivity main) {
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        ListAdapter adapter = grid.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, grid).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Consumes every intent already started, so the one returned comes from this click. The name
     * must be one that tiles() returns, because its index picks the grid child.
     */
    private Intent tap(MainActivity main, String name) {
        while (nextStarted() != null) ;
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        int i = tiles(main).indexOf(name);
        grid.performItemClick(grid.getChildAt(i), i, i);
        return nextStarted();
    }

    @Test
    public void homeShowsBannersAndTilesThatOpenTheirScreens() throws Exception {
        login();
        final MainActivity main = start(MainActivity.class, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The banner's ViewPager is the first child of banner_layout; the wait ends once
                // its adapter holds three pages.
                ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_layout)).getChildAt(0);
                return pager.getAdapter() != null && pager.getAdapter().getCount() == 3;
            }
        });
        List<String> names = Arrays.asList("车辆定位", "轨迹回放", "预约导航", "好友指路", "实时拍照", "车辆防盗", "违章查询", "个人中心", "更多功能");
        assertEquals(names, tiles(main));
        // screens[i] is the activity expected for names.get(i), and each one is matched by its
        // simple-name suffix.
        String[] screens = {"CarLocationActivity", "TargectoryPlayBackActivity", "AppointmentNavigationActivity",
                "FriendsDirectionActivity", "RemoteTakePhotoActivity", "VehicleAntiTheftActivity", "WebViewActivity",
                "MineActivity", "MoreFunctionActivity"};
        for (int i = 0; i < names.size(); i++) {
            assertTrue(names.get(i), tap(main, names.get(i)).getComponent().getClassName().endsWith("." + screens[i]));
        }
        // The violation tile opens a WebView screen whose toolbar title is the tile name and which
        // loads the query page.
        Activity web = follow(tap(main, "违章查询"));
        assertEquals("违章查询", ((Toolbar) web.findViewById(R.id.title_toolbar)).getTitle().toString());
        WebView wb = (WebView) web.findViewById(R.id.wb);
        assertEquals("http://m2.weizhang8.cn/", shadowOf(wb).getLastLoadedUrl());
        // a map-app link in the page, with no map app installed
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(wb).getWebViewClient().shouldOverrideUrlLoading(wb, "baidumap://map/direction?destination=22.54,113.93"));
        assertFalse(web.isFinishing());
    }

    @Test
    public void backTwiceWithinASecondExits() {
        login();
        MainActivity main = start(MainActivity.class, null);
        // The first press only shows the 再按一次退出 toast; the second press, made right after it,
        // finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void moreFunctionFlipsAFlagAndTheHomeGridFollows() throws Exception {
        login();
        // A controller is used so the home screen can be paused, stopped and later restarted,
        // which is when its grid must reflect the changed flag.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MoreFunctionActivity more = (MoreFunctionActivity) follow(tap(home.get(), "更多功能"));
        home.pause().stop();
        View icon = more.findViewById(R.id.iv_violation_inquiry);
        // The violation icon starts selected, matching the tile on the home grid. One click clears
        // it and stores false under IS_SHOW_VIOLATIONINQUIRY.
        assertTrue(icon.isSelected());
        click(more, R.id.iv_violation_inquiry);
        assertFalse(icon.isSelected());
        assertEquals(false, Hawk.get("IS_SHOW_VIOLATIONINQUIRY"));
        more.finish();
        home.restart().start().resume();
        assertFalse(tiles(home.get()).contains("违章查询"));
        // Nine tiles minus the violation tile leaves eight.
        assertEquals(8, tiles(home.get()).size());
    }

    @Subscribe
    public void onPosition(CarCurrentLocationDto dto) {
        position = dto;
    }

    private Notification waitForNotification(final String text) {
        final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the anonymous Callable pass its result out of the method. If
        // several notifications match, the last one scanned is kept.
        final Notification[] found = new Notification[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Notification n : shadowOf(nm).getAllNotifications()) {
                    if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) found[0] = n;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    @Test
    public void chatMessagesPostANotificationAndThePositionAndSurviveADrop() {
        // no RONG_TOKEN stored, as after registering or a social sign-in: the home screen fetches it
        StandInServer.User u = login();
        EventBus.getDefault().register(this);
        try {
            start(MainActivity.class, null);
            // A message whose JSON has a title but no type is expected to become a notification
            // with that title as its text, 智卡在线 as its title, and a content intent for
            // MainActivity.
            server.queueImMessage(u.id, "熄火", "{\"title\":\"车辆熄火提醒\"}");
            Notification n = waitForNotification("车辆熄火提醒");
            assertEquals("智卡在线", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

            // The L001 message carries its coordinates as a JSON string nested inside data. It
            // must arrive as a CarCurrentLocationDto posted on EventBus.
            server.queueImMessage(u.id, "位置", "{\"title\":\"车辆位置\",\"type\":\"L001\",\"data\":\"{\\\"lat\\\":\\\"22.54\\\",\\\"lng\\\":\\\"113.93\\\"}\"}");
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return position != null;
                }
            });
            // Each axis is compared within 0.02 degrees.
            assertEquals(22.54, Double.parseDouble(position.getLatitude()), 0.02);
            assertEquals(113.93, Double.parseDouble(position.getLongitude()), 0.02);

            // After the IM client is disconnected, a further message must still end up as a
            // notification.
            RongIMClient.getInstance().disconnect();
            server.queueImMessage(u.id, "点火", "{\"title\":\"车辆点火提醒\"}");
            waitForNotification("车辆点火提醒");
        } finally {
            // Unregistering in finally means a failed run does not leave this test subscribed.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void invalidSessionOffersReloginThatClosesTheOpenScreens() {
        StandInServer.User u = login();
        // Two screens are open when the session error arrives, so the relogin button must close
        // both, not only the one on top.
        server.session(u);
        MoreFunctionActivity more = start(MoreFunctionActivity.class, null);
        MainActivity main = start(MainActivity.class, null);
        waitForToast("会话信息失效");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("重新登录", ((TextView) popup.findViewById(R.id.tv_sure)).getText().toString());
        while (nextStarted() != null) ;
        assertTrue(popup.findViewById(R.id.tv_sure).performClick());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(more.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void passwordChangeClosesTheHomeScreen() {
        final StandInServer.User u = login();
        final MainActivity main = start(MainActivity.class, null);
        ChangePasswordActivity change = start(ChangePasswordActivity.class, null);
        click(change, R.id.get_code);
        // The code request is asynchronous, so the test waits until the server holds a code for
        // this phone before typing it.
        waitFor(() -> server.captcha(u.phone, 2) != null);
        type(change, R.id.et_code, server.captcha(u.phone, 2));
        type(change, R.id.et_old_psw, "secret1");
        type(change, R.id.et_new_psw, "secret2");
        type(change, R.id.et_new_psw_second, "secret2");
        // A submit with the new password entered twice must update the server password, remove
        // HAS_LOGIN and finish the home screen started before the change screen.
        click(change, R.id.btn_sure);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.isFinishing();
            }
        });
        assertEquals("secret2", u.password);
        assertNull(Hawk.get("HAS_LOGIN"));
    }
}
