/*
 * Mirrors each Boolean from the flow onto the quote investment view's max visibility, collecting
 * only while the lifecycle owner is at least the given state.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class QuoteMaxVisibleObserver(
    private val scope: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: WeldaNiaManualStrategyFragment,
) {

    suspend operator fun invoke(scope: CoroutineScope) = with(scope) {
        // The flow is collected anew each time the owner reaches state.
        this@QuoteMaxVisibleObserver.scope.repeatOnLifecycle(state) {
            flow.collect {
                fragment.binding
                    .quoteInvestmentView
                    .maxVisible = it
            }
        }
    }
}
