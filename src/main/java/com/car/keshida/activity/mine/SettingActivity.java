/*
 * Shows the account settings screen, with four on/off switches, the app version, and links to
 * password, phone, feedback and logout. Switch state comes from the server: intiData fetches every
 * setting, and changeState maps each key to its flag field and icon. A tap sends the negated flag
 * through setSetting, and the icon is redrawn only from the server's reply, so the screen shows
 * what the server stored. The cached user read in init decides whether the SMS notice switch may
 * be changed.
 */
package com.car.keshida.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.activity.auth.LoginActivity;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.SettingBean;
import com.car.keshida.dto.UserBean;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.util.Utils;
import com.car.keshida.view.ComentTitle;
import com.car.keshida.weghit.CenterDialog;
import com.car.keshida.weghit.InputPswdDialog;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * 设置页面
 */
public class SettingActivity extends BasicActivity {

    @InjectView(R.id.title)
    ComentTitle comentTitle;
    protected static final int FINSH_ACTIVITY = 101;
    @InjectView(R.id.iv_sys_notify)
    ImageView systemNotice;//系统推送

    @InjectView(R.id.iv_sms_notify)
    ImageView smsNotice;//短信推送

    @InjectView(R.id.iv_sms_push)
    ImageView smsPush;//推送

    @InjectView(R.id.iv_no_psw)
    ImageView noPswLogin;//免密登录


    @InjectView(R.id.tv_version)  //版本号
    TextView tv_version;

    /**
     * Switch icons, loaded in intiData before any changeState call uses them.
     */
    private Drawable on;
    private Drawable off;
    private boolean sysNtc;
    private boolean smsNtc;
    private boolean smsPus;
    private boolean pathPw;
    private boolean noPsw;
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    InputPswdDialog inputPswdDialog;

    /**
     * Set from the linePassDef setting, and true until the server reports otherwise.
     */
    private boolean isDefaultPsw = true;
    private CenterDialog dialog;
    private UserBean userBean;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        comentTitle.setLeftFinish(this);
        // Cached user from local storage; onMyClick reads its profile's vip level.
        userBean = (UserBean) Hawk.get("USER_INFO");

