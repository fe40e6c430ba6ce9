/*
 * Changes the phone number in two steps, each run by its own instance of this activity. The first
 * instance, opened without a "hint", shows the stored number, sends a code of type 3 to it and
 * verifies that code with checkoutCaptcha. On success it starts a second instance, passing "from"
 * as "ChangePhoneNumberActivity", a hint for the new number and the verified code. The second
 * instance takes the new number, gets a code for it, and submits both codes through changePhome.
 * Success finishes all activities through AppManager, stores the new number under "mobile", posts
 * a LogoutEvent and opens LoginActivity.
 */
package com.car.keshida.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.activity.auth.LoginActivity;
import com.car.keshida.api.AuthApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.LogoutEvent;
import com.car.keshida.util.CountDownUtils;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.AppManager;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneNumberActivity extends BasicActivity {

    @InjectView(R.id.title)
    ComentTitle comentTitle;
    @InjectView(R.id.et_phone)
    EditText phone;
    @InjectView(R.id.et_code)
    EditText code;
    @InjectView(R.id.tv_get_code)
    TextView getCode;
    @InjectView(R.id.btn_exit_login)
    Button complate;

    private AuthApi authApi= Http.http.createApi(AuthApi.class);

    /**
     * from decides whether the phone field is editable; a null hint marks the first step, a
     * non-null hint the second.
     */
    private String from,hint;

    /**
     * The code verified in the first step, carried in the bundle and sent together with the new
     * number's code in the second step.
     */
    private String firstCode;

    CountDownUtils countDownUtils;
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle!=null){
            from=bundle.getString("from");
            hint=bundle.getString("hint");
            firstCode=bundle.getString("code");

        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_change_phone_num;
    }

    @Override
    protected void init() {
        comentTitle.setLeftFinish(this);
        countDownUtils=new CountDownUtils(this,getCode,60);
        // "SettingActivity" locks the field to the shown number, while the second step's
        // "ChangePhoneNumberActivity" leaves it editable.
        if (from.equals("SettingActivity")){
            phone.setEnabled(false);
        }else if (from.equals("ChangePhoneNumberActivity")){
            phone.setEnabled(true);
        }
        if (hint==null){
            // The cast picks String.valueOf(Object), which turns a missing value into the text
            // "null" instead of throwing.
            phone.setText(String.valueOf((Object) Hawk.get("mobile")));
        }else {
            phone.setHint(hint);
            complate.setText("完成");
        }


    }

    public void onMyClick(View view ){
        switch (view.getId()){
            case R.id.tv_get_code:
                // Only the length is checked: exactly 11 characters, digits or not, so
                // "1380013800a" passes and a 10-digit number does not. The number is not trimmed
                // here.
                if (TextUtils.isEmpty(phone.getText().toString())||phone.getText().toString().length()!=11){
                    ToastUtil.showToast(this,"手机号不不正确");
                    return ;
                }
                // The countdown starts before the request, so it runs even if sending fails.
                countDownUtils.start();
                authApi.getCode(phone.getText().toString(),3).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void sucess(EmptyDto response) {
                        ToastUtil.showToast(context,"验证码发送成功");
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtil.showToast(context,code);
                    }
                });
                break;
            case R.id.btn_exit_login:
                if (TextUtils.isEmpty(phone.getText().toString())||
                        phone.getText().toString().length()!=11){
                    ToastUtil.showToast(this,"手机号不不正确");
                    return ;
                }
                if (TextUtils.isEmpty(code.getText().toString())){
                    ToastUtil.showToast(this,"验证码不能为空");
                    return;
                }
                // First step: it verifies the code for the shown number and passes the code on to
                // a new instance, without changing anything yet.
                if (hint==null){
                    authApi.checkoutCaptcha(phone.getText().toString().trim(),code.getText().toString().trim()).enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void sucess(EmptyDto response) {
                            Bundle bundle=new Bundle();

                            bundle.putString("from","ChangePhoneNumberActivity");
                            bundle.putString("hint","请输入新手机号");
                            bundle.putString("code",code.getText().toString().trim());

                            // No finish() is called here, so this instance stays open beneath the
                            // second one.
                            startActivity(bundle,ChangePhoneNumberActivity.class);
                        }

                        @Override
                        public void fail(int code) {
                            ToastUtil.showToast(context,code);
                        }
                    });
                }else {
                    authApi.changePhome(phone.getText().toString().trim(),firstCode,code.getText().toString().trim()).enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void sucess(EmptyDto response) {
                            // AppManager is asked to finish all activities before LoginActivity
                            // starts; this instance also calls finish() itself afterwards.
                            AppManager.getAppManager().finishAllActivity();
                            ToastUtil.showToast(context,"修改成功");

                            // Stored before the login screen starts, so later reads of "mobile"
                            // return the new number.
                            Hawk.put("mobile",phone.getText().toString().trim());
                            EventBus.getDefault().post(new LogoutEvent());
                            startActivity(LoginActivity.class);
                            finish();
                        }

                        @Override
                        public void fail(int code) {
                            ToastUtil.showToast(context,code);
                        }
                    });
                }


                break;
        }
    }
}
