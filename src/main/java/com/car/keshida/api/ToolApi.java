/*
 * Declares map, remote-capture, navigation-sharing, event and album endpoints as Retrofit POST
 * calls, with form fields only where there are parameters. Coordinates are doubles, which
 * Retrofit's default conversion writes with toString, while page numbers here are Strings. Two
 * pairs of methods share a path but decode differently. startNavi and startNavigat both post to
 * navigation/startNavigat.json, giving a NaviBean with no fields or a TakeFriendDto when sent with
 * location, phone and address. getBookEventList reuses event/list.json from TimeAlixApi but
 * decodes EventNoteBean items.
 */
package com.car.keshida.api;

import com.car.keshida.dto.EventNoteBean;
import com.car.keshida.dto.NaviBean;
import com.car.keshida.dto.SecurityInfoDto;
import com.car.keshida.dto.SetCurentPositionDto;
import com.car.keshida.dto.TakeFriendDto;
import com.car.keshida.dto.VideoBean;
import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ToolApi {

    @POST("map/securityInfo.json")
    Call<JsonResult<SecurityInfoDto>> securityInfo();

    //远程拍照
    @POST("album/open.json")
    Call<JsonResult<EmptyDto>> remoteTakePhoto();

    //闪拍
    @POST("album/vedio.json")
    Call<JsonResult<EmptyDto>> remoteTakeVideo();

    //远程电子围栏
    @FormUrlEncoded
    @POST("map/setTarget.json")
    Call<JsonResult<EmptyDto>> setTarget(@Field("locLat") double locLat,@Field("locLng")double locLng,@Field("address")String address);

    //设置当前位置
    @FormUrlEncoded
    @POST("map/setCurentPosition.json")
    Call<JsonResult<SetCurentPositionDto>> setCurentPosition(@Field("locLat") double locLat, @Field("locLng")double locLng);

    //开启导航
    @POST("navigation/startNavigat.json")
    Call<JsonResult<NaviBean>> startNavi();

    //同行者位置分享
    @POST("navigation/shareLocation.json")
    Call<JsonResult<SecurityInfoDto>> shareLocation();

    //请求分享
    @POST("navigation/getShortShareUrl.json")
    Call<JsonResult<SecurityInfoDto>> shareUserLocation();

    //带好友导航
    @FormUrlEncoded
    @POST("navigation/startNavigat.json")
    Call<JsonResult<TakeFriendDto>> startNavigat(@Field("locLat") double locLat, @Field("locLng") double locLng,
                                                 @Field("phone") String phone,@Field("address") String address);

    //获取预约工单
    @FormUrlEncoded
    @POST("event/list.json")
    Call<JsonResult<List<EventNoteBean>>> getBookEventList(@Field("pageNumber") String pageNumber);

    //碰撞视频列表
    @FormUrlEncoded
    @POST("album/listCrash.json")
    Call<JsonResult<List<VideoBean>>> getCrashVideoList(@Field("pageNumber") String pageNumber);

    //回放列表
    @FormUrlEncoded
    @POST("album/list.json")
    Call<JsonResult<List<VideoBean>>> getAlbumList(@Field("pageNumber") String pageNumber,@Field("lastDay") String lastDay);

    //删除相册文件
    @FormUrlEncoded
    @POST("album/delete.json")
    Call<JsonResult<EmptyDto>> deleteRemotePhoto(@Field("id") String id);
}
