/*
 * Shows a full-screen guide dialog that inflates whatever layout resource the caller passes to the
 * companion show method. The layout id is written to the saved-state bundle and read back in
 * onCreate, so a recreated fragment inflates the same layout. Tapping the root view closes the
 * dialog, then notifies the optional listener.
 */
package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.getScreenWidth
import kotlin.properties.Delegates

class UCCommonGuideDialog : BaseUCFullScreenDialogFragment() {

    /**
     * Delegates.notNull throws if read before it is set, so the id must come from show or from a
     * restored bundle before onCreateView runs.
     */
    private var resLayoutId: Int by Delegates.notNull()

    /**
     * The listener is not saved in the bundle, so after recreation it is null and a tap only
     * closes the dialog.
     */
    private var listener: GuidDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { resLayoutId = it.getInt(KEY_RES_LAYOUT_ID) }
        setStyle(STYLE_NO_TITLE, R.style.uc_dialogFragment_guide_theme)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_RES_LAYOUT_ID, resLayoutId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(resLayoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the settings guide layout has these rows; each is hidden when LoginTypeMananger
        // reports that login type is not integrated.
        if (resLayoutId == R.layout.uc_common_guide_setting_dialog) {
            if (!LoginTypeMananger.hasEmailIntegrated()) {
                requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.visibility = View.GONE
            }

            if (!LoginTypeMananger.hasMobileIntegrated()) {
                requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.visibility = View.GONE
            }
        }
    }

    override fun setup() {
        requireView().findViewById<TextView>(R.id.tvTitle)?.layoutParams?.let {
            // If getScreenWidth returns 1080, the title width becomes 810.
            it.width = (0.75 * requireActivity().getScreenWidth()).toInt()
        }
        view?.setOnClickListener {
            closeDialog()
            listener?.onDismiss()
        }
    }

    interface GuidDismissListener {
        fun onDismiss()
    }

    companion object {
        private const val KEY_RES_LAYOUT_ID = "resLayoutId"

        @JvmStatic
        fun show(
            activity: FragmentActivity,
            cancelable: Boolean,
            resLayoutId: Int,
            listener: GuidDismissListener? = null
        ) {
            // The fragment tag is produced by StringFog.decrypt each time show is called.
            UCCommonGuideDialog().apply {
                isCancelable = cancelable
                this.resLayoutId = resLayoutId
                this.listener = listener
            }.show(activity.supportFragmentManager, StringFog.decrypt("NCAgABgDG0MlFBoBBCcKDhkBEw=="))
        }

    }

}
