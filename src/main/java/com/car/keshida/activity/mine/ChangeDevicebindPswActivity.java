/*
 * Screen for one device's bind password, where the device id arrives in the launching bundle under
 * "id". The confirm button sends the trimmed text of the only input through MineApi.setDevicePsw.
 * The default button opens a confirmation dialog, and the dialog's confirm callback calls
 * setDefaultDevicePsw instead. Both requests close the screen on success and show the failure code
 * as a toast otherwise, so deviceId has to be set by onGetBundle before any click.
 */
package com.car.keshida.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.car.keshida.weghit.CenterDialog;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;

public class ChangeDevicebindPswActivity extends BasicActivity {
    @InjectView(R.id.title)
    ComentTitle comentTitle;
    @InjectView(R.id.et_new_psw_second)
    EditText content;
    private MineApi mineApi=Http.http.createApi(MineApi.class);
    private String deviceId;
    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getString gives null when there is no "id" entry, and that value is passed as it
        // is to both requests.
        deviceId = bundle.getString("id");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_change_device_bind_psw;
    }

    @Override
    protected void init() {
        comentTitle.setLeftFinish(this);

    }

    /**
     * Handles the confirm and default buttons; any other view id falls through the switch and does
     * nothing.
     */
    public void onMyClick(View view){
        switch (view.getId()){
            case R.id.btn_sure:
                // The empty check runs on the same trimmed text that is sent below.
                if (TextUtils.isEmpty(content.getText().toString().trim())){
                    ToastUtil.showToast(context,"密码不能为空");
                    return ;
                }
                changePsw(content.getText().toString().trim());
                break;
            case R.id.btn_default:
                // The dialog and its listener are built on the first tap only; later taps show the
                // same dialog again.
                if (dialog==null){
                    dialog=new CenterDialog(this,"恢复默认密码后，设备可随意绑定");
                    dialog.setOnMyClickListener(new CenterDialog.OnMyClickListener() {
                        @Override
                        public void onMyClick(View view) {
                            // The dialog is dismissed before the request is queued, so the result
                            // shows up as a toast after the dialog is gone.
                            dialog.dismiss();
                            mineApi.setDefaultDevicePsw(deviceId).enqueue(new CallBack<EmptyDto>() {
                                @Override
                                public void sucess(EmptyDto response) {
                                    ToastUtil.showToast(context,"设置成功");
                                    finish();
                                }

                                @Override
                                public void fail(int code) {
                                    ToastUtil.showToast(context,code);
                                }
                            });
                        }
                    });
                }
                dialog.show();
                break;

        }
    }
    /**
     * Created lazily by the default-password branch of onMyClick and reused after that.
     */
    private CenterDialog dialog;
    /**
     * Sends the new password for deviceId. finish() runs only on success, so after a failure the
     * user stays on the screen with the text still in the field.
     */
    private void changePsw(String psw){
        mineApi.setDevicePsw(deviceId,psw).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                ToastUtil.showToast(context,"设置成功");
                finish();
            }

            @Override
            public void fail(int code) {
                ToastUtil.showToast(context,code);
            }
        });
    }
}
