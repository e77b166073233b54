package com.ixriza.sdk.core.provider;

import com.ixriza.sdk.service.provider.ARouterUtil;
import com.ixriza.sdk.service.provider.PushProviderService;

/**
 * 推送模块的功能（未集成推送模块时为空值）
 */
public class PushProvider {

    public static String getPushToken() {
        PushProviderService service = ARouterUtil.navigation(PushProviderService.class);
        return service == null ? "" : service.getPushToken();
    }
}
