/*
 * Keeps a cache of preloaded rewarded ads for each ad unit in the inherited adPreloadMap and hands
 * them out on request. A batch preload runs on singleThreadExecutor and replaces each unit's
 * cached list. Single-unit refills run on infrequentlyExecutor and append to that list. Both paths
 * end in onAdPreloadResult, which posts the caller's callback to the main handler. Lookups go
 * through isReady, which runs getReadyRewardAd on the main thread; that method prunes stale ads,
 * reports misses through reportAdPlay and starts a refill when nothing is ready.
 */
package com.ixriza.sdk.component.advert.base

import android.os.Looper
import android.util.Log

import com.ixriza.sdk.component.advert.base.exception.AdvertError
import com.ixriza.sdk.component.advert.base.listener.OnAdLoadResultCallback
import com.ixriza.sdk.component.advert.base.listener.OnAdPreloadResultCallback
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd
import com.ixriza.sdk.component.advert.base.model.AdLoadResultInfo
import com.ixriza.sdk.component.advert.base.model.AdPreloadInfo
import com.ixriza.sdk.component.advert.base.model.AdPreloadResult
import com.ixriza.sdk.component.util.LogUtil

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * 代表所有的激励视频的功能接口
 */
internal abstract class BaseRewardAdRepository : BaseAdvertRepository() {

    // 当前正在播放的广告
    private var rewardedAdShowing: ADRewardedAd? = null
    /**
     * Future of the running batch preload; while it is unfinished, preloadAds and startPreload
     * return without doing anything.
     */
    private var scopeJob: Future<*>? = null
    /**
     * Futures of single-unit refills, keyed by ad unit ID, so a unit whose refill is still running
     * is not loaded twice.
     */
    private val futureList = mutableMapOf<String, Future<*>>()

    override fun preloadAds(adPreloadInfos: MutableList<AdPreloadInfo>, preloadCallback: OnAdPreloadResultCallback) {
        // A call made while a batch is running is dropped, together with its new list and
        // callback.
        if (scopeJob != null) {
            if(scopeJob?.isDone == false){
                return
            }
        }
        this.adPreloadInfoList = adPreloadInfos
        this.preloadCallback = preloadCallback
        // A null or empty list still replaces the stored list and callback but starts no loading.
        if (adPreloadInfoList.isNullOrEmpty()) {
            return
        }
        startPreload()
    }

    override fun startPreload() {
        if (scopeJob != null) {
            if(scopeJob?.isDone == false){
                return
            }
        }
        // Only units whose cache entry is missing or empty are loaded; units that still hold ads
        // keep them.
        val willPreloads = mutableListOf<AdPreloadInfo>().apply {
            adPreloadInfoList?.let { list ->
                list.forEach {
                    val previous = adPreloadMap[it.adUnitID]
                    if(previous.isNullOrEmpty()){
                        this.add(it)
                    }
                }
            }
        }
        if (willPreloads.isNotEmpty()) {
            executePreload(willPreloads)
        } else {
            // With nothing to load, the empty list makes onAdPreloadResult report every configured
            // unit from its cached count.
            onAdPreloadResult(mutableListOf())
        }
    }

