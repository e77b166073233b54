/*
 * Second step of email registration: it inflates its layout stub, links the password input and the
 * optional verification-code input to the register button, and submits through the shared
 * emailViewModel. The code field and the first automatic send appear only when the needVerify
 * argument is true. Callbacks from the base class drive the code countdown and the button's start
 * and stop state. Every view lookup force-unwraps view, so these methods may run only while the
 * fragment's view exists.
 */
package com.ixriza.sdk.user.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

class RegisterStepTwoFragment : BaseRegisterFragment() {

    /**
     * Empty string when there are no arguments or no KEY_EMAIL entry; read once, on first access.
     */
    private val email by lazy {
        arguments?.getString(KEY_EMAIL) ?: ""
    }
    /**
     * False when arguments are absent.
     */
    private val needVerify by lazy {
        arguments?.getBoolean(KEY_NEED_VERIFY) ?: false
    }

    override fun inflateStub() {
        // ViewStub.inflate throws if it is called a second time, so this method must run only once
        // per view.
        vsStepTwo?.inflate()

        view!!.findViewById<EmailPasswordView>(R.id.llEmailPwd)?.setDefaultVisible(true)
        view!!.findViewById<SendButton>(R.id.btnReg)?.isEnabled = false

        // 监听密码框文本变化
        view!!.findViewById<SendButton>(R.id.btnReg)?.addRelatedEditText(
            view!!.findViewById<EmailPasswordView>(R.id.llEmailPwd)?.editText
        )

        if (needVerify) {
            view!!.findViewById<TextView>(R.id.tvCodeHint)?.visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvCodeHint)?.text =
                getStringById(R.string.sdk_verification_code_will_be_sent_tooltip)
            view!!.findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.visibility = View.VISIBLE
            // Countdown length in seconds; the countdown starts only in onVerifyCodeSent.
            view!!.findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.countDownSec = 60
            view!!.findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.setSendVerifyAction {
                // A manual resend uses the same email as the automatic send below.
                emailViewModel.sendVerifyCodeForBind(requireActivity(), email)
            }

            // 开始注册流程后，自动发送一次验证邮件
            emailViewModel.sendVerifyCodeForBind(requireActivity(), email)

            // 监听注册码变化
            view!!.findViewById<SendButton>(R.id.btnReg)?.addRelatedEditText(
                view!!.findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.editText
            )
        } else {
            // The hidden view's verifyCode is still passed to registerWithEmail on click.
            view!!.findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.visibility = View.GONE
        }

        view!!.findViewById<TextView>(R.id.tvEmail)?.text = email

        view!!.findViewById<SendButton>(R.id.btnReg)?.setOnClickListener {
            // Password and code are read at click time and are null if their views are missing.
            emailViewModel.registerWithEmail(
                requireActivity(),
                email,
                view!!.findViewById<EmailPasswordView>(R.id.llEmailPwd)?.password,
                view!!.findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.verifyCode
            )
        }

        view!!.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            // Brings back the previous fragment before this one is finished.
            showPreviousFromBackStack(this)
            finish()
        }
    }

    override fun onVerifyCodeSent() {
        ToastUtil.showToastShort(context, R.string.sdk_verification_code_has_been_sent_message)
        // The resend countdown starts only once the send is confirmed, not when the button is
        // tapped.
        view!!.findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.start()
    }

    override fun onEmailOperationResult(result: Int) {
        // 结果为 1 时启动按钮，其余结果停止
        when (result) {
            1 -> {
                view!!.findViewById<SendButton>(R.id.btnReg)?.start()
            }
            // Same effect as the else branch.
            2 -> {
                view!!.findViewById<SendButton>(R.id.btnReg)?.stop()
            }
            else -> {
                view!!.findViewById<SendButton>(R.id.btnReg)?.stop()
            }
        }
    }
}
