package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.PassportResetPasswordResult
import com.ixriza.sdk.user.base.util.EditTextUtil
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.util.showResetPasswordDialog
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

class ResetEmailPwdFragment : BaseEmailFragment() {

    private val userInfo: AccountInfo? by lazy {
        if (accountInfo == null) {
            AccountManager.getInstance().accountFromSp
        } else {
            accountInfo
        }
    }

    override fun layoutId(): Int {
        return R.layout.uc_email_pwd_reset_fragment
    }

    private var fragmentSource: String? = null
    override fun setup() {
        setTitle(getStringById(this, R.string.sdk_reset_password_title))
        requireView().findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            showPreviousFromBackStack(this@ResetEmailPwdFragment)
            finish(this@ResetEmailPwdFragment)
        }

        if (isLandscape(this)) {
            hideTitle()
        }
        fragmentSource = arguments?.getString(StringFog.decrypt("CgYaMBMcFUoPBB0RPhAMGgcNEQ=="))

        var emailAddress = arguments?.getString(StringFog.decrypt("BA4CBhk="))
        if (emailAddress.isNullOrEmpty() || emailAddress?.toLongOrNull() != null) {
            emailAddress = userInfo?.name ?: ""
        }
        val canModifyEmailAddr =
            arguments?.getBoolean(StringFog.decrypt("CA0TGgExF0wMPhYBCBcCDRkL"), true) ?: true

        requireView().findViewById<EditText>(R.id.etEmail)?.isEnabled = canModifyEmailAddr

        EditTextUtil.setAutoFill(requireView().findViewById(R.id.etEmail), 2)

