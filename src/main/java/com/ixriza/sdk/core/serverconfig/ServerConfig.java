package com.ixriza.sdk.core.serverconfig;

import java.util.List;

/**
 * 服务端下发的 SDK 配置
 */
public class ServerConfig {

    private String avatarPrefix;
    private boolean h5LoadCache;
    private boolean h5TraceEnable;
    private List<String> h5Domain;
    private List<WebResourcePreloadConfig> preloadList;
    private boolean safePass;
    private List<String> safePassServerList;
    private List<String> safePassVipList;
    private boolean accountDeleteAndroid;
    private String adPreloadTimeout;

    public String getAvatarPrefix() {
        return avatarPrefix;
    }

    public boolean isH5LoadCache() {
        return h5LoadCache;
    }

    public boolean isH5TraceEnable() {
        return h5TraceEnable;
    }

    public List<String> getH5Domain() {
        return h5Domain;
    }

    public List<WebResourcePreloadConfig> getPreloadList() {
        return preloadList;
    }

    public boolean isSafePass() {
        return safePass;
    }

    public List<String> getSafePassServerList() {
        return safePassServerList;
    }

    public List<String> getSafePassVipList() {
        return safePassVipList;
    }

    public boolean isAccountDeleteAndroid() {
        return accountDeleteAndroid;
    }

    public String getAdPreloadTimeout() {
        return adPreloadTimeout;
    }
}
