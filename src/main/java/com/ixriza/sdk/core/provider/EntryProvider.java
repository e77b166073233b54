package com.ixriza.sdk.core.provider;

import android.app.Activity;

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

    public static void openUserCenter(Activity activity) {
        EntryProviderService service = ARouterUtil.navigation(EntryProviderService.class);
        if (service != null) {
            service.openUserCenter(activity);
        }
    }

    public static void openSelectAccountType(Activity activity, int accountType) {
        EntryProviderService service = ARouterUtil.navigation(EntryProviderService.class);
        if (service != null) {
            service.openSelectAccountType(activity, accountType);
        }
    }
}
