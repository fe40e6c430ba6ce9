/*
 * Static helpers for display text and lenient parsing: distances and dates to strings, dp to
 * pixels, strings to numbers with 0 on any failure, the app version name, and a numeric form of a
 * dotted version for comparison.
 */
package com.car.keshida.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.library.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    //距离（米）：不足1000米显示米，否则显示公里
    public static String format(String distance) {
        double meters = parseDouble(distance);
        // Example: "850.6" rounds to 851米 and "1234" gives 1.2公里; unparseable text gives 0米.
        // String.format uses the default locale, so the decimal mark can differ.
        if (meters < 1000) {
            return Math.round(meters) + "米";
        }
        return String.format("%.1f公里", meters / 1000);
    }

    //日期：yyyy-MM-dd
    public static String format(long millis) {
        return DateUtil.parseToDate(millis);
    }

    public static String formatTime(long millis) {
        // Builds a new formatter on each call, using the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    public static int dpToPx(int dp, Resources resources) {
        // Example: 45dp at density 2.75 is 123.75, rounded to 124px.
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    public static double parseDouble(String text) {
        try {
            // trim() on null throws NullPointerException, which the catch turns into 0 like any
            // malformed text.
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string when the package is not found.
            return "";
        }
    }

    //"1.2.3" -> 1002003：每段占三位，可直接比较大小；缺的段按0，非数字忽略
    public static int parseVersion(String version) {
        // Example: "v2.10.3-beta" splits into v2, 10, 3-beta; dropping non-digits gives 2, 10, 3,
        // so the loop builds 2, then 2010, then 2010003. A fourth segment is ignored.
        String[] parts = version == null ? new String[0] : version.trim().split("\\.");
        int value = 0;
        for (int i = 0; i < 3; i++) {
            int part = 0;
            if (i < parts.length) {
                String digits = parts[i].replaceAll("\\D", "");
                if (digits.length() > 0) {
                    // A segment longer than three digits is capped at 999, which keeps the total
                    // within 999999999 and inside int range.
                    part = digits.length() > 3 ? 999 : Integer.parseInt(digits);
                }
            }
            value = value * 1000 + part;
        }
        return value;
    }
}
