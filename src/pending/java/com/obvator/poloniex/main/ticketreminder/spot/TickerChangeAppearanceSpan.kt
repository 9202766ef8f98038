/*
 * Colours ticker text by the sign of the daily change: the green-line colour for a gain, the
 * red-line colour for a loss, and text900 for no change. Each has a fixed fallback colour, and the
 * underline is removed.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.R

class TickerChangeAppearanceSpan(
    private val ticker: SymbolTicker,
    private val fragment: SpotPriceReminderFragment,
    style: Int,
    size: Int
) : TextAppearanceSpan(null, style, size, null, null) {

    override fun updateDrawState(ds: TextPaint) {
        // 调用基类的默认实现
        super.updateDrawState(ds)
        // The sign is tested on the Double value, so 0.00 converts to 0.0 and takes the neutral
        // colour.
        val color =  if (ticker.dailyChange.toDouble() > 0) {
            attrColor(R.attr.design_greenLine, fragment.binding.root.context)
                ?: fragment.binding.root.context.getColor(R.color.design_GRN900)
        } else if (ticker.dailyChange.toDouble() < 0) {
            attrColor(R.attr.design_redLine, fragment.binding.root.context)
                ?: fragment.binding.root.context.getColor(R.color.design_RED900)
        } else {
            attrColor(R.attr.design_text900, fragment.binding.root.context)
                ?: fragment.binding.root.context.getColor(R.color.design_GRY900)
        }
        ds.color = color
        // 不设置下划线
        ds.isUnderlineText = false
    }
}
