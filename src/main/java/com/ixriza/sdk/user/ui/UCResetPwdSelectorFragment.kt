package com.ixriza.sdk.user.ui

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack

/**
 * 选择通过邮箱还是手机找回（重置）密码
 */
class UCResetPwdSelectorFragment : BaseUCFragment() {

    enum class UCResetMode {
        RESET_FROM_EMAIL,
        RESET_FROM_MOBILE,
        CANCEL
    }

    private var cancelable = true
    private var mobileTextRes = R.string.sdk_uc_reset_from_mobile
    private var emailTextRes = R.string.sdk_uc_reset_from_email
    private var listener: ((UCResetMode) -> Unit)? = null

    override fun layoutId(): Int = R.layout.uc_reset_pwd_selector_fragment

    override fun setup() {
        hideHeader()
        requireView().findViewById<LinearLayout>(R.id.llSubContent)?.setOnTouchListener(UCResetPwdSelectorFragmentSetupClosure6)
        requireView().findViewById<TextView>(R.id.btnMobile)?.apply {
            setText(mobileTextRes)
            setOnClickListener { select(UCResetMode.RESET_FROM_MOBILE) }
        }
        requireView().findViewById<TextView>(R.id.btnEmail)?.apply {
            setText(emailTextRes)
            setOnClickListener { select(UCResetMode.RESET_FROM_EMAIL) }
        }
        requireView().findViewById<ImageView>(R.id.ivClose)?.setOnClickListener { select(UCResetMode.CANCEL) }
        requireView().findViewById<LinearLayout>(R.id.llContent)?.setOnClickListener {
            if (cancelable) {
                select(UCResetMode.CANCEL)
            }
        }
    }

    private fun select(mode: UCResetMode) {
        showPreviousFromBackStack()
        finish()
        listener?.invoke(mode)
    }

    override fun isDialogStyle(): Boolean = true

    companion object {
        @JvmStatic
        @JvmOverloads
        fun show(
            activity: FragmentActivity,
            isCancelable: Boolean,
            mobileTextRes: Int = R.string.sdk_uc_reset_from_mobile,
            emailTextRes: Int = R.string.sdk_uc_reset_from_email,
            listener: ((UCResetMode) -> Unit)? = null
        ) {
            val fragment = UCResetPwdSelectorFragment().apply {
                this.cancelable = isCancelable
                this.mobileTextRes = mobileTextRes
                this.emailTextRes = emailTextRes
                this.listener = listener
            }
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, RouteUtil.RESET_PASSWORD_SELECTOR_FRAGMENT)
                .addToBackStack(RouteUtil.RESET_PASSWORD_SELECTOR_FRAGMENT)
                .commit()
        }
    }
}
