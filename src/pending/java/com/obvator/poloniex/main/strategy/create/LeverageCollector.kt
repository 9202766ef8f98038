/*
 * Copies each leverage value from the flow into the fragment's leverage label while the owner's
 * lifecycle is at least the given state.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class LeverageCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Int>,
    private val fragment: StrategyCreateFragment
) {

    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            flow.collectLatest { value ->
                val binding = fragment.binding
                // For example, 10 is shown as "10X".
                binding.tvLeverage.text = "${value}X"
            }
        }
    }
}
