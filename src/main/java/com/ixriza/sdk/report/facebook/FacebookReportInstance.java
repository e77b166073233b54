/*
 * Sends the SDK's analytics calls to the Facebook App Events logger, each gated by a boolean
 * switch in the Facebook report config. ReportFacebookModuleService gets the singleton, calls
 * activate with the app ID and config, and then registers it with ReportManager. Each path that
 * logs first passes checkConfig, which throws until activate has stored a config with event
 * switches. A method then returns quietly when its own switch is off. Some calls map to standard
 * App Events names, others to custom names, and several interface methods have empty bodies here.
 */
package com.ixriza.sdk.report.facebook;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.ixriza.sdk.callback.report.OnAdvertisingStrategyListener;
import com.ixriza.sdk.callback.report.bean.IxriZaDataPlatform;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.report.base.IReportInstance;
import com.ixriza.sdk.report.base.ReportBaseInfoUtils;
import com.ixriza.sdk.report.base.ReportManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;

public class FacebookReportInstance implements IReportInstance {

    /**
     * Created lazily as the single instance. It is volatile so that the double-checked lock in
     * getInstance hands other threads a fully built object.
     */
    private static volatile FacebookReportInstance instance;

    /**
     * The outer null check avoids taking the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each building an instance.
     */
    public static FacebookReportInstance getInstance() {
        if (instance == null) {
            synchronized (FacebookReportInstance.class) {
                if (instance == null) {
                    instance = new FacebookReportInstance();
                }
            }
        }
        return instance;
    }

    /**
     * Null until activate runs. Logging methods dereference it directly, relying on checkConfig to
     * reject calls made before activate has stored a config.
     */
    private AppEventsLogger logger;

    /**
     * Set by activate. Its eventStatus holds one boolean switch per event and is read on every
     * report call.
     */
    private SDKConfig.FacebookReportConfig config;

    private FacebookReportInstance() {

    }

    /**
     * Throws IllegalArgumentException when activate has not run or the config has no eventStatus.
     * This surfaces a setup error instead of a NullPointerException on the switch reads below.
     */
    private void checkConfig() {
        if (config == null || config.eventStatus == null) {
            throw new IllegalArgumentException("\u8bf7\u68c0\u67e5onemt-sdk-config.json\u914d\u7f6e\u6587\u4ef6\u7684report.facebook\u5185\u5bb9\u662f\u5426\u6b63\u786e\uff01");
        }
    }

    /**
     * Stores the config before creating the logger, then activates App Events for the given app ID
     * on the SDK's Application. It must run before any report method.
     */
    void activate(String facebookAppId, SDKConfig.FacebookReportConfig config) {
        this.config = config;
        Application application = IxriZaCore.getApplication();
        AppEventsLogger.activateApp(application, facebookAppId);
        logger = AppEventsLogger.newLogger(application);
    }

    @Override
    public IxriZaDataPlatform getPlatformName() {
        return IxriZaDataPlatform.FACEBOOK;
    }

