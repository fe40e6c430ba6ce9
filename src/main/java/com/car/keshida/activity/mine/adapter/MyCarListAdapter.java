/*
 * Renders the user's cars in a list and lets the user edit a car or make it the default. Each row
 * shows plate, brand, added time, model and series. Its edit button opens CarBaseInfoActivity for
 * that car, and for a non-default car a confirm dialog leads to setDefaultCar. On success that
 * call sets the Hawk flag IS_CHANGE, shows a message, posts RefreshCarList on EventBus and
 * dismisses the dialog held in the shared hintDialog field.
 */
package com.car.keshida.activity.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.car.keshida.R;
import com.car.keshida.activity.mine.CarBaseInfoActivity;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.AbsBaseAdapter;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dialog.HintDialog;
import com.car.keshida.dto.CarBean;
import com.car.keshida.dto.RefreshCarList;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.util.Utils;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class MyCarListAdapter extends AbsBaseAdapter<CarBean> {
    /**
     * Holds the dialog opened most recently from any row; a successful setDefaultCar dismisses
     * whatever it holds at that moment.
     */
    HintDialog hintDialog;
    BasicActivity basicActivity;
    MineApi mineApi;
    public MyCarListAdapter(Context context, int itemLayoutId, MineApi mineApi) {
        super(context, itemLayoutId);
        // The context must be a BasicActivity or this cast throws ClassCastException; it is used
        // for messages and toasts in the request callbacks.
        basicActivity = (BasicActivity) context;
        this.mineApi = mineApi;
    }

    @Override
    public void InflateItemData(ViewHolder holder, final CarBean carBean, int position) {

        // The plate text is the province prefix joined straight onto the car number.
        holder.setText(R.id.tv_car_num, carBean.getProvince() + carBean.getCarNo());
        holder.setText(R.id.tv_car_brand, carBean.getBrand());
        holder.setText(R.id.tv_add_time, Utils.formatTime(carBean.getCreateTime()==null?0:carBean.getCreateTime().getTime()));
        holder.setText(R.id.tv_car_type, carBean.getModels());
        holder.setText(R.id.tv_car_ser, carBean.getVehicles());

        holder.getView(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarBaseInfoActivity.class);
                intent.putExtra("carId", carBean.getCarId());
                // Passes editorAble true along with the car id to the detail screen.
                intent.putExtra("editorAble", true);
                context.startActivity(intent);
            }
        });
        // The default flag is compared as the string "true"; any other value shows the set-default
        // button.
        if (carBean.getIsDefault().equals("true")) {
            holder.getView(R.id.tv_set_default).setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches so a row never keeps the state of an earlier
            // binding.
            holder.getView(R.id.tv_set_default).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_set_default).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog = new HintDialog(context,"确认切换车辆",new String[]{"取消","确定"});
                    hintDialog.show();
                    hintDialog.setCallback(new HintDialog.Callback() {
                        @Override
                        public void callback() {
                            // Confirming only sends the request; the dialog stays open until a
                            // successful response dismisses it.
                            setDefaultCar(carBean.getCarId());
                        }

                        @Override
                        public void cancle() {
                            hintDialog.dismiss();
                        }
                    });
                }
            });
        }

    }

    public void setDefaultCar(String carId) {
        mineApi.setDefaultCar(carId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                // Stores IS_CHANGE as true in Hawk before the success message and the
                // RefreshCarList event.
                Hawk.put("IS_CHANGE", true);
                basicActivity.showMessage("设置成功");
                EventBus.getDefault().post(new RefreshCarList());
                hintDialog.dismiss();
            }

            @Override
            public void fail(int code) {
                // On failure the dialog stays open and the error code is shown as a toast.
                ToastUtil.showToast(basicActivity, code);
            }
        });
    }
}
