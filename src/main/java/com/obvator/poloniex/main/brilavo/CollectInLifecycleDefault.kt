/*
 * Reacts to a nullable Boolean flow by ending the fragment's pull-to-refresh and resetting
 * stopRefresh in the view model state.
 */
package com.obvator.poloniex.main.brilavo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

// Ends the refresh indicator and clears the request flag once it has been handled.
suspend fun collectInLifecycleDefault(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean?>,
    fragment: BrilavoHomeFragment
) {
    // Collection runs only while owner is at least at state, and restarts each time it returns
    // there.
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            // Only true acts; null and false are ignored.
            if (it == true) {
                fragment.binding.pullToRefresh.finishRefresh()
                fragment.viewModel.mutableState.update { uiState ->
                    uiState.copy(stopRefresh = null)
                }
            }
        }
    }
}
