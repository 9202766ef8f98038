/*
 * Colors a character range of a spannable text by adding a foreground color span to a copy.
 */
package com.velrivex.poloniex.domain.utils.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorInt

/**
 * Returns a new SpannableString, and the receiver keeps its spans unchanged. The range is
 * inclusive, so 0..2 colors three characters.
 */
fun SpannableString.applyForegroundColor(range: IntRange, @ColorInt color: Int) =
    SpannableString(this).also { realString ->
        with(realString) {
            val foregroundColorSpan = ForegroundColorSpan(color)
            setSpan(
                foregroundColorSpan, range.first, range.last + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
