package com.obvator.poloniex.main.futures.trade.selleza.position

import com.velrivex.poloniex.domain.model.FuturesSelleZaPositionBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/*
 * Collects the source state through PositionListCollector, which maps it
 * to a position list and skips nulls.
 */
class PositionListFlow(
    private val source: StateFlow<Any?>
) : Flow<List<FuturesSelleZaPositionBean>> {

    /**
     * StateFlow never completes, so this call suspends until the collecting coroutine is
     * cancelled.
     */
    override suspend fun collect(collector: FlowCollector<List<FuturesSelleZaPositionBean>>) {
        source.collect(PositionListCollector(collector))
    }
}
