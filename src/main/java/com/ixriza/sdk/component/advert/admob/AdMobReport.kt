package com.ixriza.sdk.component.advert.admob

import com.ixriza.sdk.component.advert.base.exception.AdvertError
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd
import com.ixriza.sdk.component.advert.base.report.AdvertReport

/**
 * AdMob 广告事件上报统计系统
 */
object AdMobReport {

    fun reportAdPlay(
        adUnitID: String,
        ext: Map<String, Any>,
        playTime: Long,
        rewardedAd: ADRewardedAd?,
        adError: AdvertError?
    ) {
        AdvertReport.reportAdPlay(adUnitID, ext, playTime, rewardedAd, adError)
    }

    fun reportCancelPlay(
        adUnitID: String,
        ext: Map<String, Any>,
        playTime: Long,
        rewardedAd: ADRewardedAd?
    ) {
        AdvertReport.reportCancelPlay(adUnitID, ext, playTime, rewardedAd)
    }

    fun reportAdPreload(
        adUnitID: String,
        preloadTime: Long,
        rewardedAd: ADRewardedAd?,
        adError: AdvertError?
    ) {
        AdvertReport.reportAdPreload(adUnitID, preloadTime, rewardedAd, adError)
    }
}
