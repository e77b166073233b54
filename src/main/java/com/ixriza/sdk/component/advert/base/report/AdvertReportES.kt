/*
 * Reports ad lifecycle events to IxriZaLogger under camelCase keys: play, earned reward, custom
 * reward data, preload, SDK and platform init, and consent status. Most events go through logInfo
 * with an empty options map. The empty custom-reward-string case and platform init failures go
 * through logFatal instead. Timestamps are converted to strings here, unlike the numeric values
 * AdvertReport sends. Every method catches and logs its own exceptions under the "advert" tag.
 */
package com.ixriza.sdk.component.advert.base.report

import android.util.Log
import com.ixriza.sdk.component.advert.base.exception.AdvertError
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd
import com.ixriza.sdk.component.advert.base.util.DateUtil
import com.ixriza.sdk.component.logger.IxriZaLogger
import com.ixriza.sdk.component.util.LogUtil

internal object AdvertReportES {

    fun reportAdPlay(
        adUnitID: String,
        ext: Map<String, Any>,
        playTime: Long,
        adPlatform: String,
        adForm: String,
        adError: AdvertError?
    ) {
        try {
            val event = "adPlay"
            val params = mutableMapOf<String, Any>()
            // The options map is never filled in any method here; it is passed empty to logInfo.
            val options = mutableMapOf<String, Any>()

            params["adUnitID"] = adUnitID
            params["adPlatform"] = adPlatform
            params["adForm"] = adForm
            val uuid = ext["uuid"]
            params["uuid"] = uuid ?: ""
            // The caller's play time is sent as a string, so a Long of 1700 becomes "1700".
            params["timestamp"] = playTime.toString()
            if (adError == null) {
                params["result"] = "success"
            } else {
                // On failure only the outcome is recorded; this event carries no error code or
                // description.
                params["result"] = "fail"
            }

            IxriZaLogger.logInfo(event, params, options)
        } catch (e: Exception) {
            LogUtil.e("advert", Log.getStackTraceString(e))
        }
    }

    fun reportEarnReward(
        adUnitID: String,
        ext: Map<String, Any>,
        earnedTime: Long,
        adPlatform: String,
        adForm: String,
        ad: ADRewardedAd?
    ) {
        try {
            val event = "didEarnReward"
            val params = mutableMapOf<String, Any>()
            val options = mutableMapOf<String, Any>()

            params["adUnitID"] = adUnitID
            params["adPlatform"] = adPlatform
            params["adForm"] = adForm
            val uuid = ext["uuid"]
            params["uuid"] = uuid ?: ""
            params["rewardType"] = ad?.adItem ?: ""
            // The amount is stringified, and "0" is used when either the ad or its amount is null.
            params["rewardAmount"] = ad?.adAmount?.toString() ?: "0"
            params["adNetworkClassName"] = ad?.adNetworkClassName ?: ""
            params["timestamp"] = earnedTime.toString()

            IxriZaLogger.logInfo(event, params, options)
        } catch (e: Exception) {
            LogUtil.e("advert", Log.getStackTraceString(e))
        }
    }

    fun reportCustomDataEmpty(
        adUnitID: String,
        errorDescription: String,
        errorValue: Map<String, Any>
    ) {
        try {
            val event = "emptyCustomReardString"
            val params = mutableMapOf<String, Any>()

            params["adUnitID"] = adUnitID
            params["errorDescription"] = errorDescription
            params["errorValue"] = errorValue

            // No throwable is passed, so the fatal entry carries only the params, the event name
            // and the fixed message.
            IxriZaLogger.logFatal(null, params, event , "Custom reward string is empty")
        } catch (e: Exception) {
            LogUtil.e("advert", Log.getStackTraceString(e))
        }
    }

    fun reportCustomData(adUnitID: String,
                         mapData: Map<String, Any>,
                         customData: String?,
                         adPlatform: String,
                         adForm: String) {
        try {
            val event = "adCustomData"
            val params = mutableMapOf<String, Any>()
            val options = mutableMapOf<String, Any>()

            params["adUnitID"] = adUnitID
            params["adPlatform"] = adPlatform
            params["adForm"] = adForm

            // The raw map is nested as a single value, and a null customData is sent as an empty
            // string.
            params["originalData"] = mapData
            params["customDataString"] = customData ?: ""

            IxriZaLogger.logInfo(event, params, options)
        } catch (e: Exception) {
            LogUtil.e("advert", Log.getStackTraceString(e))
        }
    }

    fun reportAdPreload(adUnitID: String,
                        preloadTime: Long,
                        adPlatform: String,
                        adForm: String,
                        adError: AdvertError?) {
        try {
            val event = "adPreload"
            val params = mutableMapOf<String, Any>()
            val options = mutableMapOf<String, Any>()

            params["adUnitID"] = adUnitID
            params["preloadStartTime"] = preloadTime.toString()
            params["adPlatform"] = adPlatform
            params["adForm"] = adForm
            // The end time is read here in seconds and stringified, while the start time comes
            // from the caller.
            params["preloadEndTime"] = DateUtil.getCurrentTimeBySeconds().toString()

            if (adError == null) {
                params["result"] = "success"
            } else {
                params["result"] = "fail"
                // Unlike reportAdPlay, a failed preload records both the error code and its
                // message.
                params["errorCode"] = adError.code
                params["errorDescription"] = adError.message
            }

            IxriZaLogger.logInfo(event, params, options)
        } catch (e: Exception) {
            LogUtil.e("advert", Log.getStackTraceString(e))
        }
    }

    fun reportAdInit(adAppId: String?, ext: Map<String, Any>, adPlatform: String, adForm: String) {
        try{
            val event = "adInit"
            val params = mutableMapOf<String, Any>()
            val options = mutableMapOf<String, Any>()
            params["adAppId"] = adAppId ?: ""
            // The ext entries are merged after adAppId, so an ext key "adAppId" overwrites it.
            // adPlatform is set afterwards, so it always wins over ext.
            params.putAll(ext)
            params["adPlatform"] = adPlatform
            IxriZaLogger.logInfo(event, params, options)
        }catch (e: Exception) {
            LogUtil.e("advert", Log.getStackTraceString(e))
        }
    }

    fun reportAdPlatformInit(adPlatform: String, error: Throwable) {
        try {
            val event = "adPlatformInit"
            val params = mutableMapOf<String, Any>()
            params["adPlatform"] = adPlatform
            // A throwable with a null message yields an empty description. The throwable itself is
            // still passed to logFatal.
            params["errorDescription"] = error.message ?: ""
            IxriZaLogger.logFatal(error, params, event, "")
        }catch (e: Exception) {
            LogUtil.e("advert", Log.getStackTraceString(e))
        }
    }

    fun reportAdConsentStatus(adPlatform: String, isSuccess: Boolean, isTimeout: Boolean, status: Int, errorMsg: String?) {
        try {
            val event = "adConsentStatus"
            val params = mutableMapOf<String, Any>()
            val options = mutableMapOf<String, Any>()
            params["adPlatform"] = adPlatform
            // Status and the timeout flag are sent on both success and failure.
            params["consentStatus"] = status
            params["consentCheckTimeout"] = isTimeout
            if (isSuccess) {
                params["result"] = "success"
            } else {
                params["result"] = "fail"
                // A null errorMsg is sent as "".
                params["errorDescription"] = errorMsg ?: ""
            }
            IxriZaLogger.logInfo(event, params, options)
        }catch (e: Exception) {
            LogUtil.e("advert", Log.getStackTraceString(e))
        }
    }
}
