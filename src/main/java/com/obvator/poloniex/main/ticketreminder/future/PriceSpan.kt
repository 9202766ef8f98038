/*
 * Span that draws text in the theme's secondary text colour, falling back to the grey resource,
 * with no underline. The colour is read through the fragment's binding on every draw.
 */
package com.obvator.poloniex.main.ticketreminder.future

import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import com.obvator.poloniex.R
import com.velrivex.design.extensions.getThemeColorOrNull

internal class PriceSpan(val fragment: FuturePriceReminderFragment, style: Int, size: Int) : TextAppearanceSpan(null, style, size, null, null) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = with(fragment) {
            binding.root.context.getThemeColorOrNull(R.attr.design_text500)
                ?: binding.root.context.getColor(R.color.design_GRY500)
        }
        ds.isUnderlineText = false
    }
}
