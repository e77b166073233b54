package com.ixriza.sdk.billing.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixriza.sdk.billing.BillingReporter;
import com.ixriza.sdk.billing.BillingStringFog;
import com.ixriza.sdk.billing.IxriZaPayment;
import com.ixriza.sdk.billing.internal.api.SubscriptionApi;
import com.ixriza.sdk.billing.internal.repository.CacheRepository;
import com.ixriza.sdk.billing.model.PayInfo;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.service.eventbus.GameOnlineEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillingManager {
    private static final SparseArray<String> channels = new SparseArray<>(1);

    private static int defaultPayChannel = 2;

    private final List<BaseBillingFlow> billingFlowList;
    private final Handler mainHandler;
    private final List<BizInfoCallback> bizInfoCallbackList;
    private WeakReference<Activity> activityRef;
    private volatile boolean isInit;
    private volatile IxriZaPayment.PurchaseCallback purchaseCallback;
    private boolean isReview;
    private boolean isOnline;
    private String channelInManifest;

    public static int getDefaultPayChannel() {
        return BillingManager.defaultPayChannel;
    }

    static {
        channels.put(2, BillingStringFog.decrypt("AQYBQgYAAkAWTwABCUcOBQUCDkMFTxoLFgweAggCSWoNDhQJBysFAAUHCUokDRwS"));
        channels.put(3, BillingStringFog.decrypt("AQYBQgYAAkAWTwABCUcOBQUCDkMFTxoLFgweAggCSWUXAAQACysFAAUHCUokDRwS"));
        channels.put(7, BillingStringFog.decrypt("AQYBQgYAAkAWTwABCUcOBQUCDkMFTxoLFgweAggCSWsOBAsMDQcuBQUCDkMFJx8KFQ=="));
    }

    // The channel class names above are hidden strings, opaque tokens here: the flow classes of this build
    // stand under their pay channel, and a channel's name finds its class through them.
    private static final SparseArray<Class<?>> flowClasses = new SparseArray<>(1);

    static {
        flowClasses.put(IxriZaPayment.GOOGLE, GoogleBillingFlow.class);
    }

    private static Class<?> flowClass(String channel) throws ClassNotFoundException {
        for (int i = 0; i < channels.size(); i++) {
            if (channels.valueAt(i).equals(channel) && flowClasses.get(channels.keyAt(i)) != null) {
                return flowClasses.get(channels.keyAt(i));
            }
        }
        return Class.forName(channel);
    }

    private static String channelOf(BaseBillingFlow flow) {
        for (int i = 0; i < flowClasses.size(); i++) {
            if (flowClasses.valueAt(i) == flow.getClass()) {
                return channels.get(flowClasses.keyAt(i));
            }
        }
        return flow.getClass().getName();
    }

    private BillingManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        billingFlowList = new ArrayList<>();
        bizInfoCallbackList = new ArrayList<>(5);
        EventBus.getDefault().register(this);
    }

    private static class InstanceHolder {
        private static final BillingManager instance = new BillingManager();
    }

    public static BillingManager getInstance() {
        return InstanceHolder.instance;
    }

    public synchronized void init(int defaultPayChannel, Activity activity, IxriZaPayment.PurchaseCallback purchaseCallback) {
        if (isInit) {
            return;
        }
        BillingManager.defaultPayChannel = defaultPayChannel;
        this.purchaseCallback = purchaseCallback;
        this.activityRef = new WeakReference<>(activity);

        BillingHelper.init(activity);
        activity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        CacheRepository.getInstance().init(activity.getApplicationContext());

        for (int i = 0; i < channels.size(); i++) {
            String channel = channels.valueAt(i);
            try {
                Class<?> clz = flowClass(channel);
                BaseBillingFlow flow = (BaseBillingFlow) clz.newInstance();
                billingFlowList.add(flow);
                flow.init(activity, new PurchaseCallbackProxy(purchaseCallback));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        isInit = true;
    }

    public String getChannel() {
        if (!TextUtils.isEmpty(this.channelInManifest)) {
            return this.channelInManifest;
        }
        if (this.activityRef != null && this.activityRef.get() != null) {
            try {
                PackageManager packageManager = this.activityRef.get().getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(this.activityRef.get().getPackageName(), PackageManager.GET_META_DATA);
                this.channelInManifest = packageInfo.applicationInfo.metaData.getString(BillingStringFog.decrypt("ISEtIicrKw=="));
            } catch (Throwable throwable) {
                IxriZaLogger.logInfo(BillingStringFog.decrypt("IQENAgcLC2MNFTUKFwcI"), new HashMap());
            }
            return TextUtils.isEmpty(this.channelInManifest) ? IxriZaCore.getGameChannel() : this.channelInManifest;
        } else {
            return IxriZaCore.getGameChannel();
        }
    }

    public void addBizInfoCallback(BizInfoCallback callback) {
        synchronized (InstanceHolder.instance) {
            bizInfoCallbackList.add(callback);
        }
    }

    public void onBizInfoResponse(String bizInfo) {
        synchronized (InstanceHolder.instance) {
            Iterator<BizInfoCallback> iterator = bizInfoCallbackList.iterator();
            while (iterator.hasNext()) {
                BizInfoCallback callback = iterator.next();
                callback.onBizInfoResponse(bizInfo);
                iterator.remove();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameOnline(GameOnlineEvent event) {
        this.isOnline = true;
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                processReward();
                restoreTransaction();
            }
        }, 2000L);
    }

    private class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        private boolean wasInBackground = IxriZaCore.isAppRunningOnBackground();

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // do nothing
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // do nothing
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (wasInBackground && !IxriZaCore.isAppRunningOnBackground() && BillingManager.this.isOnline) {
                for (BaseBillingFlow flow : billingFlowList) {
                    // Restore the transaction if needed.
                    if (flow.enableRestoreWhenBackground()) {
                        flow.doRestoreTransaction();
                    }
                }
            }
            wasInBackground = IxriZaCore.isAppRunningOnBackground();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // do nothing
        }

        @Override
        public void onActivityStopped(Activity activity) {
            wasInBackground = IxriZaCore.isAppRunningOnBackground();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            // do nothing
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // do nothing
        }
    }

    public void processReward() {
        for (BaseBillingFlow flow : billingFlowList) {
            flow.processReward();
        }
    }

    public void restoreTransaction() {
        for (BaseBillingFlow flow : billingFlowList) {
            flow.doRestoreTransaction();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            for (BaseBillingFlow flow : billingFlowList) {
                flow.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public boolean isReview() {
        return isReview;
    }

    public void setReview(boolean review) {
        isReview = review;
    }

    public void purchase(PayInfo payInfo) {
        PayInfo realPayInfo;
        if (payInfo == null) {
            realPayInfo = PayInfo.empty();
        } else {
            realPayInfo = payInfo;
        }
        String channel = channels.get(realPayInfo.getPayChannel());
        boolean ok = false;
        if (!TextUtils.isEmpty(channel)) {
            for (BaseBillingFlow flow : billingFlowList) {
                if (channelOf(flow).equals(channel)) {
                    ok = true;
                    flow.purchase(payInfo);
                    break;
                }
            }
        }

        if (!ok || !realPayInfo.isValid()) {
            realPayInfo.setProductType(0);
            Map<String, Object> params = BillingReporter.assembleBasicParams(realPayInfo, String.valueOf(3), "", false);
            params.put(BillingStringFog.decrypt("EhsDCBwNE2QG"), realPayInfo.getProductId());
            params.put(BillingStringFog.decrypt("DRsICRsnCUsN"), GsonUtil.toJsonStr(payInfo));
            BillingReporter.reportFatal(BillingStringFog.decrypt("DRsICRsnCUsNJAEXDRs="), params);
            if (IxriZaCore.getHttpEnvironment() == OneMTSDKHttpEnvironment.BETA) {
                purchaseCallback.onComplete(3, BillingHelper.getMessage(3));
            }
        }
    }

    public void subscribe(PayInfo payInfo) {
        PayInfo realPayInfo;
        if (payInfo == null) {
            realPayInfo = PayInfo.empty();
        } else {
            realPayInfo = payInfo;
        }
        String channel = channels.get(realPayInfo.getPayChannel());
        boolean ok = false;
        if (!TextUtils.isEmpty(channel)) {
            for (BaseBillingFlow flow : billingFlowList) {
                if (channelOf(flow).equals(channel)) {
                    ok = true;
                    flow.subscribe(payInfo);
                    break;
                }
            }
        }

        if (!ok || payInfo == null) {
            realPayInfo.setProductType(1);
            Map<String, Object> params = BillingReporter.assembleBasicParams(realPayInfo, String.valueOf(3), "", false);
            params.put(BillingStringFog.decrypt("EhsDCBwNE2QG"), realPayInfo.getProductId());
            params.put(BillingStringFog.decrypt("DRsICRsnCUsN"), GsonUtil.toJsonStr(payInfo));
            BillingReporter.reportFatal(BillingStringFog.decrypt("DRsICRsnCUsNJAEXDRs="), params);
            if (IxriZaCore.getHttpEnvironment() == OneMTSDKHttpEnvironment.BETA) {
                purchaseCallback.onComplete(3, BillingHelper.getMessage(3));
            }
        }
    }

    public void getSubscriptionStatus(String productId) {
        for (BaseBillingFlow flow : billingFlowList) {
            flow.getSubscriptionStatus(productId);
        }
    }

    public void querySubs(List<String> productIds, int nextPage, IxriZaPayment.SubscriptionsCallback subsCallback) {
        SubscriptionApi.getInstance().querySubs(productIds, nextPage, subsCallback);
    }

    public void openSubsManagePage(int payChannel, Activity activity) {
        String channel = channels.get(payChannel);
        for (BaseBillingFlow flow : billingFlowList) {
            if (TextUtils.equals(channelOf(flow), channel)) {
                flow.openSubsManagePage(activity);
                break;
            }
        }
    }

    public void requestProductList(List<String> productIds, IxriZaPayment.ProductCallback callback) {
        try {
            for (BaseBillingFlow flow : billingFlowList) {
                flow.requestProductList(productIds, callback);
            }
        } catch (Exception exception) {
            IxriZaLogger.logError(exception);
        }
    }

    public void requestSubscriptionList(List<String> productIds, IxriZaPayment.ProductCallback callback) {
        try {
            for (BaseBillingFlow flow : billingFlowList) {
                flow.requestSubscriptionList(productIds, callback);
            }
        } catch (Exception exception) {
            IxriZaLogger.logError(exception);
        }
    }

    public Activity getActivity() {
        if (this.activityRef != null) {
            return this.activityRef.get();
        }
       return null;
    }

    public void requestBizInfo() {
        if (purchaseCallback != null) {
            purchaseCallback.requestBizInfo();
        }
    }

    Handler getMainHandler() {
        return mainHandler;
    }

    interface BizInfoCallback {
        void onBizInfoResponse(String bizInfo);
    }
}
