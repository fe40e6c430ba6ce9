/*
 * Formats and parses dates in the default locale and time zone, and builds elapsed-time strings
 * from days, hours and minutes. Each call builds its own SimpleDateFormat, because that class is
 * not thread-safe.
 */
package com.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Gives the month and day of the date that lies days before now. Calendar handles month and
     * year rollover, so on March 1, days 1 gives 02-28 or 02-29.
     */
    private static String daysAgoMD(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format("MM-dd", calendar.getTime());
    }

    public static String parseToDate(long time) {
        return format("yyyy-MM-dd", new Date(time));
    }

    public static String parseToyyyymmddhhmmss(long time) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(time));
    }

    public static long dateParselong(String date) {
        try {
            // Returns epoch milliseconds, or 0 when date is null or does not match the pattern.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String getNowTimeYear() {
        return format("yyyy", new Date());
    }

    public static String getTodayMD() {
        return daysAgoMD(0);
    }

    public static String getYesterDay() {
        return daysAgoMD(1);
    }

    public static String getYesterdayYseterday() {
        return daysAgoMD(2);
    }

    //从time到现在经过的时间，如"1天2小时3分钟"
    public static String getTimeDistance(long time) {
        // Times in the future clamp to zero elapsed. For example, 90 minutes gives days 0 and
        // hours 1, so the result is 1小时30分钟, while 45 minutes gives 45分钟.
        long minutes = Math.max(0, System.currentTimeMillis() - time) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        // The hours part appears whenever days are shown, even if it is zero, such as 2天0小时5分钟.
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        return sb.append(minutes % 60).append("分钟").toString();
    }
}
