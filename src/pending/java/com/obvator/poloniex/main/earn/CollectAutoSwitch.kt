/*
 * Keeps the auto-switch view in step with the view model while the lifecycle owner is at least in
 * the given state.
 */
package com.obvator.poloniex.main.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

// 订阅自动切币开关状态
private suspend fun SpotEarnProductFragment.collectAutoSwitch(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
) {
    // Leaving the state cancels collection, and re-entering restarts it. The StateFlow's current
    // value then re-syncs the switch.
    lifecycleOwner.repeatOnLifecycle(state) {
        AutoSwitchFlow(viewModel.uiState).collectLatest {
            binding.autoSwitch.setIsChecked(it)
        }
    }
}
