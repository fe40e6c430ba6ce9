/*
 * Exercises the login screen and the screens it leads to: validation order, password login and the
 * values it stores in Hawk, the forgot-password flow, WeChat login through a bind-phone step, a
 * disabled account, and a QQ login with no account. Each test builds its own server users. The
 * @After hook resets the WeChat test account, so a social identity set in one test does not reach
 * the next. Captchas are read from the server by phone and a numeric kind: kind 2 in the reset
 * flow and kind 1 in the bind flow. The tests wait for the captcha before typing it.
 */
package com.car.keshida.account;

import android.content.Intent;
import android.os.Bundle;

import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.activity.auth.BindPhoneActivity;
import com.car.keshida.activity.auth.ForgetPasswordActivity;
import com.car.keshida.activity.auth.LoginActivity;
import com.car.keshida.activity.auth.noviceoriented.NoviceOrientedActivity;
import com.car.keshida.activity.main.MainActivity;
import com.car.keshida.server.StandInServer.User;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestCase {
    private static final String PHONE = "13800000001";

    @After
    public void noSocialAccount() {
        // Runs after every test and sets id, name and avatar to null for WeChat.
        Platform.setTestAccount(Wechat.NAME, null, null, null);
    }

    private static void assertOpens(Class<?> type, Intent next) {
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    @Test
    public void checksRunInOrder() {
        LoginActivity login = start(LoginActivity.class, null);
        // Each row holds a phone, a password and the expected toast. The rows cover an empty
        // phone, an empty password, a 7-digit phone, and passwords of 5 and 13 characters, each
        // expected to give the toast listed in that row.
        String[][] cases = {{"", "", "请输入手机号码"}, {PHONE, "", "请输入密码"}, {"1380000", "secret1", "请输入正确的电话号码"},
                {PHONE, "12345", "请输入6到12位密码"}, {PHONE, "1234567890123", "请输入6到12位密码"}};
        for (String[] c : cases) {
            type(login, R.id.et_phone, c[0]);
            type(login, R.id.et_password, c[1]);
            click(login, R.id.login_btn);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void wrongPasswordIsRefusedRightOneStoresLoginAndOpensMainWithACar() {
        User u = server.createUser(PHONE, "secret1");
        server.addCar(u, "京", "A12345", "奥迪", "奥迪A4L", "2017款 40 TFSI 进取型");
        u.vip = 1;
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, PHONE);
        // secret9 does not match, so the expected outcome is the error toast and no new screen.
        type(login, R.id.et_password, "secret9");
        click(login, R.id.login_btn);
        waitForToast("密码错误");
        assertNull(nextStarted());
        type(login, R.id.et_password, "secret1");
        click(login, R.id.login_btn);
        assertOpens(MainActivity.class, waitForNextStarted(login));
        // A successful login stores the flag, the chat token, the VIP level, the user id and the
        // session in Hawk. The server's vip 1 is stored as the string "1", and the user id is also
        // used as the push alias.
        assertEquals(true, Hawk.get("HAS_LOGIN"));
        assertEquals(u.rongToken, Hawk.get("RONG_TOKEN"));
        assertEquals("1", Hawk.get("VIP"));
        assertEquals(u.id + "", Hawk.get("USER_ID"));
        assertEquals(u.id + "", JPushInterface.getAlias());
        assertEquals(Http.user_session, Hawk.get("user_session"));
        // A fresh login screen comes up prefilled with the last phone and password.
        LoginActivity again = start(LoginActivity.class, null);
        assertEquals(PHONE, text(again, R.id.et_phone));
        assertEquals("secret1", text(again, R.id.et_password));
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        server.createUser(PHONE, "secret1");
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.forget_password);
        ForgetPasswordActivity forget = (ForgetPasswordActivity) follow(nextStarted());
        assertEquals(PHONE, text(forget, R.id.et_phone));
        click(forget, R.id.get_code);
        // Waits both for the reset captcha (kind 2) to exist and for the get-code button to turn
        // disabled after sending.
        waitFor(() -> server.captcha(PHONE, 2) != null && !forget.findViewById(R.id.get_code).isEnabled());
        // The code field stays empty, so the test types the server's captcha itself.
        assertEquals("", text(forget, R.id.et_code));
        type(forget, R.id.et_code, server.captcha(PHONE, 2));
        type(forget, R.id.et_password, "newpass1");
        click(forget, R.id.confirm);
        waitForToast("您的密码修改成功，请重新登陆");
        assertTrue(forget.isFinishing());
        // The old password now fails and the new one works. This user has no car, unlike the
        // earlier login test, and lands on onboarding.
        type(login, R.id.et_password, "secret1");
        click(login, R.id.login_btn);
        waitForToast("密码错误");
        type(login, R.id.et_password, "newpass1");
        click(login, R.id.login_btn);
        assertOpens(NoviceOrientedActivity.class, waitForNextStarted(login));
    }

    @Test
    public void wechatWithUnknownOpenIdBindsAPhoneThenLogsStraightIn() throws Exception {
        // The open id wx-1 matches no account, so login goes to the bind screen.
        Platform.setTestAccount(Wechat.NAME, "wx-1", "小明", "http://127.0.0.1/a.png");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.wechat);
        Intent bind = waitForNextStarted(login);
        assertOpens(BindPhoneActivity.class, bind);
        // The open id, login type 2 and platform name travel as extras in one joined string.
        assertEquals("wx-1 2 WeChat", bind.getStringExtra("openId") + " " + bind.getIntExtra("type", 0) + " " + bind.getStringExtra("loginTypeName"));
        BindPhoneActivity b = (BindPhoneActivity) follow(bind);
        type(b, R.id.et_phone, PHONE);
        click(b, R.id.get_code);
        waitFor(() -> server.captcha(PHONE, 1) != null);
        type(b, R.id.et_code, server.captcha(PHONE, 1));
        type(b, R.id.et_password, "secret1");
        click(b, R.id.next_btn);
        assertOpens(NoviceOrientedActivity.class, waitForNextStarted(b));
        User u = server.user(PHONE);
        // The WeChat nickname becomes the new account's nickname.
        assertEquals("小明", u.nickname);
        // Clearing the stored user id lets the final check show that the second WeChat login
        // stores it again.
        Hawk.put("USER_ID", "");
        click(start(LoginActivity.class, null), R.id.wechat);
        assertOpens(NoviceOrientedActivity.class, waitForNextStarted(login));
        assertEquals(u.id + "", Hawk.get("USER_ID"));
    }

    @Test
    public void bindingThePhoneOfADisabledAccountSaysSo() {
        // Status 0 marks this account as disabled for the bind attempt.
        server.createUser(PHONE, "secret1").status = 0;
        Bundle extras = new Bundle();
        extras.putString("openId", "wx-1");
        extras.putInt("type", 2);
        extras.putString("loginTypeName", Wechat.NAME);
        BindPhoneActivity b = start(BindPhoneActivity.class, extras);
        type(b, R.id.et_phone, PHONE);
        click(b, R.id.get_code);
        waitFor(() -> server.captcha(PHONE, 1) != null);
        type(b, R.id.et_code, server.captcha(PHONE, 1));
        click(b, R.id.next_btn);
        waitForToast("账号被禁止");
        // Checks that no success toast was shown at any point, not just as the latest toast.
        assertFalse(ShadowToast.showedToast("注册成功"));
        assertNull(nextStarted());
    }

    @Test
    public void socialLoginWithoutAnAccountIsCancelled() {
        LoginActivity login = start(LoginActivity.class, null);
        // No QQ test account is set here, so authorization reports that it was cancelled.
        click(login, R.id.qq);
        waitForToast("授权已取消");
        // Idles briefly, so a late navigation or a stored session would appear before the null
        // checks.
        idle(200);
        assertNull(nextStarted());
        assertNull(Hawk.get("user_session"));
    }
}
