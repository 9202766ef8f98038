/*
 * Colours a text range by the sign of the quote's dC value: the green line colour when it is
 * positive, the red line colour when negative, and the text900 colour at zero. Each colour comes
 * from a theme attribute, with a fixed colour resource used when the attribute does not resolve.
 * Colours are looked up at draw time through the fragment's binding.
 */
package com.obvator.poloniex.main.ticketreminder.future

import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import com.velrivex.poloniex.domain.model.WsContractQuotes
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R

class PercentSpan(
    private val quotes: WsContractQuotes,
    private val fragment: FuturePriceChangeReminderFragment,
    style: Int,
    size: Int
) :
    TextAppearanceSpan(null, style, size, null, null) {

    private val binding get() = fragment.binding

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = when {
            // dC is parsed with "0" passed as the default, so for example "0.5" picks green,
            // "-0.5" picks red and "0" picks the neutral colour.
            quotes.dC.decimalOrDefault("0").toDouble() > 0.00 -> SdkHelpers.getThemeColorOrNull(R.attr.design_greenLine, binding.root, "getContext(...)")
                ?: binding.root.context.getColor(R.color.design_GRN900)
            quotes.dC.decimalOrDefault("0").toDouble() < 0.00 -> SdkHelpers.getThemeColorOrNull(R.attr.design_redLine, binding.root, "getContext(...)")
                ?: binding.root.context.getColor(R.color.design_RED900)
            else -> SdkHelpers.getThemeColorOrNull(R.attr.design_text900, binding.root, "getContext(...)")
                ?: binding.root.context.getColor(R.color.design_GRY900)
        }
        ds.isUnderlineText = false
    }
}
