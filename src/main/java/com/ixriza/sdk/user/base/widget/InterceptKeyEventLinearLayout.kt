package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.LinearLayout

/**
 * 拦截返回键的根布局：松开返回键时交给[setOnKeyBackListener]设置的回调处理
 */
class InterceptKeyEventLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onKeyBack: (() -> Unit)? = null

    fun setOnKeyBackListener(listener: () -> Unit) {
        onKeyBack = listener
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && onKeyBack != null) {
            if (event.action == KeyEvent.ACTION_UP) {
                onKeyBack?.invoke()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
