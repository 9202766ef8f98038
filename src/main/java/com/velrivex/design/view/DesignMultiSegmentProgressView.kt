/*
 * Draws a horizontal track with five evenly spaced circles and a draggable thumb, and turns the
 * thumb's pixel offset into a whole percentage. Touch input in onTouchEvent writes thumbOffset and
 * currentProgress together, while setCurrentProgress goes the other way, from a percentage to an
 * offset. onDraw reads only thumbOffset to decide how many circles to fill. Both directions
 * measure against measuredWidth minus one circle diameter, so they depend on the view having been
 * measured. The listener is called from touch handling when the percentage changes, and from
 * setCurrentProgress only when notify is true.
 */
package com.velrivex.design.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.velrivex.design.R
import com.velrivex.design.extensions.getThemeColorOrNull

class DesignMultiSegmentProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_PROGRESS = 0

    }

    var currentProgress = DEFAULT_PROGRESS
        private set
    /**
     * Counts the gaps between circles, so five circles are drawn, at indices 0 through 4.
     */
    private val segmentCount = 4
    private val bgLineColor: Int //background line color
    private val bgCircleColor: Int
    private val thumbColor: Int

    private val progressRadius: Int
    private val lineHeight: Int
    /**
     * Pixel offset of the thumb's left edge. Touch handling clamps it to 0..measuredWidth - 2 *
     * progressRadius, and zero means no circle or bar is filled.
     */
    private var thumbOffset = 0

    private val thumbPaint: Paint
    private val bgLinePaint: Paint
    private val bgCirclePaint: Paint
    private var progressListener: OnProgressChangeListener? = null

    init {
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.DesignMultiSegmentProgressView)
        // The fallback argument is evaluated before getColor runs, so the theme must define each
        // fallback attribute even when the layout supplies the color; a null there throws at the
        // !!.
        bgLineColor = typeArray.getColor(
            R.styleable.DesignMultiSegmentProgressView_design_bgLineColor,
            context.getThemeColorOrNull(R.attr.design_iconGray200)!!
        )
        bgCircleColor = typeArray.getColor(
            R.styleable.DesignMultiSegmentProgressView_design_bgCircleColor,
            context.getThemeColorOrNull(R.attr.design_text400)!!
        )
        thumbColor = typeArray.getColor(
            R.styleable.DesignMultiSegmentProgressView_design_thumbColor,
            context.getThemeColorOrNull(R.attr.design_text900)!!
        )
        progressRadius = typeArray.getDimension(
            R.styleable.DesignMultiSegmentProgressView_design_progress_radius,
            (context.resources.getDimension(R.dimen.design_5dp))
        ).toInt()
        lineHeight = typeArray.getDimension(
            R.styleable.DesignMultiSegmentProgressView_design_lineHeight,
            (context.resources.getDimension(R.dimen.design_half_grid_unit))
        ).toInt()
        typeArray.recycle()
        thumbPaint = Paint()
        thumbPaint.isDither = true
        thumbPaint.isAntiAlias = true
        thumbPaint.color = thumbColor
        thumbPaint.style = Paint.Style.FILL
        bgLinePaint = Paint()
        bgLinePaint.isAntiAlias = true
        bgLinePaint.isDither = true
        bgLinePaint.style = Paint.Style.FILL
        bgLinePaint.color = bgLineColor
        bgCirclePaint = Paint()
        bgCirclePaint.isAntiAlias = true
        bgCirclePaint.isDither = true
        bgCirclePaint.style = Paint.Style.FILL
        bgCirclePaint.color = bgCircleColor
    }

    /**
     * segmentW is the gap between neighbouring circles: the width left after five diameters, split
     * four ways. Circle index is centered at index * (segmentW + 2r) + r. With width 300 and
     * radius 5, segmentW is (300 - 50) / 4 = 62 and the centers fall at 5, 77, 149, 221 and 293.
     * Each call overwrites bgCirclePaint's color, so every caller passes the color it wants.
     */
    private fun drawSegment(canvas: Canvas, index: Int, color: Int) {
        val segmentW = (measuredWidth - (segmentCount + 1) * progressRadius * 2) / segmentCount
        bgCirclePaint.color = color
        canvas.drawCircle(
            (segmentW * index + progressRadius * 2 * index + progressRadius).toFloat(),
            (measuredHeight / 2).toFloat(),
            progressRadius.toFloat(),
            bgCirclePaint
        )
    }

    /**
     * Maps the offset onto 0..100 over the travel width measuredWidth - 2r, using integer division
     * that rounds down. With width 300, radius 5 and offset 145, 14500 / 290 gives 50.
     */
    private fun calculateProgress(): Int {
        return thumbOffset * 100 / (measuredWidth - progressRadius * 2)
    }

    /**
     * Converts a percentage back to an offset over the same travel width, so 50 with width 300 and
     * radius 5 gives 145. The progress is stored as given, without clamping to 0..100.
     */
    fun setCurrentProgress(progress: Int, notify: Boolean) {
        currentProgress = progress
        thumbOffset =
            if (progress == 0) 0 else (measuredWidth - progressRadius * 2) * progress / 100
        invalidate()
        if (notify) {
            progressListener?.onProgressChanged(progress)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Asking on every event keeps a scrolling parent from taking over a horizontal drag that
        // started on this view.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = 0f
        val right = measuredWidth.toFloat()
        // The track is a lineHeight-tall bar centered vertically across the full width.
        val top = ((measuredHeight - lineHeight) / 2).toFloat()
        val bottom = ((measuredHeight - lineHeight) / 2 + lineHeight).toFloat()
        canvas.drawRect(left, top, right, bottom, bgLinePaint)

        // At offset zero, all five circles use the background color and nothing else is drawn.
        if (thumbOffset == 0) {
            (0..segmentCount).forEach {
                drawSegment(canvas, it, bgCircleColor)
            }
        }

        if (thumbOffset == 0) return

        // Each branch boundary is a multiple of segmentW + 2r, the spacing between circle centers,
        // so circle i turns thumb-colored once the offset reaches i spacings. With width 300 and
        // radius 5 the spacing is 72, and an offset of 100 fills circles 0 and 1.
        val segmentW = (measuredWidth - (segmentCount + 1) * progressRadius * 2) / segmentCount
        if (thumbOffset < progressRadius * 2 + segmentW) {
            drawSegment(canvas, 0, thumbColor)
            drawSegment(canvas, 1, bgCircleColor)
            drawSegment(canvas, 2, bgCircleColor)
            drawSegment(canvas, 3, bgCircleColor)
            drawSegment(canvas, 4, bgCircleColor)
        } else if (thumbOffset < (progressRadius * 2 + segmentW) * 2) {
            drawSegment(canvas, 0, thumbColor)
            drawSegment(canvas, 1, thumbColor)
            drawSegment(canvas, 2, bgCircleColor)
            drawSegment(canvas, 3, bgCircleColor)
            drawSegment(canvas, 4, bgCircleColor)
        } else if (thumbOffset < (progressRadius * 2 + segmentW) * 3) {
            drawSegment(canvas, 0, thumbColor)
            drawSegment(canvas, 1, thumbColor)
            drawSegment(canvas, 2, thumbColor)
            drawSegment(canvas, 3, bgCircleColor)
            drawSegment(canvas, 4, bgCircleColor)
        } else if (thumbOffset < (progressRadius * 2 + segmentW) * 4) {
            drawSegment(canvas, 0, thumbColor)
            drawSegment(canvas, 1, thumbColor)
            drawSegment(canvas, 2, thumbColor)
            drawSegment(canvas, 3, thumbColor)
            drawSegment(canvas, 4, bgCircleColor)
        } else {
            drawSegment(canvas, 0, thumbColor)
            drawSegment(canvas, 1, thumbColor)
            drawSegment(canvas, 2, thumbColor)
            drawSegment(canvas, 3, thumbColor)
            drawSegment(canvas, 4, thumbColor)
        }
        // The filled bar runs from the left edge to the offset. The thumb circle is centered at
        // offset + r - 1, so at the largest touch offset, width - 2r, it ends about one pixel
        // inside the right edge.
        val thumbLeft = 0f
        val thumbRight = thumbOffset.toFloat()
        val thumbTop = ((measuredHeight - lineHeight) / 2).toFloat()
        val thumbBottom = ((measuredHeight - lineHeight) / 2 + lineHeight).toFloat()
        canvas.drawRect(thumbLeft, thumbTop, thumbRight, thumbBottom, thumbPaint)
        canvas.drawCircle(
            (thumbOffset + progressRadius - 1).toFloat(),
            (measuredHeight / 2).toFloat(),
            progressRadius.toFloat(),
            thumbPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //计算宽度
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        // 300 is in raw pixels, not dp. EXACTLY takes the spec size, and AT_MOST takes it only
        // when it is below 300. Every other case, including UNSPECIFIED, uses 300.
        val viewWidth = 300 // default width 300
        val width =
            if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST && viewWidth > widthSpecSize) {
                widthSpecSize
            } else {
                viewWidth
            }

        //计算高度（以progressRadius为半径的圆的直径为基值）
        val heightBase = progressRadius * 2
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // Follows the same rule as the width, so a wrap_content height ends up one circle diameter
        // tall unless the parent offers less.
        val height =
            if (heightSpecMode == MeasureSpec.EXACTLY || heightSpecMode == MeasureSpec.AT_MOST && heightBase > heightSpecSize) {
                heightSpecSize
            } else {
                heightBase
            }

        setMeasuredDimension(width, height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // x is clamped to 0..width - 2r, so dragging past either end pins the thumb. With
                // width 300 and radius 5, x = 400 becomes 290, which calculateProgress turns into
                // 100.
                thumbOffset = event.x.toInt()
                thumbOffset =
                    if (thumbOffset > measuredWidth - progressRadius * 2) measuredWidth - progressRadius * 2 else thumbOffset
                thumbOffset = if (thumbOffset >= 0) thumbOffset else 0
                // currentProgress follows the thumb with or without a listener. The listener fires
                // only when the whole-percent value changes.
                if (currentProgress != calculateProgress()) {
                    this.currentProgress = calculateProgress()
                    progressListener?.onProgressChanged(currentProgress)
                }
                invalidate()
            }
            else -> {}
        }
        // Returning true for every action keeps this view the target of the whole gesture, so MOVE
        // events keep arriving after DOWN.
        return true
    }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener) {
        this.progressListener = listener
    }

    /**
     * Being a fun interface, it can be passed as a Kotlin lambda.
     */
    fun interface OnProgressChangeListener {
        fun onProgressChanged(progress: Int)
    }
}
