package com.obvator.poloniex.main.ticketreminder.spot

import android.content.Context
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.R

class ChangeSpan(
    private val ticker: SymbolTicker,
    private val context: Context,
    style: Int,
    textSize: Int,
) : TextAppearanceSpan(null, style, textSize, null, null) {

    override fun updateDrawState(ds: TextPaint) {
        // Colour and underline are set after super, so they override whatever the appearance
        // applies.
        super.updateDrawState(ds)
        // The sign of dailyChange picks the colour: positive is green, negative is red, and
        // exactly zero is neutral text. Each falls back to a fixed resource when the theme
        // attribute is null.
        val dailyChangeColorId = when {
            ticker.dailyChange.toDouble() > 0 -> {
                (context.getThemeColorOrNull(R.attr.design_greenLine)
                    ?: context.getColor(R.color.design_GRN900))
            }
            ticker.dailyChange.toDouble() < 0 -> {
                (context.getThemeColorOrNull(R.attr.design_redLine)
                    ?: context.getColor(R.color.design_RED900))
            }
            else -> {
                (context.getThemeColorOrNull(R.attr.design_text900)
                    ?: context.getColor(R.color.design_GRY900))
            }
        }
        ds.color = dailyChangeColorId
        ds.isUnderlineText = false
    }
}
