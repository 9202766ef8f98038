package com.velrivex.design.utils

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.R

/**
 * Marks a key phrase inside a text: the given colour and size (in pixels), in the semibold design
 * font, applied to measuring as well as drawing.
 */
class HighlightSpan(
    private val textSize: Int,
    context: Context,
    @ColorInt private val textColor: Int,
) : MetricAffectingSpan() {

    private val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.design_sourcesans3_semibold)

    override fun updateDrawState(paint: TextPaint) {
        updateMeasureState(paint)
        paint.color = textColor
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.textSize = textSize.toFloat()
        typeface?.let { paint.typeface = it }
    }
}
