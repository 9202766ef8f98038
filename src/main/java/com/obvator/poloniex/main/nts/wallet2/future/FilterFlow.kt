/*
 * Flow that, on each collect call, collects the wrapped flow through a new FilterCollector, so its
 * collectors never receive in-progress balance results.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.poloniex.domain.balance.NtsContractBalancesFetchingResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow(
    private val latest: Flow<NtsContractBalancesFetchingResult>
) : Flow<NtsContractBalancesFetchingResult> {

    override suspend fun collect(collector: FlowCollector<NtsContractBalancesFetchingResult>) {
        return latest.collect(FilterCollector(collector))
    }
}
