/*
 * Pair of callbacks reporting whether a WeChat payment succeeded or failed.
 */
package com.car.keshida.wechatpay;

public interface IWeChatPayCallBack {
    void onSuccess();
    void onFailure();
}
