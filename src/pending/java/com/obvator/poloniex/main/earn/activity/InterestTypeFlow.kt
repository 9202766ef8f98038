/*
 * Presents a flow of UI states as a flow of their interest types. Collecting it collects the
 * source flow through InterestTypeCollector.
 */
package com.obvator.poloniex.main.earn.activity

import com.velrivex.poloniex.domain.model.spotearn.EarnInterestType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InterestTypeFlow(
    private val flow: Flow<ISpotEarnActivityViewModel.IUiState>
) : Flow<EarnInterestType> {

    override suspend fun collect(collector: FlowCollector<EarnInterestType>) {
        flow.collect(InterestTypeCollector(collector))
    }
}
