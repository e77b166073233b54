/*
 * Supplies a fresh, empty NoStickyLiveData of SecurityVerifyPasswordResult each time it is
 * invoked, so it can serve as a lazy initializer.
 */
package com.ixriza.sdk.user.viewmodels

import com.ixriza.sdk.user.base.model.SecurityVerifyPasswordResult
import com.ixriza.sdk.user.base.util.NoStickyLiveData

internal object SecurityPasswordViewModelSecurityVerifyPwdLiveDataClosure2 :
    () -> NoStickyLiveData<SecurityVerifyPasswordResult> {
    override fun invoke(): NoStickyLiveData<SecurityVerifyPasswordResult> {
        return NoStickyLiveData()
    }
}
