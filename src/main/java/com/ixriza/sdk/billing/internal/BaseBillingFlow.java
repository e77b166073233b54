package com.ixriza.sdk.billing.internal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixriza.sdk.billing.BillingReporter;
import com.ixriza.sdk.billing.BillingStringFog;
import com.ixriza.sdk.billing.IxriZaPayment;
import com.ixriza.sdk.billing.internal.repository.CacheRepository;
import com.ixriza.sdk.billing.model.PayInfo;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.provider.AccountProvider;
import com.ixriza.sdk.core.util.ThreadPool;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

abstract class BaseBillingFlow<T> {
    private WeakReference<Activity> activityRef;
    protected PurchaseCallbackProxy purchaseCallback;
    private BlockingQueue<BaseRestoreFlow<T>> restoreQueue = new LinkedBlockingQueue<>(1);

    protected void init(Activity activity, PurchaseCallbackProxy purchaseCallback) {
        activityRef = new WeakReference<>(activity);
        this.purchaseCallback = purchaseCallback;
    }

    abstract void requestProductList(List<String> productIds, IxriZaPayment.ProductCallback productCallback);

    abstract void requestSubscriptionList(List<String> productIds, IxriZaPayment.ProductCallback productCallback);

    protected abstract String getPaySdkVersion();

    protected abstract void doPurchase(PayInfo payInfo);

    protected boolean enableRestoreWhenBackground() {
        return true;
    }

    public BaseBillingFlow() {
        startLoop();
    }

    BillingValidateFlow<T> createValidateFlow(BaseRestoreFlow<T> restoreFlow) {
        return new BillingValidateFlow<>(this, restoreFlow);
    }

    abstract BaseRestoreFlow<T> createRestoreFlow(PayInfo currentPayInfo, boolean launchPay);

    abstract BaseConsumeFlow<T> createConsumeFlow();

    void doRestoreTransaction() {
        ThreadPool.newNamedThread(BillingStringFog.decrypt("EAwfGAYcAnkKExYEBg=="), new Runnable() {
            @Override
            public void run() {
                BaseRestoreFlow<T> restoreFlow = createRestoreFlow(null, false);
                if (restoreQueue.offer(restoreFlow)) {
                    LogUtil.e(BillingStringFog.decrypt("isjJieT7jrX9hPvyjdXkCAY8Al4WDgEANhsNAhoPBFkLDh2K3uCD0PM=") + restoreQueue.size());
                    notifyRestore();
                }
            }
        }).start();
    }

    protected abstract void getSubscriptionStatus(String skuDetailJson);

    protected abstract void openSubsManagePage(Activity activity);

    protected abstract void processReward();

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    protected void deleteCache(String key) {
        CacheRepository.getInstance().deleteCache(key);
    }

    private void reportCache() {
        CacheRepository.getInstance().reportCache();
    }

    protected void reportProductNotFound(final String productId, String method, String methodResult, BasePurchaseWrapper<T> wrapper) {
        Map<String, Object> info = BillingReporter.assembleBasicParams(wrapper, method, methodResult, false);
        info.put(BillingStringFog.decrypt("EhsDCBwNE2QG"), productId);
        BillingReporter.reportFatal(BillingStringFog.decrypt("EhsDCBwNE2MNFTUKFwcI"), info);
    }

    protected void reportGetProductInfoResult(List<String> skuIds, String method, String methodResult, BasePurchaseWrapper<T> wrapper, int productType, boolean success) {
        wrapper.setProductType(productType);
        Map<String, Object> info = BillingReporter.assembleBasicParams(wrapper, method, methodResult, success);
        info.put(BillingStringFog.decrypt("EhsDCBwNE2QGEg=="), skuIds == null ? "" : skuIds.toString());
        BillingReporter.reportInfo(BillingStringFog.decrypt("BQwYPBsBA04XFToLBAY+CRobC1k="), info);
    }

