/*
 * Draws price-reminder text without an underline, in the theme's design_text500 colour.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import com.obvator.poloniex.R

class PriceReminderAppearanceSpan (
    private val fragment: SpotPriceReminderFragment, style: Int, size: Int)
    : TextAppearanceSpan(null, style, size, null, null){
    override fun updateDrawState(ds: TextPaint) {
        // 调用基类的默认实现
        super.updateDrawState(ds)
        // The colour is read from the fragment's context on each draw; design_GRY500 is used if
        // the attribute does not resolve.
        ds.color = attrColor(R.attr.design_text500, fragment.binding.root.context)
            ?: fragment.binding.root.context.getColor(R.color.design_GRY500)
        // 不设置下划线
        ds.isUnderlineText = false
    }
}
