/*
 * Collects pull-to-refresh flags only while the owner is at least in the given state; the call
 * suspends until the owner is destroyed.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**合约钱包 - 观察下拉刷新状态的变化
 */
internal suspend fun WalletFutureFragment.observePullToRefresh(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    refreshing: Flow<Boolean>
) {
    owner.repeatOnLifecycle(state) {
        collectPullToRefresh(refreshing)
    }
}
