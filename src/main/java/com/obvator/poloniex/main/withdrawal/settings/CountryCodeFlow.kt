/*
 * Exposes a UiState StateFlow as a Flow of CountryCode, emitting each non-null country info.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.obvator.poloniex.main.withdrawal.settings.NewAddressVM.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CountryCodeFlow(
    private val remoteSource: StateFlow<UiState>
) : Flow<CountryCode> {
    override suspend fun collect(collector: FlowCollector<CountryCode>) {
        // StateFlow collection never completes, so this only ends on cancellation.
        remoteSource.collect(CountryCodeCollector(collector))
    }
}
