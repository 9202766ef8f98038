/*
 * Passes each emitted integer straight to the fragment's applyDirectionState handler.
 */
package com.obvator.poloniex.main.strategy.create

internal class DirectionStateCollector(
    private val fragment: StrategyCreateFragment,
) {
    suspend fun emit(value: Int) {
        fragment.applyDirectionState(value)
    }
}
