package com.ixriza.sdk.component.advert.base

import android.content.Context
import com.ixriza.sdk.component.advert.base.listener.OnAdLoadResultCallback
import com.ixriza.sdk.component.advert.base.listener.OnAdPreloadResultCallback
import com.ixriza.sdk.component.advert.base.listener.OnCheckConsentCallback
import com.ixriza.sdk.component.advert.base.listener.OnInitCompleteCallback
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd
import com.ixriza.sdk.component.advert.base.model.AdPreloadInfo

/**
 * 广告平台(AdMob 等)的统一接口，由平台模块注册到 [AdvertManager]
 */
interface IAdvertPlatformInstance {

    val placementId: String?

    var consentStatus: Int

    fun init(context: Context, mediationConfig: Map<String, Any?>?, adConfig: Map<String, Any?>?, initCallback: OnInitCompleteCallback?)

    fun preLoadAds(adPreloadInfos: List<AdPreloadInfo>, preloadCallback: OnAdPreloadResultCallback?)

    fun startPreload()

    fun loadWithAdUnitID(adUnitID: String, callback: OnAdLoadResultCallback?)

    fun isReady(adUnitID: String, placementId: String, uuid: String): ADRewardedAd?

    fun checkConsent(context: Context, callback: OnCheckConsentCallback?)

    fun setTestDeviceIdentifiers(testDeviceIds: List<String>)

    fun openConsentTestModel(context: Context)

    fun setAppVolume(volume: Float)

    fun setAppMuted(sound: Boolean)
}
