/*
 * Turns a state flow into a flow of phone codes, one per upstream state.
 */
package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PhoneCodeMapFlow(private val remoteSource: Flow<UiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Upstream must already drop null codes, or the non-null assertion throws.
        remoteSource.collect(PhoneCodeMapCollector(collector))
    }
}
