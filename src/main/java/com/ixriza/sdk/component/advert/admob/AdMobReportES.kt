package com.ixriza.sdk.component.advert.admob

import com.google.android.gms.ads.rewarded.RewardedAd
import com.ixriza.sdk.component.advert.base.exception.AdvertError
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd
import com.ixriza.sdk.component.advert.base.report.AdvertReportES
import com.ixriza.sdk.component.advert.base.util.AdvertPlatform
import com.ixriza.sdk.component.advert.base.util.AdvertType

/**
 * AdMob 广告事件上报 ES(日志系统)
 */
object AdMobReportES {

    private val adPlatform = AdvertPlatform.AdMob.platformName
    private val adForm = AdvertType.Reward.adType

    fun reportAdPlay(
        adUnitID: String,
        ext: Map<String, Any>,
        playTime: Long,
        ad: RewardedAd?,
        adError: AdvertError?
    ) {
        AdvertReportES.reportAdPlay(adUnitID, ext, playTime, adPlatform, adForm, adError)
    }

    fun reportEarnReward(adUnitID: String, ext: Map<String, Any>, earnedTime: Long, ad: ADRewardedAd?) {
        AdvertReportES.reportEarnReward(adUnitID, ext, earnedTime, adPlatform, adForm, ad)
    }

    fun reportCustomData(adUnitID: String, mapData: Map<String, Any>, customData: String?) {
        AdvertReportES.reportCustomData(adUnitID, mapData, customData, adPlatform, adForm)
    }

    fun reportCustomDataEmpty(adUnitID: String, errorDescription: String, errorValue: Map<String, Any>) {
        AdvertReportES.reportCustomDataEmpty(adUnitID, errorDescription, errorValue)
    }

    fun reportAdPreload(adUnitID: String, preloadTime: Long, adError: AdvertError?) {
        AdvertReportES.reportAdPreload(adUnitID, preloadTime, adPlatform, adForm, adError)
    }

    fun reportAdInit(adAppId: String?, ext: Map<String, Any>) {
        AdvertReportES.reportAdInit(adAppId, ext, adPlatform, adForm)
    }

    fun reportAdConsentStatus(isSuccess: Boolean, isTimeout: Boolean, status: Int, errorMsg: String?) {
        AdvertReportES.reportAdConsentStatus(adPlatform, isSuccess, isTimeout, status, errorMsg)
    }
}
