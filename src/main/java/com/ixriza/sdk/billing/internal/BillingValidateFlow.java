package com.ixriza.sdk.billing.internal;

import android.text.TextUtils;
import android.util.Log;

import com.ixriza.sdk.billing.BillingReporter;
import com.ixriza.sdk.billing.BillingStringFog;
import com.ixriza.sdk.billing.internal.api.RetryWhenFunction;
import com.ixriza.sdk.billing.internal.api.SubscriptionApi;
import com.ixriza.sdk.billing.internal.exception.BillingHttpException;
import com.ixriza.sdk.billing.internal.repository.CacheRepository;
import com.ixriza.sdk.billing.model.BillingHttpResult;
import com.ixriza.sdk.billing.model.OrderCache;
import com.ixriza.sdk.billing.model.PayInfo;
import com.ixriza.sdk.component.http.util.RxUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.util.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class BillingValidateFlow<T> {

    protected BaseBillingFlow<T> billingFlow;
    protected BaseRestoreFlow<T> restoreFlow;

    private AtomicInteger taskCount;
    private List<Integer> resultList = new ArrayList<>();
    private boolean launchPay;
    private PayInfo currentPayInfo;

    BillingValidateFlow(BaseBillingFlow<T> billingFlow, BaseRestoreFlow<T> restoreFlow) {
        this.billingFlow = billingFlow;
        this.restoreFlow = restoreFlow;
    }

    void validate(List<BasePurchaseWrapper<T>> purchases, final PayInfo payInfo, boolean launchPay) {
        this.launchPay = launchPay;
        this.currentPayInfo = payInfo;
        if (purchases != null && purchases.size() > 0) {
            taskCount = new AtomicInteger(purchases.size());
            for (final BasePurchaseWrapper<T> purchase : purchases) {
                requestValidate(purchase)
                        .flatMap(new Function<SdkHttpResult, ObservableSource<SdkHttpResult>>() {
                            @Override
                            public ObservableSource<SdkHttpResult> apply(SdkHttpResult sdkHttpResult) throws Exception {

                                if (sdkHttpResult == null) {
                                    return Observable
                                            .error(new BillingHttpException(BillingStringFog.decrypt("Ch0YHA==")));
                                }
                                Object data = sdkHttpResult.getRspData();
                                String rspStr = data == null ? "" : String.valueOf(sdkHttpResult.getRspData());
                                BillingHttpResult billingHttpResult = GsonUtil
                                        .fromJsonStr(
                                                TextUtils.isEmpty(rspStr) ? "" : URLDecoder.decode(rspStr, BillingStringFog.decrypt("Nz0qQVE=")),
                                                BillingHttpResult.class);
                                if (!sdkHttpResult.isSuccess() && billingHttpResult != null &&
                                        billingHttpResult.getStatus() == 3) {
                                    return Observable.error(new BillingHttpException(BillingStringFog.decrypt("FgABCQYbEw==")));
                                }
                                return Observable.just(sdkHttpResult);
                            }
                        })
                        .retryWhen(new RetryWhenFunction())
                        .compose(RxUtil.<SdkHttpResult>io_main())
                        .subscribe(new ResultConsumer(purchase, launchPay), new ErrorConsumer(purchase));
            }
        } else {
            if (launchPay) {
                boolean isSku = payInfo != null && payInfo.getProductType() == 1;
                if (isSku) {
                    BillingManager.getInstance()
                            .getMainHandler()
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    billingFlow.purchaseCallback.onComplete(8);
                                }
                            });
                } else {
                    billingFlow.purchase(payInfo);
                }
            }
        }
    }

    private void doConsumeFlow(final BaseConsumeFlow<T> consumeFlow, final BasePurchaseWrapper<T> wrapper, final int retry, final boolean launchPay) {
        ConsumeCallback consumeCallback = new ConsumeCallback() {
            @Override
            public void onComplete(boolean isSucceed, String code, String message) {
                reportConsumeResult(wrapper, code, message, isSucceed);
                if (isSucceed) {
                    notifyComplete(0);
                    if(!TextUtils.isEmpty(wrapper.getOrderId())){
                        billingFlow.deleteCache(wrapper.getOrderId());
                    }
                } else {
                    Map<String, Object> params = new HashMap<>(3, 1);
                    params.put(BillingStringFog.decrypt("FhsNAhoPBFkLDh0WDA=="), wrapper.getOrderId());
                    params.put(BillingStringFog.decrypt("EAwYHhAtCFgMFQ=="), retry);
                    params.put(BillingStringFog.decrypt("AQYICQ=="), code);
                    BillingReporter.reportInfo(BillingStringFog.decrypt("AQYCHxwDAmsDCB8="), params);
                    if (retry < 1) {
                        doConsumeFlow(consumeFlow, wrapper, retry + 1, launchPay);
                    } else {
                        Map<String, Object> paramsError = BillingReporter
                                .assembleBasicParams(wrapper, String.valueOf(code), message, false);
                        paramsError.put(BillingStringFog.decrypt("BQgBCSYcA0gQKBc="),
                                (wrapper.getPayInfo() == null ? "" : wrapper.getPayInfo().getGameOrderSn()));
                        paramsError.put(BillingStringFog.decrypt("EgUNGA8BFUAtExcAECAI"), wrapper.getOrderId());
                        BillingReporter.reportFatal(BillingStringFog.decrypt("AQYCHxwDAmsDCB8ABg=="), paramsError);
                        notifyComplete(100);
                    }
                }
            }
        };
        consumeFlow.consume(wrapper, wrapper.getProductType(), consumeCallback);
    }

    private void fillCurUser(final PayInfo payInfo) {
        long curTime = System.currentTimeMillis();
        final CountDownLatch bizInfoLatch = new CountDownLatch(1);
        BillingManager.getInstance().addBizInfoCallback(new BillingManager.BizInfoCallback() {
            @Override
            public void onBizInfoResponse(String bizInfo) {
                LogUtil.e(BillingStringFog.decrypt("ARweORoLFRc=") + bizInfo);
                try {
                    payInfo.setCurUser(URLEncoder.encode(bizInfo, BillingStringFog.decrypt("Nz0qQVE=")));
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    bizInfoLatch.countDown();
                }
            }
        });
        BillingManager.getInstance().requestBizInfo();
        try {
            bizInfoLatch.await(2000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            BillingReporter.reportInfo(e);
        }
        reportBizInfoCost(payInfo, curTime);
    }

    private synchronized void notifyComplete(int result) {
        resultList.add(result);
        final int leftTaskCount = taskCount.decrementAndGet();
        LogUtil.e(BillingStringFog.decrypt("EAwBDQAADkMFWw==") + leftTaskCount);
        if (leftTaskCount <= 0) {
            if (billingFlow.purchaseCallback != null && launchPay) {
                boolean success = true;
                for (Integer r : resultList) {
                    if(r != 0){
                        success = false;
                        break;
                    }
                }
                callbackOnUiThread(success);
            }
            if (restoreFlow != null) {
                billingFlow.processNext();
            }
        }
    }

    private void callbackOnUiThread(final boolean success) {
        BillingManager.getInstance()
                .getMainHandler()
                .post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            //无恢复的未消耗订单，触发购买流程
                            boolean isSku = currentPayInfo != null && currentPayInfo.getProductType() == 1;
                            if (isSku) {
                                billingFlow.purchaseCallback.onComplete(8);
                            } else {
                                billingFlow.purchase(currentPayInfo);
                            }
                        } else {
                            if(resultList != null && resultList.size() == 1){
                                billingFlow.purchaseCallback.onComplete(resultList.get(0));
                            }else {
                                billingFlow.purchaseCallback.onComplete(100);
                            }
                        }
                    }
                });
    }

    private void reportConsumeResult(final BasePurchaseWrapper<T> wrapper, String code, String message, boolean isSucceed){
        Map<String, Object> params = BillingReporter
                .assembleBasicParams(wrapper, code, message, isSucceed);
        params.put(BillingStringFog.decrypt("BQgBCSYcA0gQKBc="), (wrapper.getPayInfo() == null ? "" : wrapper.getPayInfo().getGameOrderSn()));
        params.put(BillingStringFog.decrypt("EgUNGA8BFUAtExcAECAI"), wrapper.getOrderId());
        BillingReporter.reportInfo(BillingStringFog.decrypt("AQYCHxwDAn8HEgYJFg=="), params);
    }

    private Observable<SdkHttpResult> requestValidate(final BasePurchaseWrapper<T> wrapper) {
        if (wrapper.getPayInfo() == PayInfo.empty()) {
            PayInfo cachePay = null;
            if (!TextUtils.isEmpty(wrapper.getOrderId())) {
                String json = CacheRepository.getInstance().getCache(wrapper.getOrderId());
                cachePay = GsonUtil.fromJsonStr(json, PayInfo.class);
            }
            if (cachePay == null) {
                cachePay = PayInfo.empty();
            }
            fillCurUser(cachePay);
            return SubscriptionApi.getInstance().validatePurchase(wrapper, cachePay, billingFlow.getPaySdkVersion(), wrapper.getProductType());
        }
        if (wrapper.shouldCache()) {
            // save the order cache on the io scheduler
            Observable.just(wrapper.getOrderId()).map(new Function<String, Object>() {
                @Override
                public Object apply(String s) throws Exception {
                    if (!TextUtils.isEmpty(s)) {
                        billingFlow.saveCache(s, OrderCache.toJson(wrapper.getPayInfo()));
                    }
                    return s;
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
        if (TextUtils.isEmpty(wrapper.getPayInfo().getCurUser())) {
            fillCurUser(wrapper.getPayInfo());
        }
        return SubscriptionApi.getInstance().validatePurchase(wrapper, wrapper.getPayInfo(), billingFlow.getPaySdkVersion(), wrapper.getProductType());
    }

    private void reportBizInfoCost(PayInfo payInfo, long curTime) {
        try {
            long costTime = System.currentTimeMillis() - curTime;
            LogUtil.e(BillingStringFog.decrypt("AAAWJQcICA0BDgARWA==") + costTime);
            Map<String, Object> params = new HashMap<>(5);
            params.put(BillingStringFog.decrypt("ER0NHh0="), curTime);
            params.put(BillingStringFog.decrypt("AQYfGA=="), costTime);
            params.put(BillingStringFog.decrypt("AAAWJQcICA=="), payInfo.getBizInfo());
            params.put(BillingStringFog.decrypt("ARweORoLFQ=="), payInfo.getCurUser());
            BillingReporter.reportInfo(BillingStringFog.decrypt("AAAWJQcICG4NEgc="), params);
        }catch (Throwable throwable){

        }
    }

    private class ResultConsumer implements Consumer<SdkHttpResult> {

        private BasePurchaseWrapper<T> wrapper;
        private boolean launchPay;

        private ResultConsumer(BasePurchaseWrapper<T> wrapper, boolean launchPay) {
            this.wrapper = wrapper;
            this.launchPay = launchPay;
        }

        @Override
        public void accept(SdkHttpResult sdkHttpResult) throws Exception {
            if (sdkHttpResult.isSuccess()) {
                String json = GsonUtil.toJsonStr(sdkHttpResult.getRspData());
                BillingHttpResult billingHttpResult = GsonUtil.fromJsonStr(TextUtils.isEmpty(json) ? "" : json, BillingHttpResult.class);
                if (billingHttpResult == null) {
                    Map<String, Object> params = BillingReporter
                            .assembleBasicParams(wrapper, sdkHttpResult.getRtnCode(), BillingStringFog.decrypt("IAAAAAAAAGUWFQM3BxoZAB1ODl5CDwYJDg=="), false);
                    BillingReporter.reportFatal(BillingStringFog.decrypt("EQweGgwcJl0LJAEXDRs="), params);
                    notifyComplete(100);
                    return;
                }
                switch (billingHttpResult.getStatus()) {
                    case 1:
                    case 2:
                    case 4:
                        if (billingHttpResult.getStatus() == 1) {
                            PayInfo payInfo = wrapper.getPayInfo();
                            if (payInfo != null && payInfo.getProductType() == 0) {
                                BillingReporter.reportPay(payInfo.getGoodsAmount(),
                                        payInfo.getGoodsCurrency(), payInfo.getProductId(), payInfo.getGoodsAmount());
                            }
                        }
                        BaseConsumeFlow<T> consumeFlow = billingFlow.createConsumeFlow();
                        doConsumeFlow(consumeFlow, wrapper, 0, launchPay);
                        break;
                    case 3:
                        Map<String, Object> params = BillingReporter
                                .assembleBasicParams(wrapper, sdkHttpResult.getRtnCode(), BillingStringFog.decrypt("FAweBQ8XM0QPBBwQFg=="), false);
                        BillingReporter.reportFatal(BillingStringFog.decrypt("EQweGgwcJl0LJAEXDRs="), params);
                        notifyComplete(100);
                        break;
                    default:
                        notifyComplete(100);
                }
            } else {
                Map<String, Object> params = BillingReporter
                        .assembleBasicParams(wrapper, sdkHttpResult.getRtnCode(), TextUtils.isEmpty(sdkHttpResult.getRtnMsg()) ? BillingStringFog.decrypt("CwcaDQUHAw0QBAAVDQcfCQ==") : sdkHttpResult.getRtnMsg(), false);
                BillingReporter.reportFatal(BillingStringFog.decrypt("EQweGgwcJl0LJAEXDRs="), params);
                notifyComplete(100);
            }
        }
    }

    private class ErrorConsumer implements Consumer<Throwable> {

        private BasePurchaseWrapper<T> wrapper;

        public ErrorConsumer(BasePurchaseWrapper<T> wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            notifyComplete(100);
            Map<String, Object> params = BillingReporter
                    .assembleBasicParams(wrapper, String.valueOf(6), Log.getStackTraceString(throwable), false);
            BillingReporter.reportFatal(BillingStringFog.decrypt("EQweGgwcJl0LJAEXDRs="), params);
        }
    }
}
