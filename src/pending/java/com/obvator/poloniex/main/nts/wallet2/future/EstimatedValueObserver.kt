/*
 * Stores each emitted estimated value in state before calling updateTotalValue, so that call sees
 * it.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.update

private suspend fun WalletFutureNewViewModel.observeEstimatedValue() {
    manager.estimatedValueFlow.collect { value ->
        mutableState.update { it.copy(estimatedValue = value) }
        updateTotalValue()
    }
}
