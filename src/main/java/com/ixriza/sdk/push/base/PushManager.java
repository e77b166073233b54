package com.ixriza.sdk.push.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.push.local.LocalPushManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：推送管理；用户点开推送进入游戏时，从 intent 取出推送数据交给游戏
 */
public class PushManager {

    /**
     * 推送服务点开通知时放入 intent 的消息 id
     */
    private static final String KEY_MESSAGE_ID = "google.message_id";

    private static volatile PushManager sInstance;

    private PushCallback mPushCallback;
    /**
     * 游戏注册回调之前收到的推送
     */
    private Map<String, String> mSavedMessage;

    public static PushManager getInstance() {
        if (sInstance == null) {
            synchronized (PushManager.class) {
                if (sInstance == null) {
                    sInstance = new PushManager();
                }
            }
        }
        return sInstance;
    }

    public void registerDidReceiveMessageCallback(PushCallback callback) {
        mPushCallback = callback;
        if (callback != null && mSavedMessage != null) {
            Map<String, String> message = mSavedMessage;
            mSavedMessage = null;
            callback.onReceiveMessage(message);
        }
    }

    public void checkPushMessage(Activity activity, Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey(LocalPushManager.EXTRA_PUSH_ID)) {
            LocalPushManager.getInstance().onLocalPushOpened(extras);
            return;
        }
        if (!extras.containsKey(KEY_MESSAGE_ID)) {
            return;
        }
        Map<String, String> message = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value != null) {
                message.put(key, String.valueOf(value));
            }
        }
        LogUtil.d("push message opened: " + message);
        if (mPushCallback != null) {
            mPushCallback.onReceiveMessage(message);
        } else {
            mSavedMessage = message;
        }
    }
}
