/*
 * Click handler for one drawer menu item. A tap on the item that is already selected is ignored.
 * Any other tap marks the tapped position as selected through the adapter and opens that
 * position's sub-fragment into flContainer of the adapter's fragment.
 */
package com.ixriza.sdk.user.ui

import android.view.View
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.RouteUtil

/**
 * 侧边栏菜单item点击事件
 */
internal class UserCenterFragmentDrawerAdapterOnBindViewHolderClosure(
    private val adapter: UserCenterFragment.DrawerAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Returning early when selectedPosition already equals position keeps repeated taps from
        // opening the same sub-fragment again.
        if (adapter.selectedPosition == position) {
            // 再次点击同一个，不处理
            return
        }
        // Positions 0 and 1 map to fixed routes. Every other position, for example 2, falls into
        // else, which also changes the right header button background before it opens its route.
        when (position) {
            0 -> {
                adapter.refreshViews(position)
                RouteUtil.openSubFragment(adapter.fragment, StringFog.decrypt("AwoNCw=="), R.id.flContainer)
            }
            1 -> {
                adapter.refreshViews(position)
                RouteUtil.openSubFragment(adapter.fragment, StringFog.decrypt("EhYBMBkBE0QM"), R.id.flContainer)
            }
            else -> {
                adapter.refreshViews(position)
                adapter.fragment.setRightButtonBackground(R.drawable.uc_header_help_faq)
                RouteUtil.openSubFragment(adapter.fragment, StringFog.decrypt("AAAAAAAAAHIRBAcRCA0E"), R.id.flContainer)
            }
        }
    }

}
