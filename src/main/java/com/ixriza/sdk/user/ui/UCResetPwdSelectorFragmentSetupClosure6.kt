package com.ixriza.sdk.user.ui

import android.view.MotionEvent
import android.view.View

internal object UCResetPwdSelectorFragmentSetupClosure6 : View.OnTouchListener{
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.performClick()
        return true
    }
}
