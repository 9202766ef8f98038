/*
 * String helpers that capitalize each word and shorten long strings by cutting out the middle.
 */
package com.velrivex.poloniex.domain.utils

import java.util.Locale
import java.util.regex.Pattern

object StringUtils {
    /**
     * 首字大寫
     */
    fun capitalizeWords(str: String): String {
        val sb = StringBuffer()
        // Each run of ASCII letters counts as a word and other characters pass through unchanged,
        // so "hELLO-world" becomes "Hello-World".
        val m = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(str)
        while (m.find()) {
            m.appendReplacement(
                    sb, m.group(1).uppercase(Locale.getDefault()) + m.group(2).lowercase(Locale.getDefault()))
        }
        return m.appendTail(sb).toString()
    }

    /**
     * 長度超過 10 時保留前後各 5 字，中間以 ... 省略
     */
    fun String.abbreviateMiddle(): String {
        var str = this
        // Only strings over 10 characters change, so an 11-character string becomes its first 5
        // characters, "...", and its last 5, which is 13 characters in all.
        if (str.length > 10) {
            str =
                    str.substring(0, 5) +
                            "..." +
                            str.substring(str.length - 5)
        }
        return str
    }
}
