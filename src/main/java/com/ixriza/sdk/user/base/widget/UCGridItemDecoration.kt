package com.ixriza.sdk.user.base.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.core.IxriZaCore

class UCGridItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val spanCount: Int,
    private val totalCount: Int
) : RecyclerView.ItemDecoration() {
    /**
     * 总行数
     */
    private val totalRow =
        if (totalCount % spanCount != 0) totalCount / spanCount + 1 else totalCount / spanCount

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val currentRow = if ((position + 1) % spanCount != 0) (position + 1) / spanCount + 1 else (position + 1) / spanCount
        val bottom = if (currentRow == totalRow) 0 else verticalSpace
        if (IxriZaCore.isRTL()) {
            if (position % 2 == 0) {
                outRect.set(horizontalSpace, 0, 0, bottom)
            } else {
                outRect.set(0, 0, horizontalSpace, bottom)
            }
        } else {
            if (position % 2 == 0) {
                outRect.set(0, 0, horizontalSpace, bottom)
            } else {
                outRect.set(horizontalSpace, 0, 0, bottom)
            }
        }
    }
}
