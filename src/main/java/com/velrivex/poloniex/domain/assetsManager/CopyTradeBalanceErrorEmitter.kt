/*
 * Emits exactly one Error balance result; CopyTradeBalanceFlatMapLatest calls it from onEmpty when
 * the identity lookup did not succeed, so downstream still sees an outcome.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.balance.RalvoVoBalanceFetchingResult
import kotlinx.coroutines.flow.FlowCollector

internal class CopyTradeBalanceErrorEmitter {
    suspend operator fun invoke(flowCollector: FlowCollector<RalvoVoBalanceFetchingResult>) {
        // The error result is created and emitted.
        flowCollector.emit(RalvoVoBalanceFetchingResult.Error())
    }
}
