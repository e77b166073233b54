package com.ixriza.sdk.user.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

class BindEmailStepTwoFragment : BaseEmailFragment() {

    override fun layoutId(): Int {
        return R.layout.uc_bind_step_two_view
    }

    override fun setup() {
        super.setup()
        setTitle(getStringById(R.string.sdk_bind_account_for_email_title))
        requireView().findViewById<ImageView?>(R.id.ivBack)?.setOnClickListener {
            showPreviousFromBackStack()
            finish()
        }

        val email = arguments?.getString(StringFog.decrypt("BA4CBhk=")) ?: ""
        val needVerifyCode = arguments?.getBoolean(StringFog.decrypt("DwYGCyoYEV8LBwo="), false) ?: false
        val needPassword = arguments?.getBoolean(StringFog.decrypt("DwNIPgfLJg6RACzPHBXVEIizIQ=="), true) ?: true
        val oldRegexPwd = arguments?.getBoolean(StringFog.decrypt("FBAGMBoCEHIQBBQAGTwTDgYdA0IQBQ=="), false) ?: false

        requireView().findViewById<TextView?>(R.id.tvEmail)?.text = email
        requireView().findViewById<SendButton?>(R.id.btnBind)?.isEnabled = false
        requireView().findViewById<EmailPasswordView?>(R.id.llEmailPwd)?.setDefaultVisible(true)

        requireView().findViewById<TextView?>(R.id.tvBindPwdHint)?.visibility =
            if (oldRegexPwd) View.VISIBLE else View.GONE

        requireView().findViewById<SendButton?>(R.id.btnBind)?.setOnClickListener {
            closeInput()
            if (needPassword) {
                emailViewModel.bindWithEmail(
                    requireActivity(),
                    email,
                    requireView().findViewById<EmailPasswordView?>(R.id.llEmailPwd)?.getPassword() ?: "",
                    requireView().findViewById<EmailVerifyCodeView?>(R.id.llEmailVerifyCode)?.getVerifyCode() ?: "",
                    oldRegexPwd
                )
            } else {
                emailViewModel.bindWithEmailNotVerifyPwd(
                    requireActivity(),
                    email,
                    "",
                    requireView().findViewById<EmailVerifyCodeView?>(R.id.llEmailVerifyCode)?.getVerifyCode() ?: ""
                )
            }
        }


        if (needPassword) {
            requireView().findViewById<SendButton?>(R.id.btnBind)?.addRelatedEditText(
                requireView().findViewById<EmailPasswordView?>(R.id.llEmailPwd)?.getEditText()
            )
            requireView().findViewById<EmailPasswordView?>(R.id.llEmailPwd)?.setEditTextFocusChangeListener(
                onEditTextFocusChangeListener
            )
        } else {
            requireView().findViewById<EmailPasswordView?>(R.id.llEmailPwd)?.visibility = View.GONE
        }
        if (needVerifyCode) {
            requireView().findViewById<EmailVerifyCodeView?>(R.id.llEmailVerifyCode)?.visibility =
                View.VISIBLE
            requireView().findViewById<EmailVerifyCodeView?>(R.id.llEmailVerifyCode)?.setEditTextFocusChangeListener(
                onEditTextFocusChangeListener
            )
            requireView().findViewById<SendButton?>(R.id.btnBind)?.addRelatedEditText(
                requireView().findViewById<EmailVerifyCodeView?>(R.id.llEmailVerifyCode)?.getEditText()
            )
            requireView().findViewById<EmailVerifyCodeView?>(R.id.llEmailVerifyCode)
                ?.setSendVerifyAction {
                    emailViewModel.sendVerifyCodeForBind(requireActivity(), email)
                }
            emailViewModel.sendVerifyCodeForBind(requireActivity(), email)
        } else {
            requireView().findViewById<EmailVerifyCodeView?>(R.id.llEmailVerifyCode)?.visibility = View.GONE
        }



        if (needPassword && needVerifyCode) {
            // 邮箱密码存在， 且验证码登录存在
            requireView().findViewById<EmailPasswordView?>(R.id.llEmailPwd)?.setImeActionNext()
            requireView().findViewById<EmailPasswordView?>(R.id.llEmailPwd)?.setNextFocusEditText(
                requireView().findViewById<EmailVerifyCodeView?>(R.id.llEmailVerifyCode)?.getEditText()
            )
            requireView().findViewById<EmailVerifyCodeView?>(R.id.llEmailVerifyCode)
                ?.setImeActionDoneAndRelatedButton(requireView().findViewById<SendButton?>(R.id.btnBind))


        } else if (needPassword) {
            //只有等邮箱密码
            requireView().findViewById<EmailPasswordView?>(R.id.llEmailPwd)
                ?.setImeActionDoneAndRelatedButton(requireView().findViewById<SendButton?>(R.id.btnBind))
        } else if (needVerifyCode) {
            //只有邮箱验证码登录
            requireView().findViewById<EmailVerifyCodeView?>(R.id.llEmailVerifyCode)
                ?.setImeActionDoneAndRelatedButton(requireView().findViewById<SendButton?>(R.id.btnBind))
        }
    }

    override fun onVerifyCodeSent(result: Int) {
        when (result) {
            2 -> {
                ToastUtil.showToastShort(
                    context,
                    R.string.sdk_verification_code_has_been_sent_message
                )
                requireView().findViewById<EmailVerifyCodeView?>(R.id.llEmailVerifyCode)?.start()
            }
            5 -> {
                requireView().findViewById<EmailVerifyCodeView?>(R.id.llEmailVerifyCode)?.start()
            }
        }
    }

    override fun onEmailOperationResult(result: Int) {
        if (result == 1) {
            requireView().findViewById<SendButton?>(R.id.btnBind)?.start()
        } else {
            requireView().findViewById<SendButton?>(R.id.btnBind)?.stop()
        }
    }
}
