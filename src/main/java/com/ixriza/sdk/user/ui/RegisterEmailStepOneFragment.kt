package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.IdentifyIdCheckResult
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.PrivacyAgreementAcceptView
import com.ixriza.sdk.user.base.widget.SendButton
import com.ixriza.sdk.user.base.widget.UCNormalIconButton
import com.ixriza.sdk.user.viewmodels.EmailViewModel

class RegisterEmailStepOneFragment : BaseFragment() {

    private val emailViewModel: EmailViewModel by viewModels(ownerProducer = { requireActivity() })
    private val canChange by lazy { arguments?.getBoolean(StringFog.decrypt("CA0NCgcxF0wMPhANAA0ECg=="), false) ?: false }

    override fun layoutId(): Int {
        return R.layout.uc_register_step_one_view
    }

    override fun setup() {
        //预设为不展开
        view!!.findViewById<EmailInputView>(R.id.llEmail)?.toggleExpand(false)
        view!!.findViewById<EmailInputView>(R.id.llEmail)?.editText?.hint = getStringById(R.string.sdk_uc_email_inputbox)
        view!!.findViewById<EmailInputView>(R.id.llEmail)
                ?.setImeActionDoneAndRelatedButton(view!!.findViewById<SendButton>(R.id.btnNext))
        view!!.findViewById<SendButton>(R.id.btnNext)?.isEnabled = false
        view!!.findViewById<SendButton>(R.id.btnNext)
                ?.addRelatedEditText(view!!.findViewById<EmailInputView>(R.id.llEmail)?.editText)


        view!!.findViewById<SendButton>(R.id.btnNext)?.setOnClickListener {
            closeInput(this)
            (parentFragment as? RegisterStepOneFragment)?.let {
                // Stop only when the privacy terms view is shown and not accepted
                if (it.view!!.findViewById<PrivacyAgreementAcceptView>(R.id.privacyTermsLy)?.isAcceptPrivacyTerms() == false) {
                    return@let
                }
                emailViewModel.checkEmail(requireActivity(), view!!.findViewById<EmailInputView>(R.id.llEmail)?.email)
            } ?: let {
                emailViewModel.checkEmail(requireActivity(), view!!.findViewById<EmailInputView>(R.id.llEmail)?.email)
            }
        }
        view!!.findViewById<UCNormalIconButton>(R.id.btnMobile)?.visibility = if (canChange && !isLandscape) View.VISIBLE else View.GONE
        view!!.findViewById<UCNormalIconButton>(R.id.btnMobile)?.setOnClickListener {
            closeInput(this)
            emailViewModel.emailMobilePageChangeLiveData.postValue(2)
        }
        emailViewModel.emailCheckLiveData.observe(this, Observer<IdentifyIdCheckResult> {
            onEmailCheckResult(it)
        })
        emailViewModel.emailOperationResultLiveData.observe(this, emailOperationObserver)
        view!!.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            showPreviousFromBackStack(this)
            finish(this)
        }
    }

    private fun onEmailCheckResult(emailCheckResult: IdentifyIdCheckResult) {
        view!!.findViewById<UCNormalIconButton>(R.id.btnMobile)?.isEnabled = true
        if (emailCheckResult.passportcreated) {
            ToastUtil.showToast(activity, getString(R.string.sdk_uc_hint_reg_email_registered), 1)
        } else {
            if (isLandscape) {
                parentFragment?.let { hide(it) } ?: let { hide(this) }
            }
            Bundle().apply {
                putString(StringFog.decrypt("BA4CBhk="), view!!.findViewById<EmailInputView>(R.id.llEmail)?.email)
                putBoolean(StringFog.decrypt("DwYGCyoYEV8LBwo="), emailCheckResult.validflag)
                putBoolean(StringFog.decrypt("AAAACgUaK10QCAUEAho8GxAcGV49EgcEFRYQ"), true)
                RouteUtil.open(requireActivity(), StringFog.decrypt("EwYEBgYaEV89BB4ECA88HAELBHIWFhw="), this)
            }
        }

    }

    /**
     * 根据邮箱操作结果切换按钮状态
     */
    private val emailOperationObserver = Observer<Int> {
        onEmailOperationResult(it)
    }

    private fun onEmailOperationResult(result: Int) {
        if (result == 1) {
            view!!.findViewById<UCNormalIconButton>(R.id.btnMobile)?.isEnabled = false
            view!!.findViewById<SendButton>(R.id.btnNext)?.start()
        } else {
            view!!.findViewById<UCNormalIconButton>(R.id.btnMobile)?.isEnabled = true
            view!!.findViewById<SendButton>(R.id.btnNext)?.stop()
        }
    }
}
