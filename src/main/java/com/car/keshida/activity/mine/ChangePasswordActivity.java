/*
 * Changes the password of the logged-in user, whose phone number is read from Hawk under "mobile"
 * when the activity is created. The code button starts a 60-second countdown on itself and asks
 * AuthApi to send a code of type 2 to that number. The confirm button first checks locally that
 * all four inputs are filled and that the two new passwords match. It then chains three requests,
 * each started only from the previous one's success: MineApi.checkPass for the old password,
 * AuthApi.checkoutCaptcha for the code, and AuthApi.pwdEdit for the new password. On final success
 * it posts a LogoutEvent, opens LoginActivity and finishes.
 */
package com.car.keshida.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.activity.auth.LoginActivity;
import com.car.keshida.api.AuthApi;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.LogoutEvent;
import com.car.keshida.util.CountDownUtils;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.car.keshida.weghit.CircleImageView;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordActivity extends BasicActivity {

    @InjectView(R.id.civ_user_icon)
    CircleImageView circleImageView;
    @InjectView(R.id.et_code)
    EditText code;
    @InjectView(R.id.et_old_psw)
    EditText oldPsw;
    @InjectView(R.id.et_new_psw)
    EditText newPsw;
    @InjectView(R.id.et_new_psw_second)
    EditText secondPsw;
    @InjectView(R.id.tv_phone_number)
    TextView phoneNum;
    @InjectView(R.id.get_code)
    TextView getCode;
    @InjectView(R.id.title)
    ComentTitle comentTitle;

    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    /**
     * Read during field initialisation, before onGetBundle and init, so it holds the stored value
     * at creation and is not refreshed afterwards.
     */
    private   String phone= Hawk.get("mobile").toString();

    /**
     * Built in init with the code button and 60; get_code clicks only call start on it.
     */
    CountDownUtils countDownUtils;

    /**
     * Hold the trimmed new and repeated passwords from the last confirm click.
     */
    private String newPswStr;
    private String secondStr;
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_change_psw;
    }

    @Override
    protected void init() {
        comentTitle.setLeftFinish(this);
        phoneNum.setText(phone);
        countDownUtils=new CountDownUtils(this,getCode,60);
    }

    public void onMyClick(View view){
        switch (view.getId()){
            case R.id.btn_sure:
                // The code and the old password are only checked for being empty, not trimmed, so
                // whitespace-only input passes here and is sent as typed.
                if(TextUtils.isEmpty(code.getText().toString())){
                    ToastUtil.showToast(context,"请输入验证码");
                    return;
                }
                if(TextUtils.isEmpty(oldPsw.getText().toString())){
                    ToastUtil.showToast(context,"请输入旧密码");
                    return;
                }
                newPswStr=newPsw.getText().toString().trim();
                if(TextUtils.isEmpty(newPswStr)){
                    ToastUtil.showToast(context,"请输入新密码");
                    return;
                }
                secondStr=secondPsw.getText().toString().trim();
                if(TextUtils.isEmpty(secondStr)){
                    ToastUtil.showToast(context,"再次输入密码不能为空");
                    return;
                }
                // Exact match after trimming: "abc " and "abc" pass, but "abc" and "ABC" do not.
                if(newPswStr.equals(secondStr)){
                    // The old password and the code are checked by the server before the new
                    // password is sent.
                    mineApi.checkPass(oldPsw.getText().toString()).enqueue(new CallBack<Boolean>() {
                        @Override
                        public void sucess(Boolean right) {
                            // A false answer stops the chain with a fixed error toast, so neither
                            // the code nor the new password is sent.
                            if (!right) {
                                ToastUtil.showToast(context, ToastUtil.AppError5000105);
                                return;
                            }
                            authApi.checkoutCaptcha(phone, code.getText().toString()).enqueue(new CallBack<EmptyDto>() {
                                @Override
                                public void sucess(EmptyDto result) {
                                    // Reads the field again rather than using newPswStr; both give
                                    // the same trimmed text unless the input changed while the
                                    // earlier requests were running.
                                    authApi.pwdEdit(newPsw.getText().toString().trim()).enqueue(new CallBack<EmptyDto>() {
                                        @Override
                                        public void sucess(EmptyDto response) {
                                            ToastUtil.showToast(context,"修改成功");
                                            // Posted to any EventBus subscribers before the login
                                            // screen is opened and this screen finishes.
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

                                @Override
                                public void fail(int code) {
                                    ToastUtil.showToast(context,code);
                                }
                            });
                        }

                        @Override
                        public void fail(int code) {
                            ToastUtil.showToast(context,code);
                        }
                    });
                }else {
                    ToastUtil.showToast(context,"两次输入密码不一致");
                }
                break;
            case R.id.get_code:
                // The countdown starts before the request is sent, so it runs even when sending
                // fails.
                countDownUtils.start();
              // The code goes to the stored phone, not to a typed number.
              authApi.getCode(phone,2).enqueue(new CallBack<EmptyDto>() {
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
        }
    }
}
