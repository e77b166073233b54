/*
 * Runs the page for changing a security password, following the same three-field pattern. setup
 * wires the hints, the focus chain, the Done action and the confirm button, then observes
 * securityModifyPwdLiveData to show progress and close the page on success. Tapping confirm sends
 * the old, new and re-entered passwords to securityViewModel.modifySecurityPwd. When
 * hasPassportAndBind() is false, the reset link is hidden and a header service button leads to an
 * FAQ instead. onResume clears focus from the old-password field on every return to the page.
 */
package com.ixriza.sdk.user.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.model.SecurityModifyPasswordResult
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showFAQForCloseSecurityPwd
import com.ixriza.sdk.user.base.util.showResetSecurityPassword
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.SendButton

class ModifySecurityPwdFragment : BaseUCFragment() {

    override fun layoutId(): Int {
        return R.layout.uc_modify_security_pwd_fragment
    }

    override fun setup() {
        setTitle(getStringById(R.string.sdk_modify_security_pwd_title))
        // The listener only fires once btnConfirm is enabled, and it is disabled below after the
        // fields are registered with it.
        requireView().findViewById<SendButton?>(R.id.btnConfirm)?.setOnClickListener {
            modifySecurityPwd()
        }
        requireView().findViewById<EmailPasswordView?>(R.id.llOldPwd)?.let {
            it.setTextHint(getStringById(R.string.sdk_modify_security_pwd_old_inputbox))
        }
        requireView().findViewById<EmailPasswordView?>(R.id.llNewPwd)?.let {
            it.setTextHint(getStringById(R.string.sdk_modify_security_pwd_new_inputbox))
        }
        requireView().findViewById<EmailPasswordView?>(R.id.llReNewPwd)?.let {
            it.setTextHint(getStringById(R.string.sdk_modify_security_pwd_reenter_new_inputbox))
        }

        // Links the old field to the new field and the new field to the re-enter field, so the
        // Next action steps through the fields in order.
        requireView().findViewById<EmailPasswordView?>(R.id.llOldPwd)?.let {
            it.setNextFocusEditText(requireView().findViewById<EmailPasswordView?>(R.id.llNewPwd)?.getEditText())
        }
        requireView().findViewById<EmailPasswordView?>(R.id.llNewPwd)?.let {
            it.setNextFocusEditText(
                requireView().findViewById<EmailPasswordView?>(R.id.llReNewPwd)?.getEditText() ?: null
            )
        }

        // Fields missing from the layout are skipped. Only llReNewPwd gets the Done action that
        // triggers btnConfirm, and all present fields are added as related edit texts of the
        // button.
        listOfNotNull<EmailPasswordView>(
            requireView().findViewById(R.id.llOldPwd),
            requireView().findViewById(R.id.llNewPwd),
            requireView().findViewById(R.id.llReNewPwd)
        ).forEach {
            it.setDefaultVisible(false)
            it.setEditTextFocusChangeListener(onEditTextFocusChangeListener)

            if (it == requireView().findViewById<EmailPasswordView?>(R.id.llReNewPwd)) {
                it.setImeActionDoneAndRelatedButton(requireView().findViewById(R.id.btnConfirm))
            } else {
                it.setImeActionNext()
            }
            requireView().findViewById<SendButton?>(R.id.btnConfirm)?.addRelatedEditText(it.getEditText())
        }

        requireView().findViewById<SendButton?>(R.id.btnConfirm)?.let {
            it.setEnabled(false)
        }

        // Without accountInfo, a tap only closes the keyboard and no reset page opens. With it,
        // the landscape view is hidden before the reset page is shown.
        requireView().findViewById<TextView?>(R.id.tvResetSecurityPwd)?.setOnClickListener {
            closeInput()
            if (accountInfo != null) {
                if (isLandscape()) {
                    hide()
                }
                showResetSecurityPassword(requireNotNull(accountInfo))
            }
        }
        // Without a bound passport, the reset link is removed and the header's right button shows
        // a service icon that opens the FAQ instead.
        if (!hasPassportAndBind()) {
            requireView().findViewById<TextView?>(R.id.tvResetSecurityPwd)?.visibility = View.GONE
            showRightButton()
            requireView().findViewById<ImageView?>(R.id.ivRight)?.setImageResource(R.drawable.uc_header_service)
            requireView().findViewById<ImageView?>(R.id.ivRight)?.setOnClickListener {
                showFAQForCloseSecurityPwd()
            }
        }
        // Checks the flags in the same order as the email page, so finish runs only for a result
        // that is neither start nor completed.
        securityViewModel.securityModifyPwdLiveData.observe(this, object : Observer<SecurityModifyPasswordResult> {
            override fun onChanged(securityModifyPasswordResult: SecurityModifyPasswordResult) {
                if (securityModifyPasswordResult.isStart) {
                    requireView().findViewById<SendButton?>(R.id.btnConfirm)?.start()
                } else if (securityModifyPasswordResult.isCompleted) {
                    requireView().findViewById<SendButton?>(R.id.btnConfirm)?.stop()
                } else if (securityModifyPasswordResult.isSuccess) {
                    finish()
                }
            }
        })
    }

    /**
     * Runs after setup on each resume, including returns from the reset or FAQ pages.
     */
    override fun onResume() {
        super.onResume()
        // Clearing focus here keeps the old-password field from holding focus when the page comes
        // back into view.
        requireView().findViewById<EmailPasswordView>(R.id.llOldPwd)?.getEditText()?.clearFocus()
    }

    /**
     * Gathers the three passwords, each null if its field is absent, after closing the keyboard,
     * and leaves all checks to securityViewModel.
     */
    private fun modifySecurityPwd() {
        closeInput()
        val oldPwd = requireView().findViewById<EmailPasswordView?>(R.id.llOldPwd)?.getPassword()
        val newPwd = requireView().findViewById<EmailPasswordView?>(R.id.llNewPwd)?.getPassword()
        val reNewPwd = requireView().findViewById<EmailPasswordView?>(R.id.llReNewPwd)?.getPassword()
        securityViewModel.modifySecurityPwd(requireActivity(), oldPwd, newPwd, reNewPwd)
    }

}
