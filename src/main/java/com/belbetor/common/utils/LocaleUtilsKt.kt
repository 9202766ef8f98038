/*
 * Returns the locale's language code, turning the legacy "in" into "id".
 */
package com.belbetor.common.utils

import java.util.Locale

fun Locale.getNormalizedLanguage() = language.lowercase().let {
    if (it == "in") {
        "id"
    } else {
        language
    }
}
