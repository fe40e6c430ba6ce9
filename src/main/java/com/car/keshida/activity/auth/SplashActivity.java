/*
 * Decides where the app goes at launch. On the first launch it opens the guide screen at once.
 * Otherwise it starts two background services and, after two seconds, opens the main screen if the
 * stored login flags allow it, or the login screen if not. init makes this choice, the delayed
 * switch is posted on handler, and onDestroy cancels it.
 */
package com.car.keshida.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.car.keshida.R;
import com.car.keshida.activity.main.MainActivity;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.service.LocalService;
import com.car.keshida.service.RangeService;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.Bugly;

public class SplashActivity extends BasicActivity {
    private Handler handler = new Handler();

    private void startHandler() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The main screen opens only when HAS_LOGIN is stored as true and
                // NO_PASSWORD_LOGIN is true or unset, since it defaults to true. An install with
                // neither key stored goes to login.
                if (Hawk.get("HAS_LOGIN", false) && Hawk.get("NO_PASSWORD_LOGIN", true)) {
                    startActivity(MainActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                // Finishing takes the splash off the back stack, so Back from the next screen does
                // not come here.
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    public int getViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void init() {
        // first_in defaults to true, so an install with nothing stored always takes the guide
        // branch.
        boolean isFirstIn = Hawk.get("first_in", true);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        if (isFirstIn) {
            startActivity(null, GuideActivity.class);
            this.finish();
        } else {
            startHandler();
            startService(new Intent(this, LocalService.class));
            startService(new Intent(this, RangeService.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash within the delay drops the pending switch to the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
