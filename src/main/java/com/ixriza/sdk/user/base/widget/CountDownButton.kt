package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * 倒计时按钮：[start]后不可点击并按[Action.format]显示剩余时间，结束后恢复并回调[Action.onFinish]
 */
class CountDownButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    interface Action {
        fun onFinish()

        fun format(millisUntilFinished: Long): CharSequence
    }

    private var countDownSecs = 60
    private var action: Action? = null
    private var timer: CountDownTimer? = null

    fun setCountDownSecs(secs: Int) {
        countDownSecs = secs
    }

    fun setAction(action: Action?) {
        this.action = action
    }

    fun start() {
        timer?.cancel()
        isEnabled = false
        timer = object : CountDownTimer(countDownSecs * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                action?.let { text = it.format(millisUntilFinished) }
            }

            override fun onFinish() {
                isEnabled = true
                action?.onFinish()
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
        isEnabled = true
        action?.onFinish()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
