/*
 * Creates a new empty NoStickyLiveData of SyncUserInfoResult per call; ThirdPartyViewModel passes
 * it to lazy.
 */
package com.ixriza.sdk.user.viewmodels

import com.ixriza.sdk.user.base.model.SyncUserInfoResult
import com.ixriza.sdk.user.base.util.NoStickyLiveData

internal object SyncUserInfoResultLiveDataInitializer : () -> NoStickyLiveData<SyncUserInfoResult> {
    override fun invoke(): NoStickyLiveData<SyncUserInfoResult> {
        return NoStickyLiveData()
    }
}
