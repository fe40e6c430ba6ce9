/*
 * Helpers around the WeChat Open SDK. pay builds a PayReq from the server-issued order fields and
 * sends it through an IWXAPI bound to APP_ID. The result travels back inside the app as a
 * package-scoped broadcast. sendSuccessBroadcast and sendErrorBroadcast emit that broadcast with
 * the status, error text and code extras that WeChatPayReceiver reads. A receiver passed to
 * register gets these broadcasts until unregister is called for it on the same activity.
 */
package com.car.keshida.wechatpay;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付工具类
 */
public class WeChatPayUtil {
    /**
     * Both the IWXAPI instance and every PayReq take this value, so it must be the app id known to
     * WeChat.
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";// 开放平台上申请的备案通过审核的id
    /******************************************** 以下内容不需要修改 *******************************************************/
    public static final String Action = "com.payutils.Intent.WechatPayAction";
    public static final String EXTRA_STATUS = "extra_status";
    public static final String ERR_STR = "err_str";
    public static final String ERR_CODE = "err_code";
    /**
     * Status values carried in EXTRA_STATUS. The receiver also uses ERROR as the default when the
     * status or error code extra is missing.
     */
    public static final int ERROR = 0;
    public static final int SUCCESS = 1;
    /**
     * From the SDK level in SDK_RECEIVER_FLAGS onward, register passes this flag so the receiver
     * is not exported to other apps. Older levels use the two-argument call.
     */
    private static final int RECEIVER_NOT_EXPORTED = 0x4;
    private static final int SDK_RECEIVER_FLAGS = 33;

    /**
     * 微信支付
     *
     * @param activity
     * @param appId
     * @param partnerid 微信支付商户号
     * @param prepayid  预支付码
     * @param noncestr  随机串，防重发
     * @param timestamp 时间戳，防重发
     * @param packageX  商家根据财付通文档填写的数据和签名
     * @param sign      商家根据微信开放平台文档对数据做的签名
     * @param extData   商户自定义数据
     */
    public static void pay(final Activity activity, String appId, String partnerid, String prepayid, String noncestr, String timestamp, String packageX, String sign, String extData) {
        // The SDK instance is created and registered with APP_ID before sendReq hands the request
        // to the WeChat app. The payment outcome does not come back through this method.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID); // 上下文、申请的备案id
        PayReq request = new PayReq();
        request.prepayId = prepayid;// 预支付码
        request.appId = APP_ID;// 微信开放平台审核通过的应用APPID 和微信开放平台上申请的备案id一样
        request.partnerId = partnerid;// 微信支付分配的商户号
        request.packageValue = packageX;// 商家根据财付通文档填写的数据和签名
        request.nonceStr = noncestr;// 随机串，防重发
        request.timeStamp = timestamp;// 时间戳，防重发
        request.sign = sign;// 商家根据微信开放平台文档对数据做的签名
        api.registerApp(APP_ID); // 注册app和应用程序id
        Log.e("支付信息appId", "" + request.appId);
        Log.e("支付信息prepayId", "" + request.prepayId);
        Log.e("支付信息partnerId", "" + request.partnerId);
        Log.e("支付信息packageValue", "" + request.packageValue);
        Log.e("支付信息nonceStr", "" + request.nonceStr);
        Log.e("支付信息sign", "" + request.sign);
        Log.e("支付信息timeStamp", "" + request.timeStamp);
        boolean isCheck = request.checkArgs();
        Log.e("检查参数是否正确", "" + isCheck);
        api.sendReq(request); // 发送请求支付请求
    }

    /**
     * 发送成功广播
     *
     * @param activity
     */
    public static void sendSuccessBroadcast(Activity activity) {
        Intent i = new Intent(Action);
        // setPackage limits delivery to receivers in this app's own package.
        i.setPackage(activity.getPackageName());
        i.putExtra(EXTRA_STATUS, SUCCESS);
        activity.sendBroadcast(i);
    }

    /**
     * 发送失败广播
     *
     * @param activity
     */
    public static void sendErrorBroadcast(Activity activity, String errStr, int errCode) {
        Intent i = new Intent(Action);
        i.setPackage(activity.getPackageName());
        // The error text and code travel with the ERROR status, and the receiver passes them to
        // weChatPayFailure.
        i.putExtra(EXTRA_STATUS, ERROR);
        i.putExtra(ERR_STR, errStr);
        i.putExtra(ERR_CODE, errCode);
        activity.sendBroadcast(i);
    }

    /**
     * 注册广播
     *
     * @param activity
     * @param weChatPayReceiver
     */
    public static void register(Activity activity, WeChatPayReceiver weChatPayReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Action);
        if (Build.VERSION.SDK_INT >= SDK_RECEIVER_FLAGS) {
            activity.registerReceiver(weChatPayReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(weChatPayReceiver, filter);
        }
    }

    /**
     * Must pair with an earlier register of the same receiver; Android throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public static void unregister(Activity activity, WeChatPayReceiver weChatPayReceiver) {
        activity.unregisterReceiver(weChatPayReceiver);
    }
}
