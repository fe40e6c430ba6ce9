/*
 * Keeps one shared OkHttpClient behind a lazily created singleton and sends asynchronous GET
 * requests. Each outcome becomes one IResultListener call: a network failure gives code -1 with
 * the exception message, a non-2xx reply gives the HTTP code and message, and a 2xx reply passes
 * the response body.
 */
package com.car.keshida.api;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 不经过 Http（无会话头）的简单请求，结果在 OkHttp 的线程上回调。
 */
public class CarHttpClient {

    private static CarHttpClient instance;
    private OkHttpClient client = new OkHttpClient();

    public static synchronized CarHttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new CarHttpClient();
        }
        return instance;
    }

    public void requestByGet(String url, final IResultListener listener) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful covers codes 200 to 299.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFail(response.code(), response.message());
                }
                // The response is closed as soon as onSuccess returns, so the listener must read
                // the body inside that call.
                response.close();
            }
        });
    }
}
