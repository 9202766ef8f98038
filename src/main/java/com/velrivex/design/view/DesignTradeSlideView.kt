/*
 * Draws a horizontal percentage slider split into four equal segments labelled 25% to 100%, fills
 * it in colour bands up to a draggable thumb line, and shows a floating bubble with the current
 * percent while the user drags. Touch events set thumbPosition in pixels, which positionToProgress
 * turns into currentProgress and reports to the listener; setProgress goes the other way through
 * progressToPx. The segment width and pixel ranges are computed in onMeasure, so every pixel
 * conversion and all drawing depend on a measure pass having run first. colorRanges holds percent
 * spans and colours that updateColorRanges rebuilds from the slide type and side. onDraw layers
 * background, fills, thumb and bubble in that order.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.R
import com.velrivex.design.extensions.getColorFromAttr

class DesignTradeSlideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Each paint copies its colour and size from the fields set by initAttributes when initPaints
     * runs in init, so later changes to those fields do not reach the paints.
     */
    private lateinit var thumbPlaint: Paint// 进度指示器画笔
    private lateinit var noDebtFlagTextPlaint: Paint// 此刻无负债标记画笔
    private lateinit var bgPaint: Paint// 进度条背景画笔
    private lateinit var bgTextPaint: Paint // 背景文字画笔
    private lateinit var indicatorTextPlaint: Paint // 指示器文字画笔

    // Cache computed geometry
    private var itemWidth: Int = 0
    /**
     * Inclusive pixel spans of the four segments, assigned in onMeasure and read by
     * drawRangeSegments. With measuredWidth 400 and itemSpacing 4, itemWidth is 97 and the spans
     * are 0..97, 101..198, 202..299 and 303..400; the pixels between them are the gaps.
     */
    private lateinit var item0Range: IntRange
    private lateinit var item1Range: IntRange
    private lateinit var item2Range: IntRange
    private lateinit var item3Range: IntRange

    private var itemHeight: Int = 0  // 进度条高度
    private var thumbHeight: Int = 0  // 滑块高度
    private var thumbWidth: Int = 0  // 滑块宽度
    /**
     * Left edge of the thumb in pixels from the view's left edge; touch clamps it to
     * 0..measuredWidth - thumbWidth, while setProgress takes whatever progressToPx returns.
     */
    private var thumbPosition: Int = 0  // 滑块当前位置

    private var bgColor: Int = 0 // 进度条背景颜色
    private var noDebtFlagColor: Int = 0 //此刻无负债标记的颜色
    private var thumbColor: Int = 0  // 滑块颜色

    private var progressListener: OnProgressChangeListener? = null // 进度变化监听

    private var bgTextColor: Int = 0// 进度条文字颜色
    private var bgTextSize: Float = 0f // 进度条文字大小
    private var indicatorTextColor: Int = 0 //进度指示器上文字的颜色
    private var indicatorTextSize: Float = 0f// 进度指示器上文字的大小
    private var indicatorDrawable: Drawable? = null // 进度指示器

    private var itemSpacing: Int = 0 //进度条item间距
    private var verticalPadding: Int = 0  //进度条item上下间距
    private var trackHeight: Int = 0 //进度指示器高度
    private var textPadding: Int = 0 //进度指示器宽度中，黑色文字背景两侧的间距

    /**
     * Set by touch down and move, and cleared one second after the finger lifts or the gesture is
     * cancelled; drawIndicator draws nothing while it is false.
     */
    private var indicatorVisible = false
    /**
     * drawBackground indexes labels by segment, so labels needs at least itemCount entries;
     * progressToPx, positionToProgress and the item ranges are written for four segments.
     */
    private var itemCount = 4
    private val labels = arrayOf("25%", "50%", "75%", "100%")  // 进度条分级显示文字的内容
    /**
     * Runs the delayed hide of the bubble on the main thread; ACTION_DOWN clears its pending
     * messages so a hide queued by an earlier lift cannot close the bubble during a new drag.
     */
    private val indicatorHandler by lazy { Handler(Looper.getMainLooper()) }

    private var noDebtProgress = 0
    private var noDebtText: String = ""
    /**
     * The no-debt marker line and the alternate bubble text are used only on the sell side in
     * DEBT_AND_BORROWED mode.
     */
    private fun shouldShowNoDebtFlag(): Boolean {
        return !sideIsBuy && currentSlideType == TradeSlideType.DEBT_AND_BORROWED
    }

    /**
     * Changing the type rebuilds colorRanges from scratch and redraws, so in-place changes that
     * setRanges made to the old list are replaced.
     */
    var currentSlideType: TradeSlideType = TradeSlideType.SPOT
        set(value) {
            field = value
            updateColorRanges()
            invalidate()
        }
    /**
     * Also rebuilds colorRanges, but unlike currentSlideType it does not call invalidate, so the
     * new colours appear on the next redraw.
     */
    var sideIsBuy: Boolean = true
        set(value) {
            field = value
            updateColorRanges()
        }

    /**
     * Corner radii for Path.addRoundRect, as x/y pairs for top-left, top-right, bottom-right and
     * bottom-left: roundedLeft rounds only the left corners, roundedRight only the right ones.
     */
    private var roundedAll = floatArrayOf(2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f)
    private var roundedLeft = floatArrayOf(2f, 2f, 0f, 0f, 0f, 0f, 2f, 2f)
    private var roundedRight = floatArrayOf(0f, 0f, 2f, 2f, 2f, 2f, 0f, 0f)
    private var roundedNone = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)


    // 添加颜色区间
    private var colorRanges = mutableListOf<ColorRange>()

    /**
     * Kotlin runs property initializers and init blocks in textual order, so colorRanges must be
     * declared above this block; attributes are read before paints because initPaints copies their
     * values.
     */
    init {
        initAttributes(context,attrs)
        initPaints()
        updateColorRanges()
    }

    /**
     * start and end are mutable so setRanges can move the bands in place without rebuilding the
     * list.
     */
    data class ColorRange(
        var start: Int,
        var end: Int,
        val color: Int
    ) {
        /**
         * Builds a new Paint on each call; drawColorRanges calls it for every band it fills on
         * every draw.
         */
        fun createPaint(): Paint {
            return Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
                color = this@ColorRange.color
            }
        }
    }

    /**
     * Every branch clears the list and refills it: SPOT gives four quarter bands in green shades
     * when buying and red shades when selling, FUTURE four quarter bands in its own shades
     * whatever the side, and the other two modes take their spans from the stored IntRanges. The
     * !! calls throw if a theme attribute does not resolve to a colour.
     */
    private fun updateColorRanges(){
        when (currentSlideType) {
            TradeSlideType.SPOT -> {
                colorRanges.clear()
                colorRanges.add(ColorRange(0, 25, if (sideIsBuy) getColorFromAttr(context, R.attr.design_green30)!! else getColorFromAttr(context, R.attr.design_red30)!!))
                colorRanges.add(ColorRange(25, 50, if (sideIsBuy) getColorFromAttr(context, R.attr.design_green50)!! else getColorFromAttr(context, R.attr.design_red50)!!))
                colorRanges.add(ColorRange(50, 75, if (sideIsBuy) getColorFromAttr(context, R.attr.design_green70)!! else getColorFromAttr(context, R.attr.design_red70)!!))
                colorRanges.add(ColorRange(75, 100, if (sideIsBuy) getColorFromAttr(context, R.attr.design_green80)!! else getColorFromAttr(context, R.attr.design_red80)!!))
            }
            TradeSlideType.FUTURE -> {
                colorRanges.clear()
                colorRanges.add(ColorRange(0, 25, getColorFromAttr(context, R.attr.design_future_slide_bar40)!!))
                colorRanges.add(ColorRange(25, 50, getColorFromAttr(context, R.attr.design_future_slide_bar60)!!))
                colorRanges.add(ColorRange(50, 75, getColorFromAttr(context, R.attr.design_future_slide_bar80)!!))
                colorRanges.add(ColorRange(75, 100, getColorFromAttr(context, R.attr.design_future_slide_bar)!!))
            }
            TradeSlideType.BORROWED->{
                colorRanges.clear()
                // A missing range falls back to 0..0, so before setRanges this band covers only
                // progress 0.
                colorRanges.add(
                    ColorRange(
                        normalRange?.first ?: 0,
                        normalRange?.last ?: 0,
                        if (sideIsBuy) getColorFromAttr(context, R.attr.design_green70)!! else getColorFromAttr(context, R.attr.design_red70)!!
                    )
                )
                // The borrow band is orange on both sides.
                colorRanges.add(ColorRange(borrowRange?.first ?: 0, borrowRange?.last ?: 0, getColorFromAttr(context, R.attr.design_orange70)!!))
            }
            TradeSlideType.DEBT_AND_BORROWED->{
                colorRanges.clear()
                // Three bands in list order, debt, normal and borrow; drawColorRanges picks the
                // first whose pixel span contains the thumb.
                colorRanges.add(
                    ColorRange(
                        debtRange?.first ?: 0,
                        debtRange?.last ?: 0,
                        if (sideIsBuy) getColorFromAttr(context, R.attr.design_green50)!! else getColorFromAttr(context, R.attr.design_red50)!!
                    )
                )
                colorRanges.add(
                    ColorRange(
                        normalRange?.first ?: 0,
                        normalRange?.last ?: 0,
                        if (sideIsBuy) getColorFromAttr(context, R.attr.design_green70)!! else getColorFromAttr(context, R.attr.design_red70)!!,

                    )
                )
                colorRanges.add(
                    ColorRange(
                        borrowRange?.first ?: 0,
                        borrowRange?.last ?: 0,
                        getColorFromAttr(context, R.attr.design_orange70)!!,
                    )
                )
            }
        }
    }
    /**
     * Values with a styleable entry can be overridden from XML and otherwise fall back to theme
     * colours or design dimensions; spacing, padding, track height and the no-debt colour always
     * come from fixed resources.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DesignTradeSlideView) // 获取自定义属性

        // 进度条文字样式
        bgTextColor = typedArray.getColor(
            R.styleable.DesignTradeSlideView_design_tradeSlideBgTextColor, getColorFromAttr(
                context, R.attr.design_text400
            )!!
        ) // 文字颜色
        bgTextSize = typedArray.getDimension(
            R.styleable.DesignTradeSlideView_design_tradeSlideBgTextSize,
            context.resources.getDimension(R.dimen.design_text_size_12)
        ) //文字大小

        // 进度条样式
        bgColor = typedArray.getColor(
            R.styleable.DesignTradeSlideView_design_tradeSlideBgColor, getColorFromAttr(
                context, R.attr.design_iconGray300
            )!!
        ) // 进度背景颜色

        // 进度指示器样式
        indicatorTextColor = typedArray.getColor(
            R.styleable.DesignTradeSlideView_design_tradeSlideIndicatorTextColor, getColorFromAttr(
                context, R.attr.design_white
            )!!
        ) // 文字颜色

        indicatorDrawable =
            typedArray.getDrawable(R.styleable.DesignTradeSlideView_design_tradeSlideIndicatorDrawable) // 进度指示器

        indicatorTextSize = typedArray.getDimension(
            R.styleable.DesignTradeSlideView_design_tradeSlideIndicatorTextSize,
            context.resources.getDimension(R.dimen.design_text_size_14)
        ) //文字大小

        thumbColor = typedArray.getColor(
            R.styleable.DesignTradeSlideView_design_tradeSlideThumbColor, getColorFromAttr(
                context, R.attr.design_grayButtonTextColor
            )!!
        ) // 进度滑块颜色

        thumbHeight = typedArray.getDimension(
            R.styleable.DesignTradeSlideView_design_tradeSlideThumbHeight,
            context.resources.getDimension(R.dimen.design_two_and_one_fourth_grid_units)
        ).toInt() // 进度滑块高度
        thumbWidth = typedArray.getDimension(
            R.styleable.DesignTradeSlideView_design_tradeSlideThumbWidth,
            context.resources.getDimension(R.dimen.design_button_corner_radius)
        ).toInt()  // 进度滑块宽度
        itemHeight = typedArray.getDimension(
            R.styleable.DesignTradeSlideView_design_tradeSlideItemHeight,
            context.resources.getDimension(R.dimen.design_one_and_one_fourth_grid_unit)
        ).toInt()  // 进度条高度
        itemSpacing = context.resources.getDimension(R.dimen.design_one_fourth_grid_unit).toInt() // item 间隔
        verticalPadding =
            context.resources.getDimension(R.dimen.design_one_fourth_grid_unit).toInt()
        trackHeight = context.resources.getDimension(R.dimen.design_three_grid_units).toInt()
        textPadding =
            context.resources.getDimension(R.dimen.design_half_and_fourth_grid_unit).toInt()
        noDebtFlagColor = getColorFromAttr(context, R.attr.design_red50)!!//负债指示器颜色

        // The TypedArray must be recycled after the last read and not read from afterwards.
        typedArray.recycle()
    }

    private fun initPaints(){
        // Label text and bubble text share this typeface.
        val textFont = ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular)

        // 初始化画笔
        thumbPlaint = Paint().apply {
            // The thumb is drawn with drawLine, so its stroke width is the visible thumb
            // thickness.
            strokeWidth = thumbWidth.toFloat()
            isDither = true
            isAntiAlias = true
            color = thumbColor
            style = Paint.Style.FILL
        }

        noDebtFlagTextPlaint = Paint().apply {
            // The no-debt marker is a line half as thick as the thumb.
            strokeWidth = thumbWidth / 2f
            isDither = true
            isAntiAlias = true
            color = noDebtFlagColor
            style = Paint.Style.FILL
        }

        // 初始化背景画笔
        bgPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = bgColor
        }

        // 初始化文字画笔
        bgTextPaint = Paint().apply {
            textSize = bgTextSize
            isAntiAlias = true
            isDither = true
            color = bgTextColor
            typeface = textFont
        }

        // 初始化指示器文字画笔
        indicatorTextPlaint = Paint().apply {
            textSize = indicatorTextSize
            isAntiAlias = true
            isDither = true
            color = indicatorTextColor
            typeface = textFont
        }
    }

    /**
     * Segment index spans index * (itemWidth + itemSpacing) to that plus itemWidth, matching the
     * item ranges; with itemWidth 97 and spacing 4, segment 2 covers 202..299.
     */
    private fun drawBackground(canvas: Canvas) {
        for (index in 0 until itemCount) {
            val left = index * itemWidth + index * itemSpacing
            val right = (index + 1) * itemWidth + index * itemSpacing
            drawRoundRect(canvas, left, right, roundedAll, bgPaint)
            // 绘制进度背景数值
            drawLabel(canvas, labels[index], itemWidth, index)
        }

        // The marker is drawn only for a nonzero noDebtProgress and only while the thumb is to its
        // left.
        if (shouldShowNoDebtFlag() && noDebtProgress != 0) {
            val noDebtFlagPosition = progressToPx(noDebtProgress)
            if (thumbPosition < noDebtFlagPosition) {
                val x = noDebtFlagPosition.toFloat()
                // Same vertical band as drawRoundRect: the bars sit below the bubble (its
                // intrinsic height plus verticalPadding, or 0 without a drawable) and are centred
                // inside the thumb's height.
                val startY = ((indicatorDrawable?.intrinsicHeight?.let { it+verticalPadding } ?: 0) +
                        (thumbHeight - itemHeight) / 2f)
                val stopY = (indicatorDrawable?.intrinsicHeight?.let { it+verticalPadding } ?: 0) + itemHeight + (thumbHeight - itemHeight) / 2f
                canvas.drawLine(x,startY,x,stopY,noDebtFlagTextPlaint)
            }
        }
    }

    /**
     * Converts each band to pixels and finds the first one containing the thumb; when one band
     * ends on the pixel where the next starts, the earlier one wins. With itemWidth 97 and spacing
     * 4, SPOT bands become 0..97, 97..198, 198..299 and 299..400; a thumb at 150 fills band 0
     * completely and band 1 from 97 to 150.
     */
    private fun drawColorRanges(canvas: Canvas) {
        val colorRangeList = colorRanges.map { IntRange(progressToPx(it.start),progressToPx(it.end)) }
        val position = colorRangeList.indexOfFirst {range ->
            thumbPosition in range
        }
        // No band contains the thumb, for example in BORROWED mode before setRanges, when every
        // band is 0..0 and the thumb is past 0, so nothing is filled.
        if (position < 0) return

        for(idx in 0..position) {
            if (idx == position)
                drawRangeSegments(
                    canvas,
                    colorRangeList[idx].first,
                    colorRangeList[idx].last,
                    thumbPosition,
                    colorRanges[idx].createPaint()
                )
            else drawRangeSegments(
                canvas,
                colorRangeList[idx].first,
                colorRangeList[idx].last,
                colorRangeList[idx].last,
                colorRanges[idx].createPaint()
            )
        }
    }

    /**
     * Splits the pixel span start..end into pieces clipped to the segments, leaving gaps
     * unpainted, then draws the pieces up to the one holding thumbEnd. A piece covering a whole
     * segment gets all corners rounded, one starting at a segment start and cut by the thumb gets
     * left corners, one starting mid-segment and running to its end gets right corners, and one
     * starting and ending mid-segment gets none. A start inside a gap yields no pieces, so nothing
     * is drawn.
     */
    private fun drawRangeSegments(canvas: Canvas, start:Int, end:Int, thumbEnd: Int, paint: Paint) {
        if (start > end) return

        val ranges = mutableListOf<IntRange>()

        if (start in item0Range) {
            if (end in item0Range) ranges.add(start..end)
            else if (end in item1Range) {
                ranges.add(start..item0Range.last)
                ranges.add(item1Range.first..end)
            }
            else if (end in item2Range) {
                ranges.add(start..item0Range.last)
                ranges.add(item1Range)
                ranges.add(item2Range.first..end)
            }
            else if (end in item3Range) {
                ranges.add(start..item0Range.last)
                ranges.add(item1Range)
                ranges.add(item2Range)
                ranges.add(item3Range.first..end)
            }
        }
        else if (start in item1Range) {
            if (end in item1Range) ranges.add(start..end)
            else if (end in item2Range) {
                ranges.add(start..item1Range.last)
                ranges.add(item2Range.first..end)
            }
            else if (end in item3Range) {
                ranges.add(start..item1Range.last)
                ranges.add(item2Range)
                ranges.add(item3Range.first..end)
            }
        }
        else if (start in item2Range) {
            if (end in item2Range) ranges.add(start..end)
            else if (end in item3Range) {
                ranges.add(start..item2Range.last)
                ranges.add(item3Range.first..end)
            }
        }
        else if (start in item3Range && end in item3Range) ranges.add(start..end)

        // 滑块落在两个 item 的间隙中时，终点取前一个 item 的末端
        val fixedEnd = when {
            // With spans 0..97 and 101..198, a thumbEnd of 99 becomes 97.
            thumbEnd > item0Range.last && thumbEnd < item1Range.first -> item0Range.last
            thumbEnd > item1Range.last && thumbEnd < item2Range.first -> item1Range.last
            thumbEnd > item2Range.last && thumbEnd < item3Range.first -> item2Range.last
            else -> thumbEnd
        }

        // Example: start 97, end 198 and thumbEnd 150 give pieces 97..97 and 101..198; 150 lies in
        // piece 1, so piece 0 is drawn with right corners at zero width and 101..150 with left
        // corners.
        val indexOfRange = ranges.indexOfFirst { fixedEnd in it }
        if (indexOfRange<0) return
        val endRange = ranges[indexOfRange]

        // A single piece to draw: the corner choice depends on whether it starts at a segment
        // start and whether the snapped end is a segment end.
        if (indexOfRange == 0) {
            if ((endRange.first == item0Range.first || endRange.first == item1Range.first || endRange.first == item2Range.first || endRange.first == item3Range.first) && (fixedEnd == item0Range.last || fixedEnd == item1Range.last || fixedEnd == item2Range.last || fixedEnd == item3Range.last)) {
                drawRoundRect(canvas, endRange.first, fixedEnd, roundedAll, paint)
            } else if ((endRange.first == item0Range.first || endRange.first == item1Range.first || endRange.first == item2Range.first || endRange.first == item3Range.first) && (fixedEnd != item0Range.last && fixedEnd != item1Range.last && fixedEnd != item2Range.last && fixedEnd != item3Range.last)) {
                drawRoundRect(canvas, endRange.first, thumbEnd, roundedLeft, paint)
            } else if ((endRange.first != item0Range.first && endRange.first != item1Range.first && endRange.first != item2Range.first && endRange.first != item3Range.first) && (fixedEnd == item0Range.last || fixedEnd == item1Range.last || fixedEnd == item2Range.last || fixedEnd == item3Range.last)) {
                drawRoundRect(canvas, endRange.first, fixedEnd, roundedRight, paint)
            } else if ((endRange.first != item0Range.first && endRange.first != item1Range.first && endRange.first != item2Range.first && endRange.first != item3Range.first) && (fixedEnd != item0Range.last && fixedEnd != item1Range.last && fixedEnd != item2Range.last && fixedEnd != item3Range.last)) {
                drawRoundRect(canvas, endRange.first, fixedEnd, roundedNone, paint)
            }
        } else if (indexOfRange == 1) {
            // The first piece is drawn in full, with all corners when it begins at a segment start
            // and right corners when it begins mid-segment; the thumb's piece then gets all
            // corners only if the thumb reaches its segment's end.
            if (ranges[0].first == item0Range.first){
                drawRoundRect(
                    canvas,
                    ranges[0].first,
                    ranges[0].last,
                    roundedAll,
                    paint
                )
            }else if (ranges[0].first == item1Range.first) {
                drawRoundRect(
                    canvas,
                    ranges[0].first,
                    ranges[0].last,
                    roundedAll,
                    paint
                )
            } else if (ranges[0].first == item2Range.first) {
                drawRoundRect(
                    canvas,
                    ranges[0].first,
                    ranges[0].last,
                    roundedAll,
                    paint
                )
            } else {
                drawRoundRect(
                    canvas,
                    ranges[0].first,
                    ranges[0].last,
                    roundedRight,
                    paint
                )
            }
            if ((fixedEnd == item1Range.last || fixedEnd == item2Range.last || fixedEnd == item3Range.last)) {
                drawRoundRect(canvas, endRange.first, fixedEnd, roundedAll, paint)
            } else {
                drawRoundRect(canvas, endRange.first, fixedEnd, roundedLeft, paint)
            }
        } else if (indexOfRange == 2) {
            // Same pattern as the two-piece case, with one whole middle segment between the first
            // piece and the thumb's piece.
            if (ranges[0].first == item0Range.first){
                drawRoundRect(
                    canvas,
                    ranges[0].first,
                    ranges[0].last,
                    roundedAll,
                    paint
                )
            }else if (ranges[0].first == item1Range.first) {
                drawRoundRect(
                    canvas,
                    ranges[0].first,
                    ranges[0].last,
                    roundedAll,
                    paint
                )
            }else {
                drawRoundRect(
                    canvas,
                    ranges[0].first,
                    ranges[0].last,
                    roundedRight,
                    paint
                )
            }
            drawRoundRect(canvas, ranges[1].first, ranges[1].last, roundedAll, paint)
            if ((fixedEnd == item2Range.last || fixedEnd == item3Range.last)) {
                drawRoundRect(canvas, endRange.first, fixedEnd, roundedAll, paint)
            } else {
                drawRoundRect(canvas, endRange.first, fixedEnd, roundedLeft, paint)
            }
        } else if (indexOfRange == 3) {
            // Same pattern with two whole middle segments, so the thumb's piece is always in the
            // last segment.
            if (ranges[0].first == item0Range.first){
                drawRoundRect(
                    canvas,
                    ranges[0].first,
                    ranges[0].last,
                    roundedAll,
                    paint
                )
            }else {
                drawRoundRect(
                    canvas,
                    ranges[0].first,
                    ranges[0].last,
                    roundedRight,
                    paint
                )
            }

            drawRoundRect(canvas, ranges[1].first, ranges[1].last, roundedAll, paint)
            drawRoundRect(canvas, ranges[2].first, ranges[2].last, roundedAll, paint)
            if (fixedEnd == item3Range.last) {
                drawRoundRect(canvas, endRange.first, fixedEnd, roundedAll, paint)
            } else {
                drawRoundRect(canvas, endRange.first, fixedEnd, roundedLeft, paint)
            }
        }
    }

    /**
     * Rebuilds the bubble bitmap on every draw: the drawable is stretched to the bubble width,
     * which is the drawable's width when that exceeds the text, otherwise the text width plus
     * textPadding on each side, and to the drawable's intrinsic height.
     */
    private fun drawIndicator(canvas: Canvas) {

        if (!indicatorVisible) return
        val bitmap = indicatorDrawable ?: return

        val textBounds = Rect()
        // Both calls compute from thumbPosition, so the bubble shows the percent derived from the
        // thumb's pixel position rather than currentProgress.
        var indicatorText = if (shouldShowNoDebtFlag() && positionToProgress() == noDebtProgress) noDebtText else positionToProgress().toString() + "%"

        indicatorTextPlaint.getTextBounds(indicatorText, 0, indicatorText.length, textBounds)
        val tWidth = textBounds.width()
        val tHeight = textBounds.height()
        val bgWidth =
            if (bitmap.intrinsicWidth > tWidth) bitmap.intrinsicWidth else tWidth + 2 * textPadding


        val resultBitmap = Bitmap.createBitmap(
            bgWidth,
            bitmap.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val bitmapCanvas = Canvas(resultBitmap)

        // 绘制背景色
        bitmap.setBounds(0, 0, bitmapCanvas.width, bitmapCanvas.height)
        bitmap.draw(bitmapCanvas)

        var x = 0
        val bgWidth2 = bitmap.bounds.width()
        // The bubble's anchor sits at 8/17 of its width, and the bubble is clamped to stay inside
        // the view. With a bubble 68 wide, borderWidth is 32 and borderWidth2 36: in a 400 px view
        // a thumb at 20 puts it at x 0, at 370 at x 332, and at 200 at x 168.
        val borderWidth = bgWidth2 * 8 / 17
        val borderWidth2 = bgWidth2 * 9 / 17

        if (thumbPosition < borderWidth) {
            x = 0
            canvas.drawBitmap(resultBitmap, x.toFloat(), 0f, bgPaint)
        } else if (thumbPosition > measuredWidth - borderWidth2) {
            x = measuredWidth - bgWidth2
            canvas.drawBitmap(resultBitmap, x.toFloat(), 0f, bgPaint)
        } else {
            x = thumbPosition - borderWidth
            canvas.drawBitmap(resultBitmap, x.toFloat(), 0f, bgPaint)
        }

        // Text is centred in the bubble when the bubble is wider than it, otherwise started
        // textPadding in; the baseline sits at (trackHeight + tHeight) / 2 from the top.
        if (bgWidth2 - tWidth > 0) {
            canvas.drawText(
                indicatorText,
                x + (bgWidth2 - tWidth) / 2f,
                tHeight + (trackHeight - tHeight) / 2f,
                indicatorTextPlaint
            )
        } else {
            canvas.drawText(
                indicatorText,
                (x + textPadding).toFloat(),
                tHeight + (trackHeight - tHeight) / 2f,
                indicatorTextPlaint
            )
        }
    }

    /**
     * Every bar shares one vertical band of height itemHeight, centred on the thumb: with a 40 px
     * drawable, verticalPadding 4, thumbHeight 18 and itemHeight 10 it runs from 48 to 58, while
     * the thumb runs from 44 to 62. A new Path is built for each rectangle.
     */
    private fun drawRoundRect(canvas: Canvas,left: Int, right: Int, coners: FloatArray, paint: Paint) {
        val rect = RectF(left.toFloat(),((indicatorDrawable?.intrinsicHeight?.let { it+verticalPadding } ?: 0) + (thumbHeight - itemHeight) / 2f),right.toFloat(),(indicatorDrawable?.intrinsicHeight?.let { it+verticalPadding } ?: 0) + itemHeight + (thumbHeight - itemHeight) / 2f)
        canvas.drawPath(Path().apply { addRoundRect(rect, coners, Path.Direction.CW) }, paint)
    }
    /**
     * Centres the label horizontally in segment index and puts its baseline verticalPadding plus
     * the text height below the bottom of the thumb.
     */
    private fun drawLabel(canvas: Canvas, text: String, width: Int, index: Int) {
        val textBounds = Rect()
        bgTextPaint.getTextBounds(text, 0, text.length, textBounds)
        val tWidth = textBounds.width()
        val tHeight = textBounds.height()

        canvas.drawText(
            text,
            (index * (width + itemSpacing) + (width - tWidth) / 2).toFloat(),
            (thumbHeight + (indicatorDrawable?.intrinsicHeight?.let { it+verticalPadding } ?: 0) + verticalPadding + tHeight).toFloat(),
            bgTextPaint
        )
    }

    /**
     * thumbWidth / 2 is integer division, so the line's centre is thumbPosition plus half the
     * width rounded down; with the stroke set to thumbWidth the thumb covers roughly thumbPosition
     * to thumbPosition + thumbWidth, matching the touch clamp at measuredWidth - thumbWidth.
     */
    private fun drawThumb(canvas: Canvas) {
        canvas.drawLine(
            thumbPosition.toFloat() + thumbWidth / 2,
            indicatorDrawable?.intrinsicHeight?.let { it+verticalPadding }?.toFloat() ?: 0f,
            thumbPosition.toFloat() + thumbWidth / 2,
            thumbHeight.toFloat() + (indicatorDrawable?.intrinsicHeight?.let { it+verticalPadding } ?: 0),
            thumbPlaint
        )
    }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener) {
        this.progressListener = listener
    }

    /**
     * Stores both spans and clears debtRange. Only in BORROWED mode are the two existing bands
     * moved in place; in other modes the spans take effect the next time updateColorRanges runs,
     * on a change of type or side. It does not call invalidate.
     */
    fun setRanges(normalPair: Pair<Int, Int>, borrowPair: Pair<Int, Int>) {
        normalRange = IntRange(normalPair.first,normalPair.second)
        borrowRange = IntRange(borrowPair.first,borrowPair.second)
        debtRange = null
        if (currentSlideType == TradeSlideType.BORROWED){
            colorRanges[0].apply {
                start = normalPair.first
                end = normalPair.second
            }
            colorRanges[1].apply {
                start = borrowPair.first
                end = borrowPair.second
            }
        }
    }

    private var debtRange: IntRange? = null
    private var normalRange: IntRange? = null
    private var borrowRange: IntRange? = null

    /**
     * Readable from outside, written only here; touch updates it only when positionToProgress
     * gives a different value.
     */
    var currentProgress = 0
        private set

    /**
     * The value is stored as given, and progressToPx maps anything outside 0..100 to pixel 0. The
     * listener is notified only when callback is true, even if the value did not change.
     */
    fun setProgress(progress: Int, callback: Boolean) {
        currentProgress = progress
        thumbPosition = progressToPx(progress)
        invalidate()

        if (callback) {
            progressListener?.onProgressChanged(progress)
        }
    }

    /**
     * Maps percent to pixels segment by segment: 0..25 spans the first segment, and 26..50, 51..75
     * and 76..100 each start at their segment's left edge and take 24 steps across it. With
     * itemWidth 97 and spacing 4, 25 gives 97, 26 gives 101, 60 gives 202 + 873 / 24 = 238 and 100
     * gives 400.
     */
    private fun progressToPx(p:Int) : Int {
        return if (p in 0..25){
            itemWidth * p / 25
        }else if (p in 26..50){
            itemWidth + itemSpacing + itemWidth * (p - 26) / 24
        }else if (p in 51..75){
            itemWidth * 2 + 2 * itemSpacing + itemWidth * (p - 51) / 24
        }else if (p in 76..100){
            itemWidth * 3 + 3 * itemSpacing + itemWidth * (p - 76) / 24
        }else 0
    }

    /**
     * Turns a pixel position back into a percent, giving the lower quarter value for a thumb in a
     * gap. With itemWidth 97 and spacing 4, position 150 gives (150 - 101) * 25 / 97 + 25 = 37,
     * and 100 in the first gap gives 25. The last segment divides by itemWidth - thumbWidth; with
     * thumbWidth 6 the farthest reachable position, 394, gives 91 * 25 / 91 + 75 = 100.
     */
    private fun positionToProgress(): Int {
        return when (thumbPosition) {
            in 0..itemWidth + itemSpacing -> {
                // 25%区域
                if (thumbPosition <= itemWidth)
                    (thumbPosition * 25 / itemWidth)
                else 25
            }

            in itemWidth + itemSpacing until itemWidth * 2 + 2 * itemSpacing -> {
                // With the same sizes, positions 199 to 201 are the gap before the third segment
                // and read as 50.
                if (thumbPosition <= itemWidth * 2 + itemSpacing)
                    ((thumbPosition - itemWidth - itemSpacing) * 25) / itemWidth + 25
                else 50
            }

            in itemWidth * 2 + 2 * itemSpacing until itemWidth * 3 + 3 * itemSpacing -> {
                if (thumbPosition <= itemWidth * 3 + 2*itemSpacing)
                    ((thumbPosition - itemWidth * 2 - 2 * itemSpacing) * 25) / itemWidth + 50
                else 75
            }

            else -> {
                // 75%-100%区域
                ((thumbPosition - itemWidth * 3 - 3 * itemSpacing) * 25) / (itemWidth - thumbWidth) + 75
            }
        }
    }

    /**
     * Width is the exact spec size, 75 px capped by the spec size under AT_MOST, or 75 px when
     * unspecified; height asks for the drawable's height, the thumb, two paddings and the label
     * text size. itemWidth splits the width after three gaps and drops the remainder: a 402 px
     * view gets itemWidth 97 with spacing 4, so pixel 401 lies past the last segment.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 处理widthMeasureSpec
        val measureWidth = resolveSize(widthMeasureSpec, 75)
        // 处理heightMeasureSpec
        val desiredHeight = (indicatorDrawable?.intrinsicHeight?.let { it+thumbHeight } ?: thumbHeight) + verticalPadding * 2 + bgTextSize.toInt() // 自定义高度
        val measureHeight = resolveSize(heightMeasureSpec, desiredHeight)

        setMeasuredDimension(measureWidth, measureHeight)

        itemWidth = (measuredWidth - (itemCount - 1) * itemSpacing) / itemCount

        // Cache ranges
        item0Range = 0..itemWidth
        item1Range = itemWidth + itemSpacing..itemWidth * 2 + itemSpacing
        item2Range = itemWidth * 2 + 2 * itemSpacing..itemWidth * 3 + 2 * itemSpacing
        item3Range =  itemWidth * 3 + 3 * itemSpacing..itemCount*itemWidth + 3 * itemSpacing
    }

    /**
     * The JvmName keeps this private helper from sharing a JVM name and signature with View's
     * static resolveSize(int, int); its arguments are the spec first and the default second, the
     * reverse of View's.
     */
    @JvmName("resolveSizeOrDefault")
    private fun resolveSize(measureSpec: Int, defaultSize: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)

        return when (mode) {
            MeasureSpec.EXACTLY -> size // 使用MeasureSpec指定的精确值
            MeasureSpec.AT_MOST -> defaultSize.coerceAtMost(size) // 不超过size
            else -> defaultSize // 默认值，也可以根据需求设置其他逻辑
        }
    }

    /**
     * Asks the parent not to intercept on every event reaching this view, so a scrolling parent
     * does not take over a horizontal drag.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // 请求父视图不拦截触摸事件
        parent.requestDisallowInterceptTouchEvent(true)
        // 调用超类的 dispatchTouchEvent
        return super.dispatchTouchEvent(event)
    }

    /**
     * releaseIndicator and cancelIndicator do the same thing: hide the bubble and redraw.
     */
    private fun releaseIndicator() {
        indicatorVisible = false
        invalidate()
    }

    private fun cancelIndicator() {
        indicatorVisible = false
        invalidate()
    }

    /**
     * Returns false when disabled, so the view takes no part in the gesture. Down and move both
     * take the finger's x, clamped into 0..measuredWidth - thumbWidth, as the thumb's left edge,
     * recompute the percent and notify the listener only when it changed; up and cancel schedule
     * the bubble to hide after 1000 ms. Returning true keeps later events of the gesture coming
     * here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 检查点击位置是否在指示器绘制的区域内
                val indicatorHeight = indicatorDrawable?.intrinsicHeight
                // A down within the bubble's height at the top is refused; returning false there
                // means the rest of that gesture is not delivered to this view.
                if (indicatorHeight != null && event.y < indicatorHeight){
                    return false
                }else{
                    // 设置位置
                    indicatorHandler.removeCallbacksAndMessages(null)
                    thumbPosition = event.x.toInt()

                    indicatorVisible = true
                    thumbPosition =
                        thumbPosition
                            .coerceAtMost(measuredWidth - thumbWidth)
                            .coerceAtLeast(0)

                    // 更新进度
                    if (currentProgress != positionToProgress()) {
                        currentProgress = positionToProgress()
                        progressListener?.onProgressChanged(currentProgress)
                    }

                    invalidate()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                indicatorVisible = true
                thumbPosition = event.x.toInt().coerceAtMost(measuredWidth - thumbWidth).coerceAtLeast(0)

                // 更新进度
                if (currentProgress != positionToProgress()) {
                    currentProgress = positionToProgress()
                    progressListener?.onProgressChanged(currentProgress)
                }

                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                // A new down within that second removes this pending hide.
                indicatorHandler.postDelayed({ releaseIndicator() }, 1000)
            }

            MotionEvent.ACTION_CANCEL -> {
                indicatorHandler.postDelayed({ cancelIndicator() }, 1000)
            }
        }
        return true
    }

    /**
     * The drawing order sets the stacking: grey segments and labels first, coloured fill over
     * them, then the thumb, and the bubble last on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制进度背景
        drawBackground(canvas)
        drawColorRanges(canvas)

        drawThumb(canvas)
        drawIndicator(canvas)
    }

    companion object {
        const val classInit = 0
    }
    /**
     * Receives a percent: from touch it is positionToProgress's value, from setProgress the value
     * passed in.
     */
    interface OnProgressChangeListener {
        fun onProgressChanged(newProgress: Int)
    }

    /**
     * SPOT and FUTURE use four fixed quarter bands; BORROWED and DEBT_AND_BORROWED take their
     * bands from the stored ranges.
     */
    enum class TradeSlideType {
        SPOT, // 现货
        FUTURE, // 合约
        DEBT_AND_BORROWED,
        BORROWED
    }
}
