package com.ixriza.sdk.user.ui

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.ixriza.sdk.user.base.model.UserListInfo

/**
 * 登录页面的基类：邮箱、手机登录的状态交给[loginOperationResult]，第三方登录与自动登录会话
 */
abstract class BaseLoginFragment : BaseUCFragment() {

    override fun setup() {
        emailViewModel.loginResultLiveData.observe(this, Observer { loginOperationResult(it) })
        mobileViewModel.loginResultLiveData.observe(this, Observer { loginOperationResult(it) })
    }

    /** 登录状态：1 开始，2 成功，3 结束，4 自动登录失败 */
    protected abstract fun loginOperationResult(result: Int)

    fun loginWithThird(platform: String) {
        thirdPartyViewModel.loginWithThird(requireActivity(), platform)
    }

    /** 账号保存的自动登录会话，手机账号以加密的手机号保存 */
    protected fun getAutoLoginSession(userInfo: UserListInfo?): String? {
        return emailViewModel.getEmailAutoLoginSession(keyOf(userInfo))
    }

    protected fun removeAutoLoginSession(userInfo: UserListInfo?) {
        emailViewModel.removeEmailAutoLoginSession(keyOf(userInfo))
    }

    private fun keyOf(userInfo: UserListInfo?): String? {
        return if (TextUtils.isEmpty(userInfo?.encryptMobile)) userInfo?.name else userInfo?.encryptMobile
    }
}
