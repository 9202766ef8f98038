package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

fun StrategyCreateViewModel.getBalance() {
    viewModelScope.launch {
        // Failures are only logged, so balance keeps its previous value when the request
        // fails.
        futureRepository.getContractBalance().asFlow().catch { e: Throwable ->
            Timber.i(e)
        }
        .collectLatest { balance ->
            updateState { it.copy(balance = balance) }
        }
    }
}
