/*
 * Stacks a refresh header above one content child and lets the user drag that content down to
 * reveal the header and start a refresh. A ViewDragHelper captures the content only when pulling
 * is enabled, no refresh is running and the first scrollable view inside it is at its top. While
 * the content moves, the header's translation follows it. On release, the distance decides between
 * refreshing and settling back. onLayout places header and content for the resting state held in
 * refreshing, startRefresh and finishRefresh drive the same states from code, and computeScroll
 * advances the slide animations frame by frame.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MotionEventCompat
import androidx.core.view.ScrollingView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.customview.widget.ViewDragHelper
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.velrivex.design.databinding.DesignRefreshHeaderViewBinding
import com.velrivex.design.extensions.performHaptic
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.min

/**
 * Specialized class designed to provide a pull-to-reFresh header view
 * to any ViewGroup view.
 */
class PullToRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * True from the moment a refresh starts until finishRefresh; it blocks new drags and makes
     * onLayout show the header open.
     */
    private var refreshing = false

    /**
     * Set while a captured drag is moving; onLayout skips repositioning while it is true, so the
     * drag's offsets are not reset mid-gesture.
     */
    private var dragging = false

    lateinit var headerView: View
    private var listener: PullToRefreshListener? = null
    /**
     * Ensures the app bar offset listener is registered only once, on the first layout pass
     * outside a drag.
     */
    private var listenerAttached = false
    /**
     * Latest offset reported by the first AppBarLayout found inside this layout; 0 means the bar
     * is fully expanded, which checkScrollableChild treats as being at the top for a
     * CoordinatorLayout.
     */
    var appBarOffset = 0

    var lottieView: LottieAnimationView

    var pullToRefreshEnable = true

    lateinit var dragHelper: ViewDragHelper

    private val callbacks = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // The second value of the pair is true when the content is already scrolled to its top
            // or holds nothing scrollable, so a pull only starts where scrolling up is no longer
            // possible.
            return pullToRefreshEnable && checkScrollableChild(child).second && !refreshing
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            dragging = false
            // Example: with a 200 px header, releasing at 200 starts a refresh, while releasing at
            // 150 slides the content back to 0; because clamping caps the top at headerHeight,
            // only a full-height pull meets the threshold.
            if (abs(headerView.translationY) >= headerHeight) {
                refreshing = true
                lottieView.playAnimation()
                listener?.onHeaderRefresh()
                // Lets onLayout pin the header open now that refreshing is true and dragging is
                // false.
                requestLayout()
                // Provide haptic feedback
                performHaptic()
            } else {
                refreshing = false
                // This only starts the slide back; computeScroll carries it on frame by frame.
                dragHelper.settleCapturedViewAt(0, 0)
                requestLayout()
            }
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            // The header moves by the same delta as the content, so it stays against the content's
            // top edge for the whole drag.
            headerView.translationY += dy.toFloat()
        }

        override fun getViewVerticalDragRange(child: View): Int {
            // A nonzero range lets ViewDragHelper treat vertical movement as a drag it may
            // capture; the real limits come from clampViewPositionVertical.
            return 1
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Keeps the content between its rest position and one header height down: top -30
            // becomes 0, and top 500 with a 200 px header becomes 200.
            return if (top < 0) 0 else min(top, headerHeight)
        }
    }

    init {
        orientation = VERTICAL
        // add the header view to the layout
        val binding = DesignRefreshHeaderViewBinding.inflate(LayoutInflater.from(context), this, false)
        headerView = binding.root
        lottieView = binding.lottieView
        addView(headerView, 0)

        lottieView.apply {
            setAnimation("design_refresh_loading_light.json")
            // Loops until finishRefresh cancels it.
            repeatCount = LottieDrawable.INFINITE
        }

        dragHelper = ViewDragHelper.create(this, 1f, callbacks)
    }

    fun interface PullToRefreshListener {
        fun onHeaderRefresh()
    }

    fun setListener(listener: PullToRefreshListener) {
        this.listener = listener
    }

    fun startRefresh() {
        if (refreshing)
            return

        // Requires a content child at index 1, or the !! throws; the slide itself is advanced by
        // computeScroll.
        val container = getContainer()!!
        dragHelper.smoothSlideViewTo(container, 0, headerHeight)
        postInvalidate()
        refreshing = true
        lottieView.playAnimation()
        listener?.onHeaderRefresh()
        requestLayout()
        // Provide haptic feedback
        performHaptic()
    }

    /** Starts a refresh as a pull would: the header shows and the listener runs. */
    fun autoRefresh() = startRefresh()

    /** Whether the header shows a refresh; setting it starts or finishes one. */
    var isRefreshing: Boolean
        get() = refreshing
        set(value) = if (value) startRefresh() else finishRefresh()

    fun finishRefresh() {
        if (!refreshing) return

        refreshing = false
        lottieView.cancelAnimation()
        // Rewinds the animation to its first frame so the next refresh starts from the beginning.
        lottieView.setFrame(0)

        val container = getContainer()!!
        dragHelper.smoothSlideViewTo(container, 0, 0)
        postInvalidate()
        requestLayout()
    }

    override fun computeScroll() {
        // Advances whichever slide smoothSlideViewTo or settleCapturedViewAt started, and keeps
        // requesting frames until it ends.
        if (dragHelper.continueSettling(true))
            ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Returns (found a scrollable view, that view is at its top), searching depth first so the
     * first scrollable descendant decides; none found gives (false, true), which allows a pull. A
     * list counts as at its top when it is empty, or when its first visible position is 0 and that
     * row's scrollY is at most 0.
     */
    private fun checkScrollableChild(view: View?): Pair<Boolean, Boolean> {
        return when (view) {
            is WebView -> Pair(true, !view.canScrollVertically(-1))
            is ScrollView -> Pair(true, !view.canScrollVertically(-1))
            is ScrollingView -> Pair(true, !view.canScrollVertically(-1))
            is AbsListView -> Pair(
                true,
                view.childCount == 0 || (view.firstVisiblePosition == 0 && view[0].scrollY <= 0)
            )
            is CoordinatorLayout -> {
                // Only the first child is checked: an AppBarLayout makes the pull wait until the
                // bar is fully expanded, and anything else leaves the coordinator counted as not
                // scrollable.
                val scrollableChild = view[0]
                if (scrollableChild is AppBarLayout) {
                    Pair(true, appBarOffset == 0)
                } else {
                    Pair(false, true)
                }
            }
            is ViewGroup -> {
                view.children.forEach { v ->
                    val (scrollable, canScroll) = checkScrollableChild(v)
                    if (scrollable) {
                        // Stops at the first descendant that is scrollable, even if later siblings
                        // are scrollable too.
                        return Pair(scrollable, canScroll)
                    }
                }
                Pair(false, true)
            }
            else -> Pair(false, true)
        }
    }

    val headerHeight: Int
        get() {
            // A fixed height in the header's layout params wins; WRAP_CONTENT and MATCH_PARENT are
            // negative, so they fall back to the measured height.
            return if (headerView.layoutParams.height > 0) headerView.layoutParams.height
            else headerView.measuredHeight
        }

    /**
     * Index 0 holds the header added in init, so the content is the child at index 1.
     */
    private fun getContainer(): View? = if (childCount > 1) getChildAt(1) else null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val action = MotionEventCompat.getActionMasked(ev)
        // Handle the case of the touch gesture being complete or the layout being disabled.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP || !isEnabled) {
            // Release the drag.
            dragging = false
            // Cancelling clears any capture so the next gesture starts fresh.
            dragHelper.cancel()
            return false
        }

        return ev?.let {
            if (dragHelper.shouldInterceptTouchEvent(it)) {
                // Only an intercepted move marks a drag in progress; an intercepted down event
                // alone does not.
                dragging = action == MotionEvent.ACTION_MOVE
                return true
            } else false
        } ?: super.onInterceptTouchEvent(null)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return ev?.let {
            // Every event is consumed and passed to the helper, so the rest of the gesture keeps
            // reaching it after interception.
            dragHelper.processTouchEvent(it)
            true
        } ?: super.onTouchEvent(null)
    }

    @Suppress("DuplicatedCode")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (!dragging) {
            // The drag's translation is dropped because the header is now placed by its layout
            // bounds.
            headerView.translationY = 0f
            if (refreshing) {
                // Set the visible position of children here
                headerView.layout(
                    0,
                    0,
                    headerView.measuredWidth,
                    headerHeight
                )
                // top = offset
                getContainer()?.layout(0, headerHeight, width, height)
            } else {
                // "Collapse" the header by setting its bottom to 0
                headerView.layout(
                    0,
                    -headerHeight,
                    headerView.measuredWidth,
                    0
                )

                // top = 0
                getContainer()?.layout(0, 0, width, height)
            }
            // Runs once at layout time, when the content and any AppBarLayout inside it are in
            // place as descendants.
            if (!listenerAttached) {
                findAppBarLayout(this)?.addOnOffsetChangedListener(offsetListener)
                listenerAttached = true
            }
        }
    }

    private val offsetListener = AppBarLayout.OnOffsetChangedListener { _, offset ->
        appBarOffset = offset
    }

    companion object {
        /**
         * Depth-first search that returns the first AppBarLayout among the group's descendants, or
         * null if there is none.
         */
        fun findAppBarLayout(viewGroup: ViewGroup): AppBarLayout? {
            viewGroup.children.forEach { child ->
                if (child is AppBarLayout)
                    return child
                else if (child is ViewGroup) {
                    findAppBarLayout(child)?.let {
                        return it
                    }
                }
            }
            return null
        }
    }
}
