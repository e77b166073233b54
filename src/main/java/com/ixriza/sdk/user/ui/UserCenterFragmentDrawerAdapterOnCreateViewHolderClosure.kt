package com.ixriza.sdk.user.ui

import android.view.View

/**
 * 侧边栏菜单
 */
class UserCenterFragmentDrawerAdapterOnCreateViewHolderClosure internal constructor(
    internal val capturedItemView: View,
    itemView: View
) : BaseViewHolder(itemView)
