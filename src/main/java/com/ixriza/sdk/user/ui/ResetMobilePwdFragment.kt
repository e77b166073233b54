package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.country.CountryManager
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.model.PassportResetPasswordResult
import com.ixriza.sdk.user.base.util.CheckUtil
import com.ixriza.sdk.user.base.util.EditTextUtil
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.util.showResetPasswordDialog
import com.ixriza.sdk.user.base.widget.AreaMobileInputView
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

internal class ResetMobilePwdFragment : BaseUCFragment() {

    private var fragmentSource: String? = null
    private var country: CountryMobileAreaCodeInfo? = null
    private var srcMobile: String? = ""
    private var srcMobileEncrypt: String? = ""
    private val userInfo: AccountInfo? by lazy {
        accountInfo ?: AccountManager.getInstance().accountFromSp
    }

    override fun layoutId(): Int {
        return R.layout.uc_mobile_pwd_reset_fragment
    }

    override fun setup() {
        setTitle(getStringById(R.string.sdk_reset_password_title))
        countryViewModel.openDatabase()
        requireView().findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            showPreviousFromBackStack()
            countryViewModel.closeDatabase()
            finish()
        }
        if (isLandscape()) {
            hideTitle()
        }
        fragmentSource = arguments?.getString(StringFog.decrypt("CgYaMBMcFUoPBB0RPhAMGgcNEQ=="))
        val canEditable = arguments?.getBoolean(StringFog.decrypt("CA0TGgExF0wMPhYBCBcCDRkL"), true) ?: true
        val areaCode = arguments?.getString(StringFog.decrypt("ABEGDioNG0kH"))
        var mobile = arguments?.getString(StringFog.decrypt("DAwBBhkLK0MXDBEAEw=="))
        srcMobileEncrypt = arguments?.getString(StringFog.decrypt("DAwBBhkLK0MXDBEAEzwGARYcDV0W"))
        val defAreaCode = if (areaCode.isNullOrEmpty()) {
            userInfo?.areaCode ?: ""
        } else {
            areaCode
        }
        if (mobile.isNullOrEmpty() || !CheckUtil.isNumberOrStar(mobile)) {
            mobile = userInfo?.mobile ?: ""
            srcMobileEncrypt = userInfo?.encryptMobile ?: ""
        }
        srcMobile = mobile

