/*
 * Turns off the account's security password using a verification code sent to the stored mobile
 * number. Setup fills a read-only mobile field from the account, wires the back, send and next
 * actions, and subscribes to view-model live data that drive the countdown, the next button's
 * loading state and closing. When the account has a region code, setup starts a country lookup,
 * and its result both sets the flag and requests a code. The country database is opened in setup
 * but closed only on the back-button path.
 */
package com.ixriza.sdk.user.ui

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.model.SecurityClosePasswordByEmailResult
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.widget.AreaMobileInputView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

class CloseSecurityPwdByMobileFragment : BaseUCFragment() {

    private var srcMobile = ""
    private var srcMobileEncrypt = ""

    private var country: CountryMobileAreaCodeInfo? = null

    /**
     * Uses accountInfo when present, otherwise the account saved by AccountManager; computed once
     * on first use, so a later change to accountInfo is not seen.
     */
    private val userInfo: AccountInfo? by lazy {
        if (accountInfo == null) {
            AccountManager.getInstance().getAccountFromSp()
        } else {
            accountInfo
        }
    }

    override fun layoutId() = R.layout.uc_close_security_pwd_by_mobile_fragment

    override fun setup() {
        setTitle(getStringById(R.string.sdk_close_security_pwd_title))

        countryViewModel.openDatabase()

        // Returns to the previous screen, closes the country database opened above, then finishes;
        // the other exits do not close it.
        requireView().findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            showPreviousFromBackStack()
            countryViewModel.closeDatabase()
            finish()
        }

        if (isLandscape) {
            requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.INVISIBLE
        }

        // Missing account values become empty strings, so the input view never gets null.
        val areaCode = userInfo?.areaCode ?: ""
        srcMobile = userInfo?.mobile ?: ""
        srcMobileEncrypt = userInfo?.encryptMobile ?: ""

        // The field only displays the stored number: editing is off, so the code request never
        // depends on what is shown here.
        requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.apply {
            setCanEditable(false)
            setBackground(null)
            setEditTextGravity(Gravity.CENTER_VERTICAL or Gravity.LEFT)
            setAreaCode(areaCode)
            setMobile(srcMobile)
        }

        requireView().findViewById<SendButton>(R.id.btnNext)?.setOnClickListener {
            closeInput()
            closeSecurityPwd()
        }
        requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.apply {
            setSendText(getStringById(R.string.sdk_send_button))
            editText?.setHint(this@CloseSecurityPwdByMobileFragment.getStringById(R.string.sdk_uc_mobileCode_inputbox))
            setSendVerifyAction {
                closeInput()
                sendMobileVerifyCode()
            }
        }
            ?.setImeActionDoneAndRelatedButton(requireView().findViewById<SendButton>(R.id.btnNext))

        // Starts disabled; both the mobile and code edit texts are registered as related fields of
        // the button.
        requireView().findViewById<SendButton>(R.id.btnNext)?.apply {
            isEnabled = false
            addRelatedEditText(requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.editText)
            addRelatedEditText(requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.editText)
        }

        securityViewModel.verifyCodeSendLiveData
            .observe(this) {
                onSendVerifyCode(it)
            }

        securityViewModel.securityClosePwdByPassportLiveData
            .observe(this) {
                onCloseSecurityPwd(it)
            }
        // Only a successful switch change closes the screen; a failed one leaves it open.
        securityViewModel.securityPwdSwitchChangeLiveData
            .observe(this) { result ->
                if (result.isSuccess) {
                    finish()
                }
            }

        // Every lookup result also sends a code, so a code is requested automatically once setup
        // has found a region code.
        countryViewModel.searchSingleCountryLiveData
            .observe(this) {
                country = it
                requireView().findViewById<AreaMobileInputView>(R.id.llArea)?.setAreaIcon(country?.icon)
                sendMobileVerifyCode()
            }

        // Without a region code no lookup runs, and a code is sent only when the user taps send.
        if (!userInfo?.regionCode.isNullOrEmpty()) {
            setCountryFlag(userInfo!!.regionCode)
        }
    }

    // 2: code sent, show a toast and start the countdown; 5: only start the countdown
    private fun onSendVerifyCode(result: Int) {
        // Any result other than 2 or 5 is ignored.
        when (result) {
            2 -> {
                ToastUtil.showToastShort(context, R.string.sdk_uc_verify_code_has_been_sent_mobile)
                requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.start()
                requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.editText?.requestFocus()
            }
            5 -> {
                requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.start()
            }
        }
    }

    private fun sendMobileVerifyCode() {
        closeInput()
        // Sends the stored encrypted mobile, area code and region code, not the text in the mobile
        // field.
        securityViewModel.getSafePassVc(requireActivity(), StringFog.decrypt("DAwBBhkL"), StringFog.decrypt("EgIFCgUPB149Ah8KEgY="), userInfo?.encryptMobile, userInfo?.areaCode, userInfo?.regionCode)
    }

    private fun closeSecurityPwd() {
        closeInput()
        // vc is null if the code view is missing and is passed on unchanged.
        val vc = requireView().findViewById<EmailVerifyCodeView>(R.id.llVerifyCode)?.getVerifyCode()
        securityViewModel.closeBySafePassVc(requireActivity(), StringFog.decrypt("DAwBBhkL"), vc)
    }

    private fun onCloseSecurityPwd(securityClosePasswordByEmailResult: SecurityClosePasswordByEmailResult) {
        // isStart is checked first, so a result with both flags set only starts the button.
        if (securityClosePasswordByEmailResult.isStart) {
            requireView().findViewById<SendButton>(R.id.btnNext)?.start()
        } else if (securityClosePasswordByEmailResult.isCompleted) {
            requireView().findViewById<SendButton>(R.id.btnNext)?.stop()
        }
    }

    private fun setCountryFlag(regionCode: String) {
        countryViewModel.searchCountry(regionCode)
    }
}
