/*
 * Maps each UiState to its borrowed text. collect routes every state through Downstream, which
 * emits that field, or an empty string when it is null.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletCurrencyDetailFragmentBorrowedMap(private val upstream: StateFlow<WalletCurrencyDetailViewModel.UiState>) :
  Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    upstream.collect(Downstream(collector))
  }

  class Downstream(private val downstream: FlowCollector<String>) :
    FlowCollector<WalletCurrencyDetailViewModel.UiState> {
    /**
     * Two different states with the same borrowed value each emit the same string again.
     */
    override suspend fun emit(value: WalletCurrencyDetailViewModel.UiState) =
      downstream.emit(value.borrowed.orEmpty())
  }
}
