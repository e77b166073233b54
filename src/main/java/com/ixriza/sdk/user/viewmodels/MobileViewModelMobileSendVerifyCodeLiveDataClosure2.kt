/*
 * Each invocation constructs a separate, empty NoStickyLiveData typed to Int values, serving as a
 * no-argument factory.
 */
package com.ixriza.sdk.user.viewmodels

import com.ixriza.sdk.user.base.util.NoStickyLiveData

internal object MobileViewModelMobileSendVerifyCodeLiveDataClosure2 : Function0<NoStickyLiveData<Int>> {
    override fun invoke(): NoStickyLiveData<Int> {
        return NoStickyLiveData()
    }
}
