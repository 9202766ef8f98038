package com.velrivex.design.utils

import android.text.InputFilter

/**
 * Drops typed characters that take four bytes in UTF-8 (outside the Basic Multilingual Plane, such
 * as emoji); returns null, keeping the input as typed, when there are none.
 */
val emoji4ByteFilter = InputFilter { source, start, end, _, _, _ ->
    val kept = StringBuilder()
    var index = start
    while (index < end) {
        val codePoint = Character.codePointAt(source, index)
        val length = Character.charCount(codePoint)
        if (length == 1) kept.append(source[index])
        index += length
    }
    if (kept.length == end - start) null else kept
}
