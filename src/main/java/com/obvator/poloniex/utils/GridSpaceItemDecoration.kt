package com.obvator.poloniex.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid of [spanCount] columns: [spacing] px between columns and
 * [halfSpacing] px between rows, none on the outer edges.
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    spacing: Number,
    halfSpacing: Number,
) : RecyclerView.ItemDecoration() {

    private val columnSpacing = spacing.toInt()
    private val rowSpacing = halfSpacing.toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) return
        val column = position % spanCount
        // Each column gives up the same width, so the cells stay equal
        outRect.left = column * columnSpacing / spanCount
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
        outRect.top = if (position >= spanCount) rowSpacing else 0
    }
}
