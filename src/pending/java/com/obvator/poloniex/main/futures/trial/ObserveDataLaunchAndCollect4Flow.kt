/*
 * Feeds each collected candlestick into observeDataCollector4, one at a time, until the flow
 * completes or the collecting coroutine is cancelled.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import kotlinx.coroutines.flow.Flow

suspend inline fun observeDataLaunchAndCollect4Flow(
    flow: Flow<CandleStickLineEntity>,
    fragment: FutureCouponPlaceOrderFragment
) = flow
    .collect { observeDataCollector4(it, fragment) }
