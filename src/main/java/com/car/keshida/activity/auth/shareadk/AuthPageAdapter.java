/*
 * Changes the ShareSDK authorization page so that its logo is hidden when the page is created.
 */
package com.car.keshida.activity.auth.shareadk;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class AuthPageAdapter extends AuthorizeAdapter {
    @Override
    public void onCreate() {
        hideShareSDKLogo();
    }
}
