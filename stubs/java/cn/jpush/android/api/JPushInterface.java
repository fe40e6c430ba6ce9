// Stand-in for the JPush push service (cn.jpush.android.api.JPushInterface): no push server here; the alias is kept.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    // Test hook: the alias last set.
    public static String getAlias() {
        return alias;
    }
}
