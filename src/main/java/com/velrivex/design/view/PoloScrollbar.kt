/*
 * Draws a horizontal scroll indicator for a RecyclerView: a rounded track filling the view and a
 * fixed-width rounded thumb whose position follows the list's horizontal scroll fraction.
 * setupWithRecyclerView registers the scroll listener and keeps a weak reference so
 * onDetachedFromWindow can remove it. Each onScrolled callback recomputes progress, whose setter
 * schedules a redraw.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.R
import java.lang.ref.WeakReference

class PoloScrollbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val extent = recyclerView.computeHorizontalScrollExtent()
            val range = recyclerView.computeHorizontalScrollRange()
            val offset = recyclerView.computeHorizontalScrollOffset()
            // With range 1000, extent 400 and offset 300, progress is 300 / 600 = 0.5. When the
            // content fits, progress is 0, which also avoids dividing by zero.
            progress = if (range <= extent) 0f else offset.toFloat() / (range - extent)
        }
    }
    private var thumbColor: Int = Color.BLACK
    private var trackColor: Int = Color.WHITE
    private var thumbWidth: Float = 20f
    private var radius: Float = 10f
    private var progress = 0f
        set(value) {
            field = value
            // postInvalidate lets the setter be called from any thread, and the redraw happens on
            // a later frame.
            postInvalidate()
        }
    /**
     * The reference is weak so the scrollbar does not keep the list alive, and it stays empty
     * until setupWithRecyclerView is called.
     */
    private var recyclerViewRef = WeakReference<RecyclerView>(null)
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.DesignPoloScrollbar)
            thumbColor = a.getColor(R.styleable.DesignPoloScrollbar_design_thumb_color, Color.BLACK)
            trackColor = a.getColor(R.styleable.DesignPoloScrollbar_design_track_color, Color.WHITE)
            thumbWidth =
                a.getDimension(R.styleable.DesignPoloScrollbar_design_thumb_width, 20f)
            radius = a.getDimension(R.styleable.DesignPoloScrollbar_design_radius, 10f)
            // The TypedArray must be recycled after reading.
            a.recycle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recyclerViewRef.get()?.removeOnScrollListener(scrollListener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 背景
        paint.color = trackColor
        canvas.drawRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint
        )

        // 滑块
        paint.color = thumbColor
        // The thumb travels width minus thumbWidth. A 220 px view with a 20 px thumb at progress
        // 0.5 puts its left edge at 100.
        val left = progress * (width - thumbWidth)
        canvas.drawRoundRect(
            left, 0f, left + thumbWidth, height.toFloat(), radius, radius, paint
        )
    }

    fun setupWithRecyclerView(view: RecyclerView) {
        recyclerViewRef = WeakReference(view)
        // progress changes only from later onScrolled callbacks, not at registration.
        view.addOnScrollListener(scrollListener)
    }

    companion object
}
