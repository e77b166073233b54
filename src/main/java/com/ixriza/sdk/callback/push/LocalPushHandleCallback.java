package com.ixriza.sdk.callback.push;

import java.util.Map;

/**
 * 功能描述：用户点开本地推送
 */
public interface LocalPushHandleCallback {

    /**
     * @param pushId 推送 id
     * @param data   添加推送时的内容
     */
    void onReceiveLocalMessage(int pushId, Map<String, Object> data);
}
