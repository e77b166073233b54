/*
 * Returns a new empty NoStickyLiveData of Boolean per call, for use as a lazy initializer.
 */
package com.ixriza.sdk.user.viewmodels

import com.ixriza.sdk.user.base.util.NoStickyLiveData

internal object ThirdPartyOperationResultLiveDataInitializer : () -> NoStickyLiveData<Boolean> {
    override fun invoke(): NoStickyLiveData<Boolean> {
        return NoStickyLiveData()
    }
}
