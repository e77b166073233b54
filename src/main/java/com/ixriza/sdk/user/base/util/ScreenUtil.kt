package com.ixriza.sdk.user.base.util

import android.app.Activity
import android.util.DisplayMetrics

/**
 * 屏幕尺寸工具
 */
object ScreenUtil {

    @JvmStatic
    fun getNavigationBarHeight(activity: Activity): Int {
        val resources = activity.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getScreenWidth(activity: Activity): Int {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics.widthPixels
    }
}
