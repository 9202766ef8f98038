/*
 * Shows or hides the advanced options group for each Boolean from the flow, collecting only while
 * the owner is in the given state.
 */
package com.obvator.poloniex.main.strategy.create

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun StrategyCreateFragment.launchAndCollectAdvance(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    owner.repeatOnLifecycle(state) {
        flow.collect { expanded ->
            binding.groupAdvance.visibility = if (expanded) View.VISIBLE else View.GONE
            // The arrow turns half a turn when expanded.
            binding.advanceArrow.rotation = if (expanded) 180f else 0f
        }
    }
}
