package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.IdentifyIdCheckResult
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.viewmodels.EmailViewModel
import kotlinx.android.synthetic.main.uc_bind_step_one_view.*

class BindEmailStepOneFragment : BaseFragment() {

    private val emailViewModel: EmailViewModel by viewModels(
        ownerProducer = { this.requireActivity() }

    )
    private val emailOperationObserver = Observer<Int> {
        onEmailOperationResult(it)
    }

    // 绑定邮箱成功回调
    private val emailBindObserver = Observer<Boolean> {
        if (it) {
            // 绑定邮箱结束绑定流程
            finish()
        }
    }

    private val canChange: Boolean by lazy {
        // 控制切换手机号按钮显示
        arguments?.getBoolean(StringFog.decrypt("CA0NCgcxF0wMPhANAA0ECg=="), false) ?: false
    }

    override fun layoutId(): Int {
        return R.layout.uc_bind_step_one_view
    }

    override fun setup() {
        llEmail?.toggleExpand(false)
        llEmail?.editText?.apply {
            hint = getStringById(R.string.sdk_uc_email_inputbox)
        }
        // 邮箱校验部分
        llEmail?.setImeActionDoneAndRelatedButton(btnNext)
        btnNext?.isEnabled = false
        btnNext?.addRelatedEditText(llEmail?.editText)
        btnNext.setOnClickListener {
            closeInput()
            // 校验邮箱
            emailViewModel.checkEmail(
                requireActivity(),
                llEmail.email
            )
        }

        // 切换到手机号操作页面
        btnMobile?.visibility = if (canChange) {
            View.VISIBLE
        } else {
            View.GONE
        }
        btnMobile?.setOnClickListener {
            closeInput()
            emailViewModel.emailMobilePageChangeLiveData.postValue(2)
        }

        // 添加观察者
        emailViewModel.emailCheckLiveData.observe(this) {
            onEmailCheckResult(it)
        }
        emailViewModel.emailOperationResultLiveData.observe(
            this,
            emailOperationObserver
        )
        emailViewModel.emailBindLiveData.observe(this, emailBindObserver)
    }


    /**
     * 校验结果回调
     */
    private fun onEmailCheckResult(emailCheckResult: IdentifyIdCheckResult) {
        btnMobile?.isEnabled = true
        if (emailCheckResult.passportcreated) {
            // 该邮箱被使用过
            val loginedAccount = AccountManager.getInstance().loginedAccount
            if (loginedAccount == null || loginedAccount.isGuest) {
                if (emailCheckResult.projectExisted) {
                    // 邮箱等已产生游戏角色
                    ToastUtil.showToast(activity, getString(R.string.sdk_uc_hint_reg_email_registered), 1)
                } else {
                    emailCheckResult.validflag = false
                    openBindStepTwo(emailCheckResult, isOldVerifyPwd = true)
                }
            } else {
                ToastUtil.showToast(activity, getString(R.string.sdk_email_has_been_used_message), 1)
            }
        } else {
            if (emailCheckResult.validflag) {
                if (emailCheckResult.bindflag) {
                    // 已绑定过，无需创建密码
                    openBindStepTwo(emailCheckResult, needPassword = false)
                } else {
                    openBindStepTwo(emailCheckResult)
                }
            } else {
                // 邮箱未使用过
                openBindStepTwo(emailCheckResult)
            }
        }
    }

    /**
     * 跳转进行邮箱绑定/修改校验
     *
     * @param emailCheckResult    邮箱校验结果
     * @param needPassword        需要创建密码
     * @param isOldVerifyPwd      需要校验密码
     */
    private fun openBindStepTwo(
        emailCheckResult: IdentifyIdCheckResult,
        needPassword: Boolean = true,
        isOldVerifyPwd: Boolean = false
    ) {
        closeInput()
        if (isLandscape) {
            if (parentFragment == null) {
                hide()
            } else {
                parentFragment!!.hide()
            }
        }
        val bundle = Bundle()
        bundle.putString(StringFog.decrypt("BA4CBhk="), llEmail?.email)
        bundle.putBoolean(StringFog.decrypt("DwYGCyoYEV8LBwo="), emailCheckResult.validflag)
        bundle.putBoolean(StringFog.decrypt("DwNIPgfLJg6RACzPHBXVEIizIQ=="), needPassword)
        bundle.putBoolean(StringFog.decrypt("FBAGMBoCEHIQBBQAGTwTDgYdA0IQBQ=="), isOldVerifyPwd)
        RouteUtil.open(requireActivity(), StringFog.decrypt("AwoNCyoLGUwLDSxX"), bundle)
    }

    /**
     * 邮件操作状态监听器
     *
     * @param result  结果状态，1为开始发送
     */
    private fun onEmailOperationResult(result: Int) {
        when (result) {
            1 -> {
                // 发送中
                btnMobile?.isEnabled = false
                btnNext?.start()
            }
            else -> {
                btnMobile?.isEnabled = true
                btnNext?.stop()
            }
        }
    }

}
