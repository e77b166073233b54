package com.ixriza.sdk.core.provider;

import android.app.Activity;

import com.ixriza.sdk.callback.account.OnCheckUserDeletionListener;
import com.ixriza.sdk.callback.account.OnGetUserVerifyTypeListener;
import com.ixriza.sdk.service.provider.ARouterUtil;
import com.ixriza.sdk.service.provider.AccountProviderService;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号模块的功能（未集成账号模块时为空值）
 */
public class AccountProvider {

    private static AccountProviderService service() {
        return ARouterUtil.navigation(AccountProviderService.class);
    }

    public static String getUserId() {
        AccountProviderService service = service();
        return service == null ? "" : service.getUserId();
    }

    public static String getSessionId() {
        AccountProviderService service = service();
        return service == null ? "" : service.getSessionId();
    }

    public static Map<String, Object> getLoginAccountInfoMap() {
        AccountProviderService service = service();
        return service == null ? new HashMap<String, Object>() : service.getLoginAccountInfoMap();
    }

    public static void getUserVerifyType(Activity activity, Map<String, Object> extMap, OnGetUserVerifyTypeListener listener) {
        AccountProviderService service = service();
        if (service != null) {
            service.getUserVerifyType(activity, extMap, listener);
        }
    }

    public static void checkUserDeletion(Activity activity, Map<String, Object> extMap, OnCheckUserDeletionListener listener) {
        AccountProviderService service = service();
        if (service != null) {
            service.checkUserDeletion(activity, extMap, listener);
        }
    }
}
