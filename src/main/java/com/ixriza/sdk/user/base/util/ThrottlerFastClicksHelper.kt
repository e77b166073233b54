/*
 * Filters rapid repeat clicks through one process-wide record of the last accepted tag and its
 * time.
 */
package com.ixriza.sdk.user.base.util

import android.os.SystemClock

object ThrottlerFastClicksHelper {

    private const val MIN_CLICK_INTERVAL = 1000
    private var lastClickTime: Long = 0L
    private var previousTag: String = ""

    /**
     * @param currentTag 调用该方法时的 "标签"
     *
     * @return 然后只有 "标签" 相等的并且在规定时间间隔里，才能判断为需要节流的快速触发
     */
    fun isEffectiveClick(currentTag: String): Boolean {
        val currentTimestamp = SystemClock.elapsedRealtime()
        // Same tag accepted at 1500 ms, then called at 2200 ms, gives false; a different tag
        // always passes and restarts the window.
        return if (previousTag == currentTag && currentTimestamp - lastClickTime < MIN_CLICK_INTERVAL) {
            false
        } else {
            previousTag = currentTag
            lastClickTime = currentTimestamp
            true
        }
    }

}
