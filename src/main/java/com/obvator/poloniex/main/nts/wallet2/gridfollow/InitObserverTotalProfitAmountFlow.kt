/*
 * Exposes the totalProfitAmount of a UiState StateFlow as a Flow<BigDecimal> by collecting the
 * source through an InitObserverTotalProfitAmountCollector.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class InitObserverTotalProfitAmountFlow(private val source: StateFlow<WalletGridFollowViewModel.UiState>) :
    Flow<BigDecimal> {

    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        // A StateFlow never completes, so this suspends until the collecting coroutine is
        // cancelled; equal amounts from two different states are emitted twice, since only whole
        // states are deduplicated.
        source.collect(
            InitObserverTotalProfitAmountCollector(
                downstream = collector,
            ),
        )
    }
}