    override fun preloadWithUnitID(adUnitID: String) {
        val currentPreloadInfo = adPreloadInfoList?.firstOrNull {
            it.adUnitID == adUnitID
        } ?: return
        // A refill is skipped only if the stored future also exists and is unfinished, so a flag
        // left set without a live task does not block new loads.
        if (currentPreloadInfo.isLoading.get()) {
            val future = futureList[adUnitID]
            if (future?.isDone == false) {
                LogUtil.d("advert", "load running:$adUnitID")
                return
            }
        }
        currentPreloadInfo.isLoading.set(true)
        AdvertManager.getInstance().infrequentlyExecutor.submit {
            val loaders = mutableListOf<BaseAdLoader>()
            var result: MutableMap<String, List<AdLoadResultInfo>>? = null
            val preloadResult = mutableListOf<AdPreloadResult>()
            loaders.add(getLoader(AdPreloadInfo(adUnitID)))
            try {
                result = AdLoadManager.getInstance().preloadAd(loaders.toList())
            } catch (e: Exception) {
                LogUtil.e("advert", "preload[$adUnitID] ad error: $e")
            } finally {
                // Reset in finally so a failed load does not leave the unit marked as loading.
                currentPreloadInfo.isLoading.set(false)
            }
            result?.forEach {
                val adLoadResultInfos = it.value.filter { itInfo -> itInfo.error == null && itInfo.ad != null }
                if (adLoadResultInfos.isNotEmpty()) {
                    val previous = adPreloadMap[it.key]
                    // New ads are appended after the cached ones: with 2 cached and 1 new, the
                    // unit holds 3 and reports cached = 3.
                    val list = mutableListOf<ADRewardedAd>()
                    previous?.let { previousList ->
                        list.addAll(previousList)
                    }
                    adLoadResultInfos.forEach { loadInfo ->
                        loadInfo.ad?.let { loadAd ->
                            list.add(loadAd)
                        }
                    }
                    adPreloadMap[it.key] = list.toList()
                    preloadResult.add(AdPreloadResult(it.key, null, list.size))
                } else {
                    // With no usable ad, the unit reports the error code of the last load result.
                    val error = it.value.last().error?.code
                    preloadResult.add(AdPreloadResult(it.key, error, 0))
                }
                // Called inside the loop, once per returned unit, each time with the results
                // gathered so far.
                onAdPreloadResult(preloadResult)
            }
        }.let {
            futureList[adUnitID] = it
        }
    }

    /**
     * Loads one ad directly, without touching the cache. On the main handler, the callback gets
     * the ad, or the load's error, or AdvertError.otherError if the load threw.
     */
    override fun loadWithAdUnitID(adUnitID: String, callback: OnAdLoadResultCallback?) {
        AdvertManager.getInstance().infrequentlyExecutor.submit(Runnable {
            val loaders = mutableListOf<BaseAdLoader>()
            loaders.add(getLoader(AdPreloadInfo(adUnitID)))
            var result: AdLoadResultInfo? = null
            try {
                result = loaders[0].loadAd()
            } catch (e: Exception) {
                LogUtil.e("advert", "load[$adUnitID] ad error: $e")
            }
            callback?.let { mCallback ->
                AdvertManager.getInstance().mainHandler.post {
                    if (result?.ad == null) {
                        mCallback.onLoadComplete(null, result?.error ?: AdvertError.otherError)
                    } else {
                        mCallback.onLoadComplete(result?.ad, null)
                    }
                }
            }
        })
    }

