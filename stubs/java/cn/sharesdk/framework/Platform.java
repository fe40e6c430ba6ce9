// Stand-in for ShareSDK's Platform (sign-in): no WeChat/QQ app here, so authorising answers cancel unless a
// test has set the account the platform reports (setTestAccount); then it completes with that account.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private static final Map<String, String[]> testAccounts = new HashMap<>();

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    // Test hook: the account this platform reports when authorised; userId null clears it.
    public static void setTestAccount(String platformName, String userId, String userName, String userIcon) {
        if (userId == null) testAccounts.remove(platformName);
        else testAccounts.put(platformName, new String[]{userId, userName, userIcon});
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        answer(ACTION_USER_INFOR);
    }

    private void answer(final int action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String[] a = testAccounts.get(name);
                if (a != null) db.set(a[0], a[1], a[2]);
                if (listener == null) return;
                if (a == null) {
                    listener.onCancel(Platform.this, action);
                    return;
                }
                HashMap<String, Object> res = new HashMap<>();
                res.put("id", a[0]);
                res.put("nickname", a[1]);
                res.put("icon", a[2]);
                listener.onComplete(Platform.this, action, res);
            }
        });
    }

    public static class ShareParams {
    }
}
