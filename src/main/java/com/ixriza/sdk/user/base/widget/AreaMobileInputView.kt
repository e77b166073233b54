/*
 * Phone number field with a tappable country area-code prefix, built on BaseInputView. The
 * constructor inflates the layout and hands etMobile to setEditText, so the base class routes
 * text, focus and keyboard events back into onAfterTextChanged and onFocusChanged here. It also
 * wires the clear icon and the country row. The Kotlin properties delegate to the explicit get/set
 * functions, and their accessors are renamed with @JvmName so they don't clash on the JVM with
 * those functions. setCanEditable switches the whole view between an editable input and a plain
 * read-only display.
 */
package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.ixriza.sdk.component.util.AppUtil
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.util.EditTextUtil
import kotlinx.android.synthetic.main.uc_common_input_area_mobile_view.view.*

class AreaMobileInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseInputView(context, attrs, defStyleAttr) {

    // Set by setCountryClickListener; until then a tap on the area row only hides the keyboard.
    private var countryClickListener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.uc_common_input_area_mobile_view, this)
        // The hint comes from the MobileInputView styleable, and recycle runs in finally even if
        // reading fails; an absent or empty hint leaves the layout's own hint in place.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MobileInputView)
        var hint = ""
        try {
            hint = typedArray.getString(R.styleable.MobileInputView_mobileHint) ?: ""
        } finally {
            typedArray.recycle()
        }
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        etMobile.apply {
            setEditText(this)
        }
        // Clearing the text fires the watcher, so onAfterTextChanged then hides this icon.
        ivClose?.setOnClickListener {
            etMobile?.setText("")
        }
        layoutArea?.setOnClickListener {
            hideSoftKeyword()
            countryClickListener?.invoke()
        }
        if (!TextUtils.isEmpty(hint)) {
            etMobile?.hint = hint
        }
        // 2: mobile number autofill type
        EditTextUtil.setAutoFill(etMobile, 2)
    }

    override fun onAfterTextChanged(editable: Editable?) {
        etMobile?.takeIf { it.isEnabled }?.run {
            // The clear icon shows only when the field is enabled, non-empty and focused; the text
            // callback below still fires while disabled.
            if (TextUtils.isEmpty(editable?.toString()) || !etMobile.hasFocus()) {
                ivClose?.visibility = GONE
            } else {
                ivClose?.visibility = VISIBLE
            }
        }
        afterTextChanged?.onAfterTextChanged(editable?.toString())
    }

    override fun onFocusChanged(v: View?, hasFocus: Boolean) {
        // Unlike onAfterTextChanged, the focus callback is skipped entirely while the field is
        // disabled.
        etMobile?.takeIf { it.isEnabled }?.run {
            ivClose?.visibility = if (hasFocus) {
                if (TextUtils.isEmpty(etMobile?.text?.toString())) GONE else VISIBLE
            } else {
                GONE
            }
            focusChangeListener?.onFocusChange(hasFocus)
        }
    }

    var mobile: String?
        @JvmName("mobileText") get() = getMobile()
        @JvmName("mobileText") set(value) = setMobile(value)

    var areaCode: String?
        @JvmName("areaCodeText") get() = getAreaCode()
        @JvmName("areaCodeText") set(value) = setAreaCode(value)

    // These backing fields hold the last value given through the property only, so calling
    // setAreaIcon, setCountry or setCanEditable directly leaves the property reading an older
    // value.
    var areaIcon: String? = null
        @JvmName("areaIconValue") set(value) {
            field = value
            setAreaIcon(value)
        }

    var country: CountryMobileAreaCodeInfo? = null
        @JvmName("countryValue") set(value) {
            field = value
            setCountry(value)
        }

    var canEditable: Boolean = true
        @JvmName("canEditableValue") set(value) {
            field = value
            setCanEditable(value)
        }

    var editTextGravity: Int = Gravity.CENTER_VERTICAL
        @JvmName("editTextGravityValue") set(value) {
            field = value
            setEditTextGravity(value)
        }

    fun getMobile(): String {
        // Trimmed, so " 138 " comes back as "138"; the area code below is returned untrimmed.
        return if (etMobile?.text == null) "" else etMobile.text.toString().trim()
    }

    fun setMobile(mobile: String?) {
        etMobile?.setText(mobile)
    }

    fun getAreaCode(): String {
        return if (tv_area?.text == null) "" else tv_area.text.toString()
    }

    fun setAreaCode(areaCode: String?) {
        tv_area?.text = areaCode
    }

    fun setAreaIcon(icon: String?) {
        if (ivAreaIcon != null) {
            Glide.with(context).load(icon).into(ivAreaIcon)
        }
    }

    fun setCountry(country: CountryMobileAreaCodeInfo?) {
        // A null country clears the area code text and passes null on to the icon loader.
        setAreaCode(country?.areaCode)
        setAreaIcon(country?.icon)
    }

    fun setCountryClickListener(listener: () -> Unit) {
        countryClickListener = listener
    }

    fun setCanEditable(canEdit: Boolean) {
        etMobile?.run {
            isEnabled = canEdit
        }
        layoutArea?.run {
            isClickable = canEdit
            isEnabled = canEdit
        }
        // Editable mode restores the clear icon from the current text alone (focus is not checked
        // here, unlike the listeners), plus the arrow, input background and divider.
        if (canEdit) {
            ivClose?.let {
                it.visibility =
                    if (etMobile?.text.toString().isNotEmpty()) VISIBLE else GONE
            }
            ivAreaArrow?.let {
                it.visibility = VISIBLE
            }
            llRoot?.background =
                resources.getDrawable(R.drawable.uc_login_dialog_input_bg)
            vDivider?.run {
                visibility = VISIBLE
            }
        } else {
            ivClose?.run {
                visibility = GONE
            }
            ivAreaArrow?.run {
                visibility = GONE
            }
            llRoot?.background = null
            vDivider?.run {
                visibility = GONE
            }
            // Read-only mode also drops the hint and the left margin, and the editable branch
            // above restores neither.
            etMobile?.hint = ""
            (etMobile?.layoutParams as? LinearLayout.LayoutParams)?.leftMargin = 0
        }
    }

    fun setEditTextGravity(gravity: Int) {
        etMobile?.gravity = gravity
    }

    private fun hideSoftKeyword() {
        // Errors from closing the input method are swallowed, so the country listener still runs
        // afterwards.
        etMobile?.run {
            try {
                AppUtil.closeInputMethod(etMobile)
            } catch (e: Exception) {
            }
        }
    }
}
