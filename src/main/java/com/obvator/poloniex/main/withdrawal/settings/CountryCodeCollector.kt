package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.obvator.poloniex.main.withdrawal.settings.NewAddressVM.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Duplicate codes pass through: any state change with a country re-emits that code.
 */
class CountryCodeCollector(
    private val downstream: FlowCollector<CountryCode>
) : FlowCollector<UiState> {
    // Forwards the state's country code only when one is set.
    override suspend fun emit(value: UiState) {
        value.countryInfo?.let { downstream.emit(it) }
    }
}
