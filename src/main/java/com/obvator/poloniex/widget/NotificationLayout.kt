/*
 * Container whose first child can be dragged upward with a ViewDragHelper and dismissed once it
 * passes a threshold. Touch events reach the helper through onInterceptTouchEvent and
 * onTouchEvent. On release the child either settles above the top edge, with onSwapOut called, or
 * snaps back. computeScroll then drives that settle frame by frame. Horizontal movement is pinned
 * to paddingLeft, and vertical movement can't go below paddingTop.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import timber.log.Timber

class NotificationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    lateinit var dragHelper: ViewDragHelper

    var onSwapOut: (() -> Unit)? = null

    init {
        dragHelper =
            ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
                // Any child can be captured, but the release logic only examines the first child.
                override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                    return true
                }

                // A nonzero range marks the child as draggable on this axis, so the helper can
                // intercept drags past the touch slop.
                override fun getViewHorizontalDragRange(child: View): Int {
                    return 1
                }

                override fun getViewVerticalDragRange(child: View): Int {
                    return 1
                }

                override fun clampViewPositionVertical(
                    child: View,
                    top: Int,
                    dy: Int,
                ): Int {
                    // Dragging up moves the child, while dragging down stops at the rest position.
                    // With paddingTop 0, top=30 clamps to 0 and top=-20 stays -20.
                    val finalTop = Math.min(paddingTop, top)
                    Timber.d("top=$top")
                    return finalTop
                }

                override fun clampViewPositionHorizontal(
                    child: View,
                    left: Int,
                    dx: Int,
                ): Int {
                    // The child stays at paddingLeft whatever the horizontal drag.
                    return paddingLeft
                }

                override fun onViewPositionChanged(
                    changedView: View,
                    left: Int,
                    top: Int,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onViewPositionChanged(changedView, left, top, dx, dy)
                }

                override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                    getContainer()?.let {
                        // Measured against 0 rather than paddingTop. With paddingTop 0, a release
                        // at top=-48 dismisses the child and a release at -47 snaps it back.
                        if (Math.abs(it.top) >= 48) {
                            // A top of -height puts the child's bottom edge at 0, fully above the
                            // container.
                            dragHelper.settleCapturedViewAt(
                                paddingLeft,
                                -it.height
                            )
                            // The callback fires as soon as the child is released, before the
                            // slide-out animation finishes.
                            onSwapOut?.invoke()
                        } else {
                            dragHelper.settleCapturedViewAt(paddingLeft, paddingTop)
                        }
                        // The invalidate leads to computeScroll, which keeps the settle animation
                        // moving.
                        this@NotificationLayout.postInvalidate()
                    }
                }
            })
    }

    /**
     * Returns null when empty, so releasing then does nothing.
     */
    private fun getContainer(): View? {
        if (childCount > 0) {
            return getChildAt(0)
        }
        return null
    }

    override fun computeScroll() {
        // Each call moves the captured view one step, and the loop keeps posting frames until
        // settling ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // A null event falls back to the default interception.
        return ev?.let {
            dragHelper.shouldInterceptTouchEvent(it)
        } ?: super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return event?.let {
            dragHelper.processTouchEvent(it)
            // Returning true keeps the rest of the gesture coming to this view, so the helper sees
            // every move and the final up.
            true
        } ?: super.onTouchEvent(event)
    }
}
