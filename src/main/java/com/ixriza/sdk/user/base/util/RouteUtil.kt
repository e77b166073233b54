package com.ixriza.sdk.user.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.ui.AccountSettingFragment
import com.ixriza.sdk.user.ui.BindEmailStepOneFragment
import com.ixriza.sdk.user.ui.BindEmailStepTwoFragment
import com.ixriza.sdk.user.ui.BindFragment
import com.ixriza.sdk.user.ui.BindMobileStepOneFragment
import com.ixriza.sdk.user.ui.BindMobileStepTwoFragment
import com.ixriza.sdk.user.ui.BindStepOneFragment
import com.ixriza.sdk.user.ui.CloseSecurityPwdByEmailFragment
import com.ixriza.sdk.user.ui.CloseSecurityPwdByMobileFragment
import com.ixriza.sdk.user.ui.CloseSecurityPwdFragment
import com.ixriza.sdk.user.ui.CountryMobileAreaCodePickerFragment
import com.ixriza.sdk.user.ui.LoginDialogFragment
import com.ixriza.sdk.user.ui.LoginFragment
import com.ixriza.sdk.user.ui.ModifyEmailPwdFragment
import com.ixriza.sdk.user.ui.ModifySecurityPwdFragment
import com.ixriza.sdk.user.ui.RegisterEmailStepOneFragment
import com.ixriza.sdk.user.ui.RegisterEmailStepTwoFragment
import com.ixriza.sdk.user.ui.RegisterMobileStepOneFragment
import com.ixriza.sdk.user.ui.RegisterMobileStepTwoFragment
import com.ixriza.sdk.user.ui.RegisterStepOneFragment
import com.ixriza.sdk.user.ui.ResetEmailPwdFragment
import com.ixriza.sdk.user.ui.ResetMobilePwdFragment
import com.ixriza.sdk.user.ui.ResetSecurityPwdByEmailFragment
import com.ixriza.sdk.user.ui.ResetSecurityPwdByMobileFragment
import com.ixriza.sdk.user.ui.SetSecurityPwdFragment
import com.ixriza.sdk.user.ui.SubLoginFragment
import com.ixriza.sdk.user.ui.UCCommonServicesFragment
import com.ixriza.sdk.user.ui.UCProxyActivity
import com.ixriza.sdk.user.ui.UCResetPwdSelectorFragment
import com.ixriza.sdk.user.ui.UserCenterFragment
import com.ixriza.sdk.user.ui.VerifyEmailFragment
import com.ixriza.sdk.user.ui.VerifySecurityPwdFragment

/**
 * Fragment智能路由工具，使用[KEY_TAG]和[Fragment.setArguments]传递页面间参数
 *
 * @see KEY_TAG
 * @see Fragment.setArguments
 * @see Fragment.getArguments
 */
object RouteUtil {

    @JvmField
    val KEY_TAG = (StringFog.decrypt("FQIE"))
    @JvmField
    val KEY_EXTRA = (StringFog.decrypt("BBsXHRQ="))

