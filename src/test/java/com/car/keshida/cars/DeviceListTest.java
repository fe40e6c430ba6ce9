package com.car.keshida.cars;

import android.content.Intent;
import android.view.View;

import com.car.keshida.R;
import com.car.keshida.activity.auth.noviceoriented.AddFromCarActivity;
import com.car.keshida.activity.mine.DeviceListActivity;
import com.car.keshida.server.StandInServer;
import com.car.keshida.zing.CaptureActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeviceListTest extends CarsTestCase {

    @Test
    public void listsDevicesAndAddsOneByScanning() throws Exception {
        StandInServer.User u = loggedIn("13800000001");
        // Only this device is bound to the user, so the list starts with one row. S2 and S3 exist
        // on the server unbound, and S3 carries "135790" as its third argument, which is later
        // entered as its password.
        StandInServer.Device d = server.bind(u, server.addDevice("862012345678901", "S1", ""));
        server.addDevice("862012345678902", "S2", "");
        server.addDevice("862012345678903", "S3", "135790");
        DeviceListActivity list = start(DeviceListActivity.class, null);
        waitForRows(list, R.id.list_view, 1);
        View row = row(list, R.id.list_view, 0);
        // The 15-digit ID 862012345678901 is expected with its first four and last six digits kept
        // and the five digits between them shown as four stars.
        assertEquals("8620****678901", text(row, R.id.tv_device_id));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d.bindTime), text(row, R.id.tv_add_time));
        assertEquals("智能后视", text(row, R.id.tv_device_name));
        assertEquals("在线", text(row, R.id.tv_device_statue));

        click(list, R.id.btn_add_car);
        Intent add = nextStarted();
        assertEquals(AddFromCarActivity.class.getName(), add.getComponent().getClassName());
        follow(add);
        Intent scan = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The QR image is set before the capture screen is followed, so the scan gets the S2
        // payload; afterwards the server must show S2 bound to this user.
        ZXingView.setCameraImage(qr("simNo=S2&deviceId=862012345678902"));
        follow(scan);
        waitForRows(list, R.id.list_view, 2);
        assertEquals(Integer.valueOf(u.id), server.device("862012345678902").userId);

        click(list, R.id.btn_add_car);
        follow(nextStarted());
        ZXingView.setCameraImage(qr("simNo=S3&deviceId=862012345678903"));
        follow(nextStarted());
        // S3 only joins the list once the value given as its third argument is entered as the
        // device password.
        enterDevicePassword("135790");
        waitForRows(list, R.id.list_view, 3);
    }

    @Test
    public void withNoDeviceTheFirstLoadOpensAddDevice() {
        loggedIn("13800000001");
        DeviceListActivity list = start(DeviceListActivity.class, null);
        // With no bound device the screen does not stay open: its first load starts the add-device
        // screen with a "from" extra, and the list finishes itself.
        Intent next = waitForNextStarted(list);
        assertEquals(AddFromCarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MineFragment_ADD_DEVICE", next.getStringExtra("from"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void setDefaultAndUnbindAskFirst() {
        StandInServer.User u = loggedIn("13800000001");
        server.bind(u, server.addDevice("862012345678901", "S1", ""));
        server.bind(u, server.addDevice("862012345678902", "S2", ""));
        DeviceListActivity list = start(DeviceListActivity.class, null);
        waitForRows(list, R.id.list_view, 2);
        // Row 1 is S2. Its set-default control must disappear once the server records S2 as the
        // user's default.
        row(list, R.id.list_view, 1).findViewById(R.id.tv_set_default).performClick();
        clickInDialog(R.id.tv_confirm);
        waitForToast("设置成功");
        assertEquals("862012345678902", u.defaultDevice);
        waitFor(() -> row(list, R.id.list_view, 1).findViewById(R.id.tv_set_default).getVisibility() == View.GONE);

        // Unbinding row 0 (S1) clears S1's userId on the server and drops the list to one row.
        row(list, R.id.list_view, 0).findViewById(R.id.tv_unband).performClick();
        clickInDialog(R.id.tv_confirm);
        waitForToast("解除绑定成功");
        waitForRows(list, R.id.list_view, 1);
        assertEquals(null, server.device("862012345678901").userId);
    }
}
