/*
 * OkHttp interceptor that adds a sign header to every outgoing request, plus a sessionId header
 * when a session id is stored in Hawk. The sign value is the MD5 of the session id followed by a
 * fixed suffix, or of the suffix alone when no session id is stored.
 */
package com.library.http;

import com.library.tool.PreferenceKey;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        String sessinId = Hawk.get(PreferenceKey.SESSION_ID);
        if(!CheckUtil.isNull(sessinId)) {
            builder.addHeader("sessionId", sessinId);
            builder.addHeader("sign", StringUtil.MD5(sessinId + "SIGN_SALT_PLACEHOLDER"));
        } else {
            builder.addHeader("sign", StringUtil.MD5("SIGN_SALT_PLACEHOLDER"));
        }
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
