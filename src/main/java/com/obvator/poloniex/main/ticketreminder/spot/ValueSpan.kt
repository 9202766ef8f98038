package com.obvator.poloniex.main.ticketreminder.spot

import android.content.Context
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R

class ValueSpan(private val context: Context, style: Int, textSize: Int) :
    TextAppearanceSpan(null, style, textSize, null, null) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The theme attribute colour wins. The fixed GRY500 resource applies only when
        // getThemeColorOrNull returns null.
        ds.color = context.getThemeColorOrNull(R.attr.design_text500)
            ?: context.getColor(R.color.design_GRY500)
        ds.isUnderlineText = false
    }
}
