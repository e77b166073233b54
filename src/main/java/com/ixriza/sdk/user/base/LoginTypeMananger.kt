package com.ixriza.sdk.user.base

import com.ixriza.sdk.core.config.SDKConfigManager
import com.ixriza.sdk.user.base.model.LoginTypeInfo

object LoginTypeMananger {

    private val loginTypeOrder = mapOf(
        StringFog.decrypt("BA4CBhk=") to LoginTypeInfo(
            order = 1f,
            platform = StringFog.decrypt("BA4CBhk="),
            bindText = R.string.sdk_uc_bind_btn_email,
            loginText = R.string.sdk_uc_login_btn_email,
            regText = R.string.sdk_uc_reg_btn_email
        ),
        StringFog.decrypt("BwIAChcBG0Y=") to LoginTypeInfo(
            order = 2f,
            platform = StringFog.decrypt("BwIAChcBG0Y="),
            bindText = R.string.sdk_uc_bind_btn_fb,
            loginText = R.string.sdk_uc_login_btn_fb,
            regText = R.string.sdk_uc_reg_btn_fb,
            loginIcon = R.drawable.uc_icon_fb,
            regIcon = R.drawable.uc_icon_fb_white,
            regBackground = R.drawable.uc_bind_facebook_button_bg_selector,
            regTextColor = R.color.uc_bind_thirdparty_vertical_list_item_facebook_text_selector
        ),

        StringFog.decrypt("BgwMCBkL") to LoginTypeInfo(
            order = 3f,
            platform = StringFog.decrypt("BgwMCBkL"),
            bindText = R.string.sdk_uc_bind_btn_gg,
            loginText = R.string.sdk_uc_login_btn_gg,
            regText = R.string.sdk_uc_reg_btn_gg,
            loginIcon = R.drawable.uc_icon_gg,
            regIcon = R.drawable.uc_icon_gg
        ),
        StringFog.decrypt("FRQKGwELBg==") to LoginTypeInfo(
            order = 4f,
            platform = StringFog.decrypt("FRQKGwELBg=="),
            bindText = R.string.sdk_uc_bind_btn_tw,
            loginText = R.string.sdk_uc_login_btn_tw,
            regText = R.string.sdk_uc_reg_btn_tw,
            loginIcon = R.drawable.uc_icon_twitter,
            regIcon = R.drawable.uc_icon_twitter
        ),
        StringFog.decrypt("EBI=") to LoginTypeInfo(
            order = 5f,
            platform = StringFog.decrypt("EBI="),
            bindText = R.string.sdk_uc_bind_btn_qq,
            loginText = R.string.sdk_uc_login_btn_qq,
            regText = R.string.sdk_uc_reg_btn_qq,
            loginIcon = R.drawable.uc_icon_qq,
            regIcon = R.drawable.uc_icon_qq
        ),
        StringFog.decrypt("FgYABxQa") to LoginTypeInfo(
            order = 6f,
            platform = StringFog.decrypt("FgYABxQa"),
            bindText = R.string.sdk_uc_bind_btn_wx,
            loginText = R.string.sdk_uc_login_btn_wx,
            regText = R.string.sdk_uc_reg_btn_wx,
            loginIcon = R.drawable.uc_icon_wx,
            regIcon = R.drawable.uc_icon_wx_white,
            regBackground = R.drawable.uc_bind_wechat_button_bg_selector,
            regTextColor = R.color.uc_bind_thirdparty_vertical_list_item_facebook_text_selector
        ),
        StringFog.decrypt("CRYCGBAH") to LoginTypeInfo(
            order = 7f,
            platform = StringFog.decrypt("CRYCGBAH"),
            bindText = R.string.sdk_uc_bind_btn_hw,
            loginText = R.string.sdk_uc_login_btn_hw,
            regText = R.string.sdk_uc_reg_btn_hw,
            loginIcon = R.drawable.uc_icon_hw,
            regIcon = R.drawable.uc_icon_hw
        ),
        StringFog.decrypt("CA0QGxQJBkwP") to LoginTypeInfo(
            order = 8f,
            platform = StringFog.decrypt("CA0QGxQJBkwP"),
            bindText = R.string.sdk_uc_bind_btn_ins,
            loginText = R.string.sdk_uc_login_btn_ins,
            regText = R.string.sdk_uc_reg_btn_ins
        ),
        StringFog.decrypt("BgIOChYLGlkHEw==") to LoginTypeInfo(
            order = 9f,
            platform = StringFog.decrypt("BgIOChYLGlkHEw=="),
            bindText = R.string.sdk_uc_bind_btn_gc,
            loginText = R.string.sdk_uc_login_btn_gc,
            regText = R.string.sdk_uc_reg_btn_gc,
            loginIcon = R.drawable.uc_icon_gc,
            regIcon = R.drawable.uc_icon_gc
        ),
    )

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
