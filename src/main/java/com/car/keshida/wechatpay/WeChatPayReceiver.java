/*
 * Base receiver that decodes the payment result broadcast and dispatches it to a success method or
 * a failure method, which subclasses implement.
 */
package com.car.keshida.wechatpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class WeChatPayReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing status defaults to ERROR, so such an intent takes the failure path. Status
        // values other than SUCCESS and ERROR are ignored.
        int status = intent.getIntExtra(WeChatPayUtil.EXTRA_STATUS, WeChatPayUtil.ERROR);
        String errStr = intent.getStringExtra(WeChatPayUtil.ERR_STR);
        int errCode = intent.getIntExtra(WeChatPayUtil.ERR_CODE, WeChatPayUtil.ERROR);
        switch (status) {
            case WeChatPayUtil.SUCCESS:
                weChatPaySuccess();
                break;
            case WeChatPayUtil.ERROR:
                weChatPayFailure(errStr, errCode);
                break;
        }
    }

    public abstract void weChatPaySuccess();

    public abstract void weChatPayFailure(String errStr, int errCode);
}
