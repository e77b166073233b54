package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.ixriza.sdk.component.util.AppUtil
import com.ixriza.sdk.user.base.R
import kotlinx.android.synthetic.main.uc_common_input_search.view.*

class SearchInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseInputView(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.uc_common_input_search, this)
        val hint = context.obtainStyledAttributes(attrs, R.styleable.EmailInputView).run {
            try {
                getString(R.styleable.EmailInputView_textHint) ?: ""
            } finally {
                recycle()
            }
        }
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        setEditText(etSearch)
        ivClose?.setOnClickListener {
            etSearch?.setText("")
            etSearch?.requestFocus()
            showSoftKeyword()
        }
        if (!hint.isNullOrEmpty()) etSearch?.hint = hint
    }

    override fun onAfterTextChanged(editable: Editable?) {
        if (!TextUtils.isEmpty(editable?.toString()) && (etSearch == null || etSearch.hasFocus())) {
            ivClose?.visibility = View.VISIBLE
        } else {
            ivClose?.visibility = View.GONE
        }
        afterTextChanged?.onAfterTextChanged(editable?.toString())
    }

    override fun onFocusChanged(v: View?, hasFocus: Boolean) {
        ivClose?.visibility =
            if (hasFocus && !TextUtils.isEmpty(etSearch?.text?.toString())) View.VISIBLE else View.GONE
        focusChangeListener?.onFocusChange(hasFocus)
    }

    fun getText(): String {
        return etSearch?.text.toString()
    }

    private fun showSoftKeyword() {
        etSearch?.let {
            try {
                AppUtil.openInputMethod(etSearch)
            } catch (e: Exception) {
                // the soft keyboard could not be opened; ignore
            }
        }
    }
}
