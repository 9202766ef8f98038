/*
 * A language's display text plus a mutable checked flag for its row.
 */
package com.obvator.poloniex.main.language

data class LanguageSelected(
        val language: String,
        var selected: Boolean = false
)
