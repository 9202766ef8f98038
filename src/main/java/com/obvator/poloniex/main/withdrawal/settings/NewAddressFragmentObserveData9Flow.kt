/*
 * Turns the UI state flow into an address-type flow by collecting it through a wrapping collector
 * that drops states with no type.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.repository.address.AddressType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

public class NewAddressFragmentObserveData9Flow(
  private val upstream: StateFlow<NewAddressVM.UiState>
) : Flow<AddressType> {
  public override suspend fun collect(collector: FlowCollector<AddressType>): Unit =
      upstream.collect(NewAddressFragmentObserveData9Collector(collector))
}
