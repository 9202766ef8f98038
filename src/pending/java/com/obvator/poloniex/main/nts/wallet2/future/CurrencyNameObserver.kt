/*
 * Mirrors each currency from manager.currencyFlow into the view model state while collected.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.update

private suspend fun WalletFutureNewViewModel.observeCurrencyName() {
    manager.currencyFlow.collect { currency ->
        mutableState.update { it.copy(currency = currency) }
    }
}
