/*
 * Copies each Boolean from the flow onto the quote investment view's maxVisible flag while the
 * owner is at least in the given lifecycle state.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun LifecycleOwner.collectMaxVisible(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: WeldaNiaAIStrategyFragment
) = repeatOnLifecycle(state) {
    flow.collectLatest {
        fragment.binding.quoteInvestmentView.maxVisible = it
    }
}
