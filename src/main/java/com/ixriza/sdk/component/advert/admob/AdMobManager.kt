package com.ixriza.sdk.component.advert.admob

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.AdapterStatus
import com.ixriza.sdk.component.advert.base.AdvertManager
import com.ixriza.sdk.component.advert.base.IAdvertModuleInstance
import com.ixriza.sdk.component.advert.base.IAdvertModuleService
import com.ixriza.sdk.component.advert.base.IAdvertPlatformInstance
import com.ixriza.sdk.component.advert.base.listener.OnAdLoadResultCallback
import com.ixriza.sdk.component.advert.base.listener.OnAdPreloadResultCallback
import com.ixriza.sdk.component.advert.base.listener.OnCheckConsentCallback
import com.ixriza.sdk.component.advert.base.listener.OnInitCompleteCallback
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd
import com.ixriza.sdk.component.advert.base.model.AdPreloadInfo
import com.ixriza.sdk.component.advert.base.util.AdvertModuleConfigManager
import com.ixriza.sdk.component.util.LogUtil

/**
 * AdMob 广告平台：初始化 AdMob 与聚合平台模块，预加载、查询与播放激励视频
 */
class AdMobManager private constructor() : IAdvertPlatformInstance {

    companion object {
        private const val APPLICATION_ID_KEY = "com.google.android.gms.ads.APPLICATION_ID"

        private val manager = AdMobManager()

        @JvmStatic
        fun getInstance(): AdMobManager {
            return manager
        }
    }

    private val rewardAdRepository = AdMobRewardAdRepository()
    private val checkConsent = AdMobCheckConsent()
    private val moduleInstances = mutableListOf<IAdvertModuleInstance>()

    override var placementId: String = ""
        private set

    override var consentStatus: Int = 2

    override fun init(context: Context, mediationConfig: Map<String, Any?>?, adConfig: Map<String, Any?>?, initCallback: OnInitCompleteCallback?) {
        initModules(context, mediationConfig)
        MobileAds.initialize(context) { initializationStatus ->
            val skipPlatformMap = mutableMapOf<String, Int>()
            initializationStatus.adapterStatusMap.forEach { (platform, status) ->
                if (status.initializationState != AdapterStatus.State.READY) {
                    skipPlatformMap[platform] = status.initializationState.ordinal
                }
            }
            val ext = mutableMapOf<String, Any>()
            adConfig?.forEach { (key, value) -> if (value != null) ext[key] = value }
            AdMobReportES.reportAdInit(getAdMobAppId(context), ext)
            initCallback?.onInitComplete(true, skipPlatformMap)
        }
    }

    /**
     * 初始化已集成的聚合平台模块(路由见 AdvertModuleConfigManager)，并收集其请求参数
     */
    private fun initModules(context: Context, mediationConfig: Map<String, Any?>?) {
        val dataMap = mutableMapOf<String, Any>()
        mediationConfig?.forEach { (key, value) -> if (value != null) dataMap[key] = value }
        for (routerPath in AdvertModuleConfigManager.getCurrentModulesInitRouterPathList()) {
            try {
                val service = ARouter.getInstance().build(routerPath).navigation() as? IAdvertModuleService ?: continue
                service.initModule(context, dataMap)
                if (service is IAdvertModuleInstance && !moduleInstances.contains(service)) {
                    moduleInstances.add(service)
                }
            } catch (e: Throwable) {
                LogUtil.e(AdvertManager.TAG, "init advert module $routerPath error: $e")
            }
        }
    }

    private fun getAdMobAppId(context: Context): String? {
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(APPLICATION_ID_KEY)
        } catch (e: Exception) {
            LogUtil.e(AdvertManager.TAG, Log.getStackTraceString(e))
            null
        }
    }

    fun getModuleInstances(): List<IAdvertModuleInstance> {
        return moduleInstances.toList()
    }

    override fun preLoadAds(adPreloadInfos: List<AdPreloadInfo>, preloadCallback: OnAdPreloadResultCallback?) {
        rewardAdRepository.preloadAds(adPreloadInfos.toMutableList(), preloadCallback ?: OnAdPreloadResultCallback { })
    }

    override fun startPreload() {
        rewardAdRepository.startPreload()
    }

    fun preloadWithUnitID(adUnitID: String) {
        rewardAdRepository.preloadWithUnitID(adUnitID)
    }

    override fun loadWithAdUnitID(adUnitID: String, callback: OnAdLoadResultCallback?) {
        rewardAdRepository.loadWithAdUnitID(adUnitID, callback)
    }

    override fun isReady(adUnitID: String, placementId: String, uuid: String): ADRewardedAd? {
        this.placementId = placementId
        return rewardAdRepository.isReady(adUnitID, placementId, uuid)
    }

    fun removeAd(adRewardedAd: ADRewardedAd) {
        rewardAdRepository.removeAd(adRewardedAd)
    }

    override fun checkConsent(context: Context, callback: OnCheckConsentCallback?) {
        checkConsent.checkConsentStatus(context, callback)
    }

    override fun setTestDeviceIdentifiers(testDeviceIds: List<String>) {
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build())
    }

    override fun openConsentTestModel(context: Context) {
        checkConsent.openConsentTestModel(context)
    }

    override fun setAppVolume(volume: Float) {
        MobileAds.setAppVolume(volume)
    }

    override fun setAppMuted(sound: Boolean) {
        MobileAds.setAppMuted(sound)
    }
}
