package com.ixriza.sdk.component.advert.base.exception

/**
 * 广告错误：错误码与描述
 */
class AdvertError(val code: Int, val message: String) {

    companion object {
        @JvmField
        val otherError = AdvertError(-1, "other error")
    }

    override fun toString(): String {
        return "AdvertError(code=$code, message=$message)"
    }
}
