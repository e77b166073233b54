package com.ixriza.sdk.service.provider;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixriza.sdk.callback.share.ShareCallback;
import com.ixriza.sdk.callback.share.bean.ShareInfo;

/**
 * 分享模块提供给其他模块的功能
 * <p>
 * Implemented by the share part with {@code @Route(path = "/omt_sdk_share/provider")}; found through ARouter by this interface
 * ({@link ARouterUtil#navigation(Class)}), null while the part is not integrated.
 */
public interface ShareProviderService extends IProvider {

    void share(Activity activity, String platform, ShareInfo shareInfo, ShareCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
