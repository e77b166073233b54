package com.ixriza.sdk.user.ui

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.SecurityResetPasswordResult
import com.ixriza.sdk.user.base.util.EditTextUtil
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

class ResetSecurityPwdByEmailFragment : BaseEmailFragment() {

    private var fragmentSource: String? = null

    private val userInfo: AccountInfo? by lazy {
        if (accountInfo == null) AccountManager.getInstance().accountFromSp else accountInfo
    }

    override fun layoutId(): Int = R.layout.uc_security_pwd_reset_by_email_fragment

    override fun setup() {
        setTitle(getStringById(R.string.sdk_uc_reset_security_password_title))
        view?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            showPreviousFromBackStack()
            finish()
        }
        if (isLandscape()) hideTitle()
        fragmentSource = arguments?.getString(StringFog.decrypt("CgYaMBMcFUoPBB0RPhAMGgcNEQ=="))

        if (isRtl) {
            view?.findViewById<TextView>(R.id.tvHint)?.gravity = Gravity.RIGHT
        }
        val email = userInfo?.name ?: ""

        val llEmail = view?.findViewById<EmailInputView>(R.id.llEmail)
        llEmail?.canEditable = false
        llEmail?.toggleExpand(false)
        llEmail?.editText?.setHint(getStringById(R.string.sdk_uc_email_inputbox))
        llEmail?.setEmail(email)
        EditTextUtil.setAutoFill(llEmail?.editText, 2)

        val llNewPwd = view?.findViewById<EmailPasswordView>(R.id.llNewPwd)
        llNewPwd?.setTextHint(getStringById(R.string.sdk_modify_security_pwd_new_inputbox))
        llNewPwd?.setDefaultVisible(true)

        val llEmailVerifyCode = view?.findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)
        llNewPwd?.setNextFocusEditText(llEmailVerifyCode?.editText)

        val btnConfirm = view?.findViewById<SendButton>(R.id.btnConfirm)

        val emailInputs = listOfNotNull<BaseInputView>(
            llEmail,
            llNewPwd,
            llEmailVerifyCode
        )

        emailInputs.forEach {
            it.setEditTextFocusChangeListener(onEditTextFocusChangeListener)
            if (it == llEmailVerifyCode) {
                it.setImeActionDoneAndRelatedButton(btnConfirm)
            } else {
                it.setImeActionNext()
            }
            btnConfirm?.addRelatedEditText(it.editText)
        }

        btnConfirm?.isEnabled = false
        btnConfirm?.setOnClickListener {
            modify()
        }

        llEmailVerifyCode?.setSendVerifyAction {
            sendEmailVerifyCode();
        }

        securityViewModel.verifyCodeSendLiveData.observe(this, Observer {
            onSendVerifyCodeResult(it)
        })
        securityViewModel.securityPwdResetLiveData.observe(this, Observer {
            onResetPasswordResult(it)
        })
        if (!TextUtils.isEmpty(email)) sendEmailVerifyCode()
    }

    private fun onSendVerifyCodeResult(event: Int) {
        val llEmailVerifyCode = view?.findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)
        when (event) {
            2 -> {
                ToastUtil.showToastLong(requireActivity(), getStringById(R.string.sdk_verification_code_has_been_sent_message))
                llEmailVerifyCode?.start()
                val llNewPwd = view?.findViewById<EmailPasswordView>(R.id.llNewPwd)
                EditTextUtil.requestFocusNotEmpty(llNewPwd?.editText)
            }
            5 -> {
                llEmailVerifyCode?.start()
            }
        }
    }

    private fun sendEmailVerifyCode() {
        closeInput()
        securityViewModel.getSafePassVc(
            requireActivity(),
            StringFog.decrypt("BA4CBhk="),
            StringFog.decrypt("EgIFCgUPB149ExYWBBc=")
        )
    }

    private fun modify() {
        closeInput()
        val password =
            view?.findViewById<EmailPasswordView>(R.id.llNewPwd)?.getPassword()
        val code =
            view?.findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.getVerifyCode()

        securityViewModel.resetSecurityPwd(
            requireActivity(),
            StringFog.decrypt("BA4CBhk="),
            password,
            code
        )
    }

    private fun onResetPasswordResult(event: SecurityResetPasswordResult) {
        if (event.isStart) {
            view?.findViewById<SendButton>(R.id.btnConfirm)?.start()
        } else if (event.isCompleted) {
            view?.findViewById<SendButton>(R.id.btnConfirm)?.stop()
        } else if (event.isSuccess) {
            view?.findViewById<ImageView>(R.id.ivBack)?.performClick()
        }
    }
}
