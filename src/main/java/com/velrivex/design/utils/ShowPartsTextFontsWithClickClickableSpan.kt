package com.velrivex.design.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Runs [onClick] when the part is tapped and keeps the part in its colour at [index] of [colors].
 */
class ShowPartsTextFontsWithClickClickableSpan(
    private val onClick: () -> Unit,
    private val colors: List<Int>,
    private val index: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(paint: TextPaint) {
        super.updateDrawState(paint)
        paint.color = colors[index]
    }
}
