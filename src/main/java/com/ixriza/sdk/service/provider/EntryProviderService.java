package com.ixriza.sdk.service.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 入口模块（SDK 页面）提供给其他模块的功能
 * <p>
 * Implemented by the part of the SDK pages (entry.activity) with {@code @Route(path = "/omt_sdk_entry/provider")}; found through ARouter by this interface
 * ({@link ARouterUtil#navigation(Class)}), null while the part is not integrated.
 */
public interface EntryProviderService extends IProvider {

    void openThirdPartyLoginActivity(boolean fromUserCenter);

    void openUserCenter(Activity activity);

    /**
     * @param accountType 1 switch account (login), 2 start a new game (register), 3 bind
     */
    void openSelectAccountType(Activity activity, int accountType);
}
