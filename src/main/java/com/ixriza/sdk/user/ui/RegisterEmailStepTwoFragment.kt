/*
 * Builds the second step of email registration. When the stub is inflated, it wires up the
 * password field, an optional verification-code field and the register button, then sends the
 * entered values to emailViewModel. The needVerify argument decides whether the code field is
 * shown and whether a code is requested at once. Callbacks from the base class then drive the code
 * countdown and the button state. Views are read through getters that call requireView, so they
 * are only usable after the fragment's view exists.
 */
package com.ixriza.sdk.user.ui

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
import android.widget.ImageView
import android.widget.TextView
import android.view.View

class RegisterEmailStepTwoFragment : BaseRegisterFragment() {

    /**
     * Read lazily from the fragment arguments on first access; if the arguments or the key are
     * missing, the email is empty.
     */
    private val email: String by lazy {
        arguments?.getString(StringFog.decrypt("BA4CBhk="))
            ?: ""
    }

    /**
     * Missing arguments mean no verification step.
     */
    private val needVerify: Boolean by lazy {
        arguments?.getBoolean(StringFog.decrypt("DwYGCyoYEV8LBwo="))
            ?: false
    }

    // Views are looked up in the fragment's layout on every access
    private val llEmailPwd: EmailPasswordView?
        get() = requireView().findViewById(R.id.llEmailPwd)

    private val llEmailVerifyCode: EmailVerifyCodeView?
        get() = requireView().findViewById(R.id.llEmailVerifyCode)

    private val btnReg: SendButton?
        get() = requireView().findViewById(R.id.btnReg)

    private val tvCodeHint: TextView?
        get() = requireView().findViewById(R.id.tvCodeHint)

    private val tvEmail: TextView?
        get() = requireView().findViewById(R.id.tvEmail)

    private val ivBack: ImageView?
        get() = requireView().findViewById(R.id.ivBack)

    override fun inflateStub() {
        vsStepTwo?.inflate()

        llEmailPwd?.setDefaultVisible(true)
        llEmailPwd?.setEditTextFocusChangeListener(onEditTextFocusChangeListener)
        // The button starts disabled, and the password field is registered with it; the code field
        // is added only when verification is on.
        btnReg?.isEnabled = false
        btnReg?.addRelatedEditText(llEmailPwd?.getEditText())

        if (needVerify) {
            llEmailPwd?.setImeActionNext()
            // With verification on, the password field's IME action moves focus to the code field,
            // and the code field's done action is tied to the button instead.
            llEmailPwd?.setNextFocusEditText(llEmailVerifyCode?.getEditText())

            tvCodeHint?.visibility = View.VISIBLE
            tvCodeHint?.text = getStringById(R.string.sdk_verification_code_will_be_sent_tooltip)
            
            llEmailVerifyCode?.visibility = View.VISIBLE
            llEmailVerifyCode?.countDownSec = 60
            llEmailVerifyCode?.setSendVerifyAction {
                emailViewModel.sendVerifyCodeForReg(requireActivity(), email)
            }
            llEmailVerifyCode?.setEditTextFocusChangeListener(onEditTextFocusChangeListener)
            llEmailVerifyCode?.setImeActionDoneAndRelatedButton(btnReg)

            // A code is requested here as well as through the resend action, so opening this step
            // sends one right away.
            emailViewModel.sendVerifyCodeForReg(requireActivity(), email)

            btnReg?.addRelatedEditText(llEmailVerifyCode?.getEditText())
        } else {
            llEmailVerifyCode?.visibility = View.GONE
            llEmailPwd?.setImeActionDoneAndRelatedButton(btnReg)
        }

        tvEmail?.text = email

        btnReg?.setOnClickListener {
            closeInput(this)
            // The password and code are both nullable, and the code is read even when its view is
            // hidden.
            emailViewModel.registerWithEmail(requireActivity(), email, llEmailPwd?.getPassword(), llEmailVerifyCode?.getVerifyCode())
        }
        ivBack?.setOnClickListener { 
            // The previous fragment is shown before this one finishes.
            showPreviousFromBackStack(this@RegisterEmailStepTwoFragment)
            finish(this@RegisterEmailStepTwoFragment)
        }
    }

    override fun onVerifyCodeSent(result: Int) {
        // Result 2 shows a toast and starts the countdown, 5 starts it without a toast, and any
        // other value leaves the countdown alone.
        when (result) {
            2 -> {
                ToastUtil.showToastShort(context, R.string.sdk_verification_code_has_been_sent_message)
                llEmailVerifyCode?.start()
            }
            5 -> llEmailVerifyCode?.start()
        }
    }

    override fun onEmailOperationResult(result: Int) {
        // Result 1 starts the button and every other value, including 2, stops it.
        when (result) {
            1 -> btnReg?.start()
            2 -> btnReg?.stop()
            else -> btnReg?.stop()
        }
    }
}
