package com.ixriza.sdk.service.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 入口模块（SDK 页面）提供给其他模块的功能
 */
public interface EntryProviderService extends IProvider {

    void openThirdPartyLoginActivity(boolean fromUserCenter);

    void openUserCenter(Activity activity);

    /**
     * @param accountType 1 switch account (login), 2 start a new game (register), 3 bind
     */
    void openSelectAccountType(Activity activity, int accountType);
}
