package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.country.CountryManager
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.AreaMobileInputView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.PrivacyAgreementAcceptView
import com.ixriza.sdk.user.base.widget.SendButton
import com.ixriza.sdk.user.base.widget.UCNormalIconButton
import com.ixriza.sdk.user.viewmodels.EmailViewModel
import com.ixriza.sdk.user.viewmodels.MobileViewModel

class RegisterMobileStepOneFragment : BaseFragment() {

    override fun layoutId(): Int {
        return R.layout.uc_register_mobile_step_one_view
    }

    private val canChange: Boolean by lazy { arguments?.getBoolean(StringFog.decrypt("CA0NCgcxF0wMPhANAA0ECg=="), false) ?: false }

    protected val mobileViewModel: MobileViewModel by viewModels(ownerProducer = { requireActivity() })

    private val emailViewModel: EmailViewModel by viewModels(ownerProducer = { requireActivity() })

    private val mobileOperationObserver: Observer<Int> = Observer {
        onMobileOperationResult(it)
    }

    private var country: CountryMobileAreaCodeInfo? = null

    override fun setup() {
        // 手机号输入框提示语
        view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.getEditText()?.hint = getStringById(R.string.sdk_uc_mobile_inputbox)
        view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.setCountryClickListener {
            if (isLandscape()) {
                parentFragment?.hide()
            }
            RouteUtil.open(requireActivity(), StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYX"))
        }
        view!!.findViewById<SendButton>(R.id.btnNext)?.isEnabled = false
        view!!.findViewById<SendButton>(R.id.btnNext)?.apply {
            addRelatedEditText(this@RegisterMobileStepOneFragment.view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.getEditText())
            addRelatedEditText(this@RegisterMobileStepOneFragment.view!!.findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.getEditText())
            setOnClickListener {
                closeInput()
                val parentFragment = parentFragment
                if (parentFragment is RegisterStepOneFragment) {
                    val isAcceptPrivacyTerms = parentFragment.view!!.findViewById<PrivacyAgreementAcceptView>(R.id.privacyTermsLy)?.isAcceptPrivacyTerms()
                            ?: true
                    if (!isAcceptPrivacyTerms) {
                        return@setOnClickListener
                    }
                }
                mobileViewModel.checkVerifyCodeForReg(requireActivity(),
                        this@RegisterMobileStepOneFragment.view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.getMobile(),
                        this@RegisterMobileStepOneFragment.view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.getAreaCode(),
                        country?.getRegionCode(),
                        this@RegisterMobileStepOneFragment.view!!.findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.getVerifyCode(),
                        country?.getRegex())
            }
        }

        // 邮箱注册入口显示隐藏，横屏不显示
        view!!.findViewById<UCNormalIconButton>(R.id.btnEmail)?.isVisible = canChange && !isLandscape()
        view!!.findViewById<UCNormalIconButton>(R.id.btnEmail)?.setOnClickListener {
            closeInput()
            emailViewModel.emailMobilePageChangeLiveData.postValue(1)
        }

        view!!.findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.setSendText(getStringById(R.string.sdk_send_button))
        view!!.findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.getEditText()?.hint = getStringById(R.string.sdk_uc_mobileCode_inputbox)
        view!!.findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.setSendVerifyAction {
            closeInput()
            sendMobileVerifyCode()
        }
        // 如果父容器是BaseUCFragment也得设置
        val ucFragment = parentFragment
        if (ucFragment is BaseUCFragment) {
            view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.setEditTextFocusChangeListener(ucFragment.onEditTextFocusChangeListener)
            view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.setImeActionNext()
            view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.setNextFocusEditText(view!!.findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.getEditText())

            view!!.findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.setEditTextFocusChangeListener(ucFragment.onEditTextFocusChangeListener)
            view!!.findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.setImeActionDoneAndRelatedButton(view!!.findViewById<SendButton>(R.id.btnNext))
        }

        mobileViewModel.mobileOperationResultLiveData.observe(this, mobileOperationObserver)

        mobileViewModel.mobileSendVerifyCodeLiveData.observe(this, Observer {
            onVerifyCodeSent(it) })
        mobileViewModel.pickerCountryLiveData.observe(this, Observer {
            this@RegisterMobileStepOneFragment.country = it
            view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.setCountry(this@RegisterMobileStepOneFragment.country)
        })
        mobileViewModel.vcodeVerifyLiveData.observe(this, Observer {
            onVCodeVerifyResult(it)
        })

        view!!.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            showPreviousFromBackStack()
            finish()
        }
        country = CountryManager.getInstance().getDefaultCountry()
        view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.setCountry(this.country)
    }

    private fun onMobileOperationResult(operation: Int) {
        when (operation) {
            1 -> {
                view!!.findViewById<UCNormalIconButton>(R.id.btnEmail)?.isEnabled = false
                view!!.findViewById<SendButton>(R.id.btnNext)?.start()
            }

            else -> {
                view!!.findViewById<UCNormalIconButton>(R.id.btnEmail)?.isEnabled = true
                view!!.findViewById<SendButton>(R.id.btnNext)?.stop()
            }
        }
    }

    private fun onVCodeVerifyResult(code: Int) {
        when (code) {
            1 -> {
                view!!.findViewById<UCNormalIconButton>(R.id.btnEmail)?.isEnabled = false
                view!!.findViewById<SendButton>(R.id.btnNext)?.start()
            }

            3 -> {
                view!!.findViewById<UCNormalIconButton>(R.id.btnEmail)?.isEnabled = true
                view!!.findViewById<SendButton>(R.id.btnNext)?.stop()
            }

            2 -> {
                if (isLandscape()) {
                    if (parentFragment == null) {
                        hide()
                    } else {
                        parentFragment!!.hide()
                    }
                }
                val bundle = Bundle()
                bundle.putString(StringFog.decrypt("ABEGDioNG0kH"), view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.getAreaCode())
                bundle.putString(StringFog.decrypt("DAwBBhkLK0MXDBEAEw=="), view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.getMobile())
                bundle.putString(StringFog.decrypt("FwYRBhMXK04NBRY="), view!!.findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.getVerifyCode())
                bundle.putString(StringFog.decrypt("EwYEBhoAK04NBRY="), country?.getRegionCode())
                bundle.putBoolean(StringFog.decrypt("AAAACgUaK10QCAUEAho8GxAcGV49EgcEFRYQ"), true)
                RouteUtil.open(requireActivity(), StringFog.decrypt("EwYEBgYaEV89DBwHCA8GMAYaEV09FQQK"), bundle)
            }
        }

    }

    private fun onVerifyCodeSent(code: Int) {
        when (code) {
            5 -> view!!.findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.start()
            2 -> {
                ToastUtil.showToastShort(context, R.string.sdk_uc_verify_code_has_been_sent_mobile)
                view!!.findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.start()
                view!!.findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.getEditText()?.requestFocus()
            }
        }
    }

    /**
     * 发送短信验证码
     */
    private fun sendMobileVerifyCode() {
        closeInput()
        val userName = IxriZaCore.getGamePlayerName()
        val regionCode = country?.getRegionCode()
        mobileViewModel.sendVerifyCodeForRegister(requireActivity(),
                view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.getMobile(),
                view!!.findViewById<AreaMobileInputView>(R.id.llArea)?.getAreaCode(),
                regionCode,
                userName,
                country?.getRegex())
    }
}
