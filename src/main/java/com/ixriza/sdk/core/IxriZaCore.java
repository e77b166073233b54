package com.ixriza.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.ixriza.sdk.callback.voice.GameBgmCallback;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.service.eventbus.GameOnlineEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * SDK 核心：应用环境、游戏信息、语言与网络环境
 */
public class IxriZaCore {

    public static final String BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "IxriZa" + File.separator;

    private static final String SDK_VERSION = "5.2.1";
    private static final String SDK_PUBLISH_DATE = "20221102203548";
    private static final String SP_NAME = "ixriza_core";
    private static final String SP_KEY_GAME_LANGUAGE = "game_language";

    private static Application application;
    private static WeakReference<Activity> gameActivity;
    private static int startedActivityCount;
    private static Locale systemLocale;

    private static OneMTSDKHttpEnvironment httpEnvironment = OneMTSDKHttpEnvironment.RELEASE;
    private static IxriZaLanguage gameLanguage;
    public static boolean chinaVersion;
    private static boolean gameReviewing;
    private static GameBgmCallback gameBgmCallback;

    private static String gameVersion;
    private static String gameChannel;
    private static String gamePlayerName;
    private static String gamePlayerId;
    private static String gameServerId;
    private static String gamePlayerVipLevel;
    private static String gamePlayerLevel;
    private static String gamePlayerExtension;

    /**
     * 由 IxriZaApplication 在应用启动时调用
     */
    public static void init(Application app) {
        application = app;
        systemLocale = Resources.getSystem().getConfiguration().locale;
        SharedPreferences sp = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        gameLanguage = IxriZaLanguage.getLanguageByIndex(sp.getInt(SP_KEY_GAME_LANGUAGE, -1));
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
        SDKConfigManager.init(app);
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getApplicationContext() {
        return application == null ? null : application.getApplicationContext();
    }

    /**
     * 游戏主 Activity（第一个创建且未销毁的 Activity）
     */
    public static Activity getGameActivity() {
        return gameActivity == null ? null : gameActivity.get();
    }

    public static boolean isAppRunningOnBackground() {
        return startedActivityCount <= 0;
    }

    public static Locale getSystemLocale() {
        return systemLocale != null ? systemLocale : Locale.getDefault();
    }

    public static OneMTSDKHttpEnvironment getHttpEnvironment() {
        return httpEnvironment;
    }

    public static boolean isHttpEnvironmentReleaseMode() {
        return httpEnvironment == OneMTSDKHttpEnvironment.RELEASE;
    }

    public static void setAppEnvironment(OneMTSDKHttpEnvironment environment) {
        if (environment != null) {
            httpEnvironment = environment;
        }
    }

    public static void setDebugHttpEnvironment() {
        setAppEnvironment(OneMTSDKHttpEnvironment.DEBUG);
    }

    public static void setBetaHttpEnvironment() {
        setAppEnvironment(OneMTSDKHttpEnvironment.BETA);
    }

    public static IxriZaLanguage getGameLanguage() {
        return gameLanguage;
    }

    public static void setGameLanguage(IxriZaLanguage language) {
        gameLanguage = language;
        if (application != null && language != null) {
            application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                    .putInt(SP_KEY_GAME_LANGUAGE, language.ordinal()).apply();
        }
    }

    /**
     * 游戏语言代码，未设置时为系统语言
     */
    public static String getGameLanguageStr() {
        if (gameLanguage != null) {
            return gameLanguage.toString();
        }
        return getSystemLocale().getLanguage();
    }

    public static boolean isRTL() {
        return gameLanguage == IxriZaLanguage.ARABIC;
    }

    public static boolean getChinaVersion() {
        return chinaVersion;
    }

    public static void setChinaVersion(boolean china) {
        chinaVersion = china;
    }

    public static void setGameReviewing(boolean reviewing) {
        gameReviewing = reviewing;
    }

    public static void setGameBgmCallback(GameBgmCallback callback) {
        gameBgmCallback = callback;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getSdkPublishDate() {
        return SDK_PUBLISH_DATE;
    }

    public static String getAppVersion() {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getGameVersion() {
        return gameVersion;
    }

    public static void setGameVersion(String version) {
        gameVersion = version;
    }

    public static String getGameChannel() {
        if (!TextUtils.isEmpty(gameChannel)) {
            return gameChannel;
        }
        SDKConfig config = SDKConfigManager.getSDKConfig();
        return config.appInfo == null ? "" : config.appInfo.channel;
    }

    public static void setGameChannel(String channel) {
        gameChannel = channel;
    }

    public static String getGameAppId() {
        SDKConfig config = SDKConfigManager.getSDKConfig();
        return config.appInfo == null ? "" : config.appInfo.appId;
    }

    public static String getGamePlayerName() {
        return gamePlayerName;
    }

    public static String getGamePlayerId() {
        return gamePlayerId;
    }

    public static String getGameServerId() {
        return gameServerId;
    }

    public static String getGamePlayerVipLevel() {
        return gamePlayerVipLevel;
    }

    public static String getGamePlayerLevel() {
        return gamePlayerLevel;
    }

    public static String getGamePlayerExtension() {
        return gamePlayerExtension;
    }

    /**
     * 游戏角色上线（创角、登录）
     */
    public static void gameOnline(String playerName, String playerId, String serverId,
                                  String vipLevel, String playerLevel) {
        setGamePlayer(playerName, playerId, serverId, vipLevel, playerLevel);
        EventBus.getDefault().post(new GameOnlineEvent());
    }

    public static void setGamePlayer(String playerName, String playerId, String serverId,
                                     String vipLevel, String playerLevel) {
        gamePlayerName = playerName;
        gamePlayerId = playerId;
        gameServerId = serverId;
        gamePlayerVipLevel = vipLevel;
        gamePlayerLevel = playerLevel;
    }

    /**
     * 游戏角色重登或重连
     */
    public static void gameReline() {
        EventBus.getDefault().post(new GameOnlineEvent());
    }

    /**
     * 游戏角色离开
     */
    public static void gameOffline() {
        setGamePlayer(null, null, null, null, null);
    }

    public static void release() {
        gameActivity = null;
        gameBgmCallback = null;
    }

    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Activity current = getGameActivity();
            if (current == null || current.isFinishing()) {
                gameActivity = new WeakReference<>(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (getGameActivity() == activity) {
                gameActivity = null;
            }
        }
    }
}
