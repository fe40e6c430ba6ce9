/*
 * Wraps one ShareSDK sign-in. Callers set the platform name and the listener, then call login,
 * which registers this object as the platform's action listener and asks for the user's profile.
 * Each callback is reposted through a main-looper handler, so the listener and the toasts run on
 * the main thread whatever thread ShareSDK calls back on.
 */
package com.car.keshida.activity.auth.shareadk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Signs in through a ShareSDK platform. A completed authorisation is handed to the
 * OnLoginListener on the main thread; a failure or cancel only shows a toast.
 */
public class LoginApi implements PlatformActionListener {

    /**
     * Platform name that ShareSDK looks up; it must be set before login, and if no platform
     * matches, login returns with no callback at all.
     */
    private String platform;
    private OnLoginListener loginListener;
    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());

    public LoginApi() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void login(Context context) {
        // The application context is kept for the toasts, so the caller's activity is not held
        // after it closes.
        this.context = context.getApplicationContext();
        Platform plat = ShareSDK.getPlatform(platform);
        if (plat == null) {
            return;
        }
        plat.setPlatformActionListener(this);
        plat.showUser(null);
    }

    @Override
    public void onComplete(final Platform plat, int action, final HashMap<String, Object> res) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null) {
                    // The listener gets a fresh copy of the result map, or an empty map when
                    // ShareSDK passes null, so it never receives null.
                    loginListener.onLogin(plat, res == null ? new HashMap<Object, Object>() : new HashMap<Object, Object>(res));
                }
            }
        });
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        toast("授权失败");
    }

    @Override
    public void onCancel(Platform plat, int action) {
        toast("授权已取消");
    }

    private void toast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
