package com.ixriza.sdk.entry.util;

import android.os.SystemClock;
import android.view.View;

import com.ixriza.sdk.core.config.SDKConfigManager;

public class ViewUtil {

    /**
     * 只显示 onemt-sdk-config.json 的 ucLoginType 中配置了的登录方式（view 的 tag 为登录方式）
     */
    public static void toggleViewsVisibilityByUcLoginType(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            Object tag = view.getTag();
            boolean supported = tag != null && SDKConfigManager.isSupported(tag.toString());
            view.setVisibility(supported ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 过滤快速重复点击的点击监听
     */
    public static class ClickProxy implements View.OnClickListener {

        private static final long MIN_INTERVAL_MS = 500;

        private final View.OnClickListener origin;
        private long lastClickTime;

        public ClickProxy(View.OnClickListener origin) {
            this.origin = origin;
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime < MIN_INTERVAL_MS) {
                return;
            }
            lastClickTime = now;
            if (origin != null) {
                origin.onClick(v);
            }
        }
    }
}
