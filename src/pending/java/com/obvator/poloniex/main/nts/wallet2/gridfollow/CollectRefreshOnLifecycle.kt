/*
 * Reloads the remote source and recomputes the total amounts on every refresh signal. Signals are
 * collected only while the owner is at least in the given lifecycle state.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LifecycleOwner.collectRefreshOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: WalletGridFollowFragment
)
{
    repeatOnLifecycle(state) {
        flow.collectLatest {
            // Every emission reloads, whatever the emitted value
            fragment.binding.remoteSource.refresh()
            fragment.viewModel.updateTotalAmounts()
        }
    }
}
