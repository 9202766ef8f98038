/*
 * Adapts a collector of UI states into one of country codes, forwarding each state's countryInfo
 * and skipping states where it is null.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import com.velrivex.poloniex.domain.countrycode.CountryCode
import kotlinx.coroutines.flow.FlowCollector

class CountryCodeCollector(
    private val downstream: FlowCollector<CountryCode>,
) : FlowCollector<WithDrawlInnerTransferViewModel.UiState> {

    override suspend fun emit(value: WithDrawlInnerTransferViewModel.UiState) {
        value.countryInfo?.let { downstream.emit(it) }
    }
}
