/*
 * Fetches a paged event list, banner entries and a token from user/getRongToken. getUerToken
 * decodes into LoginDto, the same type that login returns, and sends no fields, so it has no
 * @FormUrlEncoded.
 */
package com.car.keshida.api;

import com.car.keshida.dto.BannerDto;
import com.car.keshida.dto.LoginDto;
import com.car.keshida.dto.TimeAlixDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TimeAlixApi {

    //获取时间轴列表
    @FormUrlEncoded
    @POST("event/list.json")
    Call<JsonResult<List<TimeAlixDto>>> timeAlixList(@Field("pageNumber") int pageNumber);

    //轮播图
    @POST("article/listBanner.json")
    Call<JsonResult<List<BannerDto>>> listBanner();

    //获取用户融云token
    @POST("user/getRongToken.json")
    Call<JsonResult<LoginDto>> getUerToken();
}
