package com.ixriza.sdk.social.helper;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * NotchScreenAdapter : 刘海屏上让页面铺到刘海区域
 */
public class NotchScreenAdapter {

    public static void adaptNotchScreen(Activity activity, boolean needNotchScreenAdapter, boolean isMeizuShortEdges) {
        if (activity == null || !(needNotchScreenAdapter || isMeizuShortEdges)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(layoutParams);
        }
    }
}
