/*
 * Fetches orbit data for one day, either the user's own or a group's; groupId is sent as an int
 * and day as the caller's string.
 */
package com.car.keshida.api;

import com.car.keshida.dto.TargectioryDto;
import com.library.http.JsonResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TargectionryApi {
    //我的轨迹
    @FormUrlEncoded
    @POST("orbit/userOrbits.json")
    Call<JsonResult<TargectioryDto>> userOrbits(@Field("day")String day);
    //群组轨迹
    @FormUrlEncoded
    @POST("orbit/groupOrbits.json")
    Call<JsonResult<TargectioryDto>> groupOrbits(@Field("groupId")int groupId,@Field("day")String day);
}
