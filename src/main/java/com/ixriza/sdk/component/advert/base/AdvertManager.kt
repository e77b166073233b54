/*
 * Provides one shared entry point that passes ad setup, preloading, loading, readiness checks,
 * consent and audio settings to a single registered platform implementation.
 * registerPlatformInstance must be called before init. Otherwise init reports failure to its
 * callback and to the report service, and the other calls do nothing, return null or 2, or return
 * an error. init also stores the context used by the consent calls, reads the load timeout from
 * server config and starts a union-id fetch.
 */
package com.ixriza.sdk.component.advert.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixriza.sdk.component.advert.base.exception.AdvertError
import com.ixriza.sdk.component.advert.base.listener.OnAdLoadResultCallback
import com.ixriza.sdk.component.advert.base.listener.OnAdPreloadResultCallback
import com.ixriza.sdk.component.advert.base.listener.OnCheckConsentCallback
import com.ixriza.sdk.component.advert.base.listener.OnInitCompleteCallback
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd
import com.ixriza.sdk.component.advert.base.model.AdPreloadInfo
import com.ixriza.sdk.component.advert.base.report.AdvertReportES
import com.ixriza.sdk.component.advert.base.util.AdvertPlatform
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.core.config.SDKConfigManager
import com.ixriza.sdk.core.serverconfig.ServerConfigManager
import com.ixriza.sdk.core.util.Reflection
import com.ixriza.sdk.core.util.ThreadPool
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.TimeUnit

class AdvertManager private constructor() {

    companion object {

        const val TAG = "advert"

        private val manager = AdvertManager()

        @JvmStatic
        fun getInstance(): AdvertManager {
            return manager
        }
    }

    /**
     * Null until registerPlatformInstance runs; each forwarding method goes through a safe call on
     * it.
     */
    private var adPlatformInstance: IAdvertPlatformInstance? = null

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Built only on first access.
     */
    val infrequentlyExecutor: ExecutorService by lazy {
        ThreadPool.newCustomExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), "advert_loader", null)
    }

    /**
     * Set only by init. checkConsentStatus guards it with isInitialized, but openConsentTestModel
     * does not, so it needs init to have run first.
     */
    private lateinit var context: Context

    /**
     * Stays at 120 unless the server config gives a positive numeric timeout.
     */
    var adLoadTimeoutSeconds = 120
        private set

    fun init(context: Context, mediationConfig: Map<String, Any?>?, adConfig: Map<String, Any?>?, initCallback: OnInitCompleteCallback?) {
        this.context = context
        // The timeout is reread on every init call, before the platform is set up.
        setAdPreloadTimeoutBySetting()
        if (adPlatformInstance == null) {
            // With no platform, the callback gets false before the failure is reported.
            initCallback?.onInitComplete(false, null)
            reportInitFail()
        } else {
            adPlatformInstance?.init(this.context, mediationConfig, adConfig, initCallback)
        }
        // Runs whether or not a platform is registered.
        AdvertUnionIdManager.getInstance().fetchUnionId(this.context)
    }

    fun registerPlatformInstance(platformInstance: IAdvertPlatformInstance) {
        // Replaces any earlier instance; later calls go to the new one.
        this.adPlatformInstance = platformInstance
    }

    fun preLoadAd(adPreloadInfo: AdPreloadInfo, preloadCallback: OnAdPreloadResultCallback?) {
        // Wraps the single item in a one-element list so both paths share the same platform call.
        preLoadAds(listOf(adPreloadInfo), preloadCallback)
    }

    fun preLoadAds(adPreloadInfos: List<AdPreloadInfo>, preloadCallback: OnAdPreloadResultCallback?) {
        adPlatformInstance?.preLoadAds(adPreloadInfos, preloadCallback)
    }

    fun startPreload() {
        adPlatformInstance?.startPreload()
    }

    fun loadWithAdUnitID(adUnitID: String, callback: OnAdLoadResultCallback?) {
        if (adPlatformInstance == null) {
            // The callback still gets a result, with code -1, instead of being dropped.
            callback?.onLoadComplete(null, AdvertError(-1, "ad platform is null!!"))
            return
        }
        adPlatformInstance?.loadWithAdUnitID(adUnitID, callback)
    }

    fun isReady(adUnitID: String, placementId: String, uuid: String): ADRewardedAd? {
        if (adPlatformInstance == null) {
            return null
        }
        return adPlatformInstance?.isReady(adUnitID, placementId, uuid)
    }

    fun getPlacementId(): String? {
        return adPlatformInstance?.placementId
    }

    fun checkConsentStatus(callback: OnCheckConsentCallback?) {
        if (adPlatformInstance == null || !::context.isInitialized) {
            // Reports false with status 2, the same value getConsentStatus returns when no
            // platform is registered.
            callback?.onCheckConsentStatus(false, 2)
            return
        }
        adPlatformInstance?.checkConsent(context, callback)
    }

    fun setConsentStatus(status: Int) {
        adPlatformInstance?.consentStatus = status
    }

    fun getConsentStatus(): Int {
        return adPlatformInstance?.consentStatus ?: 2
    }

    fun setTestDeviceIdentifiers(testDeviceIds: List<String>) {
        adPlatformInstance?.setTestDeviceIdentifiers(testDeviceIds)
    }

    fun openConsentTestModel() {
        adPlatformInstance?.openConsentTestModel(context)
    }

    fun setAppVolume(volume: Float) {
        adPlatformInstance?.setAppVolume(volume)
    }

    fun setAppMuted(sound: Boolean) {
        adPlatformInstance?.setAppMuted(sound)
    }

    private fun reportInitFail() {
        val sdkConfig = SDKConfigManager.getSDKConfig()
        // Defaults to AdMob. Any module name containing "huawei", ignoring case, switches to
        // Huawei; the loop does not stop early, but the result is the same.
        var adVendor = AdvertPlatform.AdMob.platformName
        if (sdkConfig != null) {
            val modules = sdkConfig.modules
            if (modules != null) {
                for (module in modules) {
                    if (module.contains("huawei", true)) {
                        adVendor = AdvertPlatform.AdHuawei.platformName
                    }
                }
            }
        }
        val e = java.lang.Exception("初始化广告平台失败：确认是否有配置")
        AdvertReportES.reportAdPlatformInit(adVendor, e)
    }

    private fun setAdPreloadTimeoutBySetting() {
        try {
            val getAdPreloadTimeoutMethod = "getAdPreloadTimeout"
            // The method is looked up by name. If it is missing or throws, the catch below leaves
            // the timeout unchanged.
            val timeoutMilliseconds: Any? = Reflection.invokeInstanceMethod(
                ServerConfigManager.getInstance().serverConfig,
                getAdPreloadTimeoutMethod,
                null
            )
            // Only a String result is used; any other type leaves the timeout at its current
            // value.
            if (timeoutMilliseconds is String) {
                val adLoadTimeoutMilliseconds = timeoutMilliseconds.toIntOrNull()
                if (adLoadTimeoutMilliseconds != null && adLoadTimeoutMilliseconds > 0) {
                    // Rounds milliseconds up to whole seconds, e.g. 1500 gives 1499/1000+1 = 2,
                    // 1000 gives 1, and 1 gives 1.
                    this.adLoadTimeoutSeconds = (adLoadTimeoutMilliseconds - 1) / 1000 + 1
                }
            }
        } catch (e: Throwable) {
            // Catches Throwable, so any failure during lookup or parsing is only logged.
            LogUtil.e(TAG,"getAdPreloadTimeout error: $e")
        }
    }
}
