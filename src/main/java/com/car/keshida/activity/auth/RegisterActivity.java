/*
 * Account creation screen that registers with phone, SMS code and password, or sends those fields
 * together with a QQ or WeChat identity. getCode requests a code and starts the countdown on
 * tvGetCode, and register posts the three fields once checkParams passes. The social buttons run
 * the same checkParams, authorize through LoginApi, then let sendLoginRequest post socialRegistor
 * with the platform data plus the form fields. On status 1, both paths save phone, password,
 * session, LoginDto and user id to Hawk. They then open NoviceOrientedActivity when there is no
 * car, or set RESULT_OK, finish and open MainActivity.
 */
package com.car.keshida.activity.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.car.keshida.R;
import com.car.keshida.activity.auth.noviceoriented.NoviceOrientedActivity;
import com.car.keshida.activity.auth.shareadk.LoginApi;
import com.car.keshida.activity.auth.shareadk.OnLoginListener;
import com.car.keshida.activity.auth.shareadk.ShareUserInfo;
import com.car.keshida.activity.main.MainActivity;
import com.car.keshida.api.AuthApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.LoginDto;
import com.car.keshida.util.CountDownUtils;
import com.car.keshida.util.ToastUtil;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

public class RegisterActivity extends BasicActivity {
    /**
     * Same value 101 as LoginActivity's constant; a RESULT_OK set before finishing reaches a
     * LoginActivity that started this screen with that code and closes it too.
     */
    protected static final int FINSH_ACTIVITY = 101;
    private AuthApi authApi = Http.http.createApi(AuthApi.class);

    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.get_code)
    TextView tvGetCode;
    CountDownUtils countDownUtils;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        // Built in init from tvGetCode and 60; it is started only from getCode's success callback.
        countDownUtils = new CountDownUtils(this, tvGetCode, 60);
    }

    @OnClick({R.id.wechat, R.id.get_code, R.id.tv_login, R.id.register_btn, R.id.qq, R.id.sina, R.id.service_book})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                getCode(etPhone.getText().toString());
                break;
            case R.id.tv_login:
                // Going back to login just finishes this screen without setting a result.
                finish();
                break;
            case R.id.register_btn:
                register(etPhone.getText().toString(), etCode.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.wechat:
                // Social registration needs a valid phone, code and password first, because
                // sendLoginRequest sends those fields with the platform data.
                if (checkParams(etPhone.getText().toString(), etCode.getText().toString(), etPassword.getText().toString())) {
                    loadIngShow();
                    login(Wechat.NAME);
                }
                break;
            case R.id.qq:
                if (checkParams(etPhone.getText().toString(), etCode.getText().toString(), etPassword.getText().toString())) {
                    loadIngShow();
                    login(QQ.NAME);
                }
                break;
        }
    }

    //用第三方账号信息注册
    private void sendLoginRequest(final Platform platform) {
        loadIngShow();
        // Same mapping as LoginActivity: QQ gives 3, WeChat gives 2, and any other name gives 0.
        int type = 0;
        if (CheckUtil.checkEquels(platform.getName(), "QQ"))
            type = 3;
        else if (CheckUtil.checkEquels(platform.getName(), "WeChat"))
            type = 2;
        final int finalType = type;

        // The form fields are read when authorization has finished, so any edits made during
        // authorization are what gets sent.
        authApi.socialRegistor(platform.getDb().getUserId(), platform.getDb().getUserName(), platform
                .getDb().getUserIcon(), type, etPhone.getText().toString(), etPassword.getText().toString(), etCode.getText().toString())
                .enqueue(new CallBack<LoginDto>() {
                    @Override
                    public void sucess(LoginDto response) {
                        loadIngDismiss();
                        if (response.getStatus() == 1) {
                            showMessage("注册成功");
                            // The saved phone and password are read from the EditTexts again at
                            // response time, not taken from the request.
                            Hawk.put("mobile", etPhone.getText().toString());
                            Hawk.put("PASSWORD", etPassword.getText().toString());
                            Http.user_session = response.getSessionId();
                            Hawk.put("user_session", response.getSessionId());
                            Hawk.put("LOGIN_DTO", response);
                            Hawk.put("USER_ID", response.getId());
                            // A null or 0 car id opens NoviceOrientedActivity for a result and
                            // leaves this screen open with no result set; otherwise HAS_LOGIN is
                            // stored and MainActivity opens.
                            if (CheckUtil.isNull(response.getCarId()) || response.getCarId() == 0) {
                                startForResult(null, FINSH_ACTIVITY, NoviceOrientedActivity.class);
                            } else {
                                Hawk.put("HAS_LOGIN", true);
                                // RESULT_OK is set before finish() so that the starting activity's
                                // onActivityResult receives it.
                                setResult(RESULT_OK);
                                finish();
                                startActivity(null, MainActivity.class);
                            }
                        } else if (response.getStatus() == 0) {
                            showMessage("账号被禁止");
                        }
                    }

                    @Override
                    public void fail(int code) {
                        // The toast is shown for every failure code before the indicator is
                        // dismissed; AppError5000111 also opens BindPhoneActivity with the same
                        // extras LoginActivity uses.
                        ToastUtil.showToast(RegisterActivity.this.context, code);
                        loadIngDismiss();
                        if (code == ToastUtil.AppError5000111) {
                            Bundle bundle = new Bundle();
                            bundle.putString("openId", platform.getDb().getUserId());
                            bundle.putInt("type", finalType);
                            bundle.putString("nickName", platform.getDb().getUserName());
                            bundle.putString("avatar", platform.getDb().getUserIcon());
                            bundle.putString("loginTypeName", platform.getName());
                            startActivity(bundle, BindPhoneActivity.class);
                        }
                    }
                });
    }

    /**
     * 登录(授权)
     *
     * @param platformName 平台名称
     */
    private void login(String platformName) {
        // Fresh LoginApi per click; the listener's onLogin passes the authorized Platform to
        // sendLoginRequest.
        LoginApi api = new LoginApi();
        //设置登陆的平台后执行登陆的方法
        api.setPlatform(platformName);
        api.setOnLoginListener(new OnLoginListener() {
            public boolean onLogin(Platform platform, HashMap<Object, Object> res) {
                sendLoginRequest(platform);
                return false;
            }

            public boolean onRegister(ShareUserInfo info) {
                return true;
            }
        });
        api.login(this);
    }

    /**
     * Returns true only when every check passes; otherwise it shows the message of the first
     * failing one. The order is empty phone, phone format, empty code, empty password, then length
     * 6 to 12 inclusive, so an empty phone with an empty code reports only the phone.
     */
    public boolean checkParams(String phone, String code, String password) {
        if (CheckUtil.isNull(phone)) {
            showMessage("请输入手机号码");
        } else if (!CheckUtil.checkPhone(phone)) {
            showMessage("请输入正确的电话号码");
        } else if (CheckUtil.isNull(code)) {
            showMessage("请输入验证码");
        } else if (CheckUtil.isNull(password)) {
            showMessage("请输入密码");
        } else if (password.length() > 12 || password.length() < 6) {
            showMessage("请输入6到12位密码");
        } else {
            return true;
        }
        return false;
    }

    private void register(final String phone, final String code, final String password) {
        // Invalid input sends nothing; valid input is posted to registor as phone, code, password.
        if (checkParams(phone, code, password)) {
            loadIngShow();
            authApi.registor(phone, code, password).enqueue(new CallBack<LoginDto>() {
                @Override
                public void sucess(LoginDto response) {
                    loadIngDismiss();
                    if (response.getStatus() == 1) {
                        showMessage("注册成功");
                        Hawk.put("mobile", phone);
                        Hawk.put("PASSWORD", password);
                        Http.user_session = response.getSessionId();
                        Hawk.put("user_session", response.getSessionId());
                        Hawk.put("LOGIN_DTO", response);
                        Hawk.put("USER_ID", response.getId());
                        if (CheckUtil.isNull(response.getCarId()) || response.getCarId() == 0) {
                            startForResult(null, FINSH_ACTIVITY, NoviceOrientedActivity.class);
                        } else {
                            Hawk.put("HAS_LOGIN", true);
                            setResult(RESULT_OK);
                            finish();
                            startActivity(null, MainActivity.class);
                        }
                    } else if (response.getStatus() == 0) {
                        showMessage("账号被禁止");
                    }
                }

                @Override
                public void fail(int code) {
                    loadIngDismiss();
                    ToastUtil.showToast(RegisterActivity.this.context, code);
                }
            });
        }
    }

    /**
     * Validates only the phone, emptiness first and then format, before asking the server for a
     * code.
     */
    private void getCode(String phone) {
        if (CheckUtil.isNull(phone)) {
            showMessage("请先输入手机号码");
        } else if (!CheckUtil.checkPhone(phone)) {
            showMessage("请输入正确的电话号码");
        } else {
            authApi.getCode(phone, 1).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void sucess(EmptyDto response) {
                    // The countdown begins only on success; a failed request shows the failure
                    // toast and does not start it.
                    countDownUtils.start();
                }

                @Override
                public void fail(int code) {
                    ToastUtil.showToast(RegisterActivity.this.context, code);
                }
            });
        }
    }
}
