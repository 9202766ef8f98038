/*
 * Calls updateAssetSummary whenever the BigDecimal flow emits; the emitted value itself is unused.
 */
package com.obvator.poloniex.main.strategy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun StrategyTradeBotFragment.observeAssetSummary(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<BigDecimal>
) {
    // Collection restarts each time the owner reaches minActiveState and is cancelled when it
    // falls below.
    owner.repeatOnLifecycle(minActiveState) {
        flow.collectLatest { updateAssetSummary() }
    }
}
