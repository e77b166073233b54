package com.ixriza.sdk.launch.base;

/**
 * 功能描述：启动页 logo 动画结束
 */
public interface OnLaunchAnimationListener {

    void onCompleted();
}
