/*
 * String key names shared by the code that writes stored values and the code that reads them back.
 * RequestHeaderInterceptor reads SESSION_ID from Hawk under one of these keys. Because the string,
 * not the constant name, is the stored key, changing any value here loses access to data already
 * saved under the old string.
 */
package com.library.tool;

public class PreferenceKey {

    /**
     * The stored key is user_session, not the constant's own name.
     */
    public static final String SESSION_ID="user_session";

    /**
     * Most constants use their own name as the key string, so the value must be kept in step with
     * the name.
     */
    public static final String PASSWORD="PASSWORD";
    public static final String LOGIN_DTO="LOGIN_DTO";
    public static final String USER="USER";
    public static final String FIRST_IN="first_in";
    public static final String IS_HAS_INPUT_GUIJI_PASSWORD="IS_HAS_INPUT_GUIJI_PASSWORD";
    public static final String IS_SHOW_FRIENDSDIRECTION="IS_SHOW_FRIENDSDIRECTION";
    public static final String IS_SHOW_APPOINTMENTNAVIGATION="IS_SHOW_APPOINTMENTNAVIGATION";
    public static final String NO_PASSWORD_LOGIN="NO_PASSWORD_LOGIN";
    public static final String HAS_LOGIN="HAS_LOGIN";
    public static final String RONG_TOKEN="RONG_TOKEN";
    public static final String RemoteTP="RemoteTP";
    public static final String USER_ID="USER_ID";
    public static final String NICK_NAME="NICK_NAME";
    /**
     * PHONE maps to the lowercase string mobile, which breaks the name-equals-value pattern of
     * most keys.
     */
    public static final String PHONE="mobile";
    public static final String USER_AVATAR="USER_AVATAR";
    //SEARCH
    public  static final  String SEARCH_HISTORY="SEARCH_HISTORY";
    //guide
    public  static final  String IS_SHOW_GUIDE="IS_SHOW_GUIDE";
    // vip
    public static final String IS_VIP="IS_VIP";
    /**
     * VIP and IS_VIP are separate keys, so a value saved under one is not seen under the other.
     */
    public static final String VIP="VIP";
    public static final String USER_INFO="USER_INFO";
    public  static final String  USER_TOKEN="USER_TOKEN";

    /**
     * Key strings are kept exactly as spelled; correcting a spelling would stop reads of data
     * already stored.
     */
    public static final String IS_SHOW_VIOLATIONINQUIRY="IS_SHOW_VIOLATIONINQUIRY";
    public static final String IS_SHOW_VEHICLEANTITHEF="IS_SHOW_VEHICLEANTITHEF";
    public static final String IS_SHOW_TARGECTORYPLAYBACK="IS_SHOW_TARGECTORYPLAYBACK";
    public static final String IS_SHOW_REALTIMEPHOTO="IS_SHOW_REALTIMEPHOTO";
    public static final String IS_SHOW_CAR_LOCATION="IS_SHOW_CAR_LOCATION";

}
