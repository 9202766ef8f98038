/*
 * Collects the ticker flow with the collector that observeDataCollector3 builds from the given
 * scope and fragment.
 */
package com.obvator.poloniex.main.futures.trial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend inline fun observeDataLaunchAndCollect3Flow(
    flow: Flow<FutureTrialDataTicker>,
    scope: CoroutineScope,
    fragment: FutureCouponPlaceOrderFragment
) = flow
    .collect(observeDataCollector3(scope, fragment))
