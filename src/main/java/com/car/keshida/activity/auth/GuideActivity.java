package com.car.keshida.activity.auth;

import android.os.Bundle;
import android.view.View;

import com.car.keshida.R;
import com.car.keshida.base.BasicActivity;
import com.orhanobut.hawk.Hawk;

/**
 * First-run guide. Entering marks the guide as seen ("first_in" = false) and opens the login.
 */
public class GuideActivity extends BasicActivity {

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init() {
    }

    public void onMyClick(View view) {
        if (view.getId() == R.id.btn_enter) {
            Hawk.put("first_in", false);
            startActivity(LoginActivity.class);
            finish();
        }
    }
}
