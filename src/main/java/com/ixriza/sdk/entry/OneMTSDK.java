/*
 * Main entry point of the SDK. Most setters store game version, channel, review state, language,
 * environment and region in IxriZaCore. init starts logging, initializes each module named in the
 * SDK config through ARouter, and then reports startup. prepare should run before init: it
 * measures how long the identifier takes to complete and stores that time in a static field, which
 * init reads and logs. Language changes are stored in IxriZaCore and broadcast on the default
 * EventBus, and attachBaseContext wraps activity contexts with the stored language's locale.
 * Player online and offline calls, player updates, getAppInfo and getSdkConfig expose or feed the
 * rest.
 */
package com.ixriza.sdk.entry;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixriza.sdk.callback.support.GamePlayerInfoUpdateListener;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IModuleService;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.IxriZaLanguage;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.core.gameplayer.GamePlayerInfoManager;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.http.api.FileUploaderCallback;
import com.ixriza.sdk.core.provider.SocialProvider;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.core.util.LanguageUtil;
import com.ixriza.sdk.core.util.LogSDKInfoProvider;
import com.ixriza.sdk.core.util.LogUploaderUtil;
import com.ixriza.sdk.entry.util.IxrizaContextWrapper;
import com.ixriza.sdk.identifier.IdCompletionCallback;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.report.base.ReportManager;
import com.ixriza.sdk.service.eventbus.ChangeLanguageEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * IxriZa SDK 的统一功能入口
 */
public class OneMTSDK {

    /**
     * Codes that getAppInfo stores under "environment". They are spaced by ten, and release maps
     * to 30.
     */
    private static final int ENV_DEV_CODE = 0;
    private static final int ENV_DEBUG_CODE = 10;
    private static final int ENV_BETA_CODE = 20;
    private static final int ENV_RELEASE_CODE = 30;
    // 版本号
    private static final String SDK_VERSION = "5.2.1";
    // 打包时间
    @SuppressWarnings("unused")
    private static final String BUILD_TIME = "20221102203548";
    // 等待 adid 回调的用时(单位为 ms)
    private static long idCompletionCost;

    /**
     * IxriZa SDK 的 Activity 需要设置 {@link Activity#attachBaseContext(Context)}，请在你的基类 Activity 中调用 {@link OneMTSDK#attachBaseContext(Context)} 这个方法
     *
     * @param baseContext 所在 Activity 参数变量 baseContext
     * @return 返回一个需要的 Context
     */
    public static Context attachBaseContext(Context baseContext) {
        // A null locale means the current game language has no mapping, so the base context is
        // returned unwrapped and keeps its own locale.
        Locale locale = LanguageUtil.getLocaleForLang(IxriZaCore.getGameLanguage());
        return locale == null ? baseContext : IxrizaContextWrapper.wrap(baseContext, locale);
    }

    /**
     * 设置你的游戏版本号
     *
     * @param version 你的游戏版本号
     */
    public static void setGameVersion(String version) {
        IxriZaCore.setGameVersion(version);
    }

    /**
     * 设置你游戏包的渠道
     *
     * @param channel 你游戏包的渠道
     */
    public static void setGameChannel(String channel) {
        IxriZaCore.setGameChannel(channel);
    }

    /**
     * 是否为审核状态
     *
     * @param gameIsReviewing 是否为审核状态
     */
    public static void setGameReviewing(boolean gameIsReviewing) {
        IxriZaCore.setGameReviewing(gameIsReviewing);
    }

    /**
     * 设置 Log 的输出级别
     *
     * @param logLevel 日志输出级别
     */
    public static void setLogLevel(int logLevel) {
        LogUtil.setLogLevel(logLevel);
    }

    /**
     * 设置 OneMTSDK 的网络环境
     *
     * @param environment {@link OneMTSDKHttpEnvironment}
     */
    public static void setAppEnvironment(OneMTSDKHttpEnvironment environment) {
        IxriZaCore.setAppEnvironment(environment);
    }

