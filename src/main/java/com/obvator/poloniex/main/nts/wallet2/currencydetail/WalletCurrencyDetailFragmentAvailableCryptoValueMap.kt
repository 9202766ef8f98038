/*
 * Maps each detail-screen UiState to its availableCryptoValue text. collect wraps the caller's
 * collector in Downstream, which emits that field, with null becoming an empty string.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletCurrencyDetailFragmentAvailableCryptoValueMap(private val upstream: StateFlow<WalletCurrencyDetailViewModel.UiState>) :
  Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Suspends until the caller is cancelled, since collecting a StateFlow never completes.
    upstream.collect(Downstream(collector))
  }

  class Downstream(private val downstream: FlowCollector<String>) :
    FlowCollector<WalletCurrencyDetailViewModel.UiState> {
    override suspend fun emit(value: WalletCurrencyDetailViewModel.UiState) =
      downstream.emit(value.availableCryptoValue.orEmpty())
  }
}
