/*
 * A TextView that draws a filled dot near its top-right corner after its text. The colour and
 * radius come from the TipTextView attributes when given, and otherwise stay at red and 6 pixels.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import com.velrivex.design.R
import kotlin.jvm.JvmOverloads

class TipTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    val hasTip: Boolean = true

    var tipColor: Int = Color.RED

    var tipRadius: Float = 6f

    val tipPaint = Paint().apply {
        isAntiAlias = true
    }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.TipTextView)
            tipColor = typedArray.getColor(R.styleable.TipTextView_design_tip_color, tipColor)
            tipRadius = typedArray.getDimension(R.styleable.TipTextView_design_tip_radius, tipRadius)
            typedArray.recycle()
        }
    }

    /**
     * The dot is centred at (width − 2r, r), so it touches the top edge and ends r from the right
     * edge. With a width of 100 and r of 6, it spans x 82 to 94 and y 0 to 12.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (hasTip) {
            tipPaint.color = tipColor
            // Dot near the top-right corner
            canvas.drawCircle(
                width - (2 * tipRadius),
                tipRadius,
                tipRadius,
                tipPaint
            )
        }
    }
}
