package com.ixriza.sdk.report.base;

import android.os.Bundle;

import com.ixriza.sdk.callback.report.OnAdvertisingStrategyListener;
import com.ixriza.sdk.callback.report.bean.IxriZaDataPlatform;

import java.util.Map;

/**
 * 一个数据上报平台，{@link ReportManager} 把上报分发给平台名被点到的实例
 */
public interface IReportInstance {

    IxriZaDataPlatform getPlatformName();

    void reportActivate();

    void reportRegister();

    void reportLogin();

    void reportOnline();

    void reportStartup();

    void reportLevelUp(String level);

    void reportGetGift();

    void reportFinishGuide();

    void reportPay(String data);

    void reportStartCheckOut();

    void reportCancelPay();

    void reportPvp();

    void reportShare();

    void reportAlliance();

    void reportJoinGroup();

    void reportConsumerGold();

    void reportEnterGameStore();

    void reportEnterGiftBagStore();

    void reportRoleGender(int gender);

    void reportRoleGenderRetention(int gender, int days);

    void reportRetentions(int days);

    void reportChannel(Map<String, Object> params);

    void reportCustomEvent(String eventName, Bundle params);

    void reportClientEvent(String eventName, Map<String, Object> params);

    void reportSdkReport(String tableName, String eventName);

    void reportSdkReport(Map<String, Object> params);

    void reportError(String errorName, String errorMsg);

    void reportEvent(String eventName, Map<String, String> eventArgs);

    default void reportAddToCart() {
    }

    default void reportEnterGameStore(Map<String, Object> params) {
    }

    default void reportPurchase(String currencyAmount, String currencyId, Map<String, Object> params) {
    }

    default void getAdvertisingStrategy(Map<String, Object> params, OnAdvertisingStrategyListener listener) {
    }
}
