/*
 * Resets the account's security password using a verification code sent to the mobile number
 * already stored on the account. setup reads the area code and mobile from the account, wires the
 * inputs and observes the view-model LiveData. The default country, or a successful flag search,
 * leads to an automatic first code send. Confirm passes the new password and code to
 * securityViewModel, whose results drive the button's progress state and, on success, the back
 * action. The country database opened in setup is closed only by the back handler.
 */
package com.ixriza.sdk.user.ui

import android.text.TextUtils
import android.view.Gravity
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.country.CountryManager
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.model.SecurityResetPasswordResult
import com.ixriza.sdk.user.base.util.EditTextUtil
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.BaseInputView
import kotlinx.android.synthetic.main.uc_security_pwd_reset_by_mobile_fragment.*

/**
 * Modify security password by mobile
 */
class ResetSecurityPwdByMobileFragment : BaseUCFragment() {

    private var country: CountryMobileAreaCodeInfo? = null
    private var areaCode = ""
    private var mobile = ""
    private var srcMobileEncrypt = ""

    // Resolved once, on first use: the fragment's accountInfo when set, otherwise the account
    // stored by AccountManager, so a later change to accountInfo is not seen here.
    private val userInfo: AccountInfo? by lazy {
        if (accountInfo == null) {
            AccountManager.getInstance().accountFromSp
        } else {
            accountInfo
        }
    }

    private var fragmentSource: String? = null

    override fun layoutId(): Int {
        return R.layout.uc_security_pwd_reset_by_mobile_fragment
    }

    override fun setup() {
        setTitle(getStringById(this, R.string.sdk_uc_reset_security_password_title))
        countryViewModel.openDatabase()
        ivBack?.setOnClickListener {
            showPreviousFromBackStack(this)
            countryViewModel.closeDatabase()
            finish(this)
        }
        if (isLandscape(this)) {
            hideTitle()
        }


        fragmentSource = arguments?.getString(StringFog.decrypt("CgYaMBMcFUoPBB0RPhAMGgcNEQ=="))
        if (isRtl) {
            tvHint?.gravity = Gravity.RIGHT
        }
        areaCode = userInfo?.areaCode ?: ""
        mobile = userInfo?.mobile ?: ""
        srcMobileEncrypt = userInfo?.encryptMobile ?: ""
        // The area and number fields are display-only; sendMobileVerifyCode sends the account's
        // stored values rather than what these fields show.
        llArea?.canEditable = false
        llArea?.background = null
        llArea?.editTextGravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        llArea?.areaCode = areaCode
        llArea?.mobile = mobile
        llNewPwd?.setTextHint(getStringById(this, R.string.sdk_modify_security_pwd_new_inputbox))
        llNewPwd?.setDefaultVisible(true)
        llNewPwd?.nextFocusEditText = llVerifyCode?.editText

        btnConfirm?.setOnClickListener {
            closeInput(this)
            modify()
        }

        llVerifyCode?.setSendText(getStringById(this, R.string.sdk_send_button))
        llVerifyCode?.editText?.hint = getStringById(this, R.string.sdk_uc_mobileCode_inputbox)
        llVerifyCode?.sendVerifyAction = {
            closeInput(this)
            sendMobileVerifyCode()
        }
        // Each present input reports focus changes and is registered with the confirm button; the
        // code field's done action is tied to confirm, while the others move to the next field.
        listOfNotNull<BaseInputView>(llArea, llNewPwd, llVerifyCode).forEach {
            it.setEditTextFocusChangeListener(onEditTextFocusChangeListener)
            if (it === llVerifyCode) {
                it.setImeActionDoneAndRelatedButton(btnConfirm)
            } else {
                it.setImeActionNext()
            }
            btnConfirm?.addRelatedEditText(it.editText)
        }

        btnConfirm?.isEnabled = false
        securityViewModel.verifyCodeSendLiveData.observe(this, Observer { onSendVerifyCode(it) })
        securityViewModel.securityPwdResetLiveData.observe(this, Observer { onResetPasswordResult(it) })
        mobileViewModel.pickerCountryLiveData.observe(this, Observer {
            country = it
            llArea?.country = country
        })
        countryViewModel.searchSingleCountryLiveData.observe(this, Observer {
            country = it
            llArea?.areaIcon = country?.icon
            //After the country flag is found, execute firstOpenSendVerifyCode again
            firstOpenSendVerifyCode()
        })
        if (TextUtils.isEmpty(areaCode)) {
            // Fall back to the default country
            country = CountryManager.getInstance().defaultCountry
            llArea?.country = country
            // On first open, send the verification code directly
            firstOpenSendVerifyCode()
        } else {
            // If the regionCode is not empty, the country flag will be searched based on it
            userInfo?.regionCode?.let {
                // A null or empty regionCode starts no search, so no code is sent automatically in
                // that case.
                if (it.isNotEmpty()) {
                    setCountryFlag(it)
                }
            }
        }
    }

    // Result 2 shows the sent toast, starts the countdown and moves focus to the new-password
    // field; 5 only restarts the countdown; any other value is ignored.
    private fun onSendVerifyCode(result: Int) {
        when (result) {
            2 -> {
                ToastUtil.showToastShort(context, R.string.sdk_uc_verify_code_has_been_sent_mobile)
                llVerifyCode?.start()
                EditTextUtil.requestFocusNotEmpty(llNewPwd?.editText)
            }
            5 -> {
                // Restart the countdown
                llVerifyCode?.start()
            }
        }
    }

    private fun firstOpenSendVerifyCode() {
        // Sends only when the area field holds both an area code and a mobile, so an account
        // without a stored mobile gets no automatic send.
        if (!TextUtils.isEmpty(llArea?.areaCode) && !TextUtils.isEmpty(llArea?.mobile)) {
            sendMobileVerifyCode()
        }
    }

    /**
     * send mobile verify code
     */
    private fun sendMobileVerifyCode() {
        closeInput(this)
        // Uses the account's encrypted mobile, area code and region code, not the displayed text,
        // so the code goes to the stored number.
        securityViewModel.getSafePassVc(
            requireActivity(),
            StringFog.decrypt("DAwBBhkL"),
            StringFog.decrypt("EgIFCgUPB149ExYWBBc="),
            userInfo?.encryptMobile,
            userInfo?.areaCode,
            userInfo?.regionCode
        )
    }

    /**
     * query country flag
     */
    private fun setCountryFlag(regionCode: String) {
        countryViewModel.searchCountry(regionCode)
    }

    fun modify() {
        closeInput(this)
        // Either value is null if its view is absent, and it is passed on unchecked.
        val newPwdInput = llNewPwd?.password
        val code = llVerifyCode?.verifyCode
        securityViewModel.resetSecurityPwd(requireActivity(), StringFog.decrypt("DAwBBhkL"), newPwdInput, code)
    }

    private fun onResetPasswordResult(resetPasswordResult: SecurityResetPasswordResult) {
        // when takes the first true flag: a result that is both completed and successful only
        // stops the button, so the back action runs only for a result that is neither started nor
        // completed.
        when {
            resetPasswordResult.isStart -> {
                btnConfirm?.start()
            }
            resetPasswordResult.isCompleted -> {
                btnConfirm?.stop()
            }
            resetPasswordResult.isSuccess -> {
                // Reuses the back handler, so success also returns to the previous screen, closes
                // the country database and finishes.
                ivBack?.performClick()
            }
        }
    }
}
