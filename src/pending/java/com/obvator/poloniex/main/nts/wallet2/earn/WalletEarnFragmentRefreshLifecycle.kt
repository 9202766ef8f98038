/*
 * Binds the refresh-flow collection to the state of a lifecycle owner.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// 仅在目标生命周期状态下持续收集刷新状态流
private suspend fun WalletEarnFragment.collectRefreshOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    // Collection stops when the owner falls below state and restarts when the owner returns to it.
    owner.repeatOnLifecycle(state) {
        collectRefreshFlow(flow)
    }
}
