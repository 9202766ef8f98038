/*
 * Pushes each value of the Boolean flow into the fragment's parameter view.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class RepeatedCollection(private val flow: Flow<Boolean>, private val fragment: WeldaNiaAIStrategyFragment) {
    suspend fun run() {
        // collectLatest cancels an unfinished handler once a newer value arrives.
        flow.collectLatest { MaxVisibleCollector(fragment).emit(it) }
    }
}
