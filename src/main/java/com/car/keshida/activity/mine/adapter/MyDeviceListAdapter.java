/*
 * Renders the user's bound devices and lets the user make one the default or unbind it. Each row
 * shows a masked device number, bind time, type, online status, an unbind button and, for
 * non-default devices, a set-default button. Both buttons open a confirm dialog stored in the
 * shared hintDialog field. Confirming calls setDefaultDevice or unBindDevice, and on success each
 * dismisses that dialog, sets the Hawk flag IS_CHANGE, posts RefreshCarList on EventBus and shows
 * a message.
 */
package com.car.keshida.activity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.car.keshida.R;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.AbsBaseAdapter;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dialog.HintDialog;
import com.car.keshida.dto.DeviceBean;
import com.car.keshida.dto.RefreshCarList;
import com.car.keshida.util.ToastUtil;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.utils.DateUtil;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class MyDeviceListAdapter extends AbsBaseAdapter<DeviceBean> {
    /**
     * Most recent confirm dialog from any row, set-default or unbind alike; success callbacks
     * dismiss whatever it holds at that time.
     */
    HintDialog hintDialog;
    BasicActivity basicActivity;
    MineApi mineApi;

    public MyDeviceListAdapter(Context context, int itemLayoutId, MineApi mineApi) {
        super(context, itemLayoutId);
        // The context must be a BasicActivity or this cast throws ClassCastException; it shows the
        // result messages and toasts.
        basicActivity = (BasicActivity) context;
        this.mineApi = mineApi;
    }

    @Override
    public void InflateItemData(ViewHolder holder, final DeviceBean deviceBean, int position) {

        // Numbers longer than 10 characters keep the first 4 and last 6 around ****, e.g.
        // 123456789012 becomes 1234****789012; shorter ones are shown whole.
        if(deviceBean.getDeviceNo().length()>10)
        holder.setText(R.id.tv_device_id, deviceBean.getDeviceNo().substring(0,4)+"****"+deviceBean.getDeviceNo().substring(deviceBean.getDeviceNo().length()-6));
        else holder.setText(R.id.tv_device_id, deviceBean.getDeviceNo());

        ((TextView) holder.getView(R.id.tv_add_time)).setText(deviceBean.getBindTime()==null?"":DateUtil.parseToyyyymmddhhmmss(deviceBean.getBindTime().getTime()));
        ((TextView) holder.getView(R.id.tv_device_name)).setText(deviceBean.getDeviceType() == 1 ? "智能后视" : "中控");
        ((TextView) holder.getView(R.id.tv_device_statue)).setText(deviceBean.getOnline() == 1 ? "在线" : "未在线");
        // Here the default flag is a boolean, unlike the string flag in the car list.
        if (deviceBean.isIsDefault()) {
            holder.getView(R.id.tv_set_default).setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches so a row never keeps the state of an earlier
            // binding.
            holder.getView(R.id.tv_set_default).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_set_default).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog = new HintDialog(context, "确认切换设备", new String[]{"取消", "确定"});
                    hintDialog.show();
                    hintDialog.setCallback(new HintDialog.Callback() {
                        @Override
                        public void callback() {
                            // Sends the request only; the dialog stays open until success
                            // dismisses it.
                            setDefaultDevice(deviceBean.getDeviceId());
                        }

                        @Override
                        public void cancle() {
                            hintDialog.dismiss();
                        }
                    });
                }
            });
        }
        // Unbind is offered on every row, default or not.
        holder.getView(R.id.tv_unband).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites the shared hintDialog field, so the callbacks dismiss whichever
                // dialog was opened last.
                hintDialog = new HintDialog(context, "确认解绑设备", new String[]{"取消", "确定"});
                hintDialog.show();
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        unBindDevice(deviceBean.getDeviceId());
                    }

                    @Override
                    public void cancle() {
                        hintDialog.dismiss();
                    }
                });
            }
        });
    }

    public void unBindDevice(String deviceId) {
        mineApi.unBindDevice(deviceId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                // On success the order is dismiss, flag, event, message; on failure the dialog
                // stays open.
                hintDialog.dismiss();
                Hawk.put("IS_CHANGE", true);
                // Posts the same RefreshCarList event that the car list adapter posts.
                EventBus.getDefault().post(new RefreshCarList());
                basicActivity.showMessage("解除绑定成功");
            }

            @Override
            public void fail(int code) {
                // Shows the failure code as a toast and leaves the dialog open.
                ToastUtil.showToast(basicActivity, code);
            }
        });
    }

    public void setDefaultDevice(String deviceId) {
        mineApi.setDefaultDevice(deviceId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                // Same success steps as unbinding, with a different message.
                hintDialog.dismiss();
                Hawk.put("IS_CHANGE", true);
                EventBus.getDefault().post(new RefreshCarList());
                basicActivity.showMessage("设置成功");
            }

            @Override
            public void fail(int code) {
                ToastUtil.showToast(basicActivity, code);
            }
        });
    }
}