    @JvmField
    val LOGIN_FRAGMENT = (StringFog.decrypt("DQwEBhs="))
    @JvmField
    val LOGIN_DIALOG_FRAGMENT = (StringFog.decrypt("DQwEBhsxEEQDDRwC"))
    @JvmField
    val SUB_LOGIN_FRAGMENT = (StringFog.decrypt("EhYBMBkBE0QM"))
    @JvmField
    val REGISTER_STEP_ONE_FRAGMENT = (StringFog.decrypt("EwYEBgYaEV89EgcAETwMARA="))
    @JvmField
    val REGISTER_EMAIL_STEP_ONE_FRAGMENT = (StringFog.decrypt("EwYEBgYaEV89BB4ECA88HAELBHINDxY="))
    @JvmField
    val REGISTER_EMAIL_STEP_TWO_FRAGMENT = (StringFog.decrypt("EwYEBgYaEV89BB4ECA88HAELBHIWFhw="))
    @JvmField
    val REGISTER_MOBILE_STEP_ONE_FRAGMENT = (StringFog.decrypt("EwYEBgYaEV89DBwHCA8GMAYaEV09Dh0A"))
    @JvmField
    val REGISTER_MOBILE_STEP_TWO_FRAGMENT = (StringFog.decrypt("EwYEBgYaEV89DBwHCA8GMAYaEV09FQQK"))
    @JvmField
    val USER_CENTER_FRAGMENT = (StringFog.decrypt("FBAGHRYLGlkHEw=="))
    @JvmField
    val BIND_FRAGMENT = (StringFog.decrypt("AwoNCw=="))
    @JvmField
    val BIND_STEP_ONE_FRAGMENT = (StringFog.decrypt("AwoNCyodAEgSPhwLBA=="))
    @JvmField
    val BIND_EMAIL_STEP_ONE_FRAGMENT = (StringFog.decrypt("AwoNCyoLGUwLDSxU"))
    @JvmField
    val BIND_EMAIL_STEP_TWO_FRAGMENT = (StringFog.decrypt("AwoNCyoLGUwLDSxX"))
    @JvmField
    val BIND_MOBILE_STEP_ONE_FRAGMENT = (StringFog.decrypt("AwoNCyoDG08LDRY6UA=="))
    @JvmField
    val BIND_MOBILE_STEP_TWO_FRAGMENT = (StringFog.decrypt("AwoNCyoDG08LDRY6Uw=="))
    @JvmField
    val VERIFY_EMAIL_FRAGMENT = (StringFog.decrypt("FwYRBhMXK0gPABoJ"))
    @JvmField
    val SECURITY_PWD_CLOSE_FRAGMENT = (StringFog.decrypt("Ag8MHBAxB0gBFAEMFRo8HwIK"))
    @JvmField
    val SECURITY_PWD_CLOSE_BY_EMAIL_FRAGMENT = (StringFog.decrypt("Ag8MHBAxB0gBFAEMFRo8HwIKK08bPhYIAAoP"))
    @JvmField
    val SECURITY_PWD_CLOSE_BY_MOBILE_FRAGMENT = (StringFog.decrypt("Ag8MHBAxB0gBFAEMFRo8HwIKK08bPh4KAwoPCg=="))
    @JvmField
    val SECURITY_PWD_VERIFY_FRAGMENT = (StringFog.decrypt("FwYRBhMXK14HAgYXCBcaMAUZEA=="))
    @JvmField
    val SECURITY_PWD_SET_FRAGMENT = (StringFog.decrypt("EgYXMAYLF1gQCAccPhMUCw=="))
    @JvmField
    val SECURITY_PWD_MODIFY_FRAGMENT = (StringFog.decrypt("DAwHBhMXK14HAgYXCBcaMAUZEA=="))
    @JvmField
    val SECURITY_PWD_RESET_BY_EMAIL_FRAGMENT =
        (StringFog.decrypt("EwYQCgExB0gBFAEMFRo8HwIKK08bPhYIAAoP"))
    @JvmField
    val SECURITY_PWD_RESET_BY_MOBILE_FRAGMENT =
        (StringFog.decrypt("EwYQCgExB0gBFAEMFRo8HwIKK08bPh4KAwoPCg=="))

