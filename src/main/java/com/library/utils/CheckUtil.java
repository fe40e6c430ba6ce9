/*
 * Input checks for null or blank values, phone numbers and null-safe string equality.
 */
package com.library.utils;

import java.util.regex.Pattern;

public class CheckUtil {

    //手机号：1开头的11位数字
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isNull(Object object) {
        // Also true for any object whose toString is empty or only whitespace, such as "  ".
        return object == null || object.toString().trim().length() == 0;
    }

    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean checkEquels(String a, String b) {
        // Two nulls count as equal; a null and a non-null do not.
        return a == null ? b == null : a.equals(b);
    }
}
