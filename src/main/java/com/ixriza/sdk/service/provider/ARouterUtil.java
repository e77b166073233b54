package com.ixriza.sdk.service.provider;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixriza.sdk.component.util.LogUtil;

/**
 * 按接口找到模块提供的服务（模块未集成时为 null）
 */
public class ARouterUtil {

    public static <T> T navigation(Class<? extends T> service) {
        try {
            return ARouter.getInstance().navigation(service);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
            return null;
        }
    }
}
