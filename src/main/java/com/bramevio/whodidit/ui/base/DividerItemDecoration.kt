/*
 * Gives each RecyclerView item a bottom gap converted from dp, and setItemSpacing changes that gap
 * for later layout passes.
 */
package com.bramevio.whodidit.ui.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bramevio.whodidit.extenstions.toPx

/**
 * Leaves itemSpacing dp below each item.
 */
class DividerItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * The gap in dp.
     */
    private var itemSpacing = 1

    fun setItemSpacing(spacing: Int) {
        itemSpacing = spacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom is set; for example, 8 dp at density 2.0 gives 16 px, with the fraction
        // dropped.
        outRect.bottom = itemSpacing.toPx(view.context)
    }
}
