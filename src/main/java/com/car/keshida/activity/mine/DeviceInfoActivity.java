/*
 * Shows the details of one bound device and offers a password change and unbinding. The DeviceBean
 * and the car type come from the bundle, and init fills the labels from the bean. onMyClick either
 * opens the password screen or, after a confirm dialog, asks the server to unbind the device. Both
 * actions are refused with a message when the car type equals "从车".
 */
package com.car.keshida.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.DeviceBean;
import com.car.keshida.dto.RefreshCarList;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.car.keshida.weghit.CenterDialog;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.DateUtil;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class DeviceInfoActivity extends BasicActivity {
    @InjectView(R.id.tv_device_type)
    TextView deviceType;
    @InjectView(R.id.tv_device_num)
    TextView deviceNum;
    @InjectView(R.id.tv_bind_time)
    TextView bindTime;
    @InjectView(R.id.tv_statue)
    TextView statue;
    @InjectView(R.id.tv_default)
    TextView defaultPsw;
    @InjectView(R.id.title)
    ComentTitle comentTitle;
    /**
     * init reads it directly, so the bundle must carry a DeviceBean under "DeviceBean".
     */
    private DeviceBean deviceBean;
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    private CenterDialog dialog;
    /**
     * Compared with equals on each action click, so it must be present in the bundle.
     */
    private String carType;

    @Override
    protected void onGetBundle(Bundle bundle) {
        deviceBean = (DeviceBean) bundle.getSerializable("DeviceBean");
        carType = bundle.getString("carType");

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_device_info;
    }

    @Override
    protected void init() {
        comentTitle.setLeftFinish(this);
        // Types other than 1 and 2 leave the label's layout text.
        if (deviceBean.getDeviceType() == 1) {
            deviceType.setText("智能后视镜");
        } else if (deviceBean.getDeviceType() == 2) {
            deviceType.setText("智能导航");
        }
        // Longer numbers show only their last 10 characters; for example a 15-character number
        // displays from index 5 onward.
        if (deviceBean.getDeviceNo().length() > 10) {
            deviceNum.setText(deviceBean.getDeviceNo().substring(deviceBean.getDeviceNo().length() - 10));
        } else {
            deviceNum.setText(deviceBean.getDeviceNo());
        }
        bindTime.setText(DateUtil.parseToyyyymmddhhmmss(deviceBean.getBindTime().getTime()));
        statue.setText(deviceBean.getOnline() == 1 ? "在线" : "不在线");
        // The default-password notice is visible only when getPassDefault() is 1.
        defaultPsw.setVisibility(deviceBean.getPassDefault() == 1 ? View.VISIBLE : View.GONE);
    }


    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_psw:
                if (carType.equals("从车")) {
                    showMessage("从车设备不能修改啊不能固定密码");
                    return;
                }
                Bundle bundle = new Bundle();
                // The device id goes to ChangeDevicebindPswActivity as a string under "id".
                bundle.putString("id", deviceBean.getDeviceId() + "");
                startActivity(bundle, ChangeDevicebindPswActivity.class);
                break;
            case R.id.btn_unband:
                if (carType.equals("从车")) {
                    showMessage("从车设备不能解绑");
                    return;
                }
                // The dialog and its listener are built on the first unbind tap and reused, so
                // later taps only show it again.
                if (dialog == null) {
                    dialog = new CenterDialog(this, "确认解除绑定");
                    dialog.setOnMyClickListener(new CenterDialog.OnMyClickListener() {
                        @Override
                        public void onMyClick(View v) {
                            // The dialog closes before the request is sent; a failure shows the
                            // code and leaves the screen open.
                            dialog.dismiss();
                            mineApi.unBindDevice(deviceBean.getDeviceId()).enqueue(new CallBack<EmptyDto>() {
                                @Override
                                public void sucess(EmptyDto response) {
                                    // Stores a true flag under "ADD_DEVICE_MINEFRAGMENT" and
                                    // tells the device list to reload before closing. No
                                    // activity result is set.
                                    Hawk.put("ADD_DEVICE_MINEFRAGMENT", true);
                                    EventBus.getDefault().post(new RefreshCarList());
                                    finish();
                                }

                                @Override
                                public void fail(int code) {
                                    ToastUtil.showToast(context, code);
                                }
                            });

                        }
                    });
                }
                dialog.show();
                break;
        }
    }

}
