/*
 * Builds a parameter map for each rewarded-ad event (play, cancelled play, preload) and passes it
 * to the matching method on the AdvertReportManager singleton. Missing ad details become empty
 * strings or zero, so every key is always present. Outcome is recorded as result "success" or
 * "fail", with errcode added only on failure. Each method runs inside a try/catch that logs the
 * stack trace under the "advert" tag, so a reporting error never reaches the caller.
 */
package com.ixriza.sdk.component.advert.base.report

import android.util.Log
import com.ixriza.sdk.component.advert.base.AdvertManager
import com.ixriza.sdk.component.advert.base.AdvertReportManager
import com.ixriza.sdk.component.advert.base.exception.AdvertError
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd
import com.ixriza.sdk.component.advert.base.util.DateUtil
import com.ixriza.sdk.component.util.LogUtil

object AdvertReport {

    fun reportAdPlay(
        adUnitID: String,
        ext: Map<String, Any>,
        playTime: Long,
        rewardedAd: ADRewardedAd?,
        adError: AdvertError?
    ) {
        // Any exception while building or sending the map is caught below and only logged. This
        // keeps play-completion handling from failing because of reporting.
        try {
            val params = mutableMapOf<String, Any>()
            params["adunitid"] = adUnitID
            params["adplatform"] = rewardedAd?.adPlatform ?: ""
            params["adform"] = rewardedAd?.adForm ?: ""
            val uuid = ext["uuid"]
            params["uuid"] = uuid ?: ""
            // The placement comes first from ext, then from AdvertManager, and only then falls
            // back to "". For example, if ext has no "adPlacementId" and the manager returns null,
            // the value is "".
            val placementId = ext["adPlacementId"]
                ?: (AdvertManager.getInstance().getPlacementId() ?: "")
            params["placementid"] = placementId
            params["playadtime"] = playTime
            // A null adError means the play succeeded. Otherwise errcode carries adError.code
            // alongside "fail".
            if (adError == null) {
                params["result"] = "success"
            } else {
                params["result"] = "fail"
                params["errcode"] = adError.code
            }
            params["adnetworkclassname"] = rewardedAd?.adNetworkClassName ?: ""

            AdvertReportManager.getInstance().reportAdPlay(params)
        } catch (e: Exception) {
            LogUtil.e("advert", Log.getStackTraceString(e))
        }
    }

    fun reportCancelPlay(
        adUnitID: String,
        ext: Map<String, Any>,
        playTime: Long,
        rewardedAd: ADRewardedAd?
    ) {
        try {
            val params = mutableMapOf<String, Any>()
            params["adunitid"] = adUnitID
            params["adplatform"] = rewardedAd?.adPlatform ?: ""
            params["adform"] = rewardedAd?.adForm ?: ""
            val uuid = ext["uuid"]
            params["uuid"] = uuid ?: ""
            val placementId = ext["adPlacementId"]
                ?: (AdvertManager.getInstance().getPlacementId() ?: "")
            params["placementid"] = placementId
            params["playadtime"] = playTime
            // Cancel time is taken now, in seconds, while playadtime is whatever the caller passed
            // in.
            params["canceltime"] = DateUtil.getCurrentTimeBySeconds()
            params["adnetworkclassname"] = rewardedAd?.adNetworkClassName ?: ""

            AdvertReportManager.getInstance().reportAdCancelPlay(params)
        }  catch (e: Exception) {
            LogUtil.e("advert", Log.getStackTraceString(e))
        }
    }

    fun reportAdPreload(
        adUnitID: String,
        preloadTime: Long,
        rewardedAd: ADRewardedAd?,
        adError: AdvertError?
    ) {
        try {
            val params = mutableMapOf<String, Any>()
            params["adunitid"] = adUnitID
            params["preloadtime"] = preloadTime
            params["adplatform"] = rewardedAd?.adPlatform ?: ""
            params["adform"] = rewardedAd?.adForm ?: ""
            // The end time is taken when this method runs, so the caller should call it right as
            // preloading finishes. The start time comes from preloadTime.
            params["preloadendtime"] = DateUtil.getCurrentTimeBySeconds()

            params["adnetworkclassname"] = rewardedAd?.adNetworkClassName ?: ""
            // The reward amount stays numeric here, with 0 when no ad is known. AdvertReportES
            // sends it as a string instead.
            params["rewardamount"] = rewardedAd?.adAmount ?: 0
            params["rewardtype"] = rewardedAd?.adItem ?: ""

            if (adError == null) {
                params["result"] = "success"
            } else {
                params["result"] = "fail"
                params["errcode"] = adError.code
            }

            AdvertReportManager.getInstance().reportAdPreload(params)
        } catch (e: Exception) {
            LogUtil.e("advert", Log.getStackTraceString(e))
        }
    }
}
