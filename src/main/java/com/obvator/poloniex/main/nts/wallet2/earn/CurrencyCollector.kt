package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector to transform [WalletEarnNewViewModel.UiState] emissions to emit only the currency.
 *
 * @param downstream The downstream [FlowCollector] to forward extracted values to
 */
class CurrencyCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<WalletEarnNewViewModel.UiState> {
    override suspend fun emit(value: WalletEarnNewViewModel.UiState) {
        // Emits on every UiState update, even when currency is unchanged.
        downstream.emit(value.currency.orEmpty())
    }
}
