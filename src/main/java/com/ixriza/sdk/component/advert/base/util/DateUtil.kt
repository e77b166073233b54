package com.ixriza.sdk.component.advert.base.util

object DateUtil {

    /**
     * 当前时间，单位秒
     */
    @JvmStatic
    fun getCurrentTimeBySeconds(): Long {
        return System.currentTimeMillis() / 1000
    }
}
