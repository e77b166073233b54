package com.ixriza.sdk.service.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送模块提供给其他模块的功能
 * <p>
 * Implemented by the push part with {@code @Route(path = "/omt_sdk_push/provider")}; found through ARouter by this interface
 * ({@link ARouterUtil#navigation(Class)}), null while the part is not integrated.
 */
public interface PushProviderService extends IProvider {

    String getPushToken();
}
