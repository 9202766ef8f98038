package com.obvator.poloniex.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider between the rows (or columns) of a list, drawn with a drawable (by default the theme's
 * `android:listDivider`) or with a plain colour of a given thickness. The last item gets a divider only
 * when [showLastDivider] is set; [setInset] indents the divider from both ends.
 */
class DividerItemDecoration2(
    context: Context,
    private val orientation: Int,
    private val showLastDivider: Boolean,
) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null
    private var size = -1
    private var inset = 0

    init {
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = attrs.getDrawable(0)
        attrs.recycle()
    }

    /** A vertical list's divider of [color], [height] px thick. */
    constructor(context: Context, color: Int, height: Int) : this(context, LinearLayoutManager.VERTICAL, false) {
        divider = ColorDrawable(color)
        size = height
    }

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    fun setInset(inset: Int) {
        this.inset = inset
    }

    private fun thickness(d: Drawable): Int =
        if (size >= 0) size else if (orientation == LinearLayoutManager.VERTICAL) d.intrinsicHeight else d.intrinsicWidth

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < count - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider
        if (d == null || !hasDivider(parent, view)) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, thickness(d))
        else outRect.set(0, 0, thickness(d), 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            if (orientation == LinearLayoutManager.VERTICAL) {
                val top = child.bottom + child.translationY.toInt()
                d.setBounds(parent.paddingLeft + inset, top, parent.width - parent.paddingRight - inset, top + thickness(d))
            } else {
                val left = child.right + child.translationX.toInt()
                d.setBounds(left, parent.paddingTop + inset, left + thickness(d), parent.height - parent.paddingBottom - inset)
            }
            d.draw(c)
        }
    }
}
