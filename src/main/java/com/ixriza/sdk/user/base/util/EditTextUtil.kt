package com.ixriza.sdk.user.base.util

import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView

/**
 * 输入框工具：自动填充、密码显隐、一键清除、焦点
 */
object EditTextUtil {

    /**
     * @param mode 自动填充模式，如[View.IMPORTANT_FOR_AUTOFILL_YES]
     * @param hints 自动填充提示，如 password / username
     */
    @JvmStatic
    fun setAutoFill(editText: EditText?, mode: Int, vararg hints: String) {
        if (editText == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        editText.importantForAutofill = mode
        if (hints.isNotEmpty()) {
            editText.setAutofillHints(*hints)
        }
    }

    @JvmStatic
    fun togglePwd(editText: EditText?, checkBox: CheckBox?) {
        if (editText == null || checkBox == null) {
            return
        }
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            editText.transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()
            editText.setSelection(editText.text?.length ?: 0)
        }
    }

    @JvmStatic
    fun registerDeleteListener(editText: EditText?, delete: ImageView?) {
        if (editText == null || delete == null) {
            return
        }
        delete.visibility = if (TextUtils.isEmpty(editText.text)) View.GONE else View.VISIBLE
        delete.setOnClickListener { editText.setText("") }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                delete.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * 输入框为空时获取焦点
     */
    @JvmStatic
    fun requestFocusNotEmpty(editText: EditText?) {
        if (editText != null && TextUtils.isEmpty(editText.text)) {
            editText.requestFocus()
        }
    }
}
