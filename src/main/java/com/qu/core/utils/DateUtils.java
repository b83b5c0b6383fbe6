/*
 * Static time helpers. They parse "yyyy-MM-dd HH:mm:ss" strings into epoch milliseconds or into
 * days remaining, read the clock, and format seconds as mm:ss. Each parsing helper builds its own
 * formatter on every call and turns any parse failure into 0 instead of throwing.
 */
package com.qu.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化类
 */
public class DateUtils {

    public DateUtils() {
    }

    public static final String DATETIME_DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 将时间字符串转换为时间戳
     *
     * @param data 时间
     * @return 时间戳，解析失败时为 0
     */
    public static long convertDateTimeToTimestamp(String data) {
        // Parsing uses the device's default locale and time zone, and an unparseable or null
        // string falls into the catch, so 0 is returned.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long currentTimestamp = 0;
        try {
            Date date = simpleDateFormat.parse(data);
            if (date != null) {
                currentTimestamp = date.getTime();
            }
        } catch (Exception ignored) {
        }
        return currentTimestamp;
    }

    /**
     * 计算距离指定时间还有多少天
     *
     * @param dateStr 时间
     * @return 天数，已过去或解析失败时为 0
     */
    public static int daysLater(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = simpleDateFormat.parse(dateStr);
            if (date == null) {
                return 0;
            }
            long time = date.getTime() - new Date().getTime();
            if (time < 0) {
                return 0;
            }
            // Integer division truncates: a target 36 hours ahead gives 1 day, and anything under
            // 24 hours ahead gives 0.
            return (int) (time / (1000 * 60 * 60 * 24));
        } catch (Exception exception) {
            return 0;
        }
    }

    /**
     * @return 获取当前时间的时间戳
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis(); // 获取当前时间戳
    }

    /**
     * 秒数换算为 mm:ss
     *
     * @param child 换算的秒
     * @return String
     */
    public static String convertTime(int child) {
        String data;
        // For 125 seconds, min is 2 and sic is 5, giving "02:05". Minutes past 99 just take more
        // digits, so 6000 gives "100:00".
        int min = child / 60;
        int sic = child - min * 60;
        if (min < 10) {
            data = "0" + min + ":";
        } else {
            data = min + ":";
        }
        if (sic < 10) {
            data += "0" + sic;
        } else {
            data += sic;
        }
        return data;
    }
}
