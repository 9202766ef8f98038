/*
 * Helpers for capitalizing a string, picking a supported language tag from the default locale, and
 * masking values.
 */
package com.belbetor.common.utils

import java.util.Locale

object StringUtils {
    /**
     * Null yields "--"; only an ASCII a–z first letter changes, since 'b' minus 32 is 'B'.
     */
    fun capitalizeFirst(str: String?): String = str?.run {
        if (isEmpty()) return this
        val chars = toCharArray().apply {
            if (this[0] in 'a'..'z') this[0] = this[0] - 32
        }
        String(chars)
    } ?: "--"

    fun getSupportedLanguageTag(): String {
        val locale = Locale.getDefault()
        return when (locale.language.lowercase()) {
            "ru" -> "ru"
            "zh" -> {
                // Only country CN gives zh-cn; any other zh locale, such as zh-HK, gets zh-tw.
                if (locale.country.lowercase() == "cn") {
                    "zh-cn"
                } else {
                    "zh-tw"
                }
            }
            "pt" -> "pt-br"
            "vi" -> "vi"
            else -> "en-us"
        }
    }
}

/**
 * Hides the middle third of the value: "alice" becomes "a***e", "13800138000" becomes "138*****000".
 */
fun String.maskValue(): String {
    // Values shorter than three characters keep nothing, so "ab" becomes "**".
    val keep = length / 3
    return take(keep) + "*".repeat(length - 2 * keep) + takeLast(keep)
}
