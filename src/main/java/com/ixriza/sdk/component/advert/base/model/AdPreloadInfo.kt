package com.ixriza.sdk.component.advert.base.model

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 预加载信息
 * @param adUnitID 广告单元
 * @param preloadedCount 该广告单元预加载(缓存)的广告个数
 */
class AdPreloadInfo @JvmOverloads constructor(
    val adUnitID: String,
    val preloadedCount: Int = 1
) {
    val isLoading = AtomicBoolean(false)

    override fun toString(): String {
        return "AdPreloadInfo(adUnitID=$adUnitID, preloadedCount=$preloadedCount)"
    }
}
