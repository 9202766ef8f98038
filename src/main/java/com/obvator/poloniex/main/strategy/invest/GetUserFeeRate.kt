package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

fun StrategyInvestViewModel.getUserFeeRate() {
    viewModelScope.launch {
        // An error is logged by catch and ends the flow, so userFeeRate stays as it was.
        futureRepository.getUserFeeRate().asFlow()
            .catch { Timber.i(it) }
            .collectLatest { rate ->
                updateState { it.copy(userFeeRate = rate.makerFeeRate.toDouble()) }
            }
    }
}
