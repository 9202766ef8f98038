/*
 * String helpers for colour parsing, masking, placeholders, HTML links and number parsing.
 */
package com.velrivex.design.extensions

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.math.BigDecimal

val accentColor = Color.parseColor("#E59940")

/**
 * Any string that is not a valid colour falls back to accentColor.
 */
fun String.parseColorOrDefault() = try {
    Color.parseColor(this)
} catch (ex: Exception) {
    accentColor
}

/**
 * Returns the string when mask is true, and four stars otherwise, whatever its length.
 */
fun String.maskUnless(mask: Boolean): String = if (mask) this else "****"

/** The hidden-balance form of [value] when [mask] is on. */
fun applyMask(value: String, mask: Boolean): String = value.maskUnless(!mask)

/**
 * One star per UTF-16 char, so "1234" with mask true becomes "****".
 */
fun String.maskWithStars(mask: Boolean): String = if (mask) StringBuilder().apply {
    this@maskWithStars.forEach { append("*") }
}.toString() else this

/**
 * The receiver is non-null, so this checks only for empty: "" or "--" gives "--", and "5" with
 * prefix "$" gives "$5".
 */
fun String.prefixIfPresent(prefix: String): String {
    return if (this.isNullOrEmpty() || this == "--") "--" else prefix + this
}

fun String.makeLinkClickable(onLinkClick: (String) -> Unit): SpannableStringBuilder {
    val spannableString = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
    val spannableStringBuilder = SpannableStringBuilder(spannableString)

    // Spans are read from the parsed text, but their positions are read from and changed in the
    // builder's copy, so the loop is not affected by the edits.
    spannableString.getSpans(0, this.length, URLSpan::class.java).forEach {
        val start = spannableStringBuilder.getSpanStart(it)
        val end = spannableStringBuilder.getSpanEnd(it)
        val flags = spannableStringBuilder.getSpanFlags(it)
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = it.url
                onLinkClick(url)
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = true
            }
        }
        // The new span keeps the URLSpan's range and flags; removing the URLSpan leaves a single
        // click handler.
        spannableStringBuilder.setSpan(clickable, start, end, flags)
        spannableStringBuilder.removeSpan(it)
    }

    return spannableStringBuilder
}

/**
 * "1,5" gives 1.5, but "1,234.5" becomes "1.234.5", which fails to parse and gives zero.
 */
fun String.toBigDecimalOrZero(): BigDecimal = try {
    replace(",", ".").toBigDecimal()
} catch (e: NumberFormatException) {
    BigDecimal.ZERO
}

/**
 * Removes every char outside the ASCII range 0 to 127.
 */
fun String.removeNonAscii(): String = this.replace("\\P{ASCII}".toRegex(), "")
