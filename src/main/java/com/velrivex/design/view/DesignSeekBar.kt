/*
 * Draws a seek bar with a thumb icon sliding along a line, a set number of marker icons at evenly
 * spaced stops, and, while a finger is down, a label bubble above the thumb. Progress is a float
 * from 0 to 1. dispatchTouchEvent maps the finger's x onto it through updateProgress, which clamps
 * the value, invalidates and notifies the listener. onDraw and onMeasure share one geometry: the
 * usable track starts half a thumb width in from each side, icons sit at the bottom of the view
 * and the bubble sits at the top.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.velrivex.design.R
import com.velrivex.design.utils.ViewUtils.Companion.dpToPixels
import com.velrivex.design.utils.ViewUtils.Companion.spToPixels
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class DesignSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Held in the 0..1 range, since setProgress is its only writer and clamps every value.
     */
    private var progress = DEFAULT_VALUE.toFloat()
    val currentProgress: Float get() = progress
    private var lineColor = Color.GRAY
    private var lineProgressColor = Color.BLACK
    /**
     * Number of marker icons; they divide the track into pointCount - 1 equal steps.
     */
    private var pointCount = 5
    private var topText: String? = null // Text shown above the thumb while dragging instead of the percentage.
    private var dragging = false
    private var textBgColor = Color.BLACK
    private var progressListener: ((Float) -> Unit)? = null
    /**
     * RoundingMode.DOWN truncates, so 0.999 shows as 99% and only a full 1.0 shows 100%. English
     * symbols keep the digits and sign the same on every device locale.
     */
    private val percentFormat = DecimalFormat("0%", DecimalFormatSymbols(Locale.ENGLISH)).apply {
        roundingMode = RoundingMode.DOWN
    }
    /**
     * Read from the current font metrics on each access, so it follows the text size set in init.
     */
    private val textHeight: Float
        get() = textPaint.fontMetrics.run {
            bottom - top
        }
    private val verticalPadding = dpToPixels(4F)
    private val textPadding = dpToPixels(2f)
    private val linePaint = Paint()
    private val textPaint = Paint()

    private val progressIcon: Drawable?
    private val progressIconSize: Float
    private val barIcon: Drawable?
    private val barProgressIcon: Drawable?
    private val barIconSize: Float

    /**
     * The equality check compares the raw value before clamping. A repeated in-range value skips
     * the redraw, while an out-of-range one is clamped to 0 or 1 and redrawn.
     */
    private fun setProgress(value: Float) {
        if (progress == value) return
        progress = when {
            value < 0F -> 0F
            value > 1F -> 1F
            else -> value
        }
        invalidate()
    }

    /**
     * The listener receives the clamped value. It is called even when setProgress returned early
     * because nothing changed, so repeated MOVE events at the same spot still notify.
     */
    fun updateProgress(value: Float, notify: Boolean) {
        setProgress(value)
        if (notify) progressListener?.invoke(progress)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // A disabled bar drops any drag state and returns false, leaving the events unconsumed.
        if (!isEnabled) {
            dragging = false
            return false
        }
        // The track spans from half a thumb width in from each edge, so the thumb icon stays
        // inside the view. With width 200 and a 20-pixel icon, x = 100 maps to (100 - 10) / (190 -
        // 10) = 0.5, and any x outside is pinned to the ends.
        val iconHalfWidth = progressIconSize / 2F
        val left = iconHalfWidth
        val right = width - iconHalfWidth
        when (event?.action) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Clearing dragging and redrawing hides the bubble once the finger lifts or the
                // gesture is cancelled.
                dragging = false
                invalidate()
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                dragging = true
                val value = max(left.toFloat(), min(right.toFloat(), event.x))
                updateProgress((value - left) / (right - left), true)
            }
        }
        // Ask the parent not to intercept touch events.
        parent.requestDisallowInterceptTouchEvent(true)
        // Handling touches here without calling super means that, while the view is enabled,
        // neither a listener set through setOnTouchListener nor onTouchEvent is reached.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = linePaint
        val iconSize = progressIconSize
        // Draw line and points under icon.
        canvas?.let {
            val maxIconSize = barIconSize.toInt().coerceAtLeast(iconSize.toInt())
            // The line sits at the vertical middle of the larger of the two icon sizes, measured
            // up from the bottom edge, so both kinds of icon center on it.
            val lineTop = height - maxIconSize / 2F
            // The progress-colored part runs from the first stop to the thumb center, and the
            // line-colored rest runs from there to the last stop.
            if (progress > 0) {
                paint.color = lineProgressColor
                it.drawLine(
                    iconSize / 2F,
                    lineTop,
                    (width - iconSize) * progress + iconSize / 2F,
                    lineTop,
                    paint
                )
            }
            paint.color = lineColor
            it.drawLine((width - iconSize) * progress + iconSize / 2F, lineTop, width - iconSize / 2F, lineTop, paint)
            val iconTop = lineTop.toInt() - barIconSize.toInt() / 2
            (0 until pointCount).forEach { index ->
                val offset = (iconSize - barIconSize) / 2F
                // Stops are spaced (width - iconSize) / (pointCount - 1) apart. offset shifts each
                // marker so it centers under where the thumb's center would be at that stop.
                val iconWidth = (width - iconSize) / (pointCount - 1)
                val left = iconWidth * index + offset
                // A marker uses the progress icon once progress reaches index / (pointCount - 1).
                // With 5 points the stops are 0, 0.25, 0.5, 0.75 and 1, so at 0.5 markers 0 to 2
                // are filled, and marker 0 is always filled.
                val icon = if (progress >= (1F / (pointCount - 1)) * index) barProgressIcon else barIcon
                icon?.run {
                    setBounds(left.toInt(), iconTop, (left + barIconSize).toInt(), iconTop + barIconSize.toInt())
                    draw(it)
                }
            }
        }
        // Draw icon and text on top of line.
        canvas?.let {
            progressIcon?.run {
                // The thumb is bottom-aligned, and its left edge moves over 0..width - iconSize as
                // progress goes from 0 to 1.
                val left = max(0F, progress * (width - iconSize))
                val top = height - iconSize.toInt()
                setBounds(left.toInt(), top, (left + iconSize).toInt(), top + iconSize.toInt())
                draw(it)
            }
            if (dragging) {
                // Once set, topText replaces the percentage, and setTextShow accepts no null to
                // bring the percentage back.
                val content = topText ?: percentFormat.format(progress)
                val contentWidth = textPaint.measureText(content) + textPadding * 2
                // The ascent is negative, so subtracting it places the baseline where the text's
                // top sits textPadding below the view's top.
                val textY = textPadding - textPaint.fontMetrics.ascent
                val center = progress * (width - iconSize) + iconSize / 2F
                // The bubble centers on the thumb and is then pushed back inside the view. With
                // width 200, contentWidth 40 and center 10, max gives 0 and the bubble starts at
                // the left edge. min is applied last, so a bubble wider than the view gets a
                // negative left.
                val left = min(width - contentWidth, max(0F, center - contentWidth / 2F))
                val radius = dpToPixels(2F).toFloat()
                //Draw roundRect of text
                paint.color = textBgColor
                it.drawRoundRect(
                    left,
                    0f,
                    left + contentWidth,
                    textHeight + textPadding,
                    radius,
                    radius,
                    paint
                )
                // textAlign is CENTER, so the x passed is the bubble's middle.
                it.drawText(content, left + contentWidth / 2F, textY, textPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val progressIconSize = progressIconSize
        val barIconSize = barIconSize
        // Only AT_MOST shrinks the size; EXACTLY and UNSPECIFIED use the spec size as given. The
        // wanted width is two thumb widths plus pointCount - 2 marker widths, which is 35dp with
        // the defaults of 10dp, 5dp and 5 points.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            val requestWidth = 2 * progressIconSize + (pointCount - 2) * barIconSize
            if (requestWidth < maxWidth) {
                maxWidth = requestWidth.toInt()
            }
        }
        var maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            val toMax = max(progressIconSize.toInt(), barIconSize.toInt())
            // Leaves room for the tallest icon at the bottom, with the bubble and padding above
            // it.
            val requestHeight = toMax + textHeight + verticalPadding + textPadding
            if (requestHeight < maxHeight) {
                maxHeight = requestHeight.toInt()
            }
        }
        setMeasuredDimension(maxWidth, maxHeight)
    }

    fun setOnProgressUpdateListener(onProgressUpdate: (Float) -> Unit) {
        progressListener = onProgressUpdate
    }

    fun setTextShow(topText: String) {
        this.topText = topText
        invalidate()
    }

    /**
     * This block comes after the paint and formatter properties, and Kotlin runs initializers in
     * textual order, so linePaint and textPaint already exist when it configures them.
     */
    init {
        val styleable = R.styleable.DesignSeekBar
        val typeArray = context.obtainStyledAttributes(attrs, styleable, 0, 0)
        progressIcon = typeArray.getDrawable(R.styleable.DesignSeekBar_design_progress_icon)
        progressIconSize = typeArray.getDimension(
            R.styleable.DesignSeekBar_design_progress_icon_wh,
            dpToPixels(10F).toFloat()
        )
        barIcon = typeArray.getDrawable(R.styleable.DesignSeekBar_design_bar_icon)
        barProgressIcon = typeArray.getDrawable(R.styleable.DesignSeekBar_design_bar_progress_icon)
        barIconSize = typeArray.getDimension(
            R.styleable.DesignSeekBar_design_bar_icon_wh,
            dpToPixels(5F).toFloat()
        )
        lineColor = typeArray.getColor(
            R.styleable.DesignSeekBar_design_seek_line_color,
            Color.GRAY
        )
        lineProgressColor = typeArray.getColor(
            R.styleable.DesignSeekBar_design_seek_line_progress_color,
            Color.BLACK
        )
        val height = typeArray.getDimension(
            R.styleable.DesignSeekBar_design_seek_line_height,
            dpToPixels(2F).toFloat()
        )

        // Set the value of progress according to the attr value
        setProgress(typeArray.getFloat(R.styleable.DesignSeekBar_design_seek_progress, 0F))
        pointCount = typeArray.getInteger(R.styleable.DesignSeekBar_design_seek_point_count, 5)
        textBgColor = typeArray.getColor(
            R.styleable.DesignSeekBar_design_seek_text_bg_color,
            Color.BLACK
        )
        val textColor = typeArray.getColor(
            R.styleable.DesignSeekBar_design_seek_text_color,
            Color.WHITE
        )
        val textSize = typeArray.getDimension(
            R.styleable.DesignSeekBar_design_seek_text_size,
            spToPixels(10F).toFloat()
        )
        typeArray.recycle()
        linePaint.run {
            // The stroke is half the design_seek_line_height value, so the default of 2dp gives a
            // 1dp line.
            strokeWidth = height / 2F
            style = Paint.Style.FILL
        }
        textPaint.run {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            this.textSize = textSize
            color = textColor
        }
    }
}
