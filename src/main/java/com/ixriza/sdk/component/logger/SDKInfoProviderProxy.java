package com.ixriza.sdk.component.logger;

/**
 * 日志组件向 SDK 取的信息（由 SDK 在 IxriZaLogger.init 时传入）
 */
public interface SDKInfoProviderProxy {

    String getAppLang();

    String getAppInfoChannel();
}
