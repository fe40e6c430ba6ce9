/*
 * Starts the QR capture screen with a from extra and a camera image made from a code string, then
 * checks three outcomes: a car owned by another user is bound, a car link with an empty id is
 * refused, and a password-protected device is bound once its password is entered.
 */
package com.car.keshida.account;

import android.os.Bundle;

import com.car.keshida.AppTestCase;
import com.car.keshida.activity.main.MainActivity;
import com.car.keshida.server.StandInServer.Car;
import com.car.keshida.server.StandInServer.User;
import com.car.keshida.zing.CaptureActivity;

import org.junit.Test;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CaptureTest extends AppTestCase {

    private CaptureActivity scan(String from, String code) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("from", from);
        CaptureActivity capture = start(CaptureActivity.class, extras);
        // Sets the image the ZXing view decodes after the screen is started.
        ZXingView.setCameraImage(qr(code));
        return capture;
    }

    @Test
    public void scanningACarCodeBindsTheCarAndOpensMain() throws Exception {
        // The car belongs to a second user, so the scan must add the logged-in user to that car's
        // users.
        Car car = server.addCar(server.createUser("13800000002", "secret1"), "京", "A12345", "奥迪", "奥迪A4L", "2017款 40 TFSI 进取型");
        User me = loggedIn("13800000001");
        CaptureActivity capture = scan("fromcar", "http://127.0.0.1/car?id=" + car.id + "&v=1");
        assertEquals(MainActivity.class.getName(), waitForNextStarted(capture).getComponent().getClassName());
        assertTrue(car.users.contains(me.id));
    }

    @Test
    public void aCarCodeWithNothingAfterItsIdIsRefused() throws Exception {
        loggedIn("13800000001");
        // Nothing follows id=, so the screen toasts that the car does not exist and finishes.
        CaptureActivity capture = scan("fromcar", "http://127.0.0.1/car?id=");
        waitForToast("车辆不存在");
        assertTrue(capture.isFinishing());
    }

    @Test
    public void scanningADeviceWithAPasswordAsksForItThenBinds() throws Exception {
        User me = loggedIn("13800000001");
        server.addDevice("D100", "S100", "135790");
        // This code uses sim and device keys. The device was added with the password 135790, which
        // has to be entered before the binding goes through.
        CaptureActivity capture = scan("fastbind", "sim=S100&device=D100");
        enterDevicePassword("135790");
        assertEquals(MainActivity.class.getName(), waitForNextStarted(capture).getComponent().getClassName());
        assertEquals((Integer) me.id, server.device("D100").userId);
    }
}
