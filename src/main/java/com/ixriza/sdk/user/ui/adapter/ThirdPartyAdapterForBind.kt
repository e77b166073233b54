package com.ixriza.sdk.user.ui.adapter

import android.content.Context
import android.text.TextUtils
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.LoginTypeInfo
import com.ixriza.sdk.user.ui.ItemClickListener

/**
 * 绑定页的第三方列表：已绑定的平台显示其图标，未绑定的显示未绑定图标
 */
class ThirdPartyAdapterForBind(
    context: Context,
    accountInfo: AccountInfo?,
    loginTypeList: List<LoginTypeInfo>,
    hasPassportIntegrated: Boolean,
    pageType: Int,
    itemClickListener: ItemClickListener<LoginTypeInfo>?
) : ThirdPartyAdapter(context, accountInfo, loginTypeList, hasPassportIntegrated, pageType, itemClickListener) {

    override fun iconOf(item: LoginTypeInfo): Int = if (isBound(item)) item.iconRes else item.unBindIconRes

    private fun isBound(item: LoginTypeInfo): Boolean {
        val account = accountInfo ?: return false
        val id = when (item.platform) {
            StringFog.decrypt("BwIAChcBG0Y=") -> account.facebookId
            StringFog.decrypt("BgwMCBkL") -> account.googleId
            StringFog.decrypt("FRQKGwELBg==") -> account.twitterId
            StringFog.decrypt("EBI=") -> account.qqOpenId
            StringFog.decrypt("FgYABxQa") -> account.wechatOpenId
            StringFog.decrypt("CRYCGBAH") -> account.huaWeiPlayerId
            else -> null
        }
        return !TextUtils.isEmpty(id)
    }
}
