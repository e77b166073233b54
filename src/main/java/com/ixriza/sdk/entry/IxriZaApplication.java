package com.ixriza.sdk.entry;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixriza.sdk.core.IxriZaCore;

/**
 * SDK 的 Application：启动时准备核心层（应用环境、语言、SDK 配置）与模块路由
 */
public class IxriZaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        IxriZaCore.init(this);
        ARouter.init(this);
    }
}
