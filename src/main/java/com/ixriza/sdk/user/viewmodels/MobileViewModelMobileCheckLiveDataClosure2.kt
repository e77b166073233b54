/*
 * A no-argument factory that creates a new NoStickyLiveData for IdentifyIdCheckResult values on
 * every call, so no two callers share one instance.
 */
package com.ixriza.sdk.user.viewmodels

import com.ixriza.sdk.user.base.model.IdentifyIdCheckResult
import com.ixriza.sdk.user.base.util.NoStickyLiveData

internal object MobileViewModelMobileCheckLiveDataClosure2 : Function0<NoStickyLiveData<IdentifyIdCheckResult>> {
    override fun invoke(): NoStickyLiveData<IdentifyIdCheckResult> {
        return NoStickyLiveData()
    }
}
