/*
 * Underlines each visible line of text with a dashed stroke drawn after the normal text.
 * Construction with attributes reads an optional dash colour and sets up a stroke paint with 5 px
 * dashes and 5 px gaps. onDraw reuses that paint and one shared Rect for every line.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velrivex.design.R

/**
 * 带虚线的TextView
 */
class DashTextView : AppCompatTextView {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dashColor = 0
    private val bounds = Rect()

    constructor(context: Context?) : super(context!!)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DesignDashTextView)
            // Without this attribute dashColor stays 0, which is fully transparent, so no dashes
            // show.
            if (typedArray.hasValue(R.styleable.DesignDashTextView_design_dash_color)) {
                dashColor = typedArray.getColor(R.styleable.DesignDashTextView_design_dash_color, Color.BLACK)
            }
            typedArray.recycle()
        }
        paint.color = dashColor
        paint.style = Paint.Style.STROKE
        paint.pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Caps the count at the lines that fit in the padded height: a height of 100, padding of
        // 10 and 10 and a lineHeight of 20 give 4, so a 6-line layout gets only 4 underlines.
        val lineCount = minOf((height - paddingTop - paddingBottom) / lineHeight, layout.lineCount)
        for (i in 0 until lineCount) {
            // getLineBounds returns the baseline of line i; each dash is drawn 10 px plus
            // lineSpacingExtra below it and only as wide as that line's text.
            val baseline = getLineBounds(i, bounds).toFloat()
            val lineWidth = layout.getLineWidth(i)
            canvas.drawLine(
                paddingLeft.toFloat(),
                baseline + lineSpacingExtra + 10f,  // 调整10能来调整像素距离
                paddingLeft + lineWidth,
                baseline + lineSpacingExtra + 10f,
                paint
            )
        }
    }
}