        requireView().findViewById<SendButton>(R.id.btnConfirm)?.isEnabled = false
        requireView().findViewById<SendButton>(R.id.btnConfirm)?.setOnClickListener {
            modify()
        }
        requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)
            ?.setSendVerifyAction {
                sendEmailVerifyCode()
            }

        requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)?.setTextHint(
            getStringById(this, R.string.sdk_new_password_inputbox)
        )
        requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)?.setDefaultVisible(true)
        requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)
            ?.setNextFocusEditText(requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.editText)

        listOfNotNull<BaseInputView>(
            requireView().findViewById<EmailPasswordView>(R.id.llNewPwd),
            requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode),
        ).forEach { input ->
            input.setEditTextFocusChangeListener(onEditTextFocusChangeListener)
            when (input) {
                requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode) -> {
                    input.setImeActionDoneAndRelatedButton(requireView().findViewById(R.id.btnConfirm))
                }
                else -> {
                    input.setImeActionNext()
                }
            }
            requireView().findViewById<SendButton>(R.id.btnConfirm)?.addRelatedEditText(input.editText)
        }

        //接口响应
        emailViewModel.resetPasswordLiveData.observe(this) {
            onResetPasswordResult(it)
        }

        emailViewModel.emailSendVerifyCodeLiveData.observe(this) {
            onSendVerifyCodeResult(it)
        }

        if (!canModifyEmailAddr) {
            requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.background = null
            requireView().findViewById<ImageView>(R.id.ivDelEmail)?.visibility = View.GONE
            requireView().findViewById<EditText>(R.id.etEmail)?.setText(emailAddress)
            requireView().findViewById<EditText>(R.id.etEmail)?.hint = ""
        } else {
            requireView().findViewById<EditText>(R.id.etEmail)?.imeOptions =
                EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_NEXT
            requireView().findViewById<EditText>(R.id.etEmail)?.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (TextUtils.isEmpty(s?.toString())) {
                        requireView().findViewById<ImageView>(R.id.ivDelEmail)?.visibility = View.GONE
                    } else {
                        requireView().findViewById<ImageView>(R.id.ivDelEmail)?.visibility = View.VISIBLE
                    }
                }

            })

            requireView().findViewById<EditText>(R.id.etEmail)?.setOnFocusChangeListener { v, isFocus ->
                requireView().findViewById<ImageView>(R.id.ivDelEmail)?.visibility =
                    if (isFocus) {
                        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etEmail)?.text?.toString())) {
                            requireView().findViewById<EditText>(R.id.etEmail)?.setSelection(
                                requireView().findViewById<EditText>(
                                    R.id.etEmail
                                )?.text?.length ?: 0
                            )
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } else {
                        View.GONE
                    }
                onEditTextFocusChangeListener.onFocusChange(isFocus)
            }

            requireView().findViewById<EditText>(R.id.etEmail)?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    when (actionId) {
                        EditorInfo.IME_ACTION_NEXT -> {
                            requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)?.editText?.requestFocus()
                            return true
                        }
                        EditorInfo.IME_ACTION_DONE -> {
                            if (requireView().findViewById<SendButton>(R.id.btnConfirm)?.isEnabled == true) {
                                requireView().findViewById<SendButton>(R.id.btnConfirm)
                                    ?.performClick()
                            }
                        }
                    }
                    return false
                }
            })


            requireView().findViewById<ImageView>(R.id.ivDelEmail)?.setOnClickListener {
                requireView().findViewById<EditText>(R.id.etEmail)?.setText("")
            }

            requireView().findViewById<SendButton>(R.id.btnConfirm)?.addRelatedEditText(
                requireView().findViewById<EditText>(R.id.etEmail)
            )

            requireView().findViewById<EditText>(R.id.etEmail)?.setText(emailAddress)
            requireView().findViewById<ImageView>(R.id.ivDelEmail)?.visibility = View.GONE
        }
        //外部传入且不可修改的邮箱，直接触发发送验证码
        if (!canModifyEmailAddr) {
            val emailAccount =
                requireView().findViewById<EditText>(R.id.etEmail)?.text?.toString()?.trim()
            if (!emailAccount.isNullOrEmpty()) {
                sendEmailVerifyCode()
            }
        }
    }

    private fun onResetPasswordResult(result: PassportResetPasswordResult) {
        if (result.isStart) {
            requireView().findViewById<SendButton>(R.id.btnConfirm)?.start()
        } else if (result.isCompleted) {
            requireView().findViewById<SendButton>(R.id.btnConfirm)?.stop()
        } else if (result.isSuccess) {
            if (TextUtils.equals(
                    fragmentSource,
                    StringFog.decrypt("DQwEBhsxEEQDDRwC")
                )
            ) {
                val emailAccount =
                    requireView().findViewById<EditText>(R.id.etEmail)?.text?.toString()?.trim() ?: ""
                val data = Bundle()
                data.putString(StringFog.decrypt("BA4CBhk="), emailAccount)
                data.putString(
                    StringFog.decrypt("CA0VDhkHEHIRBAAWCAwNMBkBE0QMPgccEQY="),
                    StringFog.decrypt("BA4CBhk=")
                )
                RouteUtil.open(
                    requireActivity(),
                    StringFog.decrypt("DQwEBhsxEEQDDRwC"),
                    data,
                    false
                )
            } else {
                requireView().findViewById<ImageView>(R.id.ivBack)?.performClick()
            }
        }
    }

    private fun onSendVerifyCodeResult(result: Int) {
        when (result) {
            1 -> requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.setEnable(
                false
            )
            4 -> requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.setEnable(
                true
            )
            5 -> requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.start()
            2 -> {
                ToastUtil.showToastLong(
                    requireActivity(),
                    getStringById(
                        this@ResetEmailPwdFragment,
                        R.string.sdk_verification_code_has_been_sent_message
                    )
                )
                requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.start()
                EditTextUtil.requestFocusNotEmpty(
                    requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)?.editText
                )
            }
            6 -> {
                requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.setEnable(true)
                if (isLandscape(this)) {
                    hide(this)
                }
                showResetPasswordDialog(this)
            }
        }
    }

    private fun sendEmailVerifyCode() {
        closeInput(this)
        val emailAccount = requireView().findViewById<EditText>(R.id.etEmail)?.run {
            if (text != null) {
                text.toString().trim()
            } else {
                ""
            }
        } ?: ""
        emailViewModel.sendVerifyCodeForReset(requireActivity(), emailAccount)
    }

    private fun modify() {
        closeInput(this)
        val password = requireView().findViewById<EmailPasswordView>(R.id.llNewPwd)?.password
        val verifyCode =
            requireView().findViewById<EmailVerifyCodeView>(R.id.llEmailVerifyCode)?.verifyCode
        val emailAccount = requireView().findViewById<EditText>(R.id.etEmail)?.run {
            if (text != null) {
                text.toString().trim()
            } else {
                ""
            }
        } ?: ""
        emailViewModel.resetEmailPassword(
            requireActivity(),
            emailAccount,
            verifyCode,
            password,
        )
    }
}
