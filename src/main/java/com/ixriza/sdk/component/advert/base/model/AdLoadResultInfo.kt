package com.ixriza.sdk.component.advert.base.model

import com.ixriza.sdk.component.advert.base.exception.AdvertError

/**
 * 一次广告加载的结果
 * @param needRetry 失败后是否可重试
 */
data class AdLoadResultInfo(
    val adUnitID: String,
    val ad: ADRewardedAd? = null,
    val error: AdvertError? = null,
    val needRetry: Boolean = false
)
