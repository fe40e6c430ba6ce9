/*
 * Sets or changes a path password through AuthApi.setPathPassWord. The "from" value in the
 * launching bundle picks the mode: "change_pswd" enables the old-password input and sends its
 * text, while "set_pswd" disables it and sends an empty old password. A Hawk flag records that a
 * path password exists; it is read once at creation and set to true after any successful request.
 */
package com.car.keshida.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.api.AuthApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class ChangePathPasswordActivity extends BasicActivity {
    @InjectView(R.id.title)
    ComentTitle comentTitle;
    @InjectView(R.id.et_old_psw)
    EditText oldPsw;
    @InjectView(R.id.et_new_psw)
    EditText newPsw;
    @InjectView(R.id.et_new_psw_second)
    EditText secPsw;
    private AuthApi authApi=Http.http.createApi(AuthApi.class);
    /**
     * Also picks the success toast: "changed" if a password existed when the screen opened, "set"
     * otherwise.
     */
    private boolean isSet= Hawk.get("HASE_SET_PATH_PSW",false);

    /**
     * Stays empty when there is no bundle. Then neither mode matches, the old input keeps its
     * layout state, and an empty old password is sent.
     */
    String from="";


    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle!=null){
            from=bundle.getString("from");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_change_path_psw;
    }

    @Override
    protected void init() {
        comentTitle.setLeftFinish(this);

        if (from.equals("change_pswd")) {
            oldPsw.setEnabled(true);
        } else if (from.equals("set_pswd")) {
            oldPsw.setEnabled(false);
        }
    }

    public void onMyClick(View view){
        String old="";

        if (from.equals("change_pswd")) {
            // The old password is required only when the flag says one is already set; otherwise
            // an empty old value is accepted in change mode as well.
            if (isSet&&TextUtils.isEmpty(oldPsw.getText().toString())){
                ToastUtil.showToast(context,"请输入旧密码");
                return;
            }
            // Sent untrimmed, unlike the new password.
            old=oldPsw.getText().toString();
        } else if (from.equals("set_pswd")) {
            old="";
        }

        if (TextUtils.isEmpty(newPsw.getText().toString().trim())){
            ToastUtil.showToast(context,"请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(secPsw.getText().toString().trim())){
            ToastUtil.showToast(context,"再次输入密码不能为空");
            return;
        }
        // Both fields are trimmed before comparing, so surrounding spaces are ignored but case is
        // not.
        if (!newPsw.getText().toString().trim().equals(secPsw.getText().toString().trim())){
            ToastUtil.showToast(context,"两次输入密码不一致");
            return;
        }
        authApi.setPathPassWord(newPsw.getText().toString().trim(),old).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                Hawk.put("HASE_SET_PATH_PSW",true);
                ToastUtil.showToast(context,isSet?"修改成功":"设置成功");
                finish();
            }

            @Override
            public void fail(int code) {
                ToastUtil.showToast(context,code);
            }
        });
    }
}
