/*
 * Draws one dashed line along the top edge or down the left edge of the view. The attribute
 * constructors read colour, dash length, gap and direction from XML, then set up one shared Paint
 * as a 5 px stroke with a DashPathEffect, and onDraw only reuses that paint. The single-argument
 * constructor skips this step, so its paint keeps Paint's defaults.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.velrivex.design.R

class DashPathView : View {
    private val paint: Paint = Paint()
    private var color: Int = 0
    private var dashWidth: Float = 3f
    private var dashGap: Float = 1f
    private var horizontal: Boolean = true

    constructor(context: Context?) : super(context!!)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DesignDashPathView)
            color = typedArray.getColor(R.styleable.DesignDashPathView_design_dash_path_color, Color.BLACK)
            // getDimension returns width and gap in pixels; when unset, the defaults 3 and 1 give
            // 3 px on and 1 px off.
            dashWidth = typedArray.getDimension(R.styleable.DesignDashPathView_design_dash_width, 3f)
            dashGap = typedArray.getDimension(R.styleable.DesignDashPathView_design_dash_gap, 1f)
            // Falling back to the field's current value keeps horizontal true when the attribute
            // is absent.
            horizontal = typedArray.getBoolean(R.styleable.DesignDashPathView_design_dash_is_horizontal, horizontal)
            typedArray.recycle()
        }

        paint.color = color
        paint.strokeWidth = 5f
        paint.style = Paint.Style.STROKE
        val intervals = floatArrayOf(dashWidth, dashGap)
        paint.pathEffect = DashPathEffect(intervals, 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The line length follows the measured width or height, so the line spans the whole view
        // in the chosen direction.
        if (horizontal) {
            canvas.drawLine(0f, 0f, measuredWidth.toFloat(), 0f, paint)
        } else {
            canvas.drawLine(0f, 0f, 0f, measuredHeight.toFloat(), paint)
        }
    }

}
