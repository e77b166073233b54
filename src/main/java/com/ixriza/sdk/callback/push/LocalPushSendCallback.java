package com.ixriza.sdk.callback.push;

/**
 * 功能描述：添加本地推送的结果
 */
public interface LocalPushSendCallback {

    void onSuccess(int pushId);

    void onFailed(int pushId, String message);
}
