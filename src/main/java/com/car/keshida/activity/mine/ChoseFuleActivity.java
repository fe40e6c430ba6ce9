/*
 * Screen where the user picks a fuel grade for one car and saves it to the server. onGetBundle
 * reads the car id, and init wires the title's back button. onMyClick maps a tapped row to a fixed
 * label and sends it as the car's "fuel" property. On success it hands the label back to the
 * caller and closes.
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

public class ChoseFuleActivity extends BasicActivity {
    @InjectView(R.id.title)
    ComentTitle comentTitle;
    private String carId;
    /**
     * Null until a known row is tapped, then keeps the last choice, so a later click on an
     * unlisted id resends that choice.
     */
    private String fuleType;
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        carId = bundle.getString("carId");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_choose_fuel;
    }

    @Override
    protected void init() {
        comentTitle.setLeftFinish(this);
    }

    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fuel_one:
                fuleType = "0#（柴油）";
                break;
            case R.id.tv_fuel_two:
                fuleType = "90#（京89#）";
                break;
            case R.id.tv_fuel_three:
                fuleType = "93#（京92#）";
                break;
            case R.id.tv_fuel_four:
                fuleType = "97#（京95#）";
                break;
        }
        // Null only before any listed row was tapped, so such a click sends nothing.
        if (fuleType != null) {
            mineApi.setCarProperty(carId, "fuel", fuleType).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void sucess(EmptyDto response) {
                    Intent intent = getIntent();
                    intent.putExtra("content", fuleType);
                    // The caller gets its own intent back with "content" added.
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void fail(int code) {
                    // The screen stays open with the same selection, so tapping again retries.
                    ToastUtil.showToast(context, code);
                }
            });
        }
    }
}
