package com.obvator.poloniex.main.strategy.invest

import com.obvator.poloniex.utils.RepeatUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

// Polls the contract list every 3 seconds; errors are logged and end the upstream.
fun StrategyInvestViewModel.getLatestPrice(symbol: String) {
    // Each call launches another coroutine in coroutineScope, so a second call for another symbol
    // polls alongside the first instead of replacing it.
    coroutineScope.launch {
        RepeatUtil.poll(
            futureRepository.fetchContractList(symbol).asFlow()
                .catch { Timber.i(it) },
            3000L
        ).collectLatest { contractList ->
            updateState { state.copy(contractList = contractList) }
        }
    }
}
