/*
 * Forwards just the countryInfo of each UI state it receives to the downstream collector, one
 * emission per state, in order.
 */
package com.belbetor.securitycenter.bindingdata

import com.velrivex.poloniex.domain.countrycode.CountryCode
import kotlinx.coroutines.flow.FlowCollector

class BindingDataCountryCollector(
    val downstream: FlowCollector<CountryCode?>,
) : FlowCollector<BindingDataViewModel.UiState> {
    override suspend fun emit(value: BindingDataViewModel.UiState) {
        downstream.emit(value.countryInfo)
    }
}
