package com.ixriza.sdk.component.logger;

/**
 * 每次上报都带的公共信息：应用信息与设备信息
 */
public class CommonBodyBean {

    public AppInfo appInfo = new AppInfo();
    public DeviceInfo deviceInfo = new DeviceInfo();

    public static class AppInfo {
        public String appLang;
        public String channel;
        public String version;
        public String packageName;
    }

    public static class DeviceInfo {
        public String jailbreak;
        public String imei;
        public String androidid;
        public String mac;
        public String sn;
        public String userAgent;
        public String osVersion;
        public String cpu;
        public String mem;
        public String deviceModel;
        public String fullStorage;
        public String freeStorage;
        public int screenWidth;
        public int screenHeight;
        public String timezone;
        public String carrier;
        public String network;
        public int threadLimit;
        public String deviceLang;
    }
}
