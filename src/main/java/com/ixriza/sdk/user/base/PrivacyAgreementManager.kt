package com.ixriza.sdk.user.base

/**
 * 隐私协议：服务条款与隐私政策的地址；配置了地址时，注册、登录页展示接受协议的选项
 */
object PrivacyAgreementManager {

    private var serviceUrl: String = ""
    private var privacyUrl: String = ""

    @JvmStatic
    fun getActualServiceUrl(): String = serviceUrl

    @JvmStatic
    fun getActualPrivacyUrl(): String = privacyUrl

    @JvmStatic
    fun isPrivacyAgreementLayoutVisible(): Boolean = serviceUrl.isNotEmpty() || privacyUrl.isNotEmpty()
}
