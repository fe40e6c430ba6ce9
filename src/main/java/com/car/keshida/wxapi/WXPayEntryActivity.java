/*
 * Creates the WeChat API object with the app id and lets it parse the launching intent, which
 * calls onResp; an intent it cannot handle closes the screen at once. onNewIntent does the same
 * for a later delivery while the activity exists. onResp sends a success broadcast or an error
 * broadcast with errStr and errCode, then finishes either way.
 */
package com.car.keshida.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.car.keshida.wechatpay.WeChatPayUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the pay result; it passes the result on as a broadcast and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WeChatPayUtil.APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WeChatPayUtil.sendSuccessBroadcast(this);
        } else {
            WeChatPayUtil.sendErrorBroadcast(this, resp.errStr, resp.errCode);
        }
        finish();
    }
}
