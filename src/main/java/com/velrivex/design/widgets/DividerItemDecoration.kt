/*
 * Draws the theme's list divider between RecyclerView items, either under each item (vertical) or
 * to its right (horizontal). getItemOffsets reserves the divider's intrinsic size on each item
 * except the adapter's last one. onDraw then paints the drawable into that reserved strip,
 * following each child's translation. When no drawable is set, both methods reserve and draw
 * nothing.
 */
package com.velrivex.design.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import androidx.recyclerview.widget.RecyclerView.VERTICAL

class DividerItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Only one attribute is requested, so the drawable is read from index 0 of the styled
         * array.
         */
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    /**
     * This is null when the theme has no listDivider. A null value turns off both the offsets and
     * the drawing, and callers may assign a different drawable later.
     */
    var divider: Drawable? = null
    val showFirstDivider = true
    val showLastDivider = true

    init {
        val array = context.obtainStyledAttributes(ATTRS)
        divider = array.getDrawable(0)
        array.recycle()
        // The orientation is checked only after the attribute array is recycled, so an invalid
        // value still throws without leaking the array.
        if (!(orientation == VERTICAL || orientation == HORIZONTAL)) {
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (divider == null) {
            outRect.setEmpty()
            return
        }

        // This is compared with state.itemCount so the final item reserves no space. For example,
        // with 5 items, position 4 gets an empty rect.
        val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        if (itemPosition == state.itemCount - 1) {
            outRect.setEmpty()
            return
        }

        // Vertical lists reserve intrinsicHeight below each item, and horizontal lists reserve
        // intrinsicWidth at its right edge.
        if (orientation == VERTICAL) {
            outRect.set(
                0,
                0,
                0,
                divider!!.intrinsicHeight
            )
        } else {
            outRect.set(
                0,
                0,
                divider!!.intrinsicWidth,
                0
            )
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (parent.layoutManager == null || divider == null) {
            return
        }
        if (orientation == VERTICAL) {
            // The save/restore pair keeps the padding clip from affecting anything drawn on this
            // canvas afterwards.
            canvas.save()
            val left: Int
            val right: Int
            // With clipToPadding, dividers span only the padded area and are clipped to it.
            // Otherwise they span the full width.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                canvas.clipRect(
                    left,
                    parent.paddingTop,
                    right,
                    parent.height - parent.paddingBottom
                )
            } else {
                left = 0
                right = parent.width
            }

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val first = i == 0
                // Trace with 4 children: i=0 gets skip=!showFirstDivider=false, i=2 gets
                // skip=!showLastDivider=false, and i=3 is forced to skip. So children 0 to 2 draw.
                val last = i == childCount - 2
                // The last child never gets a divider; later checks take precedence
                var skip = if (first) !showFirstDivider else false
                if (last) skip = !showLastDivider
                if (i == childCount - 1) skip = true
                val child = parent.getChildAt(i)

                if (!skip) {
                    // The divider ends at the decorated bottom, inside the offset reserved by
                    // getItemOffsets. For example, with bottom 200, translationY 10.4 (rounded to
                    // 10) and height 2, the bounds run from 208 to 210.
                    val dividerBottom =
                        parent.layoutManager!!.getDecoratedBottom(child) + Math.round(child.translationY)
                    val dividerTop = dividerBottom - divider!!.intrinsicHeight
                    divider!!.setBounds(left, dividerTop, right, dividerBottom)
                    divider!!.draw(canvas)
                }
            }
            canvas.restore()
        } else {
            canvas.save()
            val top: Int
            val bottom: Int
            if (parent.clipToPadding) {
                top = parent.paddingTop
                bottom = parent.height - parent.paddingBottom
                canvas.clipRect(
                    parent.paddingLeft, top,
                    parent.width - parent.paddingRight, bottom
                )
            } else {
                top = 0
                bottom = parent.height
            }

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val first = i == 0
                val last = i == childCount - 2
                // The last child never gets a divider; later checks take precedence
                var skip = if (first) !showFirstDivider else false
                if (last) skip = !showLastDivider
                if (i == childCount - 1) skip = true
                val child = parent.getChildAt(i)

                if (!skip) {
                    // This mirrors the vertical case: the divider's right edge is the decorated
                    // right plus the rounded translationX.
                    val dividerRight =
                        parent.layoutManager!!.getDecoratedRight(child) + Math.round(child.translationX)
                    val dividerLeft = dividerRight - divider!!.intrinsicWidth
                    divider!!.setBounds(dividerLeft, top, dividerRight, bottom)
                    divider!!.draw(canvas)
                }

            }
            canvas.restore()
        }
    }
}
