/*
 * Robolectric tests of the account security screens opened from settings: changing the login
 * password, changing the phone number and setting the trip password. Local checks are refused at
 * once with a toast, so those assertions read the latest toast directly, while server refusals are
 * awaited. Both login changes end by starting the login screen. logsIn proves the new credentials
 * work by reaching NoviceOrientedActivity.
 */
package com.car.keshida.profile;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.activity.auth.LoginActivity;
import com.car.keshida.activity.auth.noviceoriented.NoviceOrientedActivity;
import com.car.keshida.activity.mine.SettingActivity;
import com.car.keshida.server.StandInServer;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AccountSecurityTest extends AppTestCase {
    private static final String PHONE = "13800000001";

    /**
     * Clicks the given settings row and starts the screen it opened.
     */
    private Activity fromSettings(int row) throws Exception {
        click(start(SettingActivity.class, null), row);
        return follow(nextStarted());
    }

    /**
     * The intent must target the login screen, and the credentials typed there must lead on to
     * NoviceOrientedActivity.
     */
    private void logsIn(Intent login, String phone, String password) throws Exception {
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Activity a = follow(login);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, password);
        click(a, R.id.login_btn);
        assertEquals(NoviceOrientedActivity.class.getName(), waitForNextStarted(a).getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksInOrderThenTheNewOneLogsIn() throws Exception {
        StandInServer.User u = loggedIn(PHONE);
        Activity a = fromSettings(R.id.tv_change_psw);
        assertEquals(PHONE, text(a, R.id.tv_phone_number));
        click(a, R.id.get_code);
        waitForToast("验证码发送成功");
        int[] fields = {R.id.et_code, R.id.et_old_psw, R.id.et_new_psw, R.id.et_new_psw_second};
        // server.captcha returns the code that the get_code request made for this phone.
        String[] values = {server.captcha(PHONE, 2), "secret1", "newpass1", "newpass2"};
        String[] refusals = {"请输入验证码", "请输入旧密码", "请输入新密码", "再次输入密码不能为空", "两次输入密码不一致"};
        // Each click is refused for the first empty field, which is then filled, in the order
        // code, old, new, repeat. On the fifth click all fields are filled, but newpass1 and
        // newpass2 differ.
        for (int i = 0; i < 5; i++) {
            click(a, R.id.btn_sure);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            if (i < 4) type(a, fields[i], values[i]);
        }
        type(a, R.id.et_new_psw_second, "newpass1");
        // The repeat now matches, so the wrong old password reaches the server and is refused.
        type(a, R.id.et_old_psw, "secret9");
        click(a, R.id.btn_sure);
        waitForToast("密码错误");
        type(a, R.id.et_old_psw, "secret1");
        // A code with an extra digit is refused, and the stored password stays unchanged.
        type(a, R.id.et_code, values[0] + "1");
        click(a, R.id.btn_sure);
        waitForToast("验证码错误");
        assertEquals("secret1", u.password);
        type(a, R.id.et_code, values[0]);
        click(a, R.id.btn_sure);
        // Success starts the login screen and stores the new password.
        Intent next = waitForNextStarted(a);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", u.password);
        logsIn(next, PHONE, "newpass1");
    }

    @Test
    public void changePhoneVerifiesBothPhonesThenTheNewOneLogsIn() throws Exception {
        final String newPhone = "13900000002";
        StandInServer.User u = loggedIn(PHONE);
        Activity one = fromSettings(R.id.rl_change_phone);
        // The first step shows the current phone and does not let it be edited.
        assertEquals(PHONE, text(one, R.id.et_phone));
        assertFalse(one.findViewById(R.id.et_phone).isEnabled());
        click(one, R.id.tv_get_code);
        waitForToast("验证码发送成功");
        type(one, R.id.et_code, server.captcha(PHONE, 3));
        click(one, R.id.btn_exit_login);

        // The same layout comes back for the new phone, with a different hint and button text.
        Activity two = follow(waitForNextStarted(one));
        assertEquals("请输入新手机号", ((TextView) two.findViewById(R.id.et_phone)).getHint().toString());
        assertEquals("完成", text(two, R.id.btn_exit_login));
        type(two, R.id.et_phone, newPhone);
        click(two, R.id.tv_get_code);
        // The code for the new phone is sent asynchronously, so the test waits until the server
        // holds it.
        waitFor(() -> server.captcha(newPhone, 3) != null);
        type(two, R.id.et_code, server.captcha(newPhone, 3));
        click(two, R.id.btn_exit_login);
        Intent next = waitForNextStarted(two);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Both the server record and the phone kept in Hawk are updated, while the password stays
        // the same.
        assertEquals(newPhone, u.phone);
        assertEquals(newPhone, Hawk.get("mobile"));
        logsIn(next, newPhone, "secret1");
    }

    @Test
    public void tripPasswordIsSetThenChangedWithTheOldOne() throws Exception {
        StandInServer.User u = loggedIn(PHONE);
        Activity a = fromSettings(R.id.rl_path_password);
        // With no trip password set yet, the old password field is disabled.
        assertFalse(a.findViewById(R.id.et_old_psw).isEnabled());
        type(a, R.id.et_new_psw, "1234");
        type(a, R.id.et_new_psw_second, "1243");
        click(a, R.id.btn_sure);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_new_psw_second, "1234");
        click(a, R.id.btn_sure);
        waitForToast("设置成功");
        assertEquals("1234", u.tripPass);

        Activity b = fromSettings(R.id.rl_path_password);
        type(b, R.id.et_new_psw, "5678");
        type(b, R.id.et_new_psw_second, "5678");
        click(b, R.id.btn_sure);
        // Once a trip password exists, the old one is required before a new one is accepted.
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_old_psw, "1234");
        click(b, R.id.btn_sure);
        waitForToast("修改成功");
        assertEquals("5678", u.tripPass);
    }
}
