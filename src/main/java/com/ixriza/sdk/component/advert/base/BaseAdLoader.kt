package com.ixriza.sdk.component.advert.base

import com.ixriza.sdk.component.advert.base.model.AdLoadResultInfo
import com.ixriza.sdk.component.advert.base.model.AdPreloadInfo

/**
 * 加载一个广告单元的广告，由各广告平台实现
 */
abstract class BaseAdLoader(val adPreloadInfo: AdPreloadInfo) {

    @Volatile
    var cancel = false

    val isCancel: Boolean
        get() = cancel

    /**
     * 同步加载一个广告(在工作线程调用)
     */
    abstract fun loadAd(): AdLoadResultInfo
}
