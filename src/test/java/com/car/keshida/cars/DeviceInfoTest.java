/*
 * Checks the device screens. A bound device reached from the device list shows its type, a
 * shortened number, its online status and the default mark. Its password row opens the password
 * screen unless the car is an auxiliary one, and unbinding clears the server's user and empties
 * the still-open list. The last test sets a binding password, scans the device's QR code so the
 * password dialog appears, then restores the default.
 */
package com.car.keshida.cars;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.car.keshida.R;
import com.car.keshida.activity.mine.ChangeDevicebindPswActivity;
import com.car.keshida.activity.mine.DeviceInfoActivity;
import com.car.keshida.activity.mine.DeviceListActivity;
import com.car.keshida.server.StandInServer;
import com.car.keshida.weghit.InputPswdDialog;
import com.car.keshida.zing.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DeviceInfoTest extends CarsTestCase {
    /**
     * Kept so the unbind test can check the list that opened the info screen.
     */
    private DeviceListActivity list;

    private Activity openFromList(StandInServer.User u) throws Exception {
        // Registers the device with an empty password and binds it to the user.
        server.bind(u, server.addDevice("862012345678901", "S1", ""));
        list = start(DeviceListActivity.class, null);
        waitForRows(list, R.id.list_view, 1);
        tapRow(list, R.id.list_view, 0);
        Intent next = nextStarted();
        assertEquals(DeviceInfoActivity.class.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    @Test
    public void showsTheDeviceOpensItsPasswordAndUnbinds() throws Exception {
        StandInServer.User u = loggedIn("13800000001");
        audi(u);
        Activity info = openFromList(u);
        assertEquals("主车", info.getIntent().getStringExtra("carType"));
        assertEquals("智能后视镜", text(info, R.id.tv_device_type));
        // Only the last ten of the fifteen characters of 862012345678901 are shown.
        assertEquals("2345678901", text(info, R.id.tv_device_num));
        assertEquals("在线", text(info, R.id.tv_statue));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_default).getVisibility());

        click(info, R.id.rl_bind_psw);
        Intent psw = nextStarted();
        assertEquals(ChangeDevicebindPswActivity.class.getName(), psw.getComponent().getClassName());
        assertEquals("862012345678901", psw.getStringExtra("id"));

        click(info, R.id.btn_unband);
        clickInDialog(R.id.tv_confirm);
        waitFor(() -> info.isFinishing());
        // Unbinding leaves the device on the server with no user.
        assertNull(server.device("862012345678901").userId);
        waitForRows(list, R.id.list_view, 0);
    }

    @Test
    public void anAuxiliaryCarsDeviceKeepsItsPassword() throws Exception {
        // The car is owned by another user. Adding this user to it and making it their default
        // makes it an auxiliary car for them.
        StandInServer.Car car = audi(server.createUser("13900000002", "x"));
        StandInServer.User u = loggedIn("13800000001");
        car.users.add(u.id);
        u.defaultCar = car.id;
        Activity info = openFromList(u);
        click(info, R.id.rl_bind_psw);
        waitForToast("从车设备不能修改啊不能固定密码");
        assertNull(nextStarted());
    }

    @Test
    public void newPasswordIsAskedWhenBindingAndDefaultRestores() throws Exception {
        StandInServer.User u = loggedIn("13800000001");
        StandInServer.Device d = server.bind(u, server.addDevice("862012345678901", "S1", ""));
        Bundle b = new Bundle();
        b.putString("id", d.id);
        ChangeDevicebindPswActivity psw = start(ChangeDevicebindPswActivity.class, b);
        click(psw, R.id.btn_sure);
        waitForToast("密码不能为空");
        // Only the second new-password field is filled, and 8888 is saved.
        type(psw, R.id.et_new_psw_second, "8888");
        click(psw, R.id.btn_sure);
        waitForToast("设置成功");
        assertEquals("8888", d.password);

        Bundle scan = new Bundle();
        scan.putString("from", "MineFragment_ADD_DEVICE");
        ZXingView.setCameraImage(qr("simNo=S1&deviceId=862012345678901"));
        start(CaptureActivity.class, scan);
        // With a password now set, scanning the device's code must ask for it in an
        // InputPswdDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InputPswdDialog && ShadowDialog.getLatestDialog().isShowing());

        ChangeDevicebindPswActivity again = start(ChangeDevicebindPswActivity.class, b);
        // Default, once confirmed, resets the password to empty and closes the screen.
        click(again, R.id.btn_default);
        clickInDialog(R.id.tv_confirm);
        waitFor(() -> again.isFinishing());
        assertEquals("", d.password);
    }
}
