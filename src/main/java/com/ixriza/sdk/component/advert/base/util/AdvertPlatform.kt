package com.ixriza.sdk.component.advert.base.util

/**
 * 广告平台
 */
enum class AdvertPlatform(val platformName: String) {
    AdMob("admob"),
    AdHuawei("huawei")
}
