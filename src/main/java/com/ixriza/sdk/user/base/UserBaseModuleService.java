package com.ixriza.sdk.user.base;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixriza.sdk.core.IModuleService;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.service.eventbus.ServerConfigEvent;
import com.ixriza.sdk.user.base.country.CountryManager;
import com.ixriza.sdk.user.base.util.Version2SdkUserSpUpdateHelper;
import com.ixriza.sdk.user.facebook.FacebookManager;
import com.ixriza.sdk.user.google.GoogleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/omt_sdk_user_base/init")
public class UserBaseModuleService implements IModuleService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void initModule(Activity activity, SDKConfig sdkConfig) {
        Version2SdkUserSpUpdateHelper.check(activity.getApplicationContext());
        UserInstanceManager.getInstance().registerUserInstance(PassportManager.getInstance());
        if (LoginTypeMananger.INSTANCE.getIntegratedLoginTypeByName(StringFog.decrypt("BwIAChcBG0Y=")) != null) {
            UserInstanceManager.getInstance().registerUserInstance(FacebookManager.getInstance());
        }
        if (LoginTypeMananger.INSTANCE.getIntegratedLoginTypeByName(StringFog.decrypt("BgwMCBkL")) != null) {
            UserInstanceManager.getInstance().registerUserInstance(GoogleManager.getInstance());
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(LoginTypeMananger.INSTANCE.hasMobileIntegrated()) {
            CountryManager.getInstance().initData(activity.getApplicationContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerConfigEvent event) {
        if(LoginTypeMananger.INSTANCE.hasMobileIntegrated()) {
            CountryManager.getInstance().requestRemoteCountries();
        }
    }
}
