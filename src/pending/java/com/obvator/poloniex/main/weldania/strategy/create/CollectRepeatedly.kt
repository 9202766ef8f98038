package com.obvator.poloniex.main.weldania.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectRepeatedly(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Any>,
    thisJobEntity: WeldaNiaManualStrategyFragment
) {
    // Collection restarts from scratch each time the owner reaches state, is cancelled when it
    // drops below, and ends on destroy.
    lifecycleOwner.repeatOnLifecycle(state) {
        // Each value is handed to the fragment together with the lifecycle-bound scope
        flow.collect { value -> thisJobEntity.onObservedData(this, value) }
    }
}
