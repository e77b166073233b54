package com.ixriza.sdk.user.base.util

import android.content.Context
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.FragmentTransaction

/**
 * 用户中心页面切换动画：竖屏时整页页面左右滑入滑出，用户中心上下滑入滑出；横屏（弹窗样式）与子页面无动画
 */
object FragmentAnimationUtil {

    private const val DURATION = 300L

    /** 不做整页切换动画的页面 */
    private val noAnimationTags = setOf(
        RouteUtil.LOGIN_DIALOG_FRAGMENT,
        RouteUtil.RESET_PASSWORD_SELECTOR_FRAGMENT,
        RouteUtil.COMMON_SERVICES_FRAGMENT
    )

    @JvmStatic
    fun isAddTransitAnimation(context: Context, tag: String?): Boolean {
        return !isLandscape(context) && tag != null && !noAnimationTags.contains(tag)
    }

    @JvmStatic
    fun createHorizontalTransitAnimation(
        context: Context, tag: String?, transit: Int, enter: Boolean, nextAnim: Int
    ): Animation? {
        if (!isAddTransitAnimation(context, tag)) {
            return null
        }
        return when (transit) {
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> if (enter) translate(1f, 0f, 0f, 0f) else null
            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> if (enter) null else translate(0f, 1f, 0f, 0f)
            else -> null
        }
    }

    @JvmStatic
    fun createVerticalTransitAnimation(
        context: Context, tag: String?, transit: Int, enter: Boolean, nextAnim: Int
    ): Animation? {
        if (!isAddTransitAnimation(context, tag)) {
            return null
        }
        return when (transit) {
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> if (enter) translate(0f, 0f, 1f, 0f) else null
            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> if (enter) null else translate(0f, 0f, 0f, 1f)
            else -> null
        }
    }

    private fun translate(fromX: Float, toX: Float, fromY: Float, toY: Float): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
        ).apply { duration = DURATION }
    }
}
