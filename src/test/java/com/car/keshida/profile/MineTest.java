/*
 * Robolectric tests of the mine screen. It shows the user's car and device from the test server,
 * reloads when the car changes and the IS_CHANGE flag is set, and opens a screen for each row.
 * Without a car or device the rows lead to the add flows instead. A failed load still dismisses
 * the loading dialog.
 */
package com.car.keshida.profile;

import android.content.Intent;

import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.activity.auth.noviceoriented.AddFromCarActivity;
import com.car.keshida.activity.auth.noviceoriented.AddMainCarActivity;
import com.car.keshida.activity.mine.CarListActivity;
import com.car.keshida.activity.mine.DeviceListActivity;
import com.car.keshida.activity.mine.MessageCenterActivity;
import com.car.keshida.activity.mine.MineActivity;
import com.car.keshida.activity.mine.PersonCenterActivity;
import com.car.keshida.activity.mine.SettingActivity;
import com.car.keshida.activity.mine.ToVipActivity;
import com.car.keshida.server.StandInServer;
import com.library.dialog.DialogLoading;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MineTest extends AppTestCase {

    @Test
    public void showsCarAndDeviceReloadsAfterAChangeAndOpensEachRow() throws Exception {
        StandInServer.User u = loggedIn("13800000001");
        StandInServer.Car car = server.addCar(u, "京", "A12345", "宝马", "X5", "2018款");
        car.fuel = "93#（京92#）";
        server.bind(u, server.addDevice("D1", "89860000000000000001", "123456"));
        // A controller keeps the screen so it can be paused and resumed below.
        ActivityController<MineActivity> c = Robolectric.buildActivity(MineActivity.class).setup();
        final MineActivity mine = c.get();
        waitFor(() -> text(mine, R.id.tv_car_num).equals("京A12345"));
        // The car info joins brand and model year with two spaces and ends with two more, so the
        // comparison must be exact.
        assertEquals("宝马  2018款  ", text(mine, R.id.tv_car_info));
        assertEquals("今日油价: 7.75 元/L", text(mine, R.id.tv_iol_price));
        assertEquals("智能后视", text(mine, R.id.tv_device_name));
        assertEquals("89860000000000000001", text(mine, R.id.tv_vip_num));
        assertEquals("剩余1.00G", text(mine, R.id.tv_sy_time));

        // The car number changes on the server and IS_CHANGE is set, so the pause and resume make
        // the screen load again.
        car.carNo = "B54321";
        Hawk.put("IS_CHANGE", true);
        c.pause().resume();
        waitFor(() -> text(mine, R.id.tv_car_num).equals("京B54321"));

        // rows and screens are parallel arrays, and each click must start the screen at the same
        // index.
        int[] rows = {R.id.iv_message, R.id.btn_xufei, R.id.iv_user, R.id.iv_setting, R.id.rl_car, R.id.rl_device};
        Class<?>[] screens = {MessageCenterActivity.class, ToVipActivity.class, PersonCenterActivity.class,
                SettingActivity.class, CarListActivity.class, DeviceListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine, rows[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void withoutCarOrDeviceOffersToAddThem() {
        loggedIn("13800000001");
        final MineActivity mine = start(MineActivity.class, null);
        // USER_INFO appearing in Hawk marks that the load has finished.
        waitFor(() -> Hawk.get("USER_INFO") != null);
        assertEquals("添加设备", text(mine, R.id.tv_device_name));
        click(mine, R.id.tv_car_num);
        Intent addCar = nextStarted();
        assertEquals(AddMainCarActivity.class.getName(), addCar.getComponent().getClassName());
        // AddMainCarActivity decides by "from" what follows the new car.
        assertEquals("MineActivity", addCar.getStringExtra("from"));
        click(mine, R.id.tv_device_name);
        assertEquals(AddFromCarActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aLoadThatFailsClosesTheSpinner() {
        loggedIn("13800000001");
        // With the server stopped the load fails; the loading dialog was shown but must be
        // dismissed.
        server.stop();
        start(MineActivity.class, null);
        waitForReplies();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogLoading);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
