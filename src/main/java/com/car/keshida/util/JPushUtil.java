/*
 * Holds a single instance: init builds it on the application context, get returns it, and get
 * gives null until init has run. setAlias sends a new sequence number with each call, starting at
 * 1.
 */
package com.car.keshida.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

//极光推送工具类：登录后按用户 id 设置别名
public class JPushUtil {

    private static JPushUtil instance;
    private final Context context;
    private int sequence;

    private JPushUtil(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // The application context keeps the static instance from holding on to an Activity.
        instance = new JPushUtil(context.getApplicationContext());
    }

    public static JPushUtil get() {
        return instance;
    }

    public void setAlias(String alias) {
        JPushInterface.setAlias(context, ++sequence, alias);
    }
}
