package com.ixriza.sdk.report.base;

import android.os.Bundle;
import android.util.Log;

import com.ixriza.sdk.callback.report.OnAdvertisingStrategyListener;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.service.eventbus.GameOnlineEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 数据上报的统一入口：各上报模块在初始化时登记自己的 {@link IReportInstance}，
 * 角色上线时上报在线；每次上报交给所有实例，或只交给调用点名的平台（{@link com.ixriza.sdk.callback.report.bean.IxriZaDataPlatform#getName()}）
 */
public class ReportManager {

    private interface ReportCall {
        void call(IReportInstance instance);
    }

    private static final ReportManager INSTANCE = new ReportManager();

    private final List<IReportInstance> instances = new CopyOnWriteArrayList<>();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    private ReportManager() {
        EventBus.getDefault().register(this);
    }

    /**
     * 游戏角色上线（或重连）时上报在线
     */
    @Subscribe
    public void onGameOnline(GameOnlineEvent event) {
        reportOnline();
    }

    public void registerReportInstance(IReportInstance instance) {
        if (instance != null && !instances.contains(instance)) {
            instances.add(instance);
        }
    }

    /**
     * @param platformNames 平台名，为空时交给所有平台
     */
    private void dispatch(List<String> platformNames, ReportCall call) {
        for (IReportInstance instance : instances) {
            if (platformNames != null && !platformNames.isEmpty()
                    && !platformNames.contains(instance.getPlatformName().getName())) {
                continue;
            }
            try {
                call.call(instance);
            } catch (Throwable t) {
                LogUtil.e(Log.getStackTraceString(t));
            }
        }
    }

    public void reportActivate() {
        dispatch(null, instance -> instance.reportActivate());
    }

    public void reportRegister() {
        dispatch(null, instance -> instance.reportRegister());
    }

    public void reportLogin() {
        dispatch(null, instance -> instance.reportLogin());
    }

    public void reportOnline() {
        dispatch(null, instance -> instance.reportOnline());
    }

    public void reportStartup() {
        dispatch(null, instance -> instance.reportStartup());
    }

    public void reportGetGift() {
        dispatch(null, instance -> instance.reportGetGift());
    }

    public void reportFinishGuide() {
        dispatch(null, instance -> instance.reportFinishGuide());
    }

    public void reportStartCheckOut() {
        dispatch(null, instance -> instance.reportStartCheckOut());
    }

    public void reportCancelPay() {
        dispatch(null, instance -> instance.reportCancelPay());
    }

    public void reportPvp() {
        dispatch(null, instance -> instance.reportPvp());
    }

    public void reportShare() {
        dispatch(null, instance -> instance.reportShare());
    }

    public void reportAlliance() {
        dispatch(null, instance -> instance.reportAlliance());
    }

    public void reportJoinGroup() {
        dispatch(null, instance -> instance.reportJoinGroup());
    }

    public void reportConsumerGold() {
        dispatch(null, instance -> instance.reportConsumerGold());
    }

    public void reportEnterGameStore() {
        dispatch(null, instance -> instance.reportEnterGameStore());
    }

    public void reportEnterGiftBagStore() {
        dispatch(null, instance -> instance.reportEnterGiftBagStore());
    }

    public void reportAddToCart() {
        dispatch(null, instance -> instance.reportAddToCart());
    }

    public void reportLevelUp(String level) {
        dispatch(null, instance -> instance.reportLevelUp(level));
    }

    public void reportPay(String data) {
        dispatch(null, instance -> instance.reportPay(data));
    }

    public void reportRoleGender(int gender) {
        dispatch(null, instance -> instance.reportRoleGender(gender));
    }

    public void reportRoleGenderRetention(int gender, int days) {
        dispatch(null, instance -> instance.reportRoleGenderRetention(gender, days));
    }

    public void reportRetentions(int days) {
        dispatch(null, instance -> instance.reportRetentions(days));
    }

    public void reportChannel(Map<String, Object> params) {
        dispatch(null, instance -> instance.reportChannel(params));
    }

    public void reportEnterGameStore(Map<String, Object> params) {
        dispatch(null, instance -> instance.reportEnterGameStore(params));
    }

    /**
     * @param productId 商品ID，以 productid 放进参数里
     * @param price     商品价格
     */
    public void reportPurchase(String productId, String price, Map<String, Object> params) {
        Map<String, Object> eventParams = params == null ? new HashMap<>() : new HashMap<>(params);
        eventParams.put("productid", productId);
        Object currency = eventParams.get("currency");
        dispatch(null, instance -> instance.reportPurchase(price,
                currency == null ? null : String.valueOf(currency), eventParams));
    }

    public void reportClientEvent(String eventName, Map<String, Object> params) {
        dispatch(null, instance -> instance.reportClientEvent(eventName, params));
    }

    public void reportSdkReport(String tableName, String eventName) {
        dispatch(null, instance -> instance.reportSdkReport(tableName, eventName));
    }

    public void reportSdkReport(Map<String, Object> params) {
        dispatch(null, instance -> instance.reportSdkReport(params));
    }

    public void reportError(String errorName, String errorMsg) {
        dispatch(null, instance -> instance.reportError(errorName, errorMsg));
    }

    public void reportEvent(String eventName, Map<String, String> eventArgs) {
        dispatch(null, instance -> instance.reportEvent(eventName, eventArgs));
    }

    public void getAdvertisingStrategy(OnAdvertisingStrategyListener listener) {
        getAdvertisingStrategy(new HashMap<String, Object>(), listener);
    }

    public void getAdvertisingStrategy(Map<String, Object> params, OnAdvertisingStrategyListener listener) {
        dispatch(null, instance -> instance.getAdvertisingStrategy(params, listener));
    }

    /**
     * 自定义事件，只交给 platformNames 点名的平台
     */
    public void reportCustomEvent(String eventName, Map<String, String> params, List<String> platformNames) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        report(eventName, bundle, platformNames);
    }

    public void report(String eventCode, Map<String, String> customValues, String... platformNames) {
        reportCustomEvent(eventCode, customValues, platformNames == null ? null : Arrays.asList(platformNames));
    }

    public void report(String eventCode, Bundle customValues, String... platformNames) {
        report(eventCode, customValues, platformNames == null ? null : Arrays.asList(platformNames));
    }

    public void report(String eventCode, Map<String, String> customValues, List<String> platformNames) {
        reportCustomEvent(eventCode, customValues, platformNames);
    }

    public void report(String eventCode, Bundle customValues, List<String> platformNames) {
        dispatch(platformNames, instance -> instance.reportCustomEvent(eventCode, customValues));
    }
}
