/*
 * Writes a balance result into manager.exchangeRateState as a three-item list: assets, profit and
 * history profit on Success, three zeros on Error. Any other result kind leaves the state
 * unchanged.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.balance.RalvoVoBalanceFetchingResult
import java.math.BigDecimal

internal class CopyTradeBalanceResultHandler(
    private val manager: AssetsManager
) {
    suspend operator fun invoke(result: RalvoVoBalanceFetchingResult) {
        if (result is RalvoVoBalanceFetchingResult.Success) {
            manager.exchangeRateState.value =
                listOf(result.assets, result.profit, result.historyProfit)
        } else if (result is RalvoVoBalanceFetchingResult.Error) {
            manager.exchangeRateState.value =
                listOf(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO)
        }
    }
}
