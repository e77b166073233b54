package com.ixriza.sdk.component.advert.base

import android.content.Context
import com.ixriza.sdk.component.advert.base.listener.OnAdLoadResultCallback
import com.ixriza.sdk.component.advert.base.listener.OnAdPreloadResultCallback
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd
import com.ixriza.sdk.component.advert.base.model.AdPreloadInfo
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.core.util.ThreadPool
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

/**
 * 广告的预加载信息与已加载广告的缓存
 */
abstract class BaseAdvertRepository {

    protected val context: Context
        get() = IxriZaCore.getApplicationContext()

    // 预加载传入的广告单元
    @Volatile
    protected var adPreloadInfoList: MutableList<AdPreloadInfo>? = null

    protected var preloadCallback: OnAdPreloadResultCallback? = null

    // 广告单元 -> 已预加载的广告
    protected val adPreloadMap: MutableMap<String?, List<ADRewardedAd>> = ConcurrentHashMap()

    // 预加载任务串行执行
    protected val singleThreadExecutor: ExecutorService = ThreadPool.newSingleThreadExecutor("advert_preload_single")

    abstract fun getLoader(adPreloadInfo: AdPreloadInfo): BaseAdLoader

    abstract fun preloadAds(adPreloadInfos: MutableList<AdPreloadInfo>, preloadCallback: OnAdPreloadResultCallback)

    abstract fun startPreload()

    abstract fun preloadWithUnitID(adUnitID: String)

    abstract fun loadWithAdUnitID(adUnitID: String, callback: OnAdLoadResultCallback?)

    abstract fun isReady(adUnitID: String, placementId: String, uuid: String): ADRewardedAd?

    abstract fun removeAd(adRewardedAd: ADRewardedAd)
}
