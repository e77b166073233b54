package com.ixriza.sdk.user.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.LoginTypeInfo
import com.ixriza.sdk.user.ui.BaseViewHolder
import com.ixriza.sdk.user.ui.ItemClickListener

/**
 * 登录方式列表
 *
 * @param hasPassportIntegrated true：与邮箱/手机并列的横向图标列表；false：纵向的带文字按钮列表
 * @param pageType 1 登录，2 绑定，3 注册：决定按钮文字
 */
open class ThirdPartyAdapter(
    protected val context: Context,
    var accountInfo: AccountInfo?,
    protected val loginTypeList: List<LoginTypeInfo>,
    protected val hasPassportIntegrated: Boolean,
    protected val pageType: Int,
    protected val itemClickListener: ItemClickListener<LoginTypeInfo>?
) : RecyclerView.Adapter<ThirdPartyAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : BaseViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (hasPassportIntegrated) R.layout.uc_third_party_icon_item else R.layout.uc_third_party_item
        return ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun getItemCount(): Int = loginTypeList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = loginTypeList[position]
        holder.setImageSrc(iconOf(item), R.id.ivIcon)
        holder.setText(textOf(item), R.id.tvName)
        holder.itemView.setOnClickListener { itemClickListener?.onItemClicked(holder.adapterPosition, item) }
    }

    protected open fun iconOf(item: LoginTypeInfo): Int = item.iconRes

    protected fun textOf(item: LoginTypeInfo): Int = when (pageType) {
        2 -> item.bindTextRes
        3 -> item.registerTextRes
        else -> item.loginTextRes
    }
}
