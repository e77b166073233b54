package com.ixriza.sdk.user.ui

/** 列表项点击 */
interface ItemClickListener<T> {
    fun onItemClicked(position: Int, item: T)
}
