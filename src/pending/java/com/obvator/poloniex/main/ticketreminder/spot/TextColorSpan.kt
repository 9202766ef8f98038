package com.obvator.poloniex.main.ticketreminder.spot

import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import com.obvator.poloniex.R

class TextColorSpan(private val fragment: SpotPriceChangeReminderFragment, style: Int, textSize: Int) :
    TextAppearanceSpan(null, style, textSize, null, null) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The theme attribute colour wins. The fixed GRY500 resource applies only when
        // getColorAttr returns null.
        ds.color = fragment.binding.root.getColorAttr(R.attr.design_text500)
            ?: fragment.binding.root.context.getColor(R.color.design_GRY500)
        ds.isUnderlineText = false
    }
}
