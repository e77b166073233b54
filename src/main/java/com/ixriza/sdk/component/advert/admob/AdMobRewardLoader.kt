package com.ixriza.sdk.component.advert.admob

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ixriza.sdk.component.advert.base.AdvertManager
import com.ixriza.sdk.component.advert.base.BaseAdLoader
import com.ixriza.sdk.component.advert.base.exception.AdvertError
import com.ixriza.sdk.component.advert.base.model.AdLoadResultInfo
import com.ixriza.sdk.component.advert.base.model.AdPreloadInfo
import com.ixriza.sdk.component.advert.base.util.DateUtil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 加载 AdMob 激励视频：在主线程请求，工作线程等待结果
 */
class AdMobRewardLoader(
    private val context: Context,
    adPreloadInfo: AdPreloadInfo
) : BaseAdLoader(adPreloadInfo) {

    override fun loadAd(): AdLoadResultInfo {
        val adUnitID = adPreloadInfo.adUnitID
        val preloadTime = DateUtil.getCurrentTimeBySeconds()
        val latch = CountDownLatch(1)
        var result: AdLoadResultInfo? = null
        AdvertManager.getInstance().mainHandler.post {
            if (isCancel) {
                latch.countDown()
                return@post
            }
            val builder = AdRequest.Builder()
            AdMobManager.getInstance().getModuleInstances().forEach {
                it.setNetworkExtrasBundle(builder)
            }
            RewardedAd.load(context, adUnitID, builder.build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    val rewardItem = rewardedAd.rewardItem
                    val ad = AdMobRewardAd(adUnitID, rewardItem?.type ?: "", rewardItem?.amount ?: 0, rewardedAd)
                    result = AdLoadResultInfo(adUnitID, ad = ad)
                    latch.countDown()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    result = AdLoadResultInfo(
                        adUnitID,
                        error = AdvertError(loadAdError.code, loadAdError.message ?: ""),
                        needRetry = loadAdError.code == AdRequest.ERROR_CODE_NETWORK_ERROR
                    )
                    latch.countDown()
                }
            })
        }
        val timeout = AdvertManager.getInstance().adLoadTimeoutSeconds.toLong()
        val loadResult = if (latch.await(timeout, TimeUnit.SECONDS)) {
            result ?: AdLoadResultInfo(adUnitID, error = AdvertError.otherError)
        } else {
            AdLoadResultInfo(adUnitID, error = AdvertError(AdvertError.otherError.code, "load timeout"))
        }
        AdMobReport.reportAdPreload(adUnitID, preloadTime, loadResult.ad, loadResult.error)
        AdMobReportES.reportAdPreload(adUnitID, preloadTime, loadResult.error)
        return loadResult
    }
}
