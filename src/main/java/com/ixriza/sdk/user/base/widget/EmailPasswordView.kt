/*
 * Password entry widget built on BaseInputView that inflates its own layout and applies an
 * optional hint from the pwdHint XML attribute. A checkbox switches the field between masked and
 * plain text, and a close icon clears it. The close icon shows only while the field has focus and
 * holds text; both the text-change and focus-change overrides keep it in sync, then forward to the
 * base class's listeners. Copy and paste are disabled on the field, and the overridable
 * importantForAutofill hook, called at the end of init, decides how autofill treats it.
 */
package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.res.use
import androidx.core.view.isVisible

import com.ixriza.sdk.component.util.ViewUtil
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.util.EditTextUtil

open class EmailPasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseInputView(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.uc_common_input_pwd, this)

        // use recycles the TypedArray; a missing attribute yields an empty string, which the check
        // further down treats as keeping the layout's own hint.
        val textType: String = context.obtainStyledAttributes(attrs, R.styleable.EmailPasswordView).use { typedArray ->
            typedArray.getString(R.styleable.EmailPasswordView_pwdHint) ?: ""
        }

        gravity = Gravity.CENTER_VERTICAL
        orientation = LinearLayout.HORIZONTAL
        setEditText(findViewById(R.id.etPwd))
        findViewById<CheckBox?>(R.id.cbToggle)?.setOnCheckedChangeListener { _, isChecked -> setVisiblePassword(isChecked) }
        findViewById<ImageView?>(R.id.ivClose)?.isVisible = false
        findViewById<ImageView?>(R.id.ivClose)?.setOnClickListener {
            findViewById<EditText?>(R.id.etPwd)?.setText("")
        }

        if (!TextUtils.isEmpty(textType)) {
            findViewById<EditText?>(R.id.etPwd)?.hint = textType
        }
        ViewUtil.disableCopyAndPaste(findViewById(R.id.etPwd))
        // This open method is called during construction, so a subclass override runs before that
        // subclass's own fields are initialized.
        importantForAutofill()
    }

    override fun onAfterTextChanged(s: Editable?) {
        findViewById<ImageView?>(R.id.ivClose)?.isVisible =
                if (TextUtils.isEmpty(s?.toString()) || findViewById<EditText?>(R.id.etPwd)?.hasFocus() == false) {
                    false
                } else {
                    true
                }
        afterTextChanged?.onAfterTextChanged(s?.toString())
    }

    override fun onFocusChanged(v: View?, hasFocus: Boolean) {
        findViewById<ImageView?>(R.id.ivClose)?.isVisible =
                    hasFocus && !TextUtils.isEmpty(findViewById<EditText?>(R.id.etPwd)?.text?.toString())
        focusChangeListener?.onFocusChange(hasFocus)
    }

    open fun importantForAutofill() {
        EditTextUtil.setAutoFill(findViewById(R.id.etPwd), View.IMPORTANT_FOR_AUTOFILL_NO)
    }

    /**
     * JvmName renames the property's accessors so they don't clash on the JVM with the explicit
     * getPassword and setPassword functions below.
     */
    var password: String?
        @JvmName("passwordText") get() = getPassword()
        @JvmName("passwordText") set(value) {
            setPassword(value)
        }

    fun getPassword(): String? {
        return findViewById<EditText?>(R.id.etPwd)?.text?.toString()
    }

    /**
     * Returns null when the layout has no etPwd field.
     */
    fun setPassword(pwd: String?): Unit? {
        return findViewById<EditText?>(R.id.etPwd)?.setText(pwd)
    }

    fun setTextHint(hint: String?) {
        findViewById<EditText?>(R.id.etPwd)?.hint = hint
    }

    /**
     * A checked box means masked, so flag true unchecks it and shows plain text; setting isChecked
     * may also fire the listener, which applies the same transformation again.
     */
    fun setDefaultVisible(flag: Boolean) {
        findViewById<CheckBox>(R.id.cbToggle).isChecked = !flag
        setVisiblePassword(findViewById<CheckBox>(R.id.cbToggle).isChecked)
    }

    fun setEditTextKeyListener(listener: View.OnKeyListener) {
        findViewById<EditText?>(R.id.etPwd)?.setOnKeyListener(listener)
    }

    fun setEditTextRequestFocus(): Boolean? {
        return findViewById<EditText?>(R.id.etPwd)?.requestFocus()
    }

    fun setToggleVisible(visible: Boolean) {
        findViewById<CheckBox?>(R.id.cbToggle)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setVisiblePassword(isChecked: Boolean) {
        if (isChecked) {
            findViewById<EditText?>(R.id.etPwd)?.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            findViewById<EditText?>(R.id.etPwd)?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // After switching the transformation method, the cursor is placed at the end of the
        // current text.
        if (findViewById<EditText?>(R.id.etPwd)?.text != null) {
            findViewById<EditText?>(R.id.etPwd)?.setSelection(findViewById<EditText?>(R.id.etPwd)?.text.toString().length)
        }
    }

}
