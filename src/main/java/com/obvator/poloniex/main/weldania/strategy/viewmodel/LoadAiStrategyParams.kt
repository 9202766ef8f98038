/*
 * Fetches suggested grid parameters for the current symbol from a repository Rx source converted
 * to a flow. Any failure becomes a toast-error effect: an ApiException shows its errorMsg, other
 * errors show their message, and a null text becomes empty. On success, the grid count and both
 * price bounds are first zeroed and then set from the result, with refreshMinInvestAmount called
 * after each single change. The raw parameter is stored in state only at the end.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.GridAiParameter
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import java.math.BigDecimal

internal suspend fun WeldaNiaStrategyViewModel.loadAiStrategyParams() {
    val symbol = symbolInfo?.symbol ?: ""
    newTradeSystemRepository.fetchMarketDepth(symbol)
        .asFlow()
        .catch { e ->
            if (e is ApiException) {
                effectChannel.send(StrategyEffect.ToastError(e.errorMsg ?: ""))
            } else {
                effectChannel.send(StrategyEffect.ToastError(e.message ?: ""))
            }
        }
        .collectLatest { data: GridAiParameter ->
            // Reset the grid settings before applying the suggested ones
            gridCount = 0
            refreshMinInvestAmount()
            minPrice = BigDecimal.ZERO
            refreshMinInvestAmount()
            maxPrice = BigDecimal.ZERO
            refreshMinInvestAmount()
            // Missing values in the response fall back to zero.
            gridCount = data.grids ?: 0
            refreshMinInvestAmount()
            minPrice = data.minPrice ?: BigDecimal.ZERO
            refreshMinInvestAmount()
            maxPrice = data.maxPrice ?: BigDecimal.ZERO
            refreshMinInvestAmount()
            mutableState.update {
                it.copy(aiParameter = data)
            }
        }
}
