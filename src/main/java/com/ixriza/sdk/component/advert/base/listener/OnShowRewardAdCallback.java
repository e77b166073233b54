package com.ixriza.sdk.component.advert.base.listener;

import com.ixriza.sdk.component.advert.base.exception.AdvertError;
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd;

/**
 * 激励视频播放回调
 */
public interface OnShowRewardAdCallback {

    /**
     * 播放失败
     */
    void rewardedAd(ADRewardedAd adRewardedAd, AdvertError advertError);

    /**
     * 广告关闭
     */
    void rewardedAdDidDismiss(ADRewardedAd adRewardedAd);

    /**
     * 广告开始展示
     */
    void rewardedAdDidPresent(ADRewardedAd adRewardedAd);

    /**
     * 用户获得奖励
     */
    void rewardedAdUserDidEarnReward(ADRewardedAd adRewardedAd);
}
