/*
 * Declares the account, device-binding and car-registration endpoints as a Retrofit service
 * interface; Retrofit turns each method into an HTTP POST to the annotated path, resolved against
 * the base URL of the Retrofit instance that creates the proxy. Methods with @Field parameters are
 * @FormUrlEncoded, so each argument is sent under the annotation's key, not the Java parameter
 * name; createCar's gearBox, for example, is sent as grearBox. Each method returns an unexecuted
 * Call that sends nothing until the caller runs execute or enqueue, and a Call can run only once,
 * so a repeat needs clone. Every response body is decoded into JsonResult, with EmptyDto where
 * only the status matters.
 */
package com.car.keshida.api;

import com.car.keshida.dto.CarListBrandDto;
import com.car.keshida.dto.CarListModelDto;
import com.car.keshida.dto.LoginDto;
import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {

    //获取验证码
    @FormUrlEncoded
    @POST("auth/getCaptcha.json")
    Call<JsonResult<EmptyDto>> getCode(@Field("phone") String phone, @Field("type") int type);

    //登录
    @FormUrlEncoded
    @POST("auth/login.json")
    Call<JsonResult<LoginDto>> login(@Field("phone") String phone, @Field("password") String password);

    //第三方登录
    @FormUrlEncoded
    @POST("auth/social.json")
    Call<JsonResult<LoginDto>> sociallogin(@Field("openId") String openId, @Field("nickName") String nickName,
                                           @Field("avatar") String avatar, @Field("type") int type);

    //第三方注册
    @FormUrlEncoded
    @POST("auth/socialRegistor.json")
    Call<JsonResult<LoginDto>> socialRegistor(@Field("openId") String openId, @Field("nickName") String nickName,
                                              @Field("avatar") String avatar, @Field("type") int type,
                                              @Field("phone") String phone, @Field("password") String password,
                                              @Field("captcha") String captcha);


    //验证码验证
    @FormUrlEncoded
    @POST("auth/checkoutCaptcha.json")
    Call<JsonResult<EmptyDto>> checkoutCaptcha(@Field("phone") String phone, @Field("captcha") String captcha);

    //重置密码
    @FormUrlEncoded
    @POST("auth/setPassWord.json")
    Call<JsonResult<EmptyDto>> setPassWord(@Field("phone") String phone, @Field("passWord") String passWord,
                                           @Field("captcha") String captcha);

    //注册
    @FormUrlEncoded
    @POST("auth/registor.json")
    Call<JsonResult<LoginDto>> registor(@Field("phone") String phone, @Field("captcha") String captcha,
                                        @Field("password") String password);

    //设备绑定
    @FormUrlEncoded
    @POST("device/bindDevice.json")
    Call<JsonResult<EmptyDto>> bindDevice(@Field("deviceId") String deviceId, @Field("simNo") String simNo,
                                          @Field("password") String password);

    //设置密码
    @FormUrlEncoded
    @POST("user/pwdEdit.json")
    Call<JsonResult<EmptyDto>> pwdEdit(@Field("passWord") String passWord);

    //更改手机号码
    @FormUrlEncoded
    @POST("user/phoneEdit.json")
    Call<JsonResult<EmptyDto>> changePhome(@Field("phone") String phone, @Field("captcha") String captcha,
                                           @Field("preCaptcha") String preCaptcha);

    //修改轨迹密码
    @FormUrlEncoded
    @POST("user/updateOrbitPass.json")
    Call<JsonResult<EmptyDto>> setPathPassWord(@Field("password") String password, @Field("oldPass") String oldPass);

    //添加车辆
    @FormUrlEncoded
    @POST("car/create.json")
    Call<JsonResult<EmptyDto>> createCar(@Field("province") String province, @Field("carNo") String carNo,
                                         @Field("brand") String brand, @Field("vehicles") String vehicles,
                                         @Field("models") String models, @Field("engine") String engine,
                                         @Field("frame") String frame, @Field("grearBox") String gearBox,
                                         @Field("fuel") String fuel);


    //车辆品牌
    @POST("car/listBrand.json")
    Call<JsonResult<List<CarListBrandDto>>> listBrand();
    //车辆车系
    @FormUrlEncoded
    @POST("car/listVehicles.json")
    Call<JsonResult<List<CarListModelDto>>> listVehicles(@Field("brand") String brand);
    //车辆款式
    @FormUrlEncoded
    @POST("car/listModel.json")
    Call<JsonResult<List<CarListModelDto>>> listModel(@Field("vehicles") String vehicles);

    //车辆绑定
    @FormUrlEncoded
    @POST("car/bindCar.json")
    Call<JsonResult<EmptyDto>> bindCar(@Field("carId") String carId);
}
