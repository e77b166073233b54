package com.ixriza.sdk.core.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * onemt-sdk-config.json 的内容
 */
public class SDKConfig {

    public AppInfo appInfo;
    /**
     * 集成的模块名（见 SDKConfigManager.Modules）
     */
    public List<String> modules;
    public List<String> ucLoginType;
    @SerializedName("urlHostConfig")
    public List<UrlHostConfig> urlHosts;
    public FacebookConfig facebook;
    public GoogleConfig google;
    public FacebookReportConfig facebookReport;
    public FirebaseReportConfig firebaseReport;
    public CtkReportConfig ctkReport;

    public static class AppInfo {
        public String appId;
        public String channel;
    }

    public static class UrlHostConfig {
        public String name;
        public String url;
        public String retryUrl;
        public String debugUrl;
        public String betaUrl;
    }

    public static class FacebookConfig {
        public String facebookAppId;
    }

    public static class GoogleConfig {
        public String serverClientId;
    }

    public static class FacebookReportConfig {
        public EventStatus eventStatus;
    }

    public static class FirebaseReportConfig {
        public EventStatus eventStatus;
    }

    public static class CtkReportConfig {
    }

    /**
     * 各平台事件上报开关
     */
    public static class EventStatus {
        public boolean AddtoCart;
        public boolean Alliance;
        public boolean CancelPay;
        public boolean ConsumerGold;
        public boolean Day2Active;
        public boolean Day3Active;
        public boolean Day7Active;
        public boolean EnterGameStore;
        public boolean EnterGiftBagStore;
        public boolean FemaleFirstOnline;
        public boolean FinishGuide;
        public boolean GetGift;
        public boolean JoinGroup;
        public boolean LevelUp;
        public boolean MaleFirstOnline;
        public boolean Online;
        public boolean Pay;
        public boolean Pvp;
        public boolean Register;
        public boolean Share;
        public boolean SpendCredits;
        public boolean StartCheckOut;
    }
}
