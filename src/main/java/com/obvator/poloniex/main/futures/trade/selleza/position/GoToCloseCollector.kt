/*
 * Unwraps untyped values into close-position beans for GoToCloseFlow, dropping nulls.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import com.velrivex.poloniex.domain.model.GoToCloseZeroPositionBean
import kotlinx.coroutines.flow.FlowCollector

/*
 * Forwards each non-null close-position bean downstream.
 */
class GoToCloseCollector(
    private val downstream: FlowCollector<GoToCloseZeroPositionBean>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A non-null value of another type throws ClassCastException rather than being skipped.
        val it = value as GoToCloseZeroPositionBean? ?: return
        downstream.emit(it)
    }
}
