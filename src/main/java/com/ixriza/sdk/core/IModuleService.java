package com.ixriza.sdk.core;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixriza.sdk.core.config.SDKConfig;

/**
 * 模块服务：OneMTSDK.init 按 onemt-sdk-config.json 中的路由路径找到并初始化各模块
 */
public interface IModuleService extends IProvider {

    void initModule(Activity activity, SDKConfig sdkConfig);
}
