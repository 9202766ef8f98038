/*
 * Resets the shared exchangeRateState to three zeros, matching the assets, profit and history
 * profit slots written on success, when the copy-trade balance flow ends empty; the collector is
 * unused.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.balance.RalvoVoBalanceFetchingResult
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

internal class CopyTradeBalanceEmptyHandler(
    private val manager: AssetsManager
) {
    suspend operator fun invoke(flowCollector: FlowCollector<RalvoVoBalanceFetchingResult>) {
        manager.exchangeRateState.value =
            listOf(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO)
    }
}
