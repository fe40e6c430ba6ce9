/*
 * Checks that every activity in the app's manifest starts without throwing, plus the first-run
 * guide flow and the tabbed base screen. The main test seeds a car and a bound device, logs in
 * through the login screen, then builds a list of (activity class, extras bundle) pairs with
 * add(). Each pair is set up with Robolectric; failures are collected instead of ending the run,
 * and manifest entries never started are reported together with the crashes at the end.
 */
package com.car.keshida.screens;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.activity.auth.*;
import com.car.keshida.activity.auth.noviceoriented.*;
import com.car.keshida.activity.main.*;
import com.car.keshida.activity.mine.*;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BaseTabLayoutActivity;
import com.car.keshida.base.BasicFragment;
import com.car.keshida.dto.DeviceBean;
import com.car.keshida.server.StandInServer;
import com.car.keshida.wxapi.WXPayEntryActivity;
import com.car.keshida.zing.CaptureActivity;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ScreensTest extends AppTestCase {

    @Test
    public void firstRunShowsGuideThenLogin() throws Exception {
        // AppApplication.onCreate ran to its last step before any screen: Http is ready.
        assertNotNull(Http.http);
        // assertEquals with a boxed false also fails when the key is missing, since Hawk would
        // then give null.
        assertEquals(false, Hawk.get("IS_HAS_INPUT_GUIJI_PASSWORD"));
        start(SplashActivity.class, null);
        Activity guide = follow(waitForNextStarted(null));
        assertTrue(guide instanceof GuideActivity);
        click(guide, R.id.btn_enter);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Entering stores first_in as false, so later launches skip the guide; the default of true
        // would fail this check.
        assertEquals(false, Hawk.get("first_in", true));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void everyScreenOpensWithItsCallersExtras() throws Exception {
        StandInServer.User user = server.createUser("13800000002", "secret2");
        String carId = String.valueOf(server.addCar(user, "粤", "B12345", "大众", "朗逸", "1.6L").id);
        // The bound device supplies the photo URL that LookPicActivity is given below.
        StandInServer.Device mirror = server.bind(user, server.addDevice("860000000000001", "1440000000001", "123456"));
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_password, "secret2");
        click(login, R.id.login_btn);
        // Logging in must end at MainActivity before screens that need a session are opened.
        assertEquals(MainActivity.class.getName(), waitForNextStarted(login).getComponent().getClassName());
        // Reads the bound device back through the app's own API, so DeviceInfoActivity gets a
        // DeviceBean as the app would build it; execute() makes the call on this thread.
        DeviceBean device = Http.http.createApi(MineApi.class).getMyDeviceList().execute().body().data.get(0);

        // A screen that behaves differently by extras is listed once per set, for example
        // AddMainCarActivity with and without "from".
        List<Object[]> screens = new ArrayList<>();
        add(screens, SplashActivity.class);
        add(screens, GuideActivity.class);
        add(screens, LoginActivity.class);
        add(screens, RegisterActivity.class);
        add(screens, BindPhoneActivity.class, "openId", "oid1", "type", 2, "nickName", "微信用户", "avatar", "", "loginTypeName", "WeChat");
        add(screens, ForgetPasswordActivity.class, "phone", "13800000002");
        add(screens, NoviceOrientedActivity.class);
        add(screens, AddMainCarActivity.class, "from", "NoviceOrientedActivity");
        add(screens, AddMainCarActivity.class);
        add(screens, ChooseBrandActivity.class);
        add(screens, ChooseCarActivity.class, "from", "car", "BRAND", "大众");
        add(screens, AddFromCarActivity.class, "from", "MineFragment_ADD_DEVICE");
        add(screens, CaptureActivity.class, "from", "fastbind");
        add(screens, MainActivity.class);
        add(screens, MoreFunctionActivity.class);
        add(screens, CarLocationActivity.class);
        add(screens, VehicleAntiTheftActivity.class);
        add(screens, AppointmentNavigationActivity.class);
        add(screens, FriendsDirectionActivity.class);
        add(screens, TargectoryPlayBackActivity.class);
        add(screens, RemoteTakePhotoActivity.class);
        add(screens, LookPicActivity.class, "url", mirror.photo().url);
        add(screens, MyVideoActivity.class, "url", server.base() + "files/video1.mp4");
        add(screens, WebViewActivity.class, "title", "违章查询", "url", "http://m2.weizhang8.cn/");
        add(screens, WebViewActivity.class, "url", "http://app.locator.example/wap/index/searchCar.jhtml");
        add(screens, MineActivity.class);
        add(screens, PersonCenterActivity.class);
        add(screens, ComenEditorActivity.class, "title", "昵称", "content", "", "code", 100, "property", "nickname");
        add(screens, ComenEditorActivity.class, "carId", carId, "property", "name", "title", "昵称", "hint", "给您的爱车起个名字吧", "content", "", "code", 600);
        add(screens, PicsActivity.class);
        add(screens, SettingActivity.class);
        add(screens, ChangePasswordActivity.class);
        add(screens, ChangePhoneNumberActivity.class, "from", "SettingActivity");
        add(screens, ChangePhoneNumberActivity.class, "from", "ChangePhoneNumberActivity", "hint", "请输入新手机号", "code", "123456");
        add(screens, ChangePathPasswordActivity.class, "from", "set_pswd");
        add(screens, ChangePathPasswordActivity.class, "from", "change_pswd");
        add(screens, CarListActivity.class);
        add(screens, CarBaseInfoActivity.class, "carId", carId, "editorAble", true);
        add(screens, CarBaseInfoActivity.class, "carId", carId, "editorAble", false);
        add(screens, ChoseFuleActivity.class, "carId", carId);
        add(screens, ChoseSpeedBoxActivity.class, "carId", carId);
        add(screens, UnBandCarActivity.class, "carNum", "粤B12345", "carId", carId);
        add(screens, DeviceListActivity.class);
        add(screens, DeviceInfoActivity.class, "DeviceBean", device, "carType", device.getCarType());
        add(screens, ChangeDevicebindPswActivity.class, "id", device.getDeviceId());
        add(screens, MessageCenterActivity.class);
        add(screens, MessageDetialActivity.class, "content", "消息内容");
        add(screens, FeedbackActivity.class);
        add(screens, ToVipActivity.class);
        add(screens, CreateFriendGroupActivity.class);
        // The payment entry screen reads a payment response from its extras, so a default response
        // is written into a bundle; add() cannot build that from key-value pairs.
        Bundle pay = new Bundle();
        PayResp resp = new PayResp();
        resp.toBundle(pay);
        screens.add(new Object[]{WXPayEntryActivity.class, pay});

        // Every activity name in the manifest; each one started is removed, so whatever is left
        // was never opened.
        Set<String> declared = new HashSet<>();
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            declared.add(info.name);
        }
        List<String> crashes = new ArrayList<>();
        for (Object[] screen : screens) {
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            // Removed before starting, so a screen that crashes still counts as opened and shows
            // up only among the crashes.
            declared.remove(type.getName());
            try {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras((Bundle) screen[1]);
                // setup() runs create, start, post-create, resume and visible, so a throw in any
                // of these lands in the catch below.
                Robolectric.buildActivity(type, intent).setup();
                // MineActivity loads the user info on its own; the loop moves on only once
                // USER_INFO is stored.
                if (type == MineActivity.class) {
                    waitFor(new Callable<Boolean>() {
                        @Override
                        public Boolean call() {
                            return Hawk.get("USER_INFO") != null;
                        }
                    });
                }
                idle(300);
            } catch (Throwable e) {
                e.printStackTrace();
                crashes.add(type.getSimpleName() + ": " + e);
            }
        }
        assertTrue("not opened: " + declared, declared.isEmpty());
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** No screen of the app is tabbed yet; this one has two pages. */
    public static class TabsActivity extends BaseTabLayoutActivity {
        /**
         * Adds two BasicFragment pages, each with a "title" argument, then calls
         * notifyDataChanged; the test expects one tab per page, titled from these arguments in
         * order.
         */
        @Override
        protected void initView() {
            for (String title : new String[]{"车辆", "设备"}) {
                Bundle args = new Bundle();
                args.putString("title", title);
                BasicFragment page = new BasicFragment();
                page.setArguments(args);
                addFragment(page);
            }
            notifyDataChanged();
        }
    }

    @Test
    public void tabbedScreenShowsEachPageAsATab() {
        TabLayout tabs = (TabLayout) start(TabsActivity.class, null).findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("设备", tabs.getTabAt(1).getText().toString());
    }

    /**
     * Builds a bundle from alternating key and value arguments, so ("from", "car", "BRAND", "大众")
     * gives two string extras. Integers, booleans and strings get typed puts, so screens reading
     * getInt or getBoolean find them; any other value must be Serializable or the cast throws, and
     * an odd number of arguments throws on the last key.
     */
    private static void add(List<Object[]> screens, Class<? extends Activity> type, Object... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            String key = (String) extras[i];
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else {
                bundle.putSerializable(key, (java.io.Serializable) value);
            }
        }
        screens.add(new Object[]{type, bundle});
    }
}
