/*
 * Preloads ads for a list of BaseAdLoader workers in parallel on AdvertManager's
 * infrequentlyExecutor and gathers the results by ad unit ID. preloadAd submits one task per
 * loader, and each task calls preload up to adPreloadInfo.preloadedCount times. preloadAd then
 * blocks on every future in submission order. preload wraps one load in a bounded retry loop that
 * stops on cancellation, thread interrupt, or a result that does not ask for a retry.
 */
package com.ixriza.sdk.component.advert.base

import com.ixriza.sdk.component.advert.base.exception.AdvertError
import com.ixriza.sdk.component.advert.base.model.AdLoadResultInfo
import com.ixriza.sdk.component.util.LogUtil
import java.util.concurrent.Callable
import java.util.concurrent.Future

class AdLoadManager private constructor() {

    companion object {
        private val manager = AdLoadManager()

        @JvmStatic
        fun getInstance(): AdLoadManager {
            return manager
        }
    }

    private val maxRetryCount = 2
    private val retryDelaySeconds = 5

    internal fun preloadAd(loaders: List<out BaseAdLoader>): MutableMap<String, List<AdLoadResultInfo>> {
        val result = mutableMapOf<String, List<AdLoadResultInfo>>()
        if (loaders.isEmpty()) {
            return result
        }
        val infrequentlyExecutor = AdvertManager.getInstance().infrequentlyExecutor
        val futures = mutableListOf<Future<Pair<String, List<AdLoadResultInfo>>>>()
        for (worker in loaders) {
            futures.add(infrequentlyExecutor.submit(Callable {
                val retryCount = worker.adPreloadInfo.preloadedCount
                val loadResults = mutableListOf<AdLoadResultInfo>()
                // The loop stops at the first result carrying an error. A thrown exception is only
                // logged, and the next attempt still runs. A count of zero yields an empty list
                // for that unit.
                for (it in 0 until retryCount) {
                    try {
                        val loadResult = preload(worker)
                        loadResults.add(loadResult)
                        LogUtil.d(AdvertManager.TAG, loadResult.toString())
                        if (loadResult.error != null) {
                            break
                        }
                    } catch (ex: Exception) {
                        LogUtil.e(AdvertManager.TAG, "当前广告单元加载失败:$ex")
                    }
                }
                return@Callable worker.adPreloadInfo.adUnitID to loadResults
            }))
        }
        // get blocks until each task ends. A task that failed or was cancelled maps to null, and
        // its unit is left out of the result.
        val futureResult = futures.map {
            try {
                it.get()
            } catch (e: Exception) {
                return@map null
            }
        }
        futureResult.forEach {
            if (it != null) {
                // If two loaders share an adUnitID, the later one in the list overwrites the
                // earlier.
                result[it.first] = it.second
            }
        }
        return result
    }

    private fun preload(worker: BaseAdLoader): AdLoadResultInfo {
        var retry = 0
        var adLoadResultInfo: AdLoadResultInfo? = null
        // With maxRetryCount 2 and a 5-second delay, loadAd runs at most 3 times with two sleeps
        // (about 10 seconds) between attempts. A null result counts as a retry.
        while (!worker.isCancel && !Thread.currentThread().isInterrupted) {
            adLoadResultInfo = worker.loadAd()
            if (worker.isCancel || (adLoadResultInfo != null && !adLoadResultInfo.needRetry)) {
                break
            } else {
                retry++
                if (retry > maxRetryCount) {
                    break
                } else {
                    Thread.sleep(retryDelaySeconds * 1000L)
                }
                if (retry > maxRetryCount) {
                    break
                }
            }
        }
        // The result is null only if the worker was cancelled or the thread was interrupted before
        // the first load.
        return adLoadResultInfo ?: AdLoadResultInfo(worker.adPreloadInfo.adUnitID, error = AdvertError.otherError)
    }
}
