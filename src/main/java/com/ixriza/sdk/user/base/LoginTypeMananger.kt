package com.ixriza.sdk.user.base

import com.ixriza.sdk.core.config.SDKConfigManager
import com.ixriza.sdk.user.base.model.LoginTypeInfo

object LoginTypeMananger {

    private val loginTypeOrder = mapOf(
        StringFog.decrypt("BA4CBhk=") to LoginTypeInfo(
            order = 1f,
            platform = StringFog.decrypt("BA4CBhk="),
            bindTextRes = R.string.sdk_uc_bind_btn_email,
            loginTextRes = R.string.sdk_uc_login_btn_email,
            registerTextRes = R.string.sdk_uc_reg_btn_email
        ),
        StringFog.decrypt("BwIAChcBG0Y=") to LoginTypeInfo(
            order = 2f,
            platform = StringFog.decrypt("BwIAChcBG0Y="),
            bindTextRes = R.string.sdk_uc_bind_btn_fb,
            loginTextRes = R.string.sdk_uc_login_btn_fb,
            registerTextRes = R.string.sdk_uc_reg_btn_fb,
            iconRes = R.drawable.uc_icon_fb,
            unBindIconRes = R.drawable.uc_icon_fb_white,
            normalBackground = R.drawable.uc_bind_facebook_button_bg_selector,
            normalTextColor = R.color.uc_bind_thirdparty_vertical_list_item_facebook_text_selector
        ),

        StringFog.decrypt("BgwMCBkL") to LoginTypeInfo(
            order = 3f,
            platform = StringFog.decrypt("BgwMCBkL"),
            bindTextRes = R.string.sdk_uc_bind_btn_gg,
            loginTextRes = R.string.sdk_uc_login_btn_gg,
            registerTextRes = R.string.sdk_uc_reg_btn_gg,
            iconRes = R.drawable.uc_icon_gg,
            unBindIconRes = R.drawable.uc_icon_gg
        ),
        StringFog.decrypt("FRQKGwELBg==") to LoginTypeInfo(
            order = 4f,
            platform = StringFog.decrypt("FRQKGwELBg=="),
            bindTextRes = R.string.sdk_uc_bind_btn_tw,
            loginTextRes = R.string.sdk_uc_login_btn_tw,
            registerTextRes = R.string.sdk_uc_reg_btn_tw,
            iconRes = R.drawable.uc_icon_twitter,
            unBindIconRes = R.drawable.uc_icon_twitter
        ),
        StringFog.decrypt("EBI=") to LoginTypeInfo(
            order = 5f,
            platform = StringFog.decrypt("EBI="),
            bindTextRes = R.string.sdk_uc_bind_btn_qq,
            loginTextRes = R.string.sdk_uc_login_btn_qq,
            registerTextRes = R.string.sdk_uc_reg_btn_qq,
            iconRes = R.drawable.uc_icon_qq,
            unBindIconRes = R.drawable.uc_icon_qq
        ),
        StringFog.decrypt("FgYABxQa") to LoginTypeInfo(
            order = 6f,
            platform = StringFog.decrypt("FgYABxQa"),
            bindTextRes = R.string.sdk_uc_bind_btn_wx,
            loginTextRes = R.string.sdk_uc_login_btn_wx,
            registerTextRes = R.string.sdk_uc_reg_btn_wx,
            iconRes = R.drawable.uc_icon_wx,
            unBindIconRes = R.drawable.uc_icon_wx_white,
            normalBackground = R.drawable.uc_bind_wechat_button_bg_selector,
            normalTextColor = R.color.uc_bind_thirdparty_vertical_list_item_facebook_text_selector
        ),
        StringFog.decrypt("CRYCGBAH") to LoginTypeInfo(
            order = 7f,
            platform = StringFog.decrypt("CRYCGBAH"),
            bindTextRes = R.string.sdk_uc_bind_btn_hw,
            loginTextRes = R.string.sdk_uc_login_btn_hw,
            registerTextRes = R.string.sdk_uc_reg_btn_hw,
            iconRes = R.drawable.uc_icon_hw,
            unBindIconRes = R.drawable.uc_icon_hw
        ),
        StringFog.decrypt("CA0QGxQJBkwP") to LoginTypeInfo(
            order = 8f,
            platform = StringFog.decrypt("CA0QGxQJBkwP"),
            bindTextRes = R.string.sdk_uc_bind_btn_ins,
            loginTextRes = R.string.sdk_uc_login_btn_ins,
            registerTextRes = R.string.sdk_uc_reg_btn_ins
        ),
        StringFog.decrypt("BgIOChYLGlkHEw==") to LoginTypeInfo(
            order = 9f,
            platform = StringFog.decrypt("BgIOChYLGlkHEw=="),
            bindTextRes = R.string.sdk_uc_bind_btn_gc,
            loginTextRes = R.string.sdk_uc_login_btn_gc,
            registerTextRes = R.string.sdk_uc_reg_btn_gc,
            iconRes = R.drawable.uc_icon_gc,
            unBindIconRes = R.drawable.uc_icon_gc
        ),
    )

    @get:JvmName("integratedLoginTypeInfoListLazy")
    private val integratedLoginTypeInfoList: List<LoginTypeInfo> by lazy {
        SDKConfigManager.getSDKConfig().ucLoginType.orEmpty().mapNotNull {
            loginTypeOrder[it]
        }.sortedBy { it.order }
    }

    // 获取集成的第三方登录平台信息
    fun getIntegratedThirdParties(): List<LoginTypeInfo> = getIntegratedLoginTypeInfoList().filter {
        it.platform != StringFog.decrypt("BA4CBhk=") && it.platform != StringFog.decrypt("DAwBBhkL")
    }.sortedBy { it.order }

    fun hasEmailIntegrated(): Boolean =
        SDKConfigManager.getSDKConfig().ucLoginType?.contains(StringFog.decrypt("BA4CBhk=")) == true


    fun hasMobileIntegrated(): Boolean =
        SDKConfigManager.getSDKConfig().ucLoginType?.contains(StringFog.decrypt("DAwBBhkL")) == true


    /**
     * 是否集成了passport登录
     * @return Boolean
     */
    fun hasPassportIntegrated(): Boolean =
        SDKConfigManager.getSDKConfig().ucLoginType?.any {
            it == StringFog.decrypt("BA4CBhk=") || it == StringFog.decrypt("DAwBBhkL")
        } == true


    fun hasThirdPartyIntegrated(): Boolean =
        SDKConfigManager.getSDKConfig().ucLoginType?.filter {
            it != StringFog.decrypt("BA4CBhk=") && it != StringFog.decrypt("DAwBBhkL")
        }?.isNotEmpty() ?: false


    fun getIntegratedLoginTypeByName(loginType: String): LoginTypeInfo? =
        getIntegratedLoginTypeInfoList().find {
            it.platform == loginType
        }


    fun getIntegratedLoginTypeInfoList(): List<LoginTypeInfo> = integratedLoginTypeInfoList
}
