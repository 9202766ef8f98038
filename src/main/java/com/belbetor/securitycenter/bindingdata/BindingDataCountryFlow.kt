/*
 * Turns the view model's UI state into a flow of country codes by routing each state through
 * BindingDataCountryCollector.
 */
package com.belbetor.securitycenter.bindingdata

import com.velrivex.poloniex.domain.countrycode.CountryCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class BindingDataCountryFlow(
    val source: StateFlow<BindingDataViewModel.UiState>,
) : Flow<CountryCode?> {
    override suspend fun collect(collector: FlowCollector<CountryCode?>) {
        // StateFlow collection never completes normally, so this call runs until the collecting
        // coroutine is cancelled.
        source.collect(BindingDataCountryCollector(collector))
    }
}
