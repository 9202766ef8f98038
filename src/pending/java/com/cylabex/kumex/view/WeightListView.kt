/*
 * Lays out one child view per item of a RecyclerView adapter, without scrolling or recycling, and
 * divides the available width (horizontal) or height (vertical) evenly among the children with a
 * fixed gap between them. setAdapter registers an observer, so a full data change rebuilds every
 * child through rebuildChildren. After that, onMeasure sizes the children and onLayout places them
 * in a row, centered on the other axis. setEnabled reaches the leaf views below, and while
 * disabled the view intercepts all touches.
 */
package com.cylabex.kumex.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.cylabex.kumex.R
import com.cylabex.sdk.SpaceHolder

class WeightListView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val space: Int

    private val dataObserver = DataObserver()

    inner class DataObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            // Only full-set changes rebuild; the item-range callbacks keep the base class's empty
            // behavior, so notifyItemInserted and similar calls leave the children as they are.
            rebuildChildren()
        }
    }

    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null

    fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>? = adapter

    @Suppress("UNCHECKED_CAST")
    fun setAdapter(_adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        // Detaching the previous adapter first stops it from triggering rebuilds of this view.
        adapter?.unregisterAdapterDataObserver(dataObserver)
        adapter = _adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        _adapter.registerAdapterDataObserver(dataObserver)
        rebuildChildren()
    }

    init {
        // Gap in pixels between neighbouring children, defaulting to 10 when the attribute is
        // absent.
        space = context.obtainStyledAttributes(attrs, R.styleable.WeightListView).readTypedArray {
            getDimensionPixelSize(R.styleable.WeightListView_space, 10)
        }
    }

    private fun rebuildChildren() {
        // Every rebuild discards all current children and creates and binds a fresh holder per
        // position. The holder is stored in the item view's tag, and each holder must be a
        // SpaceHolder or the cast throws ClassCastException.
        removeAllViews()
        adapter?.let {
            for (i in 0 until it.itemCount) {
                val extra = it.onCreateViewHolder(this, it.getItemViewType(i))
                it.onBindViewHolder(extra, i)
                extra.itemView.tag = extra
                addView(extra.itemView, extra.itemView.layoutParams)
                (extra as SpaceHolder).bindPosition(i)
            }
        }
        requestLayout()
    }

    private fun setChildrenEnabled(viewGroup: ViewGroup, enabled: Boolean) {
        if (viewGroup.childCount == 0) return
        (0 until viewGroup.childCount)
            .map { viewGroup.getChildAt(it) }
            .forEach {
                // Only non-group views are switched; nested ViewGroups are recursed into, but
                // their own enabled state is left unchanged.
                if (it is ViewGroup) setChildrenEnabled(it, enabled) else it.isEnabled = enabled
            }
    }

    private fun <T> TypedArray.readTypedArray(block: TypedArray.() -> T): T {
        return block().also { recycle() }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true while disabled takes every touch stream away from the children.
        return if (isEnabled) super.onInterceptTouchEvent(ev) else true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) {
            super.onLayout(changed, l, t, r, b)
            return
        }
        if (orientation == HORIZONTAL) {
            var usedWidth = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val left = usedWidth
                val top = (measuredHeight - child.measuredHeight) / 2
                val right = left + child.measuredWidth
                val bottom = (measuredHeight + child.measuredHeight) / 2
                child.layout(left, top, right, bottom)

                // With a 10 px gap and 326 px children, lefts fall at 0, 336 and 672.
                usedWidth += child.measuredWidth + space
            }
        } else {
            var usedHeight = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val left = (measuredWidth - child.measuredWidth) / 2
                val top = usedHeight
                val right = (measuredWidth + child.measuredWidth) / 2
                val bottom = top + child.measuredHeight
                child.layout(left, top, right, bottom)
                usedHeight += child.measuredHeight + space
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        if (orientation == HORIZONTAL) {
            val parentWidth = getSize(widthMeasureSpec)
            // Example: width 1000, space 10 and three children give (1000 - 20) / 3 = 326 px each,
            // and integer division leaves a 2 px remainder unused at the far end. The height
            // becomes the tallest child's measured height.
            val childWidth = (parentWidth - space * (childCount - 1)) / childCount
            var height = 0
            for (i in 0 until childCount) {
                getChildAt(i).apply {
                    measure(makeMeasureSpec(childWidth, EXACTLY), heightMeasureSpec)
                    height = height.coerceAtLeast(measuredHeight)
                }
            }
            setMeasuredDimension(parentWidth, height)
        } else {
            val parentHeight = getSize(heightMeasureSpec)
            val childHeight = (parentHeight - space * (childCount - 1)) / childCount
            var width = 0
            for (i in 0 until childCount) {
                getChildAt(i).let { child ->
                    child.measure(widthMeasureSpec, makeMeasureSpec(childHeight, EXACTLY))
                    width = width.coerceAtLeast(child.measuredWidth)
                }
            }
            setMeasuredDimension(width, parentHeight)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setChildrenEnabled(this, enabled)
    }

    companion object {
        fun getHolderSpace(holder: RecyclerView.ViewHolder): Int = (holder as SpaceHolder).space as Int
    }

}
