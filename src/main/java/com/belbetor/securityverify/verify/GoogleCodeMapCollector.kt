package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class GoogleCodeMapCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Relies on GoogleCodeFilterCollector upstream dropping null codes; a null here throws.
        collector.emit(value.googleCode!!)
    }

}
