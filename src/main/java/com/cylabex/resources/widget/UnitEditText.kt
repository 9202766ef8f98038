/*
 * Draws a unit label at the right end of an EditText, after the normal text. Setting unit widens
 * the right padding to fit the label, so typed text stops short of it, and onDraw paints the label
 * with the field's own paint.
 */
package com.cylabex.resources.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class UnitEditText(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /**
     * Read lazily on the first unit assignment, so the original right padding is kept and repeated
     * assignments don't add up. A 10px padding with a unit 30px wide becomes 50px.
     */
    private val firstPaddingRight: Int by lazy { paddingRight }

    /**
     * 要画的 单位 文字
     */
    var unit: String = ""
        set(value) {
            if (!TextUtils.isEmpty(value)) {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    firstPaddingRight * 2 + paint.measureText(value).toInt(),
                    paddingBottom
                )
            } else {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    firstPaddingRight,
                    paddingBottom
                )
            }
            field = value
        }

    private fun measureTextHeight(paint: Paint) = Math.abs(paint.fontMetrics.top - paint.fontMetrics.bottom)


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (TextUtils.isEmpty(unit))
            return
        canvas.save()
        // Adding scrollX keeps the label fixed in view when the text scrolls horizontally.
        val startX = measuredWidth - paddingStart - paint.measureText(unit) + scrollX
        val startY = (measuredHeight / 2f + measureTextHeight(paint) / 2).toFloat()
        canvas.translate(startX, startY - paint.fontMetrics.descent)
        canvas.drawText(unit, 0f, 0f, paint)
        canvas.restore()
    }

}
