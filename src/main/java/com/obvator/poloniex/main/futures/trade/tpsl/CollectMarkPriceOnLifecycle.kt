/*
 * Runs collectMarkPrice each time lifecycleOwner reaches minActiveState and cancels it when the
 * state is left, so prices update only while active; the call suspends until the lifecycle is
 * destroyed.
 */
package com.obvator.poloniex.main.futures.trade.tpsl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow

internal suspend fun FutureSetTpSlActivity.collectMarkPriceOnLifecycle(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<BigDecimal>,
) = lifecycleOwner.repeatOnLifecycle(minActiveState) {
    collectMarkPrice(flow)
}
