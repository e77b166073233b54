package com.ixriza.sdk.component.advert.base.listener;

/**
 * 用户广告授权状态查询结果回调
 */
public interface OnCheckConsentCallback {

    void onCheckConsentStatus(boolean isSuccess, int status);
}
