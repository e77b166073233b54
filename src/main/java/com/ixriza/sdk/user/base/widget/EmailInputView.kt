/*
 * An email input row that pairs an EditText with a clear button and a dropdown arrow listing
 * accounts cached by UserLoginCacheManager. Child views come from the inflated layout and are
 * looked up by id on each use. Tapping the arrow opens a popup that is built on first use; picking
 * an item fills the field and notifies the EmailSelectedListener. The popup's dismiss listener
 * sets isDismiss, so the arrow tap that closed the popup is ignored rather than reopening it. Text
 * and focus callbacks inherited from BaseInputView decide when the clear button shows, and
 * setCanEditable attaches or detaches them.
 */
package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixriza.sdk.component.util.AppUtil
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.UserLoginCacheManager
import com.ixriza.sdk.user.base.model.UserListInfo
import com.ixriza.sdk.user.base.util.EditTextUtil
import com.ixriza.sdk.user.ui.ItemClickListener

open class EmailInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseInputView(context, attrs, defStyle) {

    private val emailCacheService by lazy {
        UserLoginCacheManager()
    }
    private var showExpand = true
    // Set when the popup closes, so the arrow click that caused it does not reopen it
    private var isDismiss = false
    private var listener: EmailSelectedListener? = null
    /**
     * Built on first access, including the first onSizeChanged call. The item list is copied from
     * the cache at that moment, so accounts cached later do not appear in the popup.
     */
    private val emailListPopupWindow by lazy {
        EmailListPopupWindow(
            context,
            this@EmailInputView,
            emailList.toMutableList(),
            object : ItemClickListener<UserListInfo> {
                override fun onItemClicked(position: Int, item: UserListInfo) {
                    listener?.onEmailSelected(item)
                    findViewById<EditText>(R.id.etEmail)?.setText(item.name)
                    findViewById<EditText>(R.id.etEmail)?.clearFocus()
                }
            },
            {
                dismiss()
                val arrowView = findViewById<ImageView>(R.id.ivArrow)
                arrowView?.visibility = View.GONE
            }
        ).apply {
            // Resets the arrow's selected state and raises isDismiss. A tap on the arrow that
            // closes the popup therefore reaches the arrow's click handler with isDismiss set.
            setOnDismissListener {
                val arrowView = findViewById<ImageView>(R.id.ivArrow)
                arrowView?.setSelected(false)
                isDismiss = true
            }
        }
    }

    /**
     * Reads the cache again on every access, and a null result becomes an empty list. Callers may
     * therefore see different contents between calls.
     */
    private val emailList: List<UserListInfo>
        get() = emailCacheService.getCachedUserList().orEmpty()


    init {
        View.inflate(context, R.layout.uc_common_input_email_view, this)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        context.obtainStyledAttributes(attrs, R.styleable.EmailInputView).apply {
            try {
                var text = getString(R.styleable.EmailInputView_textHint) ?: ""
                setEditText(findViewById(R.id.etEmail))
                val closeView = findViewById<ImageView>(R.id.ivClose)
                closeView?.setOnClickListener {
                    val etAccount = findViewById<EditText>(R.id.etEmail)
                    etAccount?.setText("")
                }
                val arrowView = findViewById<ImageView>(R.id.ivArrow)
                // The arrow is shown only if the cache held accounts when the view was
                // constructed.
                if (emailList.isEmpty()) {
                    arrowView?.visibility = View.GONE
                } else {
                    arrowView?.visibility = View.VISIBLE
                }
                // The selected state tracks whether the popup is open. Example: the popup is open
                // and the user taps the arrow. The dismiss listener clears selected and sets
                // isDismiss, so this handler only resets the flag. On the next tap, selected is
                // false, so the popup opens and selected flips to true.
                arrowView?.setOnClickListener { view ->
                    if (isDismiss) {
                        isDismiss = false
                        return@setOnClickListener
                    }
                    if (!view.isSelected) {
                        hideSoftKeyword()
                        val location = IntArray(2)
                        getLocationOnScreen(location)
                        val layoutXOffset = 0
                        // Vertical gap below this view comes from a dimension resource and is
                        // truncated to whole pixels.
                        val layoutYOffset =
                            this@EmailInputView.resources.getDimension(R.dimen.uc_login_dialog_account_popup_offset_y)
                                .toInt()
                        emailListPopupWindow.showAsDropDown(
                            this@EmailInputView, layoutXOffset, layoutYOffset
                        )
                    }
                    view.isSelected = !view.isSelected
                }
                // The hint from the textHint attribute replaces the layout's hint only when it is
                // non-empty.
                if (TextUtils.isEmpty(text).not()) {
                    findViewById<EditText>(R.id.etEmail)?.hint = text
                }
            } finally {
                // Placed in finally so the TypedArray is released even if a view lookup throws.
                recycle()
            }
        }

        importantForAutofill()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the dropdown exactly as wide as this view.
        emailListPopupWindow.width = w
    }

