/*
 * Dialog-style base fragment that inflates uc_common_base_dialog as its root once per instance,
 * reuses it on later onCreateView calls, and makes that root swallow touches.
 */
package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixriza.sdk.user.base.R

/** 弹窗样式Fragment的基类 */
abstract class BaseUCDialogFragment : BaseUCFragment() {

    /**根布局只创建一次，之后直接复用。*/
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.uc_common_base_dialog, container, false)
            val viewGroup = mRootView as ViewGroup?
            // 根布局消费所有触摸事件
            viewGroup?.setOnTouchListener { v, _ ->
                v.performClick()
                // Returning true consumes the event, so touches never reach views beneath the
                // dialog.
                true
            }
        }
        return mRootView
    }
}
