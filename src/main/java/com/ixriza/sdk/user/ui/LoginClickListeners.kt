package com.ixriza.sdk.user.ui

import android.view.View
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.model.LoginTypeInfo
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.widget.PrivacyAgreementAcceptView

// 登录页的点击处理：登录按钮、第三方登录项、注册入口

private fun LoginFragment.privacyTermsAccepted(): Boolean {
    val privacyTerms = view?.findViewById<PrivacyAgreementAcceptView>(R.id.privacyTermsLy)
    return privacyTerms == null || privacyTerms.visibility != View.VISIBLE || privacyTerms.isAcceptPrivacyTerms()
}

/** 游客已登录时，切换账号前先提示游客数据会丢失 */
private fun LoginFragment.confirmGuestSwitch(action: () -> Unit) {
    if (AccountManager.getInstance().loginedAccount?.isGuest == true) {
        guestSwitchAccountTip(callback = action)
    } else {
        action()
    }
}

/** 邮箱/手机号登录按钮 */
class EmailClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        closeInput(fragment)
        if (!fragment.privacyTermsAccepted()) {
            return
        }
        fragment.confirmGuestSwitch { fragment.login() }
    }
}

/** 第三方登录项：邮箱、手机项不在此列表 */
class LoginItemClickListener(private val fragment: LoginFragment) : ItemClickListener<LoginTypeInfo> {
    override fun onItemClicked(position: Int, item: LoginTypeInfo) {
        if (!ThrottlerFastClicksHelper.isEffectiveClick(item.platform)) {
            return
        }
        if (!fragment.privacyTermsAccepted()) {
            return
        }
        fragment.confirmGuestSwitch { fragment.loginWithThird(item.platform) }
    }
}

/** 注册入口 */
class RegAndForgotClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        closeInput(fragment)
        RouteUtil.open(fragment.requireActivity(), RouteUtil.REGISTER_STEP_ONE_FRAGMENT)
    }
}
