package com.ixriza.sdk.callback.social;

/**
 * 社交H5页面关闭时的回调
 */
public interface SocialLifecycleFinishListener {

    /**
     * 页面已关闭
     */
    void onFinish();
}
