/*
 * Marks the fragment's AI tips title as selected whenever the given flow emits, collecting only
 * while the owner is at least in the given lifecycle state.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun LifecycleOwner.launchAndCollectIn8(owner: LifecycleOwner,minActiveState: Lifecycle.State, flow: Flow<Any?>,fragment: StrategyCreateFragment) {
    owner.lifecycleScope.launch {
        // Collection is cancelled when the owner drops below minActiveState and started again when
        // it returns.
        owner.repeatOnLifecycle(minActiveState) {
            flow.collect{
                // The emitted value is ignored; any emission, null included, sets the flag.
                fragment.binding.createTitleGridAiTips.isSelected = true
            }
        }
    }
}
