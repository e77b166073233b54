package com.ixriza.sdk.core.serverconfig;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixriza.sdk.core.IModuleService;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.config.SDKConfigManager;

/**
 * 核心模块（总是初始化）：初始化时获取服务端配置
 */
@Route(path = SDKConfigManager.ModulesInit.CORE)
public class ServerConfigModuleService implements IModuleService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void initModule(Activity activity, SDKConfig sdkConfig) {
        ServerConfigManager.getInstance().requestServerConfig();
    }
}
