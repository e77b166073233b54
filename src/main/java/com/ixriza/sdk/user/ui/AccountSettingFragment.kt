package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.core.serverconfig.ServerConfigManager
import com.ixriza.sdk.service.eventbus.SecurityPwdSwitchStatusChangedEvent
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.UserEventReportManager
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.SecurityPwdSwitchChangedResult
import com.ixriza.sdk.user.base.model.SecurityVerifyPasswordResult
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountSettingFragment : BaseUCFragment(), View.OnClickListener {

    private val NOT_BOUND = 1
    private val NOT_SUPPORT = 2
    private val BOUND = 3
    private val NOT_VERIFY = 4
    // 记录当前操作需要提示输入安全码verify弹窗对应的view id
    private var mCurrentNeedSecurityPwdViewId = -1
    private var hasSendEmailVerify = false

    private val bindObserver = Observer<Boolean> { bind ->
        if (bind) {
            refreshEmailStatus()
            refreshMobileStatus()
            refreshResetPwdStatus()
            refreshRedDotStatus()
        }
    }
    override fun setup() {
        requireView().findViewById<ImageView?>(R.id.ivBack)?.setOnClickListener {
            if(hasSendEmailVerify){
                emailViewModel.syncAccountInfoLiveData.value = true
            }
            finish()
        }
        if (isLandscape()) {
            hideHeader()
            setRootBackground(null)
            setContentBackgroundColor(null)
        } else {
            showRightButton()
        }
        setTitle(getStringById(R.string.sdk_uc_bound_tab_title))
        requireView().findViewById<ImageView>(R.id.ivRight).setImageResource(R.drawable.uc_header_help_faq)
        requireView().findViewById<ImageView>(R.id.ivRight).setOnClickListener {
            openFaqQuestion(StringFog.decrypt("UFNSX0Rf"))
        }
        requireView().findViewById<RelativeLayout>(R.id.rlResetPwd).setOnClickListener(this)

        refreshEmailStatus()
        refreshMobileStatus()
        refreshResetPwdStatus()
        refreshRedDotStatus()
        refreshSecurityPwdView()
        refreshAccountDeleteView()
        requireView().findViewById<SwitchCompat>(R.id.switchSecurityPwd).setOnClickListener(this)
        requireView().findViewById<SwitchCompat>(R.id.switchSecurityPwd).setOnTouchListener { _, motionEvent ->
            motionEvent.action == MotionEvent.ACTION_MOVE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlResetSecurityPwd).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlAccountDelete).setOnClickListener(this)
        securityViewModel.securityPwdSwitchChangeLiveData.observe(
            this,
            Observer { event -> onSecurityPwdSwitchStatusChanged(event) })
        emailViewModel.emailBindLiveData.observe(this, bindObserver)
        mobileViewModel.mobileBindLiveData.observe(this, bindObserver)
        emailViewModel.emailVerifyLiveData.observe(this, Observer {
            hasSendEmailVerify = true
        })
        thirdPartyViewModel.syncUserInfoResultLiveData.observe(this, Observer { result ->
            if (result.flag == StringFog.decrypt("AAAAAAAAAHIRBAcRCA0E")) {
                if (result.accountDeleted) {
                    openAccountDeleteDialog()
                } else {
                    handleAccountSync()
                }
            }
        })
    }

    private fun onSecurityPwdSwitchStatusChanged(event: SecurityPwdSwitchChangedResult) {
        refreshSecurityPwdView()
    }


    override fun onVerifySecurityPwdSuccess(event: SecurityVerifyPasswordResult) {
        if (!TextUtils.equals(event.fragmentSource, StringFog.decrypt("AAAAAAAAAHIRBAcRCA0E"))) {
            return
        }
        if (event.verifySuccess) {
            if (mCurrentNeedSecurityPwdViewId == R.id.rlResetPwd) {
                RouteUtil.open(requireActivity(), StringFog.decrypt("BA4CBhkxGUIGCBUcPhMUCw=="))
            } else if (mCurrentNeedSecurityPwdViewId == R.id.rlEmail) {
                if(null != accountInfo && accountInfo!!.hasBoundEmail()){
                    if(accountInfo?.hasEmailVerified() != true){
                        verifyEmail()
                    }else {
                        bindEmail()
                    }
                }else{
                    bindEmail()
                }
            } else if (mCurrentNeedSecurityPwdViewId == R.id.rlMobile) {
                bindMobile()
            }
            mCurrentNeedSecurityPwdViewId = -1
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.switchSecurityPwd -> {
                handleSecurityPwdSwitchBtn()
            }
            R.id.rlResetPwd -> {
                if (SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()) {
                    mCurrentNeedSecurityPwdViewId = R.id.rlResetPwd
                    verifySecurityPassword()
                } else {
                    RouteUtil.open(requireActivity(), StringFog.decrypt("BA4CBhkxGUIGCBUcPhMUCw=="))
                }
            }
            R.id.rlResetSecurityPwd -> {
                RouteUtil.open(requireActivity(), StringFog.decrypt("DAwHBhMXK14HAgYXCBcaMAUZEA=="))
            }

            R.id.rlMobile -> {
                if (accountInfo?.hasBoundOtherThirdParty() == true || accountInfo?.hasBoundEmail() == true) {
                    if(SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()){
                        mCurrentNeedSecurityPwdViewId = R.id.rlMobile
                        verifySecurityPassword()
                    }else {
                        bindMobile()
                    }
                } else {
                    bindMobile()
                }
            }
            R.id.rlAccountDelete -> {
                openAccountDelete()
            }
            else -> {

            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.uc_account_setting_fragment
    }

    override fun onAccountInfoChanged(accountInfo: AccountInfo?) {
        refreshEmailStatus()
        refreshMobileStatus()
        refreshResetPwdStatus()
        refreshRedDotStatus()
    }

    override fun isDialogStyle(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSecurityPwdSwitchStatusChanged(event: SecurityPwdSwitchStatusChangedEvent) {
        refreshSecurityPwdView()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun refreshEmailStatus() {
        val info = accountViewModel.getAccountInfo()
        val email = info?.name
        requireView().findViewById<TextView>(R.id.tvEmail)?.text = email
        var emailBoundResult = if (LoginTypeMananger.hasEmailIntegrated()) {
            if (info?.hasBoundEmail() == false) {
                NOT_BOUND
            } else {
                if (info?.hasEmailVerified() == false) {
                    NOT_VERIFY
                } else {
                    BOUND
                }
            }
        } else {
            NOT_SUPPORT
        }
        requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.tag = emailBoundResult
        if (emailBoundResult == BOUND) {
            requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivEmailArror)?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlEmail)
                ?.setOnClickListener(null)
            requireView().findViewById<TextView>(R.id.tvUnCheckLabel).text = ""
        } else if (emailBoundResult == NOT_BOUND) {
            requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivEmailArror)
                ?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvUnCheckLabel).text = ""
            requireView().findViewById<RelativeLayout>(R.id.rlEmail)
                ?.setOnClickListener {
                    info?.let {
                        if (info.hasBoundOtherThirdParty() || info.hasBoundMobile()) {
                            if (SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()) {
                                mCurrentNeedSecurityPwdViewId = R.id.rlEmail
                                verifySecurityPassword()
                            } else {
                                bindEmail()
                            }
                        } else {
                            bindEmail()
                        }
                    } ?: kotlin.run {
                        bindEmail()
                    }
                }
        } else if(emailBoundResult == NOT_SUPPORT){
            requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlEmail)
                ?.setOnClickListener(null)
        }else if(emailBoundResult == NOT_VERIFY){
            requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivEmailArror)
                ?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvUnCheckLabel).text = getStringById(R.string.sdk_uc_status_unverified_info)
            requireView().findViewById<RelativeLayout>(R.id.rlEmail)
                ?.setOnClickListener {
                    if(!ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("BgYXOgYLBmQMBxw="))){
                        return@setOnClickListener
                    }
                    thirdPartyViewModel.getUserInfo(info?.userId, StringFog.decrypt("AAAAAAAAAHIRBAcRCA0E"))
                }
        }
    }

    private fun refreshMobileStatus() {
        val info = accountViewModel.getAccountInfo()
        requireView().findViewById<TextView>(R.id.tvMobile)?.text =
            if (info?.areaCode.isNullOrEmpty() || info?.mobile.isNullOrEmpty()) {
                info?.mobile
            } else {
                "${info?.areaCode} ${info?.mobile}"
            }
        val result = if (LoginTypeMananger.hasMobileIntegrated()) {
            if (info?.hasBoundMobile() == false) {
                NOT_BOUND
            } else {
                BOUND
            }
        } else {
            NOT_SUPPORT
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.tag = result
        if (result == NOT_BOUND) {
            requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivMobileArror)
                ?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlMobile)
                ?.setOnClickListener(this)
        } else if(result== NOT_SUPPORT){
            requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.visibility = View.GONE
        }else if (result == BOUND) {
            requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivMobileArror)
                ?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlMobile)
                ?.setOnClickListener(null)
        }

    }

    private fun refreshResetPwdStatus() {
        val emailBoundResult =
            requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.tag as Int
        val mobileBoundResult =
            requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.tag as Int
        if ((emailBoundResult == NOT_BOUND || emailBoundResult == NOT_SUPPORT) && (mobileBoundResult == NOT_BOUND || mobileBoundResult == NOT_SUPPORT)) {
            requireView().findViewById<RelativeLayout>(R.id.rlResetPwd)?.visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlResetPwd)?.visibility = View.VISIBLE
        }
    }

    private fun refreshSecurityPwdView() {
        if (SecurityPwdManager.getInstance().isSecurityPwdEnable()) {
            requireView().findViewById<RelativeLayout>(R.id.rlSecurityPwd)?.visibility = View.VISIBLE
            val securityPwdSwitchChecked =
                SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()
            requireView().findViewById<SwitchCompat>(R.id.switchSecurityPwd)
                ?.isChecked = securityPwdSwitchChecked
            if (securityPwdSwitchChecked) {
                requireView().findViewById<RelativeLayout>(R.id.rlResetSecurityPwd)
                    ?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvSecurityPwdHint)
                    ?.visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rlResetSecurityPwd)
                    ?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvSecurityPwdHint)
                    ?.visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlSecurityPwd)?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlResetSecurityPwd)
                ?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSecurityPwdHint)
                ?.visibility = View.GONE
        }
    }

    private fun refreshRedDotStatus() {
        val emailBoundResult =
            requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.tag as Int
        val mobileBoundResult =
            requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.tag as Int
        requireView().findViewById<ImageView>(R.id.ivEmailRedDot)?.visibility =
            if (emailBoundResult == NOT_BOUND  || emailBoundResult == NOT_VERIFY)View.VISIBLE else View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.ivMobileRedDot)?.visibility =
            if (mobileBoundResult == NOT_BOUND) View.VISIBLE else View.INVISIBLE
    }

    private fun refreshAccountDeleteView() {
        val serverConfig = ServerConfigManager.getInstance().getServerConfig()
        requireView().findViewById<RelativeLayout>(R.id.rlAccountDelete)?.visibility =
            if (serverConfig.isAccountDeleteAndroid()) View.VISIBLE else View.GONE
    }

    private fun handleSecurityPwdSwitchBtn() {
        val mSwitchSecurityPwd =
            requireView().findViewById<SwitchCompat>(R.id.switchSecurityPwd) ?: return
        // Revert the toggle made by the click before opening the matching page
        val checked = mSwitchSecurityPwd.isChecked
        mSwitchSecurityPwd.isChecked = !checked
        if (mSwitchSecurityPwd.isChecked) {
            UserEventReportManager.getInstance()
                .logSecurityCodeClick(StringFog.decrypt("AAAAAAAAAA=="), StringFog.decrypt("Ag8MHBA="))
            RouteUtil.open(
                requireActivity(),
                StringFog.decrypt("Ag8MHBAxB0gBFAEMFRo8HwIK")
            )
        } else {
            UserEventReportManager.getInstance()
                .logSecurityCodeClick(StringFog.decrypt("AAAAAAAAAA=="), StringFog.decrypt("DhMGAQ=="))
            RouteUtil.open(
                requireActivity(),
                StringFog.decrypt("EgYXMAYLF1gQCAccPhMUCw==")
            )
        }
    }

    override fun handleBackPressed() {
        if (isLandscape()) {
            (parentFragment as? UserCenterFragment)?.handleBackPressed()
        } else {
            super.handleBackPressed()
        }
    }
    private fun verifySecurityPassword() {
        val data = Bundle()
        data.putString(StringFog.decrypt("CgYaMBMcFUoPBB0RPhAMGgcNEQ=="), StringFog.decrypt("AAAAAAAAAHIRBAcRCA0E"))
        RouteUtil.open(requireActivity(), StringFog.decrypt("FwYRBhMXK14HAgYXCBcaMAUZEA=="), data)
    }

    private fun verifyEmail() {
        var data = Bundle()
        data.putString(StringFog.decrypt("BA4CBhk="), accountInfo?.name)
        RouteUtil.open(requireActivity(), StringFog.decrypt("FwYRBhMXK0gPABoJ"), data)
    }

    private fun bindEmail() {
        val data = Bundle()
        data.putInt(StringFog.decrypt("BwoRHAExEl8DBh4ADxc8HxQJEQ=="), 1)
        RouteUtil.open(requireActivity(), StringFog.decrypt("AwoNCyodAEgSPhwLBA=="), data)
    }

    private fun bindMobile() {
        val data = Bundle()
        data.putInt(StringFog.decrypt("BwoRHAExEl8DBh4ADxc8HxQJEQ=="), 2)
        RouteUtil.open(requireActivity(), StringFog.decrypt("AwoNCyodAEgSPhwLBA=="), data)
    }

    private fun handleAccountSync() {
        if (accountViewModel.getAccountInfo()?.hasEmailVerified() == true) {
            refreshEmailStatus()
            ToastUtil.showToastShort(
                requireContext(), getStringById(R.string.sdk_uc_verification_verified)
            )
        } else {
            if (SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()) {
                mCurrentNeedSecurityPwdViewId = R.id.rlEmail
                verifySecurityPassword()
            } else {
                verifyEmail()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
