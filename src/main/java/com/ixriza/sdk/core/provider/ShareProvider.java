package com.ixriza.sdk.core.provider;

import android.app.Activity;
import android.content.Intent;

import com.ixriza.sdk.callback.share.ShareCallback;
import com.ixriza.sdk.callback.share.bean.ShareInfo;
import com.ixriza.sdk.service.provider.ARouterUtil;
import com.ixriza.sdk.service.provider.ShareProviderService;

/**
 * 分享模块的功能（未集成分享模块时不做任何事）
 */
public class ShareProvider {

    public static void share(Activity activity, String platform, ShareInfo shareInfo, ShareCallback callback) {
        ShareProviderService service = ARouterUtil.navigation(ShareProviderService.class);
        if (service != null) {
            service.share(activity, platform, shareInfo, callback);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareProviderService service = ARouterUtil.navigation(ShareProviderService.class);
        if (service != null) {
            service.onActivityResult(requestCode, resultCode, data);
        }
    }
}
