package com.ixriza.sdk.component.advert.base.listener;

import com.ixriza.sdk.component.advert.base.exception.AdvertError;
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd;

/**
 * 加载单个广告的结果回调：成功时 error 为 null
 */
public interface OnAdLoadResultCallback {

    void onLoadComplete(ADRewardedAd ad, AdvertError error);
}
