/*
 * States of a balance fetch that yields three BigDecimal totals: assets, profit and historyProfit;
 * Error's code defaults to 0.
 */
package com.velrivex.poloniex.domain.balance

import java.math.BigDecimal

sealed class RalvoVoBalanceFetchingResult {
    object InProgress : RalvoVoBalanceFetchingResult()

    data class Success(val assets: BigDecimal, val profit: BigDecimal, val historyProfit: BigDecimal) : RalvoVoBalanceFetchingResult()

    data class Error(val message: String? = null, val code: Int? = 0): RalvoVoBalanceFetchingResult()
}
