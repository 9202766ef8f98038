/*
 * Presents the UiState StateFlow as a Flow<String>: collecting it collects the upstream through
 * SpotBorrowRateCollector, so each state yields its spot borrow rate.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SpotBorrowRateFlow(private val upstream: StateFlow<TransferViewModel.UiState>) :
    Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    upstream.collect(SpotBorrowRateCollector(collector))
  }
}
