package com.ixriza.sdk.component.advert.base.listener;

import com.ixriza.sdk.component.advert.base.model.AdPreloadResult;

import java.util.List;

/**
 * 预加载广告结果回调，每个广告单元一条结果
 */
public interface OnAdPreloadResultCallback {

    void onPreloadComplete(List<AdPreloadResult> list);
}
