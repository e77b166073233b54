package com.ixriza.sdk.component.util;

import java.util.TimeZone;

public class DateTimeUtil {

    public static long getCurrentTimeBySecond() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * 当前时区相对 UTC 的偏移，如 "+08:00"
     */
    public static String getTimeZone() {
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(java.util.Locale.US, "%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }
}
