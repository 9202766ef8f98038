/*
 * Forwards each refresh-state value to onRefreshing, and the call suspends until the flow ends or
 * is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// 不使用重复生命周期包装，直接订阅刷新状态流
internal suspend fun WalletEarnFragment.collectRefreshFlow(flow: Flow<Boolean>) {
    flow.collectLatest { refreshing ->
        onRefreshing(refreshing)
    }
}
