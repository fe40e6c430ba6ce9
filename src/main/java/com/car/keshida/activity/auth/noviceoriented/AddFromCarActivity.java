/*
 * Opens the code scanner during onCreate and again from the scan button, each time passing on the
 * "from" value read from the extras. Only a RESULT_OK reply to request code SCAN is forwarded to
 * the caller.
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
 * Adds a device by scanning its code. The scanner opens at once and again from the button; a
 * successful bind closes this screen with RESULT_OK.
 */
public class AddFromCarActivity extends BasicActivity {

    private static final int SCAN = 1;

    /**
     * Stays an empty string when the extras carry no "from" entry, so the scanner gets an empty
     * value rather than null.
     */
    private String from = "";

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null && bundle.getString("from") != null) {
            from = bundle.getString("from");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_from_car;
    }

    @Override
    protected void init() {
        setToolbar((Toolbar) findViewById(R.id.title_toolbar), "添加设备");
        // The scan starts from init, so the scanner is launched before the user has touched
        // anything on this screen.
        scan();
    }

    public void onMyClick(View view) {
        if (view.getId() == R.id.btn_scan) {
            scan();
        }
    }

    private void scan() {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        startForResult(bundle, SCAN, CaptureActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled scan, leaves this screen open so the user can
        // press the scan button again.
        if (requestCode == SCAN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
