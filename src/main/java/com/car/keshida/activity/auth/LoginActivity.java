/*
 * Sign-in screen for phone and password or a third-party account. onClick either opens
 * registration or password recovery, sends the typed credentials through login(phone, password),
 * or starts an authorization whose Platform sendLoginRequest passes to sociallogin. On status 1,
 * both request paths store the session in Http.user_session and Hawk, set the push alias to the
 * user id, and open NoviceOrientedActivity when the account has no car, or MainActivity otherwise.
 * A screen started with FINSH_ACTIVITY closes this one by returning RESULT_OK.
 */
package com.car.keshida.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.car.keshida.util.JPushUtil;
import com.car.keshida.util.ToastUtil;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

public class LoginActivity extends BasicActivity {
    /**
     * One AuthApi proxy from the shared Http.http client, created with the activity and used by
     * both login paths.
     */
    private AuthApi authApi = Http.http.createApi(AuthApi.class);

    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.iv_login_kind)
    ImageView ivLoginKind;
    @InjectView(R.id.iv_register_kind)
    ImageView ivRegisterKind;
    @InjectView(R.id.forget_password)
    TextView tvForgetPswd;
    @InjectView(R.id.login_btn)
    Button btnLogin;

    /**
     * Request code 101 passed to startForResult; onActivityResult finishes this screen only when a
     * result with this code comes back as RESULT_OK.
     */
    protected static final int FINSH_ACTIVITY = 101;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // Pre-fills the phone saved by the last successful password login, or an empty string when
        // none is stored.
        etPhone.setText(Hawk.get("mobile", ""));
        // NO_PASSWORD_LOGIN defaults to true, so with that key absent and PASSWORD stored as
        // abc123 the field shows abc123; when it is false the field stays empty.
        etPassword.setText(Hawk.get("NO_PASSWORD_LOGIN", true) ? Hawk.get("PASSWORD", "") : "");
    }

    @OnClick({R.id.wechat, R.id.sina, R.id.tv_register, R.id.forget_password, R.id.login_btn, R.id.register_btn, R.id.qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // tv_register and register_btn both open RegisterActivity for a result, so a
                // registration that ends with RESULT_OK also closes this screen.
                startForResult(null, FINSH_ACTIVITY, RegisterActivity.class);
                break;
            case R.id.forget_password:
                Bundle bundle = new Bundle();
                bundle.putString("phone", etPhone.getText().toString());
                startActivity(bundle, ForgetPasswordActivity.class);
                break;
            case R.id.login_btn:
                login(etPhone.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.register_btn:
                startForResult(null, FINSH_ACTIVITY, RegisterActivity.class);
                break;
            case R.id.wechat:
                loadIngShow();
                login(Wechat.NAME);
                break;
            case R.id.qq:
                loadIngShow();
                login(QQ.NAME);
                break;
        }
    }

    /**
     * 登录(授权)
     *
     * @param platformName 平台名称
     */
    private void login(String platformName) {
        // Each call builds a fresh LoginApi for the named platform; once authorization succeeds,
        // its listener hands the authorized Platform to sendLoginRequest, whose getDb supplies the
        // user id, name and icon.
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

    //用第三方账号信息登录
    private void sendLoginRequest(final Platform platform) {
        loadIngShow();
        // Maps the platform name to the type code sent to the server: QQ gives 3, WeChat gives 2,
        // and any other name keeps 0.
        int type = 0;
        if (CheckUtil.checkEquels(platform.getName(), "QQ"))
            type = 3;
        else if (CheckUtil.checkEquels(platform.getName(), "WeChat"))
            type = 2;
        final int finalType = type;
        authApi.sociallogin(platform.getDb().getUserId(), platform.getDb().getUserName(), platform
                .getDb().getUserIcon(), type).enqueue(new CallBack<LoginDto>() {
            @Override
            public void sucess(LoginDto response) {
                loadIngDismiss();
                if (response.getStatus() == 1) {
                    // The session id goes to the static Http.user_session for later requests in
                    // this process and to Hawk so it persists.
                    Http.user_session = response.getSessionId();
                    Hawk.put("user_session", response.getSessionId());
                    Hawk.put("LOGIN_DTO", response);
                    Hawk.put("USER_ID", response.getId());
                    Hawk.put("VIP", response.getVip());
                    JPushUtil.get().setAlias(response.getId() + "");
                    Hawk.put("HAS_LOGIN", true);
                    // A car id that isNull reports as empty, or one equal to 0, counts as no car,
                    // so the user goes to NoviceOrientedActivity with FINSH_ACTIVITY instead of
                    // MainActivity.
                    if (CheckUtil.isNull(response.getCarId()) || response.getCarId() == 0) {
                        startForResult(null, FINSH_ACTIVITY, NoviceOrientedActivity.class);
                    } else {
                        Hawk.put("HAS_LOGIN", true);
                        startActivity(null, MainActivity.class);
                    }
                } else if (response.getStatus() == 0)
                    showMessage("账号被禁止");
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                // On ToastUtil.AppError5000111, the social identity (open id, type, nickname,
                // avatar and platform name) is handed to BindPhoneActivity; the toast for the code
                // is shown on every failure.
                if (code == ToastUtil.AppError5000111) {
                    Bundle bundle = new Bundle();
                    bundle.putString("openId", platform.getDb().getUserId());
                    bundle.putInt("type", finalType);
                    bundle.putString("nickName", platform.getDb().getUserName());
                    bundle.putString("avatar", platform.getDb().getUserIcon());
                    bundle.putString("loginTypeName", platform.getName());
                    startActivity(bundle, BindPhoneActivity.class);
                }
                ToastUtil.showToast(context, code);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a canceled result, or a result for another request code, leaves
        // this screen open.
        if (resultCode == RESULT_OK && requestCode == FINSH_ACTIVITY) {
            finish();
        }
    }

    /**
     * Checks stop at the first failure and show its message, in this order: empty phone, empty
     * password, phone format, then length. Only input that passes all of them reaches
     * authApi.login.
     */
    public void login(final String phone, final String password) {
        if (CheckUtil.isNull(phone)) {
            showMessage("请输入手机号码");
        } else if (CheckUtil.isNull(password)) {
            showMessage("请输入密码");
        } else if (!CheckUtil.checkPhone(phone)) {
            showMessage("请输入正确的电话号码");
        } else if (password.length() > 12 || password.length() < 6) {
            showMessage("请输入6到12位密码");
        } else {
            loadIngShow();
            authApi.login(phone, password).enqueue(new CallBack<LoginDto>() {
                @Override
                public void sucess(LoginDto response) {
                    loadIngDismiss();
                    if (response.getStatus() == 1) {
                        Hawk.put("mobile", phone);
                        // Phone and password are saved only after status 1, and these are the
                        // values init reads back next time.
                        Hawk.put("PASSWORD", password);
                        Http.user_session = response.getSessionId();
                        Hawk.put("user_session", response.getSessionId());
                        Hawk.put("LOGIN_DTO", response);
                        Hawk.put("USER_ID", response.getId());
                        // Unlike the social path, this path also stores RONG_TOKEN, and it sets
                        // HAS_LOGIN only in the branch that opens MainActivity.
                        Hawk.put("RONG_TOKEN", response.getRongToken());
                        Hawk.put("VIP", response.getVip());
                        JPushUtil.get().setAlias(response.getId() + "");
                        if (CheckUtil.isNull(response.getCarId()) || response.getCarId() == 0) {
                            // finish() runs before the next screen starts, so in both branches
                            // this activity leaves the back stack.
                            finish();
                            startForResult(null, FINSH_ACTIVITY, NoviceOrientedActivity.class);
                        } else {
                            Hawk.put("HAS_LOGIN", true);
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
                    ToastUtil.showToast(context,code);
                }
            });
        }
    }
}
