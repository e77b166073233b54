package com.ixriza.sdk.user.ui

import androidx.lifecycle.Observer
import com.ixriza.sdk.user.base.StringFog

/**
 * 邮箱相关页面的基类：把验证码发送与邮箱操作的结果交给[onVerifyCodeSent]与[onEmailOperationResult]
 */
abstract class BaseEmailFragment : BaseUCFragment() {

    override fun setup() {
        emailViewModel.emailSendVerifyCodeLiveData.observe(this, Observer {
            onVerifyCodeSent(it)
        })
        emailViewModel.emailOperationResultLiveData.observe(this, Observer {
            onEmailOperationResult(it)
        })
    }

    /** 验证码发送结果：2 已发送 */
    protected open fun onVerifyCodeSent(result: Int) {
        if (result == 2) {
            onVerifyCodeSent()
        }
    }

    /** 验证码已发送 */
    protected open fun onVerifyCodeSent() {
    }

    /** 邮箱操作状态：1 开始，2 成功，3 结束 */
    protected open fun onEmailOperationResult(result: Int) {
    }

    companion object {
        /** 页面参数：邮箱 */
        @JvmField
        val KEY_EMAIL = StringFog.decrypt("BA4CBhk=")

        /** 页面参数：是否需要验证码 */
        @JvmField
        val KEY_NEED_VERIFY = StringFog.decrypt("DwYGCyoYEV8LBwo=")
    }
}
