/*
 * Text span that colours a price-change figure by the sign of the quote's dC value: green above
 * zero, red below zero, and the main text colour at exactly zero. Each colour comes from a theme
 * attribute, with a fixed colour resource as fallback.
 */
package com.obvator.poloniex.main.ticketreminder.future

import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import com.velrivex.poloniex.domain.model.WsContractQuotes
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.velrivex.design.extensions.getThemeColorOrNull

internal class ChangeSpan(
    private val quotes: WsContractQuotes,
    private val fragment: FuturePriceReminderFragment,
    style: Int,
    size: Int) : TextAppearanceSpan(null, style, size, null, null) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = when {
            // dC goes through decimalOrDefault("0") and is parsed again for each sign check. The
            // colour is read from the fragment's binding context on every draw, so that binding
            // must still exist.
            quotes.dC.decimalOrDefault("0").toDouble() > 0 -> {
                with(fragment) {
                    binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)
                        ?: binding.root.context.getColor(R.color.design_GRN900)
                }
            }
            quotes.dC.decimalOrDefault("0").toDouble() < 0 -> {
                with(fragment) {
                    binding.root.context.getThemeColorOrNull(R.attr.design_redLine)
                        ?: binding.root.context.getColor(R.color.design_RED900)
                }
            }
            else -> {
                with(fragment) {
                    binding.root.context.getThemeColorOrNull(R.attr.design_text900)
                        ?: binding.root.context.getColor(R.color.design_GRY900)
                }
            }
        }
        // Keeps the figure from being underlined, even if the base style or the paint turned
        // underlining on.
        ds.isUnderlineText = false
    }
}
