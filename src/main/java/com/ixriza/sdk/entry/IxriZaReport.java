/*
 * Static facade for analytics reporting: every method forwards its arguments to the ReportManager
 * singleton, except that logEvent first replaces a null map with an empty one. In each call, a
 * NoClassDefFoundError, thrown when the reporting module's classes are absent at runtime, is
 * written with its stack trace to LogUtil. Other Throwables (only Exceptions, in logEvent) go to
 * IxriZaLogger instead of reaching the caller. The four deprecated report overloads differ only in
 * taking custom values as a Map or a Bundle and event parameters as varargs or a List. The
 * remaining methods cover fixed game events, purchases, custom events, advertising strategy
 * queries and external log points.
 */
package com.ixriza.sdk.entry;

import android.os.Bundle;
import android.util.Log;

import com.ixriza.sdk.callback.report.OnAdvertisingStrategyListener;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.report.base.ReportManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IxriZaReport {

    /**
     * 上报 SDK 行为数据数据
     *
     * @param eventCode    事件唯一标识
     * @param customValues 自定义字典
     * @param eventParams  自定义参数
     * @deprecated 此方法已弃用
     */
    @Deprecated
    public static void report(String eventCode, Map<String, String> customValues,
                              String... eventParams) {
        try {
            // The eventParams varargs array is passed through as received, so an empty call yields
            // a zero-length array.
            ReportManager.getInstance().report(eventCode, customValues, eventParams);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 上报 SDK 行为数据数据
     *
     * @param eventCode    事件唯一标识
     * @param customValues 自定义字典
     * @param eventParams  自定义参数
     * @deprecated 此方法已弃用
     */
    @Deprecated
    public static void report(String eventCode, Bundle customValues, String... eventParams) {
        try {
            // Bundle counterpart of the varargs overload above, with the same error handling.
            ReportManager.getInstance().report(eventCode, customValues, eventParams);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 上报 SDK 行为数据数据
     *
     * @param eventCode   事件唯一标识
     * @param eventParams 自定义参数
     * @deprecated 此方法已弃用
     */
    @Deprecated
    public static void report(String eventCode, Map<String, String> customValues, List<String> eventParams) {
        try {
            // Map and List counterpart; the list reference is forwarded as given.
            ReportManager.getInstance().report(eventCode, customValues, eventParams);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 上报 SDK 行为数据数据
     *
     * @param eventCode   事件唯一标识
     * @param eventParams 自定义参数
     * @deprecated 此方法已弃用
     */
    @Deprecated
    public static void report(String eventCode, Bundle customValues, List<String> eventParams) {
        try {
            // Bundle and List counterpart, the last of the four deprecated forms.
            ReportManager.getInstance().report(eventCode, customValues, eventParams);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportCancelPay() {
        try {
            // Carries no data from the caller; the event is triggered by the call alone.
            ReportManager.getInstance().reportCancelPay();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportPay(String orderNumber) {
        try {
            // The order number is forwarded as given, with no check here for null or empty.
            ReportManager.getInstance().reportPay(orderNumber);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportEnterGiftBagStore() {
        try {
            ReportManager.getInstance().reportEnterGiftBagStore();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportEnterGameStore() {
        try {
            // The no-argument form. The overload below adds custom values.
            ReportManager.getInstance().reportEnterGameStore();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportEnterGameStore(Map<String, Object> customValues) {
        try {
            // customValues is a Map of Object values, unlike the String-valued maps of the
            // deprecated report overloads.
            ReportManager.getInstance().reportEnterGameStore(customValues);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportFinishGuide() {
        try {
            ReportManager.getInstance().reportFinishGuide();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportStartCheckOut() {
        try {
            ReportManager.getInstance().reportStartCheckOut();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportShare() {
        try {
            ReportManager.getInstance().reportShare();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportGetGift() {
        try {
            ReportManager.getInstance().reportGetGift();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportLevelUp(String level) {
        try {
            // level is a String, so a numeric level has to be converted by the caller before this
            // call.
            ReportManager.getInstance().reportLevelUp(level);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportAddToCart() {
        try {
            ReportManager.getInstance().reportAddToCart();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportPvp() {
        try {
            ReportManager.getInstance().reportPvp();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportAlliance() {
        try {
            ReportManager.getInstance().reportAlliance();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportJoinGroup() {
        try {
            ReportManager.getInstance().reportJoinGroup();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportConsumerGold() {
        try {
            ReportManager.getInstance().reportConsumerGold();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void getAdvertisingStrategy(OnAdvertisingStrategyListener listener) {
        try {
            // The strategy arrives only through listener. This method returns nothing and never
            // calls the listener itself, so a failure caught here leaves the listener untouched by
            // this method.
            ReportManager.getInstance().getAdvertisingStrategy(listener);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void getAdvertisingStrategy(Map<String, Object> data, OnAdvertisingStrategyListener listener) {
        try {
            // Same query, with an extra data map passed along to ReportManager unchanged.
            ReportManager.getInstance().getAdvertisingStrategy(data, listener);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 上报购买
     *
     * @param productId 商品ID
     * @param price     商品价格
     * @param params    自定义属性
     */
    public static void reportPurchase(String productId, String price,
                                      Map<String, Object> params) {
        try {
            // price is taken as a String and passed on without parsing. params may carry any
            // Object values.
            ReportManager.getInstance().reportPurchase(productId, price, params);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void reportCustom(String eventName, Map<String, String> hashMap, List<String> keywords) {
        try {
            // The public name reportCustom maps to ReportManager.reportCustomEvent. keywords
            // travels as a List beside the String-valued map.
            ReportManager.getInstance().reportCustomEvent(eventName, hashMap, keywords);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 外部 SDK 日志埋点
     *
     * @param eventType 事件类型, eg: 成就，新手引导
     * @param reportMap 自定义需要上传的字段
     */
    public static void logEvent(String eventType, Map<String, String> reportMap) {
        // A null map becomes an empty HashMap, so reportEvent always receives a non-null map. A
        // map supplied by the caller, empty or not, is passed as is.
        if (reportMap == null) {
            reportMap = new HashMap<>();
        }
        try {
            ReportManager.getInstance().reportEvent(eventType, reportMap);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Exception t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 外部 SDK 日志埋点
     *
     * @param errorName   错误提示的自定义标题
     * @param stackReason 把详细错误栈如实传递进来
     */
    public static void logError(String errorName, String stackReason) {
        try {
            // The stack trace travels as plain text, not as a Throwable, so the caller must format
            // it before calling.
            ReportManager.getInstance().reportError(errorName, stackReason);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 外部 SDK 日志埋点
     *
     * @param eventKey  事件唯一标识
     * @param reportMap 自定义需要上传的字段
     */
    public static void logClient(String eventKey, Map<String, Object> reportMap) {
        try {
            // reportMap gets no null replacement here, unlike logEvent.
            ReportManager.getInstance().reportClientEvent(eventKey, reportMap);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }
}
