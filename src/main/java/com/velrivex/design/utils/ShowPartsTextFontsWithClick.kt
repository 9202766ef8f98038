package com.velrivex.design.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Styles one part of a text: the size in pixels, the typeface style and the colour at [index] of
 * [colors] (one colour per part).
 */
class ShowPartsTextFontsWithClick(
    private val textSize: Int,
    private val index: Int,
    private val style: Int,
    private val colors: List<Int>
) : MetricAffectingSpan() {

    override fun updateMeasureState(paint: TextPaint) {
        paint.textSize = textSize.toFloat()
        paint.typeface = Typeface.create(paint.typeface, style)
    }

    override fun updateDrawState(paint: TextPaint) {
        updateMeasureState(paint)
        paint.color = colors[index]
    }
}
