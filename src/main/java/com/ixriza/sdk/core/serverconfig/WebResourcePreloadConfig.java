package com.ixriza.sdk.core.serverconfig;

/**
 * H5 资源预加载配置：匹配 url 的正则与资源版本
 */
public class WebResourcePreloadConfig {

    private String matchKey;
    private String version;

    public String getMatchKey() {
        return matchKey;
    }

    public String getVersion() {
        return version;
    }
}