    override fun isReady(adUnitID: String, placementId: String, uuid: String): ADRewardedAd? {
        var result: ADRewardedAd? = null
        // The cache lookup and pruning always run on the main thread; off it, the lookup is posted
        // there and this thread blocks on the latch.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            result = getReadyRewardAd(adUnitID, placementId, uuid)
        } else {
            val latch = CountDownLatch(1)
            AdvertManager.getInstance().mainHandler.post {
                try {
                    result = getReadyRewardAd(adUnitID, placementId, uuid)
                } finally {
                    latch.countDown()
                }
            }
            try {
                // The wait is capped at 5 seconds; if it runs out, the method returns whatever
                // result holds by then.
                latch.await(5, TimeUnit.SECONDS)
            } catch (e: Exception) {
                LogUtil.e(Log.getStackTraceString(e))
            }
        }
        return result
    }

    /**
     * Removes the first equal entry from a copy of the unit's list and stores the copy; units
     * without an entry are left alone.
     */
    override fun removeAd(adRewardedAd: ADRewardedAd) {
        val adUnitID: String? = adRewardedAd.adUnitID
        try {
            val adList = adPreloadMap[adUnitID]
            if (adList != null) {
                val loadedRewardedAds: MutableList<ADRewardedAd> = mutableListOf()
                loadedRewardedAds.addAll(adList)
                loadedRewardedAds.remove(adRewardedAd)
                adPreloadMap[adUnitID] = loadedRewardedAds.toList()
                LogUtil.d("advert", "移除播放的预加载的广告，广告单元:$adUnitID")
            }
        } catch (e: Exception) {
            LogUtil.e("advert", "移除播放的预加载的广告失败：$e，广告单元:$adUnitID")
        }
    }

    /**
     * 返回预加载的广告
     */
    private fun getReadyRewardAd(adUnitID: String, placementId: String, uuid: String): ADRewardedAd? {
        // Error codes: 10003 when preloading was never configured, 10000 when the unit has no
        // entry and is not in the preload list, 10001 when it holds no ads, 10002 when none of its
        // ads is usable.
        var result: ADRewardedAd? = null
        var errorMsg = ""
        var errorCode = -1
        val failList = mutableListOf<ADRewardedAd>()
        try {
            if (adPreloadInfoList.isNullOrEmpty()) {
                errorMsg = "未调用预加载函数，就直接查询缓存广告"
                errorCode = 10003
            } else {
                val loadedRewardedAdList = adPreloadMap[adUnitID]
                if (loadedRewardedAdList.isNullOrEmpty()) {
                    if (loadedRewardedAdList == null && adPreloadInfoList?.filter {
                            it.adUnitID == adUnitID
                        }.isNullOrEmpty()) {
                        errorMsg = "传入的adUnitID与预加载传入的不一致"
                        errorCode = 10000
                    } else {
                        errorMsg = "adUnitID无预加载成功的广告"
                        errorCode = 10001
                    }
                } else {
                    // The predicate records each ad that is not loaded or was already played, but
                    // stops at the first usable one. For [A not loaded, B ready, C played], B is
                    // returned, only A is pruned and the list becomes [B, C].
                    val loadedRewardedAd = loadedRewardedAdList.firstOrNull {
                        if(!it.isLoaded() || it.hasPlayed) {
                            failList.add(it)
                            return@firstOrNull false
                        }
                        return@firstOrNull true
                    }
                    // The returned ad stays in the cache until removeAd takes it out.
                    loadedRewardedAd?.let {
                        rewardedAdShowing = it
                        LogUtil.d("advert", "返回预加载的广告，广告单元:$adUnitID")
                        result = it
                    }
                    if (failList.size > 0) {
                        val removeList = mutableListOf<ADRewardedAd>()
                        removeList.addAll(loadedRewardedAdList)
                        removeList.removeAll(failList)
                        adPreloadMap[adUnitID] = removeList.toList()
                        LogUtil.d("advert", "移除未准备好的预加载广告，广告单元:$adUnitID")
                    }
                    if(result == null) {
                        errorCode = 10002
                        errorMsg = "adUnitID没有准备就绪的广告"
                    }
                }
            }
        } catch (e: Exception) {
            // After an exception, errorMsg may still be empty, so no miss is reported, yet a
            // refill is still started.
            LogUtil.e("advert", "获取预加载的广告失败：$e，广告单元:$adUnitID")
        }
        if (result == null) {
            // Every miss triggers a background refill, which does nothing for units outside the
            // preload list.
            preloadWithUnitID(adUnitID)
        }
        if (errorMsg.isNotEmpty()) {
            val adError = AdvertError(errorCode, errorMsg)
            reportAdPlay(adUnitID, placementId, uuid, failList.lastOrNull(), adError)
            LogUtil.d("advert", "$errorMsg，广告单元:$adUnitID")
        }
        return result
    }

    private fun executePreload(adPreloadInfos: MutableList<AdPreloadInfo>) {
        if (adPreloadInfos.isEmpty()) {
            return
        }
        // Kept in scopeJob so the guards in preloadAds and startPreload can tell that a batch is
        // running.
        scopeJob = singleThreadExecutor.submit {
            val loaders = mutableListOf<BaseAdLoader>()
            val preloadResult = mutableListOf<AdPreloadResult>()
            var result: MutableMap<String, List<AdLoadResultInfo>>? = null
            val resultMap = mutableMapOf<String /* AdUnitID */, List<ADRewardedAd>>()
            try {
                if (adPreloadInfos.isEmpty()) {
                    return@submit
                }
                for (adPreloadInfo in adPreloadInfos) {
                    loaders.add(getLoader(adPreloadInfo))
                }
                result = AdLoadManager.getInstance().preloadAd(loaders.toList())
                result?.forEach {
                    // A unit succeeds if at least one result has no error: with 3 results and 1
                    // failure it reports cached = 2, though results with a null ad are counted but
                    // not stored.
                    val adLoadResultInfos = it.value.filter { itInfo -> itInfo.error != null }
                    if (adLoadResultInfos.size < it.value.size) {
                        preloadResult.add(AdPreloadResult(it.key, null, it.value.size - adLoadResultInfos.size))
                        val list = mutableListOf<ADRewardedAd>()
                        it.value.forEach { info ->
                            if (info.error == null) {
                                info.ad?.let { infoAd ->
                                    list.add(infoAd)
                                }
                            }
                        }
                        resultMap[it.key] = list.toList()
                    } else if(adLoadResultInfos.isNotEmpty()) {
                        val error = adLoadResultInfos.last().error?.code
                        preloadResult.add(AdPreloadResult(it.key, error, 0))
                    } else {
                        // A unit that returned no results at all is reported with otherError.
                        preloadResult.add(AdPreloadResult(it.key, AdvertError.otherError.code, 0))
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("advert", "preload ad error: $e")
                // On an exception, every loader is flagged to cancel; if no unit was reported yet,
                // each loader's unit gets otherError.
                loaders.forEach {
                    it.cancel = true
                }
                if(preloadResult.isEmpty()){
                    loaders.forEach {
                        preloadResult.add(AdPreloadResult(it.adPreloadInfo.adUnitID, AdvertError.otherError.code, 0))
                    }
                }
            }
            // Replaces each loaded unit's list instead of appending. It also runs after a failure,
            // storing whatever units finished before it.
            adPreloadMap.putAll(resultMap)
            onAdPreloadResult(preloadResult)
        }
    }

    /**
     * 全部预加载广告的函数检查
     */
    private fun onAdPreloadResult(resultList: MutableList<AdPreloadResult>) {
        preloadCallback?.let {
            adPreloadInfoList?.forEach { preloadInfo ->
                val cachedList = adPreloadMap[preloadInfo.adUnitID]
                val result = resultList.firstOrNull {
                    it.adUnitID == preloadInfo.adUnitID
                }
                // Configured units the load did not report are filled in from the cache, with the
                // cached count or otherError when empty. The passed list is changed in place.
                if(result == null) {
                    resultList.add(
                        if (cachedList.isNullOrEmpty()) {
                            AdPreloadResult(
                                preloadInfo.adUnitID, AdvertError.otherError.code, 0
                            )
                        } else {
                            AdPreloadResult(
                                preloadInfo.adUnitID, result = null, cached = cachedList.size
                            )
                        }
                    )
                }
            }
            // The callback is read again when the posted block runs.
            AdvertManager.getInstance().mainHandler.post {
                preloadCallback?.onPreloadComplete(resultList)
            }
        }
    }

    /**
     * Called by getReadyRewardAd on each reported miss, with the error and the last pruned ad,
     * which may be null.
     */
    abstract fun reportAdPlay(adUnitID: String, adPlacementId: String, uuid: String,
                              rewardAd: ADRewardedAd?, adError: AdvertError?)

}
