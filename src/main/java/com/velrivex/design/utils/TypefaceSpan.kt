/*
 * Applies one typeface when text is both drawn and measured, so widths match what is rendered.
 */
package com.velrivex.design.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    /**
     * Final, so subclasses cannot change how text is measured.
     */
    final override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
