/*
 * Adapts the report interface to the ad-report backend through a lazily created singleton that
 * forwards events to SdkAdReportManager. Some events go to dedicated endpoints such as activate,
 * login, online, startup, guide, channel, error and event. Others are sent as rows through
 * reportToBigData, with the built-in ones going to table l_sdk_reportevent. Interface methods with
 * empty bodies send nothing. No state is kept here beyond the singleton; network work and channel
 * retry state live in SdkAdReportManager.
 */
package com.ixriza.sdk.report.adreport;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixriza.sdk.callback.report.bean.IxriZaDataPlatform;
import com.ixriza.sdk.component.util.StringUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.util.ThreadPool;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.report.base.IReportInstance;
import com.ixriza.sdk.report.base.ReportBaseInfoUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class IxriZaAdReportInstance implements IReportInstance {

    /**
     * Volatile is needed for the double-checked locking below, so another thread cannot see a
     * reference to a partly built instance.
     */
    private volatile static IxriZaAdReportInstance mInstance;

    private IxriZaAdReportInstance() {

    }

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two threads that both passed the first check from each creating one.
     */
    public static IxriZaAdReportInstance getInstance() {
        if (null == mInstance) {
            synchronized (IxriZaAdReportInstance.class) {
                if (null == mInstance) {
                    mInstance = new IxriZaAdReportInstance();
                }
            }
        }
        return mInstance;
    }

    @Override
    public IxriZaDataPlatform getPlatformName() {
        return IxriZaDataPlatform.IXRIZA;
    }

    void init(SDKConfig config) {

    }

    @Override
    public void reportActivate() {
        // Activation sends two separate requests: the dedicated activate call, and an "Install"
        // row with no extras.
        SdkAdReportManager.getInstance().reportActivate();
        SdkAdReportManager.getInstance().reportToBigData("l_sdk_reportevent", "Install", null);

        // The three identifier lookups run on a named background thread, so the caller does not
        // wait for them; the "Gainadid" row is sent only after all three values are read.
        ThreadPool.newNamedThread("adreport-Gainadid", new Runnable() {
            @Override
            public void run() {
                Map<String, Object> extraParameters = new HashMap<>(16);
                extraParameters.put("sdid", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdId());
                extraParameters.put("sdidsource", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdidSource());
                extraParameters.put("adid", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getRealTimeAdId());
                SdkAdReportManager.getInstance().reportToBigData("l_sdk_reportevent", "Gainadid", extraParameters);
            }
        }).start();
    }

    @Override
    public void reportRegister() {

    }

    @Override
    public void reportLogin() {
        SdkAdReportManager.getInstance().reportLogin();
    }

    @Override
    public void reportOnline() {
        SdkAdReportManager.getInstance().reportOnline();
    }

    @Override
    public void reportLevelUp(String level) {

    }

    @Override
    public void reportStartup() {
        SdkAdReportManager.getInstance().reportStartup();
    }

    @Override
    public void reportGetGift() {

    }

    @Override
    public void reportFinishGuide() {
        SdkAdReportManager.getInstance().reportGuide();
    }

    @Override
    public void reportPay(String data) {

    }

    @Override
    public void reportStartCheckOut() {

    }

    @Override
    public void reportCancelPay() {

    }

    @Override
    public void reportPvp() {

    }

    @Override
    public void reportShare() {

    }

    @Override
    public void reportAlliance() {

    }

    @Override
    public void reportJoinGroup() {

    }

    @Override
    public void reportRoleGender(int gender) {
        // Gender 1 sends MaleFirstOnline and 2 sends FemaleFirstOnline; any other value sends
        // nothing.
        if (gender == 1) {
            SdkAdReportManager.getInstance().reportToBigData("l_sdk_reportevent", "MaleFirstOnline", null);
        } else if (gender == 2) {
            SdkAdReportManager.getInstance().reportToBigData("l_sdk_reportevent", "FemaleFirstOnline", null);
        }
    }

    @Override
    public void reportChannel(Map<String, Object> reportParams) {
        // Only forwards; the retry on failure is handled inside SdkAdReportManager.reportChannel.
        SdkAdReportManager.getInstance().reportChannel(reportParams);
    }

    @Override
    public void reportRetentions(int num) {

    }

    @Override
    public void reportConsumerGold() {

    }

    @Override
    public void reportEnterGameStore() {

    }

    @Override
    public void reportEnterGiftBagStore() {

    }

    @Override
    public void reportRoleGenderRetention(int gender, int days) {
        // The event name is derived from gender and days; a null or empty name means no row is
        // sent.
        String eventName = ReportBaseInfoUtils.roleGenderRetentionEventName(gender, days);
        if (!TextUtils.isEmpty(eventName)) {
            SdkAdReportManager.getInstance().reportToBigData("l_sdk_reportevent", eventName, null);
        }
    }

    @Override
    public void reportCustomEvent(String eventName, Bundle paramBundle) {
        Map<String, Object> map = new HashMap<>(16);
        // Copies only entries with non-null values, so a key whose value is null is absent from
        // the sent JSON; a null or empty bundle leaves the map empty.
        if (paramBundle != null && paramBundle.size() > 0) {
            Set<String> keys = paramBundle.keySet();
            for (String key : keys) {
                Object o = paramBundle.get(key);
                if (o != null) {
                    map.put(key, o);
                }
            }
        }
        Gson gson = new Gson();
        Map<String, Object> extraParameters = new HashMap<>(2);
        // The TypeToken gives Gson the declared Map type; for a bundle {level: 5, name: null} the
        // sent eventargs string is {"level":5}, and for an empty bundle it is {}.
        extraParameters.put("eventargs", gson.toJson(map, new TypeToken<Map<String, Object>>() {
        }.getType()));
        SdkAdReportManager.getInstance().reportToBigData("l_sdk_reportevent", eventName, extraParameters);
    }

    @Override
    public void reportClientEvent(String packagename, Map<String, Object> extraParameters) {

    }

    @Override
    public void reportSdkReport(String tableName, String eventName) {
        SdkAdReportManager.getInstance().reportToBigData(tableName, eventName, null);
    }

    @Override
    public void reportSdkReport(Map<String, Object> extraParameters) {
        // A null map sends nothing.
        if (extraParameters == null) {
            return;
        }
        // Works on a copy, so removing tablename and eventname below does not change the caller's
        // map.
        Map<String, Object> ep = new HashMap<>();
        ep.putAll(extraParameters);
        String tableName = "";
        String eventName = "";
        if (ep.containsKey("tablename")) {
            // The value is cast to String, so a non-String tablename or eventname throws
            // ClassCastException here.
            tableName = (String) ep.remove("tablename");
        }
        if (ep.containsKey("eventname")) {
            eventName = (String) ep.remove("eventname");
        }
        // Both names must be non-empty. For example {tablename: "t", eventname: "e", k: 1} sends
        // table t and event e with extras {k: 1}.
        if (StringUtil.isEmpty(tableName) || StringUtil.isEmpty(eventName)) {
            return;
        }

        SdkAdReportManager.getInstance().reportToBigData(tableName, eventName, ep);
    }

    @Override
    public void reportError(String errorName, String errorMsg) {
        SdkAdReportManager.getInstance().reportError(errorName, errorMsg);
    }

    @Override
    public void reportEvent(String eventName, Map<String, String> eventArgs) {
        SdkAdReportManager.getInstance().reportEvent(eventName, eventArgs);
    }
}
