package com.ixriza.sdk.service.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送模块提供给其他模块的功能
 */
public interface PushProviderService extends IProvider {

    String getPushToken();
}
