package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import java.util.concurrent.atomic.AtomicBoolean

class UCCommonHintDialog : BaseDialogFragment() {
    private var contentText: String? = null
    private var listener: (() -> Unit)? = null
    private var title: String? = null
    private var timer: CountDownTimer? = null
    private val countDownSecs = 5L
    private val hasClosed = AtomicBoolean(false)

    // 是否需要5秒自动关闭
    private var hasCountDown = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.uc_dialogFragment_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.uc_common_hint_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (title.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvTitle)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle)?.apply {
                visibility = View.VISIBLE
                text = title
            }
        }
        contentText?.let {
            requireView().findViewById<TextView>(R.id.tvContent).apply {
                text = contentText
            }
        }
        requireView().findViewById<Button>(R.id.btnConfirm)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                closeDialog()
            }
        })

        if (hasCountDown) {
            timer = object : CountDownTimer(countDownSecs * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    closeDialog()
                }
            }
        }
    }

    private fun closeDialog() {
        val hasClosedValue = hasClosed.getAndSet(true)
        if (hasClosedValue) {
            return
        }
        timer?.cancel()
        timer = null
        dismissAllowingStateLoss()
        listener?.invoke()
    }

    companion object {
        @JvmStatic
        fun show(
            textRes: String,
            cancelable: Boolean,
            activity: FragmentActivity,
            title: String? = null,
            listener: (() -> Unit)? = null
        ) {
            UCCommonHintDialog().apply {
                this.isCancelable = cancelable
                contentText = textRes
                this.title = title
                this.listener = listener
            }.show(activity.supportFragmentManager, StringFog.decrypt("NCAgABgDG0MqCB0RJQoCAxoJ"))
        }

        @JvmStatic
        fun showNoCountDown(
            textRes: String,
            cancelable: Boolean,
            activity: FragmentActivity,
            title: String? = null,
            listener: (() -> Unit)? = null
        ) {
            UCCommonHintDialog().apply {
                this.isCancelable = cancelable
                contentText = textRes
                this.title = title
                this.hasCountDown = false
                this.listener = listener
            }.show(activity.supportFragmentManager, StringFog.decrypt("NCAgABgDG0MqCB0RJQoCAxoJ"))
        }
    }

    override fun onStart() {
        super.onStart()
        timer?.start()
    }

    override fun onDetach() {
        super.onDetach()
        timer?.let {
            it.cancel()
            timer = null
        }
    }
}
