package com.ixriza.picture.lib.listener;

/**
 * ImageCompleteCallback : 大图加载进度
 */
public interface ImageCompleteCallback {

    void onShowLoading();

    void onHideLoading();
}
