/*
 * Connects the SDK's reporting interface to the CTKLibrary singleton. getInstance lazily creates
 * one shared instance, and configureCtk must run first: it picks an API host for the current HTTP
 * environment, pushes language and version fields, then calls initCTK. Each report method then
 * builds a small string-keyed map and passes it to the matching CTKLibrary call. Many named events
 * go through reportSdkReport with the table l_sdk_reportevent. The report methods catch exceptions
 * from their CTKLibrary calls and log the stack trace instead of throwing.
 */
package com.ixriza.sdk.report.ctk;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixriza.ctk.CTKLibrary;
import com.ixriza.ctk.listener.AdvertisingStrategyListener;
import com.ixriza.ctk.model.AdvertisingStrategyModel;
import com.ixriza.sdk.callback.report.OnAdvertisingStrategyListener;
import com.ixriza.sdk.callback.report.bean.IxriZaDataPlatform;
import com.ixriza.sdk.component.daemon.IxriZaDaemonUtil;
import com.ixriza.sdk.component.util.DateTimeUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.provider.AccountProvider;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.core.util.ThreadPool;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.report.base.IReportChannelDeviceInfoInstance;
import com.ixriza.sdk.report.base.IReportInstance;
import com.ixriza.sdk.report.base.ReportBaseInfoUtils;
import com.ixriza.sdk.report.base.ReportChannelDeviceInfoManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CtkReportInstance implements IReportInstance {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile CtkReportInstance instance = null;

    private CtkReportInstance() {
    }

    public static CtkReportInstance getInstance() {
        // The first check avoids locking once the instance exists. The second check, made under
        // the lock, stops two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (CtkReportInstance.class) {
                if (null == instance) {
                    instance = new CtkReportInstance();
                }
            }
        }
        return instance;
    }

    /**
     * Package-private; ReportCtkModuleService.initModule calls it before registering this instance
     * and reporting activation, so it runs before any report.
     */
    void configureCtk(SDKConfig config) {
        // Takes the first urlHosts entry named "ctkReport". If the list is null or empty, or no
        // name matches, this stays null and the host below stays empty.
        SDKConfig.UrlHostConfig urlHostConfig = null;
        if (config.urlHosts != null && config.urlHosts.size() > 0) {
            for (SDKConfig.UrlHostConfig urlHost : config.urlHosts) {
                if (TextUtils.equals(urlHost.name, "ctkReport")) {
                    urlHostConfig = urlHost;
                    break;
                }
            }
        }

        // An empty host means no override: the guard before setApiHostname skips it. An
        // environment other than the three checked also leaves it empty.
        String host = "";
        // DEBUG and BETA switch CTKLibrary to the matching environment and turn on debug mode.
        // RELEASE only selects the production url.
        if (IxriZaCore.getHttpEnvironment() == OneMTSDKHttpEnvironment.DEBUG) {
            CTKLibrary.getInstance().setDebugEnvironment();
            CTKLibrary.getInstance().setDebug(true);
            host = urlHostConfig == null ? "" : urlHostConfig.debugUrl;
        } else if (IxriZaCore.getHttpEnvironment() == OneMTSDKHttpEnvironment.BETA) {
            CTKLibrary.getInstance().setBetaEnvironment();
            CTKLibrary.getInstance().setDebug(true);
            host = urlHostConfig == null ? "" : urlHostConfig.betaUrl;
        } else if (IxriZaCore.getHttpEnvironment() == OneMTSDKHttpEnvironment.RELEASE) {
            host = urlHostConfig == null ? "" : urlHostConfig.url;
        }

        // The China flag is only ever set to true here and is never cleared.
        if (IxriZaCore.getChinaVersion()) {
            CTKLibrary.getInstance().setChinaVersion(true);
        }

        // The game language is refreshed again whenever ReportCtkModuleService receives a
        // ChangeLanguageEvent.
        CTKLibrary.getInstance().setGameLang(IxriZaCore.getGameLanguageStr());
        CTKLibrary.getInstance().setDeviceLang(ReportBaseInfoUtils.getDeviceLanguageForAdReport());
        CTKLibrary.getInstance().setAppVersion(IxriZaCore.getAppVersion());
        CTKLibrary.getInstance().setSdkVersion(IxriZaCore.getSdkVersion());
        CTKLibrary.getInstance().setGameVersion(IxriZaCore.getGameVersion());
        if (!TextUtils.isEmpty(host)) {
            CTKLibrary.setApiHostname(host);
        }

        Application application = IxriZaCore.getApplication();
        SDKConfig.CtkReportConfig ctkReportConfig = config.ctkReport;
        String gameAppId = IxriZaCore.getGameAppId();
        String originAppKey = IxriZaDaemonUtil.getOriginAppKey();
        String channel = IxriZaCore.getGameChannel();
        // Runs after all the setters above, so initialization sees the chosen environment,
        // hostname and version fields.
        CTKLibrary.getInstance().initCTK(application, gameAppId, originAppKey, channel);
    }
    @Override
    public void getAdvertisingStrategy(Map<String, Object> map, final OnAdvertisingStrategyListener strategyListener) {
        try {
            // The result arrives through the CTKLibrary callback. A null listener drops it.
            CTKLibrary.getInstance().getAdvertisingStrategy(map, new AdvertisingStrategyListener() {
                @Override
                public void advertisingStrategy(AdvertisingStrategyModel model) {
                    if (strategyListener != null) {
                        // Only flag 1 maps to true. For example, flag 0 or 2 reports false along
                        // with the success value.
                        strategyListener.onAdvertisingStrategy(model.isSuccess(), model.getFlag() == 1);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public IxriZaDataPlatform getPlatformName() {
        return IxriZaDataPlatform.IXRIZA;
    }

    @Override
    public void reportActivate() {
        HashMap<String, Object> map = new HashMap<>();
        try {
            // Sends an empty map, so CTKLibrary gets no caller-supplied fields for activation.
            CTKLibrary.getInstance().reportActivate(map);

            reportSdkReport("l_sdk_reportevent", "Install");

            // Identifiers are read on a separate named thread that is started and not joined.
            // reportActivate returns before the Gainadid event carrying sdid, its source and the
            // real-time adid is sent.
            ThreadPool.newNamedThread("ctk-Gainadid", new Runnable() {
                @Override
                public void run() {
                    // This map shadows the outer empty one. It is sent through the map overload,
                    // which catches its own exceptions.
                    Map<String, Object> map = new HashMap<>(16);
                    map.put("sdid", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdId());
                    map.put("sdidsource", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdidSource());
                    map.put("adid", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getRealTimeAdId());
                    map.put("tablename", "l_sdk_reportevent");
                    map.put("eventname", "Gainadid");
                    reportSdkReport(map);
                }
            }).start();

        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    @Override
    public void reportAddToCart() {
        reportSdkReport("l_sdk_reportevent", "AddtoCart");
    }

    @Override
    public void reportAlliance() {
    }

    @Override
    public void reportCancelPay() {
    }

    @Override
    public void reportChannel(Map<String, Object> map) {
        try {
            CTKLibrary.getInstance().reportChannel(map);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    @Override
    public void reportClientEvent(String eventType, Map<String, Object> map) {
        try {
            CTKLibrary.getInstance().reportClient(eventType, map);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void reportConsumerGold() {
    }

    @Override
    public void reportCustomEvent(String eventName, Bundle params) {
        try {
            // Bundle entries with null values are skipped. The remaining entries are serialized
            // into one JSON string under eventargs, so a null or empty Bundle sends a serialized
            // empty map.
            Map<String, Object> events = new HashMap<>(16);
            Map<String, Object> map = new HashMap<>(3);
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    Object value = params.get(key);
                    if (value != null) {
                        events.put(key, value);
                    }
                }
            }
            String jsonEvents = GsonUtil.toJsonStr(events);
            map.put("eventargs", jsonEvents);
            map.put("tablename", "l_sdk_reportevent");
            map.put("eventname", eventName);

            CTKLibrary.getInstance().reportSdkReport(map);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void reportEnterGameStore() {
    }

    @Override
    public void reportEnterGameStore(Map<String, Object> map) {
    }

    @Override
    public void reportEnterGiftBagStore() {
    }

    @Override
    public void reportError(String errorType, String errorMessage) {
        try {
            Map<String, Object> map = new HashMap<>();
            // CTKLibrary.logError receives the error type under the key eventName and the text
            // under message.
            map.put("eventName", errorType);
            map.put("message", errorMessage);

            CTKLibrary.getInstance().logError(map);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void reportEvent(String eventName, Map<String, String> extra) {
        // Copies the string extras into an Object-valued map to match the logEvent signature. A
        // null extra sends an empty map.
        Map<String, Object> firebaseMap = new HashMap<>();
        try {
            if (extra != null)
                firebaseMap.putAll(extra);

            CTKLibrary.getInstance().logEvent(eventName, firebaseMap);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void reportFinishGuide() {
        try {
            Map<String, Object> map = new HashMap<>();
            // The guide report identifies the player by account user id, game server id and game
            // player id.
            map.put("userid", AccountProvider.getUserId());
            map.put("serverid", IxriZaCore.getGameServerId());
            map.put("gameuserid", IxriZaCore.getGamePlayerId());

            CTKLibrary.getInstance().reportGuide(map);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    @Override
    public void reportGetGift() {
    }

    @Override
    public void reportJoinGroup() {
    }

    @Override
    public void reportLevelUp(String s) {
    }

    @Override
    public void reportLogin() {
        try {
            Map<String, Object> map = new HashMap<>();
            // A fresh random UUID, upper-cased, is created for each call, so two logins in a row
            // send different uuid values.
            String uuid = UUID.randomUUID().toString().toUpperCase();
            map.put("userid", AccountProvider.getUserId());
            map.put("uuid", uuid);

            CTKLibrary.getInstance().reportLogin(map);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    @Override
    public void reportOnline() {
        // Pushes the current game version again before each online report, so a version set after
        // configureCtk is picked up. Any exception here is ignored without logging, and the report
        // below still runs.
        try {
            CTKLibrary.getInstance().setGameVersion(IxriZaCore.getGameVersion());
        } catch (Exception e) {
        }

        try {
            Map<String, Object> map = new HashMap<>();
            map.put("userid", AccountProvider.getUserId());
            map.put("serverid", IxriZaCore.getGameServerId());
            map.put("gameuserid", IxriZaCore.getGamePlayerId());

            CTKLibrary.getInstance().reportOnline(map);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    @Override
    public void reportPay(String s) {
    }

    @Override
    public void reportPurchase(String productId, String productName, Map<String, Object> map) {
    }

    @Override
    public void reportPvp() {
    }

    @Override
    public void reportRegister() {
    }

    @Override
    public void reportRetentions(int i) {
    }

    @Override
    public void reportRoleGender(int role) {
        // Role 1 sends MaleFirstOnline and role 2 sends FemaleFirstOnline. Any other value sends
        // nothing.
        if (role == 1) {
            reportSdkReport("l_sdk_reportevent", "MaleFirstOnline");
        } else if (role == 2) {
            reportSdkReport("l_sdk_reportevent", "FemaleFirstOnline");
        }
    }

    @Override
    public void reportRoleGenderRetention(int role, int dayOfRetention) {
        // The helper derives the event name from role and retention day. A null or empty name
        // means no event is sent for that pair.
        String eventName = ReportBaseInfoUtils.roleGenderRetentionEventName(role, dayOfRetention);
        if (!TextUtils.isEmpty(eventName)) {
            reportSdkReport("l_sdk_reportevent", eventName);
        }
    }

    @Override
    public void reportSdkReport(String eventTableName, String eventName) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("tablename", eventTableName);
            map.put("eventname", eventName);
            CTKLibrary.getInstance().reportSdkReport(map);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    @Override
    public void reportShare() {
    }

    @Override
    public void reportStartCheckOut() {
    }

    @Override
    public void reportStartup() {
        String partner = ReportChannelDeviceInfoManager.getInstance().getPartnerName();
        // Without a partner name, startup is not reported at all; only an error is logged.
        if (TextUtils.isEmpty(partner)) {
            LogUtil.e("report startup no partner name");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // Start time in seconds, sent as a decimal string.
        String startTime = String.valueOf(DateTimeUtil.getCurrentTimeBySecond());
        String userId = AccountProvider.getUserId();
        String adId = null;
        // The partner device id comes from that partner's device-info instance. A missing instance
        // or a null adid becomes an empty string below.
        IReportChannelDeviceInfoInstance deviceInfoInstance = ReportChannelDeviceInfoManager.getInstance().
                getChannelDeviceInfoInstance(partner);
        if (deviceInfoInstance != null) {
            adId = deviceInfoInstance.getAdid();
        }

        map.put("starttime", startTime);
        // A null user id is sent as an empty string, so the map never holds null values.
        map.put("userid", userId == null ? "" : userId);
        map.put("partner", partner);
        map.put("partner_deviceid", adId == null ? "" : adId);

        try {
            CTKLibrary.getInstance().reportStartup(map);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void reportSdkReport(Map<String, Object> map) {
        try {
            // Sends the caller's map unchanged, with no table or event name added.
            CTKLibrary.getInstance().reportSdkReport(map);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }


}
