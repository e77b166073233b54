package com.ixriza.sdk.component.util.notch;

import android.app.Activity;
import android.os.Build;

public class InnerNotchScreenManager {

    private static final InnerNotchScreenManager INSTANCE = new InnerNotchScreenManager();

    private InnerNotchScreenManager() {
    }

    public static InnerNotchScreenManager getInstance() {
        return INSTANCE;
    }

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 游戏界面延伸到刘海区域时，SDK 界面也要做刘海适配
     */
    public boolean needAdaptiveNotch(Activity gameActivity, Activity activity) {
        return InnerNotchScreenUtil.isNotchScreen(activity) && InnerNotchScreenUtil.isExtendNotchArea(gameActivity);
    }
}
