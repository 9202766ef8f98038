/*
 * Draws a centered row of rounded-rectangle page dots for a ViewPager2, with the current page
 * drawn at its own size and color. bindWithViewPager stores the pager weakly, reads its item count
 * and current item, then registers a page callback and an adapter observer that keep count and
 * selection in the view up to date. Count changes request a new layout while selection changes
 * only redraw. The page callback is re-registered on attach and both listeners are removed on
 * detach, and the pager's scroll states are re-emitted through a shared flow.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velrivex.design.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import timber.log.Timber
import java.lang.ref.WeakReference
import kotlin.math.max

class PoloIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    companion object

    /**
     * Weak so the indicator does not keep the pager alive; each use goes through get() with null
     * checks, so a cleared reference just skips the work.
     */
    internal var pagerRef: WeakReference<ViewPager2>? = null
    /**
     * Registered on the adapter present at bind time, while onDetachedFromWindow unregisters from
     * whatever adapter the pager holds at that moment.
     */
    internal var adapterObserver: RecyclerView.AdapterDataObserver? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var pageCount = 0
    private var selectedIndex = 0

    var selectedColor = Color.BLACK
    var unselectedColor = Color.BLUE
    var selectedWidth = 10f
    var selectedHeight = 4f
    var unselectedWidth = 4f
    var unselectedHeight = 4f
    var indicatorPadding = 4f
    var cornerRadius = 20f

    private val paint = Paint().apply {
        this.isAntiAlias = true
        this.style = Paint.Style.FILL
    }

    init {
        if (attrs != null) {
            val ta = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.PoloIndicator
            )
            selectedColor = ta.getColor(R.styleable.PoloIndicator_design_selected_color, Color.BLACK)
            unselectedColor = ta.getColor(R.styleable.PoloIndicator_design_unselected_color, Color.BLUE)
            selectedWidth = ta.getDimension(R.styleable.PoloIndicator_design_selected_width, 10f)
            selectedHeight = ta.getDimension(R.styleable.PoloIndicator_design_selected_height, 4f)
            unselectedWidth = ta.getDimension(R.styleable.PoloIndicator_design_unselected_width, 4f)
            unselectedHeight = ta.getDimension(R.styleable.PoloIndicator_design_unselected_height, 4f)
            indicatorPadding = ta.getDimension(R.styleable.PoloIndicator_design_indicator_padding, 4f)
            cornerRadius = ta.getDimension(R.styleable.PoloIndicator_design_indicator_corner, 20f)
            ta.recycle()
        }
    }

    /**
     * A new count changes the measured width, hence requestLayout rather than only a redraw.
     */
    private fun setPageCount(pageCount: Int) {
        this.pageCount = pageCount
        requestLayout()
    }

    private fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        // postInvalidate allows this to be called off the UI thread.
        postInvalidate()
    }

    // The bound pager's scroll state (ViewPager2.SCROLL_STATE_*), 0 when it rests.
    private val scrollStateFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val onPageScrollStateChanged: SharedFlow<Int> get() = scrollStateFlow

    // Moves the highlighted dot to the given page.
    fun adjustIndex(index: Int) = setSelectedIndex(index)

    fun bindWithViewPager(viewPager: ViewPager2) {
        // Unhooks the callback from a previously bound pager so it stops driving this view after
        // rebinding.
        pageChangeCallback?.let { pagerRef?.get()?.unregisterOnPageChangeCallback(it) }
        pagerRef = WeakReference(viewPager)
        // A pager without an adapter yields zero pages, and onDraw then draws nothing.
        setPageCount(viewPager.adapter?.itemCount ?: 0)
        setSelectedIndex(viewPager.currentItem)

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setSelectedIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // tryEmit never suspends; with no collector the state is discarded, and if the
                // single buffer slot is still occupied this state is lost.
                scrollStateFlow.tryEmit(state)
            }
        }
        viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        // Item insertions and removals are routed to onChanged so the count follows the adapter.
        adapterObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                setPageCount(viewPager.adapter?.itemCount ?: 0)
                setSelectedIndex(viewPager.currentItem)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        }

        // If the pager has no adapter yet, the observer is created but not registered here.
        viewPager.adapter?.registerAdapterDataObserver(adapterObserver!!)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val pager = pagerRef?.get()
        pageChangeCallback?.let { cb ->
            if (pager != null) {
                // Removing before adding keeps the callback from being registered twice, as on the
                // first attach after binding when it was never removed.
                pager.unregisterOnPageChangeCallback(cb)
                pager.registerOnPageChangeCallback(cb)
                // Resyncs the highlight because page changes made while detached were not
                // delivered.
                setSelectedIndex(pager.currentItem)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pageChangeCallback?.let { pagerRef?.get()?.unregisterOnPageChangeCallback(it) }
        adapterObserver?.let {
            // Unregistering an observer the adapter does not hold makes RecyclerView throw
            // IllegalStateException, which is logged instead of propagated.
            try {
                pagerRef?.get()?.adapter?.unregisterAdapterDataObserver(
                    it
                )
            } catch (e: Exception) {
                Timber.i(e)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (pageCount > 0) {
            // Centers the row: its width is (unselectedWidth + padding) * (pageCount - 1) +
            // selectedWidth, so with defaults and 3 pages (4 + 4) * 2 + 10 = 26, and in a
            // 100px-wide view cx starts at 37.
            var cx =
                (width - ((unselectedWidth + indicatorPadding) * (pageCount - 1) + selectedWidth)) / 2

            for (i in 0 until pageCount) {
                // Matching against selectedIndex means an index outside 0 until pageCount draws
                // every dot as unselected.
                when (i) {
                    selectedIndex -> {
                        paint.color = selectedColor
                        // Each dot is centered on its own height, so dots of different heights
                        // share one horizontal midline.
                        canvas.drawRoundRect(
                            cx,
                            ((height - selectedHeight) / 2),
                            cx + selectedWidth,
                            ((height - selectedHeight) / 2) + selectedHeight,
                            cornerRadius,
                            cornerRadius,
                            paint
                        )
                        cx += selectedWidth
                    }
                    else -> {
                        paint.color = unselectedColor
                        canvas.drawRoundRect(
                            cx,
                            (height - unselectedHeight) / 2,
                            cx + unselectedWidth,
                            ((height - unselectedHeight) / 2) + unselectedHeight,
                            cornerRadius,
                            cornerRadius,
                            paint
                        )
                        cx += unselectedWidth
                    }
                }

                // Padding goes only between dots, matching the pageCount - 1 gaps in the width
                // formula above.
                if (i != pageCount - 1) {
                    cx += indicatorPadding
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var wantedWidth = 0
        val specModewidth = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        when (specModewidth) {
            MeasureSpec.AT_MOST -> {
                // Same row width as onDraw; with zero pages and defaults it is (4 + 4) * (-1) + 10
                // = 2.
                val bgWidth =
                    (unselectedWidth + indicatorPadding) * (pageCount - 1) + selectedWidth
                Timber.d("width: $bgWidth, size: $widthSize")
                // The float width is truncated to whole pixels and capped at the parent's limit,
                // while EXACTLY and UNSPECIFIED take the spec size as given.
                wantedWidth = if (bgWidth < widthSize) bgWidth.toInt() else widthSize
            }
            else -> wantedWidth = widthSize
        }

        var wantedHeight = 0
        val specModeheight = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        when (specModeheight) {
            MeasureSpec.AT_MOST -> {
                // The row is as tall as the taller dot kind, truncated to whole pixels, and is
                // likewise capped by the parent under AT_MOST.
                val bgHeight = max(selectedHeight, unselectedHeight).toInt()
                wantedHeight = if (bgHeight < heightSize) bgHeight else heightSize
            }
            else -> wantedHeight = heightSize
        }

        setMeasuredDimension(wantedWidth, wantedHeight)
    }
}
