/*
 * Passes each URL and visibility query straight to PrivacyAgreementManager and keeps nothing of
 * it, while holding one NoStickyLiveData of Boolean for privacy-terms actions.
 */
package com.ixriza.sdk.user.viewmodels

import androidx.lifecycle.ViewModel

import com.ixriza.sdk.user.base.PrivacyAgreementManager
import com.ixriza.sdk.user.base.util.NoStickyLiveData

class PrivacyAgreementViewModel: ViewModel() {


    internal fun getActualServiceUrl(): String {
        return PrivacyAgreementManager.getActualServiceUrl()
    }

    internal fun getActualPrivacyUrl(): String {
        return PrivacyAgreementManager.getActualPrivacyUrl()
    }

    internal fun isPrivacyTermsLayoutVisible(): Boolean {
        return PrivacyAgreementManager.isPrivacyAgreementLayoutVisible()
    }

    /**
     * Created on the first call to the getter and reused afterwards, so every caller of this view
     * model gets the same instance.
     */
    private val privacyTermsActionLiveData: NoStickyLiveData<Boolean> by lazy { NoStickyLiveData<Boolean>() }
     internal fun getPrivacyTermsActionLiveData(): NoStickyLiveData<Boolean> = privacyTermsActionLiveData
}
