/*
 * Builds the screen where the user sets a security password from a new entry and a repeated entry.
 * setup wires the two EmailPasswordView fields and the SendButton together, then observes two
 * LiveData streams on securityViewModel. Pressing confirm, or the Done key on the second field,
 * sends both raw values to securityViewModel.setSecurityPwd. Progress on securitySetPwdLiveData
 * toggles the button's start/stop state, and a successful securityPwdSwitchChangeLiveData result
 * closes the screen.
 */
package com.ixriza.sdk.user.ui

import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.model.SecuritySetPasswordResult
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.SendButton

class SetSecurityPwdFragment : BaseUCFragment() {

    override fun layoutId(): Int {
        return R.layout.uc_set_security_pwd_fragment
    }

    override fun setup() {
        setTitle(getStringById(R.string.sdk_uc_set_security_pwd_title))
        requireView().findViewById<SendButton>(R.id.btnConfirm)?.setOnClickListener {
            setSecurityPwd()
        }

        requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)
            ?.setTextHint(getStringById(R.string.sdk_set_new_security_pwd_inputbox))
        requireView().findViewById<EmailPasswordView>(R.id.llReNewPwd)
            ?.setTextHint(getStringById(R.string.sdk_set_reenter_security_pwd_inputbox))

        // Moving focus from the first field lands in the re-enter field's editText.
        requireView().findViewById<EmailPasswordView>(R.id.llNewPwd).apply {
            this?.setNextFocusEditText(requireView().findViewById<EmailPasswordView>(R.id.llReNewPwd)?.editText)
        }

        listOfNotNull(
            requireView().findViewById<EmailPasswordView>(R.id.llNewPwd),
            requireView().findViewById<EmailPasswordView>(R.id.llReNewPwd)
        ).forEach {
            it.setDefaultVisible(false)
            it.setEditTextFocusChangeListener(onEditTextFocusChangeListener)
            // Equality here is against the same looked-up view, so only the re-enter field gets
            // the Done action tied to the confirm button, and the first field gets Next.
            if (it == requireView().findViewById<EmailPasswordView>(R.id.llReNewPwd)) {
                it.setImeActionDoneAndRelatedButton(requireView().findViewById(R.id.btnConfirm))
            } else {
                it.setImeActionNext()
            }
            // Each field's editText is registered with the confirm button, so the button knows
            // both inputs.
            requireView().findViewById<SendButton>(R.id.btnConfirm)?.addRelatedEditText(it.editText)
        }

        requireView().findViewById<SendButton>(R.id.btnConfirm)?.let {
            // The confirm button starts disabled once both fields are registered.
            it.isEnabled = false
        }

        securityViewModel.also {
            it.securitySetPwdLiveData.observe(this) { result ->
                onSecurityPwdResult(result)
            }
            it.securityPwdSwitchChangeLiveData.observe(
                this
            ) { result ->
                if (result.isSuccess) {
                    finish()
                }
            }
        }
    }


    private fun onSecurityPwdResult(securitySetPasswordResult: SecuritySetPasswordResult) {
        // isStart is tested first, so a result flagged both started and completed only calls
        // start().
        when {
            securitySetPasswordResult.isStart -> {
                requireView().findViewById<SendButton>(R.id.btnConfirm)?.start()
            }
            securitySetPasswordResult.isCompleted -> {
                requireView().findViewById<SendButton>(R.id.btnConfirm)?.stop()
            }
        }
    }

    private fun setSecurityPwd() {
        closeInput()
        // Either value is null if its field is missing from the layout, and it is passed on
        // unchanged.
        val newPwd = requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)?.password
        val reNewPwd = requireView().findViewById<EmailPasswordView>(R.id.llReNewPwd)?.password
        securityViewModel.setSecurityPwd(requireActivity(), newPwd, reNewPwd)
    }

}
