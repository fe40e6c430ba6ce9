/*
 * Covers the two unbind paths from the car list. The owner's car is unbound on a separate screen
 * that requires an SMS code. A car the user only shares is unbound directly from a read-only info
 * screen. Both paths end with the list empty and the server record updated.
 */
package com.car.keshida.cars;

import android.app.Activity;

import com.car.keshida.R;
import com.car.keshida.activity.mine.CarListActivity;
import com.car.keshida.activity.mine.UnBandCarActivity;
import com.car.keshida.server.StandInServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UnbindCarTest extends CarsTestCase {

    @Test
    public void mainCarUnbindsWithTheSmsCode() throws Exception {
        audi(loggedIn("13800000001"));
        CarListActivity list = start(CarListActivity.class, null);
        waitForRows(list, R.id.list_view, 1);
        row(list, R.id.list_view, 0).findViewById(R.id.tv_change).performClick();
        Activity info = follow(nextStarted());
        // A clickable plate row marks the info screen as editable for the car's owner; the
        // auxiliary case below expects the opposite.
        assertTrue(info.findViewById(R.id.rl_car_num).isClickable());
        waitFor(() -> text(info, R.id.tv_car_num).equals("京A12345"));
        Activity unbind = step(info, R.id.btn_unband_car);
        assertEquals(UnBandCarActivity.class, unbind.getClass());
        assertEquals("京A12345", text(unbind, R.id.tv_car_num));
        click(unbind, R.id.btn_unband_car);
        // Submitting with an empty code fails with a toast before any code has been requested.
        waitForToast("验证码不能为空");
        click(unbind, R.id.tv_get_code);
        waitForToast("验证码发送成功");
        // The code typed is the one the server issued to this phone number.
        type(unbind, R.id.et_code, server.captcha("13800000001", 4));
        click(unbind, R.id.btn_unband_car);
        waitForToast("解绑成功");
        back(unbind);
        // Going back from the unbind screen also finishes the info screen, so the list is on top
        // again.
        assertTrue(info.isFinishing());
        waitForRows(list, R.id.list_view, 0);
        assertTrue(server.cars().isEmpty());
    }

    @Test
    public void auxiliaryCarUnbindsFromTheReadOnlyScreen() throws Exception {
        // The car belongs to another account, and this user is only added to its users list.
        StandInServer.Car car = audi(server.createUser("13900000002", "x"));
        StandInServer.User me = loggedIn("13800000001");
        car.users.add(me.id);
        CarListActivity list = start(CarListActivity.class, null);
        waitForRows(list, R.id.list_view, 1);
        tapRow(list, R.id.list_view, 0);
        Activity info = follow(nextStarted());
        assertFalse(info.findViewById(R.id.rl_car_num).isClickable());
        click(info, R.id.btn_unband_car);
        waitForToast("解绑成功");
        waitForRows(list, R.id.list_view, 0);
        assertFalse(car.users.contains(me.id));
    }
}
