/*
 * Exposes the UI state as a flow of its payment-id flag by collecting the state flow through a
 * wrapping collector.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

public class NewAddressFragmentObserveData8Flow(
  private val upstream: StateFlow<NewAddressVM.UiState>
) : Flow<Boolean?> {
  public override suspend fun collect(collector: FlowCollector<Boolean?>): Unit =
      upstream.collect(NewAddressFragmentObserveData8Collector(collector))
}
