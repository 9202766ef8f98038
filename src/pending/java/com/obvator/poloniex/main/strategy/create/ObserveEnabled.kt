/*
 * Copies each enabled value onto the create button while the owner's lifecycle is at least state,
 * so the button follows the latest value.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StrategyCreateFragment.observeEnabled(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    enabled: Flow<Boolean>
) {
    owner.repeatOnLifecycle(state) {
        enabled.collectLatest {
            binding.createButton.isEnabled = it
        }
    }
}
