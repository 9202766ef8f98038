/*
 * Collects points overviews only while the owner is at least in the given lifecycle state, with a
 * fresh collector on each re-entry.
 */
package com.obvator.poloniex.main.brilavo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.BrilavoUserPointsOverview
import kotlinx.coroutines.flow.Flow

internal class ExchangeOverviewObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<BrilavoUserPointsOverview>,
    private val activity: BrilavoExchangeCurrencyActivity
)
{
    suspend fun observe()
    {
        // Suspends until the owner is destroyed; the block is cancelled when the lifecycle drops
        // below state.
        owner.repeatOnLifecycle(state) {
            ExchangeOverviewCollector(flow, activity).collectOverview()
        }
    }
}
