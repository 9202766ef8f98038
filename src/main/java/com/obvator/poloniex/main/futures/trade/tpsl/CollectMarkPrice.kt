/*
 * Suspends while collecting mark prices and passes each one to updateMarkPrice until the flow
 * completes.
 */
package com.obvator.poloniex.main.futures.trade.tpsl

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FutureSetTpSlActivity.collectMarkPrice(flow: Flow<BigDecimal>) =
    flow.collectLatest { updateMarkPrice(it) }
