/*
 * Screen where the user picks a transmission type for one car and saves it to the server. The car
 * id comes from the bundle, and onMyClick maps the tapped row to a fixed label, logs it and sends
 * it as the car's "grearBox" property. On success it returns the label with RESULT_OK and closes.
 * On failure it shows the error code and stays open.
 */
package com.car.keshida.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

public class ChoseSpeedBoxActivity extends BasicActivity {
    @InjectView(R.id.title)
    ComentTitle comentTitle;
    private String carId;
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    /**
     * Starts as an empty string and is never set to null, so the null check in onMyClick always
     * passes; a first click on an unlisted id sends an empty value.
     */
    private String boxType="";

    @Override
    protected void onGetBundle(Bundle bundle) {
        carId = bundle.getString("carId");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_choose_transmission;
    }

    @Override
    protected void init() {
        comentTitle.setLeftFinish(this);
    }

    public void onMyClick(View view) {
        // An id not listed below leaves boxType at its previous value.
        switch (view.getId()) {
            case R.id.tv_transmission_one:
                boxType = "自动(AT)";
                break;
            case R.id.tv_transmission_two:
                boxType = "手动(MT)";
                break;
            case R.id.tv_transmission_three:
                boxType = "无极变速(CVT)";
                break;
            case R.id.tv_transmission_four:
                boxType = "双离合变速(DGS)";
                break;
            case R.id.tv_transmission_five:
                boxType = "序列变速箱(AMT)";
                break;
        }
        LogUtil.e(""+boxType);
        if (boxType != null) {
            mineApi.setCarProperty(carId, "grearBox", boxType).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void sucess(EmptyDto response) {
                    LogUtil.e(""+boxType);
                    Intent intent = getIntent();
                    intent.putExtra("content", boxType);
                    // The selected label comes back under "content".
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void fail(int code) {
                    // The selection is kept, so another tap resends it.
                    ToastUtil.showToast(context, code);
                }
            });
        }
    }
}
