package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.viewModelScope
import com.obvator.poloniex.utils.RepeatUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

// Polls the contract list every 3 seconds; errors are logged and end the upstream.
fun StrategyInvestViewModel.getLatestPrice(symbol: String) {
    // Each call launches another coroutine in viewModelScope, so a second call for another symbol
    // polls alongside the first instead of replacing it.
    viewModelScope.launch {
        with(RepeatUtil) {
            futureRepository.fetchContractList(symbol).asFlow()
                .catch { Timber.i(it) }
                .poll(3000L)
        }.collectLatest { contractList ->
            updateState { it.copy(latestPrice = contractList.firstOrNull()?.c?.toDouble()) }
        }
    }
}
