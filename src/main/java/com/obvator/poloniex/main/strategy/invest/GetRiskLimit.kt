package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

fun StrategyInvestViewModel.getRiskLimit(symbol: String) {
    viewModelScope.launch {
        // A failure is logged and swallowed, leaving state.riskLimitList unchanged, and nothing here
        // retries.
        futureRepository.getRiskLimit(symbol).asFlow()
            .catch { Timber.i(it) }
            .collectLatest { riskLimits ->
                updateState { it.copy(riskLimitList = riskLimits) }
            }
    }
}
