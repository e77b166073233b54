package com.ixriza.sdk.component.logger;

import android.content.Context;
import android.util.Log;

import com.ixriza.sdk.component.util.LogUtil;

import java.util.Map;

/**
 * SDK 日志上报入口：logInfo 为普通日志（入库、攒批上报，受 infoEnable 开关控制），
 * logError / logFatal 为错误日志（立即上报，受 errorEnable 开关控制）
 */
public class IxriZaLogger {

    public static final String EVENT_ERROR = "error";

    public static volatile Context context;
    public static volatile SDKInfoProviderProxy providerProxy;
    public static volatile LogConfig logConfig = new LogConfig.Builder().create();

    public static void init(Context ctx, SDKInfoProviderProxy provider) {
        if (ctx == null) {
            return;
        }
        context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
        providerProxy = provider;
        LoggerManager.getInstance().start();
    }

    public static void setDebugEnvironment() {
        LogConfig.environment = LogConfig.ENVIRONMENT_DEBUG;
        logConfig = rebuild(logConfig);
    }

    public static void setBetaEnvironment() {
        LogConfig.environment = LogConfig.ENVIRONMENT_BETA;
        logConfig = rebuild(logConfig);
    }

    private static LogConfig rebuild(LogConfig old) {
        return new LogConfig.Builder()
                .errorEnable(old.errorEnable)
                .infoEnable(old.infoEnable)
                .pushThresholdCount(old.pushThresholdCount)
                .pushIntervalMs(old.pushIntervalMs)
                .pushCount(old.pushCount)
                .extraHttpHeader(old.extraHttpHeader)
                .logPusher(old.logPusher)
                .create();
    }

    public static void updateLogConfig(LogConfig config) {
        if (config != null) {
            logConfig = config;
        }
    }

    /**
     * 只在本地输出，不上报
     */
    public static void log(String msg) {
        LogUtil.d(LogUtil.TAG_PREFIX + "Logger", msg);
    }

    public static void logInfo(String eventName, Map<String, ?> params) {
        logInfo(eventName, params, null);
    }

    public static void logInfo(String eventName, Map<String, ?> params, Map<String, ?> extra) {
        if (!logConfig.infoEnable) {
            return;
        }
        LoggerManager.getInstance().log(createLogBean(eventName, Priority.NORMAL, null, params, extra));
    }

    /**
     * 不受 infoEnable 开关控制的普通日志，立即上报
     */
    public static void logInfoWithoutSwitch(String eventName, Map<String, ?> params) {
        LoggerManager.getInstance().log(createLogBean(eventName, Priority.HIGH, null, params, null));
    }

    public static void logError(Throwable throwable) {
        logError(throwable, null);
    }

    public static void logError(Throwable throwable, Map<String, ?> extra) {
        if (throwable != null) {
            LogUtil.e(Log.getStackTraceString(throwable));
        }
        if (!logConfig.errorEnable) {
            return;
        }
        LoggerManager.getInstance().log(createLogBean(EVENT_ERROR, Priority.HIGH, throwable, extra, null));
    }

    public static void logFatal(Throwable throwable, Map<String, ?> params, String eventName, String message) {
        if (!logConfig.errorEnable) {
            return;
        }
        LogBean bean = createLogBean(eventName, Priority.HIGH, throwable, params, null);
        if (message != null) {
            bean.eventParams.put("message", message);
        }
        LoggerManager.getInstance().log(bean);
    }

    private static LogBean createLogBean(String eventName, Priority priority, Throwable throwable,
                                         Map<String, ?> params, Map<String, ?> extra) {
        LogBean bean = new LogBean();
        bean.eventName = eventName;
        bean.priority = priority;
        bean.timestamp = String.valueOf(System.currentTimeMillis());
        SDKInfoProviderProxy provider = providerProxy;
        if (provider != null) {
            bean.appInfo.appLang = provider.getAppLang();
            bean.appInfo.channel = provider.getAppInfoChannel();
        }
        if (params != null) {
            bean.eventParams.putAll(params);
        }
        if (extra != null) {
            bean.eventParams.putAll(extra);
        }
        if (throwable != null) {
            bean.eventParams.put("exception", Log.getStackTraceString(throwable));
        }
        return bean;
    }
}
