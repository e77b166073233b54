/*
 * Function object that, when invoked, builds a DisplayListener which calls
 * fragment.handleNotchScreen on every display change and ignores added or removed displays.
 */
package com.ixriza.sdk.user.ui

import android.hardware.display.DisplayManager
import android.os.Build

/** 创建显示变化监听，显示变化时重新处理刘海屏 */
internal class BaseUCFragmentDisplayListenerClosure2(private val fragment: BaseUCFragment) :
    () -> DisplayManager.DisplayListener? {

    /** DisplayListener需要API 17及以上，低版本返回null */
    override fun invoke(): DisplayManager.DisplayListener? {
        // Below API 17 it yields null, so callers must handle having no listener.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            object : DisplayManager.DisplayListener {

                override fun onDisplayChanged(displayId: Int) {
                    fragment.handleNotchScreen()
                }

                override fun onDisplayAdded(displayId: Int) {}

                override fun onDisplayRemoved(displayId: Int) {}
            }
        } else {
            null
        }
    }

}
