/*
 * Wraps a loaded AdMob RewardedAd so it can be shown through the SDK's reward-ad interface, and
 * forwards its lifecycle to the caller's callback, the reporting sinks and Adjust revenue
 * tracking. Both show entry points move to the main thread and call showRewardAd. That method
 * marks the ad played and drops it from AdMobManager, attaches server-side verification data,
 * installs the content and paid-event listeners, and then shows the ad on the game activity. Two
 * fields link the callbacks: startPlayedTime is set when content appears and goes into the play
 * and cancel reports, and hasEarnedReward decides on dismissal whether a cancel is reported.
 */
package com.ixriza.sdk.component.advert.admob

import android.os.Looper
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.gson.Gson
import com.ixriza.sdk.component.advert.base.AdvertManager
import com.ixriza.sdk.component.advert.base.AdvertUnionIdManager
import com.ixriza.sdk.component.advert.base.exception.AdvertError
import com.ixriza.sdk.component.advert.base.listener.OnShowRewardAdCallback
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd
import com.ixriza.sdk.component.advert.base.util.AdvertPlatform
import com.ixriza.sdk.component.advert.base.util.AdvertType
import com.ixriza.sdk.component.advert.base.util.DateUtil
import com.ixriza.sdk.component.logger.IxriZaLogger
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.core.provider.AccountProvider
import com.ixriza.sdk.identifier.IxriZaIdentifier

/**
 * Admob Reward video AD object
 */
