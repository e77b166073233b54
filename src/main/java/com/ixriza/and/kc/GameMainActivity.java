package com.ixriza.and.kc;

import android.util.Log;

import com.ixriza.framework.Utils;
import com.ixriza.sdk.component.advert.IxriZaAdvert;
import com.ixriza.sdk.component.advert.base.exception.AdvertError;
import com.ixriza.sdk.component.advert.base.listener.OnAdPreloadResultCallback;
import com.ixriza.sdk.component.advert.base.listener.OnInitCompleteCallback;
import com.ixriza.sdk.component.advert.base.listener.OnShowRewardAdCallback;
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd;
import com.ixriza.sdk.component.advert.base.model.AdPreloadInfo;
import com.ixriza.sdk.component.advert.base.model.AdPreloadResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameMainActivity extends GameMainActivityBase {
    
    @Override
    void U3dAdvertInit(){
            HashMap<String, Object> extras = new HashMap<>();
            Map<String, Object> thirdPartySdkInitConfig = new HashMap<>();

            Map appLovinSdkInitConfig = new HashMap();
            appLovinSdkInitConfig.put("sound_enable", false);
            thirdPartySdkInitConfig.put("AppLovin", appLovinSdkInitConfig);

            IxriZaAdvert.init(thirdPartySdkInitConfig, extras, new OnInitCompleteCallback() {
            @Override
            public void onInitComplete(boolean success, Map<String, Integer> skipPlatformMap) {
                if (success) {
                    Utils.UnitySendMessage("AdvertInitSucNotification","");
                }else{
                    Log.d(TAG,"U3dInitAdvert onInitComplete: fail");
                }
            }
        });
    }
    
	@Override
    void U3dAdvertPreloadWithInfo(final String placementId){
         IxriZaAdvert.preloadWithInfo(new AdPreloadInfo(placementId), new OnAdPreloadResultCallback() {
            @Override
            public void onPreloadComplete(List<AdPreloadResult> list) {
                if(list.size()==0){
                    Utils.UnitySendMessage("AdvertPreloadFailNotification","");
                }else{
                    if(list.get(0).isSuccess()){
                        Utils.UnitySendMessage("AdvertPreloadSucNotification","");
                    }else{
                        Utils.UnitySendMessage("AdvertPreloadFailNotification","");
                    }
                }
            }
        });
    }
    
    @Override
    void U3dAdvertStartPreload(){
        IxriZaAdvert.startPreload();
    }
    
    @Override
    void U3dAdvertShow(final String appId,final String rewardPlacementId,final String ext){
        Log.d(TAG,"激励视频 isReady参数 " + appId+","+rewardPlacementId+","+ext);
        ADRewardedAd mADRewardedAd = IxriZaAdvert.isReady(appId,rewardPlacementId,ext);
        if (mADRewardedAd == null) {
            Utils.UnitySendMessage("AdvertShowFailNotification","not ready");
        }else{
            Map ADParam = new HashMap();
            ADParam.put("uuid",ext);
            mADRewardedAd.show(ADParam,new OnShowRewardAdCallback() {
                @Override
                public void rewardedAd(ADRewardedAd adRewardedAd, AdvertError advertError) {
                    Utils.UnitySendMessage("AdvertShowFailNotification",String.valueOf(advertError.getCode()));
                }
                @Override
                public void rewardedAdDidDismiss(ADRewardedAd adRewardedAd) {
                    Utils.UnitySendMessage("AdvertShowExitNotification","");
                }
                @Override
                public void rewardedAdDidPresent(ADRewardedAd adRewardedAd) {
                    Utils.UnitySendMessage("AdvertShowEnterNotification","");
                }
                @Override
                public void rewardedAdUserDidEarnReward(ADRewardedAd adRewardedAd) {
                    Utils.UnitySendMessage("AdvertEndNotification","");
                }
            });
        }
    }

    @Override
    void U3dAdvertShowAndPreload(final String appId,final String rewardPlacementId,final String ext){
        Log.d(TAG,"激励视频 isReady参数 " + appId+","+rewardPlacementId+","+ext);
        ADRewardedAd mADRewardedAd = IxriZaAdvert.isReady(appId,rewardPlacementId,ext);
        if (mADRewardedAd == null) {
            Utils.UnitySendMessage("AdvertShowFailNotification","not ready");
        }else{
            Map ADParam = new HashMap();
            ADParam.put("uuid",ext);
            mADRewardedAd.showAndPreload(ADParam,new OnShowRewardAdCallback() {
                @Override
                public void rewardedAd(ADRewardedAd adRewardedAd, AdvertError advertError) {
                    Utils.UnitySendMessage("AdvertShowFailNotification",String.valueOf(advertError.getCode()));
                }
                @Override
                public void rewardedAdDidDismiss(ADRewardedAd adRewardedAd) {
                    Utils.UnitySendMessage("AdvertShowExitNotification","");
                }
                @Override
                public void rewardedAdDidPresent(ADRewardedAd adRewardedAd) {
                    Utils.UnitySendMessage("AdvertShowEnterNotification","");
                }
                @Override
                public void rewardedAdUserDidEarnReward(ADRewardedAd adRewardedAd) {
                    Utils.UnitySendMessage("AdvertEndNotification","");
                }
            });
        }
    }
	
	@Override
    void U3dAdvertCheckConsentCallback(){
        Utils.UnitySendMessage("AdvertCheckConsentNotification","2");
    }
	
    @Override
    void U3dAdvertSetTestDeviceIdentifiers(final String devices){
        String[] arrays = devices.split(",");
        List<String> list = Arrays.asList(arrays);
        IxriZaAdvert.setTestDeviceIdentifiers(list);
    }

    @Override
    void U3dAdvertSetConsentStatus(final int consentStatus){
        IxriZaAdvert.setConsentStatus(consentStatus);
    }

    @Override
    int U3dAdvertGetConsentStatus(){
        return IxriZaAdvert.getConsentStatus();
    }
}
