package com.ixriza.sdk.social.helper;

import com.ixriza.sdk.callback.social.SocialLifecycleFinishListener;

import java.util.HashMap;
import java.util.Map;

/**
 * WebPageLifecycle : 页面关闭时通知打开它的一方
 */
public class WebPageLifecycle {

    private static final Map<String, SocialLifecycleFinishListener> LISTENERS = new HashMap<>();

    public static synchronized void register(String url, SocialLifecycleFinishListener listener) {
        if (url == null || listener == null) {
            return;
        }
        LISTENERS.put(url, listener);
    }

    public static void release(String url) {
        SocialLifecycleFinishListener listener;
        synchronized (WebPageLifecycle.class) {
            listener = url == null ? null : LISTENERS.remove(url);
        }
        if (listener != null) {
            listener.onFinish();
        }
    }
}
