/*
 * Builds one shared Retrofit client for the base URL in the server_url string resource. It uses
 * Gson that reads and writes dates as yyyy-MM-dd HH:mm:ss, and an OkHttp client that passes every
 * request through RequestHeaderInterceptor. initHttp must run before the http field is read;
 * createApi then returns Retrofit implementations of API interfaces.
 */
package com.library.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.library.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Http {

    public static Http http;
    public static String user_session;

    private Retrofit retrofit;

    private Http(String baseUrl) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestHeaderInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public static void initHttp(Context context) {
        // Each call replaces http with a new client. Retrofit throws if the base URL is malformed
        // or its path does not end in a slash.
        http = new Http(context.getString(R.string.server_url));
    }

    public <T> T createApi(Class<T> cls) {
        return retrofit.create(cls);
    }
}
