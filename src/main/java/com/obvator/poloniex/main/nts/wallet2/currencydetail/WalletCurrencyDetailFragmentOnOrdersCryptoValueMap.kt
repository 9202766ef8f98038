/*
 * Streams the UiState's onOrdersCryptoValue as text. collect feeds every state to Downstream,
 * which emits that field, or an empty string for null.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletCurrencyDetailFragmentOnOrdersCryptoValueMap(private val upstream: StateFlow<WalletCurrencyDetailViewModel.UiState>) :
  Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    upstream.collect(Downstream(collector))
  }

  class Downstream(private val downstream: FlowCollector<String>) :
    FlowCollector<WalletCurrencyDetailViewModel.UiState> {
    /**
     * If this emit is slow, the StateFlow skips intermediate states because it is conflated.
     */
    override suspend fun emit(value: WalletCurrencyDetailViewModel.UiState) =
      downstream.emit(value.onOrdersCryptoValue.orEmpty())
  }
}
