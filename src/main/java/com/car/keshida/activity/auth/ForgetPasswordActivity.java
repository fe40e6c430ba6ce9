/*
 * Resets a forgotten password in two server steps: the SMS code is verified first, and only after
 * that succeeds is the new password sent. onGetBundle can supply a phone number that init shows in
 * the phone field. init also sets the title and a 60-second countdown on the get-code view.
 * onClick reads all three fields on each click and passes them to getCode or checkoutCaptcha.
 * checkoutCaptcha validates the input and verifies the code, then calls updatePassword, which
 * closes the screen on success.
 */
package com.car.keshida.activity.auth;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.car.keshida.R;
import com.car.keshida.api.AuthApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.util.CountDownUtils;
import com.car.keshida.util.ToastUtil;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;

public class ForgetPasswordActivity extends BasicActivity {

    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.get_code)
    TextView tvGetCode;
    @InjectView(R.id.et_password)
    EditText etPassword;//新密码
    CountDownUtils countDownUtils;

    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Starts out empty, so the phone field is blank when no bundle is given.
     */
    String getPhone = "";

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            getPhone = bundle.getString("phone");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init() {
        etPhone.setText(getPhone + "");
        setToolbar(toolbar, "忘记密码");
        countDownUtils = new CountDownUtils(this, tvGetCode, 60);

    }


    @OnClick({R.id.get_code, R.id.confirm})
    public void onClick(View view) {

        // All three fields are read even for a get-code click, which only uses the phone.
        final String phone = etPhone.getText().toString();
        final String code = etCode.getText().toString();
        final String password = etPassword.getText().toString();

        switch (view.getId()) {
            case R.id.get_code:
                getCode(phone);

                break;
            case R.id.confirm:
                checkoutCaptcha(phone, code, password);

                break;
            default:
                break;
        }


    }


    /**
     * 校验验证码，通过后修改密码
     */
    private void checkoutCaptcha(final String phone, final String code, final String password) {

        // The checks stop at the first problem: empty phone, empty code, empty password, then a
        // length outside 6 to 12 inclusive. For example, a 5-character password shows the length
        // message, while a 12-character one passes.
        if (CheckUtil.isNull(phone)) {
            showMessage("请输入手机号");

        } else if (CheckUtil.isNull(code)) {
            showMessage("请输入验证码");

        } else if (CheckUtil.isNull(password)) {
            showMessage("请输入密码");

        } else if (!(password.length() >= 6 && password.length() <= 12)) {
            showMessage("请输入6到12位的密码");

        } else {

            loadIngShow();
            // The code is verified on its own first. updatePassword runs only from this success
            // callback, and it sends the same code again along with the new password.
            authApi.checkoutCaptcha(phone, code).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void sucess(EmptyDto response) {
                    // The loading dialog is dismissed before updatePassword runs, so the second
                    // request runs without one.
                    loadIngDismiss();
                    updatePassword(phone, code, password);
                }

                @Override
                public void fail(int code) {
                    loadIngDismiss();
                    ToastUtil.showToast(context, code);
                }
            });
        }

    }

    private void updatePassword(String phone, String code, String password) {
        // setPassWord takes phone, password and code in that order, which differs from this
        // method's own parameter order.
        authApi.setPassWord(phone, password, code).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                showMessage("您的密码修改成功，请重新登陆");
                finish();
            }

            @Override
            public void fail(int code) {


                ToastUtil.showToast(context, code);
            }
        });
    }


    /**
     * 获取验证码
     */

    private void getCode(String phone) {


        // Only an empty phone is rejected here, with no format check. The purpose value sent is 2.
        if (CheckUtil.isNull(phone)) {

            showMessage("请先输入手机号码");

        } else {

            authApi.getCode(phone, 2).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void sucess(EmptyDto response) {
                    // The countdown begins only after the server accepts the code request.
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
