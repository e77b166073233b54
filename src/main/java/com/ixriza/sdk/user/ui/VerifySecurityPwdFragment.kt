/*
 * Security-password check shown as a dialog-styled page. Setup hides the normal back button and
 * title, adds a close button, and links the Done button to the password field. Done closes the
 * keyboard and sends the typed password and the source string from the arguments to
 * securityViewModel.verifySecurityPwd. Results return through onVerifySecurityPwdSuccess, which
 * toggles the button and finishes on success. Two text links lead elsewhere: one opens a route for
 * closing the security password, and the other shows the reset flow. The page also finishes itself
 * when securityPwdSwitchChangeLiveData reports a successful change.
 */
package com.ixriza.sdk.user.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.UserEventReportManager
import com.ixriza.sdk.user.base.model.SecurityPwdSwitchChangedResult
import com.ixriza.sdk.user.base.model.SecurityVerifyPasswordResult
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getScreenWidth
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showResetSecurityPassword
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.SendButton

/**
 * 账号安全码验证
 */
class VerifySecurityPwdFragment : BaseUCFragment() {

    /**
     * Read once in setup from the arguments and passed unchanged to verifySecurityPwd. It is null
     * when the argument is absent.
     */
    private var fragmentSource: String? = null

    override fun layoutId(): Int {
        return R.layout.uc_verify_security_pwd_fragment
    }

    override fun setup() {
        fragmentSource = getArguments()?.getString(StringFog.decrypt("CgYaMBMcFUoPBB0RPhAMGgcNEQ=="))
        // The root gets the mask color and the content gets the dialog background, so the page
        // looks like a dialog over the screen beneath it.
        mRootView?.setBackgroundColor(resources.getColor(R.color.uc_login_dialog_mask_bg_color))
        requireView().findViewById<LinearLayout>(R.id.llContent)?.setBackgroundResource(R.drawable.uc_login_dialog_bg)
        requireView().findViewById<ImageView>(R.id.ivBack)?.setVisibility(View.INVISIBLE)
        requireView().findViewById<TextView>(R.id.tvTitle)?.setVisibility(View.INVISIBLE)
        showRightButton()
        requireView().findViewById<ImageView>(R.id.ivRight)?.setImageResource(R.drawable.uc_header_close)
        requireView().findViewById<ImageView>(R.id.ivRight)?.setOnClickListener(View.OnClickListener {
            finish()
        })
        // 验证按钮初始状态默认禁用
        requireView().findViewById<SendButton>(R.id.btnDone)?.isEnabled = false
        requireView().findViewById<SendButton>(R.id.btnDone)?.addRelatedEditText(requireView().findViewById<EmailPasswordView>(R.id.llSecurityPwd)?.editText)
        requireView().findViewById<SendButton>(R.id.btnDone)?.setOnClickListener(View.OnClickListener { verify() })
        requireView().findViewById<EmailPasswordView>(R.id.llSecurityPwd)?.setTextHint(getStringById(R.string.sdk_close_security_pwd_inputbox))
        requireView().findViewById<EmailPasswordView>(R.id.llSecurityPwd)?.setDefaultVisible(true)
        requireView().findViewById<EmailPasswordView>(R.id.llSecurityPwd)?.setImeActionDoneAndRelatedButton(requireView().findViewById<SendButton>(R.id.btnDone))
        requireView().findViewById<TextView>(R.id.tvCloseSecurityPwd)?.setOnClickListener(View.OnClickListener {
            // 关闭账号安全码
            closeInput()
            requireView().findViewById<EmailPasswordView>(R.id.llSecurityPwd)?.clearFocus()
            // 点击用户事件上报
            UserEventReportManager.getInstance().logSecurityCodeClick(StringFog.decrypt("EgYAGgcHAFQBDhcANwYRBhMX"),
                    StringFog.decrypt("Ag8MHBA="))
            if (isLandscape) {
                hide()
            }
            RouteUtil.open(requireActivity(), StringFog.decrypt("Ag8MHBAxB0gBFAEMFRo8HwIK"))
        })
        requireView().findViewById<TextView>(R.id.tvResetSecurityPwd)?.setOnClickListener(View.OnClickListener {
            // 重置账号安全码
            closeInput()
            requireView().findViewById<EmailPasswordView>(R.id.llSecurityPwd)?.clearFocus()
            // 显示重置页面
            val accountLongInfo = accountInfo
            if (accountLongInfo != null) {
                // This page is hidden before showResetSecurityPassword receives the checked
                // account info.
                hide()
                showResetSecurityPassword(accountLongInfo)
            }
        })
        // The divider is removed together with the reset link, so no separator is left beside a
        // missing link.
        if (!hasPassportAndBind()) {
            // 不存在Passport账号，不支持重置安全码
            requireView().findViewById<TextView>(R.id.tvResetSecurityPwd)?.setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.hDivider)?.setVisibility(View.GONE)
        }
        // 当前方法，还要负责给安全码设置成功后，自动关闭
        securityViewModel.securityPwdSwitchChangeLiveData
            .observe(this, Observer<SecurityPwdSwitchChangedResult> { securityPwdSwitchChangedResult ->
                if (securityPwdSwitchChangedResult.isSuccess) {
                    // Only a successful switch change closes the page. A failed one leaves it
                    // open, and the observer is tied to this fragment's lifecycle.
                    finish()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Clearing focus on every resume keeps the password field from holding focus when the page
        // comes back to the front.
        requireView().findViewById<EmailPasswordView>(R.id.llSecurityPwd)?.editText?.clearFocus()
    }

    /**
     * Height always wraps the content, and width is a share of the screen width. For example, 0.51
     * × 2000 px gives 1020 in landscape, and 0.91 × 1080 px gives 982 in portrait after
     * truncation.
     */
    override fun resetDimension() {
        if (isLandscape) {
            requireView().findViewById<LinearLayout>(R.id.llContent)?.layoutParams?.height = LinearLayout.LayoutParams.WRAP_CONTENT
            requireView().findViewById<LinearLayout>(R.id.llContent)?.layoutParams?.width = (requireActivity().getScreenWidth() * 0.51).toInt()
        } else {
            requireView().findViewById<LinearLayout>(R.id.llContent)?.layoutParams?.height = LinearLayout.LayoutParams.WRAP_CONTENT
            requireView().findViewById<LinearLayout>(R.id.llContent)?.layoutParams?.width = (requireActivity().getScreenWidth() * 0.91).toInt()
        }
    }

    override fun onVerifySecurityPwdSuccess(securityVerifyPasswordResult: SecurityVerifyPasswordResult) {
        // Branches are checked in order, so a result with isStart set never reaches the
        // isCompleted or isSuccess checks. A result with none of the flags set does nothing.
        when {
            securityVerifyPasswordResult.isStart -> {
                requireView().findViewById<SendButton>(R.id.btnDone)?.start()
            }
            securityVerifyPasswordResult.isCompleted -> {
                requireView().findViewById<SendButton>(R.id.btnDone)?.stop()
            }
            securityVerifyPasswordResult.isSuccess -> {
                // 验证成功，关闭当前页面
                finish()
            }
        }
    }

    private fun verify() {
        closeInput()
        // The password is null if the view is missing, and it is forwarded as is together with
        // fragmentSource.
        val password = requireView().findViewById<EmailPasswordView>(R.id.llSecurityPwd)?.getPassword()
        securityViewModel.verifySecurityPwd(requireActivity(), password, fragmentSource)
    }

}
