/*
 * Draws a row of total + 1 squares spread across the view's width, joined by horizontal lines, to
 * show how far a run of steps has got. Squares, and the lines leading into them, up to and
 * including index progress are filled in the done colors. The rest are outlined in the normal
 * colors. Setting progress or total repaints the view, and the constructor reads colors, sizes and
 * both counts from XML attributes.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.velrivex.design.R

/**
 * 步骤条控件
 */
class TopProgressView : View {

    /**
     * 默认 0
     */
    var progress: Int = 0
        set(value) {
            // There is no range check: a value of total or more marks every step done, and a
            // negative value leaves even the first square outlined.
            field = value
            invalidate()
        }

    /**
     * 默认 2
     */
    var total = 2
        set(value) {
            // This counts gaps, not squares, so 2 draws three squares; a negative value makes
            // onDraw draw nothing.
            field = value
            invalidate()
        }

    /**
     * 已完成方块颜色
     */
    var squareDoneColor = Color.BLACK

    /**
     * 未完成方块颜色
     */
    var squareNormalColor = Color.GRAY

    /**
     * 已完成连线颜色
     */
    var lineDoneColor = Color.BLACK

    /**
     * 未完成连线颜色
     */
    var lineNormalColor = Color.GRAY

    /**
     * 方形大小
     */
    var squareSize = 16f

    /**
     * 线高
     */
    var lineHeight = 4f

    /**
     * 线和方块间的间隔
     */
    var lineSquareMargin = 4f

    private val paint = Paint()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.TopProgressView)
            squareDoneColor =
                typedArray.getColor(R.styleable.TopProgressView_design_square_done_color, Color.BLACK)
            squareNormalColor =
                typedArray.getColor(R.styleable.TopProgressView_design_square_normal_color, Color.GRAY)
            lineDoneColor =
                typedArray.getColor(R.styleable.TopProgressView_design_line_done_color, Color.BLACK)
            lineNormalColor =
                typedArray.getColor(R.styleable.TopProgressView_design_line_normal_color, Color.GRAY)
            // getDimension returns pixels, so these defaults are raw pixels, not dp.
            squareSize = typedArray.getDimension(R.styleable.TopProgressView_design_square_size, 16f)
            lineHeight = typedArray.getDimension(R.styleable.TopProgressView_design_line_height, 4f)
            lineSquareMargin =
                typedArray.getDimension(R.styleable.TopProgressView_design_line_square_margin, 4f)

            // Assigning through the setters repaints; without the attribute the current value (0
            // or 2) is kept.
            this@TopProgressView.progress =
                typedArray.getInteger(R.styleable.TopProgressView_tp_progress, this@TopProgressView.progress)
            this@TopProgressView.total =
                typedArray.getInteger(R.styleable.TopProgressView_tp_total, this@TopProgressView.total)
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (total < 0) return
        var offset = 0f
        for (i in 0..total) {
            // This is read before offset moves, so the line starts one margin past the right edge
            // of square i - 1.
            val lineStartX = offset + squareSize + lineSquareMargin
            // For example, width 300, total 2, squareSize 16 and margin 4 put square 0 at 0..16
            // and square 1 at 142..158, centered on 150. Square 2 sits at 284..300, pulled left a
            // full square so it ends at the edge. The lines run 20..138 and 162..280.
            offset = i * 1.0f * width / total
            if (i == total) offset -= squareSize else if (i > 0) offset -= squareSize / 2
            val lineEndX = offset - lineSquareMargin

            paint.color = if (i <= progress) squareDoneColor else squareNormalColor
            paint.style = if (i <= progress) Paint.Style.FILL else Paint.Style.STROKE
            canvas.drawRect(
                offset, (height - squareSize) / 2.0f,
                offset + squareSize,
                (height + squareSize) / 2.0f, paint
            )

            if (i > 0 && i <= total) {
                paint.color = if (i <= progress) lineDoneColor else lineNormalColor
                paint.style = Paint.Style.FILL
                // strokeWidth is never reset, so outlined squares drawn after the first line also
                // use lineHeight as their border width.
                paint.strokeWidth = lineHeight
                canvas.drawLine(lineStartX, height / 2.0f, lineEndX, height / 2.0f, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val myWidth = MeasureSpec.getSize(widthMeasureSpec)
        val myHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        var myHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Width always takes the spec size; EXACTLY keeps the given height, while the other modes
        // shrink it to squareSize when that is smaller.
        if (myHeightMode == MeasureSpec.AT_MOST || myHeightMode == MeasureSpec.UNSPECIFIED) {
            if (squareSize < myHeight) myHeight = squareSize.toInt()
        }
        setMeasuredDimension(myWidth, myHeight)

    }

}