    /**
     * 该方法已弃用请使用 {@link #setAppEnvironment(OneMTSDKHttpEnvironment)}
     */
    @Deprecated
    public static void setDebugHttpEnvironment() {
        IxriZaCore.setDebugHttpEnvironment();
    }

    /**
     * 该方法已弃用请使用 {@link #setAppEnvironment(OneMTSDKHttpEnvironment)}
     */
    @Deprecated
    public static void setBetaHttpEnvironment() {
        IxriZaCore.setBetaHttpEnvironment();
    }

    /**
     * 是否发布为国内区
     *
     * @param chinaVersion 是否发布为国内区
     */
    public static void setChinaVersion(boolean chinaVersion) {
        // Core and the identifier each hold their own flag, so this setter is what keeps the two
        // in agreement.
        IxriZaCore.setChinaVersion(chinaVersion);
        IxriZaIdentifier.setChinaVersion(chinaVersion);
    }

    /**
     * 获取 OneMTSDK 的版本号
     *
     * @return OneMTSDK 的版本号
     * @deprecated 请使用 {@link #getAppInfo()}{@link #getSdkConfig()}
     */
    @Deprecated
    public static String getSdkVersion() {
        // Returns the compile-time constant, the same value getAppInfo reports as sdkVersion.
        return SDK_VERSION;
    }

    /**
     * 返回系统语言
     */
    public static String getSystemLanguage() {
        String systemLanguage = "";

        // Any exception while reading the locale is logged, and the empty default is returned. A
        // null locale also yields the empty string.
        try {
            Locale locale = getSystemLocale();

            if (locale != null) {
                String language = locale.getLanguage();
                String country = locale.getCountry();

                // Java can report Indonesian with the legacy code in, so it is normalized to id.
                if ("in".equals(language)) {
                    language = "id";
                }

                // Only these two regions keep a suffix, matched in any case and then upper-cased.
                // zh with CN gives zh-CN, zh with tw gives zh-TW, and en with US gives just en.
                if ("CN".equalsIgnoreCase(country) || "TW".equalsIgnoreCase(country)) {
                    systemLanguage = language + "-" + country.toUpperCase();
                } else {
                    systemLanguage = language;
                }
            }

        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }

        return systemLanguage;
    }

    /**
     * 获取系统 locale
     */
    public static Locale getSystemLocale() {
        return IxriZaCore.getSystemLocale();
    }