    override fun onAfterTextChanged(editable: Editable?) {
        val closeView = findViewById<ImageView>(R.id.ivClose)
        val hasText = !TextUtils.isEmpty(editable?.toString())
        // If the EditText cannot be found, the field counts as focused, so the clear button
        // depends only on whether there is text.
        val isFocused = findViewById<EditText>(R.id.etEmail)?.hasFocus() ?: true
        if (hasText && isFocused) {
            closeView?.visibility = View.VISIBLE
        } else {
            closeView?.visibility = View.GONE
        }
        this.afterTextChanged?.onAfterTextChanged(editable?.toString())
    }

    override fun onFocusChanged(v: View?, hasFocus: Boolean) {
        val closeView = findViewById<ImageView>(R.id.ivClose)
        if (closeView != null) {
            closeView.visibility = if (hasFocus) {
                val accountText = findViewById<EditText>(R.id.etEmail)?.text?.toString()
                if (!TextUtils.isEmpty(accountText)) View.VISIBLE else View.GONE
            } else {
                View.GONE
            }
        }
        this.focusChangeListener?.onFocusChange(hasFocus)
    }

    open fun importantForAutofill() {
        EditTextUtil.setAutoFill(findViewById(R.id.etEmail), 2)
    }

    /**
     * JvmName keeps the property accessors from clashing on the JVM with the explicit getEmail and
     * setEmail methods. The getter returns trimmed text.
     */
    var email: String?
        @JvmName("emailText") get() = getEmail()
        @JvmName("emailText") set(value) = setEmail(value)

    var canEditable: Boolean = true
        /**
         * Stores the flag and applies it to the views at once.
         */
        @JvmName("canEditableValue") set(value) {
            field = value
            setCanEditable(value)
        }

    fun getEmail(): String {
        // Returns an empty string rather than null when the field or its text is missing.
        return findViewById<EditText>(R.id.etEmail)?.text?.toString()?.trim() ?: ""
    }

    fun setEmail(email: String?) {
        findViewById<EditText>(R.id.etEmail)?.setText(email)
    }

    /**
     * Treats the first cached entry as the last login. It fills the field and returns that entry,
     * or null when the cache is empty.
     */
    fun selectedLastLoginUserInfo(): UserListInfo? {
        if (emailList.isNotEmpty()) {
            val userListInfo = emailList.first()
            findViewById<EditText>(R.id.etEmail)?.setText(userListInfo.name)
            findViewById<EditText>(R.id.etEmail)?.clearFocus()
            return userListInfo
        }
        return null
    }

    fun setEmailSelectedListener(listener: EmailSelectedListener) {
        this.listener = listener
    }

    fun toggleExpand(show: Boolean) {
        showExpand = show
        val arrowView = findViewById<ImageView>(R.id.ivArrow)
        if (show) {
            arrowView?.visibility = View.VISIBLE
        } else {
            arrowView?.visibility = View.GONE
        }
    }

    fun dismiss() {
        emailListPopupWindow.dismiss()
    }

    /**
     * A blank encryptMobile matches on name alone. For example, name "a" with a null encryptMobile
     * returns the first entry named "a" whatever its mobile.
     */
    fun findUserInfo(name: String?, encryptMobile: String?): UserListInfo? {
        if (name.isNullOrEmpty()) {
            return null
        }
        if (emailList.isEmpty()) {
            return null
        }
        return emailList.firstOrNull {
            if (encryptMobile.isNullOrEmpty()) {
                TextUtils.equals(it.name, name)
            } else {
                TextUtils.equals(it.name, name) && TextUtils.equals(it.encryptMobile, encryptMobile)
            }
        }
    }

    fun setCanEditable(canEdit: Boolean) {
        findViewById<EditText>(R.id.etEmail)?.isEnabled = canEdit
        // Enabling restores the clear button, the background and the text and focus callbacks.
        // Disabling hides the button, clears the background and hint, and detaches the callbacks.
        if (canEdit) {
            val closeView = findViewById<ImageView>(R.id.ivClose)
            if (closeView != null) {
                val accountText = findViewById<EditText>(R.id.etEmail)?.text.toString()
                closeView.visibility =
                    if (accountText.isNotEmpty()) View.VISIBLE else View.GONE
            }
            findViewById<LinearLayout>(R.id.llRoot)?.setBackground(resources.getDrawable(R.drawable.uc_login_dialog_input_bg))
            // Removing before adding keeps repeated calls from registering the same watcher twice.
            findViewById<EditText>(R.id.etEmail)?.removeTextChangedListener(textWatcher)
            findViewById<EditText>(R.id.etEmail)?.addTextChangedListener(textWatcher)
            findViewById<EditText>(R.id.etEmail)?.onFocusChangeListener =
                textFocusChangeListener
        } else {
            findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.llRoot)?.background = null
            findViewById<EditText>(R.id.etEmail)?.hint = ""
            findViewById<EditText>(R.id.etEmail)?.removeTextChangedListener(textWatcher)
            findViewById<EditText>(R.id.etEmail)?.onFocusChangeListener = null
        }
    }

    private fun hideSoftKeyword() {
        val etAccount = findViewById<EditText>(R.id.etEmail)
        if (etAccount != null) {
            // Any exception from closing the keyboard is swallowed, so opening the popup
            // continues.
            try {
                AppUtil.closeInputMethod(etAccount)
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface EmailSelectedListener {
        fun onEmailSelected(userListInfo: UserListInfo)
    }
}
