/*
 * A no-argument factory that returns a newly constructed NoStickyLiveData for
 * CountryMobileAreaCodeInfo values, so calling it twice yields two separate instances.
 */
package com.ixriza.sdk.user.viewmodels

import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.util.NoStickyLiveData

internal object MobileViewModelPickerCountryLiveDataClosure2: Function0<NoStickyLiveData<CountryMobileAreaCodeInfo>> {
    override fun invoke(): NoStickyLiveData<CountryMobileAreaCodeInfo> {
        return NoStickyLiveData()
    }
}
