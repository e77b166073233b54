/*
 * Shows the login screen as a child screen, choosing how the third-party login list is laid out
 * from hasPassportIntegrated and the number of integrated login types. In landscape the header is
 * hidden and back presses go to the enclosing UserCenterFragment. The adapters and grid
 * decorations are created lazily on first use, so they read accountInfo, integratedLoginTypes and
 * resources only when initThirdParties first needs them.
 */
package com.ixriza.sdk.user.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.widget.DirectionGridLayoutManager
import com.ixriza.sdk.user.base.widget.UCGridItemDecoration
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.ui.adapter.ThirdPartyAdapter
import com.ixriza.sdk.user.ui.adapter.ThirdPartyAdapterForBind
import android.widget.TextView

class SubLoginFragment : LoginFragment() {

    /**
     * Single-row adapter used for the horizontal passport list and for the vertical list of five
     * or fewer types.
     */
    private val adapter: ThirdPartyAdapter by lazy {
        ThirdPartyAdapter(
            requireContext(),
            accountInfo,
            integratedLoginTypes,
            hasPassportIntegrated,
            1,
            itemClickListener
        )
    }

    /**
     * Two-column adapter, always built with false where the single-row adapter gets
     * hasPassportIntegrated.
     */
    private val gridAdapter: ThirdPartyAdapterForBind by lazy {
        ThirdPartyAdapterForBind(
            requireContext(),
            accountInfo,
            integratedLoginTypes,
            false,
            1,
            itemClickListener
        )
    }

    /**
     * integratedLoginTypes.size is read once, when this decoration is first used.
     */
    private val twoSpanDecoration by lazy {
        UCGridItemDecoration(
            resources.getDimension(R.dimen.uc_bind_third_party_item_horizontal_space).toInt(),
            resources.getDimension(R.dimen.uc_bind_third_party_item_vertical_space).toInt(),
            2,
            integratedLoginTypes.size
        )
    }

    private val oneSpanDecoration by lazy {
        UCGridItemDecoration(
            0,
            resources.getDimension(R.dimen.uc_bind_third_party_item_vertical_space).toInt(),
            1,
            integratedLoginTypes.size
        )
    }

    override fun setup() {
        if (isLandscape()) {
            // Hidden before super.setup(), which runs the base setup afterwards.
            hideHeader()
        }
        super.setup()
    }

    override fun handleBackPressed() {
        if (isLandscape()) {
            (parentFragment as? UserCenterFragment)?.handleBackPressed()
        } else {
            super.handleBackPressed()
        }
    }

    override fun initThirdParties() {
        if (hasPassportIntegrated) {
            requireView().findViewById<TextView>(R.id.tvThirdLabelHint)?.visibility = View.VISIBLE
        }
        rvThirdParty?.run {
            if (hasPassportIntegrated) {
                // The horizontal row is laid out in reverse when isRtl is true.
                layoutManager =
                    LinearLayoutManager(
                        this@SubLoginFragment.context,
                        RecyclerView.HORIZONTAL,
                        isRtl
                    )
                // Qualified because plain adapter inside run means the RecyclerView's own adapter.
                adapter = this@SubLoginFragment.adapter
            } else {
                // For example, 6 types give a 2-column grid, while 5 give a vertical list.
                if (integratedLoginTypes.size > 5) {
                    layoutManager = DirectionGridLayoutManager(requireActivity(), 2)
                    // The other decoration is removed first, so switching layouts does not leave
                    // both spacings attached.
                    removeItemDecoration(oneSpanDecoration)
                    addItemDecoration(twoSpanDecoration)
                    adapter = gridAdapter
                } else {
                    layoutManager = LinearLayoutManager(this@SubLoginFragment.context, RecyclerView.VERTICAL, false)
                    removeItemDecoration(twoSpanDecoration)
                    addItemDecoration(oneSpanDecoration)
                    adapter = this@SubLoginFragment.adapter
                }

            }
        }

    }
}
