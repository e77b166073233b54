package com.ixriza.sdk.component.advert.base.util

/**
 * 广告形式
 */
enum class AdvertType(val adType: String) {
    Reward("reward")
}
