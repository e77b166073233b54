package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.EditTextUtil
import kotlinx.android.synthetic.main.uc_common_input_code.view.*

class EmailVerifyCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseInputView(context, attrs, defStyle) {
    private var sendVerifyCode: (() -> Unit)? = null

    private val countDownTextColor = StringFog.decrypt("QiUlWUNdRw==")

    var countDownSec: Int = 60
        set(value) {
            field = value
            btnCountDown?.setCountDownSecs(value)
        }

    private val resendText: String

    init {
        inflate(context, R.layout.uc_common_input_code, this)
        resendText = resources.getString(R.string.sdk_resend_linkbutton)
        setEditText(etVerifyCode)
        btnCountDown?.setCountDownSecs(countDownSec)
        btnCountDown?.setAction(object: CountDownButton.Action {

            override fun onFinish() {
                btnCountDown?.text = resendText
            }

            override fun format(millisUntilFinished: Long): CharSequence {
                return "${millisUntilFinished / 1000}s"
            }

        })
        btnCountDown?.setOnClickListener { sendVerifyCode?.invoke() }
        etVerifyCode?.hint = resources.getString(R.string.sdk_uc_emailCode_inputbox)
        EditTextUtil.setAutoFill(etVerifyCode, 2)
    }

    override fun onAfterTextChanged(editable: Editable?) {
        afterTextChanged?.onAfterTextChanged(editable?.toString())
    }

    override fun onFocusChanged(v: View?, hasFocus: Boolean) {
        focusChangeListener?.onFocusChange(hasFocus)
    }

    fun setSendVerifyAction(action: (() -> Unit)?) {
        sendVerifyCode = action
    }

    var sendVerifyAction: (() -> Unit)?
        @JvmName("sendVerifyActionValue") get() = sendVerifyCode
        @JvmName("sendVerifyActionValue") set(value) = setSendVerifyAction(value)

    val verifyCode: String
        @JvmName("verifyCodeText") get() = getVerifyCode()

    fun getVerifyCode(): String = etVerifyCode?.text?.toString() ?: ""

    fun start() {
        btnCountDown?.start()
    }

    fun stop() {
        btnCountDown?.stop()
    }

    fun setSendText(text: String?) {
        btnCountDown?.text = text
    }

    fun setEnable(enable: Boolean) {
        btnCountDown?.isEnabled = enable
    }
}
