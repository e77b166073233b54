package com.ixriza.sdk.core;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixriza.sdk.core.config.SDKConfig;

/**
 * 模块服务：OneMTSDK.init 按 onemt-sdk-config.json 的 modules 找到（ARouter 路由路径）并初始化各模块。
 * 每个实现带 {@code @Route(path = SDKConfigManager.ModulesInit.XXX)}
 */
public interface IModuleService extends IProvider {

    void initModule(Activity activity, SDKConfig sdkConfig);
}
