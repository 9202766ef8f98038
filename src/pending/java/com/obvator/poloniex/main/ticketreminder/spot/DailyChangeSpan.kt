package com.obvator.poloniex.main.ticketreminder.spot

import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.R

class DailyChangeSpan(
    private val ticker: SymbolTicker,
    private val fragment: SpotPriceChangeReminderFragment,
    style: Int,
    textSize: Int,
) : TextAppearanceSpan(null, style, textSize, null, null) {

    override fun updateDrawState(ds: TextPaint) {
        // Colour and underline are set after super, so they override whatever the appearance
        // applies.
        super.updateDrawState(ds)
        fragment.run {
            // The sign of dailyChange picks the colour: positive is green, negative is red, and
            // exactly zero is neutral text. Each falls back to a fixed resource when the theme
            // attribute is null.
            val dailyChangeColorId = when {
                ticker.dailyChange.toDouble() > 0 -> {
                    (binding.root.getColorAttr(R.attr.design_greenLine)
                        ?: binding.root.context.getColor(R.color.design_GRN900))
                }
                ticker.dailyChange.toDouble() < 0 -> {
                    (binding.root.getColorAttr(R.attr.design_redLine)
                        ?: binding.root.context.getColor(R.color.design_RED900))
                }
                else -> {
                    (binding.root.getColorAttr(R.attr.design_text900)
                        ?: binding.root.context.getColor(R.color.design_GRY900))
                }
            }
            ds.color = dailyChangeColorId
            ds.isUnderlineText = false
        }
    }
}
