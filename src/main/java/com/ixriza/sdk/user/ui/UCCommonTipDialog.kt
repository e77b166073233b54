package com.ixriza.sdk.user.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog

/**
 * @Description: 自定义 提示 Dialog
 */
class UCCommonTipDialog : BaseDialogFragment() {
    private var title: String? = null
    private var showTitle = false
    private var message: String? = null
    private var positiveBtnText: String? = null
    private var negativeBtnText: String? = null
    private var onDismissListener: (() -> Unit)? = null
    private var onPositiveButtonClickListener: OnPositiveButtonClickListener? = null
    private var onNegativeButtonClickListener: OnNegativeButtonClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.uc_dialogFragment_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.uc_common_tip_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDatas()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    private fun initDatas() {
        // title
        requireView().findViewById<TextView>(R.id.tvTitle)?.text = title
        requireView().findViewById<TextView>(R.id.tvTitle)?.visibility =
            if (showTitle) View.VISIBLE else View.GONE
        // content
        requireView().findViewById<TextView>(R.id.tvContent)?.text = message
        // btnPositive
        if (!TextUtils.isEmpty(positiveBtnText)) {
            requireView().findViewById<Button>(R.id.btnConfirm)?.visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnConfirm)?.text = positiveBtnText
            requireView().findViewById<Button>(R.id.btnConfirm)?.setOnClickListener {
                dismiss()
                onPositiveButtonClickListener?.onClick(it)
            }
        } else {
            requireView().findViewById<Button>(R.id.btnConfirm)?.visibility = View.GONE
        }
        // btnNegative
        if (!TextUtils.isEmpty(negativeBtnText)) {
            requireView().findViewById<Button>(R.id.btnCancel)?.visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnCancel)?.text = negativeBtnText
            requireView().findViewById<Button>(R.id.btnCancel)?.setOnClickListener {
                dismiss()
                onNegativeButtonClickListener?.onClick(it)
            }
        } else {
            requireView().findViewById<Button>(R.id.btnCancel)?.visibility = View.GONE
        }
    }

    /**
     * set message
     */
    fun setMessage(message: String?) {
        this.message = message
    }

    /**
     * set positive button
     */
    fun setPositiveBtnText(
        positiveBtnText: String?,
        onPositiveButtonClickListener: OnPositiveButtonClickListener?
    ) {
        this.positiveBtnText = positiveBtnText
        this.onPositiveButtonClickListener = onPositiveButtonClickListener
    }

    /**
     * set negative button
     */
    fun setNegativeBtnText(
        negativeBtnText: String?,
        onNegativeButtonClickListener: OnNegativeButtonClickListener?
    ) {
        this.negativeBtnText = negativeBtnText
        this.onNegativeButtonClickListener = onNegativeButtonClickListener
    }

    fun setOnDismissListener(dismissListener: (() -> Unit)?) {
        this.onDismissListener = dismissListener
    }

    fun setTitle(isShow: Boolean, text: String?) {
        title = text
        showTitle = isShow
    }

    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, StringFog.decrypt("NCAgABgDG0M2CAMhCAIPABI="))
    }


    fun interface OnPositiveButtonClickListener {
        fun onClick(view: View)
    }

    fun interface OnNegativeButtonClickListener {
        fun onClick(view: View)
    }
}
