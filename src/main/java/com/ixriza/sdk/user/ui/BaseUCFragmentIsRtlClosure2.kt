/*
 * Function object whose invoke simply returns IxriZaCore.isRTL().
 */
package com.ixriza.sdk.user.ui

import com.ixriza.sdk.core.IxriZaCore

/** 当前是否为从右到左布局 */
internal object BaseUCFragmentIsRtlClosure2 : () -> Boolean {

    override fun invoke(): Boolean {
        return IxriZaCore.isRTL()
    }

}
