/*
 * Handles a server-side login expiry: posts a LogoutEvent on the default EventBus, opens
 * LoginActivity, sets the Hawk key IS_HAS_INPUT_GUIJI_PASSWORD to false, then finishes the
 * activities tracked by AppManager and the caller.
 */
package com.car.keshida.util;

import com.car.keshida.activity.auth.LoginActivity;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.LogoutEvent;
import com.library.utils.AppManager;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class JumpLoginActivityUtil {
    //服务器登陆失效，跳转到登录页面
    public static void jump(BasicActivity context) {
        EventBus.getDefault().post(new LogoutEvent());
        context.startActivity(LoginActivity.class);
        //重置轨迹密码输入状态
        Hawk.put("IS_HAS_INPUT_GUIJI_PASSWORD", false);
        AppManager.getAppManager().finishAllActivity();
        context.finish();
    }
}
