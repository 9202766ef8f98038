/*
 * Projects each UiState onto its maxTransferableCryptoValue text. collect passes states through
 * Downstream, which emits that field, or an empty string when it is null.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletCurrencyDetailFragmentMaxTransferableCryptoValueMap(private val upstream: StateFlow<WalletCurrencyDetailViewModel.UiState>) :
  Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    upstream.collect(Downstream(collector))
  }

  /**
   * Holds only the wrapped collector, so each collect call gets its own instance.
   */
  class Downstream(private val downstream: FlowCollector<String>) :
    FlowCollector<WalletCurrencyDetailViewModel.UiState> {
    override suspend fun emit(value: WalletCurrencyDetailViewModel.UiState) =
      downstream.emit(value.maxTransferableCryptoValue.orEmpty())
  }
}
