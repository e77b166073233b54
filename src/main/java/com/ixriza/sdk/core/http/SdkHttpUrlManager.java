package com.ixriza.sdk.core.http;

import android.text.TextUtils;

import com.ixriza.sdk.component.logger.LogConfig;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.serverconfig.LoggerConfig;
import com.ixriza.sdk.core.serverconfig.ServerConfig;
import com.ixriza.sdk.core.serverconfig.ServerConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkHttpUrlManager {

    /***sdk服务线***/
    public static final String SDK_COMMON = "sdkCommon"; //sdk 公共请求
    public static final String USER_CENTER = "userCenter"; //用户中心
    public static final String PUSH = "push";
    public static final String BILLING = "billing";
    public static final String PAY = "pay"; //支付中心
    public static final String AVATAR = "avatar"; //头像服务
    public static final String COMMUNITY = "community"; //社区
    public static final String COMMUNITY_H5 = "communityH5"; //社区H5的baseUrl
    public static final String FAQ_H5 = "faqH5"; //FAQ 的H5 的baseUrl
    public static final String FAQ = "faq"; //FAQ客服
    public static final String VOICE = "voice";
    public static final String KAFKA_REPORT = "kafkaReport";
    public static final String DATA_REPORT = "dataReport";
    public static final String CTK_REPORT = "ctkReport";
    public static final String LOG_REPORT = "logReport"; //日志上报
    public static final String GAME_SUPPORT = "gameSupport"; //event通知的baseUrl
    public static final String WEB_API = "webApi"; //web api 的baseUrl
    public static final String ADVERT = "ad";
    public static final String AD_REPORT = "adReport";
    public static final String PAY_WEB = "pay_web";
    public static final String AVATAR_PREFIX = "avatarPrefix";

    /***以下为各监控平台配置的模块名***/
    public static final String MONITOR_SDK_COMMON = "common";
    public static final String MONITOR_USER_CENTER = "uc";
    public static final String MONITOR_PUSH = "push";
    public static final String MONITOR_PAY = "pay";
    public static final String MONITOR_AVATAR = "avatar";
    public static final String MONITOR_COMMUNITY = "co"; //社区
    public static final String MONITOR_FAQ = "cs";
    public static final String MONITOR_VOICE = "voice";
    public static final String MONITOR_GAME_SUPPORT = "event"; //event通知告警
    public static final String MONITOR_WEB_API = "webapi"; //web api 告警
    public static final String MONITOR_ADVERT_API = "ad";

    private static HashMap<String, String> baseUrlMap = new HashMap<>(32);
    private static HashMap<String, String> baseRetryUrlMap = new HashMap<>(32);
    private static Map<String, String> monitorModuleMap = new HashMap<>(15);

    private static String DEFAULT_BASE_SDK_COMMON_URL;
    private static String DEFAULT_BASE_USER_CENTER_URL;
    private static String DEFAULT_BASE_AD_URL;
    private static String DEFAULT_BASE_PUSH_URL;
    private static String DEFAULT_BASE_COMMUNITY_H5_URL;
    private static String DEFAULT_BASE_FAQ_H5_URL;
    private static String DEFAULT_BASE_GAME_SUPPORT_URL;
    private static String DEFAULT_BASE_COMMUNITY_URL;
    private static String DEFAULT_BASE_FAQ_URL;
    private static String DEFAULT_BASE_AVATAR_URL;
    private static String DEFAULT_BASE_VOICE_URL;
    private static String DEFAULT_BASE_BILLING_URL;
    private static String DEFAULT_BASE_PAY_URL;
    private static String DEFAULT_BASE_PAY_WEB_URL;
    private static String DEFAULT_BASE_KAFKA_REPORT_URL;
    private static String DEFAULT_BASE_DATA_REPORT_URL;
    private static String DEFAULT_BASE_CTK_REPORT_URL;
    private static String DEFAULT_BASE_LOG_REPORT_URL;
    private static String DEFAULT_BASE_WEB_API_URL;
    private static String DEFAULT_BASE_ADVERT_URL;
    private static String DEFAULT_BASE_AVATAR_PREFIX_URL;

    static {
        OneMTSDKHttpEnvironment environment = IxriZaCore.getHttpEnvironment();
        if (environment == OneMTSDKHttpEnvironment.DEV) {
            DEFAULT_BASE_SDK_COMMON_URL = "https://apisdkcommondev.sdkservice.example/";
            DEFAULT_BASE_USER_CENTER_URL = "https://apiucdev.portalservice.example/";
            DEFAULT_BASE_AD_URL = "https://addebug.sdkservice.example/";
            DEFAULT_BASE_PUSH_URL = "https://apipushdebug.portalservice.example/";
            DEFAULT_BASE_COMMUNITY_H5_URL = "https://apicosdkdev.sdkservice.example";
            DEFAULT_BASE_FAQ_H5_URL = "https://apicssdkdev.sdkservice.example";
            DEFAULT_BASE_GAME_SUPPORT_URL = "https://eventtest.sdkservice.example/";
            DEFAULT_BASE_COMMUNITY_URL = "https://apicosdkdev.sdkservice.example/";
            DEFAULT_BASE_FAQ_URL = "https://apicssdkdev.sdkservice.example/";
            DEFAULT_BASE_AVATAR_URL = "https://avatarapibeta.portalmirror.example/";
            DEFAULT_BASE_VOICE_URL = "https://fileuploadbeta.sdkservice.example/";
            DEFAULT_BASE_BILLING_URL = "https://rechargedebug.sdkservice.example/";
            DEFAULT_BASE_PAY_URL = "https://rechargetest.sdkservice.example/";
            DEFAULT_BASE_PAY_WEB_URL = "https://rechargetest.sdkservice.example/pay/payment/recharge";
            DEFAULT_BASE_KAFKA_REPORT_URL = "https://gameapidebug.sdkservice.example/";
            DEFAULT_BASE_DATA_REPORT_URL = "https://datareporttest.sdkservice.example/";
            DEFAULT_BASE_CTK_REPORT_URL = "https://dgtest.sdkservice.example/";
            DEFAULT_BASE_LOG_REPORT_URL = "https://sdklogdebug.portalservice.example";
            DEFAULT_BASE_WEB_API_URL = "https://testwebapi.sdkservice.example/";
            DEFAULT_BASE_ADVERT_URL = "https://adsdkbeta.portalservice.example/";
            DEFAULT_BASE_AVATAR_PREFIX_URL = "https://sdkcoimagedebug.sdkservice.example/";
        } else if (environment == OneMTSDKHttpEnvironment.DEBUG) {
            DEFAULT_BASE_SDK_COMMON_URL = "https://sdkcommondebug.portalservice.example/";
            DEFAULT_BASE_USER_CENTER_URL = "https://apiucdebug.portalservice.example/";
            DEFAULT_BASE_AD_URL = "https://addebug.sdkservice.example/";
            DEFAULT_BASE_PUSH_URL = "https://apipushdebug.portalservice.example/";
            DEFAULT_BASE_COMMUNITY_H5_URL = "https://apicosdkdebug.sdkservice.example";
            DEFAULT_BASE_FAQ_H5_URL = "https://apicssdkdebug.sdkservice.example";
            DEFAULT_BASE_GAME_SUPPORT_URL = "https://eventtest.sdkservice.example/";
            DEFAULT_BASE_COMMUNITY_URL = "https://apicosdkdebug.sdkservice.example/";
            DEFAULT_BASE_FAQ_URL = "https://apicssdkdebug.sdkservice.example/";
            DEFAULT_BASE_AVATAR_URL = "https://avatarapibeta.portalmirror.example/";
            DEFAULT_BASE_VOICE_URL = "https://fileuploadbeta.sdkservice.example/";
            DEFAULT_BASE_BILLING_URL = "https://rechargedebug.sdkservice.example/";
            DEFAULT_BASE_PAY_URL = "https://rechargetest.sdkservice.example/";
            DEFAULT_BASE_PAY_WEB_URL = "https://rechargetest.sdkservice.example/pay/payment/recharge";
            DEFAULT_BASE_KAFKA_REPORT_URL = "https://gameapidebug.sdkservice.example/";
            DEFAULT_BASE_DATA_REPORT_URL = "https://datareporttest.sdkservice.example/";
            DEFAULT_BASE_CTK_REPORT_URL = "https://dgtest.sdkservice.example/";
            DEFAULT_BASE_LOG_REPORT_URL = "https://sdklogdebug.portalservice.example";
            DEFAULT_BASE_WEB_API_URL = "https://testwebapi.sdkservice.example/";
            DEFAULT_BASE_ADVERT_URL = "https://adsdkbeta.portalservice.example/";
            DEFAULT_BASE_AVATAR_PREFIX_URL = "https://sdkcoimagedebug.sdkservice.example/";
        } else if (environment == OneMTSDKHttpEnvironment.BETA) {
            DEFAULT_BASE_SDK_COMMON_URL = "https://sdkcommonbeta.portalservice.example/";
            DEFAULT_BASE_USER_CENTER_URL = "https://apiucbeta.portalservice.example/";
            DEFAULT_BASE_AD_URL = "https://adbeta.sdkservice.example/";
            DEFAULT_BASE_PUSH_URL = "https://apipushbeta.portalservice.example/";
            DEFAULT_BASE_COMMUNITY_H5_URL = "https://apicosdkbeta.sdkservice.example";
            DEFAULT_BASE_FAQ_H5_URL = "https://apicssdkbeta.sdkservice.example";
            DEFAULT_BASE_GAME_SUPPORT_URL = "https://eventtest.sdkservice.example/";
            DEFAULT_BASE_COMMUNITY_URL = "https://apicosdkbeta.sdkservice.example/";
            DEFAULT_BASE_FAQ_URL = "https://apicssdkbeta.sdkservice.example/";
            DEFAULT_BASE_AVATAR_URL = "https://avatarapibeta.portalmirror.example/";
            DEFAULT_BASE_VOICE_URL = "https://fileuploadbeta.sdkservice.example/";
            DEFAULT_BASE_BILLING_URL = "https://iapdev.portalservice.example/";
            DEFAULT_BASE_PAY_URL = "https://rechargetest.sdkservice.example/";
            DEFAULT_BASE_PAY_WEB_URL = "https://rechargetest.sdkservice.example/pay/payment/recharge";
            DEFAULT_BASE_KAFKA_REPORT_URL = "https://gameapidebug.sdkservice.example/";
            DEFAULT_BASE_DATA_REPORT_URL = "https://datareporttest.sdkservice.example/";
            DEFAULT_BASE_CTK_REPORT_URL = "https://dgtest.sdkservice.example/";
            DEFAULT_BASE_LOG_REPORT_URL = "https://sdklogbeta.portalservice.example";
            DEFAULT_BASE_WEB_API_URL = "https://testwebapi.sdkservice.example/";
            DEFAULT_BASE_ADVERT_URL = "https://adsdkbeta.portalservice.example/";
            DEFAULT_BASE_AVATAR_PREFIX_URL = "https://sdkcoimagedebug.sdkservice.example/";
        } else {
            DEFAULT_BASE_SDK_COMMON_URL = "https://sdkcommon.portalservice.example/";
            DEFAULT_BASE_USER_CENTER_URL = "https://apiuc.portalservice.example/";
            DEFAULT_BASE_AD_URL = "https://adapi.sdkservice.example/";
            DEFAULT_BASE_PUSH_URL = "https://api.push.portalservice.example/";
            DEFAULT_BASE_COMMUNITY_H5_URL = "https://apicosdk.sdkservice.example";
            DEFAULT_BASE_FAQ_H5_URL = "https://apicssdk.sdkservice.example";
            DEFAULT_BASE_GAME_SUPPORT_URL = "https://eventnotice.sdkservice.example/";
            DEFAULT_BASE_COMMUNITY_URL = "https://apicosdk.sdkservice.example/";
            DEFAULT_BASE_FAQ_URL = "https://apicssdk.sdkservice.example/v2/";
            DEFAULT_BASE_AVATAR_URL = "https://avatarapi.portalservice.example/";
            DEFAULT_BASE_VOICE_URL = "https://fileupload.sdkservice.example/";
            DEFAULT_BASE_BILLING_URL = "https://iap.portalservice.example/";
            DEFAULT_BASE_PAY_URL = "https://pay.sdkservice.example/";
            DEFAULT_BASE_PAY_WEB_URL = "https://pay.sdkservice.example/pay/payment/recharge";
            DEFAULT_BASE_KAFKA_REPORT_URL = "https://gameapi.sdkservice.example/";
            DEFAULT_BASE_DATA_REPORT_URL = "https://datareport.sdkservice.example/";
            DEFAULT_BASE_CTK_REPORT_URL = "https://dgapi.sdkservice.example/";
            DEFAULT_BASE_LOG_REPORT_URL = "https://sdklog.portalservice.example";
            DEFAULT_BASE_WEB_API_URL = "https://webapi.sdkservice.example/";
            DEFAULT_BASE_ADVERT_URL = "https://adsdk.portalservice.example/";
            DEFAULT_BASE_AVATAR_PREFIX_URL = "https://imagecdn.sdkservice.example/";
        }


        baseUrlMap.put(SDK_COMMON, DEFAULT_BASE_SDK_COMMON_URL);
        baseUrlMap.put(USER_CENTER, DEFAULT_BASE_USER_CENTER_URL);
        baseUrlMap.put(AD_REPORT, DEFAULT_BASE_AD_URL);
        baseUrlMap.put(PUSH, DEFAULT_BASE_PUSH_URL);
        baseUrlMap.put(COMMUNITY_H5, DEFAULT_BASE_COMMUNITY_H5_URL);
        baseUrlMap.put(FAQ_H5, DEFAULT_BASE_FAQ_H5_URL);
        baseUrlMap.put(GAME_SUPPORT, DEFAULT_BASE_GAME_SUPPORT_URL);
        baseUrlMap.put(COMMUNITY, DEFAULT_BASE_COMMUNITY_URL);
        baseUrlMap.put(FAQ, DEFAULT_BASE_FAQ_URL);
        baseUrlMap.put(AVATAR, DEFAULT_BASE_AVATAR_URL);
        baseUrlMap.put(VOICE, DEFAULT_BASE_VOICE_URL);
        baseUrlMap.put(PAY, DEFAULT_BASE_PAY_URL);
        baseUrlMap.put(BILLING, DEFAULT_BASE_BILLING_URL);
        baseUrlMap.put(PAY_WEB, DEFAULT_BASE_PAY_WEB_URL);
        baseUrlMap.put(KAFKA_REPORT, DEFAULT_BASE_KAFKA_REPORT_URL);
        baseUrlMap.put(DATA_REPORT, DEFAULT_BASE_DATA_REPORT_URL);
        baseUrlMap.put(CTK_REPORT, DEFAULT_BASE_CTK_REPORT_URL);
        baseUrlMap.put(LOG_REPORT, DEFAULT_BASE_LOG_REPORT_URL);
        baseUrlMap.put(WEB_API, DEFAULT_BASE_WEB_API_URL);
        baseUrlMap.put(ADVERT, DEFAULT_BASE_ADVERT_URL);
        baseUrlMap.put(AVATAR_PREFIX, DEFAULT_BASE_AVATAR_PREFIX_URL);

        monitorModuleMap.put(SDK_COMMON, MONITOR_SDK_COMMON);
        monitorModuleMap.put(USER_CENTER, MONITOR_USER_CENTER);
        monitorModuleMap.put(PUSH, MONITOR_PUSH);
        monitorModuleMap.put(GAME_SUPPORT, MONITOR_GAME_SUPPORT);
        monitorModuleMap.put(COMMUNITY, MONITOR_COMMUNITY);
        monitorModuleMap.put(FAQ, MONITOR_FAQ);
        monitorModuleMap.put(AVATAR, MONITOR_AVATAR);
        monitorModuleMap.put(VOICE, MONITOR_VOICE);
        monitorModuleMap.put(PAY, MONITOR_PAY);
        monitorModuleMap.put(WEB_API, MONITOR_WEB_API);
        monitorModuleMap.put(ADVERT, MONITOR_ADVERT_API);
    }

    public static String getBaseUrl(String key) {
        String baseUrl = baseUrlMap.get(key);
        return baseUrl == null ? "" : baseUrl;
    }

    public static String getMonitorModule(String key) {
        return monitorModuleMap.get(key);
    }

    /**
     * 从外部配置中获取并更新host地址信息
     *
     * @param urlHostConfig 需要更新的地址信息
     */
    public static void init(List<SDKConfig.UrlHostConfig> urlHostConfig) {
        if (urlHostConfig == null || urlHostConfig.size() <= 0) {
            return;
        }
        OneMTSDKHttpEnvironment environment = IxriZaCore.getHttpEnvironment();
        boolean needUpdateLog = false;
        if (environment == OneMTSDKHttpEnvironment.DEV) {
            return;
        }
        for (SDKConfig.UrlHostConfig config : urlHostConfig) {
            if (config == null || TextUtils.isEmpty(config.name)) {
                continue;
            }
            if (!baseUrlMap.containsKey(config.name)) {
                continue;
            }
            if (environment == OneMTSDKHttpEnvironment.DEBUG) {
                if (TextUtils.isEmpty(config.debugUrl)) {
                    continue;
                }
                baseUrlMap.put(config.name, config.debugUrl);
                if (TextUtils.equals(config.name, LOG_REPORT)) {
                    LogConfig.URL_DEBUG = config.debugUrl;
                    needUpdateLog = true;
                }
            } else if (environment == OneMTSDKHttpEnvironment.BETA) {
                if (TextUtils.isEmpty(config.betaUrl)) {
                    continue;
                }
                baseUrlMap.put(config.name, config.betaUrl);
                if (TextUtils.equals(config.name, LOG_REPORT)) {
                    LogConfig.URL_BETA = config.betaUrl;
                    needUpdateLog = true;
                }
            } else {
                if (!TextUtils.isEmpty(config.url)) {
                    baseUrlMap.put(config.name, config.url);
                    if (TextUtils.equals(config.name, LOG_REPORT)) {
                        LogConfig.URL_RELEASE = config.url;
                        needUpdateLog = true;
                    }
                }
                if (!TextUtils.isEmpty(config.retryUrl)) {
                    baseRetryUrlMap.put(config.name, config.retryUrl);
                }
            }

        }

        if (needUpdateLog) {
            LoggerConfig loggerConfig = new LoggerConfig();
            LogConfig config = new LogConfig.Builder()
                    .errorEnable(loggerConfig.isErrorEnable())
                    .infoEnable(loggerConfig.isInfoEnable())
                    .pushThresholdCount(loggerConfig.getLoggerSize())
                    .pushIntervalMs(loggerConfig.getLoggerInterval() * 1000L)
                    .create();
            IxriZaLogger.updateLogConfig(config);
        }
    }

    public static String getAvatarPrefixUrl() {
        String url = "";
        ServerConfig serverConfig = ServerConfigManager.getInstance().getServerConfig();
        if (serverConfig == null) {
            url = "";
        } else {
            url = serverConfig.getAvatarPrefix();
        }
        if (TextUtils.isEmpty(url)) {
            url = getBaseUrl(AVATAR_PREFIX);
        }
        return url != null ? (!url.endsWith("/") ? url + "/" : url) : "";
    }

    public static String getRetryBaseUrl(String key) {
        String retryUrl = baseRetryUrlMap.get(key);
        return retryUrl == null ? "" : retryUrl;
    }
}
