package com.ixriza.sdk.component.advert.admob

import android.content.Context
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ixriza.sdk.component.advert.base.AbsAdvertCheckConsent
import com.ixriza.sdk.core.IxriZaCore
import java.util.concurrent.CountDownLatch

/**
 * 通过 Google UMP 查询用户的广告授权状态
 */
class AdMobCheckConsent : AbsAdvertCheckConsent() {

    override fun queryConsentUpdate(context: Context, countDownLatch: CountDownLatch) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        val params = ConsentRequestParameters.Builder().build()
        consentInformation.requestConsentInfoUpdate(IxriZaCore.getGameActivity(), params, {
            checkConsentStatus = consentInformation.consentStatus
            sendCallback(true, false, consentInformation.consentStatus)
            countDownLatch.countDown()
        }, { formError ->
            sendCallback(false, false, checkConsentStatus ?: 2, formError.message ?: "")
            countDownLatch.countDown()
        })
    }

    override fun sendCallback(isSuccess: Boolean, isTimeout: Boolean, status: Int, errorMsg: String) {
        AdMobReportES.reportAdConsentStatus(isSuccess, isTimeout, status, errorMsg)
        super.sendCallback(isSuccess, isTimeout, status, errorMsg)
    }
}
