/*
 * Email verification page built on BaseEmailFragment. Setup fills the email input with a default
 * address, and the Next button closes the keyboard and passes the typed address to
 * emailViewModel.verifyEmail. Progress comes back through onEmailOperationResult, which starts or
 * stops the button. In the link-sent case it shows a hint dialog, and the dialog callback marks
 * emailVerifyLiveData true and closes the page.
 */
package com.ixriza.sdk.user.ui

import android.view.View
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.SendButton

/**
 * 邮箱验证页面
 */
class VerifyEmailFragment : BaseEmailFragment() {

    override fun layoutId(): Int {
        return R.layout.uc_verify_email_fragment
    }

    override fun setup() {
        super.setup()
        setTitle(getStringById(R.string.sdk_email_verification_title))
        // The default address is the argument value if present, otherwise the account name, and an
        // empty string when both are null.
        val defaultEmail = arguments?.getString(StringFog.decrypt("BA4CBhk=")) ?: accountInfo?.name ?: ""
        requireView().findViewById<EmailInputView>(R.id.llEmail)?.toggleExpand(false)
        requireView().findViewById<EmailInputView>(R.id.llEmail)?.editText?.hint = getStringById(R.string.sdk_uc_email_inputbox)
        requireView().findViewById<EmailInputView>(R.id.llEmail)?.email = defaultEmail
        requireView().findViewById<EmailInputView>(R.id.llEmail)?.setImeActionDoneAndRelatedButton(requireView().findViewById<SendButton>(R.id.btnNext))
        requireView().findViewById<SendButton>(R.id.btnNext)?.setOnClickListener(View.OnClickListener {
            // 开始请求
            closeInput()
            emailViewModel.verifyEmail(requireActivity(), requireView().findViewById<EmailInputView>(R.id.llEmail)?.email)
        })
    }

    override fun onEmailOperationResult(operateStatus: Int) {
        when (operateStatus) {
            // Status 1 starts the button's busy state and status 2 is the link-sent case. Any
            // other value, such as 0 or 3, stops the button.
            1 -> {
                requireView().findViewById<SendButton>(R.id.btnNext)?.start()
                return
            }
            2 -> {
                if (isLandscape) {
                    hide()
                }
                // 发送账号校验提示
                UCCommonHintDialog.show(getStringById(R.string.sdk_email_confirmation_link_sent_tooltip), true, requireActivity()) {
                    // emailVerifyLiveData is set inside the dialog callback before finish, so
                    // observers learn of the verification while the page is still closing.
                    emailViewModel.emailVerifyLiveData.setValue(true)
                    finish()
                }
                return
            }
            else -> {
                requireView().findViewById<SendButton>(R.id.btnNext)?.stop()
                return
            }
        }
    }
}
