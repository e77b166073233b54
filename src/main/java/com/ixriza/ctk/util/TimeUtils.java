package com.ixriza.ctk.util;

/**
 * 用服务端时间校正本机时间
 */
public class TimeUtils {

    private static volatile long serverTimeDelta = 0;

    /**
     * 记下服务端应答里的时间（毫秒），0 表示未知
     */
    public static void setServerTime(long serverTimeMillis) {
        if (serverTimeMillis > 0) {
            serverTimeDelta = serverTimeMillis - System.currentTimeMillis();
        }
    }

    public static long adjustTime(long localTimeMillis) {
        return localTimeMillis + serverTimeDelta;
    }
}
