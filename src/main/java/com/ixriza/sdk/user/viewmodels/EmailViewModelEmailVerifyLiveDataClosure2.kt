/*
 * Each invocation builds and returns a new, empty NoStickyLiveData of Boolean values.
 */
package com.ixriza.sdk.user.viewmodels

import com.ixriza.sdk.user.base.util.NoStickyLiveData

internal object EmailViewModelEmailVerifyLiveDataClosure2: Function0<NoStickyLiveData<Boolean>> {
    override fun invoke(): NoStickyLiveData<Boolean> {
        return NoStickyLiveData()
    }
}
