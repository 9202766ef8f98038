/*
 * Forwards each value's spotBorrowRate downstream, or an empty string when it is null; any value
 * that is not a TransferViewModel.UiState throws ClassCastException.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.FlowCollector

class SpotBorrowRateCollector(private val downstream: FlowCollector<String>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    val it = value as TransferViewModel.UiState
    val rate: String = it.spotBorrowRate.orEmpty()
    this.downstream.emit(rate)
  }
}