        intiData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads settings and version each time the screen returns to the foreground, so changes
        // made on other screens show up.
        intiData();
    }

    private void intiData() {
        on = getResources().getDrawable(R.mipmap.icon_switch_on);
        off = getResources().getDrawable(R.mipmap.icon_switch_off);
        String currentVersion = Utils.getVersion(context);
        tv_version.setText(currentVersion);
        // The progress indicator is dismissed in both the success and fail callbacks.
        loadIngShow();
        mineApi.getSettings().enqueue(new CallBack<List<SettingBean>>() {
            @Override
            public void sucess(List<SettingBean> response) {
                loadIngDismiss();
                for (SettingBean bean : response) {
                    // A setting counts as on only for the value "true" or "1". For example, "1"
                    // turns the icon on, while "0", "false" or a null or empty value turns it off.
                    changeState(bean.getCKey(), !TextUtils.isEmpty(bean.getCValue()) && (bean.getCValue().equals("true") || bean.getCValue().equals("1")));
                }
            }
            @Override
            public void fail(int code) {
                loadIngDismiss();
                ToastUtil.showToast(context, code);
            }
        });
    }

    /**
     * Updates the flag and icon for one key, and unknown keys fall through to default and are
     * ignored. The loginPass value is also saved locally under NO_PASSWORD_LOGIN.
     */
    private void changeState(String cKey, boolean value) {
        switch (cKey) {
            case "sysNotice":
                sysNtc = value;
                systemNotice.setImageDrawable(value ? on : off);
                break;
            case "smsNotice":
                smsNtc = value;
                smsNotice.setImageDrawable(value ? on : off);
                break;
            case "pushAble":
                smsPus = value;
                smsPush.setImageDrawable(value ? on : off);
                break;

            case "loginPass":
                noPsw = value;
                noPswLogin.setImageDrawable(value ? on : off);
                Hawk.put("NO_PASSWORD_LOGIN",noPsw);
                break;
            case "linePassDef":
                isDefaultPsw=value;
                break;
            default:
                break;
        }
    }

    /**
     * Calls finishAll, then wipes the stored login values by writing empty strings or removing
     * keys. It marks HAS_LOGIN false and then opens the login screen.
     */
    private void loginOut() {
        finishAll();
        Hawk.put("mobile", "");
        Hawk.put("PASSWORD", "");
        Hawk.put("user_session", "");
        Hawk.put("LOGIN_DTO", "");
        Hawk.remove("USER_ID", "");
        Hawk.remove("IS_VIP", "");
        Hawk.put("HAS_LOGIN", false);

        startActivity(new Intent(this, LoginActivity.class));
    }


    /**
     * Dispatches clicks by view id. Each switch case sends the opposite of its current flag, so a
     * tap on an on switch requests off.
     */
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sys_notify:
                setSetting("sysNotice", !sysNtc);
                break;
            case R.id.iv_sms_notify:
                // Only a vip level of exactly 1 may change SMS notices; any other level gets a
                // toast and no request.
                if (userBean.getProfile().getVip() != 1) {
                    ToastUtil.showToast(SettingActivity.this, "此功能需开通会员");
                } else {
                    setSetting("smsNotice", !smsNtc);
                }

                break;
            case R.id.iv_sms_push:
                setSetting("pushAble", !smsPus);
                break;
            case R.id.iv_no_psw:
                setSetting("loginPass", !noPsw);
                break;
            case R.id.tv_change_psw:
                startActivity(null, ChangePasswordActivity.class);
                break;
            case R.id.activity_settting_logout:
                loginOut();
                break;
            case R.id.rl_change_phone:
                Bundle phone = new Bundle();
                phone.putString("from", "SettingActivity");
                startActivity(phone, ChangePhoneNumberActivity.class);
                break;
            case R.id.rl_path_password:
                Bundle path = new Bundle();
                // Tells the next screen whether to change an existing path password or set a new
                // one. This is based on HASE_SET_PATH_PSW, which counts as false when absent.
                path.putString("from", Hawk.get("HASE_SET_PATH_PSW", false) ? "change_pswd" : "set_pswd");
                startActivity(path, ChangePathPasswordActivity.class);
                break;
            case R.id.rl_feedback:
                startActivity(FeedbackActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the password dialog and routes the entered text to checkPass.
     */
    private void showInputDialog() {
        inputPswdDialog = new InputPswdDialog(context);
        inputPswdDialog.setCallback(new InputPswdDialog.Callback() {
            @Override
            public void callback(String result) {
                checkPass(result);
            }
        });
        inputPswdDialog.show();
    }

    /**
     * Verifies the password with the server. On a match it closes the dialog and toggles the
     * linePass setting; otherwise it clears the dialog's input so the user can retry while it
     * stays open.
     */
    public void checkPass(String s) {
        mineApi.checkPass(s).enqueue(new CallBack<Boolean>() {
            @Override
            public void sucess(Boolean response) {
                if (response) {
                    inputPswdDialog.dismiss();
                    showMessage("密码正确");
                    setSetting("linePass", !pathPw);
                } else {
                    inputPswdDialog.clearView();
                    showMessage("密码错误");
                }

            }

            @Override
            public void fail(int code) {
                ToastUtil.showToast(context, code);
            }
        });
    }

    /**
     * Sends the value as "1" or "0". If the request fails, only a toast appears and the flag is
     * left unchanged, so the next tap asks for the same change again.
     */
    private void setSetting(String key, boolean value) {
        mineApi.setSettingProperty(key, value ? "1" : "0").enqueue(new CallBack<SettingBean>() {
            @Override
            public void sucess(SettingBean response) {
                changeState(response.getCKey(), !TextUtils.isEmpty(response.getCValue()) && (response.getCValue().equals("true") || response.getCValue().equals("1")));
            }
            @Override
            public void fail(int code) {
                ToastUtil.showToast(context, code);
            }
        });
    }


}
