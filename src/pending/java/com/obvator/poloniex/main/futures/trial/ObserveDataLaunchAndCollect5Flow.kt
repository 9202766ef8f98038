/*
 * Applies each collected k-line result to the chart through observeDataCollector5, so each result
 * replaces the adapter's entities.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.nts.markets.KLineFetchResult
import kotlinx.coroutines.flow.Flow

suspend inline fun observeDataLaunchAndCollect5Flow(
    flow: Flow<KLineFetchResult>,
    fragment: FutureCouponPlaceOrderFragment
) = flow
    .collect { observeDataCollector5(it, fragment) }
