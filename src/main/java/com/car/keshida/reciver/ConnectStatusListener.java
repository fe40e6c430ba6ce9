/*
 * Logs each RongIM connection state change and, on DISCONNECTED or TOKEN_INCORRECT, reconnects
 * using the token stored in Hawk under RONG_TOKEN, but only while the stored USER_ID string is
 * non-empty. Reconnection runs only in the process whose name equals the app package. On success
 * it installs a MyReceiverMsgListener bound to the same activity, so incoming messages are handled
 * after every successful reconnect.
 */
package com.car.keshida.reciver;

import android.app.Activity;
import android.text.TextUtils;

import com.car.keshida.base.AppApplication;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import io.rong.imlib.RongIMClient;

public class ConnectStatusListener implements RongIMClient.ConnectionStatusListener {

    private Activity mActivity;
    private int mGetTokenCount = 0;  //用来控制获取token的次数

    /**
     * @param activity 当前上下文
     */
    public ConnectStatusListener(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        switch (connectionStatus) {
            case CONNECTED://连接成功。
                LogUtil.i("融云已连接");
                break;
            case CONNECTING://连接中。
                LogUtil.i("融云正在连接");
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
                LogUtil.i("融云无法连接(网络不可用)");
                break;
            case DISCONNECTED://断开连接。
                LogUtil.i("融云断开连接");
                // An empty stored user id skips reconnection entirely.
                if (!TextUtils.isEmpty(Hawk.get("USER_ID").toString())) {
                    connectRongIM(Hawk.get("RONG_TOKEN").toString());
                }
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                LogUtil.i("融云断开(被其它用户踢下)");
                break;
            case TOKEN_INCORRECT://Token不正确
                LogUtil.i("融云token不正确");
                if (!TextUtils.isEmpty(Hawk.get("USER_ID").toString())) {
                    connectRongIM(Hawk.get("RONG_TOKEN").toString());
                }
                break;
            case SERVER_INVALID://服务器无效
                LogUtil.i("融云服务器无效");
                break;
            default:
                break;
        }
    }

    private void connectRongIM(String token) {
        // Compares the package name with the name that AppApplication.getcurprocessname returns,
        // so a secondary process never opens its own connection.
        if (mActivity.getApplicationInfo().packageName.equals(AppApplication.getcurprocessname(mActivity.getApplicationContext()))) {
            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    // The counter rises on each token or connect failure but stops at 2; within
                    // this class it is read only by these checks.
                    if (mGetTokenCount < 2) {
                        mGetTokenCount++;
                    }
                }

                @Override
                public void onSuccess(String userId) {
                    LogUtil.i("融云返回的id:" + userId);
                    // A new listener is registered on each successful connect, replacing the
                    // previous one.
                    RongIMClient.setOnReceiveMessageListener(new MyReceiverMsgListener(mActivity));
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    if (mGetTokenCount < 2) {
                        mGetTokenCount++;
                    }
                }
            });
        }
    }
}
