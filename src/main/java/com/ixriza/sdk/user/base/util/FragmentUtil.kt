package com.ixriza.sdk.user.base.util

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.ixriza.sdk.component.util.AppUtil
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.core.provider.SocialProvider
import com.ixriza.sdk.core.util.NetWorkUtil
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.ui.BaseUCFragment
import com.ixriza.sdk.user.ui.UCCommonServicesFragment
import com.ixriza.sdk.user.ui.UCResetPwdSelectorFragment

fun Fragment.finish() {
    try {
        val transaction = requireFragmentManager().beginTransaction()
        if (FragmentAnimationUtil.isAddTransitAnimation(requireActivity(), tag)) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
        }
        transaction.remove(this).commit()
        requireFragmentManager().popBackStack()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        val manager = requireFragmentManager()
        manager.fragments?.let { list ->
            if (list.isNotEmpty()) {
                for (i in list.size - 1 downTo 0) {
                    if (list[i].tag == tag && i - 1 >= 0) {
                        (list[i - 1] as? BaseUCFragment)?.let {
                            it.requestFocus()
                            return
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.hide() {
    try {
        requireFragmentManager().beginTransaction().hide(this).commit()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.showPreviousFromBackStack() {
    try {
        if (requireFragmentManager().backStackEntryCount < 2) {
            return
        }
        val entryName = requireFragmentManager()
            .getBackStackEntryAt(requireFragmentManager().backStackEntryCount - 1).name
        if (entryName != null && entryName == tag) {
            val previousTag = requireFragmentManager()
                .getBackStackEntryAt(requireFragmentManager().backStackEntryCount - 2).name
            previousTag?.let { tag ->
                if (tag.isNotEmpty()) {
                    requireFragmentManager().findFragmentByTag(tag)?.let {
                        if (it.isHidden) {
                            requireFragmentManager().beginTransaction().show(it).commit()
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.closeInput() {
    try {
        if (activity?.window != null) {
            AppUtil.closeInputMethod(requireActivity().window.decorView)
        }
    } catch (e: Exception) {
    }
}

fun Fragment.hideNavigation() {
    try {
        requireActivity().window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.showNavigation() {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireActivity().findViewById<View>(android.R.id.navigationBarBackground)?.let {
                it.visibility = View.VISIBLE
            }
        }
        val flags = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        requireActivity().window.decorView.systemUiVisibility = flags
        view?.systemUiVisibility = flags
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun <T : View> Fragment.findView(@IdRes id: Int): T? {
    return if (this.view == null) null else (this.view)?.findViewById(id)
}

fun Fragment.isNetworkConnected(): Boolean {
    if (!NetWorkUtil.isConnected()) {
        ToastUtil.showToastShort(requireActivity(), getStringById(R.string.sdk_hint_no_signal))
        return false
    }
    return true
}

fun Fragment.showResetPassword(bundle: Bundle) {
    if (LoginTypeMananger.hasEmailIntegrated() && LoginTypeMananger.hasMobileIntegrated()) {
        if (!ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("EwYQCgE+FV4RFhwXBQ=="))) {
            return
        }
        UCResetPwdSelectorFragment.show(requireActivity(), isCancelable = false) { mode ->
            when (mode) {
                UCResetPwdSelectorFragment.UCResetMode.RESET_FROM_EMAIL -> {
                    RouteUtil.open(requireActivity(), StringFog.decrypt("BA4CBhkxBkgRBAc6ERQH"), bundle)
                }
                UCResetPwdSelectorFragment.UCResetMode.RESET_FROM_MOBILE -> {
                    RouteUtil.open(requireActivity(), StringFog.decrypt("DAwBBhkLK18HEhYRPhMUCw=="), bundle)
                }
                else -> {
                }
            }
        }
    } else if (LoginTypeMananger.hasEmailIntegrated()) {
        RouteUtil.open(requireActivity(), StringFog.decrypt("BA4CBhkxBkgRBAc6ERQH"), bundle)
    } else if (LoginTypeMananger.hasMobileIntegrated()) {
        RouteUtil.open(requireActivity(), StringFog.decrypt("DAwBBhkLK18HEhYRPhMUCw=="), bundle)
    }
}

fun Fragment.showResetFromModifyPassword(accountInfo: AccountInfo) {
    val bundle = Bundle()
    bundle.putBoolean(StringFog.decrypt("CA0TGgExF0wMPhYBCBcCDRkL"), false)
    if (LoginTypeMananger.hasEmailIntegrated() && !accountInfo.email.isNullOrEmpty()
        && LoginTypeMananger.hasMobileIntegrated() && !accountInfo.mobile.isNullOrEmpty()
    ) {
        if (!ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("EwYQCgE+FV4RFhwXBQ=="))) {
            return
        }
        UCResetPwdSelectorFragment.show(
            requireActivity(),
            false
        ) { mode ->
            when (mode) {
                UCResetPwdSelectorFragment.UCResetMode.RESET_FROM_EMAIL -> {
                    RouteUtil.open(requireActivity(), StringFog.decrypt("BA4CBhkxBkgRBAc6ERQH"), bundle)
                }
                UCResetPwdSelectorFragment.UCResetMode.RESET_FROM_MOBILE -> {
                    RouteUtil.open(requireActivity(), StringFog.decrypt("DAwBBhkLK18HEhYRPhMUCw=="), bundle)
                }
                else -> {
                }
            }
        }
    } else if (LoginTypeMananger.hasEmailIntegrated() && !accountInfo.email.isNullOrEmpty()) {
        RouteUtil.open(requireActivity(), StringFog.decrypt("BA4CBhkxBkgRBAc6ERQH"), bundle)
    } else if (LoginTypeMananger.hasMobileIntegrated() && !accountInfo.mobile.isNullOrEmpty()) {
        RouteUtil.open(requireActivity(), StringFog.decrypt("DAwBBhkLK18HEhYRPhMUCw=="), bundle)
    } else {
        showResetPasswordDialog()
    }
}

fun Fragment.showResetSecurityPassword(accountInfo: AccountInfo) {
    val bundle = Bundle()
    when {
        LoginTypeMananger.hasEmailIntegrated() && !accountInfo.email.isNullOrEmpty()
                && LoginTypeMananger.hasMobileIntegrated() && !accountInfo.mobile.isNullOrEmpty() -> {
            if (!ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("EwYQCgE+FV4RFhwXBQ=="))) {
                return
            }
            UCResetPwdSelectorFragment.show(
                requireActivity(),
                false,
                R.string.sdk_uc_resetSafe_from_mobile,
                R.string.sdk_uc_resetSafe_from_email
            ) { mode ->
                when (mode) {
                    UCResetPwdSelectorFragment.UCResetMode.RESET_FROM_EMAIL -> {
                        RouteUtil.open(
                            requireActivity(),
                            StringFog.decrypt("EwYQCgExB0gBFAEMFRo8HwIKK08bPhYIAAoP"),
                            bundle
                        )
                    }
                    UCResetPwdSelectorFragment.UCResetMode.RESET_FROM_MOBILE -> {
                        RouteUtil.open(
                            requireActivity(),
                            StringFog.decrypt("EwYQCgExB0gBFAEMFRo8HwIKK08bPh4KAwoPCg=="),
                            bundle
                        )
                    }
                    else -> {
                    }
                }
            }
        }
        LoginTypeMananger.hasEmailIntegrated() && !accountInfo.email.isNullOrEmpty() -> {
            RouteUtil.open(requireActivity(), StringFog.decrypt("EwYQCgExB0gBFAEMFRo8HwIKK08bPhYIAAoP"), bundle)
        }
        LoginTypeMananger.hasMobileIntegrated() && !accountInfo.mobile.isNullOrEmpty() -> {
            RouteUtil.open(requireActivity(), StringFog.decrypt("EwYQCgExB0gBFAEMFRo8HwIKK08bPh4KAwoPCg=="), bundle)
        }
        else -> {
            val hint: String =
                if (LoginTypeMananger.hasMobileIntegrated()) getStringById(R.string.sdk_uc_unVerifyEmail_unBoundMobile_hint) else getStringById(
                    R.string.sdk_uc_unVerifyEmail_hint
                )
            UCCommonServicesFragment.show(hint, false, requireActivity()) {
                showFAQForCloseSecurityPwd()
            }
        }
    }
}

fun Fragment.showSubFragmentAndHideOthersByTag(showTag: String, vararg hideTag: String) {
    val fragment = childFragmentManager.findFragmentByTag(showTag) ?: return
    val transaction = childFragmentManager.beginTransaction()
    transaction.show(fragment)
    for (tag in hideTag) {
        childFragmentManager.findFragmentByTag(tag)?.let {
            transaction.hide(it)
        }
    }
    transaction.commit()
}

fun Fragment.showSaveAutofillDialog() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return
    }
    try {
        val autofillManager = activity?.getSystemService(AutofillManager::class.java)
        if (autofillManager == null || !autofillManager.isEnabled) {
            return
        }
        autofillManager.commit()
    } catch (e: Exception) {
        LogUtil.e(Log.getStackTraceString(e))
    }
}

fun Fragment.cancelSaveAutofillDialog() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return
    }
    try {
        val autofillManager = activity?.getSystemService(AutofillManager::class.java)
        if (autofillManager == null || !autofillManager.isEnabled) {
            return
        }
        autofillManager.cancel()
    } catch (e: Exception) {
        LogUtil.e(Log.getStackTraceString(e))
    }
}

fun DialogFragment.fullScreen() {
    try {
        dialog?.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.showFAQForCloseSecurityPwd() {
    if (ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("Ag8MHBA9EU4XExoRGDMUCw=="))) {
        SocialProvider.openMyIssues(requireActivity(), StringFog.decrypt("EgYAGgcHAFQhDhcA"))
    }
}

fun Fragment.showResetPasswordDialog() {
    val hint: String =
        if (LoginTypeMananger.hasMobileIntegrated()) getStringById(R.string.sdk_uc_unVerifyEmail_unBoundMobile_hint) else getStringById(
            R.string.sdk_uc_unVerifyEmail_hint
        )
    UCCommonServicesFragment.show(hint, false, requireActivity()) {
        showFAQForCloseSecurityPwd()
    }
}
