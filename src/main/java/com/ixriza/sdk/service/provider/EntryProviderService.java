package com.ixriza.sdk.service.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 入口模块（SDK 页面）提供给其他模块的功能
 */
public interface EntryProviderService extends IProvider {

    void openThirdPartyLoginActivity(boolean fromUserCenter);
}