    void purchase(PayInfo payInfo) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getProductId())) {

            purchaseCallback.onComplete(IxriZaPayment.PAY_RESULT_PRODUCT_NOT_FOUND);
            return;
        }
        payInfo.setProductType(IxriZaPayment.INAPP);
        payInfo.setUserId(AccountProvider.getUserId());
        payInfo.setCurUser(payInfo.getBizInfo());
        doPurchase(payInfo);
    }

    protected void reportPurchaseResult(String method, String methodResult, BasePurchaseWrapper<T> wrapper, boolean success) {
        Map<String, Object> info = BillingReporter.assembleBasicParams(wrapper, method, methodResult, success);
        info.put(BillingStringFog.decrypt("BQgBCSYcA0gQKBc="), wrapper.getPayInfo() == null ? "" : wrapper.getPayInfo().getGameOrderSn());
        info.put(BillingStringFog.decrypt("EgUNGA8BFUAtExcAECAI"), wrapper.getOrderId());
        BillingReporter.reportInfo(BillingStringFog.decrypt("EhweDwEPFEgwBAAQDh0="), info);
    }

    protected void reportPlatformError(String method, String methodResult, BasePurchaseWrapper<T> wrapper) {
        Map<String, Object> info = BillingReporter.assembleBasicParams(wrapper, method, methodResult, false);
        BillingReporter.reportFatal(BillingStringFog.decrypt("EgUNGA8BFUAnEwEKEA=="), info);
    }

    protected void saveCache(String orderId, String payInfoJson) {
        CacheRepository.getInstance().saveCache(orderId, payInfoJson);
    }

    private void startLoop() {
        ThreadPool.ioScheduler().execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        processRestore();
                    } catch (InterruptedException e) {

                    }
                }
            }
        });
    }

    private void notifyRestore() {
        lock.lock();
        try {
            emptyCondition.signalAll();
            LogUtil.e(BillingStringFog.decrypt("i/HzieH5g5XvhcvfhcDWg9XigrnGiPX3isjJieT7gonmhuPjhdPTi8HliJH4") + restoreQueue.size());
        } finally {
            lock.unlock();
        }
    }

    void submitRestoreFlow(final BaseRestoreFlow<T> restoreFlow) {
        ThreadPool.ioScheduler().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    restoreQueue.put(restoreFlow);
                    notifyRestore();
                } catch (InterruptedException e) {
                    notifyRestore();
                }
                LogUtil.e(BillingStringFog.decrypt("isjJieT7jrX9hPvyjdXkHxwMCkQWMxYWFgYeCS8CCFqN3fqK3vM=") + restoreQueue.size());
            }
        });
    }

    void processNext() {
        lock.lock();
        try {
            restoreCondition.signalAll();
        } catch (Exception e) {

        } finally {
            lock.unlock();
        }
    }

    private Lock lock = new ReentrantLock();
    private Condition emptyCondition = lock.newCondition();
    private Condition restoreCondition = lock.newCondition();

    // Runs the queued restore flow; when it found orders, waits for processNext() before dequeuing it
    private void processRestore() throws InterruptedException {
        lock.lock();
        try {
            BaseRestoreFlow<T> restoreFlow = restoreQueue.peek();
            LogUtil.e(BillingStringFog.decrypt("isjJieT7jrX9hPvyh9Xsic7lgaTFidLpWA==") + restoreQueue.size());
            if (restoreFlow == null) {
                emptyCondition.await();
            } else {
                boolean continueWait = restoreFlow.execute();
                if (continueWait) {
                    LogUtil.e(BillingStringFog.decrypt("hcTlidfrj4zHhP7whNzti8HlgoPuh/v1genuj+nshK3g") + restoreQueue.size());
                    restoreCondition.await();
                } else {
                    reportCache();
                }
                restoreQueue.poll();
                LogUtil.e(BillingStringFog.decrypt("isjJieT7gZjjhtvuh8fgiuH+hK3ggvPngenu") + restoreQueue.size());
            }
        } finally {
            lock.unlock();
        }
    }

    protected void subscribe(PayInfo payInfo) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getProductId())) {
            purchaseCallback.onComplete(IxriZaPayment.PAY_RESULT_PRODUCT_NOT_FOUND);
            return;
        }
        payInfo.setProductType(IxriZaPayment.SUBS);
        payInfo.setUserId(AccountProvider.getUserId());
        payInfo.setCurUser(payInfo.getBizInfo());
        doPurchase(payInfo);
    }
}
