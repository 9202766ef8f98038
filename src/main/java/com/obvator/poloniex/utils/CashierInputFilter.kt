/*
 * Keeps a field to a plain decimal number with at most maxDecimals digits after the point. Android
 * passes filter the inserted text and the current content. An empty result drops the insertion,
 * and any other result takes its place. That result is the replaced span of dest followed by
 * source, which for a plain insertion is just source.
 */
package com.obvator.poloniex.utils

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

/**
 * Restricts input to a decimal number with a limited count of digits after the point.
 */
class CashierInputFilter(private val maxDecimals: Int) : InputFilter {
    private val pattern: Pattern

    init {
        pattern = Pattern.compile("([0-9])*(\\.)?([0-9])*")
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        val sourceString = source.toString()
        val destString = dest.toString()

        // Deletions arrive with empty source, and returning an empty string lets them proceed.
        if (TextUtils.isEmpty(sourceString)) {
            return ""
        }
        val matcher = pattern.matcher(source)

        if (destString.contains(".")) {
            if (!matcher.matches() || "." == source.toString()) {
                return ""
            } else {
                val index = destString.indexOf(".")
                val applyHead = destString.length - 1 - index
                val mlen = maxDecimals - 1
                // With maxDecimals 2 and dest "1.23", applyHead is 2, which is more than 1, so a
                // digit typed after the point is dropped while one typed before it is kept.
                return if (applyHead > mlen && dstart > index) {
                    dest.subSequence(dstart, dend)
                } else dest.subSequence(dstart, dend).toString() + sourceString
            }
        } else {
            if (!matcher.matches()) {
                return ""
            } else {
                if ("." == source.toString()) {
                    // A point typed into an empty field is refused.
                    if (TextUtils.isEmpty(destString)) {
                        return ""
                    }
                    var sub = ""
                    sub = destString.substring(dstart)
                    // The text after the insertion point would follow the new point: with
                    // maxDecimals 2, a point placed before "345" in "12345" is refused, while one
                    // placed before "45" is accepted.
                    if (sub.length > maxDecimals) {
                        return ""
                    }
                }
            }
        }
        return dest.subSequence(dstart, dend).toString() + sourceString
    }
}
