/*
 * Restarts fee rate collection each time the owner's lifecycle reaches the given state and cancels
 * it when the lifecycle drops below that state.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.SpotFeeRateInfo
import kotlinx.coroutines.flow.Flow

/**
 * Lifecycle-aware collector for fee rate information for manual grid order creation.
 */
class WeldaNiaManualStrategyFeeRateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<SpotFeeRateInfo>,
    private val fragment: WeldaNiaManualStrategyFragment
) {
    suspend fun run() {
        // Each restart builds a fresh collector, and run itself suspends until the owner is
        // destroyed.
        owner.repeatOnLifecycle(state) {
            WeldaNiaManualStrategyFeeRateCollector(flow, fragment).collectIn()
        }
    }
}