class AdMobRewardAd(
    adUnitID: String,
    type: String,
    amount: Int,
    val ad: RewardedAd
) : ADRewardedAd(adUnitID, type, amount) {

    override fun isLoaded(): Boolean = true
    /**
     * Seconds timestamp set in onAdShowedFullScreenContent; if showing fails first, it is still 0
     * when the failure is reported.
     */
    private var startPlayedTime: Long = 0
    /**
     * Set only by the reward lambda passed to ad.show and never reset, so it records whether this
     * instance's single showing granted a reward.
     */
    private var hasEarnedReward = false

    override fun show(ext: Map<String, Any>, callback: OnShowRewardAdCallback?) {
        // Setting up and showing the ad happens on the main thread; calls from other threads are
        // posted to AdvertManager's main handler, so they return before the ad is shown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showRewardAd(ext, false, callback)
        } else {
            AdvertManager.getInstance().mainHandler.post { showRewardAd(ext, false, callback) }
        }
    }

    /**
     * Same thread handling as show, but needPreload is true, so dismissing the ad starts a new
     * load for the same adUnitID.
     */
    override fun showAndPreload(ext: Map<String, Any>, callback: OnShowRewardAdCallback?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showRewardAd(ext, true, callback)
        } else {
            AdvertManager.getInstance().mainHandler.post { showRewardAd(ext, true, callback) }
        }
    }

    override fun getAdForm(): String {
        return AdvertType.Reward.adType
    }

    override fun getAdPlatform(): String {
        return AdvertPlatform.AdMob.platformName
    }

    override fun getAdNetworkClassName(): String {
        // Empty string when there is no response info or adapter name; toString prints "null"
        // instead.
        return ad.responseInfo?.mediationAdapterClassName ?: ""
    }

    override fun toString(): String {
        return "adUnitID=" + adUnitID + ",type=" + type + ",amount=" + amount +
                ",adNetworkClassName=" + (ad.responseInfo?.mediationAdapterClassName ?: "null")
    }

    override fun getAdAmount(): Int? {
        return ad.rewardItem?.amount
    }

    override fun getAdItem(): String? {
        return ad.rewardItem?.type
    }

    private fun showRewardAd(
        ext: Map<String, Any>,
        needPreload: Boolean,
        callback: OnShowRewardAdCallback?
    ) {
        // The ad is marked played and removed from AdMobManager before it is shown, so this
        // happens even if showing then fails.
        setHasPlayed(true)
        AdMobManager.getInstance().removeAd(this)
        // The verification options are attached before ad.show so that the reward verification for
        // this showing carries this custom data.
        ad.serverSideVerificationOptions = getServerSideVerificationOptions(ext)
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                callback?.rewardedAdDidDismiss(this@AdMobRewardAd)
                // A dismissal without an earlier reward callback counts as a user cancel.
                if (!hasEarnedReward) {
                    reportCancelPlay(ext)
                }
                if (needPreload) {
                    AdMobManager.getInstance().preloadWithUnitID(adUnitID)
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                // The AdMob error becomes one AdvertError, and the callback and both reports get
                // that same object.
                val error = AdvertError(adError.code, adError.message)
                callback?.rewardedAd(this@AdMobRewardAd, error)
                reportAdPlay(ext, error)
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                // Recorded before reportAdPlay, which sends this value as the play start.
                startPlayedTime = DateUtil.getCurrentTimeBySeconds()
                callback?.rewardedAdDidPresent(this@AdMobRewardAd)
                reportAdPlay(ext, null)
            }
        }
        ad.onPaidEventListener = OnPaidEventListener { adValue ->
            try {
                // valueMicros is converted to currency units, so 1,250,000 micros in USD is
                // tracked as a revenue of 1.25.
                val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                adjustAdRevenue.setRevenue(
                    adValue.valueMicros.toDouble() / 1000000,
                    adValue.currencyCode
                )
                adjustAdRevenue.setAdRevenueNetwork(
                    ad.responseInfo?.mediationAdapterClassName ?: ""
                )
                adjustAdRevenue.setAdRevenueUnit(adUnitID)
                adjustAdRevenue.setAdRevenuePlacement(AdMobManager.getInstance().placementId)
                adjustAdRevenue.addCallbackParameter(
                    "impression_time",
                    DateUtil.getCurrentTimeBySeconds().toString()
                )

                Adjust.trackAdRevenue(adjustAdRevenue)
            } catch (e: Exception) {
                // Any failure while building or sending the revenue event is logged and dropped,
                // so showing the ad is not affected.
                LogUtil.e(Log.getStackTraceString(e))
                IxriZaLogger.logError(e)
            }
        }
        // The reward item argument is not used here; the amount and type can be read from
        // ad.rewardItem through getAdAmount and getAdItem.
        ad.show(IxriZaCore.getGameActivity()) { rewardItem ->
            hasEarnedReward = true
            callback?.rewardedAdUserDidEarnReward(this@AdMobRewardAd)
            reportEarnedReward(ext)
        }
    }


    private fun getServerSideVerificationOptions(ext: Map<String, Any>): ServerSideVerificationOptions {
        val sdId = IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).sdIdSync

        // The fixed keys go in first and ext is added after them, so an ext entry with the same
        // key, such as "platform", replaces the fixed value.
        val params = mutableMapOf<String, Any>()
        params["unionId"] = AdvertUnionIdManager.getInstance()
            .getUnionId(IxriZaCore.getApplicationContext())
        params["serverId"] = IxriZaCore.getGameServerId() ?: ""
        params["userId"] = AccountProvider.getUserId() ?: ""
        params["gameUserId"] = IxriZaCore.getGamePlayerId() ?: ""
        params["deviceId"] = sdId ?: ""
        params["platform"] = "android"
        params["appId"] = IxriZaCore.getGameAppId()
        params["adPlacementId"] = AdMobManager.getInstance().placementId
        params["createTime"] = DateUtil.getCurrentTimeBySeconds()
        //保存上报传递的ext参数
        params.putAll(ext)
        // If Gson throws, customData stays empty and errorInfo holds the stack trace.
        var errorInfo = ""
        var customData = ""
        try {
            customData = Gson().toJson(params)
        } catch (e: Exception) {
            errorInfo = Log.getStackTraceString(e)
        }
        // An empty or "{}" payload is reported as a failure, but the options are still built with
        // that payload.
        if (customData.isEmpty() || customData == "{}") {
            reportCustomDataFail(errorInfo, params)
        }

        val result = ServerSideVerificationOptions.Builder().setCustomData(customData).build()

        // The report sends the string read back from the built options, which is the value the ad
        // actually carries.
        reportCustomData(params, result.customData)
        return result
    }

    /**
     * 广告播放事件上报
     */
    fun reportAdPlay(ext: Map<String, Any>, adError: AdvertError?) {
        // 上报统计系统
        AdMobReport.reportAdPlay(adUnitID, ext, startPlayedTime, this, adError)
        // 上报ES
        AdMobReportES.reportAdPlay(adUnitID, ext, startPlayedTime, this.ad, adError)
    }

    /**
     * 用户取消播放事件上报
     */
    fun reportCancelPlay(ext: Map<String, Any>) {
        // 上报统计系统
        AdMobReport.reportCancelPlay(adUnitID, ext, startPlayedTime, this)
    }

    /**
     * The report uses the time the reward was earned, not startPlayedTime.
     */
    fun reportEarnedReward(ext: Map<String, Any>) {

        // 上报ES
        AdMobReportES.reportEarnReward(
            adUnitID,
            ext,
            DateUtil.getCurrentTimeBySeconds(),
            this
        )
    }

    fun reportCustomData(mapData: Map<String, Any>, customData: String?) {
        // 上报ES
        AdMobReportES.reportCustomData(adUnitID, mapData, customData)
    }

    fun reportCustomDataFail(errorDesc: String, data: Map<String, Any>) {
        // 上报ES
        AdMobReportES.reportCustomDataEmpty(adUnitID, errorDesc, data)
    }
}
