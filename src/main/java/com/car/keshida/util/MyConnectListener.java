/*
 * Logs RongIM connection changes: DISCONNECTED and NETWORK_UNAVAILABLE are both logged as
 * unconnected, CONNECTED as connected, and any other status is ignored, with no reconnect or state
 * change.
 */
package com.car.keshida.util;

import com.library.utils.LogUtil;

import io.rong.imlib.RongIMClient;

public class MyConnectListener implements RongIMClient.ConnectionStatusListener {

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED //断开连接
                || connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
            LogUtil.i("当前融云状态UNCONNECTED");
        } else if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            LogUtil.i("当前融云状态CONNECTED");
        }
    }
}
