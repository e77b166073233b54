/*
 * Function object that builds a new, empty NoStickyLiveData of Int on every call.
 */
package com.ixriza.sdk.user.viewmodels

import com.ixriza.sdk.user.base.util.NoStickyLiveData

internal object SecurityPasswordViewModelVerifyCodeSendLiveDataClosure2 : () -> NoStickyLiveData<Int> {
    override fun invoke(): NoStickyLiveData<Int> {
        return NoStickyLiveData()
    }
}
