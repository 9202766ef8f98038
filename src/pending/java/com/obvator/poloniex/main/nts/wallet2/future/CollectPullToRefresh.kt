/*
 * Forwards each pull-to-refresh flag to onPullToRefreshChanged, suspending until the flow
 * completes or the call is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow

/**观察下拉刷新状态的变化
 */
internal suspend fun WalletFutureFragment.collectPullToRefresh(refreshing: Flow<Boolean>) {
    refreshing.collect { refresh ->
        onPullToRefreshChanged(refresh)
    }
}
