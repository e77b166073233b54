/*
 * Runs the change-password page for an email account. setup fills in the account name, the hints
 * and the focus chain for three password fields, ties those fields to the done button, and
 * subscribes to view-model results. Tapping done sends the three passwords to
 * emailViewModel.modifyEmailPassword. The EmailModifyPasswordResult updates that come back drive
 * the button's progress state and close the page on success. A forgot-password link opens one of
 * two reset flows, and a successful reset reported by either the email or the mobile view model
 * also closes the page.
 */
package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.model.EmailModifyPasswordResult
import com.ixriza.sdk.user.base.model.PassportResetPasswordResult
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showResetFromModifyPassword
import com.ixriza.sdk.user.base.util.showResetPassword
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.SendButton

class ModifyEmailPwdFragment : BaseEmailFragment() {

    // Shared by the email and mobile reset flows: leave this page once a reset succeeds
    private val resetPasswordObserver = Observer<PassportResetPasswordResult> {
        if (it.isSuccess) {
            finish()
        }
    }

    override fun layoutId(): Int {
        return R.layout.uc_email_change_password_fragment
    }

    override fun setup() {
        setTitle(getStringById(R.string.sdk_change_password_title))
        // INVISIBLE rather than GONE, so the title still takes up its space in the landscape
        // layout.
        if (isLandscape()) {
            requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.INVISIBLE
        }

        // accountInfo can be null, in which case tvEmail is given a null text.
        val account = accountInfo?.name
        requireView().findViewById<TextView?>(R.id.tvEmail)?.let {
            it.text = account
        }
        requireView().findViewById<RelativeLayout?>(R.id.rlEmail)?.let {
            it.visibility = View.GONE
        }

        requireView().findViewById<EmailPasswordView?>(R.id.llOldPwd)?.let {
            it.setTextHint(getStringById(R.string.sdk_current_password_inputbox))
        }
        requireView().findViewById<EmailPasswordView?>(R.id.llNewPwd)?.let {
            it.setTextHint(getStringById(R.string.sdk_new_password_inputbox))
        }
        requireView().findViewById<EmailPasswordView?>(R.id.llReNewPwd)?.let {
            it.setTextHint(getStringById(R.string.sdk_reenter_password_inputbox))
        }

        // Chains focus from the old field to the new field to the re-enter field, so the
        // keyboard's next action moves through them in order.
        requireView().findViewById<EmailPasswordView?>(R.id.llOldPwd)?.let {
            it.setNextFocusEditText(requireView().findViewById<EmailPasswordView?>(R.id.llNewPwd)?.getEditText())
        }
        requireView().findViewById<EmailPasswordView?>(R.id.llNewPwd)?.let {
            it.setNextFocusEditText(
                requireView().findViewById<EmailPasswordView?>(R.id.llReNewPwd)?.getEditText() ?: null
            )
        }

        // listOfNotNull drops any field missing from the layout, so the loop only configures
        // fields that exist, and each one is registered with btnDone.
        listOfNotNull<EmailPasswordView>(
            requireView().findViewById(R.id.llOldPwd),
            requireView().findViewById(R.id.llNewPwd),
            requireView().findViewById(R.id.llReNewPwd)
        ).forEach {
            it.setDefaultVisible(false)
            it.setEditTextFocusChangeListener(onEditTextFocusChangeListener)

            // Compares against a fresh lookup of llReNewPwd, so only the last field gets the Done
            // action bound to the button while the others get Next.
            if (it == requireView().findViewById<EmailPasswordView?>(R.id.llReNewPwd)) {
                it.setImeActionDoneAndRelatedButton(requireView().findViewById(R.id.btnDone))
            } else {
                it.setImeActionNext()
            }
            requireView().findViewById<SendButton?>(R.id.btnDone)?.addRelatedEditText(it.getEditText())
        }

        requireView().findViewById<SendButton?>(R.id.btnDone)?.let {
            it.setEnabled(false)
        }

        requireView().findViewById<TextView?>(R.id.tvForgetPassword)?.setOnClickListener {
            closeInput()
            if (isLandscape()) {
                hide()
            }
            // With no account, the plain reset flow starts with an empty Bundle; otherwise the
            // account is passed on to the reset flow opened from this page.
            if (accountInfo == null) {
                showResetPassword(Bundle())
            } else {
                showResetFromModifyPassword(requireNotNull(accountInfo))
            }
        }

        requireView().findViewById<SendButton?>(R.id.btnDone)?.setOnClickListener {
            modify()
        }

        // Bound to this fragment's lifecycle, so updates arrive only while it is active.
        emailViewModel.emailModifyPasswordLiveData.observe(this, Observer {
            onEmailModifyPasswordResult(it)
        })

        // The same observer instance is registered on both LiveData sources, so a successful reset
        // from either one finishes the page.
        emailViewModel.resetPasswordLiveData.observe(this, resetPasswordObserver)
        mobileViewModel.resetPasswordLiveData.observe(this, resetPasswordObserver)
    }

    /**
     * The flags are checked in order and only the first true one acts. For example, a result with
     * both isCompleted and isSuccess set only stops the button; finish runs only when isStart and
     * isCompleted are both false.
     */
    private fun onEmailModifyPasswordResult(emailModifyPasswordResult: EmailModifyPasswordResult) {
        if (emailModifyPasswordResult.isStart) {
            requireView().findViewById<SendButton?>(R.id.btnDone)?.start()
        } else if (emailModifyPasswordResult.isCompleted) {
            requireView().findViewById<SendButton?>(R.id.btnDone)?.stop()
        } else if (emailModifyPasswordResult.isSuccess) {
            finish()
        }
    }

    /**
     * Closes the keyboard first, then reads each password, which is null if its field is absent,
     * and passes all three unchecked to the view model together with the host activity.
     */
    private fun modify() {
        closeInput()
        val oldPwd = requireView().findViewById<EmailPasswordView?>(R.id.llOldPwd)?.getPassword()
        val newPwd = requireView().findViewById<EmailPasswordView?>(R.id.llNewPwd)?.getPassword()
        val reNewPwd = requireView().findViewById<EmailPasswordView?>(R.id.llReNewPwd)?.getPassword()
        emailViewModel.modifyEmailPassword(requireActivity(), oldPwd, newPwd, reNewPwd)
    }

}
