package com.ixriza.sdk.push.base;

import java.util.Map;

/**
 * 功能描述：用户点开推送进入游戏
 */
public interface PushCallback {

    /**
     * @param message 推送带来的数据
     */
    void onReceiveMessage(Map<String, String> message);
}
