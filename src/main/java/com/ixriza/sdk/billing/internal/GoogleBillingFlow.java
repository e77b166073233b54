package com.ixriza.sdk.billing.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ixriza.sdk.billing.BillingReporter;
import com.ixriza.sdk.billing.IxriZaPayment;
import com.ixriza.sdk.billing.google.StringFog;
import com.ixriza.sdk.billing.internal.util.CryptUtil;
import com.ixriza.sdk.billing.model.PayInfo;
import com.ixriza.sdk.billing.model.ProductInfo;
import com.ixriza.sdk.component.util.LogUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class GoogleBillingFlow extends BaseBillingFlow<Purchase> implements PurchasesUpdatedListener {

    private static final int MAX_REPORT_LIMIT = 5;
    private static int reportCount = 0;
    private static String versionName = null;

    private BillingClient billingClient = null;
    private volatile boolean isConnected;

    private int connectionRetryCount = 0;		// connecting retry count
    private static final int STEP = 10000;		// 服务连接重试之间的时间递增值
    private static boolean isInit = false;

    private static final String SEPARATOR = StringFog.decrypt("WA==");

    private List<SkuDetails> skuDetailsList;
    private List<SkuDetails> skuSubsList;

    private List<PayInfo> payInfoList;
    private WeakReference<Activity> activityRef;

    private final BillingClientStateListener stateListener = new BillingClientStateListener() {
        /**
         * Called to notify that connection to Google Play is lost locally.
         * This can be a result of an unexpected service disconnection.
         */
        @Override
        public void onBillingServiceDisconnected() {
            LogUtil.e(StringFog.decrypt("BQYDCwUL"), Thread.currentThread().getName());
            isConnected = false;
            if (connectionRetryCount < 3) {
                if (connectionRetryCount < 0) {
                    connectionRetryCount = 0;
                }
                connectionRetryCount++;
            }
            try {
                BillingManager.getInstance().getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        billingClient.startConnection(stateListener);
                    }
                }, connectionRetryCount * STEP);
            } catch (Throwable t) {
                BillingReporter.reportError(t);
            }
        }

        /**
         * Called to notify that setup is complete.
         *
         * @param billingResult The billing code.
         */
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                isConnected = true;
                connectionRetryCount--;
            } else if (reportCount < MAX_REPORT_LIMIT) {
                Map<String, Object> map = BillingReporter.assembleBasicParams(GooglePurchaseWrapper.empty(),
                        String.valueOf(billingResult.getResponseCode()),
                        billingResult.getDebugMessage(), false);
                BillingReporter.reportFatal(StringFog.decrypt("BQYDCwULJEIJAQoEGCMDAAAJDQ=="), map);
                reportCount++;
            }
            //  如果之前没有回调onInit
            if (!isInit) {
                if (purchaseCallback != null) {
                    purchaseCallback.onInit();
                    isInit = true;
                }
            }
            if (reportCount < MAX_REPORT_LIMIT) {
                BillingReporter.logBillingFlow(billingResult.getResponseCode(), billingResult.getDebugMessage(),
                        StringFog.decrypt("AQYCAgwNEw=="), "", "", null);
            }
            LogUtil.e(StringFog.decrypt("DQcuBQUCDkMAPAoTGRUkAAIFGgYCSQ=="), StringFog.decrypt("AQYICVM=") + billingResult.getResponseCode());
        }
    };

    private List<ProductInfo> convert(List<SkuDetails> skuDetailsList) {
        if (skuDetailsList == null) {
            return null;
        }
        List<ProductInfo> productInfoList = new ArrayList<>(skuDetailsList.size());
        for (SkuDetails skuDetails : skuDetailsList) {
            int productType = TextUtils.equals(skuDetails.getType(),
                    StringFog.decrypt("CwcNHBk=")) ? 0 : 1;
            productInfoList.add(new ProductInfo(skuDetails.getPriceCurrencyCode(),
                    skuDetails.getPrice(),
                    String.format(Locale.ENGLISH, StringFog.decrypt("R0deCg=="), (double) skuDetails.getPriceAmountMicros() / 1000000),
                    skuDetails.getSku(),
                    skuDetails.getTitle(),
                    productType));
        }
        return productInfoList;
    }

    private void fillPayInfo(PayInfo payInfo, SkuDetails skuDetails) {
        if (payInfo != null) {
            payInfo.setPaidAmount(String.valueOf((double) skuDetails.getPriceAmountMicros() / 1000000));
            payInfo.setPaidCurrency(skuDetails.getPriceCurrencyCode());
        }
    }

    private void launchPay(SkuDetails skuDetails) {
        PayInfo payInfo = null;
        if (payInfoList != null && !payInfoList.isEmpty()) {
            payInfo = payInfoList.get(0);
        }

        fillPayInfo(payInfo, skuDetails);

        reportPrice(skuDetails, payInfo);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        if (payInfo != null) {
            String s = payInfo.getZoneId() + SEPARATOR + payInfo.getServerId() + SEPARATOR
                    + payInfo.getGameUid() + SEPARATOR + payInfo.getRoleId() + SEPARATOR
                    + payInfo.getGoodsId() + SEPARATOR + payInfo.getGoodsAmount();
            String accountId = CryptUtil.xorEncryptWithBase64(s, 64);
            if (TextUtils.isEmpty(accountId)) {
                reportDeveloperPayload(null, payInfo, null,
                        StringFog.decrypt("IwoPAxwAE2QDi9fdi8zY"));
            }

            String orderId = payInfo.getGameOrderSn();
            boolean isOrderLessThan64 = !TextUtils.isEmpty(orderId) && orderId.length() <= 64;
            if(!isOrderLessThan64) {
                reportDeveloperPayload(null, payInfo, null,
                        StringFog.decrypt("hP7MivzmgLfjidffiu3tgcLOjOPyyOjY"));
            }
            accountId = TextUtils.isEmpty(accountId) ? "" : accountId;
            orderId = isOrderLessThan64 ? orderId : "";
            builder = builder.setObfuscatedAccountId(accountId).setObfuscatedProfileId(orderId);
        } else {
            reportDeveloperPayload(null, null, null, StringFog.decrypt("MggVJQcICMnf1YjO1g=="));
        }
        BillingFlowParams billingFlowParams = builder.setSkuDetails(skuDetails).build();
        if (activityRef.get() != null) {
            BillingResult billingResult = billingClient.launchBillingFlow(activityRef.get(), billingFlowParams);
            reportDeveloperPayload(billingFlowParams, payInfo,
                    null,StringFog.decrypt("hOLlhNzZgbnIi9T/Vg==") + billingResult.getResponseCode());
        }
    }

    private void logBillingResult(BillingResult billingResult, PayInfo payInfo, List<Purchase> purchaseList) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        if (payInfo != null) {
            List<BasePurchaseWrapper<Purchase>> purchaseWrappers = GooglePurchaseWrapper.
                    convert(purchaseList, payInfoList, payInfo.getProductType());

            if (purchaseWrappers != null) {
                for (BasePurchaseWrapper<Purchase> purchaseWrapper : purchaseWrappers) {
                    reportPurchaseResult(String.valueOf(responseCode), debugMessage, purchaseWrapper,
                            billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK);
                }
            } else {
                BasePurchaseWrapper<Purchase> purchaseWrapper = GooglePurchaseWrapper.convert(null, payInfo);
                reportPurchaseResult(String.valueOf(responseCode), debugMessage, purchaseWrapper,
                        billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK);
            }
        }
    }

    private SkuDetails querySkeDetailFromLocalCache(String productId, String productType) {
        if (TextUtils.equals(productType, StringFog.decrypt("CwcNHBk="))) {
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    if (productId.equals(skuDetails.getSku())) {
                        return skuDetails;
                    }
                }
            }
        } else {
            if (skuSubsList != null && skuSubsList.size() > 0) {
                for (SkuDetails skuDetails : skuSubsList) {
                    if (productId.equals(skuDetails.getSku())) {
                        return skuDetails;
                    }
                }
            }
        }
        return null;
    }

    private void querySkuDetailsAsync(final List<String> productIds, final String type,
                                      final IxriZaPayment.ProductCallback productCallback, final int retryCount,
                                      final boolean isCover, final PayInfo payInfo) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().
                setSkusList(productIds).setType(type).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                int productType = StringFog.decrypt("CwcNHBk=").equals(type) ? 0 : 1;
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                        || skuDetailsList == null || skuDetailsList.isEmpty()) {
                    if (retryCount > 1) {
                        if (payInfo != null) {
                            reportProductNotFound(payInfo.getProductId(), "",
                                    "", GooglePurchaseWrapper.convert(null, payInfo));
                        }
                        reportGetProductInfoResult(productIds, String.valueOf(billingResult.getResponseCode()),
                                billingResult.getDebugMessage(), GooglePurchaseWrapper.empty(), productType, false);
                        productCallback.onComplete(false, null);
                    } else {
                        querySkuDetailsAsync(productIds, type, productCallback, retryCount + 1, isCover, payInfo);
                    }
                    return;
                } else {
                    reportGetProductInfoResult(productIds, String.valueOf(BillingClient.BillingResponseCode.OK),
                            "", GooglePurchaseWrapper.empty(), productType, true);
                }
                if (isCover) {
                    if (TextUtils.equals(type, StringFog.decrypt("CwcNHBk="))) {
                        GoogleBillingFlow.this.skuDetailsList = skuDetailsList;
                    } else {
                        GoogleBillingFlow.this.skuSubsList = skuDetailsList;
                    }
                } else {
                    if (TextUtils.equals(type, StringFog.decrypt("CwcNHBk="))) {
                        if (GoogleBillingFlow.this.skuDetailsList == null) {
                            GoogleBillingFlow.this.skuDetailsList = skuDetailsList;
                        } else {
                            GoogleBillingFlow.this.skuDetailsList.addAll(skuDetailsList);
                        }
                    } else {
                        if (GoogleBillingFlow.this.skuSubsList == null) {
                            GoogleBillingFlow.this.skuSubsList = skuDetailsList;
                        } else {
                            GoogleBillingFlow.this.skuSubsList.addAll(skuDetailsList);
                        }
                    }
                }
                // after the cache is filled: a purchase's callback looks the product up there
                if (productCallback != null) {
                    productCallback.onComplete(true, convert(skuDetailsList));
                }
            }
        });
    }

    /**
     * Reports the result of each purchase and logs its developer payload.
     *
     * @param responseCode     billing response code
     * @param purchaseWrappers purchases to report
     */
    private void report(int responseCode, List<BasePurchaseWrapper<Purchase>> purchaseWrappers) {
        if (purchaseWrappers == null || purchaseWrappers.size() <= 0) {
            return;
        }
        for (BasePurchaseWrapper<Purchase> purchaseWrapper : purchaseWrappers) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt("EggVDwEPCUMCAw=="), purchaseWrapper.getPayChannel());
            map.put(StringFog.decrypt("BQgBCQYcA0gVBgs="), purchaseWrapper.getPayInfo().getGameOrderSn());
            map.put(StringFog.decrypt("FhsNAhoPBFkOAAEUAg=="), purchaseWrapper.getOrderId());
            map.put(StringFog.decrypt("BQYDCAAK"), purchaseWrapper.getPayInfo().getGoodsId());
            map.put(StringFog.decrypt("BQYDCAgDCFgJGw=="), purchaseWrapper.getPayInfo().getGoodsAmount());
            map.put(StringFog.decrypt("EhsDCBwNE0QD"), purchaseWrapper.getPayInfo().getProductId());
            map.put(StringFog.decrypt("EggFCAgDCFgJGw=="), purchaseWrapper.getPayInfo().getPaidAmount());
            map.put(StringFog.decrypt("EAwfGQUa"), GoogleResultMapper.getResult(responseCode));
            BillingReporter.reportKafka(StringFog.decrypt("AQENAgcLC10GFh0CHxAOHQ=="), map, purchaseWrapper.getPayInfo());
            reportDeveloperPayload(null, purchaseWrapper.getPayInfo(),
                    purchaseWrapper.getPurchase(), StringFog.decrypt("hP3DiNL2grb5h9/k"));
        }
    }

    private void reportDeveloperPayload(BillingFlowParams params, PayInfo payInfo,
                                        Purchase purchase, String msg) {
        try {
            StringBuilder sb = new StringBuilder(msg);
            String accountId = "";
            String orderId = "";
            if (params != null) {
                accountId = params.zzf();
                orderId = params.zzg();
            } else if (purchase != null) {
                AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
                if (accountIdentifiers != null) {
                    accountId = accountIdentifiers.getObfuscatedAccountId();
                    orderId = accountIdentifiers.getObfuscatedProfileId();
                }
            }
            sb.append(accountId).append(StringFog.decrypt("Hg==")).append(orderId);
            orderId = payInfo == null ? "" : payInfo.getGameOrderSn();
            String orderSn = purchase != null ? purchase.getOrderId() : "";
            BillingReporter.logBillingFlow(BillingClient.BillingResponseCode.OK, "",
                    StringFog.decrypt("EggVAAYPAw=="), orderId, orderSn, sb.toString());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void reportPrice(SkuDetails skuDetails, PayInfo payInfo) {
        Map<String, String> map = new HashMap<>(6);
        map.put(StringFog.decrypt("BQwYJQcaFUIDGgwTAxcbOR4FCgs="), skuDetails.getIntroductoryPrice());
        map.put(StringFog.decrypt("BQwYIxsHAEQJDgM3HgwBDA=="), skuDetails.getOriginalPrice());
        map.put(StringFog.decrypt("BQwYIxsHAEQJDgM3HgwBDC0BBhsJWSoGDBUDFg=="), String.valueOf(skuDetails.getOriginalPriceAmountMicros()));
        map.put(StringFog.decrypt("BQwYPBsHBEg="), skuDetails.getPrice());
        BillingReporter.reportPrice(map, payInfo);
    }

    @Override
    BaseConsumeFlow<Purchase> createConsumeFlow() {
        return new GoogleConsumeFlow(this, billingClient);
    }

    @Override
    BaseRestoreFlow<Purchase> createRestoreFlow(PayInfo payInfo, boolean isBackTask) {
        BaseRestoreFlow<Purchase> restoreFlow = new GoogleRestoreFlow(this, payInfo,
                isBackTask, billingClient);
        restoreFlow.addOrderFilter(new GoogleOrderFilter());
        return restoreFlow;
    }

    @Override
    protected void doPurchase(final PayInfo payInfo) {
        this.payInfoList = Collections.singletonList(payInfo);
        String productType = StringFog.decrypt(payInfo.getProductType() == 0 ? "CwcNHBk=" : "ERwOHw==");
        final StringBuilder extraInfo = new StringBuilder(StringFog.decrypt("h9Xsic7lgbnIi9T/QUiH/OqJ+u+AnNyK8eyD2fg="))
                .append(productType);
        //	查询缓存的productInfo
        SkuDetails skuDetails = querySkeDetailFromLocalCache(payInfo.getProductId(), productType);
        extraInfo.append(StringFog.decrypt("T0SK88yGyI+C+umC/+SKxsqK6us="));
        if (skuDetails == null) {
            extraInfo.append(StringFog.decrypt("T0SJ6uyLyrWA0/yCwf2E9caJ+NODlco="));
            querySkuDetailsAsync(Collections.singletonList(payInfo.getProductId()), productType, new IxriZaPayment.ProductCallback() {
                @Override
                public void onComplete(boolean result, List<ProductInfo> result1) {
                    // 	如果查询到商品 则进行下单操作
                    if (result) {
                        extraInfo.append(StringFog.decrypt("T0SK88yGyI+C+umC/+SE4fyJ4/E="));
                        BillingReporter.logBillingFlow(BillingClient.BillingResponseCode.OK, "", StringFog.decrypt("ExwJHhA="), payInfo.getGameOrderSn(), "", extraInfo.toString());
                        SkuDetails skuDetailsInner = querySkeDetailFromLocalCache(payInfo.getProductId(), productType);
                        if (skuDetailsInner != null) {
                            launchPay(skuDetailsInner);
                        }
                    } else {  //  回调查询商品失败
                        extraInfo.append(StringFog.decrypt("T0SK88yGyI+C+umC/+SHzd2E3cs="));
                        BillingReporter.logBillingFlow(-1, "",
                                StringFog.decrypt("ExwJHhA="), payInfo.getGameOrderSn(), "", extraInfo.toString());
                        if (purchaseCallback != null) {
                            purchaseCallback.onComplete(1);
                        }
                    }
                }
            }, 1, false, payInfo);
        } else {
            extraInfo.append(StringFog.decrypt("T0SJ6uyLyrWA0/yCwf2H+NGI0cM="));
            BillingReporter.logBillingFlow(-1, "",
                    StringFog.decrypt("ExwJHhA="), payInfo.getGameOrderSn(), "", extraInfo.toString());
            launchPay(skuDetails);
        }
    }

    @Override
    protected String getPaySdkVersion() {
        try {
            if (null == versionName) {
                Class<?> c = Class.forName(StringFog.decrypt("AQYBQgYAAkATQRwDB0sAAAAAAAAAAwYfBkkLCg0OAAlHLBJECwssCAIDCw4="));
                Field field = c.getField(StringFog.decrypt("NCw+PyAhKXIpLiIi"));
                String version = field.get(c).toString();
                versionName = version.substring(0, version.lastIndexOf(StringFog.decrypt("TA==")));
            }
            return versionName;
        } catch (Throwable e) {
            return "";
        }
    }

    @Override
    protected void getSubscriptionStatus(String productId) {
        List<Purchase> purchases = billingClient.queryPurchases(StringFog.decrypt("ERwOHw==")).getPurchasesList();
        Purchase purchase;
        if (purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                purchase = purchases.get(i);
                StringFog.decrypt("AQME");
                StringFog.decrypt("BQwYPxwMFE4VBh8TBQoMOhgNHRsUF0c=");
                purchase.toString();
            }
        }
    }

    @Override
    protected final void init(Activity activity, PurchaseCallbackProxy proxy) {
        super.init(activity, proxy);
        GoogleBillingConfig.init(activity);
        activityRef = new WeakReference<>(activity);
        this.billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(stateListener);
        Application application = activity.getApplication();
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (ProxyBillingActivity.class.getName().equals(activity.getClass().getName())) {
                    BillingReporter.reportInfo(StringFog.decrypt("DQctDx0HEUQTFisCHxEQBhUJDQ=="),
                            BillingReporter.assembleBasicParams(GooglePurchaseWrapper.convert(null,
                            payInfoList == null ? null : payInfoList.get(0)),
                            String.valueOf(1000),
                            "", true));
                    purchaseCallback.onComplete(1000);
                }
            }
        };

        application.registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {
        LogUtil.e(StringFog.decrypt("DQc8GRsND0wUChwyHAEDHQkI") + billingResult.getResponseCode(),
                Thread.currentThread().getName());
        PayInfo payInfo = null;
        if (payInfoList != null && !payInfoList.isEmpty()) {
            payInfo = payInfoList.get(0);
        }
        logBillingResult(billingResult, payInfo, purchaseList);
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (null != purchaseCallback) {
                purchaseCallback.onComplete(0);
            }
            if (payInfo != null) {
                List<BasePurchaseWrapper<Purchase>> purchaseWrappers = GooglePurchaseWrapper
                        .convert(purchaseList, payInfoList, payInfo.getProductType());
                // 上报状态
                report(responseCode, purchaseWrappers);
                // 	验证订单
                createValidateFlow(null).validate(purchaseWrappers, payInfo, false);
                this.payInfoList = null;
            }
        } else {
            if (purchaseCallback != null) {
                if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED && payInfo != null) {
                    List<BasePurchaseWrapper<Purchase>> purchaseWrappers =
                            GooglePurchaseWrapper.convert(purchaseList, payInfoList, payInfo.getProductType());
                    // 上报状态
                    report(responseCode, purchaseWrappers);
                    //	上报平台错误
                    if (purchaseWrappers != null) {
                        for (BasePurchaseWrapper<Purchase> purchaseWrapper : purchaseWrappers) {
                            reportPlatformError(String.valueOf(responseCode),
                                    billingResult.getDebugMessage(), purchaseWrapper);
                        }
                    } else {
                        BasePurchaseWrapper<Purchase> purchaseWrapper = GooglePurchaseWrapper.convert(null, payInfo);
                        reportPlatformError(String.valueOf(responseCode),
                                billingResult.getDebugMessage(), purchaseWrapper);
                    }
                }

                switch (responseCode) {
                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                        purchaseCallback.onComplete(4);
                        break;

                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        BaseRestoreFlow<Purchase> restoreFlow = createRestoreFlow(payInfo, false);
                        submitRestoreFlow(restoreFlow);
                        if(payInfo != null && payInfo.getProductType() == 0) {
                            purchaseCallback.onComplete(10);
                        }else {
                            purchaseCallback.onComplete(8);
                        }
                        break;

                    case BillingClient.BillingResponseCode.USER_CANCELED:
                        purchaseCallback.onComplete(2);
                        if (payInfo != null && payInfo.getProductType() == 0) {
                            BillingReporter.reportCancelPay();
                        }
                        break;

                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                        purchaseCallback.onComplete(6);
                        break;

                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                        purchaseCallback.onComplete(7);
                        break;

                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                        purchaseCallback.onComplete(1);
                        break;

                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                        purchaseCallback.onComplete(3);
                        break;

                    default:
                        purchaseCallback.onComplete(5);
                        break;
                }
            }
            this.payInfoList = null;
        }
    }

    @Override
    protected void openSubsManagePage(Activity activity) {
        try {
            Intent i = new Intent(StringFog.decrypt("AwcIHgYHAwMOARsCAhFMCA8YAAEJAzEmKjA="));
            i.setData(Uri.parse(StringFog.decrypt("Ch0YHBpUSAIXAw4eQgINBgsADEAEQgpAHBMDFwdGDQ8KARJDE0AcEg4WARsFHB0HCEMU")));
            activity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processReward() {
        if (GoogleBillingConfig.isProcessReward()) {
            LogUtil.e(StringFog.decrypt("h83oi/nogojxiuXW"));
        }
    }

    @Override
    void requestProductList(List<String> productList, final IxriZaPayment.ProductCallback productCallback) {
        querySkuDetailsAsync(productList,
                StringFog.decrypt("CwcNHBk="),
                productCallback,0, true, null);
    }

    @Override
    void requestSubscriptionList(List<String> subscriptionList, final IxriZaPayment.ProductCallback productCallback) {
        querySkuDetailsAsync(subscriptionList,
                StringFog.decrypt("ERwOHw=="),
                productCallback,0, true, null);
    }

}
