package com.ixriza.sdk.component.advert;

import android.util.Log;

import com.ixriza.sdk.component.advert.base.AdvertManager;
import com.ixriza.sdk.component.advert.base.listener.OnAdPreloadResultCallback;
import com.ixriza.sdk.component.advert.base.listener.OnCheckConsentCallback;
import com.ixriza.sdk.component.advert.base.listener.OnInitCompleteCallback;
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd;
import com.ixriza.sdk.component.advert.base.model.AdPreloadInfo;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;

import java.util.List;
import java.util.Map;

/**
 * IxriZa SDK 广告(激励视频)功能入口
 */
public class IxriZaAdvert {

    /**
     * 初始化广告平台
     *
     * @param mediationConfig 聚合平台的初始化参数，如 {"AppLovin": {"sound_enable": false}}
     * @param extras          额外参数
     * @param callback        初始化结果回调
     */
    public static void init(Map<String, Object> mediationConfig, Map<String, Object> extras,
                            OnInitCompleteCallback callback) {
        try {
            AdvertManager.getInstance().init(IxriZaCore.getApplicationContext(), mediationConfig, extras, callback);
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 预加载广告单元的广告
     */
    public static void preloadWithInfo(AdPreloadInfo adPreloadInfo, OnAdPreloadResultCallback callback) {
        try {
            AdvertManager.getInstance().preLoadAd(adPreloadInfo, callback);
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 重新预加载已传入的广告单元中没有缓存广告的
     */
    public static void startPreload() {
        try {
            AdvertManager.getInstance().startPreload();
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 返回广告单元已准备好的广告，没有则返回 null
     *
     * @param adUnitID    广告单元
     * @param placementId 广告位
     * @param uuid        本次播放的唯一标识
     */
    public static ADRewardedAd isReady(String adUnitID, String placementId, String uuid) {
        try {
            return AdvertManager.getInstance().isReady(adUnitID, placementId, uuid);
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
        return null;
    }

    /**
     * 查询用户的广告授权状态
     */
    public static void checkConsentStatus(OnCheckConsentCallback callback) {
        try {
            AdvertManager.getInstance().checkConsentStatus(callback);
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void setConsentStatus(int status) {
        try {
            AdvertManager.getInstance().setConsentStatus(status);
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static int getConsentStatus() {
        try {
            return AdvertManager.getInstance().getConsentStatus();
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
        return 2;
    }

    /**
     * 设置测试设备
     */
    public static void setTestDeviceIdentifiers(List<String> testDeviceIds) {
        try {
            AdvertManager.getInstance().setTestDeviceIdentifiers(testDeviceIds);
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }
}
