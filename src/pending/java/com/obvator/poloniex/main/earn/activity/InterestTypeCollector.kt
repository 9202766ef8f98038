/*
 * Adapts a collector of interest types into a collector of UI states by passing on only each
 * state's interestType.
 */
package com.obvator.poloniex.main.earn.activity

import com.velrivex.poloniex.domain.model.spotearn.EarnInterestType
import kotlinx.coroutines.flow.FlowCollector

class InterestTypeCollector(
    private val collector: FlowCollector<EarnInterestType>
) : FlowCollector<ISpotEarnActivityViewModel.IUiState> {

    override suspend fun emit(value: ISpotEarnActivityViewModel.IUiState) {
        collector.emit(value.interestType)
    }
}