    @Override
    public void reportAddToCart() {
        checkConfig();
        if (config.eventStatus.AddtoCart) {
            logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART);
        }
    }

    @Override
    public void reportAlliance() {
        checkConfig();
        if (!config.eventStatus.Alliance) {
            return;
        }
        // Custom names like this one are sent without parameters.
        logger.logEvent("Alliance", null);
    }

    @Override
    public void reportCancelPay() {
        checkConfig();
        if (!config.eventStatus.CancelPay) {
            return;
        }
        logger.logEvent("CancelPay", null);
    }

    @Override
    public void reportConsumerGold() {
        checkConfig();
        if (!config.eventStatus.ConsumerGold) {
            return;
        }
        // Reported under the custom name SpendVirtualCurrency rather than a standard App Events
        // constant.
        logger.logEvent("SpendVirtualCurrency", null);
    }

    /**
     * No per-event switch applies here. Once checkConfig passes, any name and bundle the caller
     * gives go straight to the logger.
     */
    @Override
    public void reportCustomEvent(String eventName, Bundle bundle) {
        checkConfig();
        logger.logEvent(eventName, bundle);
    }

    @Override
    public void reportEnterGameStore() {
        // Delegates with null params, so reportEnterGameStore(Map) logs SelectContent without a
        // bundle.
        reportEnterGameStore(null);
    }

    @Override
    public void reportEnterGiftBagStore() {
        checkConfig();
        if (!config.eventStatus.EnterGiftBagStore) {
            return;
        }
        logger.logEvent("PresentOffer", null);
    }

    @Override
    public void reportFinishGuide() {
        checkConfig();
        if (!config.eventStatus.FinishGuide) {
            return;
        }
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL, null);
    }

    @Override
    public void reportGetGift() {
        checkConfig();
        if (!config.eventStatus.GetGift) {
            return;
        }
        logger.logEvent("GetGift", null);
    }

    @Override
    public void reportJoinGroup() {
        checkConfig();
        if (!config.eventStatus.JoinGroup) {
            return;
        }
        logger.logEvent("JoinGroup", null);
    }

    @Override
    public void reportLevelUp(String level) {
        checkConfig();
        if (!config.eventStatus.LevelUp) {
            return;
        }
        // Each level-up logs two events: the standard achieved-level event carrying the level as a
        // parameter, and a custom event whose name embeds the level. For example, level "12" also
        // logs LevelUp12.
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_LEVEL, level);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, bundle);
        logger.logEvent("LevelUp" + level);
    }

    @Override
    public void reportOnline() {
        checkConfig();
        if (!config.eventStatus.Online) {
            return;
        }
        logger.logEvent("Online");
    }

    @Override
    public void reportPay(String currencyAmount) {
        // Treats the amount as US dollars and sends no product parameters.
        reportPurchase(currencyAmount, "USD", null);
    }

    @Override
    public void reportPurchase(String currencyAmount, String currencyId, Map<String, Object> eventParams) {
        // Logs through logPurchase. The amount string is parsed leniently, and the currency falls
        // back to USD when it is absent or not a known currency code.
        checkConfig();
        if (!config.eventStatus.Pay) {
            return;
        }
        // A null or non-numeric amount such as "abc" makes parseFloat throw. The catch leaves the
        // amount at 0, and the purchase is still logged.
        float currency = 0f;
        try {
            currency = Float.parseFloat(currencyAmount);
        } catch (Exception ignore) {
        }
        Bundle bundle = new Bundle();
        // Only productid and pricelevel are read. Both values are cast, so they must be Strings,
        // and empty ones are left out of the bundle.
        if (eventParams != null && eventParams.size() > 0) {
            String productId = (String) eventParams.get("productid");
            String priceLevel = (String) eventParams.get("pricelevel");
            if (!TextUtils.isEmpty(productId)) {
                bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
            }
            if (!TextUtils.isEmpty(priceLevel)) {
                bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, priceLevel);
            }
        }
        // Starts from USD. For example, currencyId "EUR" replaces it, while null, empty or "USD"
        // keep it without a lookup.
        Currency facebookCurrency = Currency.getInstance("USD");
        if (!TextUtils.isEmpty(currencyId) && !TextUtils.equals("USD", currencyId)) {
            // Currency.getInstance throws for an unknown code such as "XYZ". The error is logged
            // and the USD default is kept.
            try {
                facebookCurrency = Currency.getInstance(currencyId);
            } catch (Throwable throwable) {
                LogUtil.e(Log.getStackTraceString(throwable));
            }
        }
        logger.logPurchase(BigDecimal.valueOf(currency), facebookCurrency, bundle);
    }

    @Override
    public void reportPvp() {
        checkConfig();
        if (!config.eventStatus.Pvp) {
            return;
        }
        logger.logEvent("PostScore", null);
    }

    @Override
    public void reportRegister() {
        checkConfig();
        if (!config.eventStatus.Register) {
            return;
        }
        logger.logEvent("Register");
    }

    @Override
    public void reportRetentions(int day) {
        checkConfig();
        // Only days 2, 3 and 7 log anything. Any other value reaches default and does nothing.
        switch (day) {
            case 2:
                if (config.eventStatus.Day2Active) {
                    logger.logEvent("Day2Active");
                }
                // Runs on every day-2 call even when Day2Active is off, because reportSpendCredits
                // checks its own SpendCredits switch.
                reportSpendCredits();
                break;
            case 3:
                if (config.eventStatus.Day3Active) {
                    logger.logEvent("Day3Active");
                }
                break;
            case 7:
                if (config.eventStatus.Day7Active) {
                    logger.logEvent("Day7Active");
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
                logger.logEvent("MaleFirstOnline");
            }
        } else if (roleGender == 2) {
            if (config.eventStatus.FemaleFirstOnline) {
                logger.logEvent("FemaleFirstOnline");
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
            logger.logEvent(eventName);
        }
    }

    @Override
    public void reportShare() {
        checkConfig();
        if (!config.eventStatus.Share) {
            return;
        }
        logger.logEvent("Share", null);
    }

    @Override
    public void reportStartCheckOut() {
        checkConfig();
        if (!config.eventStatus.StartCheckOut) {
            return;
        }
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, null);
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
    public void reportClientEvent(String eventName, Map<String, Object> params) {

    }

    @Override
    public void reportEvent(String eventName, Map<String, String> params) {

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

        // The bundle stays null unless params has entries. Each of content, contentid, contenttype
        // and currency is copied to its App Events parameter only when it is a non-empty String.
        Bundle bundle = null;
        if (eventParams != null && eventParams.size() > 0) {
            bundle = new Bundle();
            String content = (String) eventParams.get("content");
            String contentId = (String) eventParams.get("contentid");
            String contentType = (String) eventParams.get("contenttype");
            String currencyType = (String) eventParams.get("currency");

            if (!TextUtils.isEmpty(content)) {
                bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, content);
            }
            if (!TextUtils.isEmpty(contentId)) {
                bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            }
            if (!TextUtils.isEmpty(contentType)) {
                bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            }
            if (!TextUtils.isEmpty(currencyType)) {
                bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currencyType);
            }
        }
        // Logged under the custom name SelectContent, with or without a bundle.
        logger.logEvent("SelectContent", bundle);
    }

    @Override
    public void reportChannel(Map<String, Object> params) {

    }

    @Override
    public void getAdvertisingStrategy(Map<String, Object> eventParams, OnAdvertisingStrategyListener listener) {

    }

    /**
     * Logs the spent-credits event to Facebook and also passes a SpendCredits custom event to
     * ReportManager with a platform list holding only IXRIZA. It is called only from
     * reportRetentions for day 2, after checkConfig has already passed.
     */
    private void reportSpendCredits() {
        if (config.eventStatus.SpendCredits) {
            logger.logEvent("fb_mobile_spent_credits");
            List<String> platformNames = new ArrayList<>();
            platformNames.add(IxriZaDataPlatform.IXRIZA.getName());
            ReportManager.getInstance().reportCustomEvent("SpendCredits", null, platformNames);
        }
    }
}
