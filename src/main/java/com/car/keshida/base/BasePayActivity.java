/*
 * Base activity that starts payments and turns each result into a call to onPaySuccess or
 * onPayFailure, which subclasses implement. WeChat results arrive through a receiver registered in
 * onCreate and unregistered in onDestroy. An Alipay payment runs on its own thread and posts the
 * result to mHandler. A third channel reads a "pay_result" string from onActivityResult extras.
 */
package com.car.keshida.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.car.keshida.alipay.AlipayThread;
import com.car.keshida.alipay.PayResult;
import com.car.keshida.wechatpay.WeChatPayReceiver;
import com.car.keshida.wechatpay.WeChatPayUtil;

import java.util.Map;

public abstract class BasePayActivity extends BasicActivity {

	//设置微信支付broadcast
	private WeChatPayReceiver weChatPayReceiver=new WeChatPayReceiver() {
		@Override
		public void weChatPaySuccess() {
			onPaySuccess();
		}

		@Override
		public void weChatPayFailure(String errStr, int errCode) {
			onPayFailure();

		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 支付宝支付结果
				case 1: {
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
					String resultInfo = payResult.getResult();// 同步返回需要验证的信息

					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					Log.d("PAY","支付宝支付  resultInfo"+resultInfo+"，resultStatus="+resultStatus);
					// Only the status "9000" counts as success; any other status, or null, goes to
					// onPayFailure.
					if (TextUtils.equals(resultStatus, "9000")) {
						onPaySuccess();
						// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
					} else {
						// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
						onPayFailure();
					}
					break;
				}
				default:
					onPayFailure();
					break;
			}
		}
	};

	protected abstract void onPaySuccess();
	protected abstract void onPayFailure();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeChatPayUtil.register(this, weChatPayReceiver);
	}

	protected  void unionPay(@NonNull String tn){


	}


	protected  void wechatPay(String appId,String partnerId,String prepayId,String packageValue,String nonceStr,String timeStamp,String sign){
		// WeChatPayUtil.pay takes nonceStr and timeStamp before packageValue, unlike this method's
		// parameter order, so keep the mapping when editing.
		WeChatPayUtil.pay(context,appId,partnerId,prepayId,nonceStr,timeStamp,packageValue,sign,"qwer");
	}

	protected  void alipay(String orderStr){
		AlipayThread payThread = new AlipayThread(this,mHandler, orderStr);
		payThread.start();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		if(null != data && null != data.getExtras()){
			String str = data.getExtras().getString("pay_result");
			// A missing result string, a "cancel" result and any unknown value trigger no
			// callback.
			if (str == null) {
				return;
			}

			if( str.equalsIgnoreCase("success") ) {
				onPaySuccess();
			} else if ( str.equalsIgnoreCase("fail") ){
				onPayFailure();
			} else if ( str.equalsIgnoreCase("cancel") ){
				// 取消支付不做处理
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		WeChatPayUtil.unregister(this,weChatPayReceiver);
	}


}
