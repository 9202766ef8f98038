/*
 * Collects details into the fragment only while this owner is at least in the given lifecycle
 * state.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.weldania.WeldaNiaDetail
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.collectDetailsOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<WeldaNiaDetail>,
    fragment: WeldaNiaHistoryStrategyFragment
) {
    // When the lifecycle drops below the given state, collection is cancelled; when it returns to
    // that state, collection restarts and subscribes to the flow again.
    repeatOnLifecycle(state) {
        flow.collectDetails(fragment)
    }
}
