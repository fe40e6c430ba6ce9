/*
 * Checks registration: the get-code validations, a captcha that must match the server's, and a
 * successful registration that logs in, stores the phone and session, and opens onboarding. A QQ
 * registration also links the QQ open id to the new account. sendCode is shared by both tests and
 * returns only once a kind-1 captcha exists for the phone and the button text starts with 重新发送.
 * The @After hook resets the QQ test account.
 */
package com.car.keshida.account;

import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.activity.auth.RegisterActivity;
import com.car.keshida.activity.auth.noviceoriented.NoviceOrientedActivity;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTestCase {
    private static final String PHONE = "13800000002";

    @After
    public void noSocialAccount() {
        Platform.setTestAccount(QQ.NAME, null, null, null);
    }

    private RegisterActivity sendCode(RegisterActivity r) {
        type(r, R.id.et_phone, PHONE);
        click(r, R.id.get_code);
        waitFor(() -> server.captcha(PHONE, 1) != null && text(r, R.id.get_code).startsWith("重新发送"));
        return r;
    }

    @Test
    public void registerWithCodeLogsInAndOpensOnboarding() {
        RegisterActivity r = start(RegisterActivity.class, null);
        click(r, R.id.get_code);
        assertEquals("请先输入手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits starting with 2 fails the phone check.
        type(r, R.id.et_phone, "2380000000");
        click(r, R.id.get_code);
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        sendCode(r);
        type(r, R.id.et_password, "secret1");
        click(r, R.id.register_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Prefixing x makes the code differ from the server's, so registration is refused.
        type(r, R.id.et_code, "x" + server.captcha(PHONE, 1));
        click(r, R.id.register_btn);
        waitForToast("验证码错误");
        type(r, R.id.et_code, server.captcha(PHONE, 1));
        click(r, R.id.register_btn);
        assertEquals(NoviceOrientedActivity.class.getName(), waitForNextStarted(r).getComponent().getClassName());
        // The typed password is what the server stores for the new user.
        assertEquals("secret1", server.user(PHONE).password);
        assertEquals(PHONE, Hawk.get("mobile"));
        assertEquals(Http.user_session, Hawk.get("user_session"));
    }

    @Test
    public void qqRegisterBindsTheOpenIdToTheNewAccount() {
        Platform.setTestAccount(QQ.NAME, "qq-1", "小红", "http://127.0.0.1/b.png");
        RegisterActivity r = sendCode(start(RegisterActivity.class, null));
        type(r, R.id.et_code, server.captcha(PHONE, 1));
        type(r, R.id.et_password, "secret1");
        // Tapping QQ on the filled form both registers and binds the QQ open id.
        click(r, R.id.qq);
        assertEquals(NoviceOrientedActivity.class.getName(), waitForNextStarted(r).getComponent().getClassName());
        assertEquals("qq-1", server.user(PHONE).social.get("qq"));
        assertTrue(ShadowToast.showedToast("注册成功"));
    }
}
