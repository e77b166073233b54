package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.View
import com.ixriza.sdk.user.base.util.fullScreen

/**
 * 全屏弹窗的基类：视图创建后调用[setup]
 */
abstract class BaseUCFullScreenDialogFragment : BaseDialogFragment() {

    abstract fun setup()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onStart() {
        super.onStart()
        fullScreen()
    }

    protected fun closeDialog() {
        dismissAllowingStateLoss()
    }
}
