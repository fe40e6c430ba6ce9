/*
 * Completes a QQ or WeChat sign-in by collecting a phone number, SMS code and password, then
 * registering that social account against the phone. onGetBundle reads the social identity passed
 * by the launching screen. init sets the title and a 60-second resend countdown on the get-code
 * view. onClick either requests a code through getCode or validates the form and calls
 * sendLoginRequest. On status 1, sendLoginRequest stores the session and credentials with Hawk,
 * then sends new users to the novice guide and others to the main screen.
 */
package com.car.keshida.activity.auth;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.car.keshida.R;
import com.car.keshida.activity.auth.noviceoriented.NoviceOrientedActivity;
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

public class BindPhoneActivity extends BasicActivity {


    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;

    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.get_code)
    TextView getCode;
    @InjectView(R.id.next_btn)
    Button btnNext;
    @InjectView(R.id.et_password)
    EditText etPassword;


    CountDownUtils countDownUtils;

    /**
     * openId, nickName and avatar are passed unchanged to socialRegistor, and they stay null when
     * no bundle was supplied.
     */
    private String openId;
    /**
     * sendLoginRequest works out its own local type from loginTypeName rather than reading this
     * field.
     */
    private int type;

    private String nickName;
    private String avatar;
    private String loginTypeName;


    private AuthApi authApi = Http.http.createApi(AuthApi.class);


    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            openId = bundle.getString("openId");
            type = bundle.getInt("type");
            nickName = bundle.getString("nickName");
            avatar = bundle.getString("avatar");
            loginTypeName = bundle.getString("loginTypeName");
        }

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init() {
        setToolbar(toolbar, "绑定手机号");
        // The countdown runs on the getCode view and is started only from getCode's success
        // callback.
        countDownUtils = new CountDownUtils(this, getCode, 60);

    }


    @OnClick({R.id.get_code, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                getCode(etPhone.getText().toString());

                break;
            case R.id.next_btn:
                // The checks run in order and stop at the first failure: an empty phone, then a
                // malformed phone, then an empty code.
                if (CheckUtil.isNull(etPhone.getText().toString())) {
                    showMessage("请输入手机号码");

                } else if (!CheckUtil.checkPhone(etPhone.getText().toString())) {
                    showMessage("请输入正确的电话号码");


                } else if (CheckUtil.isNull(etCode.getText().toString())) {

                    showMessage("请输入验证码");

                } else {

                    loadIngShow();
                    sendLoginRequest();

                }

                break;
        }
    }

    /**
     * 发送手机号码和验证码进行登录(手机注册)
     */

    private void sendLoginRequest() {
        loadIngShow();
        // Maps the provider name to the number sent to the server: "QQ" gives 1, "WeChat" gives 2,
        // and any other value leaves it at 0.
        int type = 0;
        if (CheckUtil.checkEquels(loginTypeName, "QQ")) {
            type = 1;
        } else if (CheckUtil.checkEquels(loginTypeName, "WeChat")) {
            type = 2;
        }
        // The arguments go in the order openId, nickName, avatar, type, phone, password, code. The
        // call is asynchronous, and either sucess or fail runs later.
        authApi.socialRegistor(openId, nickName, avatar, type, etPhone.getText().toString(), etPassword.getText().toString(), etCode.getText().toString()).enqueue(new CallBack<LoginDto>() {
            @Override
            public void sucess(LoginDto response) {
                loadIngDismiss();
                // Status 1 means registered, and 0 shows an account-banned message. Any other
                // status only dismisses the loading dialog and shows nothing.
                if (response.getStatus() == 1) {
                    showMessage("注册成功");
                    //重置登录信息
                    Hawk.put("mobile", etPhone.getText().toString());
                    Hawk.put("PASSWORD", etPassword.getText().toString());
                    // The session id is set in memory on Http for the current process and also
                    // saved as "user_session". The mobile number and password are stored beside
                    // it.
                    Http.user_session = response.getSessionId();
                    Hawk.put("user_session", response.getSessionId());
                    Hawk.put("LOGIN_DTO", response);
                    Hawk.put("USER_ID", response.getId());

                    // A carId that is null or 0 marks a user with no car yet, who is sent to the
                    // novice guide with request code FINSH_ACTIVITY. HAS_LOGIN is set only in the
                    // other branch.
                    if (CheckUtil.isNull(response.getCarId()) || response.getCarId() == 0) {
                        //新用户进入新手指导
                        startForResult(null, FINSH_ACTIVITY, NoviceOrientedActivity.class);
                    } else {
                        Hawk.put("HAS_LOGIN", true);
                        //已登陆用户进入首页
                        setResult(Activity.RESULT_OK);
                        // RESULT_OK is set before finish so the caller sees success. Starting
                        // MainActivity after finish still works, because finish only schedules the
                        // close.
                        finish();
                        startActivity(null, MainActivity.class);
                    }
                } else if (response.getStatus() == 0) {
                    showMessage("账号被禁止");
                }


            }

            @Override
            public void fail(int code) {

                // The numeric error code goes to ToastUtil. The loading dialog is dismissed so the
                // user can try again.
                ToastUtil.showToast(context, code);
                loadIngDismiss();

            }
        });

    }

    /**
     * Request code used when the novice guide is launched for a result.
     */
    protected static final int FINSH_ACTIVITY = 101;


    /**
     * 获取验证码
     */
    private void getCode(String phone) {

        // Checks for an empty phone and then its format before contacting the server. The second
        // argument to getCode is 1 here, while the forgot-password screen passes 2.
        if (CheckUtil.isNull(phone)) {
            showMessage("请先输入手机号码");

        } else if (!CheckUtil.checkPhone(phone)) {

            showMessage("请输入正确的电话号码");


        } else {

            authApi.getCode(phone, 1).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void sucess(EmptyDto response) {
                    // The countdown starts only once the server accepts the request, so a failed
                    // request leaves the view usable.
                    countDownUtils.start();
                }

                @Override
                public void fail(int code) {
                    ToastUtil.showToast(context, code);
                }
            });
        }
    }
}
