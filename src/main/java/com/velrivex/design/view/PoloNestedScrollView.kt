/*
 * Finds the first RecyclerView among its descendants and splits each vertical nested pre-scroll
 * between itself and that list. On a layout change it caches the list and, for a WrapRecyclerView,
 * caps its maxHeight at this view's height. onNestedPreScroll picks whether the list, this view or
 * the default handling takes dy, and onNestedFling hands upward flings to the list. Without a
 * cached list, both fall back to NestedScrollView behaviour.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

class PoloNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : NestedScrollView(context, attrs, defStyle) {
    private var recyclerView: RecyclerView? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The search runs only when the bounds changed, and otherwise the cached reference is
        // kept.
        if (changed) recyclerView = findRecyclerView(this)?.apply {
            if (this is WrapRecyclerView) maxHeight = this@PoloNestedScrollView.measuredHeight
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val rv = recyclerView ?: return super.onNestedPreScroll(target, dx, dy, consumed, type)
        val isNTop = scrollY == 0
        // With a 2000 px child and an 800 px view, the bottom counts as reached once scrollY is at
        // least 1200.
        val isNBottom = scrollY >= getChildAt(0).measuredHeight - measuredHeight
        val isRTop = rv.top == 0
        val shouldScrollParent = when {
            // The list scrolls first only when both this view and the list's top edge are at the
            // top. Otherwise this view scrolls unless it is already at the top.
            dy < 0 -> {
                if (isNTop && isRTop && rv.canScrollVertically(-1)) {
                    rv.scrollBy(0, dy)
                    consumed[1] = dy
                    return
                }
                !isNTop
            }

            // Scrolling toward the end moves this view until its bottom, but only once the list
            // has left the top or can go no further down.
            dy > 0 && (!isRTop || !rv.canScrollVertically(1)) -> !isNBottom

            else -> false
        }
        if (shouldScrollParent) {
            scrollBy(0, dy)
            // Reporting the whole delta stops the child from also scrolling by it.
            consumed[1] = dy
        } else super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    override fun onNestedPreFling(
        target: View, velocityX: Float, velocityY: Float
    ) = super.onNestedPreFling(target, velocityX, velocityY)

    override fun onNestedFling(
        target: View, velocityX: Float, velocityY: Float, consumed: Boolean
    ): Boolean {
        val rv = recyclerView
        // The fling comes from a target other than the list while this view is at the top.
        // Returning false reports it as not consumed here.
        if (rv != null && target !== rv && velocityY < 0 && scrollY == 0 && rv.canScrollVertically(-1)) {
            rv.fling(velocityX.toInt(), velocityY.toInt())
            return false
        }
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    companion object {
        /**
         * Depth-first search in child order that returns the first RecyclerView, nested or not, or
         * null.
         */
        private fun findRecyclerView(viewGroup: ViewGroup): RecyclerView? =
            viewGroup.children.firstNotNullOfOrNull {
                if (it is RecyclerView) it else if (it is ViewGroup) findRecyclerView(it) else null
            }
    }
}
