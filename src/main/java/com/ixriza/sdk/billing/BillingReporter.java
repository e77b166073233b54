package com.ixriza.sdk.billing;

import android.util.Log;

import com.ixriza.sdk.billing.internal.BasePurchaseWrapper;
import com.ixriza.sdk.billing.model.PayInfo;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.provider.ReportProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the billing flow reports: its steps and faults go to the SDK log service, the order events to the
 * business-data (kafka) report, and the checkout / pay / cancel events to the report platforms.
 */
public class BillingReporter {
    private static final String KAFKA_TABLE = "pay";

    public static Map<String, Object> assembleBasicParams(BasePurchaseWrapper<?> wrapper, String code, String message, boolean success) {
        Map<String, Object> params = assembleBasicParams(wrapper == null ? PayInfo.empty() : wrapper.getPayInfo(), code, message, success);
        if (wrapper != null) {
            params.put("payChannel", wrapper.getPayChannel());
            params.put("productType", wrapper.getProductType());
            params.put("orderId", wrapper.getOrderId());
        }
        return params;
    }

    public static Map<String, Object> assembleBasicParams(PayInfo payInfo, String code, String message, boolean success) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("message", message);
        params.put("success", success);
        params.put("sdkVersion", BuildConfig.VERSION_NAME);
        if (payInfo != null) {
            params.put("payChannel", payInfo.getPayChannel());
            params.put("productType", payInfo.getProductType());
            params.put("productId", payInfo.getProductId());
            params.put("gameOrderSn", payInfo.getGameOrderSn());
            params.put("userId", payInfo.getUserId());
        }
        return params;
    }

    public static void reportInfo(String name, Map<String, Object> params) {
        try {
            IxriZaLogger.logInfo(name, toStringMap(params));
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    public static void reportInfo(Throwable throwable) {
        reportError(throwable);
    }

    public static void reportFatal(String name, Map<String, Object> params) {
        try {
            IxriZaLogger.logFatal(null, toStringMap(params), name, "");
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    public static void reportError(Throwable throwable) {
        try {
            IxriZaLogger.logError(throwable);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    /**
     * One step of the store flow: its result code and message, the game order and the store order, and what happened.
     */
    public static void logBillingFlow(int code, String message, String step, String gameOrderSn, String orderSn, String extra) {
        Map<String, Object> params = new HashMap<>(8);
        params.put("code", code);
        params.put("message", message);
        params.put("step", step);
        params.put("gameOrderSn", gameOrderSn);
        params.put("orderSn", orderSn);
        params.put("extra", extra);
        reportInfo("billingFlow", params);
    }

    public static void reportKafka(String event, Map<String, Object> extras, PayInfo payInfo) {
        try {
            Map<String, Object> data = new HashMap<>(extras);
            if (payInfo != null) {
                data.put("productType", payInfo.getProductType());
                data.put("userId", payInfo.getUserId());
                data.put("serverId", payInfo.getServerId());
                data.put("roleId", payInfo.getRoleId());
            }
            ReportProvider.reportBusinessDataToKafka(KAFKA_TABLE, event, data);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    public static void reportPrice(Map<String, String> prices, PayInfo payInfo) {
        reportKafka("price", new HashMap<String, Object>(prices), payInfo);
    }

    public static void reportStartCheckOut() {
        reportEvent("startCheckout", new HashMap<String, Object>());
    }

    public static void reportCancelPay() {
        reportEvent("cancelPay", new HashMap<String, Object>());
    }

    public static void reportPay(String amount, String currency, String productId, String goodsAmount) {
        Map<String, Object> data = new HashMap<>(4);
        data.put("amount", amount);
        data.put("currency", currency);
        data.put("productId", productId);
        data.put("goodsAmount", goodsAmount);
        reportEvent("pay", data);
    }

    private static void reportEvent(String event, Map<String, Object> data) {
        try {
            ReportProvider.reportBusinessData(event, data);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    private static Map<String, String> toStringMap(Map<String, Object> params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                map.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        return map;
    }
}
