/*
 * Runs the Alipay PayTask on its own thread, away from the main thread, and posts the returned map
 * to the caller's handler when payV2 returns.
 */
package com.car.keshida.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 调起支付宝支付，结果以 what=1、obj=Map<String,String> 发给 handler。
 */
public class AlipayThread extends Thread {

    private Activity activity;
    private Handler handler;
    private String orderStr;

    public AlipayThread(Activity activity, Handler handler, String orderStr) {
        this.activity = activity;
        this.handler = handler;
        this.orderStr = orderStr;
    }

    @Override
    public void run() {
        // The second argument asks the SDK to show its own loading indicator while the payment
        // runs.
        Map<String, String> result = new PayTask(activity).payV2(orderStr, true);
        // obtainMessage takes a pooled Message and sets what and obj in one call.
        Message msg = handler.obtainMessage(1, result);
        handler.sendMessage(msg);
    }
}
