/*
 * A QR-scanning screen whose "from" extra decides what the scanned text is used for: binding a
 * car, binding a device, or joining a group. The camera runs between onStart and onStop. A
 * successful scan vibrates, stops the camera and hands the text to bindFromCar, which parses an id
 * and calls the matching API. On success it writes Hawk flags and then either opens MainActivity
 * for first-time flows or finishes with RESULT_OK, posting RefreshCarList where needed. A device
 * bind refused with a specific error opens a password dialog, whose input repeats the bind through
 * bindDevice.
 */
package com.car.keshida.zing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.car.keshida.R;
import com.car.keshida.activity.main.MainActivity;
import com.car.keshida.api.AuthApi;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.RefreshCarList;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.car.keshida.view.PswInputView;
import com.car.keshida.weghit.InputPswdDialog;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class CaptureActivity extends BasicActivity implements QRCodeView.Delegate {


    @InjectView(R.id.zxingview)
    ZXingView mQRCodeView;
    @InjectView(R.id.rl)
    RelativeLayout rl;
    /**
     * This picks the branch in bindFromCar; it stays empty when no bundle arrives, in which case
     * no branch matches and a scan only stops the camera.
     */
    String from = "";
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    @InjectView(R.id.ll_camera)
    LinearLayout llCamera;
    @InjectView(R.id.ll_input_pswd)
    LinearLayout llInputPswd;
    @InjectView(R.id.psw_view)
    PswInputView pswInputView;

    @Override
    protected void onStart() {
        super.onStart();
        // Scanning restarts each time the activity becomes visible, and startSpot begins decoding
        // frames.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            from = bundle.getString("from");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void init() {
        ComentTitle comentTitle = (ComentTitle) findViewById(R.id.title);
        comentTitle.setLeftFinish(this);
        mQRCodeView.setDelegate(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused with a new intent, from is replaced only if that intent
        // carries extras.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            from = bundle.getString("from");
        }
    }

    @Override
    public void onDestroy() {
        mQRCodeView.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // The camera is stopped so no further results arrive while the request runs; it restarts
        // only on a failed password bind or the next onStart.
        mQRCodeView.stopCamera();
        bindFromCar(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    public void bindFromCar(String result) {
        if (from.equals("fromcar") || from.equals("MineFragment_ADD_FROM")) {     //绑定车
            String carid = "";
            LogUtil.e(result);
            if (result.contains("id=")) {
                // Example: "scan?id=42&t=1" splits into "scan?" and "42&t=1", then "&" yields
                // "42". The -1 limit keeps a trailing empty part, so text ending in "id=" gives an
                // empty id instead of a missing array element.
                String aroundId[] = result.split("id=", -1);
                String idAndRest[] = aroundId[1].split("&");
                carid = idAndRest[0];
            } else {
                carid = result;
            }
            authApi.bindCar(carid).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void sucess(EmptyDto response) {
                    Hawk.put("IS_CHANGE", true);
                    Toast.makeText(getApplicationContext(), "绑定成功", Toast.LENGTH_SHORT).show();
                    // The "fromcar" flow is the first-login path: it marks HAS_LOGIN and opens
                    // MainActivity. The mine-page flow instead returns to its caller and asks the
                    // car list to refresh.
                    if (from.equals("fromcar")) {
                        Hawk.put("HAS_LOGIN", true);
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        setResult(RESULT_OK);
                        finish();
                        EventBus.getDefault().post(new RefreshCarList());
                        Hawk.put("ADD_FROM_CAR_MINEFRAGMENT", true);
                    }
                }

                @Override
                public void fail(int code) {
                    // On any failure the screen closes and the error code is shown as a toast.
                    finish();
                    ToastUtil.showToast(context, code);
                }
            });
        } else if (from.equals("fastbind") || from.equals("MineFragment_ADD_DEVICE")) {           //绑定设备
            String sinNo = "";
            String deviceId = "";
            // The expected shape is "sn=ABC&id=7": the first pair's value is the serial number
            // "ABC" and the second is the device id "7". If parsing throws, any value already
            // assigned stays and the rest remain empty; the request is still sent.
            if (result.contains("&") && result.contains("=")) {
                try {
                    String pairs[] = result.split("&");
                    String firstPair[] = pairs[0].split("=");
                    String secondPair[] = pairs[1].split("=");
                    deviceId = secondPair[1];
                    sinNo = firstPair[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // These copies let the callback reuse the parsed ids for the password retry.
            String finalSinNo = sinNo;
            String finalDeviceId = deviceId;
            // The first attempt sends an empty password.
            authApi.bindDevice(deviceId, sinNo, "").enqueue(new CallBack<EmptyDto>() {
                @Override
                public void sucess(EmptyDto response) {
                    Hawk.put("IS_CHANGE", true);
                    Toast.makeText(getApplicationContext(), "绑定成功", Toast.LENGTH_SHORT).show();
                    if (from.equals("fastbind")) {
                        Hawk.put("HAS_LOGIN", true);
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Hawk.put("ADD_DEVICE_MINEFRAGMENT", true);
                        EventBus.getDefault().post(new RefreshCarList());
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void fail(int code) {
                    // this code asks for the device password
                    if (code == ToastUtil.AppError5000801) {
                        showInputDialog(finalDeviceId, finalSinNo);
                    } else {
                        ToastUtil.showToast(context, code);
                        finish();
                    }
                }
            });
        } else if (from.equals("AddGroupFromCodeActivity")) {
            LogUtil.e(result);
            String groupId = "";
            if (result.contains("id=")) {
                String aroundId[] = result.split("id=", -1);
                String idAndRest[] = aroundId[1].split("&");
                groupId = idAndRest[0];
            } else {
                groupId = result;
            }
            // The group branch parses the id the same way as the car branch, but on success it
            // finishes without setting a result or any flag besides IS_CHANGE.
            mineApi.joinGroup(groupId).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void sucess(EmptyDto response) {
                    Hawk.put("IS_CHANGE", true);
                    Toast.makeText(getApplicationContext(), "绑定成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void fail(int code) {
                    finish();
                    ToastUtil.showToast(context, code);
                }
            });
        }
    }

    /**
     * Repeats the device bind with a password. On either outcome the password panel is hidden and
     * the camera panel shown again; on failure the camera stopped by the scan starts again.
     */
    public void bindDevice(String deviceId, String sinNo, String psw) {
        authApi.bindDevice(deviceId, sinNo, psw).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                llInputPswd.setVisibility(View.GONE);
                llCamera.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "绑定成功", Toast.LENGTH_SHORT).show();
                if (from.equals("fastbind")) {
                    Hawk.put("HAS_LOGIN", true);
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Hawk.put("ADD_DEVICE_MINEFRAGMENT", true);
                    EventBus.getDefault().post(new RefreshCarList());
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void fail(int code) {
                llCamera.setVisibility(View.VISIBLE);
                llInputPswd.setVisibility(View.GONE);
                mQRCodeView.startCamera();
                mQRCodeView.startSpot();
                ToastUtil.showToast(context, code);
            }
        });
    }

    /**
     * Each password prompt creates a new dialog and replaces this reference.
     */
    InputPswdDialog inputPswdDialog;

    public void showInputDialog(String deviceId, String sinNo) {
        inputPswdDialog = new InputPswdDialog(context);
        inputPswdDialog.setCallback(new InputPswdDialog.Callback() {
            @Override
            public void callback(String result) {
                // The entered password is sent along with the ids parsed from the original scan.
                bindDevice(deviceId, sinNo, result);
            }
        });
        inputPswdDialog.show();
    }
}
