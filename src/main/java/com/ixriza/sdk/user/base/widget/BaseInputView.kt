/*
 * Abstract LinearLayout base for input widgets that wrap one EditText, which the subclass supplies
 * through setEditText. That call attaches a text watcher, a focus listener and an editor-action
 * listener. These forward events to open hook methods that subclasses override. The IME setters
 * change imeOptions only if setEditText has already run. The Done/Search listener and the related
 * button are stored in fields and read when the keyboard action arrives, while the Next action
 * moves focus to nextFocusView.
 */
package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

abstract class BaseInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * One slot shared by setImeActionDone and setImeActionSearch: the later call replaces the
     * earlier listener, and passing null clears it.
     */
    private var imeActionListener: EditTextImeActionListener? = null

    /**
     * Clicked on Done only while it is enabled.
     */
    private var actionButton: SendButton? = null
    protected var nextFocusView: View? = null

    private var innerEditText: EditText? = null
    protected var focusChangeListener: EditTextFocusChangeListener? = null
    protected var afterTextChanged: EditTextAfterTextChanged? = null

    protected val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            onBeforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The outer label is needed because the watcher object has its own onTextChanged,
            // which would otherwise call itself.
            this@BaseInputView.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            onAfterTextChanged(s)
        }
    }

    protected val textFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        onFocusChanged(v, hasFocus)
    }

    /**
     * 这个方法的调用一定要在[setEditText]之后调用
     */
    fun setImeActionNext() {
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to full-screen extract editing,
        // for example in landscape.
        innerEditText?.imeOptions = EditorInfo.IME_ACTION_NEXT or EditorInfo.IME_FLAG_NO_EXTRACT_UI
    }

    /**
     * 这个方法的调用一定要在[setEditText]之后调用
     */
    fun setImeActionDone(imeActionDone: EditTextImeActionListener? = null) {
        innerEditText?.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        imeActionListener = imeActionDone
    }

    /**
     * 这个方法的调用一定要在[setEditText]之后调用
     */
    fun setImeActionSearch(imeActionSearch: EditTextImeActionListener? = null) {
        innerEditText?.imeOptions =
            EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        imeActionListener = imeActionSearch
    }


    /**
     * @param doneButton Done Action 关联到的 Button
     *                   这个方法的调用一定要在[setEditText]之后调用
     */
    fun setImeActionDoneAndRelatedButton(doneButton: SendButton?) {
        // Leaves imeActionListener untouched, so a listener from an earlier setImeActionDone still
        // fires before the button click.
        innerEditText?.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        actionButton = doneButton
    }

    fun setEditText(editText: EditText?) {
        // A second call attaches listeners to the new EditText but does not remove the watcher
        // from the previous one.
        innerEditText = editText
        innerEditText?.addTextChangedListener(textWatcher)
        innerEditText?.onFocusChangeListener = textFocusChangeListener
        innerEditText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true marks the action consumed; false lets the TextView's default
                // handling continue.
                return when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        onEditorActionSearch(v, actionId, event)
                    }
                    EditorInfo.IME_ACTION_DONE -> {
                        onEditorActionDone(v, actionId, event)
                    }
                    EditorInfo.IME_ACTION_NEXT -> {
                        // With no nextFocusView the action is not consumed, so the framework's
                        // default next-focus search applies.
                        return if (nextFocusView == null) {
                            false
                        } else {
                            nextFocusView?.requestFocus()
                            true
                        }
                    }
                    else -> {
                        false
                    }
                }
            }
        })
    }

    fun getEditText(): EditText? {
        return innerEditText
    }

    val editText: EditText?
        @JvmName("editTextView") get() = getEditText()

    var nextFocusEditText: EditText?
        @JvmName("nextFocusEditTextView") get() = nextFocusView as? EditText
        @JvmName("nextFocusEditTextView") set(value) = setNextFocusEditText(value)

    fun setEditTextFocusChangeListener(onFocusChange: EditTextFocusChangeListener) {
        focusChangeListener = onFocusChange
    }

    fun setEditTextAfterTextChanged(onAfterTextChanged: EditTextAfterTextChanged) {
        afterTextChanged = onAfterTextChanged
    }

    /**
     * 设置要跳转的EditText控件
     */
    fun setNextFocusEditText(editText: EditText?) {
        nextFocusView = editText
    }


    open fun onEditorActionSearch(
        v: TextView?, actionId: Int, event: KeyEvent?
    ): Boolean {
        // 搜索按钮动作
        imeActionListener?.onEditorAction()
        // Search always reports the action consumed, even with no listener set.
        return true
    }

    open fun onEditorActionDone(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // 完成按钮动作
        imeActionListener?.onEditorAction()
        if (actionButton != null && actionButton!!.isEnabled) {
            actionButton?.performClick()
        }
        // Done returns false so the default Done handling, such as hiding the keyboard, still runs
        // after the listener and button click.
        return false
    }

    /**
     * Empty defaults, so subclasses override only the hooks they need; AreaMobileInputView uses
     * onAfterTextChanged and onFocusChanged.
     */
    open fun onBeforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    open fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    open fun onAfterTextChanged(editable: Editable?) {}

    open fun onFocusChanged(v: View?, hasFocus: Boolean) {}

    /**
     * Declared as fun interfaces so Kotlin callers can pass lambdas to the setters.
     */
    fun interface EditTextFocusChangeListener {
        /**
         * @param hasFocus true得到焦点，false失去焦点
         */
        fun onFocusChange(hasFocus: Boolean)
    }

    fun interface EditTextAfterTextChanged {
        /**
         * @param text 修改后的文本
         */
        fun onAfterTextChanged(text: String?)
    }

    fun interface EditTextImeActionListener {
        fun onEditorAction()
    }
}