    /**
     * 初始化 SDK
     *
     * @param activity
     */
    public static void init(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("初始化SDK失败，传入的 activity 不能为 null");
        }
        // The environment is read here, so setAppEnvironment must be called before init for the
        // logger to get the debug or beta setting. Any other environment leaves the logger's
        // setting untouched.
        if (IxriZaCore.getHttpEnvironment() == OneMTSDKHttpEnvironment.DEBUG) {
            IxriZaLogger.setDebugEnvironment();
        } else if (IxriZaCore.getHttpEnvironment() == OneMTSDKHttpEnvironment.BETA) {
            IxriZaLogger.setBetaEnvironment();
        }
        // 初始化 log 组件
        IxriZaLogger.init(IxriZaCore.getApplication(), new LogSDKInfoProvider());
        // Logs whatever prepare has measured so far. If the completion callback has not fired yet,
        // the logged cost is still 0.
        logAdidCost();
        // 获取sdkConfig
        SDKConfig sdkConfig = SDKConfigManager.getSDKConfig();
        // 初始化各模块
        List<String> allowInitRouterPaths = SDKConfigManager.getCurrentModulesInitRouterPathList();
        // Modules are initialized one by one in list order, each with the same activity and
        // config.
        for (String routerPath : allowInitRouterPaths) {
            // Blank or null entries are skipped without a warning.
            if (TextUtils.isEmpty(routerPath)) {
                continue;
            }
            // The cast assumes every listed path resolves to an IModuleService; a null result is
            // handled below.
            IModuleService moduleService = (IModuleService) ARouter.getInstance().build(routerPath).navigation();
            // An unresolved path is always logged first. Outside release mode, init then throws,
            // which leaves later modules uninitialized and skips the startup report. In release
            // mode the path is skipped and the loop continues.
            if (moduleService == null) {
                try {
                    Map<String, Object> exceptionMsgMap = new HashMap<>(5);
                    exceptionMsgMap.put("where", "OneMTSDK|init");
                    exceptionMsgMap.put("what", "初始化SDK失败，请检查onemt-sdk-config.json配置文件中的 " + routerPath + " 是否正确");
                    IxriZaLogger.logInfo("sdkConfig", exceptionMsgMap);
                } catch (Throwable t) {
                    LogUtil.e(Log.getStackTraceString(t));
                }
                if (!IxriZaCore.isHttpEnvironmentReleaseMode()) {
                    throw new IllegalArgumentException("初始化SDK失败，请检查onemt-sdk-config.json配置文件中的 " + routerPath + " 是否正确");
                }
                continue;
            }
            // 初始化
            moduleService.initModule(activity, sdkConfig);
        }
        // 上传应用启动信息
        ReportManager.getInstance().reportStartup();
    }

    /**
     * 准备接口，主要为提前获取 广告ID 信息而准备，可以在 Application 或 Activity 中调用 此接口，尽可能安排早一点
     *
     * @param context        应用环境
     * @param completionCallback 初始化回调
     */
    public static void prepare(Context context, final IdCompletionCallback completionCallback) {
        // A null context returns at once, and the caller's callback is never invoked.
        if (context == null) {
            return;
        }
        // The start time is taken before the callback is registered, so the cost covers the whole
        // wait until the identifier completes.
        final long startTime = System.currentTimeMillis();
        IxriZaIdentifier.getInstance(context).setCompletionCallback(new IdCompletionCallback() {
            @Override
            public void onComplete() {
                // Stored statically for logAdidCost. For example, completion 350 ms after prepare
                // stores 350. The caller's callback is optional and runs afterwards.
                idCompletionCost = System.currentTimeMillis() - startTime;
                if (null != completionCallback) {
                    completionCallback.onComplete();
                }
            }
        });
    }

    /**
     * 退出游戏时，调用该接口，以释放资源
     */
    public static void release() {
        try {
            IxriZaCore.release();
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 设置游戏语言
     *
     * @param gameLanguage 系统默认无语言
     */
    public static void setGameLanguage(IxriZaLanguage gameLanguage) {
        try {
            IxriZaCore.setGameLanguage(gameLanguage);
            // The event carries the enum's ordinal, the same index the int overload accepts. A
            // null language throws NullPointerException here at the latest; it is caught and
            // logged, and no event is posted.
            EventBus.getDefault().post(new ChangeLanguageEvent(gameLanguage.ordinal()));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 设置游戏语言
     *
     * @param gameLanguage 语言序号
     */
    public static void setGameLanguage(int gameLanguage) {
        try {
            // Converts the index back to the enum, then reuses the overload above, so storage and
            // the broadcast happen in one place.
            setGameLanguage(IxriZaLanguage.getLanguageByIndex(gameLanguage));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 设置更新用户信息监听
     *
     * @param listener 更新用户信息的监听器
     */
    public static void setUpdateGameUserInfoListener(GamePlayerInfoUpdateListener listener) {
        GamePlayerInfoManager.getInstance().setUpdateGameUserInfoListener(listener);
    }

    /**
     * 告诉后台游戏用户（创角）
     */
    public static void gameOnline(String gamePlayerName, String gamePlayerId, String gameServerId,
                                  String guild, String gamePlayerLevel) {
        // Core is notified first, whatever the arguments. An empty or null player id or server id
        // is then only reported to the logger as an IllegalArgumentException, never thrown.
        IxriZaCore.gameOnline(gamePlayerName, gamePlayerId, gameServerId, guild, gamePlayerLevel);
        if (TextUtils.isEmpty(gamePlayerId) || TextUtils.isEmpty(gameServerId)) {
            try {
                IxriZaLogger.logError(
                        new IllegalArgumentException("gameOnline(playerName:" + gamePlayerName
                                + ",playerId:" + gamePlayerId + ",serverId:" + gameServerId + ")"));
            } catch (Throwable t) {
                LogUtil.e(Log.getStackTraceString(t));
            }
        }
    }

    /**
     * 告诉后台游戏用户（重登或重连）
     */
    public static void gameReline() {
        IxriZaCore.gameReline();
    }

    /**
     * 告诉后台游戏用户（离开）
     */
    public static void gameOffline() {
        IxriZaCore.gameOffline();
    }

    /**
     * 上传角色信息给第三方渠道
     *
     * @param gamePlayerName  游戏玩家名称
     * @param gamePlayerId    游戏玩家id
     * @param gameServerId    游戏当前服 id
     * @param guild           游戏内公会名称
     * @param gamePlayerLevel 游戏内玩家等级
     */
    public static void updateGamePlayer(String gamePlayerName, String gamePlayerId, String gameServerId,
                                        String guild, String gamePlayerLevel) {
        // Separate try blocks let GamePlayerInfoManager still receive the update when the social
        // provider fails, and each failure is logged on its own.
        try {
            SocialProvider.updateGamePlayer(gamePlayerName, gamePlayerId, gameServerId, guild, gamePlayerLevel);
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
        try {
            GamePlayerInfoManager.getInstance().updateGamePlayer(gamePlayerName, gamePlayerId, gameServerId,
                    guild, gamePlayerLevel);
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 获取应用信息
     */
    public static Map<String, Object> getAppInfo() {
        Map<String, Object> appInfo = new HashMap<>(8);
        // appId and channel are added only when the config has an appInfo section. sdkVersion and
        // appVersion are always present.
        if (SDKConfigManager.getSDKConfig().appInfo != null) {
            appInfo.put("appId", SDKConfigManager.getSDKConfig().appInfo.appId);
            appInfo.put("channel", SDKConfigManager.getSDKConfig().appInfo.channel);
        }
        appInfo.put("sdkVersion", getSdkVersion());
        appInfo.put("appVersion", IxriZaCore.getAppVersion());

        OneMTSDKHttpEnvironment environment = IxriZaCore.getHttpEnvironment();
        // No environment key is added when core has no environment set. For example, BETA gives
        // 20, while RELEASE or any constant other than DEV, DEBUG and BETA falls through to 30.
        if (environment != null) {
            int environmentCode;
            switch (environment) {
                case DEV:
                    environmentCode = ENV_DEV_CODE;
                    break;
                case DEBUG:
                    environmentCode = ENV_DEBUG_CODE;
                    break;
                case BETA:
                    environmentCode = ENV_BETA_CODE;
                    break;
                default:
                    environmentCode = ENV_RELEASE_CODE;
                    break;
            }
            appInfo.put("environment", environmentCode);
        }
        return appInfo;
    }

    /**
     * 获取 sdk config 信息
     */
    public static Map<String, Object> getSdkConfig() {
        // Converts the whole SDKConfig object through GsonUtil, whereas getAppInfo picks its
        // fields by hand.
        return GsonUtil.parseToMap(SDKConfigManager.getSDKConfig());
    }

    /**
     * 上传日志
     *
     * @param callback 上传日志文件的回调
     */
    public static void uploadLogs(FileUploaderCallback callback) {
        // The upload result reaches the caller only through callback.
        LogUploaderUtil.upload(callback);
    }

    private static void logAdidCost() {
        // A capacity of 2 with a load factor of 1.0 holds the single cost entry without resizing.
        Map<String, Object> adidCostMsg = new HashMap<>(
                2, 1.0F);
        adidCostMsg.put("cost", idCompletionCost);
        // Called from init right after the logger is set up, so the cost entry goes out through
        // the just-initialized logger under the key adidCost.
        IxriZaLogger.logInfoWithoutSwitch("adidCost", adidCostMsg);
    }

}
