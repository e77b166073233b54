package com.ixriza.sdk.user.ui

import androidx.fragment.app.DialogFragment

/** 用户中心弹窗（DialogFragment）的基类 */
abstract class BaseDialogFragment : DialogFragment()
