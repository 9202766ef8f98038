/*
 * Collects item lists only while the owner is at least in the given lifecycle state, with a fresh
 * collector on each re-entry.
 */
package com.obvator.poloniex.main.brilavo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.brilavo.bean.ExchangeCurrencyItem
import kotlinx.coroutines.flow.Flow

internal class ExchangeItemsObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<ExchangeCurrencyItem>>,
    private val activity: BrilavoExchangeCurrencyActivity
)
{
    suspend fun observe()
    {
        // Suspends until the owner is destroyed; the block is cancelled when the lifecycle drops
        // below state.
        owner.repeatOnLifecycle(state) {
            ExchangeItemsCollector(flow, activity).collectItems()
        }
    }
}
