/*
 * Builds a bottom sheet whose body is one text message with a single substring set in a bold font.
 * createContentView inflates the design library's text layout and gives it the styled message for
 * BaseBottomSheet to show.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.velrivex.design.R
import com.velrivex.design.utils.FontCache
import com.velrivex.design.utils.TypefaceSpan
import com.velrivex.design.widgets.BaseBottomSheet

class AddressExceedBottomSheet protected constructor() : BaseBottomSheet(null, null, null, 0) {

    override fun createContentView(): View {
        // The layout's root view is the TextView itself
        val view = LayoutInflater.from(context).inflate(R.layout.design_dialog_content_text, null, false)
            ?: throw NullPointerException("rootView")
        return (view as TextView).apply {
            val message = context.getString(com.obvator.poloniex.R.string.address_exceed_dialog_message)
            val highlight = context.getString(com.obvator.poloniex.R.string.address_exceed_dialog_highlight)
            // The bold span covers the first occurrence of highlight in message. For example, a
            // highlight of length 5 found at index 10 is bolded over 10 to 15.
            val start = message.indexOf(highlight)
            val span = SpannableString(message)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either
            // edge of the span.
            span.setSpan(
                TypefaceSpan(FontCache.getTypeface(com.obvator.poloniex.R.font.design_sourcesans3_bold)),
                start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = span
        }
    }
}
