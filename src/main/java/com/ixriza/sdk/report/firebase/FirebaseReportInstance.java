/*
 * Sends the SDK's analytics calls to Firebase Analytics, each gated by a boolean switch in the
 * Firebase report config. On initialization it also uses Firebase Remote Config to log prediction
 * events. The FirebaseAnalytics handle is created with the singleton, while the config and Remote
 * Config are set only by initialize, which ReportFirebaseModuleService calls before registering
 * the instance with ReportManager. Each report path that logs first passes checkConfig, which
 * throws until initialize has stored a config with event switches. Some events map to Firebase
 * standard constants, others keep custom names, and several interface methods have empty bodies.
 */
package com.ixriza.sdk.report.firebase;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ixriza.sdk.callback.report.OnAdvertisingStrategyListener;
import com.ixriza.sdk.callback.report.bean.IxriZaDataPlatform;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.report.base.IReportInstance;
import com.ixriza.sdk.report.base.ReportBaseInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseReportInstance implements IReportInstance {

    /**
     * Created lazily as the single instance. It is volatile so that the double-checked lock in
     * getInstance hands other threads a fully built object.
     */
    private static volatile FirebaseReportInstance instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance and its analytics handle.
     */
    public static FirebaseReportInstance getInstance() {
        if (instance == null) {
            synchronized (FirebaseReportInstance.class) {
                if (instance == null) {
                    instance = new FirebaseReportInstance();
                }
            }
        }

        return instance;
    }

    /**
     * Created in the private constructor from IxriZaCore's application context, so it exists
     * before initialize runs.
     */
    private FirebaseAnalytics analytics;

    /**
     * Set by initialize and read again inside the fetch callback.
     */
    private FirebaseRemoteConfig remoteConfig;

    private SDKConfig.FirebaseReportConfig config;

    /**
     * Remote Config keys checked once the fetch completes. initialize appends to this list on each
     * call rather than resetting it.
     */
    private List<String> predictionEvents = new ArrayList<>(3);

    private FirebaseReportInstance() {
        analytics = FirebaseAnalytics.getInstance(IxriZaCore.getApplicationContext());
    }

    /**
     * Stores the config, then sets up Remote Config and starts an asynchronous fetch whose result
     * decides which prediction events are logged.
     */
    void initialize(final SDKConfig.FirebaseReportConfig config) {
        this.config = config;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        predictionEvents.add("Will_Churn");
        predictionEvents.add("Will_Tutorial");
        predictionEvents.add("Will_Pay");

        // Outside the release HTTP environment the minimum fetch interval is 0, so every fetch
        // goes to the server instead of reusing cached values. Release keeps Remote Config's
        // default interval.
        if (IxriZaCore.getHttpEnvironment() != OneMTSDKHttpEnvironment.RELEASE) {
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();
            remoteConfig.setConfigSettingsAsync(configSettings);
        }
        // In-app defaults from the remote_config_defaults XML resource supply values for keys that
        // have no fetched value.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // fetchAndActivate runs asynchronously, so initialize returns before any prediction event
        // is logged. The callback runs whether the fetch succeeded or failed.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            LogUtil.d("remote config fetch succeed");
                        } else {
                            LogUtil.d("remote config fetch failed");
                        }
                        // Each prediction key whose boolean is true is logged as an event of the
                        // same name with an empty bundle. After a failed fetch, the values come
                        // from previously activated data or the XML defaults.
                        for (String predictionEvent : predictionEvents) {
                            if (remoteConfig.getBoolean(predictionEvent)) {
                                analytics.logEvent(predictionEvent, new Bundle());
                                LogUtil.d(predictionEvent + " is true");
                            } else {
                                LogUtil.d(predictionEvent + " is false");
                            }
                        }
                    }
                });
    }


    @Override
    public IxriZaDataPlatform getPlatformName() {
        return IxriZaDataPlatform.FIREBASE;
    }

    @Override
    public void reportAddToCart() {

    }

    @Override
    public void reportAlliance() {
        checkConfig();
        if (!config.eventStatus.Alliance) {
            return;
        }
        analytics.logEvent("Alliance", null);
    }

    @Override
    public void reportCancelPay() {
        checkConfig();
        if (!config.eventStatus.CancelPay) {
            return;
        }
        analytics.logEvent("CancelPay", null);
    }

    @Override
    public void reportConsumerGold() {
        checkConfig();
        if (!config.eventStatus.ConsumerGold) {
            return;
        }
        // Mapped to Firebase's standard spend-virtual-currency event, with no value parameters.
        analytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, null);
    }

    @Override
    public void reportCustomEvent(String eventName, Bundle eventParams) {
        checkConfig();
        analytics.logEvent(eventName, eventParams);
    }

    @Override
    public void reportEnterGameStore() {
        reportEnterGameStore(null);
    }

    @Override
    public void reportEnterGiftBagStore() {
        checkConfig();
        if (!config.eventStatus.EnterGiftBagStore) {
            return;
        }
        // Uses the custom name present_offer, where the Facebook reporter sends PresentOffer for
        // the same call.
        analytics.logEvent("present_offer", null);
    }

    @Override
    public void reportFinishGuide() {
        checkConfig();
        if (!config.eventStatus.FinishGuide) {
            return;
        }
        analytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, null);
    }

    @Override
    public void reportGetGift() {
        checkConfig();
        if (!config.eventStatus.GetGift) {
            return;
        }
        analytics.logEvent("GetGift", null);
    }

    @Override
    public void reportJoinGroup() {
        checkConfig();
        if (!config.eventStatus.JoinGroup) {
            return;
        }
        analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, null);
    }

    @Override
    public void reportLevelUp(String level) {
        checkConfig();
        if (!config.eventStatus.LevelUp) {
            return;
        }
        // Logs Firebase's standard level-up event with the level parameter, plus a custom event
        // whose name embeds the level. For example, level "12" also logs LevelUp12.
        Bundle itemParam = new Bundle();
        itemParam.putString(FirebaseAnalytics.Param.LEVEL, level);
        analytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, itemParam);
        analytics.logEvent("LevelUp" + level, null);
    }

    @Override
    public void reportOnline() {
        checkConfig();
        if (!config.eventStatus.Online) {
            return;
        }
        analytics.logEvent("Online", null);
    }

    @Override
    public void reportPay(String currencyAmount) {
        // Treats the amount as US dollars and sends no product parameters.
        reportPurchase(currencyAmount, "USD", null);
    }

    @Override
    public void reportPurchase(String currencyAmount, String currencyId, Map<String, Object> eventParams) {
        checkConfig();
        if (!config.eventStatus.Pay) {
            return;
        }
        // Logged as a custom Pay event carrying value and currency parameters, not as a standard
        // purchase event.
        Bundle bundle = new Bundle();
        // Double.valueOf throws on a null or non-numeric amount such as "abc". The catch keeps 0,
        // and the event is still sent.
        double currency = 0d;
        try {
            currency = Double.valueOf(currencyAmount);
        } catch (Exception ignore) {
        }
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, currency);
        // Only a null or empty code falls back to USD. Any other string is passed through as
        // given, whereas the Facebook reporter looks it up with Currency.
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, TextUtils.isEmpty(currencyId) ? "USD" : currencyId);

        // productid and pricelevel are cast, so they must be Strings. Empty values are left out of
        // the bundle.
        if (eventParams != null && eventParams.size() > 0) {
            String productId = (String) eventParams.get("productid");
            String priceLevel = (String) eventParams.get("pricelevel");

            if (!TextUtils.isEmpty(productId)) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
            }
            if (!TextUtils.isEmpty(priceLevel)) {
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, priceLevel);
            }
        }
        analytics.logEvent("Pay", bundle);
    }

    @Override
    public void reportPvp() {
        checkConfig();
        if (!config.eventStatus.Pvp) {
            return;
        }
        analytics.logEvent("PostScore", null);
    }

    @Override
    public void reportRegister() {
        checkConfig();
        if (!config.eventStatus.Register) {
            return;
        }
        analytics.logEvent("Register", null);
    }

    @Override
    public void reportRetentions(int day) {
        checkConfig();
        // Uses the same day mapping as the Facebook reporter: only 2, 3 and 7 log. Day 2 here does
        // not trigger any spent-credits reporting.
        switch (day) {
            case 2:
                if (config.eventStatus.Day2Active) {
                    analytics.logEvent("Day2Active", null);
                }
                break;
            case 3:
                if (config.eventStatus.Day3Active) {
                    analytics.logEvent("Day3Active", null);
                }
                break;
            case 7:
                if (config.eventStatus.Day7Active) {
                    analytics.logEvent("Day7Active", null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void reportRoleGender(int roleGender) {
        checkConfig();
        // A value of 1 selects the male first-online event and 2 the female one. Any other value
        // logs nothing.
        if (roleGender == 1) {
            if (config.eventStatus.MaleFirstOnline) {
                analytics.logEvent("MaleFirstOnline", null);
            }
        } else if (roleGender == 2) {
            if (config.eventStatus.FemaleFirstOnline) {
                analytics.logEvent("FemaleFirstOnline", null);
            }
        }
    }

    @Override
    public void reportRoleGenderRetention(int roleGender, int day) {
        checkConfig();
        // ReportBaseInfoUtils picks the event name from the gender, the day and the switches. A
        // null or empty result means nothing is logged.
        String eventName = ReportBaseInfoUtils.roleGenderRetentionEventName(roleGender, day, config.eventStatus);
        if (!TextUtils.isEmpty(eventName)) {
            analytics.logEvent(eventName, null);
        }
    }

    @Override
    public void reportShare() {
        checkConfig();
        if (!config.eventStatus.Share) {
            return;
        }
        // Mapped to Firebase's standard share event.
        analytics.logEvent(FirebaseAnalytics.Event.SHARE, null);
    }

    @Override
    public void reportStartCheckOut() {
        checkConfig();
        if (!config.eventStatus.StartCheckOut) {
            return;
        }
        // 由于开始支付事件在Facebook和Firebase中名称不一样，制定统一名称为InitiatedCheckout
        analytics.logEvent("InitiatedCheckout", null);
    }

    @Override
    public void reportSdkReport(String url, String event) {

    }

    @Override
    public void reportSdkReport(Map<String, Object> params) {

    }

    @Override
    public void reportStartup() {

    }

    @Override
    public void reportActivate() {

    }

    @Override
    public void reportLogin() {

    }

    @Override
    public void reportClientEvent(String eventName, Map<String, Object> eventParams) {

    }

    @Override
    public void reportEvent(String eventName, Map<String, String> eventParams) {

    }

    @Override
    public void reportError(String errorCode, String errorMsg) {

    }

    @Override
    public void reportEnterGameStore(Map<String, Object> eventParams) {
        checkConfig();
        if (!config.eventStatus.EnterGameStore) {
            return;
        }

        // The bundle stays null when params is null or empty, so select-content is then logged
        // without parameters.
        Bundle bundle = null;
        if (eventParams != null && eventParams.size() > 0) {
            bundle = new Bundle();
            String content = (String) eventParams.get("content");
            String contentId = (String) eventParams.get("contentid");
            String contentType = (String) eventParams.get("contenttype");
            String currencyType = (String) eventParams.get("currency");

            if (!TextUtils.isEmpty(content)) {
                // Uses the raw key content, while the other three fields map to Firebase parameter
                // constants. Each field is copied only when it is a non-empty String.
                bundle.putString("content", content);
            }
            if (!TextUtils.isEmpty(contentId)) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
            }
            if (!TextUtils.isEmpty(contentType)) {
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
            }
            if (!TextUtils.isEmpty(currencyType)) {
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyType);
            }
        }
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Override
    public void reportChannel(Map<String, Object> params) {

    }

    @Override
    public void getAdvertisingStrategy(Map<String, Object> eventParams, OnAdvertisingStrategyListener listener) {

    }

    /**
     * Throws IllegalArgumentException when initialize has not run or the config has no
     * eventStatus. This surfaces a setup error instead of a NullPointerException on the switch
     * reads.
     */
    private void checkConfig() {
        if (config == null || config.eventStatus == null) {
            throw new IllegalArgumentException("\u8bf7\u68c0\u67e5onemt-sdk-config.json\u914d\u7f6e\u6587\u4ef6\u7684report.firebase\u5185\u5bb9\u662f\u5426\u6b63\u786e\uff01");
        }
    }
}
