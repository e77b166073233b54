/*
 * A screen for turning off the security password. The confirm button sends the typed password to
 * securityViewModel.closeSecurityPwd. Two LiveData streams come back: one moves the button between
 * its start and stop states, and a successful switch change finishes the fragment. The screen also
 * links to resetting the password and, when the account has them bound, to email or mobile routes.
 * All listeners and observers are wired in setup, which also sets which areas are visible.
 */
package com.ixriza.sdk.user.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.SecurityClosePasswordResult
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showFAQForCloseSecurityPwd
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.util.showResetSecurityPassword
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.SendButton
import com.ixriza.sdk.user.base.widget.UCNormalIconButton

class CloseSecurityPwdFragment : BaseUCFragment() {
    override fun layoutId(): Int = R.layout.uc_close_security_pwd_fragment

    override fun setup() {
        setTitle(getStringById(this, R.string.sdk_close_security_pwd_title))
        showRightButton()
        // Back restores the previous fragment from the back stack before this one is finished.
        requireView().findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            showPreviousFromBackStack(this)
            finish(this)
        }

        // The right header button is given the service icon, and tapping it opens the FAQ for this
        // screen.
        requireView().findViewById<ImageView>(R.id.ivRight)?.setImageResource(R.drawable.uc_header_service)
        requireView().findViewById<ImageView>(R.id.ivRight)?.setOnClickListener {
            showFAQForCloseSecurityPwd(this)
        }

        // The button starts disabled, and the password field's edit text is registered with it as
        // its related input.
        requireView().findViewById<SendButton>(R.id.btnConfirmBtn)?.isEnabled = false
        requireView().findViewById<SendButton>(R.id.btnConfirmBtn)
            ?.addRelatedEditText(requireView().findViewById<EmailPasswordView>(R.id.llSecurityPwd)?.editText)
        requireView().findViewById<SendButton>(R.id.btnConfirmBtn)?.setOnClickListener {
            closeSecurityPwd()
        }


        requireView().findViewById<EmailPasswordView>(R.id.llSecurityPwd)
            ?.setTextHint(getStringById(this, R.string.sdk_set_new_security_pwd_inputbox))
        requireView().findViewById<EmailPasswordView>(R.id.llSecurityPwd)?.setDefaultVisible(true)
        // The keyboard's done action on the password field is tied to the same confirm button.
        requireView().findViewById<EmailPasswordView>(R.id.llSecurityPwd)
            ?.setImeActionDoneAndRelatedButton(
                requireView().findViewById<SendButton>(R.id.btnConfirmBtn)
            )
        // clearPage always runs first; the reset screen opens only when accountInfo is non-null,
        // so a null account just closes the keyboard.
        requireView().findViewById<TextView>(R.id.tvResetSecurityPwd)?.setOnClickListener {
            clearPage()
            accountInfo?.let {
                showResetSecurityPassword(this, it)
            }
        }

        requireView().findViewById<UCNormalIconButton>(R.id.btnEmail)?.setOnClickListener {
            clearPage()
            // The route path is kept encoded and decoded through StringFog.decrypt just before
            // opening.
            RouteUtil.open(requireActivity(), StringFog.decrypt("Ag8MHBAxB0gBFAEMFRo8HwIKK08bPhYIAAoP"))
        }

        requireView().findViewById<UCNormalIconButton>(R.id.btnMobile)?.setOnClickListener {
            clearPage()
            RouteUtil.open(requireActivity(), StringFog.decrypt("Ag8MHBAxB0gBFAEMFRo8HwIKK08bPh4KAwoPCg=="))
        }

        // Both observers use the fragment as lifecycle owner, so results stop arriving once it is
        // destroyed.
        securityViewModel.securityClosePwdLiveData.observe(this) {
            onCloseSecurityPwdResult(it)
        }

        securityViewModel.securityPwdSwitchChangeLiveData.observe(this) {
            // Only a successful switch change closes the screen; a failure leaves the user on it.
            if (it.isSuccess) {
                finish(this)
            }
        }

        // rlOperation is hidden when hasPassportAndBind returns false.
        if (!hasPassportAndBind()) {
            requireView().findViewById<RelativeLayout>(R.id.rlOperation)?.visibility = View.GONE
        }

        // Offer the alternative entries only for integrated login types the account has bound
        if (LoginTypeMananger.hasEmailIntegrated()
            && !accountInfo?.email.isNullOrEmpty()
            && LoginTypeMananger.hasMobileIntegrated()
            && !accountInfo?.mobile.isNullOrEmpty()
        ) {
            requireView().findViewById<LinearLayout>(R.id.llOther)?.visibility = View.VISIBLE
            requireView().findViewById<UCNormalIconButton>(R.id.btnEmail)?.visibility = View.VISIBLE
            requireView().findViewById<UCNormalIconButton>(R.id.btnMobile)?.visibility =
                View.VISIBLE
        } else if (LoginTypeMananger.hasEmailIntegrated() && !accountInfo?.email.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llOther)?.visibility = View.VISIBLE
            requireView().findViewById<UCNormalIconButton>(R.id.btnEmail)?.visibility = View.VISIBLE
            requireView().findViewById<UCNormalIconButton>(R.id.btnMobile)?.visibility = View.GONE
        } else if (LoginTypeMananger.hasMobileIntegrated() && !accountInfo?.mobile.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llOther)?.visibility = View.VISIBLE
            requireView().findViewById<UCNormalIconButton>(R.id.btnMobile)?.visibility =
                View.VISIBLE
            requireView().findViewById<UCNormalIconButton>(R.id.btnEmail)?.visibility = View.GONE
        } else {
            // With neither bound, only the container is hidden, and the buttons keep their layout
            // visibility.
            requireView().findViewById<LinearLayout>(R.id.llOther)?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Closing the input on every resume keeps the keyboard from showing when the user returns
        // to this screen.
        closeInput(this)
    }

    private fun closeSecurityPwd() {
        closeInput(this)
        // The password is null if the field is not found, and it is passed on unchanged.
        val password =
            requireView().findViewById<EmailPasswordView>(R.id.llSecurityPwd)?.password
        securityViewModel.closeSecurityPwd(requireActivity(), password)
    }

    fun onCloseSecurityPwdResult(securityClosePasswordResult: SecurityClosePasswordResult) {
        // isStart is checked first, so a result with both flags true only starts the button; if
        // both are null or false, the button stays as it is.
        if (securityClosePasswordResult.isStart == true) {
            requireView().findViewById<SendButton>(R.id.btnConfirmBtn)?.start()
        } else if (securityClosePasswordResult.isCompleted == true) {
            requireView().findViewById<SendButton>(R.id.btnConfirmBtn)?.stop()
        }
    }

    private fun clearPage() {
        closeInput(this)
        // In landscape the fragment is also hidden before another screen opens; in portrait only
        // the keyboard is closed.
        if (isLandscape(this)) {
            hide(this)
        }
    }
}
