/*
 * String helpers for HTML color markup, empty-string defaults and renaming the XBT ticker.
 */
package com.velrivex.poloniex.domain.utils.extensions

import androidx.annotation.ColorInt
import androidx.annotation.NonNull

import java.util.Locale

/**
 * Wraps the string in a `<font color='#RRGGBB'>` tag, escaping '<';
 * returns the string unchanged when [color] is null.
 */
fun String.wrapWithColorFont(@ColorInt color: Int?): String {
    return if (color == null) {
        this
    } else {
        // Each channel is shifted down and masked: 0xFF3366CC gives '#3366CC', and the alpha byte
        // is dropped.
        val safeText = replace("<", "&#60;")
        "<font color='#${
            color.shr(16).and(0xff).hexPart()
        }${
            color.shr(8).and(0xff).hexPart()
        }${
            color.and(0xff).hexPart()
        }'>$safeText</font>"
    }
}

/**
 * Pads to two uppercase digits, so 5 becomes "05" and 204 becomes "CC".
 */
private fun Int.hexPart() = toString(16).padStart(2, '0').uppercase()

fun String?.ifEmptyDefault(@NonNull default: String): String {
    return if (this.isNullOrEmpty()) default else this
}

fun String?.xbtToBtc(): String? {
    // The match ignores case, so "xbt" becomes "BTC". Null and other codes come back unchanged.
    return if ("XBT" == this?.uppercase(Locale.ENGLISH)) "BTC" else this
}
