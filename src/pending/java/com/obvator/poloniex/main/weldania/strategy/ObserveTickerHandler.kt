/*
 * Shows the ticker's daily change as a percent; if conversion or formatting throws any exception,
 * the text becomes "--".
 */
package com.obvator.poloniex.main.weldania.strategy

import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.utils.FormatUtils

suspend fun WeldaNiaFragment.updateDailyChange(ticker: SymbolTicker) {
    binding.dailyChangeText.text = try {
        FormatUtils.formatPercent(ticker.dailyChange.toDouble(), true)
    } catch (e: Exception) {
        "--"
    }
}
