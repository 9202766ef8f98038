package com.cylabex.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Text built piece by piece, each piece with its own spans.
 */
class ShowText : SpannableStringBuilder() {

    /** Appends [text] in [color]; null appends nothing. */
    fun append(text: CharSequence?, color: Int): ShowText {
        if (text.isNullOrEmpty()) return this
        val start = length
        append(text)
        setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
