package com.ixriza.sdk.core.provider;

import com.ixriza.sdk.service.provider.ARouterUtil;
import com.ixriza.sdk.service.provider.EntryProviderService;

/**
 * 入口模块（SDK 页面）的功能
 */
public class EntryProvider {

    public static void openThirdPartyLoginActivity(boolean fromUserCenter) {
        EntryProviderService service = ARouterUtil.navigation(EntryProviderService.class);
        if (service != null) {
            service.openThirdPartyLoginActivity(fromUserCenter);
        }
    }
}
