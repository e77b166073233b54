package com.ixriza.sdk.component.advert.base.model;

import com.ixriza.sdk.component.advert.base.listener.OnShowRewardAdCallback;

import java.util.Map;

/**
 * 激励视频广告对象，由各广告平台实现
 */
public abstract class ADRewardedAd {

    private final String adUnitID;
    private final String type;
    private final int amount;
    private volatile boolean hasPlayed;

    public ADRewardedAd(String adUnitID, String type, int amount) {
        this.adUnitID = adUnitID;
        this.type = type;
        this.amount = amount;
    }

    public String getAdUnitID() {
        return adUnitID;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public boolean getHasPlayed() {
        return hasPlayed;
    }

    public void setHasPlayed(boolean hasPlayed) {
        this.hasPlayed = hasPlayed;
    }

    public abstract boolean isLoaded();

    /**
     * 播放广告
     *
     * @param ext      上报及服务端校验透传的参数(如 uuid)
     * @param callback 播放回调
     */
    public abstract void show(Map<String, Object> ext, OnShowRewardAdCallback callback);

    /**
     * 播放广告，关闭后再预加载同一广告单元
     */
    public abstract void showAndPreload(Map<String, Object> ext, OnShowRewardAdCallback callback);

    public abstract String getAdForm();

    public abstract String getAdPlatform();

    public abstract String getAdNetworkClassName();

    public abstract Integer getAdAmount();

    public abstract String getAdItem();
}
