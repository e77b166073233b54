package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog

data class LoginTypeInfo(val order:Float,
                    val platform: String,
                    val bindTextRes: Int,
                    val loginTextRes: Int,
                    val registerTextRes: Int,
                    var iconRes: Int = R.drawable.uc_icon_email,
                    var unBindIconRes: Int = R.drawable.uc_icon_email,                         // 未绑定状态显示图标
                    var normalBackground : Int = R.drawable.uc_bind_button_bg_selector,        // 正常状态显示背景
                    var normalTextColor: Int = R.color.uc_bind_thirdparty_vertical_list_item_text_selector            // 正常状态字体颜色
) {
    //是否是第三方登陆
    fun isThirdParty(): Boolean {
        return platform != StringFog.decrypt("BA4CBhk=") && platform != StringFog.decrypt("DAwBBhkL")
    }

    fun isPassport(): Boolean {
        return platform == StringFog.decrypt("BA4CBhk=") || platform == StringFog.decrypt("DAwBBhkL")
    }

    fun isEmailPassport(): Boolean {
        return platform == StringFog.decrypt("BA4CBhk=")
    }

    fun isMobilePassport(): Boolean {
        return platform == StringFog.decrypt("DAwBBhkL")
    }
    override fun toString(): String {
        return StringFog.decrypt("LQwEBhs6DV0HKB0DDksMHRELBhA=") + order +
                StringFog.decrypt("TUMTAxQaEkIQDE4=") + platform +
                StringFog.decrypt("TUMBBhsKIEgaFSEAEl4=") + bindTextRes +
                StringFog.decrypt("TUMPABIHGnkHGQc3BBBe") + loginTextRes +
                StringFog.decrypt("TUMRChIHB1kHEycAGRcxCgZT") + registerTextRes +
                StringFog.decrypt("TUMKDBoAJkgRXA==") + iconRes +
                StringFog.decrypt("TUMWATcHGkkrAhwLMwYQUg==") + unBindIconRes +
                StringFog.decrypt("TUMNAAcDFUEgABAOBhEMGhsKSQ==") + normalBackground +
                StringFog.decrypt("TUMNAAcDFUE2BAsRIgwPAAdT") + normalTextColor +
                StringFog.decrypt("SA==")
    }
}
