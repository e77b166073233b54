package com.ixriza.sdk.user.base.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixriza.sdk.user.base.model.AccountInfo

// 用户中心页面的工具函数，以 f(fragment) 形式调用 FragmentUtil.kt / StringUtils.kt 中的同名扩展函数

fun finish(fragment: Fragment) = fragment.finish()

fun hide(fragment: Fragment) = fragment.hide()

fun closeInput(fragment: Fragment) = fragment.closeInput()

fun hideNavigation(fragment: Fragment) = fragment.hideNavigation()

fun showPreviousFromBackStack(fragment: Fragment) = fragment.showPreviousFromBackStack()

fun isNetworkConnected(fragment: Fragment): Boolean = fragment.isNetworkConnected()

fun showResetPassword(fragment: Fragment, bundle: Bundle) = fragment.showResetPassword(bundle)

fun showResetPasswordDialog(fragment: Fragment) = fragment.showResetPasswordDialog()

fun showResetSecurityPassword(fragment: Fragment, accountInfo: AccountInfo) =
    fragment.showResetSecurityPassword(accountInfo)

fun showFAQForCloseSecurityPwd(fragment: Fragment) = fragment.showFAQForCloseSecurityPwd()

fun showSubFragmentAndHideOthersByTag(fragment: Fragment, showTag: String, vararg hideTag: String) =
    fragment.showSubFragmentAndHideOthersByTag(showTag, *hideTag)

fun showSaveAutofillDialog(fragment: Fragment) = fragment.showSaveAutofillDialog()

fun cancelSaveAutofillDialog(fragment: Fragment) = fragment.cancelSaveAutofillDialog()

@Throws(Exception::class)
fun encrypt(text: String?): String = text.encrypt()

fun forceLTRInRTLLanguage(text: String?): String = text.forceLTRInRTLLanguage()

fun isLandscape(context: Context?): Boolean =
    context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

@JvmName("isFragmentLandscape")
fun isLandscape(fragment: Fragment): Boolean = isLandscape(fragment.context)

@JvmName("isLandscapeExt")
fun Fragment.isLandscape(): Boolean = isLandscape(context)

val Fragment.isLandscape: Boolean
    @JvmName("getIsLandscape") get() = isLandscape(context)

fun Fragment.getStringById(id: Int): String = getStringById(context, id)

@JvmName("getFragmentStringById")
fun getStringById(fragment: Fragment, id: Int): String = getStringById(fragment.context, id)

@JvmName("getContextStringById")
fun Context.getStringById(id: Int): String = getStringById(this, id)

fun Activity.getScreenWidth(): Int = ScreenUtil.getScreenWidth(this)

@JvmName("getActivityScreenWidth")
fun getScreenWidth(activity: Activity): Int = ScreenUtil.getScreenWidth(activity)

/** Activity 根布局当前的自动填充设置 */
fun Activity.getDefaultImportantForAutofill(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        window.decorView.importantForAutofill
    } else {
        0
    }
}

/** 设置 Activity 根布局的自动填充设置，如[View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS] */
fun Activity.setImportantForAutofillNo(mode: Int?) {
    if (mode != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        window.decorView.importantForAutofill = mode
    }
}
