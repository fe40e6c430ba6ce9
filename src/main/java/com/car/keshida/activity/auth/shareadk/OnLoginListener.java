/*
 * Callbacks for a platform login result map and for registering the user info; each returns a
 * boolean.
 */
package com.car.keshida.activity.auth.shareadk;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface OnLoginListener {
    public boolean onLogin(Platform platform, HashMap<Object, Object> res);
    public boolean onRegister(ShareUserInfo shareUserInfo);
}
