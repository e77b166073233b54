package com.ixriza.sdk.core.util;

import com.ixriza.sdk.component.logger.SDKInfoProviderProxy;
import com.ixriza.sdk.core.IxriZaCore;

/**
 * 向日志组件提供 SDK 信息
 */
public class LogSDKInfoProvider implements SDKInfoProviderProxy {

    @Override
    public String getAppLang() {
        return IxriZaCore.getGameLanguageStr();
    }

    @Override
    public String getAppInfoChannel() {
        return IxriZaCore.getGameChannel();
    }
}
