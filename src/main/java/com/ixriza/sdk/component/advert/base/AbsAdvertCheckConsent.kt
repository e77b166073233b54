/*
 * Runs a user-consent query on a dedicated single-thread executor and reports the outcome to one
 * OnCheckConsentCallback on the main thread. checkConsentStatus stores the callback and submits a
 * task that hands a latch to the subclass's queryConsentUpdate, then waits up to TIMEOUT seconds
 * for it to be counted down. The waiting task reports checkConsentStatus, which subclasses can
 * set, and sendCallback clears the stored callback after delivering it.
 */
package com.ixriza.sdk.component.advert.base

import android.content.Context
import android.os.Looper
import android.util.Log
import com.ixriza.sdk.component.advert.base.listener.OnCheckConsentCallback
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.core.util.ThreadPool
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

abstract class AbsAdvertCheckConsent {
    private val TIMEOUT = 15L
    private val singleThreadExecutor = ThreadPool.newSingleThreadExecutor("advert_consent_single")

    private var scopeJob: Future<Unit>? = null
    protected var onCheckCallback: OnCheckConsentCallback? = null

    var checkConsentStatus: Int? = null

    fun checkConsentStatus(context: Context, callback: OnCheckConsentCallback?) {
        // A check is still running; let it finish
        if (scopeJob != null && scopeJob?.isDone != true) {
            return
        }
        onCheckCallback = callback
        scopeJob = singleThreadExecutor.submit(Callable {
            val countDownLatch = CountDownLatch(1)
            try {
                queryConsentUpdate(context, countDownLatch)
                // Only a timeout or a thrown error reports from this task; if the latch is counted
                // down in time, nothing is sent here.
                if (!countDownLatch.await(TIMEOUT, TimeUnit.SECONDS)) {
                    sendCallback(false, true, checkConsentStatus ?: 2)
                }
            } catch (e: Throwable) {
                LogUtil.e(AdvertManager.TAG, "User's consent status failed to timeout:" + Log.getStackTraceString(e))
                sendCallback(false, false, checkConsentStatus ?: 2, Log.getStackTraceString(e))
            }
        })
    }

    abstract fun queryConsentUpdate(context: Context, countDownLatch: CountDownLatch)

    open fun sendCallback(isSuccess: Boolean, isTimeout: Boolean, status: Int, errorMsg: String = "") {
        // The callback is always delivered on the main thread
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            onCheckCallback?.onCheckConsentStatus(isSuccess, status)
            // Clearing after delivery turns later sendCallback calls into no-ops until a new check
            // stores another callback.
            onCheckCallback = null
        } else {
            // The posted block reads onCheckCallback when it runs, not when it is posted.
            AdvertManager.getInstance().mainHandler.post {
                onCheckCallback?.onCheckConsentStatus(isSuccess, status)
                onCheckCallback = null
            }
        }
    }

    open fun openConsentTestModel(context: Context) {}
}
