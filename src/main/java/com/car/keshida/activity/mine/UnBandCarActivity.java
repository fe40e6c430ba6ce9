/*
 * Unbinds a car from the account after SMS verification. The car number and id arrive in the start
 * bundle, and the phone field is filled from local storage and locked. A click on the code button
 * requests a captcha for the car while a countdown runs on that button. The unbind button sends
 * the car id and the entered code, and on success returns RESULT_OK to the caller and closes.
 */
package com.car.keshida.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.api.AuthApi;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.util.CountDownUtils;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class UnBandCarActivity extends BasicActivity {

    @InjectView(R.id.title)
    ComentTitle comentTitle;

    @InjectView(R.id.tv_get_code)
    TextView getCode;

    @InjectView(R.id.tv_car_num)
    TextView carNum;

    @InjectView(R.id.et_phone)
    EditText phone;

    @InjectView(R.id.et_code)
    EditText code;


    private CountDownUtils countDownUtils;
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    private AuthApi authApi = Http.http.createApi(AuthApi.class);

    private String cNum;
    private String carId;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // carId is sent with both the captcha and unbind requests, while cNum is only displayed.
        cNum = bundle.getString("carNum");
        carId = bundle.getString("carId");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_unbind_car;
    }

    @Override
    protected void init() {
        // String.valueOf on a missing value yields "null", which then fails the 11-character check
        // in onMyClick.
        phone.setText(String.valueOf((Object) Hawk.get("mobile")));
        phone.setEnabled(false);
        comentTitle.setLeftFinish(this);
        carNum.setText(cNum);
        countDownUtils = new CountDownUtils(this, getCode, 60);
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.btn_unband_car:
                // The phone must be exactly 11 characters and the code non-empty before the
                // request is sent; the code is trimmed when sent.
                if (TextUtils.isEmpty(phone.getText().toString()) || phone.getText().toString().length() != 11) {
                    ToastUtil.showToast(this, "手机号不不正确");
                } else if (TextUtils.isEmpty(code.getText().toString())) {
                    ToastUtil.showToast(this, "验证码不能为空");
                } else {
                    mineApi.unBandMainCar(carId, code.getText().toString().trim()).enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void sucess(EmptyDto response) {
                            ToastUtil.showToast(context, "解绑成功");
                            // Returns the launching intent, with its carNum and carId extras,
                            // under RESULT_OK.
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                        @Override
                        public void fail(int code) {
                            ToastUtil.showToast(context, code);
                        }
                    });
                }
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(phone.getText().toString()) || phone.getText().toString().length() != 11) {
                    ToastUtil.showToast(this, "手机号不不正确");
                } else {
                    // The countdown starts before the request, so it runs even if sending the
                    // captcha fails.
                    countDownUtils.start();
                    // The captcha is requested by car id, and the phone number is not sent.
                    mineApi.sendUnbindCaptcha(carId).enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void sucess(EmptyDto response) {
                            ToastUtil.showToast(context, "验证码发送成功");
                        }
                        @Override
                        public void fail(int code) {
                            ToastUtil.showToast(context, code);
                        }
                    });
                }
                break;


        }
    }

}
