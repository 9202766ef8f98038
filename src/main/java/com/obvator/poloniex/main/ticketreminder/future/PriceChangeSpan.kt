/*
 * Styles a text range with the given text appearance, then sets its colour to the theme's text500
 * colour, or to GRY500 when that attribute does not resolve, and turns underlining off.
 */
package com.obvator.poloniex.main.ticketreminder.future

import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R

class PriceChangeSpan(
    private val fragment: FuturePriceChangeReminderFragment,
    style: Int,
    size: Int
) :
    TextAppearanceSpan(null, style, size, null, null) {

    /**
     * The colour is looked up through the fragment's binding each time the span is drawn.
     */
    private val binding get() = fragment.binding

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color =
            SdkHelpers.getThemeColorOrNull(R.attr.design_text500, binding.root, "getContext(...)") ?: binding.root.context.getColor(R.color.design_GRY500)
        ds.isUnderlineText = false
    }
}
