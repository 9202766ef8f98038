/*
 * Finds the first TickerIcon whose code equals currency and returns its icon for isDark, or null
 * when none matches.
 */
package com.velrivex.poloniex.domain.model

fun Collection<TickerIcon>.getIcon(currency: String, isDark: Boolean):String? {
    val first = this.find { it.code == currency }
    return first?.getIconUrl(isDark)
}
