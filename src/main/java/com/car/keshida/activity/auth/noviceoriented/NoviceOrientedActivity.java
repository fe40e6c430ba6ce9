/*
 * Offers three ways to put a first car or device on the account. Each button starts either the car
 * form or the code scanner for a result, and tags the request with a "from" value that tells the
 * target which flow it serves. When any of those steps reports RESULT_OK, this screen ends with
 * RESULT_OK as well.
 */
package com.car.keshida.activity.auth.noviceoriented;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.car.keshida.R;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.zing.CaptureActivity;

/**
 * Shown after login or registration when the account has no car: add a car, or scan a car's or
 * a device's code. When a step succeeds this screen returns RESULT_OK and closes.
 */
public class NoviceOrientedActivity extends BasicActivity {

    /**
     * Request codes for the three buttons; onActivityResult does not tell them apart, so they only
     * keep the requests distinct.
     */
    private static final int ADD_MAIN_CAR = 1;
    private static final int SCAN_CAR = 2;
    private static final int SCAN_DEVICE = 3;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_novice_oriented;
    }

    @Override
    protected void init() {
        setToolbar((Toolbar) findViewById(R.id.title_toolbar), "添加车辆");
    }

    public void onMyClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_add_main_car:
                bundle.putString("from", "NoviceOrientedActivity");
                startForResult(bundle, ADD_MAIN_CAR, AddMainCarActivity.class);
                break;
            // Both scan buttons open the same scanner; only the "from" tag ("fromcar" or
            // "fastbind") and the request code differ.
            case R.id.btn_bind_car:
                bundle.putString("from", "fromcar");
                startForResult(bundle, SCAN_CAR, CaptureActivity.class);
                break;
            case R.id.btn_bind_device:
                bundle.putString("from", "fastbind");
                startForResult(bundle, SCAN_DEVICE, CaptureActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from any of the three requests closes this
        // screen, while a cancel leaves it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
