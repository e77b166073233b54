/*
 * Gives the shared BaseRewardAdRepository AdMob reward loaders, and reports play events that are
 * raised at repository level instead of by a shown ad. reportAdPlay builds its ext map from the
 * placement ID and uuid and sends it to both reporting sinks. The ES sink takes the raw
 * RewardedAd, which is only available when the given ad is an AdMobRewardAd and is null otherwise.
 */
package com.ixriza.sdk.component.advert.admob

import com.google.android.gms.ads.rewarded.RewardedAd
import com.ixriza.sdk.component.advert.base.BaseAdLoader
import com.ixriza.sdk.component.advert.base.BaseRewardAdRepository
import com.ixriza.sdk.component.advert.base.exception.AdvertError
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd
import com.ixriza.sdk.component.advert.base.model.AdPreloadInfo
import com.ixriza.sdk.component.advert.base.util.DateUtil

internal class AdMobRewardAdRepository : BaseRewardAdRepository() {

    override fun getLoader(adPreloadInfo: AdPreloadInfo): BaseAdLoader {
        return AdMobRewardLoader(context, adPreloadInfo)
    }

    override fun reportAdPlay(
        adUnitID: String,
        adPlacementId: String,
        uuid: String,
        rewardAd: ADRewardedAd?,
        adError: AdvertError?
    ) {
        // Both reports use the current time as the play time, because the repository has no
        // recorded start time, unlike AdMobRewardAd.reportAdPlay.
        val map = mutableMapOf<String, String>()
        map["adPlacementId"] = adPlacementId
        map["uuid"] = uuid
        var ad: RewardedAd? = null
        if (rewardAd is AdMobRewardAd) {
            ad = rewardAd.ad
        }
        // 上报统计系统
        AdMobReport.reportAdPlay(
            adUnitID,
            map,
            DateUtil.getCurrentTimeBySeconds(),
            rewardAd,
            adError
        )
        // 上报ES
        AdMobReportES.reportAdPlay(
            adUnitID,
            map,
            DateUtil.getCurrentTimeBySeconds(),
            ad,
            adError
        )
    }
}
