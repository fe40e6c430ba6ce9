/*
 * Retrofit callback that unwraps a JsonResult envelope and reduces every outcome to sucess or
 * fail. A missing body and a transport failure both report code 500001, while a body that is not
 * ok reports its own status.
 */
package com.library.http;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CallBack<T> implements Callback<JsonResult<T>> {

    @Override
    public void onResponse(Call<JsonResult<T>> call, Response<JsonResult<T>> response) {
        JsonResult<T> result=response.body();
        if (result==null){
            fail(500001);
        }else {
            // Logs the whole serialized envelope at error level for every non-null body.
            Log.e("data:", JsonUtil.toJson(result));
            if (result.isOk()) {
                sucess(result.data);
            } else {
                if(result.status == 5000103) {
                }
                fail(result.status);

            }
        }

    }

    @Override
    public void onFailure(Call<JsonResult<T>> call, Throwable t) {
        fail(500001);
        t.printStackTrace();
    }

    public abstract void sucess(T result);

    public abstract void fail(int code);
}
