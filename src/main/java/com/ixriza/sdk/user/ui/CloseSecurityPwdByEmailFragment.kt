package com.ixriza.sdk.user.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.StringUtil
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.SecurityClosePasswordByEmailResult
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.forceLTRInRTLLanguage
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

internal class CloseSecurityPwdByEmailFragment : BaseUCFragment() {

    override fun layoutId(): Int {
        return R.layout.uc_close_security_pwd_by_email_fragment
    }

    override fun setup() {
        setTitle(getStringById(R.string.sdk_close_security_pwd_title))
        requireView().findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            showPreviousFromBackStack()
            finish()
        }
        requireView().findViewById<SendButton>(R.id.btnConfirm)?.isEnabled = false
        requireView().findViewById<SendButton>(R.id.btnConfirm)?.addRelatedEditText(
            requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)
                ?.getEditText()
        )
        requireView().findViewById<SendButton>(R.id.btnConfirm)?.setOnClickListener {
            closeSecurityPwd()
        }
        val account = AccountManager.getInstance().loginedAccount
        var email = account?.email ?: ""
        val hint = StringUtil.documentReplace(
            getStringById(R.string.sdk_close_security_pwd_by_email_hint),
            forceLTRInRTLLanguage(email)
        )
        requireView().findViewById<TextView>(R.id.tvCloseSecurityPwdHint)?.text =
            hint
        requireView().findViewById<TextView>(R.id.tvEmail)?.text = email
        requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)
            ?.countDownSec = 60
        requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)
            ?.setSendVerifyAction({
                sendVerifyCode()
            })
        requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)
            ?.setImeActionDoneAndRelatedButton(requireView().findViewById<SendButton>(R.id.btnConfirm));
        securityViewModel.securityClosePwdByPassportLiveData.observe(this,
            Observer { onCloseSecurityPwd(it) })
        securityViewModel.verifyCodeSendLiveData.observe(
            this,
            Observer {
                onSendVerifyCodeResult(it)
            }
        )
        //通过选择关闭后根据是否完成页面关闭动作，然后关闭当前页面
        securityViewModel.securityPwdSwitchChangeLiveData.observe(
            this,
            Observer {
                if (it.isSuccess) finish()
            }
        )
        sendVerifyCode()
    }

    private fun onSendVerifyCodeResult(result: Int) {
        when (result) {
            5 -> {
                requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)
                    ?.start()
            }
            2 -> {
                ToastUtil.showToastLong(requireActivity(), getStringById(R.string.sdk_verification_code_has_been_sent_message))
                requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)
                    ?.start()
            }
        }
    }

    private fun sendVerifyCode() {
        closeInput()
        securityViewModel.getSafePassVc(
            requireActivity(),
            StringFog.decrypt("BA4CBhk="),
            StringFog.decrypt("EgIFCgUPB149Ah8KEgY=")
        )
    }

    private fun closeSecurityPwd() {
        closeInput()
        val vc = requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)
            ?.getVerifyCode()
        securityViewModel.closeBySafePassVc(
            requireActivity(),
            StringFog.decrypt("BA4CBhk="),
            vc
        )
    }

    private fun onCloseSecurityPwd(securityClosePasswordByEmailResult: SecurityClosePasswordByEmailResult) {
        if(securityClosePasswordByEmailResult.isStart){
            requireView().findViewById<SendButton>(R.id.btnConfirm)?.start()
        }
        else if(securityClosePasswordByEmailResult.isCompleted){
            requireView().findViewById<SendButton>(R.id.btnConfirm)?.stop()
        }
    }
}
