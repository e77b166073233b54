package com.ixriza.sdk.component.util.notch;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.ixriza.sdk.component.util.notch.callback.InnerOnNotchScreenListener;
import com.ixriza.sdk.component.util.notch.model.InnerNotchProperty;

/**
 * 刘海屏检测（Android P 起的 DisplayCutout）
 */
public class InnerNotchScreenUtil {

    public static final int ERROR_READ_CUTOUT = 1;

    /**
     * 窗口 attach 后读刘海信息，回调 listener
     */
    public static void notchScreen(final Activity activity, final InnerOnNotchScreenListener listener) {
        if (activity == null || listener == null || activity.getWindow() == null) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                InnerNotchProperty property;
                try {
                    property = getNotchProperty(activity);
                } catch (Exception e) {
                    listener.onNotchError(ERROR_READ_CUTOUT, String.valueOf(e));
                    return;
                }
                listener.onNotchComplete(property);
            }
        });
    }

    public static boolean isNotchScreen(Activity activity) {
        return getDisplayCutout(activity) != null;
    }

    public static InnerNotchProperty getNotchProperty(Activity activity) {
        DisplayCutout cutout = getDisplayCutout(activity);
        if (cutout == null) {
            return new InnerNotchProperty(false, new Rect());
        }
        return new InnerNotchProperty(true, new Rect(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(),
                cutout.getSafeInsetRight(), cutout.getSafeInsetBottom()));
    }

    /**
     * 窗口是否把内容延伸到刘海区域
     */
    public static boolean isExtendNotchArea(Activity activity) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        int mode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
        return mode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                || mode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    private static DisplayCutout getDisplayCutout(Activity activity) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
