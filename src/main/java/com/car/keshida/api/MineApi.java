/*
 * Declares the profile, settings, device, car, group, message, payment and feedback endpoints as a
 * Retrofit service; each is an HTTP POST whose Call stays idle until it is executed or enqueued.
 * Methods with @Field parameters send form fields under the annotated keys. Methods without fields
 * carry no @FormUrlEncoded, because Retrofit refuses form encoding with no field. setUserIcon is
 * the only multipart call, and the user, setting and car setters share a generic property and
 * value pair.
 */
package com.car.keshida.api;

import com.car.keshida.dto.CarBean;
import com.car.keshida.dto.CarInfoBean;
import com.car.keshida.dto.DeviceBean;
import com.car.keshida.dto.GroupBean;
import com.car.keshida.dto.MessageBean;
import com.car.keshida.dto.OrderBean;
import com.car.keshida.dto.SettingBean;
import com.car.keshida.dto.UserBean;
import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * getCode here sends only phone, without the type field that AuthApi.getCode sends to the same
 * auth/getCaptcha.json path. advancePay and setUserIcon decode their data as a plain String.
 */
public interface MineApi {
    @POST("profile/getSetting.json")
    Call<JsonResult<List<SettingBean>>> getSettings();

    //设备列表
    @POST("device/list.json")
    Call<JsonResult<List<DeviceBean>>> getMyDeviceList();

    //车辆列表
    @POST("car/list.json")
    Call<JsonResult<List<CarBean>>> getMyCarList();

    //获取用户信息
    @FormUrlEncoded
    @POST("user/userCenter.json")
    Call<JsonResult<UserBean>> getUserInfo(@Field("uid") String uid);

    //订单列表
    @POST("order/list.json")
    Call<JsonResult<List<OrderBean>>> getOrderList();

    //设置设置项
    @FormUrlEncoded
    @POST("profile/setSetting.json")
    Call<JsonResult<SettingBean>> setSettingProperty(@Field("property") String property, @Field("value") String value);

    //设置用户属性
    @FormUrlEncoded
    @POST("profile/setProperty.json")
    Call<JsonResult<EmptyDto>> setUserProperty(@Field("property") String property, @Field("value") String value);

    //设置车辆属性
    @FormUrlEncoded
    @POST("car/edit.json")
    Call<JsonResult<EmptyDto>> setCarProperty(@Field("carId") String carId,@Field("property") String property, @Field("value") String value);


    //等级充值
    @FormUrlEncoded
    @POST("payment/prePay.json")
    Call<JsonResult<String>> advancePay(@Field("packageId") String packageId, @Field("pluginId")String pluginId);

    //获取验证码
    @FormUrlEncoded
    @POST("auth/getCaptcha.json")
    Call<JsonResult<EmptyDto>> getCode(@Field("phone") String phone);

    //解除绑定辅助车辆
    @FormUrlEncoded
    @POST("car/unBindCar.json")
    Call<JsonResult<EmptyDto>> unBandFormCar(@Field("carId") String carId);

    //解除绑定主车辆
    @FormUrlEncoded
    @POST("car/unBindMain.json")
    Call<JsonResult<EmptyDto>> unBandMainCar(@Field("carId") String carId,@Field("code")String code);

    /**
     * Sends only the group id; the reply carries nothing beyond the JsonResult status.
     */
    @FormUrlEncoded
    @POST("group/join.json")
    Call<JsonResult<EmptyDto>> joinGroup(@Field("groupId") String groupId);

    /**
     * The part name closes its own quoted value, so Retrofit's Content-Disposition header reads
     * form-data; name="avatar"; filename="camera.jpg", giving every upload that filename whatever
     * the image. The RequestBody supplies the content type and the bytes.
     */
    @Multipart
    @POST("profile/updateAvatar.json")
    Call<JsonResult<String>> setUserIcon(@Part("avatar\"; filename=\"camera.jpg") RequestBody avatar);

    @POST("group/list.json")
    Call<JsonResult<List<GroupBean>>> getGroupList();

    /**
     * Every field is a String, including maxNum and the enLocation, enStatus and agreeShare flags,
     * so callers must format them into the values the server expects.
     */
    @FormUrlEncoded
    @POST("group/create.json")
    Call<JsonResult<EmptyDto>> createGroup(@Field("name") String name, @Field("maxNum") String maxNum,
                                             @Field("description") String description, @Field("enLocation") String enLocation,
                                             @Field("enStatus") String enStatus, @Field("agreeShare") String agreeShare);

    /**
     * Only the device id is sent; unlike setDevicePsw, no password travels with it.
     */
    @FormUrlEncoded
    @POST("device/restoreDefPass.json")
    Call<JsonResult<EmptyDto>> setDefaultDevicePsw(@Field("deviceId")String deviceId);

    /**
     * Marks one device by id through device/setDefault; setDefaultCar does the same for cars
     * through car/setDefault.
     */
    @FormUrlEncoded
    @POST("device/setDefault.json")
    Call<JsonResult<EmptyDto>> setDefaultDevice(@Field("deviceId")String deviceId);

    @FormUrlEncoded
    @POST("device/updatePass.json")
    Call<JsonResult<EmptyDto>> setDevicePsw(@Field("deviceId")String deviceId, @Field("password")String password);

    @FormUrlEncoded
    @POST("car/setDefault.json")
    Call<JsonResult<EmptyDto>> setDefaultCar(@Field("carId")String carId);

    /**
     * Returns a single CarInfoBean for the given car id, unlike the CarBean list that getMyCarList
     * returns.
     */
    @FormUrlEncoded
    @POST("car/carInfo.json")
    Call<JsonResult<CarInfoBean>> getCarInfo(@Field("carId")String carId);

    //检验登录密码
    @FormUrlEncoded
    @POST("user/checkPass.json")
    Call<JsonResult<Boolean>> checkPass(@Field("password")String password);

    //解除设备绑定
    @FormUrlEncoded
    @POST("device/unBindDevice.json")
    Call<JsonResult<EmptyDto>> unBindDevice(@Field("deviceId")String deviceId);

    //消息列表
    @FormUrlEncoded
    @POST("common/listMessage.json")
    Call<JsonResult<List<MessageBean>>> getMessageList(@Field("pageNumber")int pageNumber);

    //删除消息
    @FormUrlEncoded
    @POST("common/delete.json")
    Call<JsonResult<EmptyDto>> deleteMessage(@Field("id")String id);

    //发送解绑短信验证码
    @FormUrlEncoded
    @POST("car/sendUnbindCaptcha.json")
    Call<JsonResult<EmptyDto>> sendUnbindCaptcha(@Field("carId")String carId);

    /**
     * Feedback is a single free-text content field, and the reply carries only status.
     */
    @FormUrlEncoded
    @POST("common/feedback.json")
    Call<JsonResult<EmptyDto>> setFeedback(@Field("content")String content);

}
