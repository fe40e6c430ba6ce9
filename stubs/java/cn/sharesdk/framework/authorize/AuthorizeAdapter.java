// Stand-in for ShareSDK's AuthorizeAdapter (customises the authorisation page, which does not exist here).
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {
    public void onCreate() {
    }

    public void hideShareSDKLogo() {
    }
}
