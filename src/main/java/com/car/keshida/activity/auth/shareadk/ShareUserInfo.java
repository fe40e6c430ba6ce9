package com.car.keshida.activity.auth.shareadk;

/**
 * The third-party account handed to OnLoginListener.onRegister.
 */
public class ShareUserInfo {
}