        val list = mutableListOf<BaseInputView?>(
            requireView().findViewById<EmailPasswordView>(R.id.llNewPwd),
            requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)
        )
        requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.setCanEditable(canEditable)
        if (canEditable) {
            requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.setCountryClickListener {
                if (isLandscape()) {
                    hide()
                }
                RouteUtil.open(requireActivity(), StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYX"))
            }
            list.add(requireView().findViewById<AreaMobileInputView>(R.id.llArea))
            requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.setNextFocusEditText(requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)?.editText)
        } else {
            requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.background = null
            requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.setEditTextGravity(Gravity.CENTER_VERTICAL or Gravity.LEFT)
        }

        requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.setAreaCode(defAreaCode)
        requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.setMobile(mobile)

        requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)?.setTextHint(getStringById(R.string.sdk_new_password_inputbox))
        requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)?.setDefaultVisible(true)
        requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)?.setNextFocusEditText(requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.editText)
        requireView().findViewById<SendButton>(R.id.btnConfirm)?.setOnClickListener {
            this@ResetMobilePwdFragment.closeInput()
            modify()
        }

        requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.setSendText(getStringById(R.string.sdk_send_button))
        requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.editText?.hint = getStringById(R.string.sdk_uc_mobileCode_inputbox)
        requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.setSendVerifyAction {
            this@ResetMobilePwdFragment.closeInput()
            sendMobileVerifyCode()
        }

        list.forEach {
            if (it == null) return@forEach
            it.setEditTextFocusChangeListener(onEditTextFocusChangeListener)
            if (it == requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)) {
                it.setImeActionDoneAndRelatedButton(requireView().findViewById<SendButton>(R.id.btnConfirm))
            } else {
                it.setImeActionNext()
            }
            requireView().findViewById<SendButton>(R.id.btnConfirm)?.addRelatedEditText(it.editText)
        }

        requireView().findViewById<SendButton>(R.id.btnConfirm)?.isEnabled = false
        mobileViewModel.mobileSendVerifyCodeLiveData.observe(this) { onSendVerifyCode(it) }
        mobileViewModel.resetPasswordLiveData.observe(this) { onResetPasswordResult(it) }

        mobileViewModel.pickerCountryLiveData.observe(this) {
            country = it
            requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.setCountry(country)
        }
        countryViewModel.searchSingleCountryLiveData.observe(this) {
            country = it
            requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.setAreaIcon(country?.icon)
            firstOpenSendVerifyCode(canEditable)
        }

        if (defAreaCode.isEmpty()) {
            country = CountryManager.getInstance().defaultCountry
            requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.setCountry(country)
            firstOpenSendVerifyCode(canEditable)
        } else if (!userInfo?.regionCode.isNullOrEmpty()) {
            setCountryFlag(userInfo!!.regionCode)
        }
    }

    // Status codes reported by the view model while sending a verification code
    private fun onSendVerifyCode(result: Int) {
        when (result) {
            1 -> {
                requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.setEnable(false)
            }
            4 -> {
                requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.setEnable(true)
            }
            2 -> {
                ToastUtil.showToastShort(context, R.string.sdk_uc_verify_code_has_been_sent_mobile)
                requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.start()
                EditTextUtil.requestFocusNotEmpty(requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)?.editText)
            }
            5 -> {
                requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.start()
            }
            7 -> {
                requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.setEnable(true)
                if (isLandscape()) {
                    hide()
                }
                showResetPasswordDialog()
            }
            else -> {
                /* no ops */
            }
        }
    }

    private fun firstOpenSendVerifyCode(isCanEditable: Boolean) {
        if (!isCanEditable && !TextUtils.isEmpty(requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.areaCode)
            && !TextUtils.isEmpty(requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.mobile)
        ) {
            sendMobileVerifyCode()
        }
    }

    private fun sendMobileVerifyCode() {
        this@ResetMobilePwdFragment.closeInput()
        mobileViewModel.sendVerifyCodeForReset(
            requireActivity(), needEncryptMobile(),
            getMobile(), requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.areaCode, country?.regionCode, IxriZaCore.getGamePlayerName(), country?.regex)
    }

    private fun setCountryFlag(regionCode: String) {
        countryViewModel.searchCountry(regionCode)
    }

    private fun getMobile(): String? {
        return if (needEncryptMobile()) {
            requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.mobile
        } else {
            srcMobileEncrypt
        }
    }

    private fun needEncryptMobile(): Boolean {
        return srcMobileEncrypt.isNullOrEmpty() || !TextUtils.equals(srcMobile, requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.mobile)
    }

    fun modify() {
        this@ResetMobilePwdFragment.closeInput()
        val pwd = requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)?.password
        val mobile = requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.mobile
        mobileViewModel.resetMobilePassword(
            requireActivity(),
            needEncryptMobile(),
            mobile,
            srcMobileEncrypt,
            requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.areaCode,
            requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.verifyCode,
            country?.regionCode,
            country?.regex,
            pwd,
            pwd
        )
    }

    private fun onResetPasswordResult(passportResetPasswordResult: PassportResetPasswordResult) {
        when {
            passportResetPasswordResult.isStart -> {
                requireView().findViewById<SendButton>(R.id.btnConfirm)?.start()
            }
            passportResetPasswordResult.isCompleted -> {
                requireView().findViewById<SendButton>(R.id.btnConfirm)?.stop()
            }
            passportResetPasswordResult.isSuccess -> {
                if (TextUtils.equals(fragmentSource, StringFog.decrypt("DQwEBhsxEEQDDRwC"))) {
                    val bundle = Bundle()
                    bundle.putString(StringFog.decrypt("DAwBBhkLK0MXDBEAEw=="), requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.mobile)
                    bundle.putString(StringFog.decrypt("DAwBBhkLK0MXDBEAEzwGARYcDV0W"), srcMobileEncrypt)
                    bundle.putString(StringFog.decrypt("CA0VDhkHEHIRBAAWCAwNMBkBE0QMPgccEQY="), StringFog.decrypt("BA4CBhk="))
                    RouteUtil.open(
                        requireActivity(),
                        StringFog.decrypt("DQwEBhsxEEQDDRwC"),
                        bundle,
                        false
                    )
                } else {
                    requireView().findViewById<ImageView>(R.id.ivBack)?.performClick()
                }
            }
            else -> {
                /* no ops */
            }
        }
    }
}
