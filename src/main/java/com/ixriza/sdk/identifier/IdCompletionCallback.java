package com.ixriza.sdk.identifier;

/**
 * 设备标识获取完成的回调（主线程）
 */
public interface IdCompletionCallback {
    void onComplete();
}
