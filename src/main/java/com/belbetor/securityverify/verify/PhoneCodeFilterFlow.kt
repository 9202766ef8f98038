/*
 * Wraps a state flow so that each collection skips states with no phone code or a code the phone
 * input already shows.
 */
package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PhoneCodeFilterFlow(
    private val remoteSource: Flow<UiState>, private val fragment: SecurityVerifyFragment
) : Flow<UiState> {

    override suspend fun collect(collector: FlowCollector<UiState>) {
        // The input text is read again at every emission.
        remoteSource.collect(PhoneCodeFilterCollector(collector, fragment))
    }

}
