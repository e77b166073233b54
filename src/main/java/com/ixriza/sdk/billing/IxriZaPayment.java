package com.ixriza.sdk.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ixriza.sdk.billing.internal.BillingManager;
import com.ixriza.sdk.billing.model.PayInfo;
import com.ixriza.sdk.billing.model.ProductInfo;
import com.ixriza.sdk.billing.model.SubscriptionInfo;
import com.ixriza.sdk.component.logger.IxriZaLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IxriZaPayment {
    public static final int RETRY_LIMIT = 1;

    public static final int APPLE = 1;
    public static final int GOOGLE = 2;
    public static final int HUAWEI = 3;
    public static final int AMAZON = 4;
    public static final int SAMSUNG = 5;
    public static final int ONESTORE = 6;
    public static final int FLEXION = 7;
    public static final int WECHAT = 21;
    public static final int ALIPAY = 22;
    public static final int QUICK = 23;
    public static final int INAPP = 0;
    public static final int SUBS = 1;

    public static final int PAY_RESULT_RESTORE_FAIL = 100;
    public static final int PAY_RESULT_OK = 0;
    public static final int PAY_RESULT_PRODUCT_NOT_FOUND = 1;
    public static final int PAY_RESULT_USER_CANCEL = 2;
    public static final int PAY_RESULT_DEVELOP_ERROR = 3;
    public static final int PAY_RESULT_DEVICE_NOT_SUPPORTED = 4;
    public static final int PAY_RESULT_SERVICE_UNAVAILABLE = 5;
    public static final int PAY_RESULT_NETWORK_UNAVAILABLE = 6;
    public static final int PAY_RESULT_API_NOT_SUPPORTED = 7;
    public static final int PAY_RESULT_ITEM_ALREADY_OWNED = 8;
    public static final int PAY_RESULT_ITEM_ALREADY_OWNED_FOR_ONETIME = 10;
    public static final int PAY_RESULT_NOT_LOGIN = 9;

    public static final int PAY_RESULT_UI_CLOSED = 1000;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public interface PurchaseCallback {

        void onInit();

        void requestBizInfo();

        void onComplete(int errorCode, String msg);
    }

    public interface ProductCallback {

        void onComplete(boolean success, List<ProductInfo> productInfoList);
    }

    public interface SubscriptionsCallback {

        void onSubscribedList(boolean success, List<SubscriptionInfo> subscriptions);
    }

    public static void init(final int payChannel, final Activity activity, final PurchaseCallback purchaseCallback) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                BillingManager.getInstance().init(payChannel, activity, new PurchaseCallback() {
                    @Override
                    public void onInit() {
                        sMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                purchaseCallback.onInit();
                            }
                        });
                    }

                    @Override
                    public void requestBizInfo() {
                        try {
                            purchaseCallback.requestBizInfo();
                        } catch (Throwable e) {
                            BillingReporter.reportError(e);
                        }
                    }

                    @Override
                    public void onComplete(final int errorCode, final String msg) {
                        sMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                purchaseCallback.onComplete(errorCode, msg);
                            }
                        });
                    }
                });
            }
        });
    }

    public static void onBizInfoResponse(String bizInfo) {
        BillingManager.getInstance().onBizInfoResponse(bizInfo);
    }

    @Deprecated
    public static void getSubscriptionStatus(final String productId) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                BillingManager.getInstance().getSubscriptionStatus(productId);
            }
        });
    }

    public static void openSubsManagePage(final int payChannel, final Activity activity) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                BillingManager.getInstance().openSubsManagePage(payChannel, activity);
            }
        });
    }

    public static void processReward() {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    BillingManager.getInstance().processReward();
                } catch (Throwable e) {
                    IxriZaLogger.logError(e);
                }
            }
        });
    }

    public static void purchase(final PayInfo payInfo) {
        payInfo.setProductType(INAPP);
        report(payInfo);
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    BillingManager.getInstance().purchase(payInfo);
                } catch (Throwable e) {
                    IxriZaLogger.logError(e);
                }
            }
        });
    }

    private static void report(PayInfo payInfo) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(BillingStringFog.decrypt("EggVDwEPCUMHDQ=="), payInfo.getPayChannel());
        extras.put(BillingStringFog.decrypt("BQgBCQYcA0gQCBc="), payInfo.getGameOrderSn());
        extras.put(BillingStringFog.decrypt("BQYDCAAK"), payInfo.getGoodsId());
        extras.put(BillingStringFog.decrypt("BQYDCAgDCFgMFQ=="), payInfo.getGoodsAmount());
        BillingReporter.reportKafka(BillingStringFog.decrypt("AQUFDwIeBlQ="), extras, payInfo);
        if (payInfo.getProductType() == INAPP) {
            BillingReporter.reportStartCheckOut();
        }
    }

    public static void requestProductList(final List<String> productIds, final ProductCallback productCallback) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                BillingManager.getInstance().requestProductList(productIds, new ProductCallback() {
                    @Override
                    public void onComplete(final boolean success, final List<ProductInfo> productInfoList) {
                        if (productCallback != null) {
                            sMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    productCallback.onComplete(success, productInfoList);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    public static void requestSubscriptionProductList(final List<String> productIds, final ProductCallback productCallback) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                BillingManager.getInstance().requestSubscriptionList(productIds, new ProductCallback() {
                    @Override
                    public void onComplete(final boolean success, final List<ProductInfo> productInfoList) {
                        if (productCallback != null) {
                            sMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    productCallback.onComplete(success, productInfoList);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    public static void restoreTransaction() {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    BillingManager.getInstance().restoreTransaction();
                } catch (Throwable e) {
                    IxriZaLogger.logError(e);
                }
            }
        });
    }

    public static void subscribe(final PayInfo payInfo) {
        payInfo.setProductType(SUBS);
        report(payInfo);
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                BillingManager.getInstance().subscribe(payInfo);
            }
        });
    }
}
