/*
 * Callback pair for raw HTTP requests: the response body on success, otherwise a code and message.
 */
package com.car.keshida.api;

import okhttp3.ResponseBody;

public interface IResultListener {

    /**
     * 请求成功
     *
     */
    void onSuccess(ResponseBody body);

    /**
     * 请求失败
     *
     */
    void onFail(int resultCode, String message);


}
