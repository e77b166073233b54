package com.ixriza.sdk.component.advert.admob;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixriza.sdk.component.advert.base.AdvertManager;
import com.ixriza.sdk.core.IModuleService;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.config.SDKConfigManager;

/**
 * AdMob 广告模块：由 OneMTSDK.init 按 onemt-sdk-config.json 的模块路由启动，注册 AdMob 为广告平台
 */
@Route(path = SDKConfigManager.ModulesInit.ADVERT_ADMOB)
public class AdMobModuleService implements IModuleService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void initModule(Activity activity, SDKConfig config) {
        AdvertManager.getInstance().registerPlatformInstance(AdMobManager.getInstance());
    }
}
