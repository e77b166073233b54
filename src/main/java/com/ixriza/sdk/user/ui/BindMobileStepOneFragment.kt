package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.country.CountryManager
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.model.IdentifyIdCheckResult
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.viewmodels.EmailViewModel
import com.ixriza.sdk.user.viewmodels.MobileViewModel
import kotlinx.android.synthetic.main.uc_bind_mobile_step_one_view.*

class BindMobileStepOneFragment: BaseFragment() {

    private val emailViewModel: EmailViewModel by viewModels({ requireActivity() })

    private val mobileViewModel: MobileViewModel by viewModels({ requireActivity() })

    private val mobileOperationObserver = Observer<Int> {
        onMobileOperationResult(it)
    }

    private val canChange: Boolean by lazy {
        arguments?.getBoolean(StringFog.decrypt("CA0NCgcxF0wMPhANAA0ECg=="), false) ?: false
    }

    private var country: CountryMobileAreaCodeInfo? = null

    override fun layoutId(): Int = R.layout.uc_bind_mobile_step_one_view

    override fun setup() {
        llArea?.editText?.hint = getStringById(this, R.string.sdk_uc_mobile_inputbox)
        llArea?.setCountryClickListener {
            if(isLandscape(this)){
                parentFragment?.hide()
            }

            RouteUtil.open(requireActivity(), StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYX"))
        }

        btnNext?.isEnabled = false
        btnNext?.addRelatedEditText(llArea?.editText)
        btnNext?.addRelatedEditText(llVerifyCode?.editText)

        btnNext?.setOnClickListener {
            closeInput(this)
            mobileViewModel.checkVerifyCodeForBind(requireActivity(), llArea?.mobile, llArea?.areaCode,
                country?.regionCode, llVerifyCode?.verifyCode, country?.regex)
        }

        btnEmail?.visibility = if(canChange){
            View.VISIBLE
        }else{
            View.GONE
        }

        btnEmail?.setOnClickListener {
            closeInput(this)
            emailViewModel.emailMobilePageChangeLiveData.postValue(1)
        }

        llVerifyCode?.setSendText(getStringById(this, R.string.sdk_send_button))
        llVerifyCode?.editText?.hint = getStringById(this, R.string.sdk_uc_mobileCode_inputbox)
        llVerifyCode?.setSendVerifyAction {
            closeInput(this)
            sendMobileVerifyCode()
        }

        val parent = parentFragment
        if(parent is BaseUCFragment){
            llArea?.setEditTextFocusChangeListener(parent.onEditTextFocusChangeListener)
            llArea?.setImeActionNext()
            llArea?.setNextFocusEditText(llVerifyCode?.editText)

            llVerifyCode?.setEditTextFocusChangeListener(parent.onEditTextFocusChangeListener)
            llVerifyCode?.setImeActionDoneAndRelatedButton(btnNext)
        }

        mobileViewModel.mobileCheckLiveData.observe(this, Observer {
            onMobileCheckResult(it)
        })

        mobileViewModel.mobileOperationResultLiveData.observe(this, mobileOperationObserver)
        mobileViewModel.mobileSendVerifyCodeLiveData.observe(this, Observer {
            onVerifyCodeSent(it)
        })

        mobileViewModel.pickerCountryLiveData.observe(this, Observer {
            country = it
            llArea?.setCountry(country)
        })

        mobileViewModel.vcodeVerifyLiveData.observe(this, Observer {
            onVCodeVerifyResult(it)
        })

        ivBack?.setOnClickListener {
            showPreviousFromBackStack(this)
            finish(this)
        }

        country = CountryManager.getInstance().getDefaultCountry()
        llArea?.setCountry(country)
    }

    private fun onMobileCheckResult(identifyIdCheckResult: IdentifyIdCheckResult){
        if (identifyIdCheckResult.passportcreated) {
            // 手机号已存在
            val loginedAccount = AccountManager.getInstance().getLoginedAccount()
            if (loginedAccount != null && !loginedAccount.isGuest) {
                ToastUtil.showToast(activity, getString(R.string.sdk_mobile_has_been_used_message), Toast.LENGTH_LONG)
                return
            }
            
            if (identifyIdCheckResult.projectExisted) {
                ToastUtil.showToast(activity, getString(R.string.sdk_uc_hint_reg_mobile_registered), Toast.LENGTH_LONG)
                return
            }

            bindMobileNoPwd()
        } else if (identifyIdCheckResult.bindflag) {
            // 手机号已经绑定过了
            bindMobileNoPwd()
        } else {
            openBindStepTwo(identifyIdCheckResult)
        }
    }

    private fun onMobileOperationResult(it: Int){
        when(it){
            1 -> {
                btnEmail?.isEnabled = false
                btnNext?.start()
            }
            3,
            4 -> {
                btnEmail?.isEnabled = true
                btnNext?.stop()
            }
            else -> {}
        }
    }

    private fun onVCodeVerifyResult(it: Int){
        when(it){
            1 -> {
                btnEmail?.isEnabled = false
                btnNext?.start()
            }
            2 -> {
                mobileViewModel.checkMobile(requireActivity(), llArea?.areaCode, llArea?.mobile, country?.regionCode, country?.regex)
            }
            4 -> {
                btnEmail?.isEnabled = true
                btnNext?.stop()
            }
            else -> {}
        }
    }

    private fun onVerifyCodeSent(it: Int){
        when(it){
            5 -> {llVerifyCode?.start()}
            2 -> {
                ToastUtil.showToastShort(context, R.string.sdk_uc_verify_code_has_been_sent_mobile)
                llVerifyCode?.start()
                llVerifyCode?.editText?.requestFocus()
            }
        }
    }

    private fun openBindStepTwo(mobileCheckResult: IdentifyIdCheckResult){
        closeInput(this)

        if(isLandscape(this)){
            if(parentFragment == null){
                hide()
            }else{
                parentFragment!!.hide()
            }
        }

        val bundle = Bundle()
        bundle.putString(StringFog.decrypt("ABEGDioNG0kH"), llArea?.areaCode)
        bundle.putString(StringFog.decrypt("DAwBBhkLK0MXDBEAEw=="), llArea?.mobile)
        bundle.putString(StringFog.decrypt("FwYRBhMXK04NBRY="), llVerifyCode?.verifyCode)
        bundle.putString(StringFog.decrypt("EwYEBhoAK04NBRY="), country?.regionCode.orEmpty())

        RouteUtil.open(requireActivity(), StringFog.decrypt("AwoNCyoDG08LDRY6Uw=="), bundle)
    }

    private fun sendMobileVerifyCode(){
        closeInput(this)
        val gamePlayerName = IxriZaCore.getGamePlayerName()
        val regionCode = country?.regionCode
        mobileViewModel.sendVerifyCodeForBind(requireActivity(), llArea?.mobile, llArea?.areaCode,
            regionCode, gamePlayerName, country?.regex)
    }

    private fun bindMobileNoPwd(){
        mobileViewModel.bindWithMobileNoPwd(requireActivity(), country?.areaCode, llArea?.mobile,
            country?.regionCode, llVerifyCode?.verifyCode)
    }
}
