package com.ixriza.sdk.callback.report.bean;

/**
 * 数据上报平台
 */
public enum IxriZaDataPlatform {
    IXRIZA("ixriza"),
    ADJUST("adjust"),
    FACEBOOK("facebook"),
    FIREBASE("firebase");

    private final String name;

    IxriZaDataPlatform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
