/*
 * Edit field that draws a straight line under its text instead of the default background. The line
 * colour and thickness come from XML attributes, and the line is drawn after the normal text
 * drawing.
 */
package com.cylabex.kumex.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.cylabex.kumex.R

class LineEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {

    private val paint: Paint

    init {
        // Drops the default background so that only the custom line marks the field.
        background = null
        paint = Paint()
        val array = context.obtainStyledAttributes(attrs, R.styleable.LineEditText)
        array.useArray {
            paint.color = it.getColor(R.styleable.LineEditText_lineColor, Color.BLUE)
            paint.strokeWidth = it.getDimensionPixelSize(R.styleable.LineEditText_lineHeight, 10).toFloat()
        }
    }

    private fun drawUnderline(canvas: Canvas) {
        canvas.apply {
            save()
            // Shifting by scroll keeps the line at the bottom of the visible area while the text
            // scrolls. Moving up by the stroke width keeps the whole line in view.
            translate(scrollX.toFloat(), scrollY + measuredHeight.toFloat() - paint.strokeWidth)
            drawLine(paddingStart.toFloat(), 0f, (measuredWidth - paddingEnd).toFloat(), 0f, paint)
            restore()
        }
    }

    /**
     * Recycles the array after the block runs, so values must be read inside the block.
     */
    private fun TypedArray.useArray(block: (TypedArray) -> Unit) {
        block(this)
        recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawUnderline(canvas)
    }
}
