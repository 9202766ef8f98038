/*
 * Maps the login screen's state flow to its nullable countryInfo value, emitting once for each
 * state received.
 */
package com.belbetor.authentication.login

import com.velrivex.poloniex.domain.countrycode.CountryCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** map: [LoginViewModel.UiState] → [LoginViewModel.UiState.countryCode] (код страны для поля телефона). */
internal class CountryInfoFlow(
    private val source: StateFlow<LoginViewModel.UiState>,
) : Flow<CountryCode?> {
    override suspend fun collect(collector: FlowCollector<CountryCode?>) {
        // Collecting a StateFlow ends only on cancellation, so this never completes on its own.
        source.collect { collector.emit(it.countryInfo) }
    }
}
