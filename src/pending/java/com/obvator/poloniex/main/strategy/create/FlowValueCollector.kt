/*
 * Collects every value from the flow and hands each one, in emission order, to a fresh
 * DirectionStateCollector that wraps the fragment.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow

internal class FlowValueCollector(
    private val flow: Flow<Int>,
    private val fragment: StrategyCreateFragment,
) {
    suspend fun collect() {
        flow.collect { value ->
            DirectionStateCollector(fragment).emit(value)
        }
    }
}
