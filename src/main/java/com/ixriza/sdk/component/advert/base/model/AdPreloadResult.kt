package com.ixriza.sdk.component.advert.base.model

/**
 * 广告单元的预加载结果
 * @param result 失败时的错误码，成功为 null
 * @param cached 已缓存的广告个数
 */
data class AdPreloadResult(
    val adUnitID: String,
    val result: Int?,
    val cached: Int
) {
    val isSuccess: Boolean
        get() = result == null
}
