/*
 * Fragment extension that collects a UiState flow into the fragment only while the owner's
 * lifecycle is at least minActiveState.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun WithdrawalHistoryDurationFragment.observeDataLaunchAndCollect(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<WithdrawalHistoryDurationViewModel.UiState>
) {
    // repeatOnLifecycle cancels the block below minActiveState and restarts it on return. It
    // suspends until the lifecycle is destroyed.
    owner.repeatOnLifecycle(minActiveState) {
        flow.collectObservedData(this@observeDataLaunchAndCollect)
    }
}
