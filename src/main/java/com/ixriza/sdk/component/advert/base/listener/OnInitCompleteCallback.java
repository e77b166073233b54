package com.ixriza.sdk.component.advert.base.listener;

import java.util.Map;

/**
 * 广告平台初始化结果回调
 */
public interface OnInitCompleteCallback {

    /**
     * @param success         初始化是否成功
     * @param skipPlatformMap 未就绪(跳过)的聚合平台及其状态
     */
    void onInitComplete(boolean success, Map<String, Integer> skipPlatformMap);
}
