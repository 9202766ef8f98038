/*
 * Gives an untyped source flow a typed view; GoToCloseCollector does the null filtering and
 * casting for each value.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import com.velrivex.poloniex.domain.model.GoToCloseZeroPositionBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * Emits the non-null close-position beans of the source flow.
 */
class GoToCloseFlow(
    private val source: Flow<Any?>
) : Flow<GoToCloseZeroPositionBean> {

    override suspend fun collect(collector: FlowCollector<GoToCloseZeroPositionBean>) {
        // Collects the source anew for each caller, so exceptions and cancellation from the source
        // pass straight through.
        source.collect(GoToCloseCollector(collector))
    }
}