    @JvmField
    val ACCOUNT_SETTING_FRAGMENT = (StringFog.decrypt("AAAAAAAAAHIRBAcRCA0E"))
    @JvmField
    val EMAIL_MODIFY_PWD_FRAGMENT = (StringFog.decrypt("BA4CBhkxGUIGCBUcPhMUCw=="))
    @JvmField
    val EMAIL_RESET_PWD_FRAGMENT = (StringFog.decrypt("BA4CBhkxBkgRBAc6ERQH"))
    @JvmField
    val MOBILE_RESET_PWD_FRAGMENT = (StringFog.decrypt("DAwBBhkLK18HEhYRPhMUCw=="))
    @JvmField
    val COUNTRY_AREA_CODE_PICKER_FRAGMENT = (StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYX"))
    @JvmField
    val RESET_PASSWORD_SELECTOR_FRAGMENT = (StringFog.decrypt("EwRWHgWeWLkJXuPLGbs5DAFORB2KLhF="))

    @JvmField
    val COMMON_SERVICES_FRAGMENT = (StringFog.decrypt("EgsMGCoNG0APDh06EgYRGRwNEV4="))

    /**
     * 路由表，初始化内置路由
     */
    private val routeMap = mutableMapOf<String, Class<out Fragment>>(
        LOGIN_FRAGMENT to LoginFragment::class.java,
        LOGIN_DIALOG_FRAGMENT to LoginDialogFragment::class.java,
        SUB_LOGIN_FRAGMENT to SubLoginFragment::class.java,
        REGISTER_STEP_ONE_FRAGMENT to RegisterStepOneFragment::class.java,
        REGISTER_EMAIL_STEP_ONE_FRAGMENT to RegisterEmailStepOneFragment::class.java,
        REGISTER_EMAIL_STEP_TWO_FRAGMENT to RegisterEmailStepTwoFragment::class.java,
        BIND_STEP_ONE_FRAGMENT to BindStepOneFragment::class.java,
        BIND_EMAIL_STEP_TWO_FRAGMENT to BindEmailStepTwoFragment::class.java,
        VERIFY_EMAIL_FRAGMENT to VerifyEmailFragment::class.java,
        BIND_FRAGMENT to BindFragment::class.java,
        USER_CENTER_FRAGMENT to UserCenterFragment::class.java,
        SECURITY_PWD_CLOSE_FRAGMENT to CloseSecurityPwdFragment::class.java,
        SECURITY_PWD_CLOSE_BY_EMAIL_FRAGMENT to CloseSecurityPwdByEmailFragment::class.java,
        SECURITY_PWD_CLOSE_BY_MOBILE_FRAGMENT to CloseSecurityPwdByMobileFragment::class.java,
        SECURITY_PWD_VERIFY_FRAGMENT to VerifySecurityPwdFragment::class.java,
        SECURITY_PWD_SET_FRAGMENT to SetSecurityPwdFragment::class.java,
        SECURITY_PWD_MODIFY_FRAGMENT to ModifySecurityPwdFragment::class.java,
        ACCOUNT_SETTING_FRAGMENT to AccountSettingFragment::class.java,
        EMAIL_MODIFY_PWD_FRAGMENT to ModifyEmailPwdFragment::class.java,
        EMAIL_RESET_PWD_FRAGMENT to ResetEmailPwdFragment::class.java,
        REGISTER_MOBILE_STEP_TWO_FRAGMENT to RegisterMobileStepTwoFragment::class.java,
        BIND_MOBILE_STEP_TWO_FRAGMENT to BindMobileStepTwoFragment::class.java,
        MOBILE_RESET_PWD_FRAGMENT to ResetMobilePwdFragment::class.java,
        COUNTRY_AREA_CODE_PICKER_FRAGMENT to CountryMobileAreaCodePickerFragment::class.java,
        REGISTER_MOBILE_STEP_ONE_FRAGMENT to RegisterMobileStepOneFragment::class.java,
        BIND_MOBILE_STEP_ONE_FRAGMENT to BindMobileStepOneFragment::class.java,
        BIND_EMAIL_STEP_ONE_FRAGMENT to BindEmailStepOneFragment::class.java,
        SECURITY_PWD_RESET_BY_EMAIL_FRAGMENT to ResetSecurityPwdByEmailFragment::class.java,
        SECURITY_PWD_RESET_BY_MOBILE_FRAGMENT to ResetSecurityPwdByMobileFragment::class.java,
        RESET_PASSWORD_SELECTOR_FRAGMENT to UCResetPwdSelectorFragment::class.java,
        COMMON_SERVICES_FRAGMENT to UCCommonServicesFragment::class.java
    )

    /**
     * @param tag 业务唯一ID，若该[tag]已存在，则覆盖
     */
    @JvmStatic
    fun <T : Fragment> registerRoute(tag: String, cls: Class<T>) {
        routeMap[tag] = cls
    }

    /**
     * 跳转至指定页面
     *
     * Note: 使用Activity的[android.R.id.content]空间存放页面
     *
     * @param activity 上下文
     * @param tag 路由唯一ID，如[LOGIN_FRAGMENT]
     * @param bundle 页面参数
     * @param isAdd true：将页面层级覆盖于原有页面之上 false：将页面移除原有页面层级，并放置于顶部
     */
    @JvmStatic
    fun open(activity: Context, tag: String, bundle: Bundle? = null, isAdd: Boolean = true) {
        if (isAdd) {
            if (!ThrottlerFastClicksHelper.isEffectiveClick(tag)) {
                return
            }
        }
        if (activity is FragmentActivity) {
            val fm = activity.supportFragmentManager
            val clz = routeMap[tag]
            val fragment = clz?.newInstance()
            if (fragment != null) {
                fragment.arguments = bundle
                val transaction = fm.beginTransaction()
                if (FragmentAnimationUtil.isAddTransitAnimation(activity, tag)) {
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                }
                if (isAdd) {
                    if (!fragment.isAdded) {
                        transaction.add(android.R.id.content, fragment, tag).addToBackStack(tag).commit()
                    } else {
                        transaction.show(fragment).commit()
                    }
                } else {
                    transaction.replace(android.R.id.content, fragment, tag).addToBackStack(tag).commit()
                }
            }
        } else {
            val intent = Intent(activity, UCProxyActivity::class.java)
            intent.putExtra(KEY_TAG, tag)
            intent.putExtra(KEY_EXTRA, bundle)
            if (activity !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * 当module以[Fragment]内嵌模式使用时，会依赖至主宿主当前[Fragment]，若需要跳转至新的emebed[Fragment]
     * 则使用该方法，业务层无需关心层级关系
     *
     * @param fragment 父[Fragment]
     * @param tag 路由唯一ID，如[LOGIN_FRAGMENT]
     * @param containerId 子[Fragment]容器ID
     */
    @JvmStatic
    fun openSubFragment(fragment: Fragment, tag: String, containerId: Int) {
        val fMgr = fragment.childFragmentManager
        val subFragment = findOrCreateSubFragmentByTag(fragment, tag)
        subFragment?.let {
            fMgr.beginTransaction().replace(containerId, it).commit()
        }
    }

    internal fun findOrCreateSubFragmentByTag(fragment: Fragment, tag: String): Fragment? {
        val fMgr = fragment.childFragmentManager
        var subFragment = fMgr.findFragmentByTag(tag)
        if (subFragment == null) {
            val clz = routeMap[tag]
            subFragment = clz?.newInstance()
        }
        return subFragment
    }
}
