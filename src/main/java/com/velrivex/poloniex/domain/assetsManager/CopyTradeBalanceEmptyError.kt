/*
 * Emits exactly one Error balance result to the given collector, with no other work, so the
 * caller's flow decides when it runs.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.balance.RalvoVoBalanceFetchingResult
import kotlinx.coroutines.flow.FlowCollector

internal class CopyTradeBalanceEmptyError {
    suspend operator fun invoke(flowCollector: FlowCollector<RalvoVoBalanceFetchingResult>) {
        // The error result is created and emitted.
        flowCollector.emit(RalvoVoBalanceFetchingResult.Error())
    }
}
