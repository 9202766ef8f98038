package com.velrivex.design.extensions

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * Colours the whole text with [color], a resolved colour; null leaves the text as it is.
 * Returns the same text so calls can be chained.
 */
fun <T : Spannable> T.colorize(context: Context, @ColorInt color: Int?): T = apply {
    color?.let { setSpan(ForegroundColorSpan(it), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

@JvmName("colorizeText")
fun <T : Spannable> colorize(text: T, context: Context, @ColorInt color: Int?): T = text.colorize(context, color)

/**
 * Makes the whole text one clickable span (see [click]) and returns it for chaining.
 */
fun SpannableString.makeClickable(underlined: Boolean = true, onSpanClick: (() -> Unit)?): SpannableString =
    apply { click(underlined, onSpanClick) }
