package com.ixriza.sdk.user.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack

class UCCommonServicesFragment : BaseUCFragment() {
    private var contentText: String? = null
    private var fragmentSource: String? = null
    private var listener: (() -> Unit)? = null
    private var isCancelable = true

    override fun layoutId(): Int = R.layout.uc_common_services_dialog

    override fun setup() {
        fragmentSource = arguments?.getString(StringFog.decrypt("CgYaMBMcFUoPBB0RPhAMGgcNEQ=="))
        mRootView?.setBackgroundColor(
            resources.getColor(
                R.color.uc_login_dialog_mask_bg_color
            )
        )
        requireView().findViewById<LinearLayout>(R.id.llContent)?.apply {
            setBackgroundResource(Color.TRANSPARENT)
        }
        hideHeader()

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

        requireView().findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showPreviousFromBackStack(this@UCCommonServicesFragment)
                finish(this@UCCommonServicesFragment)
            }
        })

        requireView().findViewById<LinearLayout>(R.id.llSubContent)?.setOnTouchListener { view, motionEvent ->
            view.performClick()
            true
        }

        requireView().findViewById<LinearLayout>(R.id.llContent)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isCancelable) {
                    showPreviousFromBackStack(this@UCCommonServicesFragment)
                    finish(this@UCCommonServicesFragment)
                }
            }

        })
    }

    override fun isDialogStyle(): Boolean {
        return true
    }

    override fun handleBackPressed() {
        LogUtil.d(StringFog.decrypt("hN/aiN/5kqbEh/vPidz3iu7wnbnMjs/phsXiidjMkajRiOTIhN/aiN/5"))
    }

    override fun resetDimension() {
        requireView().findViewById<LinearLayout>(R.id.llContent)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        requireView().findViewById<LinearLayout>(R.id.llContent)?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {
        @JvmStatic
        fun show(
            textRes: String,
            cancelable: Boolean,
            activity: FragmentActivity,
            listener: (() -> Unit)? = null
        ) {
            val fragment = UCCommonServicesFragment().apply {
                this.isCancelable = cancelable
                contentText = textRes
                this.listener = listener
            }
            activity.supportFragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, fragment, StringFog.decrypt("EgsMGCoNG0APDh06EgYRGRwNEV4="))
                    .addToBackStack(StringFog.decrypt("EgsMGCoNG0APDh06EgYRGRwNEV4="))
                    .commit()
        }
    }

    private fun closeDialog() {
        finish(this@UCCommonServicesFragment)
        listener?.invoke()
        showPreviousFromBackStack(this@UCCommonServicesFragment)
    }
}
